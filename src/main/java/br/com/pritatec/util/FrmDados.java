package br.com.pritatec.util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Diálogo de dados dos cadastros: um rótulo e um campo por linha (com um botão de procura
 * opcional) e os botões Salvar e Cancelar. A subclasse põe os campos com campo(...), chama
 * montar(título) no fim do construtor e em salvar() valida e pede a senha antes de gravar.
 */
public abstract class FrmDados extends JDialog {

    private final JPanel pnlCampos = new JPanel(new GridBagLayout());
    private int linha;

    protected FrmDados(Frame parent, boolean modal) {
        super(parent, modal);
    }

    protected void campo(String rotulo, JComponent campo) {
        campo(rotulo, campo, null);
    }

    protected void campo(String rotulo, JComponent campo, JButton procurar) {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(3, 5, 3, 5);
        c.gridy = linha++;
        c.anchor = GridBagConstraints.WEST;
        pnlCampos.add(new JLabel(rotulo), c);
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        pnlCampos.add(campo, c);
        if (procurar != null) {
            c.gridx = 2;
            c.weightx = 0;
            pnlCampos.add(procurar, c);
        }
    }

    protected void montar(String titulo) {
        getContentPane().add(pnlCampos, BorderLayout.CENTER);
        getContentPane().add(rodape(this, this::salvar), BorderLayout.SOUTH);
        pack();
        Frames.setUpFrame(this, titulo, true);
    }

    protected abstract void salvar();

    /** Botões Salvar e Cancelar de um diálogo. */
    public static JPanel rodape(Window dialogo, Runnable salvar) {
        JButton btnSalvar = new JButton("Salvar");
        JButton btnCancelar = new JButton("Cancelar");
        btnSalvar.addActionListener(evt -> salvar.run());
        btnCancelar.addActionListener(evt -> dialogo.dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnSalvar);
        pnlBotoes.add(btnCancelar);
        return pnlBotoes;
    }
}

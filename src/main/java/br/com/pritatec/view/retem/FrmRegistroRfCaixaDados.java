package br.com.pritatec.view.retem;

import br.com.pritatec.dao.CaixaRfMateriaPrimaDAO;
import br.com.pritatec.model.CaixaRfMateriaPrima;
import br.com.pritatec.util.FieldFormatLimit;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.Senha;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dados de uma caixa de RF: sem caixa cria uma nova, com caixa a edita.
 */
public class FrmRegistroRfCaixaDados extends JDialog {

    private final CaixaRfMateriaPrima caixa;
    private final JTextField txtCaixa = new JTextField(20);
    private final JTextField txtCentroCusto = new JTextField(20);
    private final JTextField txtDeposito = new JTextField(20);

    public FrmRegistroRfCaixaDados(Frame parent, boolean modal, CaixaRfMateriaPrima cx) {
        super(parent, modal);
        this.caixa = cx == null ? new CaixaRfMateriaPrima() : cx;
        txtCaixa.setDocument(new FieldFormatLimit(20, 1));
        txtCaixa.setText(caixa.getCaixa());
        txtCentroCusto.setText(caixa.getCentroCusto());
        txtDeposito.setText(caixa.getDeposito());
        JPanel pnlDados = new JPanel(new GridLayout(3, 2, 6, 6));
        pnlDados.setBorder(BorderFactory.createTitledBorder("Dados"));
        pnlDados.add(new JLabel("Caixa:"));
        pnlDados.add(txtCaixa);
        pnlDados.add(new JLabel("Centro de Custo:"));
        pnlDados.add(txtCentroCusto);
        pnlDados.add(new JLabel("Depósito:"));
        pnlDados.add(txtDeposito);
        JButton btnSalvar = new JButton("Salvar");
        btnSalvar.addActionListener(evt -> salvar());
        JButton btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(evt -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnSalvar);
        pnlBotoes.add(btnCancelar);
        getContentPane().add(pnlDados, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();
        Frames.setUpFrame(this, "Caixa de Referência Futura", true);
    }

    private void salvar() {
        if (txtCaixa.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Caixa Inválida!");
            txtCaixa.requestFocus();
        } else if (new Senha().Salvar()) {
            caixa.setCaixa(txtCaixa.getText().trim());
            caixa.setCentroCusto(txtCentroCusto.getText().trim());
            caixa.setDeposito(txtDeposito.getText().trim());
            caixa.setVersion(caixa.getId() == null ? 0 : caixa.getVersion() + 1);
            try {
                new CaixaRfMateriaPrimaDAO().salvar(caixa);
                dispose();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao salvar dados: " + e);
            }
        }
    }
}

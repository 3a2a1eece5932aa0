/*
 * Shows a read-only legend of the row colors. Each entry pairs a colored swatch carrying the
 * color's name with the rule text, and Fechar disposes the dialog.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.util.Frames;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Legenda das cores da Programação Matéria-Prima (colunas S e M).
 */
public class FrmInfoLegendaCores extends JDialog {

    public FrmInfoLegendaCores(Frame parent, boolean modal) {
        super(parent, modal);
        // Each entry holds a name, a color and a description, read back by position below. The
        // grid gets one row per entry.
        Object[][] cores = {
            {"Vermelho", Color.RED, "S: data de necessidade vencida (se a linha não é Magenta, Verde nem Amarelo)"},
            {"Verde", Color.GREEN.darker(), "S: todas as análises finalizadas (filtro Finalizados)"},
            {"Amarelo", Color.YELLOW.darker(), "S: falta finalizar uma análise (filtro Para Finalizar)"},
            {"Magenta", Color.MAGENTA, "S: lote com análises já enviado ao Documental (antes de Verde e Amarelo)"},
            {"Azul", Color.BLUE, "M: análise do setor MICRO não finalizada (filtro Micro)"}};
        JPanel pnlCores = new JPanel(new GridLayout(cores.length, 1, 4, 4));
        pnlCores.setBorder(BorderFactory.createTitledBorder("Cores das linhas"));
        for (Object[] cor : cores) {
            JLabel nome = new JLabel((String) cor[0], SwingConstants.CENTER);
            nome.setOpaque(true);
            nome.setBackground((Color) cor[1]);
            // White text is used on every swatch, including the darkened green and yellow.
            nome.setForeground(Color.WHITE);
            // A fixed preferred width gives every swatch in the west position the same size, so
            // the descriptions line up.
            nome.setPreferredSize(new Dimension(90, 24));
            JPanel linha = new JPanel(new BorderLayout(8, 0));
            linha.add(nome, BorderLayout.WEST);
            linha.add(new JLabel((String) cor[2]), BorderLayout.CENTER);
            pnlCores.add(linha);
        }
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(evt -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnFechar);
        getContentPane().add(pnlCores, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(640, 260);
        Frames.setUpFrame(this, "Legenda das Cores", true);
    }
}

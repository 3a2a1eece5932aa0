/*
 * Builds one tab per sector, labelled with the sector's acronym, each holding a
 * PnlProgramacaoAgrupada for that acronym.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.dao.SetorDAO;
import br.com.pritatec.model.Setor;
import br.com.pritatec.util.Frames;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * Programação agrupada: uma aba por setor, com a sua sigla, listando os lotes por material e plano.
 */
public class FrmProgramacaoAgrupada extends JFrame {

    public FrmProgramacaoAgrupada() {
        JTabbedPane abas = new JTabbedPane();
        try {
            // If loading fails partway, the error is shown and the frame still opens with the tabs
            // added up to that point.
            for (Setor setor : new SetorDAO().findEntities(Setor.class)) {
                abas.addTab(setor.getSiglaSetor(), new PnlProgramacaoAgrupada(setor.getSiglaSetor()));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
        getContentPane().add(abas);
        setSize(1100, 640);
        Frames.setUpFrame(this, "Programação Agrupada Matéria-Prima", false);
    }
}

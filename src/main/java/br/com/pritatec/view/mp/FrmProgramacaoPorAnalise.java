/*
 * Lists the analysis plans that still have lots to analyse, with a lot count per plan. The rows
 * come straight from LoteMateriaPrimaStatusDAO.findPlanosPendentes. Typing in the search field
 * re-filters the table on each key release, and "Atualizar" reloads it. A double-click opens
 * FrmProgramacaoMateriaPrima with the plan id from column 0, but only when the access level read
 * at construction allows editing.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.dao.LoteMateriaPrimaStatusDAO;
import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.TableSorter;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Programação por análise: os planos com análises de lotes ainda por fazer e quantos lotes; o duplo
 * clique (com direito de editar, como na PnlProgramacaoAgrupada) abre a Programação Matéria-Prima
 * só desse plano.
 */
public class FrmProgramacaoPorAnalise extends JFrame {

    /**
     * Access level of this frame, read once as the field is initialised and checked on every
     * double-click.
     */
    private String ACESSO = new AcessoSistema().getAcessoSistema(this);

    private final JTable tblPlanoAnalise = new JTable(new DefaultTableModel(new Object[][]{},
            new String[]{"PlanoAnalise_Id", "Metodologia", "Análise", "Descrição", "Setor", "Lotes"}) {
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // No cell can be edited, so a double-click reaches the mouse listener instead of
            // starting an edit.
            return false;
        }
    });

    public FrmProgramacaoPorAnalise() {
        JTextField txtPesquisar = new JTextField(40);
        txtPesquisar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                // Runs on every key release, so the filter follows the text as it is typed.
                TableSorter.TableSorter(tblPlanoAnalise, txtPesquisar);
            }
        });
        // The table can be sorted by clicking its headers.
        tblPlanoAnalise.setAutoCreateRowSorter(true);
        tblPlanoAnalise.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Both getSelectedRow and JTable.getValueAt work in view coordinates, so the id is
                // read from the clicked row even after sorting or filtering.
                if (AcessoSistema.editarDados(ACESSO) && evt.getClickCount() == 2 && tblPlanoAnalise.getSelectedRow() != -1) {
                    new FrmProgramacaoMateriaPrima((Long) tblPlanoAnalise.getValueAt(tblPlanoAnalise.getSelectedRow(), 0)).setVisible(true);
                }
            }
        });
        JButton btnAtualizar = new JButton("Atualizar", new ImageIcon(getClass().getResource("/Imagem/icon_atualizar_24.png")));
        btnAtualizar.addActionListener(evt -> read());
        JPanel pnlPesquisar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlPesquisar.add(new JLabel("Pesquisar:"));
        pnlPesquisar.add(txtPesquisar);
        pnlPesquisar.add(btnAtualizar);
        JScrollPane scroll = new JScrollPane(tblPlanoAnalise);
        scroll.setBorder(BorderFactory.createTitledBorder("Análises com lotes a analisar"));
        getContentPane().add(pnlPesquisar, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        setSize(960, 560);
        Frames.setUpFrame(this, "Programação por Análise", false);
        read();
    }

    private void read() {
        DefaultTableModel model = (DefaultTableModel) tblPlanoAnalise.getModel();
        // Clears the rows before reloading, so "Atualizar" replaces the rows instead of appending
        // to them.
        model.setNumRows(0);
        try {
            // Each Object[] is added as it is, so its values must follow the column order id,
            // metodologia, análise, descrição, setor, lotes.
            for (Object[] linha : new LoteMateriaPrimaStatusDAO().findPlanosPendentes()) {
                model.addRow(linha);
            }
        } catch (Exception e) {
            // On a load error the message is shown and the table keeps whatever rows were added
            // before the failure.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
    }
}

/*
 * Base for modal search dialogs: the subclass fills the table with adicionar, and a confirmed
 * choice calls selecionar with the chosen row before the dialog closes. The table keeps an
 * auto-created row sorter that the search field's filter reuses, so header sorting and text
 * filtering combine.
 */
package br.com.pritatec.util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Diálogo de procura: pesquisa, tabela com o id na coluna 0 e Selecionar / Cancelar. Selecionar
 * ou o duplo clique passam a linha escolhida a selecionar(linha) e fecham; Cancelar só fecha.
 */
public abstract class FrmProcurar extends JDialog {

    protected final JTable tabela;
    private final JTextField txtPesquisar = new JTextField(40);

    protected FrmProcurar(Frame parent, boolean modal, String titulo, String registros, String... colunas) {
        super(parent, modal);
        // Closing with the window button disposes the dialog without choosing, the same as
        // Cancelar.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        tabela = new JTable(new DefaultTableModel(new Object[][]{}, colunas) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        // Creates a TableRowSorter up front. TableSorter.TableTextSorter finds it on the table and
        // only sets its filter, so the header sort order survives each keystroke.
        tabela.setAutoCreateRowSorter(true);
        tabela.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    escolher();
                }
            }
        });
        txtPesquisar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                TableSorter.TableSorter(tabela, txtPesquisar);
            }
        });
        JButton btnSelecionar = new JButton("Selecionar");
        btnSelecionar.addActionListener(evt -> escolher());
        JButton btnFechar = new JButton("Cancelar");
        btnFechar.addActionListener(evt -> dispose());
        JPanel pnlPesquisar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlPesquisar.add(new JLabel("Pesquisar:"));
        pnlPesquisar.add(txtPesquisar);
        JScrollPane scroll = new JScrollPane(tabela);
        scroll.setBorder(BorderFactory.createTitledBorder(registros));
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnSelecionar);
        pnlBotoes.add(btnFechar);
        getContentPane().add(pnlPesquisar, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(800, 450);
        setLocationRelativeTo(null);
        setTitle(titulo);
        setIconImage(new Frames().getIcon());
    }

    /**
     * Appends to the model only; nothing here clears the table, so each row must be added just
     * once.
     */
    protected void adicionar(Object... linha) {
        ((DefaultTableModel) tabela.getModel()).addRow(linha);
    }

    private void escolher() {
        // With no row selected, Selecionar does nothing and the dialog stays open.
        if (tabela.getSelectedRow() != -1) {
            // The index is a view index: with the list sorted or filtered, view row 0 may be model
            // row 5, so the subclass must convert it before reading the model.
            selecionar(tabela.getSelectedRow());
            dispose();
        }
    }

    /** Escreve o registro da linha (da vista) no objeto dado ao diálogo. */
    protected abstract void selecionar(int linha);
}

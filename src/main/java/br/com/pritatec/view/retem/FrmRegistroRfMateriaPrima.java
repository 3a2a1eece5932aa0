/*
 * Shows material "RF" registrations in a read-only, sortable and filterable table, and offers
 * actions to create, edit or delete them through RegistroRfMateriaPrimaDAO and the
 * FrmRegistroRfCadastroMateriaPrima form. The constructor builds the widgets first, because read()
 * needs both the table model and the row-limit combo, and only then loads data. Every path that
 * can change data (new, edit, delete) ends by calling read() in a finally block. read() clears the
 * shared DefaultTableModel and refills it, so the table always shows the database as it stood at
 * the last reload. Typing in the search field re-filters the current rows through TableSorter
 * without querying the database again.
 */
package br.com.pritatec.view.retem;

import br.com.pritatec.dao.RegistroRfMateriaPrimaDAO;
import br.com.pritatec.model.RegistroRfMateriaPrima;
import br.com.pritatec.util.DataHora;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.Senha;
import br.com.pritatec.util.TableSorter;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Top-level window for the registration list; closing it ends the whole application.
 */
public class FrmRegistroRfMateriaPrima extends JFrame {

    /**
     * The order matters: initComponents() must run before read(), which dereferences tblRegistroRf
     * and cmbLimitPorPagina.
     */
    public FrmRegistroRfMateriaPrima() {
        initComponents();
        Frames.setUpFrame(this, "Registro de Referência Futura Matéria-Prima", false);
        read();
    }

    /**
     * Builds the toolbar, the search row, the row-limit combo and the table, wires each event to a
     * handler method, and lays everything out with GroupLayout before pack() sizes the frame.
     */
    private void initComponents() {
        pnlMetodologia = new JPanel();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblRegistroRf = new JTable();
        txtPesquisarMetodologia = new JTextField();
        jLabel4 = new JLabel();
        jToolBar1 = new JToolBar();
        btnNovo = new JButton();
        jSeparator8 = new JToolBar.Separator();
        btnEditar = new JButton();
        jSeparator1 = new JToolBar.Separator();
        btnAtualizar = new JButton();
        jSeparator6 = new JToolBar.Separator();
        btnExcluir = new JButton();
        jLabel11 = new JLabel();
        cmbLimitPorPagina = new JComboBox<>();

        // EXIT_ON_CLOSE stops the JVM, so any other window open in the same process closes with
        // this one.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jPanel5.setBorder(BorderFactory.createTitledBorder("Lotes"));

        // With an auto-created row sorter, getSelectedRow() and JTable.getValueAt() both use view
        // indexes, so the handlers below read the row the user actually sees, even when it is
        // sorted or filtered.
        tblRegistroRf.setAutoCreateRowSorter(true);
        // The model has eleven columns. Column 0 holds the id that atualizar() and deletar() read
        // back to look up the record.
        tblRegistroRf.setModel(new DefaultTableModel(
                new Object[][]{

                },
                new String[]{
                    "Ref_Id", "Lote", "Caixa", "Cod_Material", "Material", "Centro de Custo", "Depósito", "Quantidade", "Data Hora", "Data Validade", "Versão"
                }
        ) {
            // Drives rendering and sorting. Quantidade and both dates are declared as String, so
            // the sorter compares them as text.
            Class[] types = new Class[]{
                Integer.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.class
            };
            // Every cell is read-only. Changes go through the registration form, never through
            // in-place editing.
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false, false, false, false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // With auto-resize off, columns keep their set widths. Their preferred widths add up to
        // 80+100+150+100+400+110+100+150+130+100+50 = 1470 pixels, wider than the 973-pixel scroll
        // pane, so a horizontal scrollbar appears.
        tblRegistroRf.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblRegistroRf.getTableHeader().setReorderingAllowed(false);
        tblRegistroRf.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblRegistroRfMouseClicked(evt);
            }
        });
        tblRegistroRf.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblRegistroRfKeyReleased(evt);
            }
        });
        // Enter opens the selected row: the table's own Enter would first move the selection down.
        tblRegistroRf.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");
        jScrollPane1.setViewportView(tblRegistroRf);
        // Column indexes 0 to 10 match the eleven headers above. Setting min, preferred and max to
        // the same value locks a column's width.
        if (tblRegistroRf.getColumnModel().getColumnCount() > 0) {
            tblRegistroRf.getColumnModel().getColumn(0).setMinWidth(80);
            tblRegistroRf.getColumnModel().getColumn(0).setPreferredWidth(80);
            tblRegistroRf.getColumnModel().getColumn(0).setMaxWidth(80);
            tblRegistroRf.getColumnModel().getColumn(1).setMinWidth(100);
            tblRegistroRf.getColumnModel().getColumn(1).setPreferredWidth(100);
            tblRegistroRf.getColumnModel().getColumn(1).setMaxWidth(100);
            tblRegistroRf.getColumnModel().getColumn(2).setMinWidth(150);
            tblRegistroRf.getColumnModel().getColumn(2).setPreferredWidth(150);
            tblRegistroRf.getColumnModel().getColumn(2).setMaxWidth(150);
            tblRegistroRf.getColumnModel().getColumn(3).setMinWidth(100);
            tblRegistroRf.getColumnModel().getColumn(3).setPreferredWidth(100);
            tblRegistroRf.getColumnModel().getColumn(3).setMaxWidth(100);
            // Material gets only a preferred width and no min or max, so it is the one column the
            // user can still resize.
            tblRegistroRf.getColumnModel().getColumn(4).setPreferredWidth(400);
            tblRegistroRf.getColumnModel().getColumn(5).setMinWidth(110);
            tblRegistroRf.getColumnModel().getColumn(5).setPreferredWidth(110);
            tblRegistroRf.getColumnModel().getColumn(5).setMaxWidth(110);
            tblRegistroRf.getColumnModel().getColumn(6).setMinWidth(100);
            tblRegistroRf.getColumnModel().getColumn(6).setPreferredWidth(100);
            tblRegistroRf.getColumnModel().getColumn(6).setMaxWidth(100);
            tblRegistroRf.getColumnModel().getColumn(7).setMinWidth(150);
            tblRegistroRf.getColumnModel().getColumn(7).setPreferredWidth(150);
            tblRegistroRf.getColumnModel().getColumn(7).setMaxWidth(150);
            tblRegistroRf.getColumnModel().getColumn(8).setMinWidth(130);
            tblRegistroRf.getColumnModel().getColumn(8).setPreferredWidth(130);
            tblRegistroRf.getColumnModel().getColumn(8).setMaxWidth(130);
            tblRegistroRf.getColumnModel().getColumn(9).setMinWidth(100);
            tblRegistroRf.getColumnModel().getColumn(9).setPreferredWidth(100);
            tblRegistroRf.getColumnModel().getColumn(9).setMaxWidth(100);
            tblRegistroRf.getColumnModel().getColumn(10).setMinWidth(50);
            tblRegistroRf.getColumnModel().getColumn(10).setPreferredWidth(50);
            tblRegistroRf.getColumnModel().getColumn(10).setMaxWidth(50);
        }

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 973, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE)
        );

        txtPesquisarMetodologia.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtPesquisarMetodologiaKeyReleased(evt);
            }
        });

        jLabel4.setText("Pesquisar:");

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        btnNovo.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_add.png"))); // NOI18N
        btnNovo.setText("Novo");
        btnNovo.setFocusable(false);
        btnNovo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNovo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNovo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNovoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNovo);
        jToolBar1.add(jSeparator8);

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_edit.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEditar);
        jToolBar1.add(jSeparator1);

        btnAtualizar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_atualizar.png"))); // NOI18N
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setFocusable(false);
        btnAtualizar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAtualizar.setPreferredSize(new Dimension(60, 60));
        btnAtualizar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAtualizar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAtualizar);
        jToolBar1.add(jSeparator6);

        btnExcluir.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_close.png"))); // NOI18N
        btnExcluir.setText("Excluir");
        btnExcluir.setFocusable(false);
        btnExcluir.setHorizontalTextPosition(SwingConstants.CENTER);
        btnExcluir.setPreferredSize(new Dimension(60, 60));
        btnExcluir.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnExcluir.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcluirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnExcluir);

        jLabel11.setText("Visualizar:");

        // Each entry must be a whole number, because read() passes it to Integer.parseInt. The
        // largest value, 10000000, still fits in an int.
        cmbLimitPorPagina.setModel(new DefaultComboBoxModel<>(new String[]{"1000", "10000", "100000", "1000000", "10000000"}));
        cmbLimitPorPagina.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbLimitPorPaginaActionPerformed(evt);
            }
        });

        GroupLayout pnlMetodologiaLayout = new GroupLayout(pnlMetodologia);
        pnlMetodologia.setLayout(pnlMetodologiaLayout);
        pnlMetodologiaLayout.setHorizontalGroup(
                pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, pnlMetodologiaLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(pnlMetodologiaLayout.createSequentialGroup()
                                        .addComponent(jLabel4)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(txtPesquisarMetodologia)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel11)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cmbLimitPorPagina, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                        .addGap(8, 8, 8)))
                        .addContainerGap())
                .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pnlMetodologiaLayout.setVerticalGroup(
                pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlMetodologiaLayout.createSequentialGroup()
                        .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(12, 12, 12)
                        .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(cmbLimitPorPagina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel11))
                                .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(txtPesquisarMetodologia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel4)))
                        .addGap(12, 12, 12)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlMetodologia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlMetodologia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Ignores the click when no row is selected.
     */
    private void btnEditarActionPerformed(ActionEvent evt) {
        if (tblRegistroRf.getSelectedRow() != -1) {
            atualizar();
        }
    }

    private void btnAtualizarActionPerformed(ActionEvent evt) {
        read();
    }

    private void btnNovoActionPerformed(ActionEvent evt) {
        abrir();
    }

    /**
     * Does nothing without a selected row. deletar() then asks for confirmation itself.
     */
    private void btnExcluirActionPerformed(ActionEvent evt) {

        if (tblRegistroRf.getSelectedRow() != -1) {
            deletar();
        }
    }

    /**
     * Any change of the row limit reloads the table at once with the new maximum.
     */
    private void cmbLimitPorPaginaActionPerformed(ActionEvent evt) {

        read();
    }

    /**
     * Runs on every key release, so the filter follows the text as it is typed. Only rows already
     * loaded by read() are searched.
     */
    private void txtPesquisarMetodologiaKeyReleased(KeyEvent evt) {

        TableSorter.TableSorter(tblRegistroRf, txtPesquisarMetodologia);
    }

    /**
     * Only a double click opens the editor. Single clicks just change the selection.
     */
    private void tblRegistroRfMouseClicked(java.awt.event.MouseEvent evt) {

        if (evt.getClickCount() == 2) {
            atualizar();
        }

    }

    /**
     * Listens on key release, after the table has handled the press. Enter edits and Delete
     * removes the selected row, and both are skipped when nothing is selected.
     */
    private void tblRegistroRfKeyReleased(KeyEvent evt) {

        if (tblRegistroRf.getSelectedRow() != -1) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                atualizar();
            }
            if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                deletar();
            }
        }
    }

    /**
     * Tries to switch to the Nimbus look and feel and keeps the default when Nimbus is not
     * installed. Look-and-feel failures are only logged and never stop start-up.
     */
    public static void main(String args[]) {

        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmRegistroRfMateriaPrima.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Builds and shows the frame on the Swing event thread.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new FrmRegistroRfMateriaPrima().setVisible(true);
            }
        });
    }

    /**
     * Reloads the whole table. It shows a wait cursor, clears the model, asks the DAO for at most
     * the selected number of records with the "RMP" argument, and adds one row per record.
     */
    private void read() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        DefaultTableModel model = (DefaultTableModel) tblRegistroRf.getModel();
        RegistroRfMateriaPrimaDAO regRfDAO = new RegistroRfMateriaPrimaDAO();

        // Clearing first keeps reloads from piling duplicate rows onto earlier ones.
        model.setNumRows(0);

        // For example, choosing "10000" in the combo gives max = 10000, which is handed to
        // findAllByCaixaRegistrosRf.
        Integer max = Integer.parseInt(cmbLimitPorPagina.getSelectedItem().toString());

        try {
            for (RegistroRfMateriaPrima regRf : regRfDAO.findAllByCaixaRegistrosRf(max, "RMP")) {
                // Each record is flattened into the eleven column values. Caixa supplies box, cost
                // centre and depot, and Material supplies code and name. Quantity and unit are
                // joined with a space, so 12.5 and "KG" give "12.5 KG".
                model.addRow(
                        new Object[]{regRf.getId(),
                            regRf.getLote(),
                            regRf.getCaixa().getCaixa(),
                            regRf.getMaterial().getCodMaterial(),
                            regRf.getMaterial().getMaterial(),
                            regRf.getCaixa().getCentroCusto(),
                            regRf.getCaixa().getDeposito(),
                            regRf.getQuantidade() + " " + regRf.getUnidade().getUnidade(),
                            DataHora.getStringDateTime(regRf.getCreated()),
                            DataHora.getStringDateTime(regRf.getDataVencimento()),
                            regRf.getVersion()
                        }
                );
            }
        } catch (Exception e) {
            // A failure part-way through keeps the rows already added and reports the exception
            // text in a dialog.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
        // Reached for any caught Exception, so the wait cursor is always cleared once loading
        // stops.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Opens the form with no record, for a new entry.
     */
    private void abrir() {
        try {
            new FrmRegistroRfCadastroMateriaPrima(null, true).setVisible(true);

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        } finally {
            // Reloads after setVisible returns, and also when opening the form throws.
            read();
        }
    }

    /**
     * Deletes the record behind the selected row after two checks, then reloads the table whatever
     * the outcome.
     */
    private void deletar() {
        RegistroRfMateriaPrimaDAO regRfDAO = new RegistroRfMateriaPrimaDAO();
        Senha senha = new Senha();
        try {

            // Closing the dialog returns a value other than YES_OPTION, which counts as a refusal.
            int dialogResult = JOptionPane.showConfirmDialog(null, "Realmente deseja Excluir esse registro?", "Aviso", JOptionPane.YES_NO_OPTION);

            // Because && short-circuits, senha.Salvar() runs only after the user answers Yes, and
            // both must hold before anything is removed.
            if ((dialogResult == JOptionPane.YES_OPTION) && senha.Salvar()) {
                // Reads the id from column 0 of the selected view row and loads the entity before
                // passing its id to remover.
                RegistroRfMateriaPrima regRf = regRfDAO.findById(RegistroRfMateriaPrima.class, (Long) tblRegistroRf.getValueAt(tblRegistroRf.getSelectedRow(), 0));
                regRfDAO.remover(RegistroRfMateriaPrima.class, regRf.getId());
            }
        } catch (Exception e) {
            // Only e.getMessage() is shown here, unlike the other dialogs, which print the whole
            // exception.
            JOptionPane.showMessageDialog(null, "Erro ao excuir o dado: " + e.getMessage(), "Erro ao Excluir", JOptionPane.ERROR_MESSAGE);
        } finally {
            // Runs on success, refusal and error alike, so the table never shows a record that was
            // removed.
            read();
        }
    }

    /**
     * Loads the entity behind the selected row and opens the form with it for editing, then
     * reloads the list.
     */
    private void atualizar() {
        RegistroRfMateriaPrimaDAO regRfDAO = new RegistroRfMateriaPrimaDAO();

        try {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The wait cursor covers the database lookup and the opening of the form.
            RegistroRfMateriaPrima regRf = regRfDAO.findById(RegistroRfMateriaPrima.class, (Long) tblRegistroRf.getValueAt(tblRegistroRf.getSelectedRow(), 0));

            // This is the three-argument constructor, which receives the loaded record. abrir()
            // uses the two-argument one for a new entry.
            new FrmRegistroRfCadastroMateriaPrima(null, true, regRf).setVisible(true);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        } finally {
            // read() also resets the cursor to default, which covers the case where an exception
            // skipped the reset above.
            read();
        }
    }

    private JButton btnAtualizar;
    /**
     * These three toolbar buttons are public static fields. Each new frame overwrites them in
     * initComponents, so they refer to the most recently built window.
     */
    public static JButton btnEditar;
    public static JButton btnExcluir;
    public static JButton btnNovo;
    /**
     * Holds the maximum row count as text. read() parses the current selection on every reload.
     */
    private JComboBox<String> cmbLimitPorPagina;
    private JLabel jLabel11;
    private JLabel jLabel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JToolBar.Separator jSeparator1;
    private JToolBar.Separator jSeparator6;
    private JToolBar.Separator jSeparator8;
    private JToolBar jToolBar1;
    private JPanel pnlMetodologia;
    /**
     * Its DefaultTableModel is the state that read() rebuilds and that the edit and delete
     * handlers read ids from.
     */
    private JTable tblRegistroRf;
    private JTextField txtPesquisarMetodologia;
}

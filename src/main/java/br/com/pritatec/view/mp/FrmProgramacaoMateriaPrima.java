/*
 * Swing window with two tabs: one lists raw-material lots returned by
 * LoteMateriaPrimaDAO.findLoteStatus, with a colour word computed for each row, a text search, a
 * status filter and a row limit; the other lists audit revisions returned by readAuditoria.
 * Construction reads the access level, builds the widgets, then fills the lot table through
 * readLoteStatus, optionally restricted to one analysis plan id kept in planoAnalise_id. The
 * status filter works on rows already loaded, matching the colour words written into columns 0 and
 * 1, or today's date in column 5. Editing a row needs edit rights and loads the full lot on a
 * background thread before opening FrmProgramacaoMateriaPrimaStatus.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.dao.LoteMateriaPrimaDAO;
import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.DataHora;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.TableSorter;
import br.com.pritatec.view.principal.FrmCarregando;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("unchecked")
public class FrmProgramacaoMateriaPrima extends javax.swing.JFrame {

    /**
     * Access level, read once in each constructor; AcessoSistema.editarDados(ACESSO) decides both
     * whether btnEditar is enabled and whether atualizar does anything at all.
     */
    private final String ACESSO;
    /**
     * A null planoAnalise_id means no plan filter: readLoteStatus then calls the one-argument
     * findLoteStatus, column 9 shows two counts instead of objects[15], and the status frame is
     * opened without a plan id.
     */
    Long planoAnalise_id, status_id;

    /**
     * Order matters here: initComponents must run before readLoteStatus and before btnEditar is
     * enabled, because both work on widgets it creates.
     */
    public FrmProgramacaoMateriaPrima() {
        this.ACESSO = new AcessoSistema().getAcessoSistema(this);
        initComponents();
        Frames.setUpFrame(this, "Programação Matéria-Prima", false);
        readLoteStatus();
        btnEditar.setEnabled(AcessoSistema.editarDados(ACESSO));
    }

    /**
     * Same steps as the no-argument constructor, but lots are limited to the given plan. pa_id is
     * stored before readLoteStatus because that method picks the DAO query from planoAnalise_id;
     * assigning it afterwards would first load every lot. Passing null behaves like the
     * no-argument constructor.
     */
    public FrmProgramacaoMateriaPrima(Long pa_id) {
        this.ACESSO = new AcessoSistema().getAcessoSistema(this);
        initComponents();
        Frames.setUpFrame(this, "Programação Matéria-Prima", false);
        this.planoAnalise_id = pa_id;
        readLoteStatus();
        btnEditar.setEnabled(AcessoSistema.editarDados(ACESSO));
    }

    /**
     * Builds both tabs. Combo models are set before their listeners are attached, so no handler
     * fires during construction; the lot table is filled afterwards by readLoteStatus, and the
     * audit table gets no rows here.
     */
    private void initComponents() {

        jTabbedPane1 = new javax.swing.JTabbedPane();
        pnlMetodologia = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblLoteMateriaPrima = new javax.swing.JTable();
        txtPesquisarMetodologia = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        btnAtualizar = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        btnAtualizar1 = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        cmbLimitPorPagina = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        cmbStatus = new javax.swing.JComboBox<>();
        pnlAuditTrail = new javax.swing.JPanel();
        pnlAuditoriaGrupos = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblAuditoria = new javax.swing.JTable();
        txtPesquisarAuditoria = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        cmbLimitPorPaginaAuditoria = new javax.swing.JComboBox<>();

        // Both constructors then call Frames.setUpFrame, which replaces this with DISPOSE_ON_CLOSE,
        // so closing the frame does not end the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Lotes"));

        tblLoteMateriaPrima.setAutoCreateRowSorter(true);
        // Column positions are used by number elsewhere: 0 and 1 hold colour words for
        // cmbStatusActionPerformed, 2 holds the lot id read by atualizar, and 4 to 6 are the three
        // date columns handed to TableSorter.RowSorter.
        tblLoteMateriaPrima.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {

                },
                new String [] {
                        "S", "M", "Lote_Id", "Lote", "Data Necessidade", "Data Previsão SAP", "Data Previsão Lab", "Código", "Material", "Analises", "Status SAP", "Observações", "Espera (Hrs)"
                }
        ) {
            // Column classes also pick the renderer. readLoteStatus registers
            // DateCellRendererStatus for Object, and JTable looks a renderer up by class and then
            // by superclass, with no entry of its own for String, so every column here except the
            // Integer ones (2 and 7, drawn by the Number renderer) uses it.
            Class[] types = new Class [] {
                    java.lang.Object.class, java.lang.Object.class, java.lang.Integer.class, java.lang.String.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.lang.Object.class, java.lang.String.class, java.lang.Object.class
            };
            // Every cell is read-only, so a double-click reaches the mouse listener instead of
            // starting a cell editor.
            boolean[] canEdit = new boolean [] {
                    false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // With auto-resize off the columns keep their set widths and the scroll pane scrolls
        // sideways; the preferred widths below add up to about 2320 pixels against a panel
        // preferred at 1062.
        tblLoteMateriaPrima.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblLoteMateriaPrima.setSurrendersFocusOnKeystroke(true);
        tblLoteMateriaPrima.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblLoteMateriaPrimaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblLoteMateriaPrima);
        // Only columns 8, 9 and 11 get no maximum width, so they are the only ones a user can
        // widen; column 11 has no minimum either.
        if (tblLoteMateriaPrima.getColumnModel().getColumnCount() > 0) {
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setMinWidth(20);
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setPreferredWidth(20);
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setMaxWidth(20);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setMinWidth(20);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setPreferredWidth(20);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setMaxWidth(20);
            tblLoteMateriaPrima.getColumnModel().getColumn(2).setMinWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(2).setPreferredWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(2).setMaxWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setMinWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setPreferredWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setMaxWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(4).setMinWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(4).setPreferredWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(4).setMaxWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setMinWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setPreferredWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setMaxWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setMinWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setPreferredWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setMaxWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setMinWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setPreferredWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setMaxWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(8).setMinWidth(500);
            tblLoteMateriaPrima.getColumnModel().getColumn(8).setPreferredWidth(500);
            tblLoteMateriaPrima.getColumnModel().getColumn(9).setMinWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(9).setPreferredWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(10).setMinWidth(300);
            tblLoteMateriaPrima.getColumnModel().getColumn(10).setPreferredWidth(300);
            tblLoteMateriaPrima.getColumnModel().getColumn(10).setMaxWidth(300);
            tblLoteMateriaPrima.getColumnModel().getColumn(11).setPreferredWidth(500);
            tblLoteMateriaPrima.getColumnModel().getColumn(12).setMinWidth(120);
            tblLoteMateriaPrima.getColumnModel().getColumn(12).setPreferredWidth(120);
            tblLoteMateriaPrima.getColumnModel().getColumn(12).setMaxWidth(120);
        }

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 1062, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1)
        );

        txtPesquisarMetodologia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtPesquisarMetodologiaKeyReleased(evt);
            }
        });

        jLabel4.setText("Pesquisar:");

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // Icons are loaded from the classpath under /Imagem; if a file is absent, getResource
        // returns null and the ImageIcon constructor throws, so the frame cannot be built.
        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Imagem/icon_edit.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEditar);
        jToolBar1.add(jSeparator1);

        btnAtualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Imagem/icon_atualizar.png"))); // NOI18N
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setFocusable(false);
        btnAtualizar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnAtualizar.setPreferredSize(new java.awt.Dimension(60, 60));
        btnAtualizar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAtualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAtualizar);
        jToolBar1.add(jSeparator2);

        btnAtualizar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Imagem/icon_info_32.png"))); // NOI18N
        btnAtualizar1.setText("Info");
        btnAtualizar1.setToolTipText("");
        btnAtualizar1.setFocusable(false);
        btnAtualizar1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnAtualizar1.setPreferredSize(new java.awt.Dimension(60, 60));
        btnAtualizar1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAtualizar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizar1ActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAtualizar1);

        jLabel11.setText("Visualizar:");

        // Values become the max passed to findLoteStatus; the largest, 10000000, still fits in an
        // int for Integer.parseInt.
        cmbLimitPorPagina.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "1000", "10000", "100000", "1000000", "10000000" }));
        cmbLimitPorPagina.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbLimitPorPaginaActionPerformed(evt);
            }
        });

        jLabel13.setText("Status:");

        // Each entry is mapped to a match text and a column in cmbStatusActionPerformed; a label
        // added here without a case in that switch leaves both the text and the column index null.
        cmbStatus.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Todos", "Para Hoje", "Para Finalizar", "Finalizados", "Micro" }));
        cmbStatus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbStatusActionPerformed(evt);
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
                                                .addComponent(jLabel13)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cmbStatus, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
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
                                                .addComponent(cmbStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel13))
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

        jTabbedPane1.addTab("Programação", pnlMetodologia);

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Auditoria"));

        // Column order must match the row array built in carregarAuditoria, whose inline numbers
        // give each index.
        tblAuditoria.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {

                },
                new String [] {
                        "Lote_ID", "Versão", "MOD", "Lote", "Material_ID", "Material_MOD", "Metodo1_ID", "Metodo1_MOD", "Metodo2_ID", "Metodo2_MOD", "Metodo3_ID", "Metodo3_MOD", "Computador / AD_User ", "Usuario", "Data Modificação", "Motivo"
                }
        ) {
            Class[] types = new Class [] {
                    java.lang.Integer.class, java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                    false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane3.setViewportView(tblAuditoria);

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 1052, Short.MAX_VALUE)
        );
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
        );

        txtPesquisarAuditoria.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtPesquisarAuditoriaKeyReleased(evt);
            }
        });

        jLabel6.setText("Pesquisar:");

        jLabel15.setText("Visualizar:");

        cmbLimitPorPaginaAuditoria.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "1000", "10000", "100000", "1000000", "10000000" }));
        cmbLimitPorPaginaAuditoria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbLimitPorPaginaAuditoriaActionPerformed(evt);
            }
        });

        GroupLayout pnlAuditoriaGruposLayout = new GroupLayout(pnlAuditoriaGrupos);
        pnlAuditoriaGrupos.setLayout(pnlAuditoriaGruposLayout);
        pnlAuditoriaGruposLayout.setHorizontalGroup(
                pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, pnlAuditoriaGruposLayout.createSequentialGroup()
                                .addGroup(pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(pnlAuditoriaGruposLayout.createSequentialGroup()
                                                .addGap(18, 18, 18)
                                                .addComponent(jLabel6)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(txtPesquisarAuditoria)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabel15)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cmbLimitPorPaginaAuditoria, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        pnlAuditoriaGruposLayout.setVerticalGroup(
                pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnlAuditoriaGruposLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(cmbLimitPorPaginaAuditoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel15))
                                        .addGroup(pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(txtPesquisarAuditoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel6)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        )
        );

        GroupLayout pnlAuditTrailLayout = new GroupLayout(pnlAuditTrail);
        pnlAuditTrail.setLayout(pnlAuditTrailLayout);
        pnlAuditTrailLayout.setHorizontalGroup(
                pnlAuditTrailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnlAuditTrailLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(pnlAuditoriaGrupos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );
        pnlAuditTrailLayout.setVerticalGroup(
                pnlAuditTrailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnlAuditTrailLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(pnlAuditoriaGrupos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(15, 15, 15))
        );

        jTabbedPane1.addTab("Audit Trail", pnlAuditTrail);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jTabbedPane1)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jTabbedPane1)
        );

        pack();
    }

    /**
     * Only a double-click acts. Unlike btnEditar, nothing checks for a selected row here; if none
     * exists, the lookup in atualizar fails and its error dialog appears.
     */
    private void tblLoteMateriaPrimaMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            atualizar();
        }
    }

    /**
     * Runs on every key release, so the search is re-applied after each character typed or deleted
     * in the field.
     */
    private void txtPesquisarMetodologiaKeyReleased(KeyEvent evt) {
        TableSorter.TableSorter(tblLoteMateriaPrima, txtPesquisarMetodologia);
    }

    /**
     * Proceeds only when a row is selected; atualizar repeats the access check even though the
     * constructors disable this button without edit rights.
     */
    private void btnEditarActionPerformed(ActionEvent evt) {

        if (tblLoteMateriaPrima.getSelectedRow() != -1){
            atualizar();
        }
    }

    /**
     * Re-queries with the current limit and plan id; cmbStatusActionPerformed is not called on
     * this path, so the status combo's choice is not re-applied after the reload.
     */
    private void btnAtualizarActionPerformed(ActionEvent evt) {
        readLoteStatus();
    }

    /**
     * A new limit triggers a full reload through readLoteStatus.
     */
    private void cmbLimitPorPaginaActionPerformed(ActionEvent evt) {
        readLoteStatus();
    }

    /**
     * Filters the loaded rows by a colour word or a date. The words must match what readLoteStatus
     * writes: Amarelo and Verde in column 0, Azul in column 1; renaming one side alone makes the
     * filter match nothing.
     */
    private void cmbStatusActionPerformed(ActionEvent evt) {
        // Clears whatever sorter readLoteStatus, a text search or an earlier status choice left on
        // the table before TableTextSorter is applied.
        tblLoteMateriaPrima.setRowSorter(null);
        String text = null;
        Integer indice = null;
        switch (cmbStatus.getSelectedItem().toString()){
            case "Todos":
                text = "";
                indice = null;
                break;
            // Compares against column 5, the SAP forecast date, using today's date as produced by
            // DataHora.DateSql.
            case "Para Hoje":
                text = DataHora.DateSql();
                indice = 5;
                break;
            // Amarelo is set in column 0 when objects[9] is exactly objects[10] plus one, for
            // example a row showing 4 / 5 in column 9.
            case "Para Finalizar":
                text = "Amarelo";
                indice = 0;
                break;
            // Verde is set in column 0 when the two counts are equal, for example 5 / 5.
            case "Finalizados":
                text = "Verde";
                indice = 0;
                break;
            // Column 1 holds Azul for every row whose objects[11] was not null.
            case "Micro":
                text = "Azul";
                indice = 1;
                break;
        }

        TableSorter.TableTextSorter(tblLoteMateriaPrima, text, indice);
    }

    /**
     * Info button: opens FrmInfoLegendaCores, creating a new instance on each click.
     */
    private void btnAtualizar1ActionPerformed(java.awt.event.ActionEvent evt) {
        new FrmInfoLegendaCores(this, true).setVisible(true);
    }

    /**
     * Same search helper as on the lot tab, applied to the audit table.
     */
    private void txtPesquisarAuditoriaKeyReleased(KeyEvent evt) {
        TableSorter.TableSorter(tblAuditoria, txtPesquisarAuditoria);
    }

    /**
     * The only caller of carregarAuditoria, so the Audit Trail tab stays empty until the user
     * picks an entry in this combo.
     */
    private void cmbLimitPorPaginaAuditoriaActionPerformed(ActionEvent evt) {
        carregarAuditoria();
    }

    /**
     * Clears and refills the audit table with up to the chosen number of revisions. The model is
     * emptied before the query, so a failing query leaves it empty, while a failure partway
     * through keeps the rows added so far.
     */
    private void carregarAuditoria() {
        DefaultTableModel model = (DefaultTableModel) tblAuditoria.getModel();
        Integer max = Integer.parseInt(cmbLimitPorPaginaAuditoria.getSelectedItem().toString());
        model.setNumRows(0);
        try {
            for (LoteMateriaPrima lote : new LoteMateriaPrimaDAO().readAuditoria(max)) {
                // A removed revision keeps only the id, so every relation may be null.
                Metodologia[] m = {lote.getMetodologia(), lote.getMetodologia2(), lote.getMetodologia3()};
                // MOD 0 is shown as Criado, 1 as Modificado and any other value as Removido.
                // Column 12 uses string concatenation, so a null computer or user appears as the
                // text null rather than failing.
                model.addRow(new Object[]{
                    /*  0 */lote.getId(),
                    /*  1 */lote.getVersion(),
                    /*  2 */lote.getAudit().getMOD() == 0 ? "Criado" : (lote.getAudit().getMOD() == 1 ? "Modificado" : "Removido"),
                    /*  3 */lote.getLote(),
                    /*  4 */lote.getMaterial() == null ? null : lote.getMaterial().getId(),
                    /*  5 */!lote.getMaterial_MOD() ? "Não Alterado" : "Alterado",
                    /*  6 */m[0] == null ? null : m[0].getId(),
                    /*  7 */!lote.getMetodologia_MOD() ? "Não Alterado" : "Alterado",
                    /*  8 */m[1] == null ? null : m[1].getId(),
                    /*  9 */!lote.getMetodologia2_MOD() ? "Não Alterado" : "Alterado",
                    /* 10 */m[2] == null ? null : m[2].getId(),
                    /* 11 */!lote.getMetodologia3_MOD() ? "Não Alterado" : "Alterado",
                    /* 12 */lote.getAudit().getComputador() + " / " + lote.getAudit().getUserComputador(),
                    /* 13 */lote.getAudit().getUltimaModificacaoPor(),
                    /* 14 */DataHora.getStringDateTime(lote.getAudit().getUltimaModificacao()),
                    /* 15 */lote.getAudit().getMotivo()
                });
            }
        } catch (Exception e) {
            // The dialog shows the exception's toString; with a null parent it is centred on the
            // screen rather than on this frame.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
    }

    /**
     * Standalone launcher: opens the frame without a plan id, so all lots are listed.
     */
    public static void main(String args[]) {

        try {
            // Nimbus is used when installed; otherwise the default look and feel stays and nothing
            // is logged, since only exceptions reach the logger.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FrmProgramacaoMateriaPrima.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is created and shown on the event dispatch thread, as Swing components
                // require.
                new FrmProgramacaoMateriaPrima().setVisible(true);
            }
        });
    }

    /**
     * Reloads the lot table from the DAO, limited to the row count chosen in cmbLimitPorPagina
     * and, when planoAnalise_id is set, to that plan. Any failure is shown in a dialog and the
     * table stays empty.
     */
    private void readLoteStatus(){

        // Wait cursor for the whole load; it is restored after the try/catch, so it returns to
        // default even after the error dialog has been shown.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        DefaultTableModel model = (DefaultTableModel) tblLoteMateriaPrima.getModel();

        // The three date columns: need date, SAP forecast and lab forecast.
        int[] colunas = {4,5,6};
        TableSorter.RowSorter(tblLoteMateriaPrima, colunas, null);

        // A new renderer instance is installed on every reload; because of the column classes it
        // draws all columns except 2 and 7.
        tblLoteMateriaPrima.setDefaultRenderer(Object.class, new DateCellRendererStatus());

        LoteMateriaPrimaDAO loteDAO = new LoteMateriaPrimaDAO();

        // Rows are cleared before the query. If a later row fails, the catch below stops the loop
        // there and rows already added stay visible, so the table is not necessarily empty after
        // an error.
        model.setNumRows(0);

        /**
         * Definição do número total de registros
         */
        Integer max = Integer.parseInt(cmbLimitPorPagina.getSelectedItem().toString());

        try {
            List<Object[]> list;
            // The overload is chosen by planoAnalise_id; only the plan query's rows are read at
            // position 15, for column 9.
            if (planoAnalise_id == null) {
                list = loteDAO.findLoteStatus(max);
            } else {
                list = loteDAO.findLoteStatus(max, planoAnalise_id);
            }
            // Each DAO row is read by fixed position. Column 4 shows X when objects[2] is null;
            // column 9 shows objects[10] / objects[9], such as 4 / 5, without a plan and
            // objects[15] with one; column 10 joins a formatted date with objects[6], or stays
            // empty when objects[5] is null; column 12 divides objects[13] by 60 with integer
            // division, so 125 gives 2 and null gives 0.
            for (Object[] objects : list) {
                // Column 0 colour: when objects[9] reads 0, only the date rule applies, giving
                // Vermelho if objects[2] is before now, else empty. Otherwise Magenta if
                // objects[14] is set, else Verde if the two counts print the same, else Amarelo if
                // objects[9] equals objects[10] plus one, else the date rule. Example: counts 3
                // and 5 with yesterday's date give Vermelho. The Amarelo test casts both counts to
                // BigInteger, so other numeric types end in the catch below.
                model.addRow(new Object[]{
                                //0 coluna Cor cod.1
                                objects[9].toString().equals("0") ?
                                        (objects[2] == null ? "":  (((Date)objects[2]).before(new Date()) ? "Vermelho" : "")):
                                        (objects[14] != null ? "Magenta": (objects[10].toString().equals(objects[9].toString()) ? "Verde" :
                                                (((BigInteger)objects[9]).equals(((BigInteger)objects[10]).add(BigInteger.ONE)) ? "Amarelo" :
                                                        (objects[2] == null ? "":  (((Date)objects[2]).before(new Date()) ? "Vermelho" : ""))))),
                                //1 coluna analise
                                objects[11] == null ? "": "Azul",
                                //2 coluna lote_id
                                objects[0],
                                //3 coluna lote
                                objects[1].toString(),
                                //4 coluna dataNecessidade
                                objects[2] == null ? "X" : objects[2],
                                //5 coluna Data_previsao sap
                                objects[3],
                                //6 coluna Data_previsao lab
                                objects[12],
                                //7coluna cod_mat
                                objects[7],
                                //8coluna mat
                                objects[8].toString(),
                                //9coluna analises
                                planoAnalise_id == null ? objects[10].toString() + " / " + objects[9].toString(): objects[15].toString(),
                                //10 coluna status sap
                                objects[5] == null ? "" : (DataHora.getStringDateTime((Date) objects[5]) + " - " + objects[6].toString()),
                                //11 coluna observação sap
                                objects[4],
                                //12 coluna espera (horas)
                                objects[13] ==null ? 0 : ((Integer) objects[13]) /60
                });
            }
        } catch (Exception e) {
            // Any exception, including the casts in the row builder, lands here and stops filling
            // at the failing row.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Loads the lot whose id is in column 2 of the selected row and opens
     * FrmProgramacaoMateriaPrimaStatus for it, passing the plan id when one is set; without edit
     * rights nothing happens.
     */
    private void atualizar() {

        if (AcessoSistema.editarDados(ACESSO)){
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Loading dialog with no owner; true is passed for modality, so its setVisible call
            // blocks the event it runs in until disposed.
            final FrmCarregando frmCarregar = new FrmCarregando(null, true);
            Thread th;
            // This thread is never started; only its run method is used, as the Runnable handed to
            // invokeLater in t1.
            th = new Thread() {
                @Override
                public void run() {
                    frmCarregar.setVisible(true);
                }
            };

            // Runs the lookup off the event thread. The modal loading dialog is shown on the event
            // thread, queued before this thread's dispose, which also runs there; so the dispose
            // always comes after the dialog is shown, before the status frame or the error.
            Thread t1 = new Thread() {
                @Override
                public void run(){
                    try {
                        javax.swing.SwingUtilities.invokeLater(th);

                        LoteMateriaPrimaDAO loteDAO = new LoteMateriaPrimaDAO();
                        // The view row and view column go to JTable.getValueAt, which maps them
                        // through the sorter to the model, so after sorting or filtering the id
                        // still belongs to the visible selected row. The cell must hold an
                        // Integer, matching the column's declared class; any other type throws and
                        // reaches the catch.
                        LoteMateriaPrima lote = loteDAO.findById(LoteMateriaPrima.class, new Long(((Integer)tblLoteMateriaPrima.getValueAt(tblLoteMateriaPrima.getSelectedRow(), 2))));
                        // Both branches dispose the loading dialog only after the status frame has
                        // been constructed, so the dialog covers the time spent building it.
                        if (planoAnalise_id != null){
                            FrmProgramacaoMateriaPrimaStatus frm;
                            frm = new FrmProgramacaoMateriaPrimaStatus(lote, planoAnalise_id);
                            frmCarregar.dispose();
                            frm.setVisible(true);
                        } else {
                            FrmProgramacaoMateriaPrimaStatus frm;
                            frm = new FrmProgramacaoMateriaPrimaStatus(lote);
                            frmCarregar.dispose();
                            frm.setVisible(true);
                        }

                    } catch(Exception e) {
                        // The loading dialog is closed first so it does not stay on screen behind
                        // the error message.
                        frmCarregar.dispose();
                        JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
                    }
                }
            };

            // The worker runs on its own thread; nothing here waits for it, so this method returns
            // at once.
            t1.start();
            // The cursor is restored right after the thread starts, not when the lookup ends; the
            // loading dialog is the only sign of progress while it runs.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    }

    private JButton btnAtualizar;
    private JButton btnAtualizar1;
    /**
     * Static: every instance's initComponents assigns a new button here, so the field refers to
     * the button of the most recently built frame; each constructor enables or disables it right
     * after building it.
     */
    public  static JButton btnEditar;
    private JComboBox<String> cmbLimitPorPagina;
    private JComboBox<String> cmbLimitPorPaginaAuditoria;
    private JComboBox<String> cmbStatus;
    private JLabel jLabel11;
    private JLabel jLabel13;
    private JLabel jLabel15;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JToolBar.Separator jSeparator1;
    private JToolBar.Separator jSeparator2;
    private JTabbedPane jTabbedPane1;
    private JToolBar jToolBar1;
    private JPanel pnlAuditTrail;
    private JPanel pnlAuditoriaGrupos;
    private JPanel pnlMetodologia;
    private JTable tblAuditoria;
    /**
     * Lot table whose column positions are relied on by readLoteStatus, cmbStatusActionPerformed
     * and atualizar.
     */
    private JTable tblLoteMateriaPrima;
    private JTextField txtPesquisarAuditoria;
    private JTextField txtPesquisarMetodologia;
}

/*
 * Shows finished-product lots in a filterable table, with a second tab for their audit records,
 * and lets the user add, edit, delete and import lots from an Excel sheet. Every action funnels
 * back into readLoteProdutoAcabado, which clears the lot table and refills it from
 * LoteProdutoAcabadoDAO using the status and row-limit combo boxes as filters. Edit and delete
 * take the lot id from column 1 of the selected row, check the permission string ACESSO computed
 * once per window, then call the DAO. The import path walks the first sheet of a workbook row by
 * row, keeps a header-search flag across rows, and saves only after a password prompt. The audit
 * table is filled only when its own row-limit combo box fires.
 */
package br.com.pritatec.view.pa;

import br.com.pritatec.dao.LoteProdutoAcabadoDAO;
import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.model.LoteProdutoAcabado;
import br.com.pritatec.model.LoteProdutoAcabadoInfo;
import br.com.pritatec.model.Material;
import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.DataHora;
import br.com.pritatec.util.DateCellRenderer;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.Senha;
import br.com.pritatec.util.TableSorter;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.persistence.TransactionRequiredException;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class FrmLoteProdutoAcabado extends javax.swing.JFrame {

    /**
     * Computed by a field initializer, so it is ready before the constructor body runs
     * initComponents; deletar and atualizar pass it to AcessoSistema.deletarDados and
     * AcessoSistema.editarDados to gate their work.
     */
    private String ACESSO = new AcessoSistema().getAcessoSistema(this);
    private JButton btnAtualizar;
    /**
     * The toolbar buttons are static, so each new window overwrites them in initComponents; code
     * reaching them from outside gets the buttons of the most recently built window.
     */
    public static JButton btnEditar;
    public static JButton btnExcluir;
    public static JButton btnImportar;
    public static JButton btnNovo;
    /**
     * The selected text is parsed with Integer.parseInt and sent to the DAO as the maximum number
     * of lots to load; the largest option, 10000000, still fits in an int.
     */
    private JComboBox<String> cmbLimitPorPagina;
    /**
     * Same options as the lot limit, but it feeds carregarAuditoria, the only method that fills
     * the audit table.
     */
    private JComboBox<String> cmbLimitPorPaginaAuditoria;
    private JComboBox<String> cmbStatus;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JToolBar.Separator jSeparator1;
    private JToolBar.Separator jSeparator3;
    private JToolBar.Separator jSeparator6;
    private JToolBar.Separator jSeparator8;
    private JTabbedPane jTabbedPane1;
    private JToolBar jToolBar1;
    private JPanel pnlAuditTrail;
    private JPanel pnlAuditoriaGrupos;
    private JPanel pnlMetodologia;
    private JTable tblAuditoria;
    private JTable tblLoteProdutoAcabado;
    private JTextField txtPesquisarAuditoria;
    private JTextField txtPesquisarLotes;

    /**
     * initComponents must come first, because readLoteProdutoAcabado reads cmbStatus,
     * cmbLimitPorPagina and the table model that it creates.
     */
    public FrmLoteProdutoAcabado() {
        initComponents();
        Frames.setUpFrame(this, "Lote de Produto Acabado", false);
        readLoteProdutoAcabado();
    }

    /**
     * Builds two tabs: the lot tab with toolbar, search field, status and limit filters above the
     * lot table, and the audit tab with its own search field and limit filter above the audit
     * table.
     */
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        pnlMetodologia = new JPanel();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblLoteProdutoAcabado = new JTable();
        txtPesquisarLotes = new JTextField();
        jLabel4 = new JLabel();
        jToolBar1 = new JToolBar();
        btnNovo = new JButton();
        jSeparator8 = new JToolBar.Separator();
        btnEditar = new JButton();
        jSeparator1 = new JToolBar.Separator();
        btnAtualizar = new JButton();
        jSeparator6 = new JToolBar.Separator();
        btnExcluir = new JButton();
        jSeparator3 = new JToolBar.Separator();
        btnImportar = new JButton();
        jLabel11 = new JLabel();
        cmbLimitPorPagina = new JComboBox<>();
        jLabel13 = new JLabel();
        cmbStatus = new JComboBox<>();
        pnlAuditTrail = new JPanel();
        pnlAuditoriaGrupos = new JPanel();
        jPanel6 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblAuditoria = new JTable();
        txtPesquisarAuditoria = new JTextField();
        jLabel5 = new JLabel();
        jLabel12 = new JLabel();
        cmbLimitPorPaginaAuditoria = new JComboBox<>();

        // Closing this window ends the whole JVM, not just the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jPanel5.setBorder(BorderFactory.createTitledBorder("Lotes"));

        // readLoteProdutoAcabado later hands this table to TableSorter.RowSorter on every reload,
        // so the sorter set here is only the starting state.
        tblLoteProdutoAcabado.setAutoCreateRowSorter(true);
        // The 13 column positions are a contract: readLoteProdutoAcabado fills them in this order,
        // and atualizar and deletar read the lot id from index 1, so reordering columns means
        // changing all three.
        tblLoteProdutoAcabado.setModel(new DefaultTableModel(
                new Object[][]{

                },
                new String[]{
                    "Status", "Lote_Id", "Lote SA", "Lote PA", "Cod_Material", "Material", "Data Entrada", "Qtd Estoque", "Status SAP", "Tempo Estimado", "Tempo Real", "Observações", "Version"
                }
        ) {
            // Column classes pick the renderer: index 0 is Boolean and shows a checkbox, while
            // index 6 is Object so it can hold either a date or the text "X" and is drawn by the
            // renderer registered for Object.class.
            Class[] types = new Class[]{
                Boolean.class, Integer.class, String.class, String.class, Integer.class, String.class, Object.class, Double.class, String.class, String.class, String.class, String.class, Integer.class
            };
            // With no editable cells, a double-click never starts a cell editor and reaches the
            // mouse listener, which opens the edit dialog instead.
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            // Answers by column index straight from the types array; any index outside 0 to 12
            // would throw.
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Columns keep their set widths, and the scroll pane shows a horizontal bar instead of
        // squeezing them.
        tblLoteProdutoAcabado.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblLoteProdutoAcabado.setSurrendersFocusOnKeystroke(true);
        // Only the click count is checked here; selection has already moved to the clicked row by
        // the time mouseClicked fires.
        tblLoteProdutoAcabado.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblLoteProdutoAcabadoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblLoteProdutoAcabado);
        // The model above always has 13 columns, so this block always runs; equal min, preferred
        // and max widths pin a column to one size.
        if (tblLoteProdutoAcabado.getColumnModel().getColumnCount() > 0) {
            tblLoteProdutoAcabado.getColumnModel().getColumn(0).setMinWidth(50);
            tblLoteProdutoAcabado.getColumnModel().getColumn(0).setPreferredWidth(50);
            tblLoteProdutoAcabado.getColumnModel().getColumn(0).setMaxWidth(50);
            tblLoteProdutoAcabado.getColumnModel().getColumn(1).setMinWidth(80);
            tblLoteProdutoAcabado.getColumnModel().getColumn(1).setPreferredWidth(80);
            tblLoteProdutoAcabado.getColumnModel().getColumn(1).setMaxWidth(80);
            tblLoteProdutoAcabado.getColumnModel().getColumn(2).setMinWidth(100);
            tblLoteProdutoAcabado.getColumnModel().getColumn(2).setPreferredWidth(100);
            tblLoteProdutoAcabado.getColumnModel().getColumn(2).setMaxWidth(100);
            tblLoteProdutoAcabado.getColumnModel().getColumn(3).setMinWidth(100);
            tblLoteProdutoAcabado.getColumnModel().getColumn(3).setPreferredWidth(100);
            tblLoteProdutoAcabado.getColumnModel().getColumn(3).setMaxWidth(100);
            tblLoteProdutoAcabado.getColumnModel().getColumn(4).setMinWidth(100);
            tblLoteProdutoAcabado.getColumnModel().getColumn(4).setPreferredWidth(100);
            tblLoteProdutoAcabado.getColumnModel().getColumn(4).setMaxWidth(100);
            // TableColumn clamps the preferred width into the min and max range, so the 300 asked
            // for here ends up as 400, the minimum.
            tblLoteProdutoAcabado.getColumnModel().getColumn(5).setMinWidth(400);
            tblLoteProdutoAcabado.getColumnModel().getColumn(5).setPreferredWidth(300);
            tblLoteProdutoAcabado.getColumnModel().getColumn(6).setMinWidth(150);
            tblLoteProdutoAcabado.getColumnModel().getColumn(6).setPreferredWidth(150);
            tblLoteProdutoAcabado.getColumnModel().getColumn(6).setMaxWidth(150);
            tblLoteProdutoAcabado.getColumnModel().getColumn(7).setMinWidth(100);
            tblLoteProdutoAcabado.getColumnModel().getColumn(7).setPreferredWidth(100);
            tblLoteProdutoAcabado.getColumnModel().getColumn(7).setMaxWidth(100);
            tblLoteProdutoAcabado.getColumnModel().getColumn(8).setMinWidth(300);
            tblLoteProdutoAcabado.getColumnModel().getColumn(8).setPreferredWidth(300);
            tblLoteProdutoAcabado.getColumnModel().getColumn(8).setMaxWidth(300);
            tblLoteProdutoAcabado.getColumnModel().getColumn(9).setMinWidth(120);
            tblLoteProdutoAcabado.getColumnModel().getColumn(9).setPreferredWidth(120);
            tblLoteProdutoAcabado.getColumnModel().getColumn(9).setMaxWidth(120);
            tblLoteProdutoAcabado.getColumnModel().getColumn(10).setMinWidth(120);
            tblLoteProdutoAcabado.getColumnModel().getColumn(10).setPreferredWidth(120);
            tblLoteProdutoAcabado.getColumnModel().getColumn(10).setMaxWidth(120);
            // Columns 5 and 11 have no maximum, so with auto resize off they are the ones a user
            // can stretch, and the scroll pane grows horizontally.
            tblLoteProdutoAcabado.getColumnModel().getColumn(11).setPreferredWidth(500);
            tblLoteProdutoAcabado.getColumnModel().getColumn(12).setMinWidth(80);
            tblLoteProdutoAcabado.getColumnModel().getColumn(12).setPreferredWidth(80);
            tblLoteProdutoAcabado.getColumnModel().getColumn(12).setMaxWidth(80);
        }

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 963, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
        );

        // Filtering runs again after each released key, so the table follows the current text as
        // it is typed or deleted.
        txtPesquisarLotes.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                txtPesquisarLotesKeyReleased(evt);
            }
        });

        jLabel4.setText("Pesquisar:");

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // getResource resolves from the classpath root; if an icon is missing, the ImageIcon
        // constructor gets null and initComponents fails.
        btnNovo.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_add.png"))); // NOI18N
        btnNovo.setText("Novo");
        btnNovo.setFocusable(false);
        btnNovo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNovo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNovo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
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
        btnEditar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEditar);
        jToolBar1.add(jSeparator1);

        btnAtualizar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_atualizar.png")));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setFocusable(false);
        btnAtualizar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAtualizar.setPreferredSize(new Dimension(60, 60));
        btnAtualizar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAtualizar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAtualizar);
        jToolBar1.add(jSeparator6);

        btnExcluir.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_close.png")));
        btnExcluir.setText("Excluir");
        btnExcluir.setFocusable(false);
        btnExcluir.setHorizontalTextPosition(SwingConstants.CENTER);
        btnExcluir.setPreferredSize(new Dimension(60, 60));
        btnExcluir.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnExcluir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExcluirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnExcluir);
        jToolBar1.add(jSeparator3);

        btnImportar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_import_32.png"))); // NOI18N
        btnImportar.setText("Importar");
        btnImportar.setFocusable(false);
        btnImportar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnImportar.setPreferredSize(new Dimension(60, 60));
        btnImportar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnImportar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnImportarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnImportar);

        jLabel11.setText("Visualizar:");

        // A selection change fires actionPerformed, which reloads the lot table with the new
        // limit; for example picking "10000" lets the DAO return up to 10000 lots.
        cmbLimitPorPagina.setModel(new DefaultComboBoxModel<>(new String[]{"1000", "10000", "100000", "1000000", "10000000"}));
        cmbLimitPorPagina.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbLimitPorPaginaActionPerformed(evt);
            }
        });

        jLabel13.setText("Status:");

        // Each change of the selected status reloads the lot table through
        // cmbStatusItemStateChanged.
        cmbStatus.setModel(new DefaultComboBoxModel<>(new String[]{"Todos", "Analisando", "Amostrado", "Controle de Qualidade", "Entrada de Mercadoria", "Liberado"}));
        cmbStatus.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbStatusItemStateChanged(evt);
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
                                        .addComponent(txtPesquisarLotes)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel13)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cmbStatus, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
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
                                        .addComponent(jLabel11)
                                        .addComponent(cmbStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel13))
                                .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(txtPesquisarLotes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel4)))
                        .addGap(12, 12, 12)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
        );

        // The lot tab is added first, so it is the tab shown when the window opens.
        jTabbedPane1.addTab("Lotes Produto Acabado", pnlMetodologia);

        jPanel6.setBorder(BorderFactory.createTitledBorder("Auditoria"));

        // The 17 columns match, in order, the row array built in carregarAuditoria; the table
        // starts empty and stays so until the audit limit box is changed.
        tblAuditoria.setModel(new DefaultTableModel(
                new Object[][]{

                },
                new String[]{
                    "Lote_ID", "Versão", "MOD", "Lote", "Lote_MOD", "Material_ID", "Material_MOD", "Metodo1_ID", "Metodo1_MOD", "Metodo2_ID", "Metodo2_MOD", "Metodo3_ID", "Metodo3_MOD", "Computador / AD_User ", "Usuario", "Data Modificação", "Motivo"
                }
        ) {
            // Method id columns 7, 9 and 11 are Object, so they can hold null when a lot has no
            // linked method; the _MOD columns 8, 10 and 12 get text in practice.
            Class[] types = new Class[]{
                Integer.class, Integer.class, String.class, String.class, String.class, String.class, String.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, String.class, String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jScrollPane2.setViewportView(tblAuditoria);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 953, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
        );

        txtPesquisarAuditoria.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                txtPesquisarAuditoriaKeyReleased(evt);
            }
        });

        jLabel5.setText("Pesquisar:");

        jLabel12.setText("Visualizar:");

        // This listener is the only caller of carregarAuditoria, so the audit data loads when the
        // user picks a limit here.
        cmbLimitPorPaginaAuditoria.setModel(new DefaultComboBoxModel<>(new String[]{"1000", "10000", "100000", "1000000", "10000000"}));
        cmbLimitPorPaginaAuditoria.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbLimitPorPaginaAuditoriaActionPerformed(evt);
            }
        });

        GroupLayout pnlAuditoriaGruposLayout = new GroupLayout(pnlAuditoriaGrupos);
        pnlAuditoriaGrupos.setLayout(pnlAuditoriaGruposLayout);
        pnlAuditoriaGruposLayout.setHorizontalGroup(
                pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, pnlAuditoriaGruposLayout.createSequentialGroup()
                        .addGroup(pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(pnlAuditoriaGruposLayout.createSequentialGroup()
                                        .addGap(18, 18, 18)
                                        .addComponent(jLabel5)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(txtPesquisarAuditoria)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel12)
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
                                        .addComponent(jLabel12))
                                .addGroup(pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(txtPesquisarAuditoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel5)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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

        // The audit panel is the second tab; nothing loads when the user switches to it.
        jTabbedPane1.addTab("Audit Trail", pnlAuditTrail);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jTabbedPane1, GroupLayout.Alignment.TRAILING)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jTabbedPane1, GroupLayout.Alignment.TRAILING)
        );

        // pack sizes the window to its preferred layout; Frames.setUpFrame runs afterwards in the
        // constructor.
        pack();
    }

    /**
     * Single clicks only select a row; a double-click opens the edit dialog for the lot in the
     * selected row.
     */
    private void tblLoteProdutoAcabadoMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            atualizar();
        }
    }

    /**
     * The -1 check keeps atualizar from reading a row when nothing is selected.
     */
    private void btnEditarActionPerformed(ActionEvent evt) {
        if (tblLoteProdutoAcabado.getSelectedRow() != -1) {
            atualizar();
        }
    }

    /**
     * Reloads with the current filters, picking up changes made elsewhere.
     */
    private void btnAtualizarActionPerformed(ActionEvent evt) {
        readLoteProdutoAcabado();
    }

    /**
     * Opens the dialog with no lot, which is the add path.
     */
    private void btnNovoActionPerformed(ActionEvent evt) {
        abrir();
    }

    /**
     * Delete runs only with a selected row; deletar then asks for permission, confirmation and
     * password.
     */
    private void btnExcluirActionPerformed(ActionEvent evt) {
        if (tblLoteProdutoAcabado.getSelectedRow() != -1) {
            deletar();
        }
    }

    /**
     * Import runs the file chooser and spreadsheet scan in carregarLotes on the event thread.
     */
    private void btnImportarActionPerformed(ActionEvent evt) {
        carregarLotes();
    }

    /**
     * A new limit reloads the whole lot table.
     */
    private void cmbLimitPorPaginaActionPerformed(ActionEvent evt) {
        readLoteProdutoAcabado();
    }

    /**
     * Each status change reloads the lot table with the new filter value.
     */
    private void cmbStatusItemStateChanged(ItemEvent evt) {
        readLoteProdutoAcabado();
    }

    /**
     * Hands the lot table and the search field to TableSorter.TableSorter, which applies the
     * current text to that table.
     */
    private void txtPesquisarLotesKeyReleased(KeyEvent evt) {
        TableSorter.TableSorter(tblLoteProdutoAcabado, txtPesquisarLotes);
    }

    private void txtPesquisarAuditoriaKeyReleased(KeyEvent evt) {
        TableSorter.TableSorter(tblAuditoria, txtPesquisarAuditoria);
    }

    /**
     * The limit value is read again inside carregarAuditoria, so the event itself is not needed.
     */
    private void cmbLimitPorPaginaAuditoriaActionPerformed(ActionEvent evt) {
        carregarAuditoria();
    }

    /**
     * Standalone entry point: it tries the Nimbus look and feel, keeps the default look if Nimbus
     * is missing, and logs any failure while setting it.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FrmLoteProdutoAcabado.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The window is created on the event dispatch thread, where all Swing construction and
        // updates belong.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new FrmLoteProdutoAcabado().setVisible(true);
            }
        });
    }

    /**
     *
     * Preenche os dados na tabela
     *
     */
    public final void readLoteProdutoAcabado() {
        // The method is final, so the call from the constructor cannot reach a subclass override;
        // the wait cursor shown here is reset at the end because every exception is caught inside.
        setCursor(Cursor.getPredefinedCursor(WAIT_CURSOR));
        DefaultTableModel model = (DefaultTableModel) tblLoteProdutoAcabado.getModel();
        LoteProdutoAcabadoDAO loteDAO = new LoteProdutoAcabadoDAO();
        // Removing all rows first means repeated calls replace the list instead of adding
        // duplicates.
        model.setNumRows(0);
        // Column indexes 5, 9 and 11 (Material, Tempo Estimado and Observações) are handed to
        // TableSorter.RowSorter together with a null third argument.
        int[] colunas = {5, 9, 11};

        TableSorter.RowSorter(tblLoteProdutoAcabado, colunas, null);
        // Registering the renderer for Object.class makes it draw every column without a more
        // specific default, including the entry-date column 6.
        tblLoteProdutoAcabado.setDefaultRenderer(Object.class, new DateCellRenderer());
        // The map holds one key, "status", with the selected combo text, for example "Liberado".
        Map<String, String> where = new HashMap<>();
        where.put("status", cmbStatus.getSelectedItem().toString());

        // The combo text becomes the row limit, for example "100000" gives 100000.
        Integer max = Integer.parseInt(cmbLimitPorPagina.getSelectedItem().toString());
        try {
            // Each lot adds one row: column 0 is true when a method is linked, column 6 shows "X"
            // when there is no entry date, and column 8 joins the status date and status text,
            // such as "<date> - Liberado". An exception stops the loop but leaves the rows already
            // added.
            for (LoteProdutoAcabado lote : loteDAO.findListLoteProdutoAcabado(max, where)) {
                model.addRow(new Object[]{
                    /*  0 */lote.getMetodologia() != null,
                    /* 1 */ lote.getId(),
                    /* 2 */ lote.getLoteSa(),
                    /* 3 */ lote.getLotePa(),
                    /* 4 */ lote.getMaterial().getCodMaterial(),
                    /* 5 */ lote.getMaterial().getMaterial(),
                    /* 6 */ lote.getLoteInfo().getDataEntrada() == null ? "X" : lote.getLoteInfo().getDataEntrada(),
                    /* 7 */ lote.getLoteInfo().getQtdEstoque(),
                    /* 8 */ DataHora.getStringDateTime(lote.getLoteInfo().getDataStatus()) + " - " + lote.getLoteInfo().getStatus(),
                    /* 9 */ lote.getLoteInfo().getTempoEstimadoLiberacao(),
                    /* 10 */lote.getLoteInfo().getTempoRealLiberacao(),
                    /* 11 */lote.getLoteInfo().getObsCq(),
                    /* 12 */lote.getVersion()});
            }
        } catch (Exception e) {
            // A null parent centres the dialog on screen; the message shows the exception's
            // toString.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
        // Reached on success and after the catch, so the cursor always returns to normal.
        setCursor(Cursor.getPredefinedCursor(DEFAULT_CURSOR));
    }

    /**
     *
     * Abre tela de Incluir
     *
     */
    private void abrir() {
        // The dialog is built with a null owner, true and no lot, which is the add path; the later
        // edit path passes the lot as a third argument.
        try {
            new FrmLoteProdutoAcabadoConfig(null, true).setVisible(true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        } finally {
            // The table reloads in finally, whether the dialog closed normally or threw.
            readLoteProdutoAcabado();
        }
    }

    /**
     *
     *
     * Deleta dados do sistema
     *
     *
     */
    private void deletar() {
        // Permission comes first; without it the method returns without asking anything or
        // reloading the table.
        if (AcessoSistema.deletarDados(ACESSO)) {
            LoteProdutoAcabadoDAO loteDAO = new LoteProdutoAcabadoDAO();
            Senha senha = new Senha();
            try {
                // Answering No or closing the dialog skips the removal, but the finally block
                // still reloads the table.
                int dialogResult = JOptionPane.showConfirmDialog(null, "Realmente deseja Excluir esse registro?", "Aviso", JOptionPane.YES_NO_OPTION);
                if (dialogResult == JOptionPane.YES_OPTION) {
                    // Senha.Salvar acts as a gate: only a true result lets the removal go ahead.
                    if (senha.Salvar()) {
                        // JTable.getValueAt takes view indices and maps them to the model, so the
                        // id is correct even when the table is sorted or filtered.
                        LoteProdutoAcabado lote = loteDAO.findById(LoteProdutoAcabado.class,
                                ((Long) tblLoteProdutoAcabado.getValueAt(tblLoteProdutoAcabado.getSelectedRow(), 1)));
                        // Removal goes by the id of the entity just loaded, and any error from the
                        // lookup or the removal lands in the catch below.
                        loteDAO.remover(LoteProdutoAcabado.class, lote.getId());
                    }
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao excuir o dado: " + e.getMessage(), "Erro ao Excluir", JOptionPane.ERROR_MESSAGE);
            } finally {
                // The reload in finally also brings the table back into line after a failed
                // removal.
                readLoteProdutoAcabado();
            }
        }
    }

    /**
     *
     * Abre tela de Editar
     *
     */
    private void atualizar() {
        // Mirrors deletar: without edit permission nothing happens and the table is not reloaded.
        if (AcessoSistema.editarDados(ACESSO)) {
            LoteProdutoAcabadoDAO loteDAO = new LoteProdutoAcabadoDAO();
            try {
                // The wait cursor covers the lookup; if anything throws, the reset in the next
                // lines is skipped, but the reload in finally resets the cursor anyway.
                setCursor(Cursor.getPredefinedCursor(WAIT_CURSOR));
                // The selected view row is mapped to the model by getValueAt, and column 1 holds
                // the lot id.
                LoteProdutoAcabado lote = loteDAO.findById(LoteProdutoAcabado.class,
                        ((Long) tblLoteProdutoAcabado.getValueAt(tblLoteProdutoAcabado.getSelectedRow(), 1)));
                // Passing the loaded lot as third argument opens the dialog on that lot instead of
                // a blank one.
                new FrmLoteProdutoAcabadoConfig(null, true, lote).setVisible(true);
                setCursor(Cursor.getPredefinedCursor(DEFAULT_CURSOR));
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
            } finally {
                // Reloading in finally shows the edited values, or the unchanged list after an
                // error.
                readLoteProdutoAcabado();
            }
        }
    }

    /**
     * Lets the user pick an Excel file, builds one lot for each data row of its first sheet whose
     * material code is found, and after a password check saves every lot with a fresh info record.
     */
    private void carregarLotes() {
        // This JFrame is never shown; it only serves as the parent of the chooser and is disposed
        // once the chooser closes.
        JFrame parentFrame = new JFrame();
        // The filter shows only .xls and .xlsx files in the chooser, though the user can still
        // type another name.
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle("Selecionar arquivo");
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        fileChooser.setFileFilter(new FileNameExtensionFilter("Excel(*.xls;*.xlsx)", "xls", "xlsx"));

        // Only the Open button returns APPROVE_OPTION; Cancel or closing the chooser skips the
        // import and just resets the cursor.
        int userSelection = fileChooser.showOpenDialog(parentFrame);
        parentFrame.dispose();

        // The wait cursor is set only here, after a file was chosen.
        if (userSelection == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            setCursor(Cursor.getPredefinedCursor(WAIT_CURSOR));
            // try-with-resources closes the input stream however the block ends.
            try (FileInputStream excelFile = new FileInputStream(new File(file.getAbsolutePath()))) {
                Workbook workbook = null;
                // The extension picks the POI reader: ".xls" or ".XLS" goes to HSSFWorkbook for
                // the binary format, ".xlsx" or ".XLSX" to XSSFWorkbook for the XML format.
                if (file.getName().endsWith(".xls") || file.getName().endsWith(".XLS")) {
                    workbook = new HSSFWorkbook(excelFile);
                } else if (file.getName().endsWith(".xlsx") || file.getName().endsWith(".XLSX")) {
                    workbook = new XSSFWorkbook(excelFile);
                }

                // Only the first sheet is read; any other sheets are ignored.
                Sheet datatypeSheet = workbook.getSheetAt(0);
                Iterator<Row> iterator = datatypeSheet.iterator();
                // This flag lives outside the row loop, so once the header text is found every
                // later row is read as data.
                Boolean procurandoCabecalho = true;

                ArrayList<Material> lstMaterial = new ArrayList<>();
                ArrayList<LoteProdutoAcabado> lstLotePA = new ArrayList<>();

                // Linhas anteriores ao cabeçalho "RESUMO DE MATERIAL EM QUARENTENA" são ignoradas
                linhas:
                while (iterator.hasNext()) {

                    // Rows come in sheet order, and POI skips rows that were never created in the
                    // file.
                    Row currentRow = iterator.next();
                    Iterator<Cell> cellIterator = currentRow.iterator();
                    // A fresh lot for each row; it is kept only if the row loop reaches the
                    // material check below without a continue or break.
                    LoteProdutoAcabado lote = new LoteProdutoAcabado();

                    while (cellIterator.hasNext()) {

                        Cell currentCell = cellIterator.next();

                        // String cells drive the row state: they can skip a row or stop the import
                        // before any field is read from them.
                        if (currentCell.getCellTypeEnum() == CellType.STRING) {
                            if (procurandoCabecalho) {
                                // While searching, any string cell ends the row at once, including
                                // the header row itself, so data starts on the next row.
                                if (currentCell.getStringCellValue().contains("RESUMO DE MATERIAL EM QUARENTENA")) {
                                    procurandoCabecalho = false;
                                }
                                // Numeric cells before the first string cell of a pre-header row
                                // are ignored, because the field reading below only runs after the
                                // header is found.
                                continue linhas;
                            } else if (!procurandoCabecalho) {
                                // After the header, a string cell containing one of these section
                                // or title words discards the whole row, even if earlier cells
                                // already set a material on the lot; a column-30 lot text
                                // containing "Material" would be skipped too.
                                if (currentCell.getStringCellValue().contains("RESUMO")
                                        || currentCell.getStringCellValue().contains("TOTAL")
                                        || currentCell.getStringCellValue().contains("CONTROLE DE QUALIDADE")
                                        || currentCell.getStringCellValue().contains("EM AVALIAÇÃO")
                                        || currentCell.getStringCellValue().contains("ENTRADA DE MERCADORIA")
                                        || currentCell.getStringCellValue().contains("GARANTIA DA QUALIDADE")
                                        || currentCell.getStringCellValue().contains("PRODUÇÃO - PROCESSO")
                                        || currentCell.getStringCellValue().contains("Material")) {
                                    continue linhas;
                                } else if (currentCell.getStringCellValue().contains("LOTES BLOQUEADOS")) {
                                    // "LOTES BLOQUEADOS" ends the scan; rows below it are never
                                    // read, and lots collected so far are still saved.
                                    break linhas;
                                }
                            }
                        }

                        // Field reading uses POI's zero-based column indexes: 1 is column B, 4 is
                        // column E and 30 is column AE.
                        if (!procurandoCabecalho) {
                            // Numeric values are cast to int, so 12345.0 becomes the material code
                            // 12345 and fractions are dropped.
                            if (currentCell.getCellTypeEnum() == CellType.NUMERIC) {
                                switch (currentCell.getColumnIndex()) {
                                    case 1:
                                        // A new MaterialDAO lookup runs for each material cell; an
                                        // unknown code leaves the lot without a material, so the
                                        // row is not kept.
                                        Material material = new MaterialDAO().findMaterialByCodMaterial((int) currentCell.getNumericCellValue());
                                        if (material != null) {
                                            lote.setMaterial(material);
                                            System.out.println("Material = " + lote.getMaterial().getCodMaterial());
                                            lstMaterial.add(material);
                                        }
                                        break;

                                    case 4:
                                        // Lot SA is stored only when above 1; for example 987654.0
                                        // becomes the text "987654", while 0 or 1 leave it unset.
                                        if ((int) currentCell.getNumericCellValue() > 1) {
                                            lote.setLoteSa(String.valueOf((int) currentCell.getNumericCellValue()));
                                            System.out.println("Lote SA = " + lote.getLoteSa());
                                        }
                                        break;

                                }
                            } else if (currentCell.getCellTypeEnum() == CellType.STRING) {
                                switch (currentCell.getColumnIndex()) {
                                    case 30:
                                        // Column AE text becomes the lot PA; an empty string
                                        // leaves it unset.
                                        if (!currentCell.getStringCellValue().isEmpty()) {
                                            lote.setLotePa(currentCell.getStringCellValue());
                                            System.out.println("Lote PA = " + lote.getLotePa());
                                        }
                                        break;
                                }
                            }
                            // Printed after each data cell, so a row prints this line once per
                            // cell it has.
                            System.out.println(lote.getLoteSa() + "*********************" + lote.getLotePa());
                        }
                    }
                    // The material is the only requirement for keeping a lot; a lot with no SA or
                    // PA is still added.
                    if (lote.getMaterial() != null) {
                        System.out.println("@@@@@@@@@@@@@@@@@@Material = " + lote.getMaterial().getCodMaterial());
                        lstLotePA.add(lote);
                    }
                }
                // Short-circuit order means the password is asked only when at least one lot was
                // found; a false answer saves nothing.
                if (!lstLotePA.isEmpty() && new Senha().Salvar()) {
                    for (LoteProdutoAcabado lotePa : lstLotePA) {
                        // Each lot gets its own info record whose creation time and entry date are
                        // the same instant, and both lot and info start at version 0.
                        LoteProdutoAcabadoInfo info = new LoteProdutoAcabadoInfo();
                        info.setCreated(new Date());
                        info.setDataEntrada(info.getCreated());
                        info.setVersion(0);
                        lotePa.setVersion(0);
                        // Every lot is saved in its own DAO call, so an exception partway through
                        // leaves earlier lots saved and skips the rest.
                        new LoteProdutoAcabadoDAO().salvar(lotePa, info);
                    }
                }
                // The workbook is closed only when all steps above succeed.
                workbook.close();
            } catch (FileNotFoundException e) {
                JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
            } catch (TransactionRequiredException e) {
                JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
            }
            // Runs after any approved file, success or error, so the table shows whatever was
            // saved.
            readLoteProdutoAcabado();
        }
        // Also reached when the chooser is cancelled, where the cursor was never changed.
        setCursor(Cursor.getPredefinedCursor(DEFAULT_CURSOR));
    }

    /**
     * Fills the audit table with up to the selected number of records from readAuditoria, one row
     * for each record, decoded into readable text.
     */
    private void carregarAuditoria() {
        DefaultTableModel model = (DefaultTableModel) tblAuditoria.getModel();
        LoteProdutoAcabadoDAO loteDAO = new LoteProdutoAcabadoDAO();
        // The limit text is parsed the same way as for lots, for example "1000" gives 1000.
        Integer max = Integer.parseInt(cmbLimitPorPaginaAuditoria.getSelectedItem().toString());
        // The audit rows are cleared first, so each limit change replaces the table's contents.
        model.setNumRows(0);
        try {
            // MOD 0 shows "Criado", 1 shows "Modificado" and any other value "Removido"; each _MOD
            // flag becomes "Alterado" or "Não Alterado"; a missing method shows null; column 13
            // joins computer and user as "computer / user".
            for (LoteProdutoAcabado lote : loteDAO.readAuditoria(max)) {
                model.addRow(new Object[]{
                    /*  0 */lote.getId(),
                    /*  1 */lote.getVersion(),
                    /*  2 */lote.getAudit().getMOD() == 0 ? "Criado" : (lote.getAudit().getMOD() == 1 ? "Modificado" : "Removido"),
                    /*  3 */lote.getLotePa(),
                    /*  4 */!lote.getLote_MOD() ? "Não Alterado" : "Alterado",
                    /*  5 */lote.getMaterial().getId(),
                    /*  6 */!lote.getMaterial_MOD() ? "Não Alterado" : "Alterado",
                    /*  7 */lote.getMetodologia() == null ? null : lote.getMetodologia().getId(),
                    /*  8 */!lote.getMetodologia_MOD() ? "Não Alterado" : "Alterado",
                    /*  9 */lote.getMetodologia2() == null ? null : lote.getMetodologia2().getId(),
                    /* 10 */!lote.getMetodologia2_MOD() ? "Não Alterado" : "Alterado",
                    /* 11 */lote.getMetodologia3() == null ? null : lote.getMetodologia3().getId(),
                    /* 12 */!lote.getMetodologia3_MOD() ? "Não Alterado" : "Alterado",
                    /* 13 */lote.getAudit().getComputador() + " / " + lote.getAudit().getUserComputador(),
                    /* 14 */lote.getAudit().getUltimaModificacaoPor(),
                    /* 15 */DataHora.getStringDateTime(lote.getAudit().getUltimaModificacao()),
                    /* 16 */lote.getAudit().getMotivo()
                });
            }
        } catch (Exception e) {
        }
    }
}

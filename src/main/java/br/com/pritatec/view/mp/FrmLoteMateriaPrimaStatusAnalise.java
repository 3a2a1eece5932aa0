/*
 * Shows raw-material lots in one table and lets the user review and edit the analysis-status rows
 * of one lot in a second table, then write those rows back through the DAOs. The constructor
 * builds the widgets, fills the lot list with readLoteMateriaPrima and fills the bulk-status combo
 * with carregarStatus. It then enables the editing controls only when AcessoSistema.editarDados
 * allows it. A double-click on a lot runs readStatus, which installs the cell editors, rebuilds
 * categoryMapAnaliseStatus and loads that lot's rows. Edits stay in the table model until Salvar
 * runs atualizar, which needs the map that readStatus filled to turn status names back into ids.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.dao.AnaliseStatusDAO;
import br.com.pritatec.dao.LoteMateriaPrimaDAO;
import br.com.pritatec.dao.LoteMateriaPrimaStatusDAO;
import br.com.pritatec.model.AnaliseStatus;
import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.LoteMateriaPrimaStatus;
import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.ComboBox;
import br.com.pritatec.util.DataHora;
import br.com.pritatec.util.DateCellRenderer;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.GridlineCellRendererStatus;
import br.com.pritatec.util.Senha;
import br.com.pritatec.util.TableSorter;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.MaskFormatter;

public class FrmLoteMateriaPrimaStatusAnalise extends JFrame {

    /**
     * Maps each status id to its status name. readStatus rebuilds it each time a lot is opened,
     * and atualizar reads it to find the id for the name left in a row's Status cell. It stays
     * empty until the first double-click on a lot.
     */
    private final TreeMap<Long, String> categoryMapAnaliseStatus = new TreeMap<>();

    /**
     * Access level computed once per frame and passed by the constructor to
     * AcessoSistema.editarDados. Field initializers run before the constructor body, so this call
     * receives the frame before initComponents has built any widget.
     */
    private String ACESSO = new AcessoSistema().getAcessoSistema(this);
    
    private JButton btnAlterarStatus;
    private JButton btnAtualizar;
    /**
     * Static, so each new instance reassigns it in initComponents, and it refers to the button of
     * the most recently built frame.
     */
    public static JButton btnSalvar;
    private JComboBox<String> cmbLimitPorPagina;
    private JComboBox cmbStatus;
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane5;
    private JToolBar jToolBar1;
    private JLabel lblLote;
    private JLabel lblProduto;
    private JPanel pnlMetodologia;
    private JPanel pnlStatusLote;
    private JTable tblAnaliseStatus;
    private JTable tblLoteMateriaPrima;
    private JTextField txtPesquisarAnalise;
    private JTextField txtPesquisarLotes;


    /**
     * The order matters here: initComponents must create the widgets before limparCampos,
     * readLoteMateriaPrima and carregarStatus touch them.
     */
    public FrmLoteMateriaPrimaStatusAnalise() {
        initComponents();
        Frames.setUpFrame(this, "Lote Matéria-Prima / Status da Análise", false);
        limparCampos();
        readLoteMateriaPrima();
        carregarStatus();
        // Only Salvar, the bulk-status button and its combo are gated. The lot list, the search
        // fields, Atualizar and the editable cells of the status table are not affected by this
        // check.
        btnSalvar.setEnabled(AcessoSistema.editarDados(ACESSO));
        btnAlterarStatus.setEnabled(AcessoSistema.editarDados(ACESSO));
        cmbStatus.setEnabled(AcessoSistema.editarDados(ACESSO));
    }

    /**
     * Builds both tables with fixed column layouts, wires each listener to its handler method and
     * nests the panels with GroupLayout. It loads no data itself.
     */
    private void initComponents() {

        pnlMetodologia = new JPanel();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblLoteMateriaPrima = new JTable();
        jLabel4 = new JLabel();
        txtPesquisarLotes = new JTextField();
        jLabel11 = new JLabel();
        cmbLimitPorPagina = new JComboBox<>();
        jToolBar1 = new JToolBar();
        btnAtualizar = new JButton();
        pnlStatusLote = new JPanel();
        jLabel5 = new JLabel();
        txtPesquisarAnalise = new JTextField();
        btnSalvar = new JButton();
        jScrollPane5 = new JScrollPane();
        tblAnaliseStatus = new JTable();
        cmbStatus = new JComboBox<>();
        btnAlterarStatus = new JButton();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        lblLote = new JLabel();
        jLabel3 = new JLabel();
        lblProduto = new JLabel();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        jPanel5.setBorder(BorderFactory.createTitledBorder("Lotes"));

        // The auto-created row sorter lets the user sort lots by clicking a header.
        // JTable.getValueAt takes view row indices, so readStatus still reads the clicked row
        // correctly after sorting.
        tblLoteMateriaPrima.setAutoCreateRowSorter(true);
        tblLoteMateriaPrima.setModel(new DefaultTableModel(
                new Object[][]{

                },
                new String[]{
                    "Lote_Id", "Lote", "Material", "Data"
                }
        ) {
            // getColumnClass only guides rendering and sorting. DefaultTableModel stores each
            // object as it was added, so the Long cast in readStatus depends on what lote.getId()
            // returns, not on this Integer entry.
            Class[] types = new Class[]{
                Integer.class, String.class, String.class, Object.class
            };
            // All four columns are read-only, so a double-click never opens a cell editor and
            // reaches tblLoteMateriaPrimaMouseClicked as a plain selection.
            boolean[] canEdit = new boolean[]{
                false, false, false, false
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
        tblLoteMateriaPrima.setSurrendersFocusOnKeystroke(true);
        tblLoteMateriaPrima.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblLoteMateriaPrimaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblLoteMateriaPrima);
        // Column 0 (the id) and column 3 (Data) are collapsed to zero width, which keeps them in
        // the model for lookups and sorting while hiding them. The Lote column is pinned at 90
        // pixels.
        if (tblLoteMateriaPrima.getColumnModel().getColumnCount() > 0) {
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setMinWidth(0);
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setPreferredWidth(0);
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setMaxWidth(0);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setMinWidth(90);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setPreferredWidth(90);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setMaxWidth(90);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setMinWidth(0);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setPreferredWidth(0);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setMaxWidth(0);
        }

        jLabel4.setText("Pesquisar:");

        txtPesquisarLotes.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                txtPesquisarLotesKeyReleased(evt);
            }
        });

        jLabel11.setText("Visualizar:");

        // Each entry is the row limit passed to findListLoteMateriaPrima. readLoteMateriaPrima
        // parses the chosen text with Integer.parseInt, and the largest entry, 10000000, still
        // fits in an int.
        cmbLimitPorPagina.setModel(new DefaultComboBoxModel<>(new String[]{"1000", "10000", "100000", "1000000", "10000000"}));
        cmbLimitPorPagina.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbLimitPorPaginaActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtPesquisarLotes, GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel11)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmbLimitPorPagina, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cmbLimitPorPagina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel11))
                    .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(txtPesquisarLotes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1)
                .addContainerGap())
        );

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        btnAtualizar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_atualizar.png"))); // NOI18N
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

        pnlStatusLote.setBorder(BorderFactory.createTitledBorder("Status do Lote"));

        jLabel5.setText("Pesquisar:");

        txtPesquisarAnalise.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                txtPesquisarAnaliseKeyReleased(evt);
            }
        });

        btnSalvar.setText("Salvar");
        btnSalvar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        // Model columns 0 to 8 hold, in this order: the status row id, analysis description,
        // sector abbreviation, status name, status time, checked flag, checked time, remarks and
        // forecast time. readStatus fills them in this order, and atualizar reads columns 0, 3, 5,
        // 7 and 8 back by index.
        tblAnaliseStatus.setModel(new DefaultTableModel(
                new Object[][]{

                },
                new String[]{
                    "Analise_Id", "Descrição da Análise ", "Setor", "Status", "Data/Hora", "1° Check", "Data/Hora", "Obs", "Data/Hora Previsão"
                }
        ) {
            // Column 5 is declared Boolean, so JTable's default renderer draws it as a checkbox.
            // readStatus installs a matching JCheckBox editor on it.
            Class[] types = new Class[]{
                String.class, String.class, String.class, String.class, Object.class, Boolean.class, Object.class, String.class, Object.class
            };
            // Only Status (3), 1° Check (5), Obs (7) and the forecast (8) are editable. These,
            // plus the hidden id, are the columns atualizar reads when saving.
            boolean[] canEdit = new boolean[]{
                false, false, false, true, false, true, false, true, true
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
        // Auto-resize is off, so the fixed widths below are kept and the wide description and Obs
        // columns scroll horizontally instead of shrinking.
        tblAnaliseStatus.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblAnaliseStatus.setRowHeight(24);
        // With reordering disabled, view column indices equal model column indices. As a result,
        // getColumnModel().getColumn(3), (5) and (8) in readStatus refer to the same columns
        // atualizar reads from the model.
        tblAnaliseStatus.getTableHeader().setReorderingAllowed(false);
        jScrollPane5.setViewportView(tblAnaliseStatus);
        // Columns 0, 4 and 6 are collapsed to zero width. The row id and the two recorded
        // timestamps are loaded but not shown.
        if (tblAnaliseStatus.getColumnModel().getColumnCount() > 0) {
            tblAnaliseStatus.getColumnModel().getColumn(0).setMinWidth(0);
            tblAnaliseStatus.getColumnModel().getColumn(0).setPreferredWidth(0);
            tblAnaliseStatus.getColumnModel().getColumn(0).setMaxWidth(0);
            tblAnaliseStatus.getColumnModel().getColumn(1).setMinWidth(100);
            tblAnaliseStatus.getColumnModel().getColumn(1).setPreferredWidth(350);
            tblAnaliseStatus.getColumnModel().getColumn(2).setMinWidth(120);
            tblAnaliseStatus.getColumnModel().getColumn(2).setPreferredWidth(120);
            tblAnaliseStatus.getColumnModel().getColumn(3).setMinWidth(130);
            tblAnaliseStatus.getColumnModel().getColumn(3).setPreferredWidth(130);
            tblAnaliseStatus.getColumnModel().getColumn(3).setMaxWidth(130);
            tblAnaliseStatus.getColumnModel().getColumn(4).setMinWidth(0);
            tblAnaliseStatus.getColumnModel().getColumn(4).setPreferredWidth(0);
            tblAnaliseStatus.getColumnModel().getColumn(4).setMaxWidth(0);
            tblAnaliseStatus.getColumnModel().getColumn(5).setMinWidth(60);
            tblAnaliseStatus.getColumnModel().getColumn(5).setPreferredWidth(60);
            tblAnaliseStatus.getColumnModel().getColumn(5).setMaxWidth(60);
            tblAnaliseStatus.getColumnModel().getColumn(6).setMinWidth(0);
            tblAnaliseStatus.getColumnModel().getColumn(6).setPreferredWidth(0);
            tblAnaliseStatus.getColumnModel().getColumn(6).setMaxWidth(0);
            tblAnaliseStatus.getColumnModel().getColumn(7).setMinWidth(300);
            tblAnaliseStatus.getColumnModel().getColumn(7).setPreferredWidth(300);
            tblAnaliseStatus.getColumnModel().getColumn(8).setMinWidth(200);
            tblAnaliseStatus.getColumnModel().getColumn(8).setPreferredWidth(200);
            tblAnaliseStatus.getColumnModel().getColumn(8).setMaxWidth(200);
        }

        btnAlterarStatus.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_update_16.png"))); // NOI18N
        btnAlterarStatus.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAlterarStatusActionPerformed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        jLabel1.setText("Lote:");

        jLabel3.setText("Produto:");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblLote)
                .addGap(27, 27, 27)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblProduto)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(lblLote)
                    .addComponent(jLabel3)
                    .addComponent(lblProduto))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout pnlStatusLoteLayout = new GroupLayout(pnlStatusLote);
        pnlStatusLote.setLayout(pnlStatusLoteLayout);
        pnlStatusLoteLayout.setHorizontalGroup(
            pnlStatusLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlStatusLoteLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlStatusLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 568, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, pnlStatusLoteLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, pnlStatusLoteLayout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtPesquisarAnalise)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmbStatus, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAlterarStatus))
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlStatusLoteLayout.setVerticalGroup(
            pnlStatusLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlStatusLoteLayout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(17, 17, 17)
                .addGroup(pnlStatusLoteLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtPesquisarAnalise, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(cmbStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAlterarStatus))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSalvar)
                .addContainerGap())
        );

        GroupLayout pnlMetodologiaLayout = new GroupLayout(pnlMetodologia);
        pnlMetodologia.setLayout(pnlMetodologiaLayout);
        pnlMetodologiaLayout.setHorizontalGroup(
            pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(pnlMetodologiaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlStatusLote, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlMetodologiaLayout.setVerticalGroup(
            pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlMetodologiaLayout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlStatusLote, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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
     * Only a double-click opens a lot; its first click has already selected the row that
     * readStatus reads. The wait cursor covers the DAO reads inside readStatus.
     */
    private void tblLoteMateriaPrimaMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            readStatus();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * After the lots are reloaded, the status rows are emptied and the Lote and Produto labels are
     * cleared. This leaves Salvar nothing from the previously opened lot to write.
     */
    private void btnAtualizarActionPerformed(ActionEvent evt) {
        readLoteMateriaPrima();
        limparCampos();
        DefaultTableModel model = (DefaultTableModel) tblAnaliseStatus.getModel();
        model.setNumRows(0);
    }

    /**
     * Changing the limit rebuilds the whole lot list with the new maximum. Any status rows already
     * opened are left as they are.
     */
    private void cmbLimitPorPaginaActionPerformed(ActionEvent evt) {
        readLoteMateriaPrima();
    }

    /**
     * Runs on every key release and hands the lot table and this search field to
     * TableSorter.TableSorter, so the lot list follows the text as it is typed.
     */
    private void txtPesquisarLotesKeyReleased(KeyEvent evt) {
        TableSorter.TableSorter(tblLoteMateriaPrima, txtPesquisarLotes);
    }

    /**
     * The status table uses the same TableSorter call with its own search field.
     */
    private void txtPesquisarAnaliseKeyReleased(KeyEvent evt) {
        TableSorter.TableSorter(tblAnaliseStatus, txtPesquisarAnalise);
    }

    /**
     * Saving proceeds only when senha.Salvar() returns true. On success atualizar writes every
     * row, then the status table is emptied, so the user must double-click the lot again to see
     * the stored values.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {
        Senha senha = new Senha();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // When senha.Salvar() returns false, nothing is written and the edited rows stay in the
        // table.
        if (senha.Salvar()) {
            atualizar();
            DefaultTableModel model = (DefaultTableModel) tblAnaliseStatus.getModel();
            model.setNumRows(0);
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Copies the combo's status name into the Status cell of each selected row. Nothing is stored
     * until Salvar, and choosing the leading empty item makes the button do nothing.
     */
    private void btnAlterarStatusActionPerformed(ActionEvent evt) {
        if (!cmbStatus.getSelectedItem().toString().equals("")) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // getSelectedRows returns view indices, and JTable.setValueAt also takes view indices,
            // so the intended rows change even when the table is sorted or filtered.
            int[] rows = tblAnaliseStatus.getSelectedRows();
            try {
                // getSelectedRow returns -1 when nothing is selected; in that case the loop is
                // skipped and no cell changes.
                if (tblAnaliseStatus.getSelectedRow() != -1) {
                    for (int row : rows) {
                        tblAnaliseStatus.setValueAt(cmbStatus.getSelectedItem().toString(), row, 3);
                    }
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao atualizar Lotes: ");
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Standalone entry point. It switches to Nimbus when that look and feel is installed and keeps
     * the default otherwise, logs any failure to switch, and builds the frame on the event
     * dispatch thread through invokeLater.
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
            Logger.getLogger(FrmLoteMateriaPrimaStatusAnalise.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new FrmLoteMateriaPrimaStatusAnalise().setVisible(true);
            }
        });
    }

    private void readLoteMateriaPrima() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        DefaultTableModel model = (DefaultTableModel) tblLoteMateriaPrima.getModel();
        LoteMateriaPrimaDAO loteDAO = new LoteMateriaPrimaDAO();
        
        
        // Emptying the model first keeps repeated calls, from Atualizar or the limit combo, from
        // appending duplicate lots.
        model.setNumRows(0);
        Map<String, String> where = new HashMap<>();
        //Ordenar
        int[] colunas = {3};
        // Passes column index 3, the hidden Data column, to TableSorter.RowSorter before any rows
        // are added.
        TableSorter.RowSorter(tblLoteMateriaPrima, colunas, null);
        //Renderizar o formato de data
        // Data is the only Object.class column, so this renderer applies to it alone.
        tblLoteMateriaPrima.setDefaultRenderer(Object.class, new DateCellRenderer());
        where.put("status", "Todos");

        // The combo is not editable, so the selected text is always one of the listed digit
        // strings and parseInt succeeds.
        Integer max = Integer.parseInt(cmbLimitPorPagina.getSelectedItem().toString());

        try {
            // A lot whose getMaterial() or getLoteInfo() is null throws inside the loop. The catch
            // then shows the error, and the remaining lots are not added.
            for (LoteMateriaPrima lote : loteDAO.findListLoteMateriaPrima(max, where)) {
                // Each row holds the lot id, the lot code, the material as code and name joined by
                // " - " (code 12 and name Sal give "12 - Sal"), and the need date. A lot with no
                // need date gets the string "X" instead.
                model.addRow(new Object[]{lote.getId(), lote.getLote(), lote.getMaterial().getCodMaterial() + " - " + lote.getMaterial().getMaterial(), (lote.getLoteInfo().getDataNecessidade() == null) ? "X" : lote.getLoteInfo().getDataNecessidade()});
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Loads the analysis-status rows of the lot selected in tblLoteMateriaPrima. It copies the lot
     * code and material into the labels, installs editors for Status, the check column and the
     * forecast column, rebuilds categoryMapAnaliseStatus, then adds one row per record from
     * findLotesByStatus. With no selection, getSelectedRow returns -1, getValueAt throws, and the
     * catch shows the error instead.
     */
    public void readStatus() {
        try {
            DefaultTableModel model = (DefaultTableModel) tblAnaliseStatus.getModel();
            lblLote.setText(tblLoteMateriaPrima.getValueAt(tblLoteMateriaPrima.getSelectedRow(), 1).toString());
            lblProduto.setText(tblLoteMateriaPrima.getValueAt(tblLoteMateriaPrima.getSelectedRow(), 2).toString());
            // The table is cleared only after the labels are set, so a failure while reading the
            // selection leaves the previous lot's rows in place.
            model.setNumRows(0);

            // JTable looks up renderers by column class and then its superclasses, and String has
            // no renderer of its own. This renderer therefore draws every column except the
            // Boolean check column.
            tblAnaliseStatus.setDefaultRenderer(Object.class, new GridlineCellRendererStatus());

            //COMBO EM TABELA: Criando o componente Combo e inserindo os status de análise cadastrados.
            JComboBox comboAnaliseStatus = new JComboBox();
            comboAnaliseStatus.addItem("");
            // The combo editor and the map are filled from the same findEntities pass. As a
            // result, every name offered in a Status cell has its id in categoryMapAnaliseStatus.
            categoryMapAnaliseStatus.clear();
            AnaliseStatusDAO analiseStatusDAO = new AnaliseStatusDAO();

            for (AnaliseStatus analiseStatus : analiseStatusDAO.findEntities(AnaliseStatus.class)) {
                Long id = analiseStatus.getId();
                String name = analiseStatus.getAnaliseStatus();
                comboAnaliseStatus.addItem(name);
                categoryMapAnaliseStatus.put(id, name);
            }

            //COMBO EM TABELA: Atribuindo Combo como editor da coluna Status
            TableColumn colAnaliseStatus = tblAnaliseStatus.getColumnModel().getColumn(3);
            // A fresh combo editor is installed on every call, so status names added to the
            // database appear the next time a lot is opened. cmbStatus is filled only once, by
            // carregarStatus, and does not pick them up.
            colAnaliseStatus.setCellEditor(new DefaultCellEditor(comboAnaliseStatus));

            //TextField de data em tabela Previsão
            TableColumn colHoraPrevisao = tblAnaliseStatus.getColumnModel().getColumn(8);
            // The mask accepts only digits, in the shape ##/##/#### ##:##, with '_' in unfilled
            // places. atualizar parses the text with DataHora.getDateTimeShort and stores null
            // when that parse throws.
            MaskFormatter maskFormatter = new MaskFormatter("##/##/#### ##:##");
            maskFormatter.setPlaceholderCharacter('_');
            colHoraPrevisao.setCellEditor(new DefaultCellEditor(new JFormattedTextField(maskFormatter)));

            // Ticking or unticking the box also rewrites the Status cell of the selected row:
            // ticked gives "FINALIZADO" and unticked gives "EM ANALISE". On save, this text is
            // looked up in categoryMapAnaliseStatus like any other status name.
            JCheckBox checkConfere = new JCheckBox();
            checkConfere.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    AbstractButton abstractButton = (AbstractButton) e.getSource();
                    boolean selected = abstractButton.getModel().isSelected();

                    tblAnaliseStatus.setValueAt(selected ? "FINALIZADO" : "EM ANALISE", tblAnaliseStatus.getSelectedRow(), 3);
                }
            });

            TableColumn colCheck = tblAnaliseStatus.getColumnModel().getColumn(5);
            colCheck.setCellEditor(new DefaultCellEditor(checkConfere));

            LoteMateriaPrimaStatusDAO loteStatusDAO = new LoteMateriaPrimaStatusDAO();
            
            // The id of the selected lot comes from hidden column 0 and is cast to Long. One table
            // row is added for each record that findLotesByStatus returns for that id.
            for (LoteMateriaPrimaStatus loteStatus : loteStatusDAO.findLotesByStatus((Long) tblLoteMateriaPrima.getValueAt(tblLoteMateriaPrima.getSelectedRow(), 0))) {

                // DataHora turns the timestamps into strings; the forecast uses the short form
                // that atualizar parses back with getDateTimeShort. The Boolean from getConferido
                // drives the checkbox in column 5.
                model.addRow(new Object[]{loteStatus.getId(), loteStatus.getPlanoAnalise().getDescricao(), loteStatus.getPlanoAnalise().getSetor().getSiglaSetor(), loteStatus.getAnaliseStatus().getAnaliseStatus(), DataHora.getStringDateTime(loteStatus.getStatusDataHora()), loteStatus.getConferido(), DataHora.getStringDateTime(loteStatus.getConferidoDataHora()), loteStatus.getObs(), DataHora.getStringDateTimeShort(loteStatus.getPrevisaoDataHora())});
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + ex);
        }
    }

    /**
     * Writes every row of tblAnaliseStatus back to its LoteMateriaPrimaStatus record. A row whose
     * Status text does not resolve to a positive key is reported and skipped. Any other exception
     * ends the loop: rows before it stay saved, and later rows are not written.
     */
    private void atualizar() {

        try {
            int rows = tblAnaliseStatus.getRowCount();
            for (int row = 0; row < rows; row++) {
                //setar campos
                String status = (String) tblAnaliseStatus.getModel().getValueAt(row, 3);
                Boolean check = (Boolean) tblAnaliseStatus.getModel().getValueAt(row, 5);
                String obs = (String) tblAnaliseStatus.getModel().getValueAt(row, 7);
                String dataPrevisao = (String) tblAnaliseStatus.getModel().getValueAt(row, 8);

                // ComboBox.getKeyForValue searches categoryMapAnaliseStatus for the id that goes
                // with this name. Only a result greater than zero lets the row be saved.
                if (ComboBox.getKeyForValue(status, categoryMapAnaliseStatus) > 0) {
                    LoteMateriaPrimaStatusDAO loteStatusDAO = new LoteMateriaPrimaStatusDAO();
                    // The same lookup is repeated to fetch the AnaliseStatus entity by that id.
                    // The stored record is loaded fresh by the id in hidden column 0, so fields
                    // not shown in the table keep their database values.
                    AnaliseStatus analiseStatus = new AnaliseStatusDAO().findById(AnaliseStatus.class, ComboBox.getKeyForValue((String) tblAnaliseStatus.getModel().getValueAt(row, 3), categoryMapAnaliseStatus));
                    LoteMateriaPrimaStatus loteStatus = loteStatusDAO.findById(LoteMateriaPrimaStatus.class, (Long) tblAnaliseStatus.getModel().getValueAt(row, 0));
                    // The status and its timestamp change only when the name differs from the
                    // stored one. Saving an unchanged row therefore keeps its original status
                    // time.
                    if (!status.equals(loteStatus.getAnaliseStatus().getAnaliseStatus())) {
                        loteStatus.setAnaliseStatus(analiseStatus);
                        loteStatus.setStatusDataHora(new Date());
                    }
                    try {
                        loteStatus.setConferido(check);
                        // If the check cell holds null, unboxing it here throws, and the catch
                        // stores false with no checked time. Each save with the box ticked stamps
                        // a new checked time, even when it was already ticked.
                        if (check == true) {
                            loteStatus.setConferidoDataHora(new Date());
                        } else {
                            loteStatus.setConferidoDataHora(null);
                        }
                    } catch (Exception e) {
                        loteStatus.setConferido(false);
                        loteStatus.setConferidoDataHora(null);
                    }
                    // Forecast text that getDateTimeShort rejects by throwing, such as an unfilled
                    // mask, clears the stored forecast instead of stopping the save.
                    try {
                        loteStatus.setPrevisaoDataHora(DataHora.getDateTimeShort(dataPrevisao));
                    } catch (Exception e) {
                        loteStatus.setPrevisaoDataHora(null);
                    }
                    loteStatus.setObs(obs);
                    // The version goes up by one for every saved row, whether or not any field
                    // changed, just before salvar writes the record.
                    loteStatus.setVersion(loteStatus.getVersion() + 1);
                    loteStatusDAO.salvar(loteStatus);
                } else {
                    // The row is skipped and the loop continues with the next one.
                    JOptionPane.showMessageDialog(null, "Analise_id: " + tblAnaliseStatus.getModel().getValueAt(row, 0) + "Status inválido");
                }
            }
        } catch (Exception e) {
            // Reached for any failure after the loop has started. Rows already passed to salvar
            // are not undone here.
            JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
        }
    }

    /**
     * Fills the bulk-status combo with an empty first entry, which makes btnAlterarStatus do
     * nothing, followed by each status name from findEntities. The combo is never cleared, so a
     * second call would append duplicates.
     */
    private void carregarStatus() {
        try {
            AnaliseStatusDAO analiseStatusDAO = new AnaliseStatusDAO();

            cmbStatus.addItem("");

            for (AnaliseStatus analiseStatus : analiseStatusDAO.findEntities(AnaliseStatus.class)) {
                cmbStatus.addItem(analiseStatus.getAnaliseStatus());
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
    }

    /**
     * Clears the two labels and both search boxes. The rows of both tables are left as they are.
     */
    private void limparCampos() {
        lblLote.setText(null);
        lblProduto.setText(null);
        txtPesquisarAnalise.setText(null);
        txtPesquisarLotes.setText(null);
    }
}

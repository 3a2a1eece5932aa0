/*
 * Shows a read-only table of grouped lot rows for one sector and lets the user filter, reload or
 * open a row for editing. The constructor builds the widgets, stores the panel name and loads data
 * at once. Loading asks AnaliseStatusDAO for the "FINALIZADO" status and SetorDAO for the sector
 * whose abbreviation equals the panel name. It then passes both ids and the row limit chosen in
 * the combo to LoteMateriaPrimaStatusDAO, and maps each returned array onto eight table columns.
 * The refresh button, a combo change and the return from a double-click edit all repeat that same
 * load, while typing in the search field only filters rows already loaded.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.dao.AnaliseStatusDAO;
import br.com.pritatec.dao.LoteMateriaPrimaStatusDAO;
import br.com.pritatec.dao.SetorDAO;
import br.com.pritatec.model.AnaliseStatus;
import br.com.pritatec.model.Setor;
import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.DateCellRenderer;
import br.com.pritatec.util.TableSorter;

import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/*
Classe referente ao panel principal da tela de materia prima
*/

@SuppressWarnings("serial")
public class PnlProgramacaoAgrupada extends javax.swing.JPanel {

    /**
     * Evaluated when the instance is created, before the constructor body runs, and read only by
     * the double-click handler to decide whether editing is allowed.
     */
    private String ACESSO = new AcessoSistema().getAcessoSistema(this);//Busca acesso do ususario na tela
    /**
     * Must equal a sector abbreviation known to SetorDAO, because readLoteStatus looks the sector
     * up by this value.
     */
    private String title;//Nome do panel, usado como sigla do setor

    public PnlProgramacaoAgrupada(String nome) {
        initComponents();
        // Set before readLoteStatus runs, since the load needs the title to find the sector;
        // swapping these two lines would look up a null abbreviation.
        title = nome;
        readLoteStatus();//Chama o metodo de leitura de dados na tabela
    }

    /**
     * initComponents creates every widget, installs the fixed eight-column model and the
     * listeners, and nests the layouts; it runs once, from the constructor, before any data is
     * loaded.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        pnlMetodologia = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblLoteMateriaPrima = new javax.swing.JTable();
        txtPesquisarMetodologia = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        cmbLimitPorPagina = new javax.swing.JComboBox<>();
        btnAtualizar = new javax.swing.JButton();

        setBorder(BorderFactory.createEtchedBorder());

        jPanel5.setBorder(BorderFactory.createTitledBorder("Lotes"));

        // The automatic sorter lets header clicks reorder rows; row indices seen by the handlers
        // are therefore view indices.
        tblLoteMateriaPrima.setAutoCreateRowSorter(true);
        // Column 0 holds a marker string computed at load time, column 1 holds the row id used by
        // the double-click handler, and the rest are display values in the order readLoteStatus
        // adds them.
        tblLoteMateriaPrima.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{

                },
                new String[]{
                        "",
                        "pa_id",
                        "Produto",
                        "Análise",
                        "Lotes",
                        "Data Necessidade",
                        "Data Previsão Lab",
                        "Data Previsão SAP"
                }
        ) {
            // Indexed by column, so its order must follow the header names. In JTable, String has
            // no renderer of its own, so the Object and String columns both fall back to the
            // Object renderer installed in readLoteStatus, while the Integer columns use the
            // Number renderer.
            Class[] types = new Class[]{
                    java.lang.Object.class,
                    java.lang.Integer.class,
                    java.lang.String.class,
                    java.lang.String.class,
                    java.lang.Integer.class,
                    java.lang.Object.class,
                    java.lang.Object.class,
                    java.lang.Object.class
            };
            // Every cell is read-only, so a double-click never starts an editor and reaches the
            // mouse handler instead.
            boolean[] canEdit = new boolean[]{
                    false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tblLoteMateriaPrima.setSurrendersFocusOnKeystroke(true);
        tblLoteMateriaPrima.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblLoteMateriaPrimaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblLoteMateriaPrima);
        // Widths are set only when the model has created columns, which it always has here because
        // the header array has eight names.
        if (tblLoteMateriaPrima.getColumnModel().getColumnCount() > 0) {
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setMinWidth(25);
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setPreferredWidth(25);
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setMaxWidth(25);
            // Zero minimum, preferred and maximum width hide the id column from view while keeping
            // its value in the model for getValueAt.
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setMinWidth(0);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setPreferredWidth(0);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setMaxWidth(0);
            tblLoteMateriaPrima.getColumnModel().getColumn(2).setPreferredWidth(400);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setPreferredWidth(300);
            // The count, date and marker columns get fixed widths, so extra width goes to the
            // product and analysis columns.
            tblLoteMateriaPrima.getColumnModel().getColumn(4).setMinWidth(50);
            tblLoteMateriaPrima.getColumnModel().getColumn(4).setPreferredWidth(50);
            tblLoteMateriaPrima.getColumnModel().getColumn(4).setMaxWidth(50);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setMinWidth(130);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setPreferredWidth(130);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setMaxWidth(130);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setMinWidth(130);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setPreferredWidth(130);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setMaxWidth(130);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setMinWidth(130);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setPreferredWidth(130);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setMaxWidth(130);
        }

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // Short.MAX_VALUE as the maximum lets the component grow without limit.
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 799, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
        );

        // keyReleased fires after the typed character is already in the field, so the filter sees
        // the current text.
        txtPesquisarMetodologia.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtPesquisarMetodologiaKeyReleased(evt);
            }
        });

        jLabel4.setText("Pesquisar:");

        jLabel11.setText("Visualizar:");

        // Each entry is a row limit parsed with Integer.parseInt; the largest, ten million, still
        // fits in an int.
        cmbLimitPorPagina.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{
                "1000",
                "10000",
                "100000",
                "1000000",
                "10000000"
        }));
        // The listener is added after setModel, so filling the combo does not trigger a load
        // during construction.
        cmbLimitPorPagina.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbLimitPorPaginaActionPerformed(evt);
            }
        });

        btnAtualizar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_analise_16.png"))); // NOI18N
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setFocusable(false);
        btnAtualizar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAtualizar.setPreferredSize(new java.awt.Dimension(60, 60));
        btnAtualizar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAtualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });

        // Places the search label, field, limit combo and refresh button on one row above the
        // titled table panel, which takes the remaining height.
        GroupLayout pnlMetodologiaLayout = new GroupLayout(pnlMetodologia);
        pnlMetodologia.setLayout(pnlMetodologiaLayout);
        pnlMetodologiaLayout.setHorizontalGroup(
                pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, pnlMetodologiaLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(pnlMetodologiaLayout.createSequentialGroup()
                                                .addComponent(jLabel4)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(txtPesquisarMetodologia)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabel11)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cmbLimitPorPagina, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnAtualizar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        pnlMetodologiaLayout.setVerticalGroup(
                pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnlMetodologiaLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(txtPesquisarMetodologia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel4)
                                                .addComponent(cmbLimitPorPagina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel11))
                                        .addComponent(btnAtualizar, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(pnlMetodologia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(pnlMetodologia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

    }

    /*
   Abre a tela para inserir metodologia a ser analisada dos lotes. Foi passado como parametro o valor da coluna
   pa_id da linha selecionada a partir do objeto click*/

    private void tblLoteMateriaPrimaMouseClicked(java.awt.event.MouseEvent evt) {
        // Checked before the click count, so a user without edit rights gets no reaction at all.
        if (AcessoSistema.editarDados(ACESSO)) {
            if (evt.getClickCount() == 2) {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));//Define o cursor em espera
                // getSelectedRow and JTable.getValueAt both work in view coordinates, so the id
                // matches the clicked row even after sorting or filtering; the hidden column's
                // value is cast to Long.
                new FrmProgramacaoMateriaPrima((Long) tblLoteMateriaPrima.getValueAt(tblLoteMateriaPrima.
                        getSelectedRow(), 1)).setVisible(true);
                // Reloads as soon as setVisible returns, so the table shows whatever the opened
                // form has saved by that point.
                readLoteStatus();//Chama o metodo de leitura de dados
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));//Define o cursor padrão
            }
        }


    }

    /*
    Faz a pesquisa na tabela de acordo com que o usuario digita
    */
    private void txtPesquisarMetodologiaKeyReleased(java.awt.event.KeyEvent evt) {
        // Runs on every key release and hands the table and the search field to TableSorter, which
        // applies the filter.
        TableSorter.TableSorter(tblLoteMateriaPrima, txtPesquisarMetodologia);
    }

    private void cmbLimitPorPaginaActionPerformed(java.awt.event.ActionEvent evt) {
        // Changing the selection reloads the table with the chosen row limit.
        readLoteStatus();
    }

    /**
     * Manual refresh, using the same load as the constructor and the combo.
     */
    private void btnAtualizarActionPerformed(java.awt.event.ActionEvent evt) {
        readLoteStatus();
    }

    /*
    Metodo que faz a refencia a model da tabela, chama o dao, carrega os dados e gera a consulta na base de dados
    */
    private void readLoteStatus() {
        // The wait cursor is restored at the end of the method both after a normal load and after
        // a caught exception.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        //Cria model da tabela buscando dados da tabela entregue pelo netbeans
        DefaultTableModel model = (DefaultTableModel) tblLoteMateriaPrima.getModel();
        LoteMateriaPrimaStatusDAO loteStatusDAO = new LoteMateriaPrimaStatusDAO();
        // Column 5, the need date, is passed as ascending and column 7, the SAP forecast, as
        // descending; both are reapplied on every reload.
        int colunasAsc[] = {5};
        int colunasDesc[] = {7};
        TableSorter.RowSorter(tblLoteMateriaPrima, colunasAsc, colunasDesc);
        // Registered for Object, so it also applies to the marker, product and analysis columns
        // through the fallback described at the column types.
        tblLoteMateriaPrima.setDefaultRenderer(Object.class, new DateCellRenderer());

        //Limpa dados da tabela
        model.setNumRows(0);
        // Parsed outside the try block, so a non-numeric entry would propagate from this method
        // instead of showing the error dialog.
        Integer max = Integer.parseInt(cmbLimitPorPagina.getSelectedItem().toString());

        try {

            // If either lookup returns null, the getId calls below throw a NullPointerException,
            // which the catch reports in a dialog, leaving the table empty.
            AnaliseStatus statusFinalizado = new AnaliseStatusDAO().findByStatus("FINALIZADO");
            Setor setor = new SetorDAO().findBySiglaSetor(title);

            // Each array must have at least ten elements: index 0 is the lot count, 1 and 2 build
            // the product, 9, 3 and 4 build the analysis, 5 is the need date, 6 the hidden id, and
            // 7 and 8 the two forecasts.
            for (Object[] objects : loteStatusDAO.findLoteStatusAgrupado(statusFinalizado.getId(), setor.getId(), max)) {

                // Column 0 is "Vermelho" only when the need date is earlier than now; for example,
                // yesterday gives "Vermelho", tomorrow gives "", and a null date gives "" with "X"
                // shown in column 5. Null product or analysis parts are printed as "null" by
                // string concatenation.
                model.addRow(new Object[]{
                        (objects[5] == null ? "" : ((Date) objects[5]).before(new Date()) ? "Vermelho" : ""),
                        objects[6],
                        objects[1] + " - " + objects[2],
                        objects[9] + " - " + objects[3] + " - " + objects[4],
                        objects[0],
                        (objects[5] == null ? "X" : objects[5]),
                        objects[7],
                        objects[8]
                });

            }
        } catch (Exception e) {
            // Rows added before the failure remain in the table, and the message shows the
            // exception's toString.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    // Variables declaration - do not modify
    private JButton btnAtualizar;
    /**
     * Its selected text is the row limit read on each load.
     */
    private JComboBox<String> cmbLimitPorPagina;
    private JLabel jLabel11;
    private JLabel jLabel4;
    /**
     * Bordered panel titled "Lotes" that holds the scroll pane around the table.
     */
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JPanel pnlMetodologia;
    /**
     * Shared by the mouse handler, the search filter and every reload.
     */
    private JTable tblLoteMateriaPrima;
    private JTextField txtPesquisarMetodologia;
    // End of variables declaration
}

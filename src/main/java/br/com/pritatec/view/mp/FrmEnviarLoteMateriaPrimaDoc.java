/*
 * Shows raw-material lots in a checkbox table and sends the ticked ones on to the documental step.
 * readLoteMateriaPrima fills the table from LoteMateriaPrimaDAO, capped by the page-size combo and
 * filtered on dataDoc; it runs when the frame opens, on Atualizar, on a combo change and after
 * each send. The Enviar button runs enviar, which needs an access check, a confirmation and the
 * Senha check to pass. It then stamps each ticked lot's info with the current time and moves all
 * its status records to FINALIZADO. The ACESSO value, read when the frame is built, decides both
 * whether Enviar is enabled and whether enviar writes anything.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.dao.AnaliseStatusDAO;
import br.com.pritatec.dao.LoteMateriaPrimaDAO;
import br.com.pritatec.dao.LoteMateriaPrimaInfoDAO;
import br.com.pritatec.dao.LoteMateriaPrimaStatusDAO;
import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.LoteMateriaPrimaInfo;
import br.com.pritatec.model.LoteMateriaPrimaStatus;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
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

public class FrmEnviarLoteMateriaPrimaDoc extends JFrame {

    /**
     * Resolved during field initialization, before the constructor body runs, so it is ready when
     * the constructor enables btnLiberar; enviar checks it again before any write.
     */
    private String ACESSO = new AcessoSistema().getAcessoSistema(this);
    
    private JButton btnAtualizar;
    public static JButton btnLiberar;
    private JComboBox<String> cmbLimitPorPagina;
    private JLabel jLabel11;
    private JLabel jLabel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JToolBar.Separator jSeparator1;
    private JToolBar jToolBar1;
    private JPanel pnlMetodologia;
    private JTable tblLoteMateriaPrima;
    private JTextField txtPesquisarMetodologia;

    
    /**
     * Order matters: initComponents builds the table model that readLoteMateriaPrima fills and the
     * button that the access check enables, so it must run first.
     */
    public FrmEnviarLoteMateriaPrimaDoc() {
        initComponents();
        
        Frames.setUpFrame( this, "Enviar Lotes para Documental", false );
        readLoteMateriaPrima();
        btnLiberar.setEnabled(AcessoSistema.editarDados(ACESSO));
        
    }
    

    
    private void initComponents() {

        pnlMetodologia = new JPanel();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblLoteMateriaPrima = new JTable();
        txtPesquisarMetodologia = new JTextField();
        jLabel4 = new JLabel();
        jToolBar1 = new JToolBar();
        btnLiberar = new JButton();
        jSeparator1 = new JToolBar.Separator();
        btnAtualizar = new JButton();
        jLabel11 = new JLabel();
        cmbLimitPorPagina = new JComboBox<>();

        // Closing this window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jPanel5.setBorder(BorderFactory.createTitledBorder("Lotes"));

        // Header clicks sort the rows; enviar reads both the checkbox and Lote_Id through
        // JTable.getValueAt with the same view row, so the pair always comes from one visible row.
        tblLoteMateriaPrima.setAutoCreateRowSorter(true);
        tblLoteMateriaPrima.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Enviar","Lote_Id","Lote","Cod_Material", "Material","Data Necessidade","Status SAP","Prev. Liberação","Observações"
            } ) {
                // A Boolean column 0 makes JTable draw and edit it as a checkbox. Columns 5 and 7
                // are declared as Object, so they are drawn by the DateCellRenderer that
                // readLoteMateriaPrima registers for Object.class.
                Class[] types = new Class [] {
                    java.lang.Boolean.class,java.lang.Integer.class,java.lang.String.class,java.lang.Integer.class, java.lang.String.class, java.lang.Object.class,java.lang.String.class, java.lang.Object.class, java.lang.String.class
                };
                // Only the Enviar checkbox can be edited; every other column is read-only, so the
                // Lote_Id that enviar reads back is the one the DAO loaded.
                boolean[] canEdit = new boolean [] {
                    true,false,false,false,false,false,false,false,false
                };

                public Class getColumnClass(int columnIndex) {
                    return types [columnIndex];
                }

                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit [columnIndex];
                }
            });
        // With auto-resize off, the widths set below are kept and a horizontal scrollbar appears
        // once their total exceeds the viewport.
        tblLoteMateriaPrima.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblLoteMateriaPrima.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        tblLoteMateriaPrima.setSurrendersFocusOnKeystroke(true);
        tblLoteMateriaPrima.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tblLoteMateriaPrima);
        // With the nine columns defined above this always holds. Most columns get equal min,
        // preferred and max widths so they cannot be resized; columns 4 and 8 have no maximum and
        // can still be widened.
        if (tblLoteMateriaPrima.getColumnModel().getColumnCount() > 0) {
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setMinWidth(50);
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setPreferredWidth(50);
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setMaxWidth(50);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setMinWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setPreferredWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setMaxWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(2).setMinWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(2).setPreferredWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(2).setMaxWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setMinWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setPreferredWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setMaxWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(4).setMinWidth(400);
            tblLoteMateriaPrima.getColumnModel().getColumn(4).setPreferredWidth(300);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setMinWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setPreferredWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setMaxWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setMinWidth(300);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setPreferredWidth(300);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setMaxWidth(300);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setMinWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setPreferredWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setMaxWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(8).setPreferredWidth(500);
        }

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 975, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE)
        );

        // Filters on key release, so the field's text already includes the character just typed.
        txtPesquisarMetodologia.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtPesquisarMetodologiaKeyReleased(evt);
            }
        });

        jLabel4.setText("Pesquisar:");

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        btnLiberar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_enviar_doc_32.png"))); // NOI18N
        btnLiberar.setText("Enviar");
        btnLiberar.setFocusable(false);
        btnLiberar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLiberar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnLiberar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLiberarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnLiberar);
        jToolBar1.add(jSeparator1);

        btnAtualizar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_atualizar.png"))); // NOI18N
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setFocusable(false);
        btnAtualizar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAtualizar.setPreferredSize(new Dimension(60, 60));
        btnAtualizar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAtualizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAtualizar);

        jLabel11.setText("Visualizar:");

        // Every choice is a plain integer string, so the Integer.parseInt in readLoteMateriaPrima
        // cannot fail; the largest, 10000000, is well under Integer.MAX_VALUE. Picking an item
        // reloads the table with that row cap.
        cmbLimitPorPagina.setModel(new DefaultComboBoxModel<>(new String[] { "1000", "10000", "100000", "1000000", "10000000" }));
        cmbLimitPorPagina.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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
            .addComponent(pnlMetodologia, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * A selected row only acts as a gate; the lots actually sent are the rows whose Enviar
     * checkbox is ticked, so the user must both tick and select at least one row.
     */
    private void btnLiberarActionPerformed(ActionEvent evt) {                                           
        if (tblLoteMateriaPrima.getSelectedRow() != -1) {
            enviar();
        }        
    }                                          

    /**
     * Reloads from the DAO, dropping any unsent ticks, since rebuilt rows start unticked.
     */
    private void btnAtualizarActionPerformed(ActionEvent evt) {                                             
        readLoteMateriaPrima();
    }                                            

    private void cmbLimitPorPaginaActionPerformed(ActionEvent evt) {                                                  
        readLoteMateriaPrima();
    }                                                 

    /**
     * Re-applies TableSorter's filtering with the field's current text on every key release.
     */
    private void txtPesquisarMetodologiaKeyReleased(KeyEvent evt) {                                                    
        TableSorter.TableSorter(tblLoteMateriaPrima, txtPesquisarMetodologia);
    }                                                   
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Falls back to the default look and feel when Nimbus is not installed; only lookup or
            // loading failures are logged, and the form is still shown.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmEnviarLoteMateriaPrimaDoc.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built on the event dispatch thread, as Swing requires for creating and showing
                // components.
                new FrmEnviarLoteMateriaPrimaDoc().setVisible(true);
            }
        });
    }


    /**
     * Rebuilds the table from scratch, synchronously on the caller's thread, which for every
     * caller in this class is the Swing event thread; the cursor is set to wait at the start and
     * back to default at the end.
     */
    public final void readLoteMateriaPrima() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        DefaultTableModel model = (DefaultTableModel) tblLoteMateriaPrima.getModel();
        LoteMateriaPrimaDAO loteDAO = new LoteMateriaPrimaDAO();
        // Clearing first makes every call replace the rows rather than append to them.
        model.setNumRows(0);
        int[] colunas = {5,9,11};
        TableSorter.RowSorter(tblLoteMateriaPrima, colunas, null);
        // A new renderer is registered on each reload, replacing the previous one for the
        // Object-typed columns 5 and 7.
        tblLoteMateriaPrima.setDefaultRenderer(Object.class, new DateCellRenderer());
        // The DAO receives the key dataDoc mapped to the string "null", not a Java null; enviar
        // sets dataDoc on sent lots and then reloads with this same filter.
        Map<String, String> where = new HashMap<String, String>();
                    where.put("dataDoc", "null");

        // The row cap comes straight from the combo; choosing 10000 passes max = 10000 to the DAO.
        Integer max = Integer.parseInt(cmbLimitPorPagina.getSelectedItem().toString());

        try {
            for (LoteMateriaPrima lote : loteDAO.findListLoteMateriaPrima(max,where)) {
                // Values go in column order: the checkbox starts unticked, a missing need date
                // shows as X, and Status SAP joins the formatted status time and the status text
                // with " - ".
                model.addRow(new Object[]{
                    false,
                    lote.getId(),
                    lote.getLote(),
                    lote.getMaterial().getCodMaterial(),
                    lote.getMaterial().getMaterial(),
                    lote.getLoteInfo().getDataNecessidade()==null?"X":lote.getLoteInfo().getDataNecessidade(),
                    DataHora.getStringDateTime(lote.getLoteInfo().getDataStatus()) + " - " + lote.getLoteInfo().getStatus(),
                    lote.getLoteInfo().getPrevLiberacao(),
                    lote.getLoteInfo().getObsCq()
                });
            }
        } catch (Exception e) {
            // Any exception, including a lot whose material or info is null, ends the loop; rows
            // added before it stay in the table, and the cursor is still reset below.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Three gates must pass before any write: edit access, a Yes in the confirm dialog, and
     * senha.Salvar() returning true. Without edit access, No, or a false from Salvar, nothing is
     * written.
     */
    private void enviar() {
        if (AcessoSistema.editarDados(ACESSO)){
            int dialogResult = JOptionPane.showConfirmDialog(null, "Deseja Enviar esses Lotes para o Documental?", "Aviso", JOptionPane.YES_NO_OPTION);
            if (dialogResult == JOptionPane.YES_OPTION) {
                // The row count is taken once; no rows are added or removed during the loop, so it
                // stays valid for every index.
                int rows = tblLoteMateriaPrima.getRowCount();
                Senha senha = new Senha();
                try {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    if (senha.Salvar()) {
                        LoteMateriaPrimaInfoDAO loteInfoDAO = new LoteMateriaPrimaInfoDAO();
                        LoteMateriaPrimaStatusDAO loteStatusDAO = new LoteMateriaPrimaStatusDAO();

                        for (int row = 0; row < rows; row++) {
                            // Only ticked rows are sent, whatever the selection is.
                            if ((Boolean) tblLoteMateriaPrima.getValueAt(row, 0)) {

                                // Column 1 holds the lot id, used both to load this info record
                                // and to look up its status records below.
                                LoteMateriaPrimaInfo loteInfo = new LoteMateriaPrimaInfoDAO().findById(LoteMateriaPrimaInfo.class, (Long) tblLoteMateriaPrima.getValueAt(row, 1));
                                loteInfo.setDataDoc(new Date());
                                // The version is bumped by hand before each save, here for the
                                // info record and below for each status record.
                                loteInfo.setVersion(loteInfo.getVersion()+1);
                                loteInfoDAO.salvar(loteInfo);
                                
                                // Every status record returned for the lot is marked checked,
                                // stamped with the current time and moved to the FINALIZADO
                                // analysis status.
                                for (LoteMateriaPrimaStatus loteStatus: loteStatusDAO.findLotesByStatus((Long) tblLoteMateriaPrima.getValueAt(row, 1))){
                                    loteStatus.setConferido(true);
                                    loteStatus.setConferidoDataHora(new Date());                                    
                                    // The FINALIZADO status is looked up again for each record in
                                    // the loop.
                                    loteStatus.setAnaliseStatus(new AnaliseStatusDAO().findByStatus("FINALIZADO"));
                                    loteStatus.setStatusDataHora(new Date());
                                    loteStatus.setVersion(loteStatus.getVersion()+1);
                                    loteStatusDAO.salvar(loteStatus);
                                    
                                }
                                
                                
                            }
                        }                    
                        // Reloading shows the new state and leaves every row unticked, since rows
                        // are rebuilt with false.
                        readLoteMateriaPrima();
                    }
                    // Also reached when Salvar returns false, so the wait cursor is reset on every
                    // path that does not throw.
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                } catch (Exception ex) {
                    // Reloading after the error shows what the DAO now returns and, at its end,
                    // restores the default cursor that the try block had set to wait.
                    JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + ex);
                    readLoteMateriaPrima();
                }
            }
        }
    }

}

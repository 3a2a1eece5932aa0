/*
 * Shows a read-only table of stored records from RegistroRfMateriaPrimaDAO and offers toolbar,
 * mouse and key actions to add, open, reload and delete them. The constructor builds the widgets
 * and then calls read(), which empties the table model and refills it with at most the number of
 * rows chosen in the "Visualizar" combo. Opening, editing and deleting go through abrir(),
 * atualizar() and deletar(), and each of these ends in read() so the table reflects the store
 * afterwards. The edit and delete paths take the record id from column 0 of the selected view row
 * and look the record up again before acting on it.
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
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
 * Top-level window: closing it ends the application, because initComponents sets EXIT_ON_CLOSE.
 */
public class FrmRegistroRfMateriaPrimaControlada extends JFrame
{
    private JButton btnAtualizar;
    /**
     * Being static, these three buttons belong to the class, not to a frame, so each new instance
     * of this window replaces them with its own buttons.
     */
    public static JButton btnEditar;
    public static JButton btnExcluir;
    public static JButton btnNovo;
    /**
     * Holds the row limit as text; read() parses the selected item with Integer.parseInt, so every
     * entry must be a decimal integer within int range.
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
     * Its model is the DefaultTableModel built in initComponents; read() casts getModel() back to
     * that type, so a different model would fail there.
     */
    private JTable tblRegistroRf;
    /**
     * Search box; each key release passes it and the table to TableSorter.
     */
    private JTextField txtPesquisarMetodologia;

    /**
     * Widgets must exist before read() runs, since read() uses the table model and the limit
     * combo.
     */
    public FrmRegistroRfMateriaPrimaControlada()
    {
        // Also wires every listener, so from here on user actions reach the handlers below.
        initComponents();
        Frames.setUpFrame(this, "Registro de Referência Futura Matéria-Prima Controlada", false);
        // Initial load with the combo's first entry as the limit, because no selection has been
        // changed yet.
        read();
    }

    @SuppressWarnings("unchecked") // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() 
    {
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

        // Closing this window stops the whole JVM, not just the frame.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jPanel5.setBorder(BorderFactory.createTitledBorder("Lotes"));

        // Header clicks sort the rows; getSelectedRow and getValueAt both work in view
        // coordinates, so the id read from column 0 still matches the visible row after sorting.
        tblRegistroRf.setAutoCreateRowSorter(true);
        // Starts with no rows and eleven columns; read() fills rows in the same order as these
        // headers.
        tblRegistroRf.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Ref_Id", "Lote", "Caixa", "Cod_Material", "Material", "Centro de Custo", "Depósito", "Quantidade", "Data Hora", "Data Vencimento", "Versão"
            }
        ) {
            // Column classes let the sorter and renderers treat the id and version columns as
            // numbers and the rest as text; quantity is text because read() joins it with its
            // unit.
            Class[] types = new Class [] {
                Integer.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.class
            };
            // Every cell is read-only, so a double-click never starts an editor and reaches
            // tblRegistroRfMouseClicked instead.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            // Only the column index matters; every row shares the same flags.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Columns keep their own widths and the scroll pane scrolls horizontally instead of
        // squeezing them to fit.
        tblRegistroRf.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Fixed column order keeps column 0 as the id that the edit and delete paths read.
        tblRegistroRf.getTableHeader().setReorderingAllowed(false);
        // A double-click on a row opens it for editing through atualizar().
        tblRegistroRf.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblRegistroRfMouseClicked(evt);
            }
        });
        // Enter and Delete on the table are handled on key release, after the default Enter
        // binding has been disabled below.
        tblRegistroRf.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tblRegistroRfKeyReleased(evt);
            }
        });
        // Enter opens the selected row: the table's own Enter would first move the selection down.
        tblRegistroRf.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");
        jScrollPane1.setViewportView(tblRegistroRf);
        // Equal min, preferred and max widths lock each of these columns to a fixed size.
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
            // Only the "Material" column has just a preferred width, so it is the one column the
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

        // The scroll pane fills the titled "Lotes" panel and grows with it.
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
        // Filtering runs on every key release, so the table updates as the user types.
        txtPesquisarMetodologia.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtPesquisarMetodologiaKeyReleased(evt);
            }
        });

        jLabel4.setText("Pesquisar:");

        // The toolbar stays docked and highlights buttons on hover.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // Icons are loaded from /Imagem on the classpath.
        btnNovo.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_add.png"))); // NOI18N
        btnNovo.setText("Novo");
        btnNovo.setFocusable(false);
        btnNovo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNovo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNovo.addActionListener(new ActionListener() {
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
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEditar);
        jToolBar1.add(jSeparator1);

        btnAtualizar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_atualizar.png"))); // NOI18N
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setFocusable(false);
        btnAtualizar.setHorizontalTextPosition(SwingConstants.CENTER);
        // Fixed 60x60 size; Novo and Editar take their size from icon and text instead.
        btnAtualizar.setPreferredSize(new Dimension(60, 60));
        btnAtualizar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAtualizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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
        btnExcluir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnExcluir);

        jLabel11.setText("Visualizar:");

        // Listener is added after the model is set, so setting the model here does not trigger a
        // reload before the constructor's own read().
        cmbLimitPorPagina.setModel(new DefaultComboBoxModel<>(new String[] { "1000", "10000", "100000", "1000000", "10000000" }));
        // Any choice in the combo reloads the table with the new limit.
        cmbLimitPorPagina.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbLimitPorPaginaActionPerformed(evt);
            }
        });

        // Toolbar at the top, then the search and limit row, then the table panel, which takes all
        // spare height.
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

        // Sizes the frame to the preferred sizes above, e.g. the 973x494 default of the scroll
        // pane.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Does nothing without a selected row; otherwise opens that row's record.
     */
    private void btnEditarActionPerformed(ActionEvent evt) //GEN-FIRST:event_btnEditarActionPerformed
    {//GEN-HEADEREND:event_btnEditarActionPerformed
       if (tblRegistroRf.getSelectedRow() != -1) 
       {
          atualizar();   
    }
       
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Manual reload, for example to see changes made elsewhere.
     */
    private void btnAtualizarActionPerformed(ActionEvent evt) //GEN-FIRST:event_btnAtualizarActionPerformed
    {//GEN-HEADEREND:event_btnAtualizarActionPerformed
       read();
    }//GEN-LAST:event_btnAtualizarActionPerformed

    /**
     * Opens the form with no record, then reloads.
     */
    private void btnNovoActionPerformed(ActionEvent evt) //GEN-FIRST:event_btnNovoActionPerformed
    {//GEN-HEADEREND:event_btnNovoActionPerformed
       abrir();
    }//GEN-LAST:event_btnNovoActionPerformed

    /**
     * Delete needs a selected row; confirmation and the password check follow in deletar().
     */
    private void btnExcluirActionPerformed(ActionEvent evt) //GEN-FIRST:event_btnExcluirActionPerformed
    {//GEN-HEADEREND:event_btnExcluirActionPerformed
       if (tblRegistroRf.getSelectedRow() != -1)
       {
          deletar();
       }
    }//GEN-LAST:event_btnExcluirActionPerformed

    /**
     * The limit is read inside read(), so no value needs to be passed here.
     */
    private void cmbLimitPorPaginaActionPerformed(ActionEvent evt) //GEN-FIRST:event_cmbLimitPorPaginaActionPerformed
    {//GEN-HEADEREND:event_cmbLimitPorPaginaActionPerformed
       read();
    }//GEN-LAST:event_cmbLimitPorPaginaActionPerformed

    private void txtPesquisarMetodologiaKeyReleased(KeyEvent evt) //GEN-FIRST:event_txtPesquisarMetodologiaKeyReleased
    {//GEN-HEADEREND:event_txtPesquisarMetodologiaKeyReleased
       // The current text and the table are handed over together on every key release.
       TableSorter.TableSorter(tblRegistroRf, txtPesquisarMetodologia);
    }//GEN-LAST:event_txtPesquisarMetodologiaKeyReleased

    /**
     * Single clicks only select; two clicks are needed to open a record.
     */
    private void tblRegistroRfMouseClicked(MouseEvent evt) //GEN-FIRST:event_tblRegistroRfMouseClicked
    {//GEN-HEADEREND:event_tblRegistroRfMouseClicked
       // A double-click normally selects the clicked row first, so atualizar() reads that row.
       if (evt.getClickCount() == 2) 
       {
          atualizar();
      }
    }//GEN-LAST:event_tblRegistroRfMouseClicked

    /**
     * Enter and Delete act on the selected row only when one is selected; other keys are ignored.
     */
    private void tblRegistroRfKeyReleased(KeyEvent evt) //GEN-FIRST:event_tblRegistroRfKeyReleased
    { //GEN-HEADEREND:event_tblRegistroRfKeyReleased
      if (tblRegistroRf.getSelectedRow() != -1)
      {
         if (evt.getKeyCode() == KeyEvent.VK_ENTER)
         {
            atualizar();
         }
         // Delete goes through the same confirm and password steps as the Excluir button.
         if (evt.getKeyCode() == KeyEvent.VK_DELETE)
         {
            deletar();
         }
      }
    }//GEN-LAST:event_tblRegistroRfKeyReleased

    /**
     * Standalone entry point: picks the Nimbus look and feel when installed and builds the frame
     * on the event dispatch thread.
     */
    public static void main(String args[]) 
    {
        try {
            // Stops at the first Nimbus match; if none is installed the default look and feel
            // stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A look-and-feel failure is only logged, and the window still opens.
            Logger.getLogger(FrmRegistroRfMateriaPrimaControlada.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Swing components must be created on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() 
        {
            public void run() 
            {
                new FrmRegistroRfMateriaPrimaControlada().setVisible(true);
            }
        });
    }

    /**
     * Runs on the event dispatch thread, so the window does not repaint until the load finishes;
     * the wait cursor marks that time.
     */
    private void read()
    {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        DefaultTableModel model = (DefaultTableModel) tblRegistroRf.getModel();
        RegistroRfMateriaPrimaDAO regRfDAO = new RegistroRfMateriaPrimaDAO();
        // Clears old rows first, so repeated calls replace the table's contents and do not append
        // to them.
        model.setNumRows(0);       
        // The combo always has a selection, so getSelectedItem is not null here; e.g. "10000"
        // yields max = 10000.
        Integer max = Integer.parseInt(cmbLimitPorPagina.getSelectedItem().toString());
        try
        {
            // Fetches up to max records for the "RMPC" argument and adds one row per record in the
            // order the DAO returns them.
            for (RegistroRfMateriaPrima regRf: regRfDAO.findAllByCaixaRegistrosRf(max, "RMPC")) 
            {
                // Quantity and unit are joined with one space, so 25 and "KG" give "25 KG"; both
                // dates go through DataHora.getStringDateTime.
                model.addRow(new Object[]{
                                          regRf.getId(),
                                          regRf.getLote(),
                                          regRf.getCaixa().getCaixa(),
                                          regRf.getMaterial().getCodMaterial(),
                                          regRf.getMaterial().getMaterial(),
                                          regRf.getCaixa().getCentroCusto(),
                                          regRf.getCaixa().getDeposito(),
                                          (regRf.getQuantidade() + " " + regRf.getUnidade().getUnidade()),
                                          DataHora.getStringDateTime(regRf.getCreated()),
                                          DataHora.getStringDateTime(regRf.getDataVencimento()),
                                          regRf.getVersion()});
            }  
        }
        catch (Exception e)
        {
            // On failure the rows added before the error stay in the table.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }    
        // Runs after the catch, so the cursor is reset whether the load succeeded or failed.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Opens the form with no record, then reloads the table in finally, whether the form opened or
     * threw.
     */
    private void abrir()
    {
        try 
        {
            // A null record argument is used here, unlike atualizar(), which passes the record it
            // found.
            new FrmRegistroRfCadastroMateriaPrimaControlada(null, true).setVisible(true);  
        } 
        catch (Exception e) 
        {
            JOptionPane.showMessageDialog(null,"Erro ao carregar dados: " + e);  
        } 
        finally
        {   
            // Reloads the table so it reflects the store after the form has been shown.
            read();
        }
    }
    
    
    /**
     * Deletes only after the user confirms and the password step returns true; the table is always
     * reloaded afterwards, even when the user answers No.
     */
    private void deletar() 
    {
        RegistroRfMateriaPrimaDAO regRfDAO = new RegistroRfMateriaPrimaDAO();
        Senha senha = new Senha();
        try
        {                      
            // The dialog has no parent, so it is centred on the screen, not on this frame.
            int dialogResult = JOptionPane.showConfirmDialog(null,"Realmente deseja Excluir esse registro?", "Aviso",JOptionPane.YES_NO_OPTION);
            if(dialogResult == JOptionPane.YES_OPTION) 
            {
                 // A false result skips the delete silently, with no message shown.
                 if(senha.Salvar())
                 {
                     // Re-reads the record by the id in column 0 of the selected view row before
                     // removing it.
                     RegistroRfMateriaPrima regRf = regRfDAO.findById(RegistroRfMateriaPrima.class,(Long) tblRegistroRf.getValueAt(tblRegistroRf.getSelectedRow(), 0));
                     // Removes by the id of the entity just loaded; any exception from the lookup
                     // or the remove ends in the error dialog.
                     regRfDAO.remover(RegistroRfMateriaPrima.class, regRf.getId());              
                 }
            }
        }
        catch (Exception e) 
        {
            JOptionPane.showMessageDialog(null, "Erro ao excuir o dado: " + e.getMessage(), "Erro ao Excluir", JOptionPane.ERROR_MESSAGE);
        }
        finally 
        {
            // Reloads in every case, so a deleted row disappears and a failed one stays.
            read();
        }
    }
    
    /**
     * Loads the selected row's record by its column 0 id, opens the edit form with it, and then
     * reloads the table in finally.
     */
    private void atualizar()
    {
        RegistroRfMateriaPrimaDAO regRfDAO = new RegistroRfMateriaPrimaDAO();
        try 
        {
            // Wait cursor covers the lookup and the form opening.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));              
            // Callers check that a row is selected first, except the double-click path, which
            // relies on the click having selected one.
            RegistroRfMateriaPrima regRf = regRfDAO.findById(RegistroRfMateriaPrima.class, (Long) tblRegistroRf.getValueAt(tblRegistroRf.getSelectedRow(), 0));
            new FrmRegistroRfCadastroMateriaPrimaControlada(null, true, regRf).setVisible(true);
            // Skipped when an exception is thrown above; the read() in finally still resets the
            // cursor in that case.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } 
        catch (Exception e) 
        {
            JOptionPane.showMessageDialog(null,"Erro ao carregar dados: " + e);  
        }
        finally
        {
             // Reloads after the form, so edits saved there show in the table.
             read();
        }
    }

}

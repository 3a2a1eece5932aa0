/*
 * Shows a window with two tabs. The first lists analysis plans grouped by methodology, and the
 * second is an audit trail of analysis-plan changes. Both tables are filled from PlanoAnaliseDAO.
 * readMetodologiaAnalise clears and reloads the methodology table, then always reloads the audit
 * table through carregarAuditoria in its finally block, so a construction or a refresh updates
 * both tabs. A double click on a row, or the Editar button, goes to atualizar, which opens
 * FrmPlanoAnaliseConfig for the selected methodology id. It does so only when the ACESSO string
 * allows editing, and it reloads the audit tab afterwards. Each search field passes its own table
 * to TableSorter.TableSorter on every key release.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.PlanoAnaliseDAO;
import br.com.pritatec.model.PlanoAnalise;
import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.DataHora;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.TableSorter;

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
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

/**
 * Frame holding the methodology and audit-trail tabs. Its state is the Swing components plus the
 * ACESSO string, which is read once per instance and used by both the constructor and atualizar.
 */
public class FrmPlanoAnalise extends JFrame {

    /**
     * Field initializers run before the constructor body, so getAcessoSistema receives this frame
     * before initComponents has created any component. The result is kept for the frame's lifetime
     * and is not re-read when the user refreshes.
     */
    private String ACESSO = new AcessoSistema().getAcessoSistema(this);
    private JButton btnAtualizar;
    /**
     * Being static, this field is shared by every FrmPlanoAnalise. Each new instance reassigns it
     * in initComponents, so after several frames are built it points at the button of the most
     * recently built one.
     */
    public static JButton btnEditar;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JToolBar.Separator jSeparator1;
    private JToolBar jToolBar1;
    private JPanel pnlAuditoriaGrupos;
    private JPanel pnlDados;
    private JPanel pnlMetodologia;
    private JTable tblMetodologia;
    private JTable tblMetodologiaAnaliseAuditoria;
    private JTabbedPane tblPaneMetodologia;
    private JTextField txtPesquisarAuditoria;
    private JTextField txtPesquisarMetodologia;

    /**
     * Construtor do FrmPlanoAnalise.
     */
    public FrmPlanoAnalise() {
        // Must come first: the table models, btnEditar and the search fields are null until
        // initComponents creates them, and readMetodologiaAnalise and the setEnabled call below
        // both dereference them.
        initComponents();
        Frames.setUpFrame(this, "Planos de Analises", false);
        //Preenche a tabela de acordo com o Consulta
        readMetodologiaAnalise();

        //Verifica acesso do usuário para edição
        btnEditar.setEnabled(AcessoSistema.editarDados(ACESSO));
    }

    /**
     * Creates every component, installs the two read-only table models, wires the listeners to the
     * handler methods and lays the tabs out with GroupLayout. It runs once, from the constructor,
     * and leaves both tables empty.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tblPaneMetodologia = new JTabbedPane();
        pnlMetodologia = new JPanel();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblMetodologia = new JTable();
        txtPesquisarMetodologia = new JTextField();
        jLabel4 = new JLabel();
        jToolBar1 = new JToolBar();
        btnEditar = new JButton();
        jSeparator1 = new JToolBar.Separator();
        btnAtualizar = new JButton();
        pnlDados = new JPanel();
        pnlAuditoriaGrupos = new JPanel();
        txtPesquisarAuditoria = new JTextField();
        jLabel5 = new JLabel();
        jPanel6 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblMetodologiaAnaliseAuditoria = new JTable();

        // EXIT_ON_CLOSE ends the whole Java process when this window closes, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jPanel5.setBorder(BorderFactory.createTitledBorder("Metodologias"));

        // With an automatic row sorter, a header click reorders only the view. getSelectedRow and
        // JTable.getValueAt both work in view coordinates, so atualizar still reads the id of the
        // row the user actually selected.
        tblMetodologia.setAutoCreateRowSorter(true);
        tblMetodologia.setModel(new DefaultTableModel(
            new Object[][] {

            },
            new String[] {
                "Metodologia_Id", "Método", "Versão", "Analises"
            }
        ) {
            // Column classes drive rendering and sorting. Columns 0, 2 and 3 are declared Integer,
            // so the Integer values from the DAO sort numerically. atualizar casts column 0 to
            // Integer, so a row whose id is not an Integer makes that cast throw.
            Class[] types = new Class [] {
                Integer.class, String.class, Integer.class, Integer.class
            };
            // Every cell is read-only. Changes to a methodology are made only through the
            // FrmPlanoAnaliseConfig window opened by atualizar.
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tblMetodologia.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        tblMetodologia.setSurrendersFocusOnKeystroke(true);
        tblMetodologia.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblMetodologiaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblMetodologia);
        // Min, preferred and max are equal for columns 0, 2 and 3, which fixes them at 100, 80 and
        // 100 pixels. Under AUTO_RESIZE_ALL_COLUMNS, any width the panel gains or loses therefore
        // falls on column 1, Método.
        if (tblMetodologia.getColumnModel().getColumnCount() > 0) {
            tblMetodologia.getColumnModel().getColumn(0).setMinWidth(100);
            tblMetodologia.getColumnModel().getColumn(0).setPreferredWidth(100);
            tblMetodologia.getColumnModel().getColumn(0).setMaxWidth(100);
            tblMetodologia.getColumnModel().getColumn(2).setMinWidth(80);
            tblMetodologia.getColumnModel().getColumn(2).setPreferredWidth(80);
            tblMetodologia.getColumnModel().getColumn(2).setMaxWidth(80);
            tblMetodologia.getColumnModel().getColumn(3).setMinWidth(100);
            tblMetodologia.getColumnModel().getColumn(3).setPreferredWidth(100);
            tblMetodologia.getColumnModel().getColumn(3).setMaxWidth(100);
        }

        // The 963 and 489 figures are the scroll pane's preferred size. Short.MAX_VALUE lets it
        // grow with the window.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 963, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
        );

        // Fires on every key release, including keys such as arrows or Shift that change no text,
        // so the TableSorter call runs again for those too.
        txtPesquisarMetodologia.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtPesquisarMetodologiaKeyReleased(evt);
            }
        });

        jLabel4.setText("Pesquisar:");

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // getResource returns null when the image is not on the classpath, and new ImageIcon with
        // a null URL throws NullPointerException, so the frame cannot be built without this icon.
        // The same holds for the refresh icon below.
        btnEditar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_edit.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The button is enabled only when ACESSO allows editing. The handler additionally requires
        // a selected row before calling atualizar.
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
        btnAtualizar.setPreferredSize(new Dimension(60, 60));
        btnAtualizar.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Refresh reloads both tabs, because readMetodologiaAnalise always ends by calling
        // carregarAuditoria.
        btnAtualizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAtualizar);

        GroupLayout pnlMetodologiaLayout = new GroupLayout(pnlMetodologia);
        pnlMetodologia.setLayout(pnlMetodologiaLayout);
        pnlMetodologiaLayout.setHorizontalGroup(
            pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlMetodologiaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlMetodologiaLayout.createSequentialGroup()
                        .addGap(8, 8, 8)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtPesquisarMetodologia))
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pnlMetodologiaLayout.setVerticalGroup(
            pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlMetodologiaLayout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtPesquisarMetodologia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Added first, so the methodology tab is index 0 and the one selected when the frame
        // opens.
        tblPaneMetodologia.addTab("Análises por Metodologias", pnlMetodologia);

        pnlDados.setBorder(BorderFactory.createEtchedBorder());

        txtPesquisarAuditoria.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtPesquisarAuditoriaKeyReleased(evt);
            }
        });

        jLabel5.setText("Pesquisar:");

        jPanel6.setBorder(BorderFactory.createTitledBorder("Auditoria de Análises por Métodologia"));

        // The model has 22 columns. The types and canEdit arrays below are indexed by column
        // number, so adding or removing a column name needs the same change in both arrays and in
        // the row built by carregarAuditoria, or getColumnClass and isCellEditable throw
        // ArrayIndexOutOfBoundsException.
        tblMetodologiaAnaliseAuditoria.setModel(new DefaultTableModel(
            new Object[][] {

            },
            new String[] {
                "Cod_Analise_Id", "Versão", "MOD", "Metodologia_Id", "Descrição", "Descrição_MOD", "Analise_Id", "Analise_MOD", "Analise_Tipo_Id", "Analise_Tipo_MOD", "Setor_Id", "Setor_MOD", "Tempo_Min", "Tempo_Min_MOD", "Tempo_Médio", "Tempo_Medio_MOD", "Tempo_Max", "Tempo_Max_MOD", "Computador / AD_User ", "Usuario", "Data Modificação", "Motivo"
            }
        ) {
            // Columns 0 and 1 are Integer and column 3 is Object. All others are String, including
            // the time columns whose values come from the PlanoAnalise getters.
            Class[] types = new Class [] {
                Integer.class, Integer.class, String.class, Object.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // With auto-resize off, the 22 columns keep the widths set below and the scroll pane
        // scrolls sideways instead of squeezing them into the visible width.
        tblMetodologiaAnaliseAuditoria.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jScrollPane2.setViewportView(tblMetodologiaAnaliseAuditoria);
        // Only minimum and preferred widths are set, so the user can still widen these columns.
        // Description (4) starts at 400 pixels and Motivo (21) at 500. Column 13 has no width set
        // here and keeps the JTable default.
        if (tblMetodologiaAnaliseAuditoria.getColumnModel().getColumnCount() > 0) {
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(0).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(0).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(1).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(1).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(2).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(2).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(3).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(3).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(4).setMinWidth(400);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(4).setPreferredWidth(400);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(5).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(5).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(6).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(6).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(7).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(7).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(8).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(8).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(9).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(9).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(10).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(10).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(11).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(11).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(12).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(12).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(14).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(14).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(15).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(15).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(16).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(16).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(17).setMinWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(17).setPreferredWidth(100);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(18).setMinWidth(120);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(18).setPreferredWidth(120);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(19).setMinWidth(150);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(19).setPreferredWidth(150);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(20).setMinWidth(120);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(20).setPreferredWidth(120);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(21).setMinWidth(500);
            tblMetodologiaAnaliseAuditoria.getColumnModel().getColumn(21).setPreferredWidth(500);
        }

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 959, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE)
        );

        GroupLayout pnlAuditoriaGruposLayout = new GroupLayout(pnlAuditoriaGrupos);
        pnlAuditoriaGrupos.setLayout(pnlAuditoriaGruposLayout);
        pnlAuditoriaGruposLayout.setHorizontalGroup(
            pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlAuditoriaGruposLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtPesquisarAuditoria)
                .addContainerGap())
            .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pnlAuditoriaGruposLayout.setVerticalGroup(
            pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlAuditoriaGruposLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlAuditoriaGruposLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtPesquisarAuditoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addGap(18, 18, 18)
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        GroupLayout pnlDadosLayout = new GroupLayout(pnlDados);
        pnlDados.setLayout(pnlDadosLayout);
        pnlDadosLayout.setHorizontalGroup(
            pnlDadosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlDadosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlAuditoriaGrupos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlDadosLayout.setVerticalGroup(
            pnlDadosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlDadosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlAuditoriaGrupos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Second tab, index 1. This table has no automatic row sorter, unlike the methodology
        // table.
        tblPaneMetodologia.addTab("Audit Trail", pnlDados);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tblPaneMetodologia)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tblPaneMetodologia)
        );

        // pack sizes the frame from the preferred sizes gathered by the layouts above, including
        // the 963 by 489 and 959 by 524 scroll-pane hints.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void tblMetodologiaMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblMetodologiaMouseClicked
        // Only a double click opens the editor; a single click just selects the row. Unlike
        // btnEditar, no selection check is made here. atualizar's catch turns a selected row of -1
        // into an error dialog.
        if(evt.getClickCount()==2){
            atualizar();
        }
}//GEN-LAST:event_tblMetodologiaMouseClicked

    private void txtPesquisarMetodologiaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtPesquisarMetodologiaKeyReleased
        // Runs on every key release, and hands the methodology table and its search field to
        // TableSorter.TableSorter.
        TableSorter.TableSorter(tblMetodologia, txtPesquisarMetodologia);
}//GEN-LAST:event_txtPesquisarMetodologiaKeyReleased

    private void btnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        // getSelectedRow returns -1 when nothing is selected, and the lowest selected view row
        // when several are. So with rows 2 and 5 selected, the id in row 2 is edited.
        if (tblMetodologia.getSelectedRow() != -1) {
            atualizar();
        }
}//GEN-LAST:event_btnEditarActionPerformed

    private void txtPesquisarAuditoriaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtPesquisarAuditoriaKeyReleased
        // Same search wiring as the methodology tab, applied to the audit-trail table and its own
        // search field.
        TableSorter.TableSorter(tblMetodologiaAnaliseAuditoria, txtPesquisarAuditoria);
    }//GEN-LAST:event_txtPesquisarAuditoriaKeyReleased

    private void btnAtualizarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAtualizarActionPerformed
        // Reloads the methodology table from the DAO, and through the finally block in
        // readMetodologiaAnalise the audit table as well.
        readMetodologiaAnalise();
    }//GEN-LAST:event_btnAtualizarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Looks for Nimbus among the installed look-and-feels and stops at the first match. If
            // none is installed, the default look-and-feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four look-and-feel failures is only logged at SEVERE. The frame is still
            // created afterwards with whatever look-and-feel is active.
            Logger.getLogger(FrmPlanoAnalise.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(FrmPlanoAnalise.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FrmPlanoAnalise.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmPlanoAnalise.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {

            // invokeLater builds and shows the frame on the event dispatch thread, where Swing
            // components must be created.
            public void run() {
                new FrmPlanoAnalise().setVisible(true);
            }
        });
    }
    
    /**
     * Preenche tblMetodologia com os planos de análise por metodologia
     */
    public final void readMetodologiaAnalise() {
        // Declared final because the constructor calls it, so a subclass cannot override a method
        // that runs before its own construction finishes.
        DefaultTableModel model = (DefaultTableModel) tblMetodologia.getModel();
        PlanoAnaliseDAO paDAO = new PlanoAnaliseDAO();
        // Clearing first means a refresh replaces the rows instead of appending a second copy of
        // every methodology. When the DAO call fails, the table is left empty.
        model.setNumRows(0);
        try {
            // The DAO call is inside the try, so a query failure is caught and reported below just
            // like a bad row.
            for (Object[] objects : paDAO.readMetodosPlanosAnalises()) {
                // Each DAO row must be an Object[] of at least 5 entries: an Integer id at 0, two
                // values at 1 and 2 joined into the Método cell (for example "M" and "2" give "M -
                // 2"), and Integers at 3 and 4. A null at 1 or 2 throws, and the
                // rows added before it stay in the table.
                model.addRow(new Object[]{
                    objects[0], //Método Id
                    objects[1].toString() + " - " + objects[2].toString(), //Método e Versão.
                    objects[3], //Nº Versão.
                    objects[4]}); //Análises.
            }
        } catch (Exception e) {
            // With a null parent, the dialog is not tied to this frame. The message shows the
            // exception's toString, meaning its class name and message.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        } finally {
            // In the finally block, so the audit tab is reloaded whether the methodology load
            // succeeded or threw.
            carregarAuditoria();
        }
    }
    
    /*
    * Atualização de Planos de Análises
    */
    private void atualizar(){
        // This check is repeated here because a double click on the table reaches atualizar even
        // when btnEditar is disabled. Without edit rights, nothing happens and the audit tab is
        // not reloaded.
        if (AcessoSistema.editarDados(ACESSO)) {
            try {
                // Reads column 0 (Metodologia_Id) of the selected view row, casts it to Integer
                // and widens it to Long. For example, id 7 becomes 7L. With row -1 or a
                // non-Integer id, the exception is caught below.
                new FrmPlanoAnaliseConfig(null, false, 
                        new Long((Integer) tblMetodologia.getValueAt(tblMetodologia.getSelectedRow(),0))).setVisible(true);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
            }finally {
                // Reloads only the audit tab, on success and on failure alike. The methodology
                // table keeps its current rows until Atualizar is pressed.
                carregarAuditoria();
            }
        }
    }
    
    /*
    * Exibe Audit Trail no TableModel.
    */
    private void carregarAuditoria() {
        // Rebuilds the audit table from scratch: the rows are cleared, then one row is added per
        // PlanoAnalise returned by readPlanoAnaliseAuditoria, in the order the DAO returns them.
        DefaultTableModel model = (DefaultTableModel) tblMetodologiaAnaliseAuditoria.getModel();
        PlanoAnaliseDAO mtdAnaliseDAO = new PlanoAnaliseDAO();
        model.setNumRows(0);
        try {
            // Each row maps a MOD code to text: 0 gives "Criado", 1 gives "Modificado", and any
            // other value, such as 2 or -1, gives "Removido". Each boolean change flag maps false
            // to "Não Alterado" and true to "Alterado".
            for (PlanoAnalise mtdAnalise : mtdAnaliseDAO.readPlanoAnaliseAuditoria()) {
                // Values must stay in the same order as the 22 column names, because addRow places
                // them by position. The computer column joins two audit fields with " / ".
                model.addRow(new Object[]{
                    mtdAnalise.getId(), //Cod_Analise_Id
                    mtdAnalise.getVersion(), //Versão do PK.
                    (mtdAnalise.getAudit().getMOD() == 0) ? "Criado" : (mtdAnalise.getAudit().getMOD() == 1) ? "Modificado" : "Removido", //Condição da Linha.
                    mtdAnalise.getMetodologia().getId(), //Metodologia_Id.
                    mtdAnalise.getDescricao(), //Descrição.
                    (!mtdAnalise.getDescricao_MOD()) ? "Não Alterado" : "Alterado", //Alteração na Descrição.
                    mtdAnalise.getAnalise().getId(), //Análise_Id
                    (!mtdAnalise.getAnalise_MOD()) ? "Não Alterado" : "Alterado", //Alteração na FK Analise.
                    mtdAnalise.getAnaliseTipo().getId(), //Análise Tipo_Id.
                    (!mtdAnalise.getAnaliseTipo_MOD()) ? "Não Alterado" : "Alterado", //Alteração na FK Tipo.
                    mtdAnalise.getSetor().getId(), //Setor.
                    (!mtdAnalise.getSetor_MOD()) ? "Não Alterado" : "Alterado", //Alteração no Setor.
                    mtdAnalise.getLeadTimeMin(), //Lead Time Min.
                    (!mtdAnalise.getLeadTimeMin_MOD()) ? "Não Alterado" : "Alterado", //Alteração no Lead Min.
                    mtdAnalise.getLeadTimeMedio(), //Lead Time Medio.
                    (!mtdAnalise.getLeadTimeMedio_MOD()) ? "Não Alterado" : "Alterado", //Alteração no Lead Medio.
                    mtdAnalise.getLeadTimeMax(), //Lead Time Max.
                    (!mtdAnalise.getLeadTimeMax_MOD()) ? "Não Alterado" : "Alterado", //Alteração no Lead Max.
                    mtdAnalise.getAudit().getComputador() + " / " + mtdAnalise.getAudit().getUserComputador(), //Computador / User
                    mtdAnalise.getAudit().getUltimaModificacaoPor(), //Ultima Modificação Por.
                    DataHora.getStringDateTime(mtdAnalise.getAudit().getUltimaModificacao()), //Data da Modificação.
                    mtdAnalise.getAudit().getMotivo()}); //Motivo da Modificação.
            }
        } catch (Exception e) {
            // There is no finally here, so on any exception the rows added before the failure stay
            // in the table, and the error is shown in a dialog with a null parent.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados de Auditoria: " + e);
            
        }
    }    
}

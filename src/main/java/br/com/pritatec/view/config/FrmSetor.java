/*
 * Swing window that lists sectors (Setor entities) from SetorDAO in a read-only table on one tab
 * and their audit history on a second tab. A toolbar offers create, edit, delete and reload. The
 * constructor builds the components and then loads both tables through readSetor, which calls
 * carregarAuditoria once the main table has loaded without error. An access string, computed once
 * per frame, decides which toolbar buttons are enabled. atualizar and deletar check that string
 * again, so the double-click and Delete key paths obey it too. Create, edit and delete each end by
 * calling readSetor in a finally block, so both tables are rebuilt after every action, whether it
 * succeeded, failed or was cancelled.
 */
package br.com.pritatec.view.config;

import br.com.pritatec.dao.SetorDAO;
import br.com.pritatec.model.Setor;
import br.com.pritatec.util.AcessoSistema;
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
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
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
import javax.swing.JToolBar.Separator;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

public class FrmSetor extends JFrame {

    /**
     * Computed once per frame as a field initializer, so it runs before the constructor body and
     * before initComponents has created any component. The same string drives the button toggles
     * in the constructor and the checks inside atualizar and deletar. It is not read again later,
     * so a change of rights only takes effect in a new frame.
     */
    private String ACESSO = new AcessoSistema().getAcessoSistema(this);

    public FrmSetor() {
        // Must come first: readSetor and the three setEnabled calls below use tblSetor and the
        // buttons that initComponents creates.
        initComponents();
        Frames.setUpFrame(this, "Setores", false);
        readSetor();
        
        // Only Novo, Editar and Excluir depend on access rights; Atualizar, both search fields and
        // the audit tab stay usable for every user.
        btnNovo.setEnabled(AcessoSistema.criarDados(ACESSO));
        btnEditar.setEnabled(AcessoSistema.editarDados(ACESSO));
        btnExcluir.setEnabled(AcessoSistema.deletarDados(ACESSO));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlAnalises = new JTabbedPane();
        jPanel1 = new JPanel();
        jToolBar1 = new JToolBar();
        btnNovo = new JButton();
        jSeparator6 = new JToolBar.Separator();
        btnEditar = new JButton();
        jSeparator1 = new JToolBar.Separator();
        btnExcluir = new JButton();
        jSeparator8 = new JToolBar.Separator();
        btnAtualizar = new JButton();
        pnlAnalise = new JPanel();
        txtPesquisar = new JTextField();
        jLabel4 = new JLabel();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblSetor = new JTable();
        jPanel2 = new JPanel();
        pnlAuditoriaAnalise = new JPanel();
        jPanel6 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblSetorAuditoria = new JTable();
        txtPesquisarAuditoria = new JTextField();
        jLabel5 = new JLabel();

        // Closing this window ends the whole JVM, not just this frame, also when the frame was
        // opened from another window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // The leading slash makes getResource resolve the icon from the classpath root rather than
        // relative to this class's package.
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
        jToolBar1.add(jSeparator6);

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
        jToolBar1.add(jSeparator8);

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

        // Uses key release rather than key press, so the field's text already contains the typed
        // character when TableSorter is called.
        txtPesquisar.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtPesquisarKeyReleased(evt);
            }
        });

        jLabel4.setText("Pesquisar:");

        jPanel5.setBorder(BorderFactory.createTitledBorder("Setores"));

        // The column order here is what the rest of the class relies on: readSetor adds the seven
        // values in this order, and atualizar and deletar read the id from column 0.
        tblSetor.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Setor_Id", "Sigla", "Setor", "Descrição", "Departamento", "Tipo", "Versão"
            }
        ) {
            // getColumnClass only tells JTable which renderer and sort comparison to use per
            // column; DefaultTableModel stores whatever objects readSetor adds without checking
            // them against these classes.
            Class[] types = new Class [] {
                Integer.class, String.class, String.class, String.class, String.class, String.class, Integer.class
            };
            // All false, so no cell ever opens an editor; sector data is changed only through
            // FrmSetorDados.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // With auto-resize off, the columns keep the widths set below and the scroll pane scrolls
        // sideways. The preferred widths add up to 100+100+300+400+300+120+80 = 1400 pixels, more
        // than the 963-pixel default width of the scroll pane.
        tblSetor.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblSetor.setSurrendersFocusOnKeystroke(true);
        // Columns cannot be dragged, so the id stays at view column 0. atualizar and deletar read
        // it there through JTable.getValueAt, which takes view indices.
        tblSetor.getTableHeader().setReorderingAllowed(false);
        tblSetor.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblSetorMouseClicked(evt);
            }
        });
        tblSetor.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tblSetorKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblSetor);
        // Always true here, because the model installed above declares seven columns; indices 0 to
        // 6 follow the header order. Id, Tipo and Versão get a max width equal to their min, so
        // they never grow; the text columns only get a minimum and can be widened by dragging.
        if (tblSetor.getColumnModel().getColumnCount() > 0) {
            tblSetor.getColumnModel().getColumn(0).setMinWidth(100);
            tblSetor.getColumnModel().getColumn(0).setPreferredWidth(100);
            tblSetor.getColumnModel().getColumn(0).setMaxWidth(100);
            tblSetor.getColumnModel().getColumn(1).setMinWidth(100);
            tblSetor.getColumnModel().getColumn(1).setPreferredWidth(100);
            tblSetor.getColumnModel().getColumn(2).setMinWidth(300);
            tblSetor.getColumnModel().getColumn(2).setPreferredWidth(300);
            tblSetor.getColumnModel().getColumn(3).setMinWidth(400);
            tblSetor.getColumnModel().getColumn(3).setPreferredWidth(400);
            tblSetor.getColumnModel().getColumn(4).setMinWidth(300);
            tblSetor.getColumnModel().getColumn(4).setPreferredWidth(300);
            tblSetor.getColumnModel().getColumn(5).setMinWidth(120);
            tblSetor.getColumnModel().getColumn(5).setPreferredWidth(120);
            tblSetor.getColumnModel().getColumn(5).setMaxWidth(120);
            tblSetor.getColumnModel().getColumn(6).setMinWidth(80);
            tblSetor.getColumnModel().getColumn(6).setPreferredWidth(80);
            tblSetor.getColumnModel().getColumn(6).setMaxWidth(80);
        }

        // The numbers given to GroupLayout are preferred sizes; Short.MAX_VALUE as the maximum
        // lets the scroll pane take all extra space when the window grows.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 963, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
        );

        GroupLayout pnlAnaliseLayout = new GroupLayout(pnlAnalise);
        pnlAnalise.setLayout(pnlAnaliseLayout);
        pnlAnaliseLayout.setHorizontalGroup(
            pnlAnaliseLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlAnaliseLayout.createSequentialGroup()
                .addGroup(pnlAnaliseLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(pnlAnaliseLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(jLabel4)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(txtPesquisar, GroupLayout.DEFAULT_SIZE, 913, Short.MAX_VALUE))
                    .addGroup(pnlAnaliseLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlAnaliseLayout.setVerticalGroup(
            pnlAnaliseLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlAnaliseLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlAnaliseLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(txtPesquisar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlAnalise, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 975, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlAnalise, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The sector list becomes tab index 0; the audit tab is added later at index 1.
        pnlAnalises.addTab("Setores", jPanel1);

        jPanel6.setBorder(BorderFactory.createTitledBorder("Auditoria de Analises"));

        // Seventeen columns that carregarAuditoria fills in exactly this order. Id and version
        // come first, then the kind of change, then each data field followed by its _MOD column,
        // and finally computer/user, user, date and reason.
        tblSetorAuditoria.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Setor_Id", "Versão", "MOD", "Sigla", "Sigla_MOD", "Setor", "Setor_MOD", "Descrição", "Descrição_MOD", "Departamento", "Departamento_MOD", "Tipo", "Tipo_MOD", "Computador / AD_User ", "Usuario", "Data Modificação", "Motivo"
            }
        ) {
            Class[] types = new Class [] {
                Integer.class, Integer.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // The audit preferred widths add up to 3170 pixels against a 953-pixel default scroll pane
        // width, so this table is normally scrolled sideways.
        tblSetorAuditoria.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane2.setViewportView(tblSetorAuditoria);
        // Indices 0 to 16 match the seventeen header names above; only Setor_Id, Versão, MOD and
        // Data Modificação are capped with a max width.
        if (tblSetorAuditoria.getColumnModel().getColumnCount() > 0) {
            tblSetorAuditoria.getColumnModel().getColumn(0).setMinWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(0).setPreferredWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(0).setMaxWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(1).setMinWidth(80);
            tblSetorAuditoria.getColumnModel().getColumn(1).setPreferredWidth(80);
            tblSetorAuditoria.getColumnModel().getColumn(1).setMaxWidth(80);
            tblSetorAuditoria.getColumnModel().getColumn(2).setMinWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(2).setPreferredWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(2).setMaxWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(3).setMinWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(3).setPreferredWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(4).setMinWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(4).setPreferredWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(5).setMinWidth(300);
            tblSetorAuditoria.getColumnModel().getColumn(5).setPreferredWidth(300);
            tblSetorAuditoria.getColumnModel().getColumn(6).setMinWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(6).setPreferredWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(7).setMinWidth(400);
            tblSetorAuditoria.getColumnModel().getColumn(7).setPreferredWidth(400);
            tblSetorAuditoria.getColumnModel().getColumn(8).setMinWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(8).setPreferredWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(9).setMinWidth(300);
            tblSetorAuditoria.getColumnModel().getColumn(9).setPreferredWidth(300);
            tblSetorAuditoria.getColumnModel().getColumn(10).setMinWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(10).setPreferredWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(11).setMinWidth(120);
            tblSetorAuditoria.getColumnModel().getColumn(11).setPreferredWidth(120);
            tblSetorAuditoria.getColumnModel().getColumn(12).setMinWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(12).setPreferredWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(13).setMinWidth(150);
            tblSetorAuditoria.getColumnModel().getColumn(13).setPreferredWidth(150);
            tblSetorAuditoria.getColumnModel().getColumn(14).setMinWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(14).setPreferredWidth(100);
            tblSetorAuditoria.getColumnModel().getColumn(15).setMinWidth(120);
            tblSetorAuditoria.getColumnModel().getColumn(15).setPreferredWidth(120);
            tblSetorAuditoria.getColumnModel().getColumn(15).setMaxWidth(120);
            tblSetorAuditoria.getColumnModel().getColumn(16).setMinWidth(800);
            tblSetorAuditoria.getColumnModel().getColumn(16).setPreferredWidth(800);
        }

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 953, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
        );

        // Same search wiring as the main tab, but applied to the audit table and its own field, so
        // each tab is searched separately.
        txtPesquisarAuditoria.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtPesquisarAuditoriaKeyReleased(evt);
            }
        });

        jLabel5.setText("Pesquisar:");

        GroupLayout pnlAuditoriaAnaliseLayout = new GroupLayout(pnlAuditoriaAnalise);
        pnlAuditoriaAnalise.setLayout(pnlAuditoriaAnaliseLayout);
        pnlAuditoriaAnaliseLayout.setHorizontalGroup(
            pnlAuditoriaAnaliseLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, pnlAuditoriaAnaliseLayout.createSequentialGroup()
                .addGroup(pnlAuditoriaAnaliseLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(pnlAuditoriaAnaliseLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(jLabel5)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(txtPesquisarAuditoria)))
                .addContainerGap())
        );
        pnlAuditoriaAnaliseLayout.setVerticalGroup(
            pnlAuditoriaAnaliseLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pnlAuditoriaAnaliseLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlAuditoriaAnaliseLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(txtPesquisarAuditoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlAuditoriaAnalise, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlAuditoriaAnalise, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(15, 15, 15))
        );

        // Both tabs share the one JTabbedPane that fills the whole content pane in the layout
        // below.
        pnlAnalises.addTab("Audit Trail", jPanel2);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlAnalises)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(pnlAnalises)
        );

        // pack sizes the frame from the preferred sizes above; the constructor calls
        // Frames.setUpFrame only after this has run.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Not gated by a rights check in this path; only the button's enabled state, set in the
     * constructor, controls access to creation.
     */
    private void btnNovoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNovoActionPerformed
        abrir();
    }//GEN-LAST:event_btnNovoActionPerformed

    private void btnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        // getSelectedRow returns -1 when no row is selected, and then the click does nothing and
        // shows no message.
        if (tblSetor.getSelectedRow() != -1) {
            atualizar();
        }
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnExcluirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcluirActionPerformed
        if (tblSetor.getSelectedRow() != -1) {
            deletar();
        }
    }//GEN-LAST:event_btnExcluirActionPerformed

    private void btnAtualizarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAtualizarActionPerformed
        // Manual reload of both tabs; this is the only toolbar action that does not depend on
        // access rights.
        readSetor();
    }//GEN-LAST:event_btnAtualizarActionPerformed

    private void txtPesquisarKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtPesquisarKeyReleased
        // Runs after every released key, including arrows and Shift, passing the main table and
        // its search field.
        TableSorter.TableSorter(tblSetor, txtPesquisar);
    }//GEN-LAST:event_txtPesquisarKeyReleased

    private void txtPesquisarAuditoriaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtPesquisarAuditoriaKeyReleased
        TableSorter.TableSorter(tblSetorAuditoria, txtPesquisarAuditoria);
    }//GEN-LAST:event_txtPesquisarAuditoriaKeyReleased

    private void tblSetorMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblSetorMouseClicked
        // The first click of a double-click selects the row and the second opens it for editing.
        // btnEditar's enabled state is not consulted here, but atualizar checks the edit right
        // itself.
        if (evt.getClickCount() == 2) {
            if (tblSetor.getSelectedRow() != -1) {
                atualizar();
            }
        }
    }//GEN-LAST:event_tblSetorMouseClicked

    private void tblSetorKeyReleased(KeyEvent evt) {//GEN-FIRST:event_tblSetorKeyReleased
        if (tblSetor.getSelectedRow() != -1) {
            // Only the Delete key acts here, and only with a row selected; deletar still checks
            // the right and asks for confirmation.
            if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                deletar();
            }
        }
    }//GEN-LAST:event_tblSetorKeyReleased

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Picks Nimbus if the JRE lists it; otherwise the loop ends without a change and the
            // default look and feel stays. A failure is only logged, so the window still opens.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmSetor.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built on the event dispatch thread, so the database reads that
                // readSetor makes during construction also run on that thread.
                new FrmSetor().setVisible(true);
            }
        });
    }

    /**
     * Rebuilds the Setores table from the DAO and then refreshes the audit tab. A Setor without a
     * Departamento shows an empty Departamento cell. Any exception stops the reload at that point
     * and is shown. If findEntities fails, the table stays empty. If a row throws, the table keeps
     * only the rows added so far and carregarAuditoria is never reached.
     */
    public final void readSetor() {

        // The cast holds because initComponents installs a DefaultTableModel subclass on tblSetor.
        final DefaultTableModel model = (DefaultTableModel) tblSetor.getModel();
        final SetorDAO setorDAO = new SetorDAO();

        // Rows are cleared before the query, so a failing query leaves an empty table rather than
        // stale rows.
        model.setNumRows(0);
        try {
            List<Setor> setores = setorDAO.findEntities(Setor.class);
            
            for (Setor setor : setores) {
                // Values go in header order. The Departamento cell holds the department's name,
                // while the audit tab shows the department's id.
                model.addRow(new Object[]{
                    setor.getId(),
                    setor.getSiglaSetor(),
                    setor.getSetor(),
                    setor.getDescricaoSetor(),
                    setor.getDepartamento() == null ? null : setor.getDepartamento().getDepartamento(),
                    setor.getTipo(),
                    setor.getVersion()});
            }
            // Reloading the audit tab here means that every create, edit, delete or manual refresh
            // updates both tabs together.
            carregarAuditoria();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }

    }

    /**
     * Create path: FrmSetorDados gets no sector, whereas atualizar passes a loaded one. The reload
     * in finally runs once setVisible returns or throws, so even a cancelled form triggers a
     * reload.
     */
    private void abrir() {

        try {
            new FrmSetorDados(null, true).setVisible(true);

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        } finally {
            readSetor();
        }
    }

    private void atualizar() {
        // The right is checked again here because the double-click path reaches this method
        // without looking at btnEditar's enabled state.
        if (AcessoSistema.editarDados(ACESSO)) {

            final SetorDAO setorDAO = new SetorDAO();
            Setor setor;
            try {
                // The wait cursor is set before the id lookup and reset after the form returns
                // from setVisible, or on an error.
                this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The id comes from the selected view row and view column 0, which stay correct
                // while TableSorter is applied because JTable.getValueAt takes view indices. The
                // cast requires the cell to hold a Long; if it does not, the ClassCastException
                // goes to the catch below and is shown. The form then gets the entity as findById
                // returns it, not one built from the row's cells.
                setor = setorDAO.findById(Setor.class, (Long) tblSetor.getValueAt(tblSetor.getSelectedRow(), 0));
                new FrmSetorDados(null, true, setor).setVisible(true);
                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } catch (Exception e) {
                // The cursor is reset in both branches rather than in finally, so readSetor in
                // finally always runs with the default cursor.
                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
            } finally {
                readSetor();
            }

        }
    }

    private void deletar() {

        // Checked here because the Delete key path reaches this method without looking at
        // btnExcluir's enabled state.
        if (AcessoSistema.deletarDados(ACESSO)) {

            final SetorDAO setorDAO = new SetorDAO();
            final Senha senha = new Senha();

            try {
                int dialogResult = JOptionPane.showConfirmDialog(null, "Realmente deseja Excluir esse registro?", "Aviso", JOptionPane.YES_NO_OPTION);

                // && short-circuits, so senha.Salvar() is only called after a Yes. A No or a
                // closed dialog skips it, and nothing is removed unless both are true.
                if (dialogResult == JOptionPane.YES_OPTION && senha.Salvar() == true) {
                    // The entity is looked up by the id in the selected row and then removed by
                    // its own id. If findById yields null, getId throws, and the catch shows the
                    // error instead of deleting.
                    Setor setor = setorDAO.findById(Setor.class, (Long) tblSetor.getValueAt(tblSetor.getSelectedRow(), 0));
                    setorDAO.remover(Setor.class, setor.getId());
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao excuir o dado: " + e.getMessage(), "Erro ao Excluir", JOptionPane.ERROR_MESSAGE);
            } finally {
                // Reloads after every path, including No, a failed password step or a failed
                // removal.
                readSetor();
            }
        }
    }

    /**
     * Fills the audit tab from readSetorAuditoria, one row per returned Setor, in the order the
     * DAO returns them. It is only called from readSetor, after the main table loaded without
     * error.
     */
    private void carregarAuditoria() {

        final DefaultTableModel model = (DefaultTableModel) tblSetorAuditoria.getModel();
        final SetorDAO auditoriaDAO = new SetorDAO();
        // Cleared first, so a failed query leaves the audit table empty rather than showing rows
        // from the previous load.
        model.setNumRows(0);
        try {
            List<Setor> auditorias = auditoriaDAO.readSetorAuditoria();
            for (Setor auditoria : auditorias) {
                // MOD is mapped by value: 0 gives Criado, 1 gives Modificado, and any other value,
                // for example 2, gives Removido. Each _MOD flag shows Alterado when true and Não
                // Alterado when false. String concatenation turns a null computer or user into the
                // text null.
                model.addRow(new Object[]{
                    auditoria.getId(),
                    auditoria.getVersion(),                    
                    auditoria.getAudit().getMOD() == 0 ? "Criado"
                    : auditoria.getAudit().getMOD() == 1 ? "Modificado" : "Removido",  
                    auditoria.getSiglaSetor(),
                    !auditoria.getSigla_Setor_MOD() ? "Não Alterado" : "Alterado",
                    auditoria.getSetor(),
                    !auditoria.getSetor_MOD() ? "Não Alterado" : "Alterado",
                    auditoria.getDescricaoSetor(),
                    !auditoria.getDescricao_Setor_MOD() ? "Não Alterado" : "Alterado",                    
                    auditoria.getDepartamento() == null ? null : auditoria.getDepartamento().getId(),
                    !auditoria.getDepartamento_MOD() ? "Não Alterado" : "Alterado",
                    auditoria.getTipo(),
                    !auditoria.getTipo_MOD() ? "Não Alterado" : "Alterado",
                    auditoria.getAudit().getComputador() + " / " + auditoria.getAudit().getUserComputador(),
                    auditoria.getAudit().getUltimaModificacaoPor(),
                    DataHora.getStringDateTime(auditoria.getAudit().getUltimaModificacao()),
                    auditoria.getAudit().getMotivo()
                });
            }

        } catch (Exception e) {
            // A failure mid-loop keeps the audit rows added so far and shows the error; the main
            // tab, already filled, is not touched.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAtualizar;
    /**
     * btnEditar, btnExcluir and btnNovo are static. These fields therefore hold the buttons of the
     * most recently constructed FrmSetor and can be reached from other classes without an
     * instance; the constructor's access toggles act on those same references.
     */
    public static JButton btnEditar;
    public static JButton btnExcluir;
    public static JButton btnNovo;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private Separator jSeparator1;
    private Separator jSeparator6;
    private Separator jSeparator8;
    private JToolBar jToolBar1;
    private JPanel pnlAnalise;
    private JTabbedPane pnlAnalises;
    private JPanel pnlAuditoriaAnalise;
    /**
     * Main sector table; its view column 0 holds the id that atualizar and deletar use to look up
     * the entity.
     */
    private JTable tblSetor;
    /**
     * Audit table, filled only by carregarAuditoria and never used as a source for edits or
     * deletes.
     */
    private JTable tblSetorAuditoria;
    private JTextField txtPesquisar;
    private JTextField txtPesquisarAuditoria;
    // End of variables declaration//GEN-END:variables
}

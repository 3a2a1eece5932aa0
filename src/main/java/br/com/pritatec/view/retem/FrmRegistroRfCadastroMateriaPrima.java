/*
 * A modal Swing dialog that creates or edits one raw-material record with a material, a lot, a
 * quantity with its unit, notes, an expiry date and a box. Both constructors run init, which
 * builds the components, installs the quantity spinner model, fills the unit combo and its
 * id-to-name map, and limits the lot field. The edit constructor then copies the given record into
 * the form with carregar. Saving checks the fields in a fixed order, checks the lot against stored
 * records, asks for a password and then inserts or updates. The material and box buttons open
 * modal search dialogs that fill an object handed to them, and the chosen entity is then re-read
 * by id; controlada() picks the controlled variant of both searches.
 */
package br.com.pritatec.view.retem;

import br.com.pritatec.dao.CaixaRfMateriaPrimaDAO;
import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.dao.RegistroRfMateriaPrimaDAO;
import br.com.pritatec.dao.UnidadeMedidaDAO;
import br.com.pritatec.model.CaixaRfMateriaPrima;
import br.com.pritatec.model.Material;
import br.com.pritatec.model.RegistroRfMateriaPrima;
import br.com.pritatec.model.UnidadeMedida;
import br.com.pritatec.util.ComboBox;
import br.com.pritatec.util.FieldFormatLimit;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.Senha;
import br.com.pritatec.view.cadastro.FrmProcurarMaterial;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

public class FrmRegistroRfCadastroMateriaPrima extends javax.swing.JDialog {

    /**
     * Record being edited; it stays null when the dialog is opened for a new record, and the
     * update path reads its lot and version.
     */
    private RegistroRfMateriaPrima registroRf;
    /**
     * Set by the material picker or by carregar and written onto the record unchanged when saving.
     */
    private Material material; 
    /**
     * Set by the box picker or by carregar and written onto the record unchanged when saving.
     */
    private CaixaRfMateriaPrima caixa; 
    
    /**
     * Chooses the save path: true sends btnSalvar to the insert branch, and false sends it to the
     * update branch that needs registroRf.
     */
    private Boolean novoRegistro = false;
    /**
     * Unit id to unit name, rebuilt by readUnidade; saving looks up the selected name here through
     * ComboBox.getKeyForValue to get the id it reloads.
     */
    private final TreeMap<Long, String> categoryMapUnidade = new TreeMap<>();

    /**
     * Opens an empty form for a new record.
     */
    public FrmRegistroRfCadastroMateriaPrima(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        init();

        this.novoRegistro = true;
    }

    /**
     * Opens the form for an existing record; init must run before carregar, because carregar
     * writes into components made by initComponents and selects a unit from the combo that
     * readUnidade fills.
     */
    public FrmRegistroRfCadastroMateriaPrima(java.awt.Frame parent, boolean modal, RegistroRfMateriaPrima regRf) {
        super(parent, modal);
        init();
        this.registroRf = regRf;

        carregar();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        btnSalvar = new JButton();
        btnFCancelar = new JButton();
        pnlDadosProduto = new JPanel();
        jLabel5 = new JLabel();
        jLabel8 = new JLabel();
        txtCodMaterial = new JTextField();
        txtMaterial = new JTextField();
        btnProcurarMaterial1 = new JButton();
        pnlDadosLote = new JPanel();
        jLabel1 = new JLabel();
        jLabel7 = new JLabel();
        jLabel9 = new JLabel();
        txtQuantidade = new JSpinner();
        cmbUnidade = new JComboBox<>();
        jLabel48 = new JLabel();
        jScrollPane3 = new JScrollPane();
        txtObs = new JTextArea();
        txtLote = new JTextField();
        btnProcurarCaixa = new JButton();
        txtCaixa = new JTextField();
        jLabel28 = new JLabel();
        txtDataVencimento = new JDateChooser();

        // Closing the window discards the form directly, without the confirmation that the
        // Cancelar button asks for.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        btnSalvar.setText("Salvar");
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        btnFCancelar.setText("Cancelar");
        btnFCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFCancelarActionPerformed(evt);
            }
        });

        pnlDadosProduto.setBorder(BorderFactory.createTitledBorder("Produto"));

        jLabel5.setText("Produto:");

        jLabel8.setText("Material:");

        // The code and name fields are read-only and are filled only by the material picker or
        // carregar, so an empty code at save time means no material was chosen.
        txtCodMaterial.setEditable(false);
        txtCodMaterial.setBackground(new Color(204, 204, 204));

        txtMaterial.setEditable(false);
        txtMaterial.setBackground(new Color(204, 204, 204));

        btnProcurarMaterial1.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_add_16.png"))); // NOI18N
        btnProcurarMaterial1.setText("Material");
        btnProcurarMaterial1.setFocusable(false);
        btnProcurarMaterial1.setHorizontalAlignment(SwingConstants.LEFT);
        btnProcurarMaterial1.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnProcurarMaterial1.setIconTextGap(15);
        btnProcurarMaterial1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnProcurarMaterial1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarMaterial1ActionPerformed(evt);
            }
        });

        GroupLayout pnlDadosProdutoLayout = new GroupLayout(pnlDadosProduto);
        pnlDadosProduto.setLayout(pnlDadosProdutoLayout);
        pnlDadosProdutoLayout.setHorizontalGroup(
            pnlDadosProdutoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlDadosProdutoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlDadosProdutoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlDadosProdutoLayout.createSequentialGroup()
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtMaterial, GroupLayout.PREFERRED_SIZE, 600, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(pnlDadosProdutoLayout.createSequentialGroup()
                        .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtCodMaterial, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnProcurarMaterial1)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlDadosProdutoLayout.setVerticalGroup(
            pnlDadosProdutoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlDadosProdutoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlDadosProdutoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlDadosProdutoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel8)
                        .addComponent(txtCodMaterial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(btnProcurarMaterial1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlDadosProdutoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtMaterial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pnlDadosLote.setBorder(BorderFactory.createTitledBorder("Dados"));

        jLabel1.setText("Lote:");

        jLabel7.setText("Quantidade:");

        jLabel9.setText("Caixa:");

        cmbUnidade.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        jLabel48.setText("Obs:");

        txtObs.setColumns(20);
        txtObs.setRows(5);
        jScrollPane3.setViewportView(txtObs);

        btnProcurarCaixa.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_config_produto.png"))); // NOI18N
        btnProcurarCaixa.setText("Caixa");
        btnProcurarCaixa.setFocusable(false);
        btnProcurarCaixa.setHorizontalAlignment(SwingConstants.LEFT);
        btnProcurarCaixa.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnProcurarCaixa.setIconTextGap(15);
        btnProcurarCaixa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnProcurarCaixa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarCaixaActionPerformed(evt);
            }
        });

        // Read-only, so the box can be set only through the box picker or carregar, and an empty
        // field at save time means no box was chosen.
        txtCaixa.setEditable(false);
        txtCaixa.setBackground(new Color(204, 204, 204));

        jLabel28.setText("Vencimento:");

        GroupLayout pnlDadosLoteLayout = new GroupLayout(pnlDadosLote);
        pnlDadosLote.setLayout(pnlDadosLoteLayout);
        pnlDadosLoteLayout.setHorizontalGroup(
            pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlDadosLoteLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel28, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(pnlDadosLoteLayout.createSequentialGroup()
                        .addGroup(pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(txtQuantidade, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                            .addComponent(txtCaixa))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(cmbUnidade, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btnProcurarCaixa, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(txtLote, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                    .addComponent(txtDataVencimento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel48)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3)
                .addContainerGap())
        );
        pnlDadosLoteLayout.setVerticalGroup(
            pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlDadosLoteLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlDadosLoteLayout.createSequentialGroup()
                        .addGroup(pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel48))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel7, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(txtQuantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(cmbUnidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel28, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtDataVencimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlDadosLoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnProcurarCaixa)
                            .addComponent(txtCaixa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jScrollPane3))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(pnlDadosProduto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(pnlDadosLote, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnFCancelar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlDadosProduto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlDadosLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnSalvar)
                    .addComponent(btnFCancelar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents


    /**
     * Checks run top to bottom and only the first failing one is reported, with focus moved to its
     * field; only when all pass is the lot checked against stored records and the record written.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        // Created up front, but its password prompt runs only after every field check and the lot
        // check pass.
        Senha senha = new Senha();

        if (txtCodMaterial.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Selecionar Produto");
            txtCodMaterial.requestFocus();
        } else if (txtLote.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Lote inválido");
            txtLote.requestFocus();
        } else if (((Double) txtQuantidade.getValue()) == 0) {
            JOptionPane.showMessageDialog(null, "Quantidade Inválida!");
            txtQuantidade.requestFocus();
        } else if (cmbUnidade.getSelectedItem().toString().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Unidade Inválida!");
            cmbUnidade.requestFocus();
        } else if (txtCaixa.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Caixa Inválida!");
            txtCaixa.requestFocus();
        } else if (txtDataVencimento.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Data de Vencimento Inválida!");
            txtDataVencimento.requestFocus();
        } else if (this.novoRegistro) {
            // verifica se o lote já foi digitado
            if (new RegistroRfMateriaPrimaDAO().checkRegistroExists(txtLote.getText().trim())) {
                JOptionPane.showMessageDialog(null, "Lote já existe!", "Alerta", JOptionPane.ERROR_MESSAGE);
                txtLote.requestFocus();
            } else {
                // The wait cursor covers the password prompt and the insert. It is restored
                // whether or not the password is accepted, but the dialog closes only on
                // acceptance and a successful insert.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (senha.Salvar() && criarRegistro()) {
                    this.dispose();
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        } else {
            // In the edit branch the wait cursor is set before the lot lookup, so it also covers
            // that database call.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // verifica se o lote já foi digitado caso o mesmo seja diferente
            if (!this.registroRf.getLote().equals(txtLote.getText().trim())
                    && new RegistroRfMateriaPrimaDAO().checkRegistroExists(txtLote.getText().trim())) {
                JOptionPane.showMessageDialog(null, "Lote já existe!", "Alerta", JOptionPane.ERROR_MESSAGE);
                txtLote.requestFocus();
            } else {
                // The && short-circuits, so atualizarRegistro runs only after the password is
                // accepted; the dialog stays open if either step fails.
                if (senha.Salvar() && atualizarRegistro()) {
                    this.dispose();
                }
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    }//GEN-LAST:event_btnSalvarActionPerformed

    /**
     * Asks for confirmation first; answering No or closing the confirmation leaves the dialog open
     * with its data.
     */
    private void btnFCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFCancelarActionPerformed
        int option = JOptionPane.showConfirmDialog(null,
                "Tem certeza de que deseja fechar esse registro?\nOs dados inseridos n\u00e3o ser\u00e3o salvos!",
                "Confirmação de Cancelamento",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
        if (option == JOptionPane.YES_OPTION) {
            this.dispose();
        }
    }//GEN-LAST:event_btnFCancelarActionPerformed

    private void btnProcurarMaterial1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcurarMaterial1ActionPerformed
        // The wait cursor is reset right after the search dialog closes and again at the end, so
        // it is also restored when the lookup throws.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            Material mat = new Material();
            // The search dialog is modal, so setVisible blocks until it closes; it works on mat,
            // and an id still null afterwards means nothing was picked and the current fields are
            // kept.
            FrmProcurarMaterial frm = new FrmProcurarMaterial(null, true, mat, controlada());
            frm.setVisible(true);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (mat.getId() != null) {
                // The picked material is re-read by id, and that loaded entity is the one assigned
                // to the record on save.
                this.material = new MaterialDAO().findById(Material.class, mat.getId());
                txtCodMaterial.setText(this.material.getCodMaterial().toString());
                txtMaterial.setText(this.material.getMaterial());
            }
        } catch (Exception ex) {
            // Any failure during the lookup resets the material fields, the lot and the quantity;
            // with the code field empty, saving then asks for a product again.
            limparRegistro();
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_btnProcurarMaterial1ActionPerformed

    /**
     * The box is chosen the same way: FrmProcurarCaixaRf works on cx, which starts with the caixa
     * value "RMP" ("RMPC" when controlada). The box is then re-read by the id left in cx. Any
     * exception from the lookup is ignored, leaving this.caixa and txtCaixa unchanged.
     */
    private void btnProcurarCaixaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProcurarCaixaActionPerformed
        
        CaixaRfMateriaPrima cx = new CaixaRfMateriaPrima();
        cx.setCaixa(controlada() ? "RMPC" : "RMP");
        FrmProcurarCaixaRf frm = new FrmProcurarCaixaRf(null, true, cx);
        // Modal, so the lookup below runs only after the box search dialog has been closed.
        frm.setVisible(true);

        try {
            if (cx != null) {
                this.caixa = new CaixaRfMateriaPrimaDAO().findById(CaixaRfMateriaPrima.class, cx.getId());
                txtCaixa.setText(caixa.getCaixa());
            }
        } catch (Exception e) {
            
        }
    }//GEN-LAST:event_btnProcurarCaixaActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus if it is installed; otherwise the default look and feel stays, and only
            // the listed exceptions are logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FrmRegistroRfCadastroMateriaPrima.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone launch opens the new-record form with a throwaway JFrame as its
                // parent.
                FrmRegistroRfCadastroMateriaPrima dialog = new FrmRegistroRfCadastroMateriaPrima(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the dialog in this standalone launch ends the JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /** The controlled version (only controlled materials, boxes "RMPC") returns true. */
    protected boolean controlada() {
        // Returning false makes this class search "RMP" boxes and pass false to the material
        // search.
        return false;
    }

    /**
     * Shared setup for both constructors; it runs before any record is loaded, and its steps
     * depend on the components that initComponents creates.
     */
    private void init() {
        initComponents();

        Frames.setUpFrame(this, "Registro de Referencia Futura Matéria-Prima", true);

        // Starts at 0, allows 0 to 10000 and steps by 0.001, so one up-arrow press from 0 gives
        // 0.001; the values are Double, which btnSalvar's cast and carregar's double conversion
        // both rely on.
        txtQuantidade.setModel(new SpinnerNumberModel(0d, 0d, 10000d, 0.001));

        readUnidade();

        // The lot field's document is replaced after the components are built, so any lot text
        // must be set after this, as carregar does.
        txtLote.setDocument(new FieldFormatLimit(10, 3));
    }

    /**
     * Rebuilds the unit combo and the id-to-name map from scratch, with a blank first entry. A
     * failure is shown, leaving the blank entry and whatever units were added before the failure.
     * Being final keeps subclasses from changing what runs during construction.
     */
    public final void readUnidade() {
        // Clearing the combo and the map first lets repeated calls rebuild both without
        // duplicates; the blank first item becomes the selection and stands for "no unit".
        cmbUnidade.removeAllItems();
        cmbUnidade.addItem("");
        this.categoryMapUnidade.clear();
        try {
            // Ler categorias da unidade
            Long id;
            String name;

            // Each unit adds one combo item and one map entry, so the combo lists units in DAO
            // order and the map holds them sorted by id.
            for (UnidadeMedida und : new UnidadeMedidaDAO().findEntities(UnidadeMedida.class)) {
                id = und.getId();
                name = und.getUnidade();
                cmbUnidade.addItem(name);
                this.categoryMapUnidade.put(id, name);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
    }

    /**
     * Copies registroRf into the form and then re-reads its box and material by id; the steps run
     * in order, and the first exception skips the rest and shows an error message.
     */
    private void carregar() {
        try {
            txtCodMaterial.setText(this.registroRf.getMaterial().getCodMaterial().toString());
            txtMaterial.setText(this.registroRf.getMaterial().getMaterial());
            txtLote.setText(registroRf.getLote());
            // The stored float is widened to double to fit the spinner's Double model, so 0.1f
            // shows as 0.10000000149011612.
            txtQuantidade.setValue((double) registroRf.getQuantidade());
            // Selects the unit by name; a name not in the combo is not selected, and the blank
            // item stays selected.
            cmbUnidade.setSelectedItem(registroRf.getUnidade().getUnidade());
            txtObs.setText(registroRf.getObs());
            txtDataVencimento.setDate((registroRf.getDataVencimento() == null) ? null : registroRf.getDataVencimento());
            // The box is re-read through its DAO by the record's box id, and that loaded box is
            // what a later save writes back.
            this.caixa = new CaixaRfMateriaPrimaDAO().findById(CaixaRfMateriaPrima.class, registroRf.getCaixa().getId());
            txtCaixa.setText(caixa.getCaixa());
            // The material is re-read by id, so an unchanged edit saves a DAO-loaded material.
            this.material = new MaterialDAO().findById(Material.class, registroRf.getMaterial().getId());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + ex);
        }
    }

    /**
     * Inserts a new record with version 0. Failures are shown in a message and return false.
     */
    private boolean criarRegistro() {
        RegistroRfMateriaPrima regrf = new RegistroRfMateriaPrima();
        RegistroRfMateriaPrimaDAO regrfDAO = new RegistroRfMateriaPrimaDAO();
        try {
            regrf.setMaterial(this.material);
            // Turns the selected unit name into its id through categoryMapUnidade and loads that
            // unit, so the combo text alone is never stored.
            regrf.setUnidade(new UnidadeMedidaDAO().findById(UnidadeMedida.class, ComboBox.getKeyForValue(cmbUnidade.getSelectedItem().toString(), categoryMapUnidade)));
            regrf.setCaixa(this.caixa);
            // The spinner's Double goes through its string form to a float, e.g. 2.5 becomes "2.5"
            // and then 2.5f.
            regrf.setQuantidade(Float.parseFloat(txtQuantidade.getValue().toString()));
            regrf.setLote(txtLote.getText());
            regrf.setObs(txtObs.getText());
            regrf.setDataVencimento(txtDataVencimento.getDate());
            regrf.setVersion(0);
            // Only an insert stamps the creation time; atualizarRegistro leaves it as loaded.
            regrf.setCreated(new java.util.Date());
            regrfDAO.salvar(regrf);
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar dados: " + e);
            return false;
        }
    }

    /**
     * Writes the form back onto the loaded registroRf and saves it. Failures are shown in a
     * message, put the stored version back and return false.
     */
    private boolean atualizarRegistro() {
        RegistroRfMateriaPrimaDAO regrfDAO = new RegistroRfMateriaPrimaDAO();
        // The version is kept so the catch can put it back: a record at 3 is sent as 4, and on
        // failure it returns to 3, so a retry again sends 4; the other values copied onto
        // registroRf stay in memory.
        Integer versao = registroRf.getVersion();

        try {
            registroRf.setMaterial(this.material);
            registroRf.setUnidade(new UnidadeMedidaDAO().findById(UnidadeMedida.class, ComboBox.getKeyForValue(cmbUnidade.getSelectedItem().toString(), categoryMapUnidade)));
            registroRf.setCaixa(this.caixa);
            registroRf.setQuantidade(Float.parseFloat(txtQuantidade.getValue().toString()));
            registroRf.setLote(txtLote.getText());
            registroRf.setObs(txtObs.getText());
            registroRf.setDataVencimento(txtDataVencimento.getDate());
            registroRf.setVersion(registroRf.getVersion() + 1);
            regrfDAO.salvar(registroRf);
            return true;
        } catch (Exception e) {
            registroRf.setVersion(versao);
            JOptionPane.showMessageDialog(null, "Erro ao salvar dados: " + e);
            return false;
        }
    }

    /**
     * Resets only the material fields, the lot and the quantity; the notes, date, box, unit and
     * the material field keep their values.
     */
    private void limparRegistro() {
        this.txtCodMaterial.setText(null);
        this.txtMaterial.setText(null);
        this.txtLote.setText(null);
        // Reset with a Double so the value still matches the spinner model and btnSalvar's cast.
        this.txtQuantidade.setValue(0d);
    }

    private JButton btnFCancelar;
    public static JButton btnProcurarCaixa;
    public static JButton btnProcurarMaterial1;
    public static JButton btnSalvar;
    /**
     * Holds the unit names as plain strings, with a blank first item added by readUnidade.
     */
    private JComboBox cmbUnidade;
    private JLabel jLabel1;
    private JLabel jLabel28;
    private JLabel jLabel48;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane3;
    private JPanel pnlDadosLote;
    private JPanel pnlDadosProduto;
    private JTextField txtCaixa;
    private JTextField txtCodMaterial;
    /**
     * getDate returns null while no date is chosen, which btnSalvar rejects.
     */
    private JDateChooser txtDataVencimento;
    private JTextField txtLote;
    private JTextField txtMaterial;
    private JTextArea txtObs;
    private JSpinner txtQuantidade;
    // End of variables declaration//GEN-END:variables
}

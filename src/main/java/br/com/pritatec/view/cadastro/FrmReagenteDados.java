/*
 * Shows a modal Swing form for creating a new Reagente or editing an existing one, and saves it
 * through ReagenteDAO. Both constructors build the widgets, then limparCampos installs the input
 * documents and spinner models and blanks every field, and readUnidade fills the unit combo
 * together with an id-to-name map. The edit constructor also keeps the given Reagente and copies
 * it into the widgets with carregarDados. Pressing Ok checks that code and name are filled, asks
 * Senha.Salvar for permission, then builds or updates the entity and calls salvar; the dialog
 * disposes itself only when that returns true. The unit is shown by name, and when saving the name
 * is turned back into an id through categoryMapUnidade, then loaded with
 * UnidadeMedidaDAO.findById.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.ReagenteDAO;
import br.com.pritatec.dao.UnidadeMedidaDAO;
import br.com.pritatec.model.Reagente;
import br.com.pritatec.model.UnidadeMedida;
import br.com.pritatec.util.ComboBox;
import br.com.pritatec.util.FieldFormatLimit;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.Senha;

import com.toedter.calendar.JDateChooser;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * One dialog instance handles exactly one record, new or existing; the mode is fixed by the
 * constructor used and never changes afterwards.
 */
public class FrmReagenteDados extends JDialog {

    /**
     * Entity being edited, set only by the three-argument constructor; it stays null in the
     * two-argument one. atualizarReagente writes the form straight into this object before saving
     * it.
     */
    private Reagente reagente;
    /**
     * Chooses between criarReagente and atualizarReagente when Ok is pressed. Only the two-argument
     * constructor sets it to true.
     */
    private boolean novoReagente = false;

    /**
     * Unit ids mapped to the unit names shown in cmbUnidade. readUnidade clears and rebuilds it on
     * every call. Saving looks up the key for the selected name, e.g. with {1="mL", 2="g"} picking
     * "g" yields id 2. Being a TreeMap it iterates in id order, which need not match the combo
     * order.
     */
    private final TreeMap<Long, String> categoryMapUnidade = new TreeMap<>();

    /**
     * Opens the form for a new record. initComponents must run first, because limparCampos and
     * readUnidade use widget fields that are null until it creates them.
     */
    public FrmReagenteDados(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Frames.setUpFrame(this, "Dados do Reagente", true);
        // Installs the limited documents and spinner models before anything is typed or loaded, so
        // every later value passes through them.
        limparCampos();
        readUnidade();

        // Set last; with it true, Ok goes to criarReagente and the code field stays editable.
        novoReagente = true;
    }

    /**
     * Opens the form for editing reag. The steps must keep this order: reagente must be set before
     * carregarDados reads it, and readUnidade must fill the combo first, since a non-editable
     * JComboBox ignores setSelectedItem for an item it does not hold.
     */
    public FrmReagenteDados(Frame parent, boolean modal, Reagente reag) {
        super(parent, modal);
        initComponents();
        Frames.setUpFrame(this, "Dados do Reagente", true);
        this.reagente = reag;
        limparCampos();
        // Stops the code from being edited in this mode; atualizarReagente still reads it back
        // from the field, so the stored code is written again unchanged.
        txtCodReagente.setEditable(false);
        readUnidade();
        // Runs after limparCampos, so any field carregarDados does not reach keeps its blank
        // default.
        carregarDados();

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Gerar GUI ">
    private void initComponents() {

        btnSalvarMetodo = new JButton();
        btnCancelar = new JButton();
        pnlMetodo = new JPanel();
        jLabel3 = new JLabel();
        jLabel9 = new JLabel();
        txtReagente = new JTextField();
        jLabel4 = new JLabel();
        txtCodReagente = new JFormattedTextField();
        jLabel11 = new JLabel();
        txtCas = new JTextField();
        jLabel12 = new JLabel();
        txtClasse = new JTextField();
        txtPureza = new JTextField();
        jLabel15 = new JLabel();
        txtGrau = new JTextField();
        jLabel16 = new JLabel();
        jLabel20 = new JLabel();
        txtFispq = new JTextField();
        chbCompraUnica = new JCheckBox();
        jLabel25 = new JLabel();
        txtObs = new JTextField();
        txtControlado = new JTextField();
        jPanel1 = new JPanel();
        jLabel14 = new JLabel();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        txtSaude = new JSpinner();
        txtInflamabilidade = new JSpinner();
        txtReatividade = new JSpinner();
        txtEspecifico = new JTextField();
        jPanel2 = new JPanel();
        jLabel13 = new JLabel();
        jLabel24 = new JLabel();
        jLabel10 = new JLabel();
        txtArmazenamento = new JTextField();
        txtNid = new JTextField();
        txtEnderecamento = new JTextField();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        txtQtdMin = new JTextField();
        txtQtdMax = new JTextField();
        jLabel17 = new JLabel();
        jLabel28 = new JLabel();
        txtDataValidade = new JDateChooser();
        cmbUnidade = new JComboBox<>();

        // Closing with the window button only disposes the dialog; nothing is saved and no
        // validation runs.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        btnSalvarMetodo.setText("Ok");
        // Ok is wired to btnSalvarMetodoActionPerformed, where the validation and the choice
        // between create and update happen.
        btnSalvarMetodo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarMetodoActionPerformed(evt);
            }
        });

        btnCancelar.setText("Cancelar");
        // Cancelar goes through fechar, which hands the dialog to Frames.fecharFrame.
        btnCancelar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        pnlMetodo.setBorder(BorderFactory.createTitledBorder(""));

        jLabel3.setText("Material:");

        jLabel9.setText("Reagente:");

        jLabel4.setText("Fiscalizado por:");

        jLabel11.setText("CAS Number:");

        jLabel12.setText("Classe:");

        jLabel15.setText("Grau:");

        jLabel16.setText("Pureza:");

        jLabel20.setText("Fispq Link:");

        chbCompraUnica.setText("Compra Única");

        jLabel25.setText("Obs:");

        GroupLayout pnlMetodoLayout = new GroupLayout(pnlMetodo);
        pnlMetodo.setLayout(pnlMetodoLayout);
        pnlMetodoLayout.setHorizontalGroup(
            pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlMetodoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                    .addComponent(jLabel25, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlMetodoLayout.createSequentialGroup()
                        .addComponent(txtCodReagente, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(chbCompraUnica))
                    .addComponent(txtReagente)
                    .addComponent(txtControlado)
                    .addGroup(pnlMetodoLayout.createSequentialGroup()
                        .addComponent(txtCas, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtGrau, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtClasse, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtPureza, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
                    .addComponent(txtFispq)
                    .addComponent(txtObs))
                .addContainerGap())
        );
        // Each row is baseline-aligned; the trailing container gap absorbs any extra height, so
        // the rows stay packed at the top.
        pnlMetodoLayout.setVerticalGroup(
            pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlMetodoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(txtCodReagente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(chbCompraUnica))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(txtReagente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(txtControlado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(txtCas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15)
                    .addComponent(txtGrau, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16)
                    .addComponent(txtPureza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12)
                    .addComponent(txtClasse, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel20)
                    .addComponent(txtFispq, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtObs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel25))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder("Risco"));

        jLabel14.setText("Específico:");

        jLabel21.setText("Saúde:");

        jLabel22.setText("Inflamabilidade:");

        jLabel23.setText("Reatividade:");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Risk labels form a right-aligned column of equal width; the spinners and the Específico
        // field share one column sized by the widest of them.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabel23, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel21, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel22, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(txtSaude)
                    .addComponent(txtInflamabilidade, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE)
                    .addComponent(txtReatividade, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE)
                    .addComponent(txtEspecifico))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Four rows of label and value; the Saúde label has a fixed 20 px height, the others
        // follow their spinner.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtSaude, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel21, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtInflamabilidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtReatividade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(txtEspecifico)
                    .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder("Estoque"));

        jLabel13.setText("Endereçamento:");

        jLabel24.setText("Nº Id:");

        jLabel10.setText("Armazenamento:");

        jLabel18.setText("Qtd Estoque Min:");

        jLabel19.setText("Qtd Estoque Max:");

        jLabel17.setText("Unidade:");

        jLabel28.setText("Validade:");

        // Keeps the arrow cursor over the combo, so it does not pick up the wait cursor that
        // setCursor puts on the dialog during a save.
        cmbUnidade.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Id and minimum quantity share a narrow left column; to their right, the maximum
        // quantity, unit combo and validity chooser sit in two sub-rows aligned after a 23 px gap.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel24, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel18, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                    .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtEnderecamento)
                    .addComponent(txtArmazenamento)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(txtNid, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                            .addComponent(txtQtdMin))
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(23, 23, 23)
                                .addComponent(jLabel19)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtQtdMax, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel17)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cmbUnidade, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel28)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtDataValidade, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap())
        );
        // The first row aligns the id, the Validade label and the date chooser; the chooser is
        // aligned on its own because its baseline may differ from that of the text fields.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel24)
                        .addComponent(txtNid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel28, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .addComponent(txtDataValidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(txtEnderecamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(txtArmazenamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel18)
                    .addComponent(txtQtdMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel19)
                    .addComponent(txtQtdMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17)
                    .addComponent(cmbUnidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Estoque may grow in width while Risco keeps its preferred size; the two buttons are
        // fixed at 116 px and aligned to the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pnlMetodo, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(btnSalvarMetodo, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The leading container gap is flexible, so if the dialog is taller than needed the extra
        // space goes above the identification panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnlMetodo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnSalvarMetodo)
                    .addComponent(btnCancelar))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    /**
     * Handles Ok. Only emptiness is checked here, first for the code and then for the name, with
     * focus moved to the first empty field; parsing and conversion errors surface later inside
     * criarReagente or atualizarReagente, which report them themselves.
     */
    private void btnSalvarMetodoActionPerformed(ActionEvent evt) {
        // A fresh Senha per click; its Salvar result gates both save paths.
        Senha senha = new Senha();

        try {
            if (txtCodReagente.getText().isEmpty()) {
                JOptionPane.showMessageDialog(null, "Código inválido");
                txtCodReagente.requestFocus();
            } else if (txtReagente.getText().isEmpty()) {
                JOptionPane.showMessageDialog(null, "Reagente inválido");
                txtReagente.requestFocus();
            } else if (novoReagente) {
                // When Salvar returns false, nothing is saved and the dialog stays open without
                // any message from this method.
                if (senha.Salvar()) {
                    // The wait cursor covers the DAO call; it is always restored, because
                    // criarReagente catches its own exceptions and always returns.
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    boolean gravado = criarReagente();
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    // criarReagente catches and reports its own exceptions and then returns false,
                    // so a failed save keeps the dialog open with the entered data.
                    if (gravado) {
                        dispose();
                    }

                }
            } else {
                if (senha.Salvar()) {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    boolean gravado = atualizarReagente();
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    // As with creation, atualizarReagente reports its own failures, so the dialog
                    // closes only when the update reached the DAO.
                    if (gravado) {
                        dispose();
                    }
                }
            }
        } catch (Exception e) {
            // Reached only by exceptions thrown outside the two save helpers, for example from the
            // Senha check, since the helpers catch their own.
            JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
        }
    }

    /**
     * Cancelar neither validates nor saves; any data typed so far is discarded.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        fechar();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmReagenteDados.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The three-argument constructor runs with a null Reagente, so the dialog opens in
                // edit mode with novoReagente false.
                FrmReagenteDados dialog = new FrmReagenteDados(new JFrame(), true, null);
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        // Closing the window exits the JVM, since the standalone launcher has no
                        // other window to keep alive.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Builds a new Reagente from the form and saves it. Text fields are trimmed and the name is
     * upper-cased, e.g. " acetona " becomes "ACETONA". Any exception, whether a parse failure, the
     * unit lookup or the DAO, is caught, shown in a message, and turned into false, which keeps
     * the dialog open.
     */
    private boolean criarReagente() {

        Reagente reag = new Reagente();
        ReagenteDAO reagDAO = new ReagenteDAO();

        try {
            reag.setCompraUnica(chbCompraUnica.isSelected());
            // The code is trimmed before parsing, so " 42 " becomes 42, while text such as "4a"
            // throws NumberFormatException and ends in the catch.
            reag.setCodReagente(Integer.parseInt(txtCodReagente.getText().trim()));
            reag.setReagente(txtReagente.getText().trim().toUpperCase());
            reag.setControlado(txtControlado.getText().trim());
            reag.setCasNumber(txtCas.getText().trim());
            reag.setGrau(txtGrau.getText().trim());
            reag.setClasse(txtClasse.getText().trim());
            reag.setPureza(txtPureza.getText().trim());
            reag.setFispqLink(txtFispq.getText().trim());
            reag.setObs(txtObs.getText().trim());
            reag.setNumeroIdentificacao(txtNid.getText().trim());
            reag.setEnderecamento(txtEnderecamento.getText().trim());
            reag.setArmazenamento(txtArmazenamento.getText().trim());
            // A blank field stores 0; these two fields are not trimmed before parsing, so "250"
            // gives 250, but " 250" fails and is reported by the catch.
            reag.setQtdEstoqueMin(txtQtdMin.getText().isEmpty() ? 0 : Integer.parseInt(txtQtdMin.getText()));
            reag.setQtdEstoqueMax(txtQtdMax.getText().isEmpty() ? 0 : Integer.parseInt(txtQtdMax.getText()));
            // The selected name is mapped back to its id through categoryMapUnidade, and that id
            // is loaded with UnidadeMedidaDAO.findById, so the entity gets a unit object rather
            // than a bare name.
            reag.setUnidade(new UnidadeMedidaDAO().findById(UnidadeMedida.class, ComboBox.getKeyForValue(cmbUnidade.getSelectedItem().toString(), this.categoryMapUnidade)));
            reag.setSaude((Integer) txtSaude.getValue());
            reag.setInflamabilidade((Integer) txtInflamabilidade.getValue());
            reag.setReatividade((Integer) txtReatividade.getValue());
            reag.setEspecifico(txtEspecifico.getText().trim());
            // getDate returns null when no date was chosen, and that null is stored as the
            // validity.
            reag.setValidade(txtDataValidade.getDate());
            // New records always start at version 0, and each later update through
            // atualizarReagente adds one.
            reag.setVersion(0);

            // Returning true only after salvar has come back is what lets the Ok handler dispose
            // the dialog.
            reagDAO.salvar(reag);
            return true;

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
            return false;
        }
    }

    /**
     * Copies the form into the Reagente passed to the constructor and saves it. The object is
     * changed in place; when salvar throws, its version goes back to the stored one, and false is
     * returned.
     */
    private boolean atualizarReagente() {
        // The version is read before any field changes, so the catch block can put it back.
        ReagenteDAO reagDAO = new ReagenteDAO();
        Integer versao = reagente.getVersion();

        try {
            reagente.setCompraUnica(chbCompraUnica.isSelected());
            reagente.setCodReagente(Integer.parseInt(txtCodReagente.getText().trim()));
            reagente.setReagente(txtReagente.getText().trim().toUpperCase());
            reagente.setControlado(txtControlado.getText().trim());
            reagente.setCasNumber(txtCas.getText().trim());
            reagente.setGrau(txtGrau.getText().trim());
            reagente.setClasse(txtClasse.getText().trim());
            reagente.setPureza(txtPureza.getText().trim());
            reagente.setFispqLink(txtFispq.getText().trim());
            reagente.setObs(txtObs.getText().trim());
            reagente.setNumeroIdentificacao(txtNid.getText().trim());
            reagente.setEnderecamento(txtEnderecamento.getText().trim());
            reagente.setArmazenamento(txtArmazenamento.getText().trim());
            reagente.setQtdEstoqueMin(txtQtdMin.getText().isEmpty() ? 0 : Integer.parseInt(txtQtdMin.getText()));
            reagente.setQtdEstoqueMax(txtQtdMax.getText().isEmpty() ? 0 : Integer.parseInt(txtQtdMax.getText()));
            reagente.setUnidade(new UnidadeMedidaDAO().findById(UnidadeMedida.class, ComboBox.getKeyForValue(cmbUnidade.getSelectedItem().toString(), this.categoryMapUnidade)));
            reagente.setSaude((Integer) txtSaude.getValue());
            reagente.setInflamabilidade((Integer) txtInflamabilidade.getValue());
            reagente.setReatividade((Integer) txtReatividade.getValue());
            reagente.setEspecifico(txtEspecifico.getText().trim());
            reagente.setValidade(txtDataValidade.getDate());
            // Raises the version before saving, e.g. from 3 to 4; if salvar throws, the catch
            // below sets it back to 3 so a later retry counts from the stored value again.
            reagente.setVersion(reagente.getVersion() + 1);

            reagDAO.salvar(reagente);
            return true;

        } catch (Exception e) {
            // Only the version is rolled back; the other fields of reagente keep the values copied
            // from the form.
            reagente.setVersion(versao);
            JOptionPane.showMessageDialog(null, "Erro ao atualizar dados: " + e);
            return false;
        }
    }

    /**
     * Copies reagente into the widgets in field order. If any step throws, for example on a null
     * code or name, the remaining fields keep the blank values from limparCampos and a message is
     * shown; the dialog still opens.
     */
    private void carregarDados() {
        try {

            chbCompraUnica.setSelected(reagente.getCompraUnica());
            txtCodReagente.setText(reagente.getCodReagente().toString());
            // The name is upper-cased for display too, matching how the save paths store it.
            txtReagente.setText(reagente.getReagente().toUpperCase());
            txtControlado.setText(reagente.getControlado());
            txtCas.setText(reagente.getCasNumber());
            txtGrau.setText(reagente.getGrau());
            txtClasse.setText(reagente.getClasse());
            txtPureza.setText(reagente.getPureza());
            txtFispq.setText(reagente.getFispqLink());
            txtObs.setText(reagente.getObs());
            txtNid.setText(reagente.getNumeroIdentificacao());
            txtEnderecamento.setText(reagente.getEnderecamento());
            txtArmazenamento.setText(reagente.getArmazenamento());
            // Null stock limits are shown as 0, which is also what criarReagente and
            // atualizarReagente store for a blank field.
            txtQtdMin.setText(reagente.getQtdEstoqueMin() == null ? "0" : reagente.getQtdEstoqueMin().toString());
            txtQtdMax.setText(reagente.getQtdEstoqueMax() == null ? "0" : reagente.getQtdEstoqueMax().toString());
            // A missing unit selects the blank first item that readUnidade adds, so the combo
            // never keeps a unit from an earlier selection.
            String unidade = reagente.getUnidade() == null ? "" : reagente.getUnidade().getUnidade();
            cmbUnidade.setSelectedItem(unidade);
            // Missing risk values show as 0, the lowest value of the spinner models.
            txtSaude.setValue(reagente.getSaude() == null ? 0 : reagente.getSaude());
            txtInflamabilidade.setValue(reagente.getInflamabilidade() == null ? 0 : reagente.getInflamabilidade());
            txtReatividade.setValue(reagente.getReatividade() == null ? 0 : reagente.getReatividade());
            txtEspecifico.setText(reagente.getEspecifico());
            // A null validity clears the date chooser.
            txtDataValidade.setDate(reagente.getValidade());

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + ex);
        }

    }

    /**
     * Prepares the form: each limited field gets its own FieldFormatLimit document, the risk
     * spinners get new models, and every field is blanked. Documents are installed before the text
     * is cleared, because replacing a field's Document also replaces its content.
     */
    private void limparCampos() {
        // Each field needs its own document instance; two fields sharing one Document would always
        // show the same text.
        txtCodReagente.setDocument(new FieldFormatLimit(9, 3));
        txtQtdMin.setDocument(new FieldFormatLimit(9, 3));
        txtQtdMax.setDocument(new FieldFormatLimit(9, 3));
        txtEspecifico.setDocument(new FieldFormatLimit(5, 1));
        txtCas.setDocument(new FieldFormatLimit(14, 0));
        txtGrau.setDocument(new FieldFormatLimit(18, 0));
        txtClasse.setDocument(new FieldFormatLimit(25, 0));
        txtPureza.setDocument(new FieldFormatLimit(14, 0));
        txtNid.setDocument(new FieldFormatLimit(10, 1));
        // The three risk spinners use int-based models with range 0 to 4 and step 1. Their values
        // are Integer objects, which the (Integer) casts in criarReagente and atualizarReagente
        // rely on.
        txtSaude.setModel(new SpinnerNumberModel(0, 0, 4, 1));
        txtInflamabilidade.setModel(new SpinnerNumberModel(0, 0, 4, 1));
        txtReatividade.setModel(new SpinnerNumberModel(0, 0, 4, 1));
        // setText(null) empties a text component, the same as setting an empty string.
        txtCodReagente.setText(null);
        txtReagente.setText(null);
        txtControlado.setText(null);
        txtCas.setText(null);
        txtGrau.setText(null);
        txtClasse.setText(null);
        txtPureza.setText(null);
        txtFispq.setText(null);
        txtObs.setText(null);
        txtNid.setText(null);
        txtEnderecamento.setText(null);
        txtArmazenamento.setText(null);
        txtQtdMin.setText(null);
        txtQtdMax.setText(null);
        // Sets the spinners back to 0, the lower bound of their models.
        txtSaude.setValue(0);
        txtInflamabilidade.setValue(0);
        txtReatividade.setValue(0);
        txtEspecifico.setText(null);
        // Compra Única starts unchecked, which is what criarReagente stores unless the user ticks
        // it.
        chbCompraUnica.setSelected(false);
    }

    /**
     * Closing is left to Frames.fecharFrame.
     */
    private void fechar() {
        Frames.fecharFrame(this);
    }

    /**
     * Fills cmbUnidade and categoryMapUnidade from every UnidadeMedida the DAO returns. It is
     * final because the constructors call it, so a subclass cannot override it. If loading fails,
     * a message is shown and the combo keeps the blank item plus whatever units were added before
     * the failure.
     */
    public final void readUnidade() {
        // Both the combo and the map are reset first, so calling this again does not duplicate
        // entries.
        cmbUnidade.removeAllItems();
        // The blank first item stands for "no unit" and is what carregarDados selects when the
        // entity has none.
        cmbUnidade.addItem("");
        this.categoryMapUnidade.clear();

        try {

            // Combo items follow the order returned by findEntities; the map is keyed by id and
            // does not depend on that order.
            for (UnidadeMedida und : new UnidadeMedidaDAO().findEntities(UnidadeMedida.class)) {
                Long id = und.getId();
                String name = und.getUnidade();

                cmbUnidade.addItem(name);
                // Keyed by id, so two units with the same name both appear in the combo, and the
                // name alone then no longer tells them apart when saving.
                this.categoryMapUnidade.put(id, name);
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
    }

    private JButton btnCancelar;
    /**
     * Being static, this field always refers to the Ok button of the most recently built dialog,
     * because each initComponents call replaces it.
     */
    public static JButton btnSalvarMetodo;
    private JCheckBox chbCompraUnica;
    /**
     * Raw combo holding only Strings: the blank entry and the unit names added by readUnidade.
     */
    private JComboBox cmbUnidade;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel28;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel pnlMetodo;
    private JTextField txtArmazenamento;
    private JTextField txtCas;
    private JTextField txtClasse;
    /**
     * Used as a plain text field here; its document is replaced in limparCampos, and its text is
     * read and parsed by the save paths.
     */
    private JFormattedTextField txtCodReagente;
    private JTextField txtControlado;
    /**
     * JCalendar date chooser; getDate and setDate carry the validity, and null means no date.
     */
    private JDateChooser txtDataValidade;
    private JTextField txtEnderecamento;
    private JTextField txtEspecifico;
    private JTextField txtFispq;
    private JTextField txtGrau;
    private JSpinner txtInflamabilidade;
    private JTextField txtNid;
    private JTextField txtObs;
    private JTextField txtPureza;
    private JTextField txtQtdMax;
    private JTextField txtQtdMin;
    private JTextField txtReagente;
    private JSpinner txtReatividade;
    private JSpinner txtSaude; // End of variables declaration
}

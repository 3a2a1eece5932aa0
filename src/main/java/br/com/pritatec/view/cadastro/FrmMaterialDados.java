/*
 * Modal dialog that edits one Material in place. Both constructors go through the three-argument
 * one, which builds label/field pairs and, when the material already has an id, copies its values
 * into the fields. Ok validates the input, asks for the password, copies the fields back into the
 * same object and saves it with a new MaterialDAO. The dialog closes only after a successful save.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.model.Material;
import br.com.pritatec.util.FieldFormatLimit;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.Senha;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dados de um material: novo (sem Material) ou edição do dado, com o código travado. Recusa código
 * ou nome vazio e só grava depois da senha.
 */
public class FrmMaterialDados extends JDialog {

    /**
     * Updated by salvar before the DAO call, so the fields are already copied in even if saving
     * then fails.
     */
    private final Material material;
    private final JTextField txtCodMaterial = new JTextField(10);
    private final JTextField txtMaterial = new JTextField(30);
    private final JTextField txtTipo = new JTextField(10);
    private final JTextField txtFiscalizado = new JTextField(30);
    private final JCheckBox chbControleEspecial = new JCheckBox("Controle Especial");

    public FrmMaterialDados(Frame parent, boolean modal) {
        this(parent, modal, new Material());
    }

    public FrmMaterialDados(Frame parent, boolean modal, Material mat) {
        super(parent, modal);
        this.material = mat;
        txtCodMaterial.setDocument(new FieldFormatLimit(9, 3));
        // Zero rows means as many rows as needed, with two columns: one label and one field per
        // row.
        JPanel pnlDados = new JPanel(new GridLayout(0, 2, 5, 5));
        pnlDados.setBorder(BorderFactory.createTitledBorder("Material"));
        String[] rotulos = {"Código:", "Material:", "Tipo:", "Fiscalizado por:"};
        JTextField[] campos = {txtCodMaterial, txtMaterial, txtTipo, txtFiscalizado};
        // rotulos and campos are parallel arrays and must keep the same length and order.
        for (int i = 0; i < campos.length; i++) {
            pnlDados.add(new JLabel(rotulos[i]));
            pnlDados.add(campos[i]);
        }
        // An empty cell so the checkbox lands in the field column.
        pnlDados.add(new JLabel());
        pnlDados.add(chbControleEspecial);
        JButton btnOk = new JButton("Ok");
        btnOk.addActionListener(evt -> salvar());
        JButton btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(evt -> Frames.fecharFrame(this));
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        getContentPane().add(pnlDados, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        // A null id means a new material, and the fields stay blank.
        if (mat.getId() != null) {
            txtCodMaterial.setText(String.valueOf(mat.getCodMaterial()));
            txtCodMaterial.setEditable(false);
            txtMaterial.setText(mat.getMaterial());
            txtTipo.setText(mat.getTipo());
            txtFiscalizado.setText(mat.getFiscalizado());
            chbControleEspecial.setSelected(Boolean.TRUE.equals(mat.getControleEspecial()));
        }
        pack();
        Frames.setUpFrame(this, "Dados do Material", true);
    }

    private void salvar() {
        // The code is checked without trimming, unlike the name, so text that is not a number
        // passes here and fails in parseInt below.
        if (txtCodMaterial.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Código inválido");
            txtCodMaterial.requestFocus();
        } else if (txtMaterial.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Material inválido");
            txtMaterial.requestFocus();
        } else if (new Senha().Salvar()) {
            try {
                // A NumberFormatException from parseInt is caught below and reported, and the
                // dialog stays open.
                material.setCodMaterial(Integer.parseInt(txtCodMaterial.getText()));
                material.setMaterial(txtMaterial.getText().trim().toUpperCase());
                material.setTipo(txtTipo.getText().trim().toUpperCase());
                // Fiscalizado por is only trimmed, not uppercased like the name and type.
                material.setFiscalizado(txtFiscalizado.getText().trim());
                material.setControleEspecial(chbControleEspecial.isSelected());
                // Version 0 for a new material, otherwise the stored version plus one.
                material.setVersion(material.getId() == null ? 0 : material.getVersion() + 1);
                new MaterialDAO().salvar(material);
                dispose();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
            }
        }
    }
}

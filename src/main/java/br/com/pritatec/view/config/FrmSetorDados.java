/*
 * Creates or edits a sector in a form dialog. The constructor copies the sector's values into the
 * fields, and salvar checks them, asks for the password, writes the fields back into the same
 * Setor and saves it. The department combo holds only names, listed in the same order as
 * departamentos, so the selected index maps back to the Departamento record.
 */
package br.com.pritatec.view.config;

import br.com.pritatec.dao.SetorDAO;
import br.com.pritatec.model.Departamento;
import br.com.pritatec.model.Setor;
import br.com.pritatec.util.FieldFormatLimit;
import br.com.pritatec.util.FrmDados;
import br.com.pritatec.util.Senha;
import java.awt.Frame;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Cria ou edita um setor; o departamento é escolhido entre os cadastrados. Grava depois da senha.
 */
public class FrmSetorDados extends FrmDados {

    private final Setor setor;
    /**
     * Loaded once and kept so that salvar can turn the combo index back into the record.
     */
    private final List<Departamento> departamentos = new SetorDAO().findEntities(Departamento.class);
    private final JTextField txtSigla = new JTextField(10);
    private final JTextField txtSetor = new JTextField(30);
    private final JTextField txtDescricao = new JTextField(30);
    private final JComboBox<String> cmbDepartamento = new JComboBox<>();
    private final JTextField txtTipo = new JTextField(20);

    public FrmSetorDados(Frame parent, boolean modal) {
        this(parent, modal, null);
    }

    public FrmSetorDados(Frame parent, boolean modal, Setor setor) {
        super(parent, modal);
        // A null sector means a new one. The title below still tests the parameter, not this
        // field.
        this.setor = setor == null ? new Setor() : setor;
        txtSigla.setDocument(new FieldFormatLimit(10, 1));
        for (Departamento departamento : departamentos) {
            cmbDepartamento.addItem(departamento.getDepartamento());
        }
        txtSigla.setText(this.setor.getSiglaSetor());
        txtSetor.setText(this.setor.getSetor());
        txtDescricao.setText(this.setor.getDescricaoSetor());
        if (this.setor.getDepartamento() != null) {
            // Selection is by name. If the stored name is not in the list, the combo keeps its
            // current choice.
            cmbDepartamento.setSelectedItem(this.setor.getDepartamento().getDepartamento());
        }
        txtTipo.setText(this.setor.getTipo());
        campo("Sigla:", txtSigla, null);
        campo("Setor:", txtSetor, null);
        campo("Descrição:", txtDescricao, null);
        campo("Departamento:", cmbDepartamento, null);
        campo("Tipo:", txtTipo, null);
        montar(setor == null ? "Novo Setor" : "Editar Setor");
    }

    @Override
    protected void salvar() {
        if (txtSigla.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Sigla inválida");
        } else if (txtSetor.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Setor inválido");
        } else if (cmbDepartamento.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(null, "Departamento inválido");
        } else if (new Senha().Salvar()) {
            try {
                setor.setSiglaSetor(txtSigla.getText().trim());
                setor.setSetor(txtSetor.getText().trim());
                setor.setDescricaoSetor(txtDescricao.getText().trim());
                setor.setDepartamento(departamentos.get(cmbDepartamento.getSelectedIndex()));
                setor.setTipo(txtTipo.getText().trim());
                // Version 0 for a new sector, otherwise one more than the stored version.
                setor.setVersion(setor.getId() == null ? 0 : setor.getVersion() + 1);
                new SetorDAO().salvar(setor);
                dispose();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
            }
        }
    }
}

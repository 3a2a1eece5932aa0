/*
 * Edits a missing raw-material lot: material, required quantity, need date, status and QC notes.
 * salvar checks that a material and a parseable quantity are present and asks for the password. It
 * then copies the fields into the record and saves it through GenericDAO.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.model.LoteMateriaPrimaFaltante;
import br.com.pritatec.util.Senha;
import com.toedter.calendar.JDateChooser;
import java.math.BigDecimal;
import java.util.Objects;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Dados de um lote de matéria-prima em falta.
 */
public class FrmLoteMateriaPrimaFaltanteDados extends FrmDadosMaterial {

    private final LoteMateriaPrimaFaltante faltante;
    private final JTextField txtQtdNecessaria = new JTextField(20);
    private final JDateChooser txtDataNecessidade = new JDateChooser();
    private final JTextField txtStatus = new JTextField();
    private final JTextField txtObsCq = new JTextField();

    /**
     * @param faltante o registro a editar ou um novo
     */
    public FrmLoteMateriaPrimaFaltanteDados(LoteMateriaPrimaFaltante faltante) {
        super(faltante.getMaterial());
        this.faltante = faltante;
        campo("Qtd Necessária:", txtQtdNecessaria);
        campo("Data Necessidade:", txtDataNecessidade);
        campo("Status:", txtStatus);
        campo("Observações CQ:", txtObsCq);
        txtQtdNecessaria.setText(Objects.toString(faltante.getQtdNecessaria(), ""));
        txtDataNecessidade.setDate(faltante.getDataNecessidade());
        txtStatus.setText(faltante.getStatus());
        txtObsCq.setText(faltante.getObsCq());
        montar("Lote de Matéria-Prima Faltante");
    }

    @Override
    protected void salvar() {
        BigDecimal qtd;
        try {
            // A parse failure is turned into null, so the check below rejects it the same way as a
            // missing quantity.
            qtd = decimal(txtQtdNecessaria);
        } catch (NumberFormatException e) {
            qtd = null;
        }
        // The material is checked before the quantity, so with both missing only "Selecionar
        // Material" is shown.
        if (material == null) {
            JOptionPane.showMessageDialog(null, "Selecionar Material");
        } else if (qtd == null) {
            JOptionPane.showMessageDialog(null, "Quantidade Inválida!");
        } else if (new Senha().Salvar()) {
            try {
                faltante.setMaterial(material);
                faltante.setQtdNecessaria(qtd);
                faltante.setDataNecessidade(txtDataNecessidade.getDate());
                faltante.setStatus(txtStatus.getText().trim());
                faltante.setObsCq(txtObsCq.getText().trim());
                // versao computes the new version from the stored one before the record is saved.
                faltante.setVersion(versao(faltante.getVersion()));
                new GenericDAO().salvar(faltante);
                dispose();
            } catch (Exception e) {
                // On failure the form stays open, because dispose is not reached.
                JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
            }
        }
    }
}

/*
 * Edits a raw-material lot together with its LoteMateriaPrimaInfo, using the material field from
 * FrmDadosMaterial. The constructor copies the lot's three methodologies into a local array, and
 * the buttons change only that array. Nothing reaches the lot until salvar runs and the password
 * check passes. salvar then saves the lot, then the info, and then one "EM ESPERA" analysis row
 * per plan of every methodology that was not on the lot before.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.dao.AnaliseStatusDAO;
import br.com.pritatec.dao.LoteMateriaPrimaDAO;
import br.com.pritatec.dao.LoteMateriaPrimaStatusDAO;
import br.com.pritatec.dao.PlanoAnaliseDAO;
import br.com.pritatec.model.AnaliseStatus;
import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.LoteMateriaPrimaInfo;
import br.com.pritatec.model.LoteMateriaPrimaStatus;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.model.PlanoAnalise;
import br.com.pritatec.model.PlanoAnalise_;
import br.com.pritatec.util.Senha;
import br.com.pritatec.view.cadastro.FrmProcurarMetodologia;
import com.toedter.calendar.JDateChooser;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Dados de um lote de matéria-prima e das suas informações. Cada metodologia que o lote ganha
 * traz uma análise "EM ESPERA" (LoteMateriaPrimaStatus) para cada plano de análise dela.
 */
public class FrmLoteMateriaPrimaDados extends FrmDadosMaterial {

    private final LoteMateriaPrima lote;
    private final LoteMateriaPrimaInfo info;
    /**
     * Working copy of the three methodology slots; the lot keeps its stored values until salvar,
     * which uses them to find which methodologies are new.
     */
    private final Metodologia[] metodologias;
    private final JButton[] btnMetodologia = new JButton[3];
    private final JTextField txtLote = new JTextField(20);
    private final JDateChooser txtDataEntrada = new JDateChooser();
    private final JDateChooser txtDataAmostragem = new JDateChooser();
    private final JDateChooser txtDataCq = new JDateChooser();
    private final JDateChooser txtDataNecessidade = new JDateChooser();
    private final JDateChooser txtPrevLiberacao = new JDateChooser();
    private final JComboBox<String> cmbStatus = new JComboBox<>(new String[]{"", "Entrada de Mercadoria", "Amostrado", "Controle de Qualidade", "Analisando", "Liberado"});
    private final JTextField txtQtdEstoque = new JTextField();
    private final JTextField txtQtdNecessaria = new JTextField();
    private final JTextField txtQtdVolumes = new JTextField();
    private final JTextField txtObsCq = new JTextField();

    /**
     * @param lote o lote a editar ou um lote novo
     */
    public FrmLoteMateriaPrimaDados(LoteMateriaPrima lote) {
        super(lote.getMaterial());
        this.lote = lote;
        // A lot without info gets a fresh one, so the rest of the form never has to check info for
        // null.
        info = lote.getLoteInfo() == null ? new LoteMateriaPrimaInfo() : lote.getLoteInfo();
        metodologias = new Metodologia[]{lote.getMetodologia(), lote.getMetodologia2(), lote.getMetodologia3()};
        campo("Lote:", txtLote);
        for (int i = 0; i < 3; i++) {
            // Effectively final copy of the loop index, captured by the listener so each button
            // edits its own slot.
            int n = i;
            btnMetodologia[i] = new JButton(metodologias[i] == null ? "Selecionar..." : metodologias[i].getCodMetodo());
            btnMetodologia[i].setName("metodologia" + (i + 1));
            btnMetodologia[i].addActionListener(evt -> escolherMetodologia(n));
            campo("Metodologia " + (i + 1) + ":", btnMetodologia[i]);
        }
        campo("Data Entrada:", txtDataEntrada);
        campo("Data Amostragem:", txtDataAmostragem);
        campo("Data CQ:", txtDataCq);
        campo("Data Necessidade:", txtDataNecessidade);
        campo("Prev. Liberação:", txtPrevLiberacao);
        campo("Status SAP:", cmbStatus);
        campo("Qtd Estoque:", txtQtdEstoque);
        campo("Qtd Necessária:", txtQtdNecessaria);
        campo("Qtd Volumes:", txtQtdVolumes);
        campo("Observações CQ:", txtObsCq);
        // The status combo is editable, so any typed text can be saved as the status, not only the
        // listed values.
        cmbStatus.setEditable(true);
        txtLote.setText(lote.getLote());
        txtDataEntrada.setDate(info.getDataEntrada());
        txtDataAmostragem.setDate(info.getDataAmostragem());
        txtDataCq.setDate(info.getDataCq());
        txtDataNecessidade.setDate(info.getDataNecessidade());
        txtPrevLiberacao.setDate(info.getPrevLiberacao());
        cmbStatus.setSelectedItem(info.getStatus() == null ? "" : info.getStatus());
        txtQtdEstoque.setText(Objects.toString(info.getQtdEstoque(), ""));
        txtQtdNecessaria.setText(Objects.toString(info.getQtdNecessaria(), ""));
        txtQtdVolumes.setText(Objects.toString(info.getQtdVolumes(), ""));
        txtObsCq.setText(info.getObsCq());
        montar("Lote de Matéria-Prima");
    }

    private void escolherMetodologia(int n) {
        // Methodologies are chosen from the material's own set, so a material is required first.
        if (material == null) {
            JOptionPane.showMessageDialog(null, "Selecionar Material");
            return;
        }
        Metodologia escolhida = new Metodologia();
        // The dialog is modal and fills the blank Metodologia; a non-null id afterwards means the
        // user picked one, while cancelling leaves the slot unchanged.
        new FrmProcurarMetodologia(null, true, escolhida, new HashSet<>(material.getMetodologia())).setVisible(true);
        if (escolhida.getId() != null) {
            metodologias[n] = escolhida;
            btnMetodologia[n].setText(escolhida.getCodMetodo());
        }
    }

    @Override
    protected void salvar() {
        BigDecimal estoque;
        BigDecimal necessaria;
        Integer volumes;
        // Quantities are parsed before any other check, so an invalid quantity is reported before
        // a blank lot or a missing material. A blank volume becomes null; "12.5" makes
        // Integer.valueOf throw.
        try {
            estoque = decimal(txtQtdEstoque);
            necessaria = decimal(txtQtdNecessaria);
            volumes = txtQtdVolumes.getText().isBlank() ? null : Integer.valueOf(txtQtdVolumes.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Quantidade Inválida!");
            return;
        }
        if (txtLote.getText().isBlank()) {
            JOptionPane.showMessageDialog(null, "Lote inválido");
        } else if (material == null) {
            JOptionPane.showMessageDialog(null, "Selecionar Material");
        } else if (new Senha().Salvar()) {
            try {
                // Collects the ids stored on the lot before this save; this must run before the
                // setters below overwrite the lot's methodologies.
                Set<Long> tinha = new HashSet<>();
                for (Metodologia m : new Metodologia[]{lote.getMetodologia(), lote.getMetodologia2(), lote.getMetodologia3()}) {
                    if (m != null) {
                        tinha.add(m.getId());
                    }
                }
                List<Metodologia> novas = new ArrayList<>();
                for (Metodologia m : metodologias) {
                    // HashSet.add returns false for an id already present, so this keeps only new
                    // ids and drops a repeat among the three slots. Example: stored {A, B}, chosen
                    // {A, C, C} gives novas = [C].
                    if (m != null && tinha.add(m.getId())) {
                        novas.add(m);
                    }
                }
                LoteMateriaPrimaDAO loteDAO = new LoteMateriaPrimaDAO();
                lote.setLote(txtLote.getText().trim());
                lote.setMaterial(material);
                lote.setMetodologia(metodologias[0]);
                lote.setMetodologia2(metodologias[1]);
                lote.setMetodologia3(metodologias[2]);
                lote.setVersion(versao(lote.getVersion()));
                // The lot is saved before the info and the analysis rows that refer to it.
                loteDAO.salvar(lote);
                String status = cmbStatus.getSelectedItem().toString().trim();
                // An empty status is stored as null, so clearing the field of a lot that had no
                // status does not count as a change.
                status = status.isEmpty() ? null : status;
                // dataStatus records when the status last changed, so it moves only when the text
                // differs from the stored status.
                if (!Objects.equals(status, info.getStatus())) {
                    info.setStatus(status);
                    info.setDataStatus(new Date());
                }
                // The creation date is set on the first save only and kept on later ones.
                if (info.getCreated() == null) {
                    info.setCreated(new Date());
                }
                info.setLote(lote);
                info.setDataEntrada(txtDataEntrada.getDate());
                info.setDataAmostragem(txtDataAmostragem.getDate());
                info.setDataCq(txtDataCq.getDate());
                info.setDataNecessidade(txtDataNecessidade.getDate());
                info.setPrevLiberacao(txtPrevLiberacao.getDate());
                info.setQtdEstoque(estoque);
                info.setQtdNecessaria(necessaria);
                info.setQtdVolumes(volumes);
                info.setObsCq(txtObsCq.getText().trim());
                info.setVersion(versao(info.getVersion()));
                loteDAO.salvar(info);
                AnaliseStatus espera = new AnaliseStatusDAO().findByStatus("EM ESPERA");
                LoteMateriaPrimaStatusDAO statusDAO = new LoteMateriaPrimaStatusDAO();
                for (Metodologia m : novas) {
                    // Each analysis plan of a new methodology gets one waiting row with programado
                    // and conferido false and version 0. A methodology removed from or kept on the
                    // lot gets no new rows here.
                    for (PlanoAnalise plano : new PlanoAnaliseDAO().findByAtributo(PlanoAnalise.class, PlanoAnalise_.METODOLOGIA, m)) {
                        LoteMateriaPrimaStatus analise = new LoteMateriaPrimaStatus();
                        analise.setLote(lote);
                        analise.setPlanoAnalise(plano);
                        analise.setAnaliseStatus(espera);
                        analise.setStatusDataHora(new Date());
                        analise.setProgramado(false);
                        analise.setConferido(false);
                        analise.setVersion(0);
                        statusDAO.salvar(analise);
                    }
                }
                dispose();
            } catch (Exception e) {
                // Any failure shows the message and skips dispose, so the form stays open with
                // what the user typed.
                JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
            }
        }
    }
}

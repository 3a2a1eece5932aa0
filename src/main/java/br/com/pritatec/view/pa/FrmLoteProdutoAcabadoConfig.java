/*
 * Dialog that creates or edits a finished-product lot and its LoteProdutoAcabadoInfo. A null lot
 * means a new record: a new lot and info are created, and the entry date defaults to now. The
 * "..." buttons change the material field and the methodologies array, and mostrar redraws the
 * read-only text fields from them after each change. salvar parses the quantity, checks the PA lot
 * and the material, asks for the password, then copies everything into the lot and info and saves
 * both with one DAO call.
 */
package br.com.pritatec.view.pa;

import br.com.pritatec.dao.LoteProdutoAcabadoDAO;
import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.model.LoteProdutoAcabado;
import br.com.pritatec.model.LoteProdutoAcabadoInfo;
import br.com.pritatec.model.Material;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.util.FrmDados;
import br.com.pritatec.util.Senha;
import br.com.pritatec.view.cadastro.FrmProcurarMaterial;
import br.com.pritatec.view.cadastro.FrmProcurarMetodologia;
import com.toedter.calendar.JDateChooser;
import java.awt.Frame;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Cria ou edita um lote de produto acabado: lotes PA e SA, material, até três metodologias do
 * material e as informações do lote mostradas na lista. Grava depois da senha.
 */
public class FrmLoteProdutoAcabadoConfig extends FrmDados {

    private final LoteProdutoAcabado lote;
    private final LoteProdutoAcabadoInfo info;
    /**
     * Not final, because the material button replaces it; mostrar and salvar read the current
     * value.
     */
    private Material material;
    /**
     * Working copy of the lot's three methodologies; the lot is updated from it only in salvar.
     */
    private final Metodologia[] metodologias;
    private final JTextField txtLotePa = new JTextField(20);
    private final JTextField txtLoteSa = new JTextField(20);
    private final JTextField txtMaterial = new JTextField(30);
    /**
     * Read-only displays of the three methodology slots, filled by mostrar.
     */
    private final JTextField[] txtMetodologias = {new JTextField(), new JTextField(), new JTextField()};
    private final JDateChooser txtDataEntrada = new JDateChooser(null, "dd/MM/yyyy HH:mm");
    private final JTextField txtQtdEstoque = new JTextField();
    private final JComboBox<String> cmbStatus = new JComboBox<>(new String[]{"Analisando", "Amostrado", "Controle de Qualidade", "Entrada de Mercadoria", "Liberado"});
    private final JTextField txtTempoEstimado = new JTextField();
    private final JTextField txtTempoReal = new JTextField();
    private final JTextField txtObs = new JTextField();

    public FrmLoteProdutoAcabadoConfig(Frame parent, boolean modal) {
        this(parent, modal, null);
    }

    public FrmLoteProdutoAcabadoConfig(Frame parent, boolean modal, LoteProdutoAcabado lote) {
        super(parent, modal);
        this.lote = lote == null ? new LoteProdutoAcabado() : lote;
        // When editing, the lot's own info is used, so that info's fields are what the form shows
        // and saves.
        info = lote == null ? new LoteProdutoAcabadoInfo() : lote.getLoteInfo();
        material = this.lote.getMaterial();
        metodologias = new Metodologia[]{this.lote.getMetodologia(), this.lote.getMetodologia2(), this.lote.getMetodologia3()};
        txtLotePa.setText(this.lote.getLotePa());
        txtLoteSa.setText(this.lote.getLoteSa());
        // A new lot starts with the current date and time as its entry date.
        txtDataEntrada.setDate(lote == null ? new Date() : info.getDataEntrada());
        txtQtdEstoque.setText(info.getQtdEstoque() == null ? "" : info.getQtdEstoque().toPlainString());
        // With no stored status the combo keeps its first item, "Analisando", which is then saved
        // as the status.
        if (info.getStatus() != null) {
            cmbStatus.setSelectedItem(info.getStatus());
        }
        txtTempoEstimado.setText(info.getTempoEstimadoLiberacao());
        txtTempoReal.setText(info.getTempoRealLiberacao());
        txtObs.setText(info.getObsCq());
        txtMaterial.setEditable(false);
        campo("Lote PA:", txtLotePa, null);
        campo("Lote SA:", txtLoteSa, null);
        // Index -1 gives the material button; indices 0 to 2 give the buttons of the matching
        // methodology slot.
        campo("Material:", txtMaterial, procurar(-1));
        for (int i = 0; i < 3; i++) {
            txtMetodologias[i].setEditable(false);
            campo("Metodologia " + (i + 1) + ":", txtMetodologias[i], procurar(i));
        }
        campo("Data Entrada:", txtDataEntrada, null);
        campo("Qtd Estoque:", txtQtdEstoque, null);
        campo("Status:", cmbStatus, null);
        campo("Tempo Estimado:", txtTempoEstimado, null);
        campo("Tempo Real:", txtTempoReal, null);
        campo("Observações:", txtObs, null);
        mostrar();
        montar("Lote de Produto Acabado");
    }

    /** Botão "..." que procura o material (-1) ou a metodologia i entre as do material. */
    private JButton procurar(int i) {
        JButton botao = new JButton("...");
        botao.addActionListener(evt -> {
            if (i < 0) {
                Material m = new Material();
                new FrmProcurarMaterial(null, true, m, false).setVisible(true);
                if (m.getId() != null) {
                    material = new MaterialDAO().findById(Material.class, m.getId());
                    // A new material clears all three methodologies, because they must be chosen
                    // from the new material's set.
                    Arrays.fill(metodologias, null);
                }
            } else if (material != null) {
                Metodologia m = new Metodologia();
                new FrmProcurarMetodologia(null, true, m, new HashSet<>(material.getMetodologia())).setVisible(true);
                if (m.getId() != null) {
                    metodologias[i] = m;
                }
            }
            // Redraws after every click, including a cancelled search, so the text fields always
            // match the current state.
            mostrar();
        });
        return botao;
    }

    private void mostrar() {
        txtMaterial.setText(material == null ? "" : material.getCodMaterial() + " - " + material.getMaterial());
        for (int i = 0; i < 3; i++) {
            // Each slot is shown as "code - method", or left empty when it is null.
            txtMetodologias[i].setText(metodologias[i] == null ? "" : metodologias[i].getCodMetodo() + " - " + metodologias[i].getMetodo());
        }
    }

    @Override
    protected void salvar() {
        try {
            // A decimal comma becomes a point, so "1,5" parses as 1.5; "1.000,5" becomes
            // "1.000.5", which BigDecimal rejects, and the catch below shows the error.
            String qtd = txtQtdEstoque.getText().trim().replace(',', '.');
            BigDecimal qtdEstoque = qtd.isEmpty() ? null : new BigDecimal(qtd);
            if (txtLotePa.getText().trim().isEmpty()) {
                JOptionPane.showMessageDialog(null, "Lote PA inválido");
            } else if (material == null) {
                JOptionPane.showMessageDialog(null, "Material inválido");
            } else if (new Senha().Salvar()) {
                // A lot without an id is new: its version and its info's version start at 0, and
                // later saves add 1.
                boolean novo = lote.getId() == null;
                lote.setLotePa(txtLotePa.getText().trim());
                lote.setLoteSa(txtLoteSa.getText().trim());
                lote.setMaterial(material);
                lote.setMetodologia(metodologias[0]);
                lote.setMetodologia2(metodologias[1]);
                lote.setMetodologia3(metodologias[2]);
                lote.setVersion(novo ? 0 : lote.getVersion() + 1);
                // Compared before setStatus below replaces the stored value, so dataStatus moves
                // only for a new lot or a status that changed.
                if (novo || !Objects.equals(info.getStatus(), cmbStatus.getSelectedItem())) {
                    info.setDataStatus(new Date());
                }
                // The creation date is set only for a new lot and kept on later saves.
                info.setCreated(novo ? new Date() : info.getCreated());
                info.setDataEntrada(txtDataEntrada.getDate());
                info.setQtdEstoque(qtdEstoque);
                info.setStatus((String) cmbStatus.getSelectedItem());
                info.setTempoEstimadoLiberacao(txtTempoEstimado.getText().trim());
                info.setTempoRealLiberacao(txtTempoReal.getText().trim());
                info.setObsCq(txtObs.getText().trim());
                info.setVersion(novo ? 0 : info.getVersion() + 1);
                // Lot and info are handed to the DAO together in one call.
                new LoteProdutoAcabadoDAO().salvar(lote, info);
                dispose();
            }
        } catch (Exception e) {
            // Any failure, a bad quantity included, shows this message and leaves the dialog open.
            JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
        }
    }
}

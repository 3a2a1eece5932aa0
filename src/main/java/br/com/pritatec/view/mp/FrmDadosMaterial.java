package br.com.pritatec.view.mp;

import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.model.Material;
import br.com.pritatec.util.FrmDados;
import br.com.pritatec.view.cadastro.FrmProcurarMaterial;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Diálogo de dados dos lotes: o material escolhido na procura de material, primeiro campo do
 * diálogo. A subclasse valida, pede a senha e grava em salvar().
 */
abstract class FrmDadosMaterial extends FrmDados {

    protected final JButton btnMaterial = new JButton("Selecionar...");
    protected Material material;

    protected FrmDadosMaterial(Material material) {
        super(null, true);
        this.material = material;
        if (material != null) {
            btnMaterial.setText(texto(material));
        }
        btnMaterial.setName("material");
        btnMaterial.addActionListener(evt -> escolherMaterial());
        campo("Material:", btnMaterial);
    }

    private void escolherMaterial() {
        Material escolhido = new Material();
        new FrmProcurarMaterial(null, true, escolhido, false).setVisible(true);
        if (escolhido.getId() != null) {
            material = new MaterialDAO().findById(Material.class, escolhido.getId());
            btnMaterial.setText(texto(material));
        }
    }

    static String texto(Material material) {
        return material.getCodMaterial() + " - " + material.getMaterial();
    }

    /** Número do campo (vírgula ou ponto); null se vazio. */
    static BigDecimal decimal(JTextField campo) {
        String texto = campo.getText().trim().replace(',', '.');
        return texto.isEmpty() ? null : new BigDecimal(texto);
    }

    /** 0 num registro novo; senão a versão seguinte. */
    static Integer versao(Integer versao) {
        return versao == null ? 0 : versao + 1;
    }
}

package br.com.pritatec.view.mp;

import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.model.Material;
import br.com.pritatec.util.Frames;
import br.com.pritatec.view.cadastro.FrmProcurarMaterial;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.math.BigDecimal;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Diálogo de dados dos lotes: campos com rótulo, o material escolhido na procura de material e
 * Salvar / Cancelar. A subclasse valida, pede a senha e grava em salvar().
 */
abstract class FrmDados extends JDialog {

    private final JPanel campos = new JPanel(new GridLayout(0, 2, 6, 4));
    protected final JButton btnMaterial = new JButton("Selecionar...");
    protected Material material;

    protected FrmDados(Material material) {
        super((Frame) null, true);
        this.material = material;
        if (material != null) {
            btnMaterial.setText(texto(material));
        }
        btnMaterial.setName("material");
        btnMaterial.addActionListener(evt -> escolherMaterial());
        JButton btnSalvar = new JButton("Salvar");
        btnSalvar.addActionListener(evt -> salvar());
        JButton btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(evt -> dispose());
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnSalvar);
        botoes.add(btnCancelar);
        campos.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        campo("Material:", btnMaterial);
    }

    protected final void campo(String rotulo, JComponent componente) {
        campos.add(new JLabel(rotulo));
        campos.add(componente);
    }

    /** Ajusta o tamanho aos campos já postos. */
    protected final void montar(String titulo) {
        pack();
        Frames.setUpFrame(this, titulo, true);
    }

    private void escolherMaterial() {
        Material escolhido = new Material();
        new FrmProcurarMaterial(null, true, escolhido, false).setVisible(true);
        if (escolhido.getId() != null) {
            material = new MaterialDAO().findById(Material.class, escolhido.getId());
            btnMaterial.setText(texto(material));
        }
    }

    protected abstract void salvar();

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

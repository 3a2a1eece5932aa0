package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.model.Material;
import br.com.pritatec.util.FrmProcurar;
import java.awt.Frame;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Procura de material: escreve o id, o código e o nome do material escolhido no Material dado.
 * Fechar sem escolher deixa o id nulo.
 */
public class FrmProcurarMaterial extends FrmProcurar {

    private final Material material;

    /**
     * @param controleEspecial só lista os materiais sob controle especial
     */
    public FrmProcurarMaterial(Frame parent, boolean modal, Material mat, boolean controleEspecial) {
        super(parent, modal, "Procurar Material", "Materiais", "Material_Id", "C\u00f3digo", "Material", "Tipo");
        this.material = mat;
        try {
            for (Material m : new MaterialDAO().findEntities(Material.class)) {
                if (!controleEspecial || Boolean.TRUE.equals(m.getControleEspecial())) {
                    adicionar(m.getId(), m.getCodMaterial(), m.getMaterial(), m.getTipo());
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(FrmProcurarMaterial.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    protected void selecionar(int linha) {
        material.setId((Long) tabela.getValueAt(linha, 0));
        material.setCodMaterial((Integer) tabela.getValueAt(linha, 1));
        material.setMaterial((String) tabela.getValueAt(linha, 2));
    }
}

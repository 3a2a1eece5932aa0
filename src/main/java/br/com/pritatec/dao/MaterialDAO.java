package br.com.pritatec.dao;

import br.com.pritatec.model.Material;
import br.com.pritatec.model.Material_;
import java.util.List;

/**
 * DAO de Material.
 */
public class MaterialDAO extends GenericDAO {

    /**
     * Material com o código dado; null quando não existe.
     */
    public Material findMaterialByCodMaterial(int codMaterial) {
        List<Material> lista = findByAtributo(Material.class, Material_.COD_MATERIAL, codMaterial);
        return lista.isEmpty() ? null : lista.get(0);
    }
}

/*
 * List window for materials backed by MaterialDAO; abrir shows the modal data dialog, either for a
 * new material or for one loaded by id.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.model.Material;
import br.com.pritatec.util.FrmLista;
import java.util.ArrayList;
import java.util.List;

/**
 * Cadastro de materiais. As metodologias de cada material são editadas pelo lado da metodologia.
 */
public class FrmMaterial extends FrmLista {

    private final MaterialDAO dao = new MaterialDAO();

    public FrmMaterial() {
        super("Materiais", "Materiais", "Material_Id", "Código", "Material", "Tipo", "Fiscalizado por", "Controle Especial", "Versão");
        read();
    }

    @Override
    protected List<Object[]> linhas() {
        List<Object[]> linhas = new ArrayList<>();
        for (Material mat : dao.findEntities(Material.class)) {
            // Controle Especial shows Sim only for TRUE; null and false both show Não.
            linhas.add(new Object[]{mat.getId(), mat.getCodMaterial(), mat.getMaterial(), mat.getTipo(), mat.getFiscalizado(),
                Boolean.TRUE.equals(mat.getControleEspecial()) ? "Sim" : "Não", mat.getVersion()});
        }
        return linhas;
    }

    /**
     * setVisible blocks on a modal dialog, so FrmLista's reload runs only after the dialog closes.
     */
    @Override
    protected void abrir(Long id) {
        (id == null ? new FrmMaterialDados(null, true) : new FrmMaterialDados(null, true, dao.findById(Material.class, id))).setVisible(true);
    }

    @Override
    protected void remover(Long id) {
        dao.remover(Material.class, id);
    }
}

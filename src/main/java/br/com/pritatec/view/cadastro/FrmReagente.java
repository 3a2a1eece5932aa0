/*
 * Supplies the reagent list screen. linhas builds one row per stored reagent in the header's
 * column order, and abrir opens the data dialog, empty for a null id or with the stored reagent
 * otherwise. remover deletes a reagent by id.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.ReagenteDAO;
import br.com.pritatec.model.Reagente;
import br.com.pritatec.util.FrmLista;
import java.util.ArrayList;
import java.util.List;

/**
 * Cadastro de reagentes; os dados de cada um são editados em FrmReagenteDados.
 */
public class FrmReagente extends FrmLista {

    private final ReagenteDAO dao = new ReagenteDAO();

    public FrmReagente() {
        super("Reagentes", "Reagentes", "Reagente_Id", "Código", "Reagente", "Fiscalizado por", "CAS Number", "Grau", "Pureza", "Unidade", "Versão");
        read();
    }

    @Override
    protected List<Object[]> linhas() {
        List<Object[]> linhas = new ArrayList<>();
        for (Reagente reag : dao.findEntities(Reagente.class)) {
            // A reagent without a unit shows a blank in the Unidade column.
            linhas.add(new Object[]{reag.getId(), reag.getCodReagente(), reag.getReagente(), reag.getControlado(), reag.getCasNumber(),
                reag.getGrau(), reag.getPureza(), reag.getUnidade() == null ? "" : reag.getUnidade().getUnidade(), reag.getVersion()});
        }
        return linhas;
    }

    @Override
    protected void abrir(Long id) {
        (id == null ? new FrmReagenteDados(null, true) : new FrmReagenteDados(null, true, dao.findById(Reagente.class, id))).setVisible(true);
    }

    @Override
    protected void remover(Long id) {
        dao.remover(Reagente.class, id);
    }
}

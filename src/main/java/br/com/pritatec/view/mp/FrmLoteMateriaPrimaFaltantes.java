/*
 * Lists every missing raw-material lot, with no row limit, and opens, creates or deletes them
 * through FrmLoteMateriaPrimaFaltanteDados and GenericDAO. Each row keeps the id in its first
 * column, which the list uses for abrir and remover.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.model.LoteMateriaPrimaFaltante;
import br.com.pritatec.util.DateCellRenderer;
import br.com.pritatec.util.FrmLista;
import java.util.ArrayList;
import java.util.List;

/**
 * Lotes de matéria-prima em falta: o material, a quantidade e a data em que são necessários.
 */
public class FrmLoteMateriaPrimaFaltantes extends FrmLista {

    public FrmLoteMateriaPrimaFaltantes() {
        super("Lotes de Matéria-Prima Faltantes", "Lotes Faltantes", "Id", "Material", "Qtd Necessária",
                "Data Necessidade", "Status", "Observações");
        tabela.setDefaultRenderer(Object.class, new DateCellRenderer());
        read();
    }

    @Override
    protected List<Object[]> linhas() {
        List<Object[]> linhas = new ArrayList<>();
        // findEntities reads every record of the type, so the table always shows all of them.
        for (LoteMateriaPrimaFaltante f : new GenericDAO().findEntities(LoteMateriaPrimaFaltante.class)) {
            linhas.add(new Object[]{f.getId(), FrmDadosMaterial.texto(f.getMaterial()), f.getQtdNecessaria(),
                f.getDataNecessidade(), f.getStatus(), f.getObsCq()});
        }
        return linhas;
    }

    @Override
    protected void abrir(Long id) {
        // A null id opens the form on a new, empty record.
        new FrmLoteMateriaPrimaFaltanteDados(id == null ? new LoteMateriaPrimaFaltante() : new GenericDAO().findById(LoteMateriaPrimaFaltante.class, id)).setVisible(true);
    }

    @Override
    protected void remover(Long id) {
        new GenericDAO().remover(LoteMateriaPrimaFaltante.class, id);
    }
}

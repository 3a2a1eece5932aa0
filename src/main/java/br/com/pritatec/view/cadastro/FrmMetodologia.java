/*
 * List window for methodologies backed by MetodologiaDAO; the rows include the two date fields,
 * which are drawn by DateCellRenderer.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.MetodologiaDAO;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.util.DateCellRenderer;
import br.com.pritatec.util.FrmLista;
import java.util.ArrayList;
import java.util.List;

/**
 * Lista das metodologias. Novo abre os dados de uma metodologia nova; Editar abre o menu de
 * edição da metodologia.
 */
public class FrmMetodologia extends FrmLista {

    public FrmMetodologia() {
        super("Metodologias", "Metodologias", "Metodologia_Id", "Código", "Método", "Versão_Mtd", "Categoria", "Status",
                "Data Revisão", "Data Vencimento", "Versão");
        // Indices 6 and 7 are Data Revisão and Data Vencimento in the header list above; adding or
        // removing a column before them must shift these numbers.
        tabela.getColumnModel().getColumn(6).setCellRenderer(new DateCellRenderer());
        tabela.getColumnModel().getColumn(7).setCellRenderer(new DateCellRenderer());
        read();
    }

    @Override
    protected List<Object[]> linhas() {
        List<Object[]> linhas = new ArrayList<>();
        for (Metodologia mtd : new MetodologiaDAO().findEntities(Metodologia.class)) {
            // The values must follow the header order, with the id first, since FrmLista reads it
            // from column 0.
            linhas.add(new Object[]{mtd.getId(), mtd.getCodMetodo(), mtd.getMetodo(), mtd.getVersao(), mtd.getCategoria(),
                mtd.getStatus(), mtd.getDataRevisao(), mtd.getDataVencimento(), mtd.getVersion()});
        }
        return linhas;
    }

    @Override
    protected void abrir(Long id) {
        if (id == null) {
            new FrmMetodologiaDados(null, true, new Metodologia()).setVisible(true);
        } else {
            // Editing loads the entity by id and hands it to the menu dialog. Both dialogs are
            // modal, so the list reloads only after they close.
            new FrmMetodologiaMenuEditar(null, true, new MetodologiaDAO().findById(Metodologia.class, id)).setVisible(true);
        }
    }

    @Override
    protected void remover(Long id) {
        new MetodologiaDAO().remover(Metodologia.class, id);
    }
}

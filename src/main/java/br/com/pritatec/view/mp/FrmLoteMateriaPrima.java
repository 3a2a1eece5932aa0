/*
 * Lists raw-material lots in a table and opens, creates or deletes them. The "Visualizar" combo
 * sets how many lots are read: each selection change calls read(), and linhas() reads the combo to
 * get the limit it passes to LoteMateriaPrimaDAO. Each lot becomes one row built from the lot and
 * its LoteMateriaPrimaInfo. Double-clicks and deletes reach abrir and remover with the id from the
 * first column.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.dao.LoteMateriaPrimaDAO;
import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.LoteMateriaPrimaInfo;
import br.com.pritatec.util.DateCellRenderer;
import br.com.pritatec.util.FrmLista;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Lotes de matéria-prima, os mais novos primeiro, até o número escolhido em Visualizar.
 */
public class FrmLoteMateriaPrima extends FrmLista {

    /**
     * Row limits offered to the user, parsed as integers in linhas(); the first entry, 1000, is
     * the one selected when the form opens.
     */
    private final JComboBox<String> cmbLimitPorPagina = new JComboBox<>(new String[]{"1000", "10000", "100000", "1000000", "10000000"});

    public FrmLoteMateriaPrima() {
        super("Lotes de Matéria-Prima", "Lotes", "Lote_Id", "Lote", "Material", "Metodologia", "Data Entrada",
                "Data Necessidade", "Status SAP", "Prev. Liberação", "Observações");
        cmbLimitPorPagina.setMaximumSize(new Dimension(120, 30));
        // Every new selection reloads the table with the new limit.
        cmbLimitPorPagina.addActionListener(evt -> read());
        barra.addSeparator();
        barra.add(new JLabel("Visualizar: "));
        barra.add(cmbLimitPorPagina);
        // Installed for every Object column, so the date columns of the info are shown through
        // this renderer.
        tabela.setDefaultRenderer(Object.class, new DateCellRenderer());
        // Loads the first page only after the combo exists, because linhas() reads its selection.
        read();
    }

    @Override
    protected List<Object[]> linhas() {
        List<Object[]> linhas = new ArrayList<>();
        Integer max = Integer.parseInt(cmbLimitPorPagina.getSelectedItem().toString());
        for (LoteMateriaPrima lote : new LoteMateriaPrimaDAO().findListLoteMateriaPrima(max, new HashMap<>())) {
            LoteMateriaPrimaInfo info = lote.getLoteInfo();
            // Only the first methodology is shown, and an empty string stands in when it is null.
            linhas.add(new Object[]{lote.getId(), lote.getLote(), FrmDadosMaterial.texto(lote.getMaterial()),
                lote.getMetodologia() == null ? "" : lote.getMetodologia().getCodMetodo(), info.getDataEntrada(),
                info.getDataNecessidade(), info.getStatus(), info.getPrevLiberacao(), info.getObsCq()});
        }
        return linhas;
    }

    @Override
    protected void abrir(Long id) {
        // A null id means "new", so the form gets an empty lot; otherwise the lot is loaded by id.
        new FrmLoteMateriaPrimaDados(id == null ? new LoteMateriaPrima() : new LoteMateriaPrimaDAO().findById(LoteMateriaPrima.class, id)).setVisible(true);
    }

    @Override
    protected void remover(Long id) {
        new LoteMateriaPrimaDAO().remover(LoteMateriaPrima.class, id);
    }
}

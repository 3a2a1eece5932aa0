/*
 * Supplies FrmLista with every stored RF box as a row and handles opening and deleting by id.
 * Opening goes to the modal FrmRegistroRfCaixaDados, which creates a box when given null and edits
 * the one it is given otherwise.
 */
package br.com.pritatec.view.retem;

import br.com.pritatec.dao.CaixaRfMateriaPrimaDAO;
import br.com.pritatec.model.CaixaRfMateriaPrima;
import br.com.pritatec.util.FrmLista;
import java.util.ArrayList;
import java.util.List;

/**
 * Caixas onde ficam as amostras de referência futura. O nome começa pelo tipo da caixa: RMP para
 * matéria-prima, RMPC para matéria-prima controlada.
 */
public class FrmRegistroRfCaixa extends FrmLista {

    private final CaixaRfMateriaPrimaDAO dao = new CaixaRfMateriaPrimaDAO();

    public FrmRegistroRfCaixa() {
        super("Caixas de Referência Futura", "Caixas", "Caixa_Id", "Caixa", "Centro de Custo", "Depósito", "Versão");
        // Called in the body, after the dao field has been initialized; field initializers run
        // only once the superclass constructor returns.
        read();
    }

    @Override
    protected List<Object[]> linhas() {
        List<Object[]> linhas = new ArrayList<>();
        for (CaixaRfMateriaPrima cx : dao.findEntities(CaixaRfMateriaPrima.class)) {
            // Values follow the header order after the title and "Caixas", so column 0 holds the
            // id.
            linhas.add(new Object[]{cx.getId(), cx.getCaixa(), cx.getCentroCusto(), cx.getDeposito(), cx.getVersion()});
        }
        return linhas;
    }

    @Override
    protected void abrir(Long id) {
        // A null id opens an empty form for a new box; otherwise the stored box is loaded first.
        new FrmRegistroRfCaixaDados(null, true, id == null ? null : dao.findById(CaixaRfMateriaPrima.class, id)).setVisible(true);
    }

    @Override
    protected void remover(Long id) {
        dao.remover(CaixaRfMateriaPrima.class, id);
    }
}

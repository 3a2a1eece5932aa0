package br.com.pritatec.dao;

import br.com.pritatec.model.CaixaRfMateriaPrima;
import java.util.List;

/**
 * DAO de CaixaRfMateriaPrima.
 */
public class CaixaRfMateriaPrimaDAO extends GenericDAO {

    /** O tipo da caixa c em SQL: as letras do começo do nome ("RMP01" é RMP, "RMPC01" é RMPC). */
    static final String TIPO = "substring(c.caixa from '^[A-Za-z]*')";

    /** Caixas do tipo dado, pelo nome. */
    @SuppressWarnings("unchecked")
    public List<CaixaRfMateriaPrima> findByTipo(String tipo) {
        return consultar(em -> em.createNativeQuery("SELECT c.* FROM caixa_rf_materia_prima c WHERE " + TIPO
                + " = :tipo ORDER BY c.caixa", CaixaRfMateriaPrima.class).setParameter("tipo", tipo).getResultList());
    }
}

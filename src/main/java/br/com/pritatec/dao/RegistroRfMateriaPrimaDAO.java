package br.com.pritatec.dao;

import br.com.pritatec.model.RegistroRfMateriaPrima;
import java.util.List;

/**
 * DAO de RegistroRfMateriaPrima.
 */
public class RegistroRfMateriaPrimaDAO extends GenericDAO {

    /**
     * Registros das caixas do tipo dado, os mais novos primeiro. O tipo da caixa são as letras do
     * começo do nome: "RMP" não lista as caixas RMPC.
     */
    @SuppressWarnings("unchecked")
    public List<RegistroRfMateriaPrima> findAllByCaixaRegistrosRf(Integer max, String caixa) {
        return consultar(em -> em.createNativeQuery("SELECT r.* FROM registro_rf_materia_prima r"
                + " JOIN caixa_rf_materia_prima c ON c.id = r.caixa_id"
                + " WHERE " + CaixaRfMateriaPrimaDAO.TIPO + " = :caixa ORDER BY r.id DESC", RegistroRfMateriaPrima.class)
                .setParameter("caixa", caixa).setMaxResults(max).getResultList());
    }

    /** Verdadeiro quando o lote já tem registro. */
    public boolean checkRegistroExists(String lote) {
        return !findByAtributo(RegistroRfMateriaPrima.class, "lote", lote).isEmpty();
    }
}

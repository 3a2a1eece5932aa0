package br.com.pritatec.dao;

import br.com.pritatec.model.AnaliseStatus;
import java.util.List;

/**
 * DAO de AnaliseStatus.
 */
public class AnaliseStatusDAO extends GenericDAO {

    /**
     * Status com o nome dado; null quando não existe.
     */
    public AnaliseStatus findByStatus(String status) {
        List<AnaliseStatus> lista = findByAtributo(AnaliseStatus.class, "analiseStatus", status);
        return lista.isEmpty() ? null : lista.get(0);
    }
}

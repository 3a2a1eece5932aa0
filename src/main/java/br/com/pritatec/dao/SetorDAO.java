package br.com.pritatec.dao;

import br.com.pritatec.model.Setor;
import java.util.List;

/**
 * DAO de Setor.
 */
public class SetorDAO extends GenericDAO {

    /**
     * Setor com a sigla dada; null quando não existe.
     */
    public Setor findBySiglaSetor(String sigla) {
        List<Setor> lista = findByAtributo(Setor.class, "siglaSetor", sigla);
        return lista.isEmpty() ? null : lista.get(0);
    }
}

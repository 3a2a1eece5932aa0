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

    /** Revisões do Audit Trail dos setores, da mais recente para a mais antiga. */
    public List<Setor> readSetorAuditoria() {
        return readAuditoria(Setor.class, null);
    }
}

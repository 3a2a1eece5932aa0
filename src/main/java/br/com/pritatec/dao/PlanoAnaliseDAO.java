package br.com.pritatec.dao;

import br.com.pritatec.model.PlanoAnalise;
import java.util.List;

/**
 * DAO de PlanoAnalise.
 */
public class PlanoAnaliseDAO extends GenericDAO {

    /**
     * Uma linha por metodologia, com ou sem planos: id (Integer), método, versão do método,
     * versão do registro e o número de planos (Integer).
     */
    @SuppressWarnings("unchecked")
    public List<Object[]> readMetodosPlanosAnalises() {
        return consultar(em -> em.createNativeQuery("SELECT CAST(m.id AS INTEGER), m.metodo, m.versao, m.version,"
                + " CAST(COUNT(p.id) AS INTEGER) FROM metodologia m LEFT JOIN plano_analise p ON p.metodologia_id = m.id"
                + " GROUP BY m.id, m.metodo, m.versao, m.version ORDER BY m.id").getResultList());
    }

    /**
     * Os planos distintos: descrição, ids (Long) da análise, do tipo e do setor, e em quantas
     * metodologias (Integer) o plano está.
     */
    public List<Object[]> readPlanosAnalises() {
        return consultar(em -> em.createQuery("SELECT p.descricao, p.analise.id, p.analiseTipo.id, p.setor.id,"
                + " CAST(COUNT(DISTINCT p.metodologia.id) AS integer) FROM PlanoAnalise p"
                + " GROUP BY p.descricao, p.analise.id, p.analiseTipo.id, p.setor.id ORDER BY p.descricao", Object[].class).getResultList());
    }

    /** Revisões dos planos de análise no Audit Trail, da mais recente para a mais antiga. */
    public List<PlanoAnalise> readPlanoAnaliseAuditoria() {
        return readAuditoria(PlanoAnalise.class, null);
    }
}

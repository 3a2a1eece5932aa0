package br.com.pritatec.dao;

import br.com.pritatec.model.LoteProdutoAcabado;
import br.com.pritatec.model.LoteProdutoAcabadoInfo;
import br.com.pritatec.model.LoteProdutoAcabadoInfo_;
import br.com.pritatec.model.LoteProdutoAcabado_;
import java.util.List;
import java.util.Map;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

/**
 * DAO de LoteProdutoAcabado.
 */
public class LoteProdutoAcabadoDAO extends GenericDAO {

    /**
     * Os lotes mais recentes (até max) com o status das informações igual a where.get("status");
     * "Todos" lista todos.
     */
    public List<LoteProdutoAcabado> findListLoteProdutoAcabado(Integer max, Map<String, String> where) {
        return consultar(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<LoteProdutoAcabado> cq = cb.createQuery(LoteProdutoAcabado.class);
            Root<LoteProdutoAcabado> lote = cq.from(LoteProdutoAcabado.class);
            String status = where.get("status");
            if (status != null && !"Todos".equals(status)) {
                cq.where(cb.equal(lote.join(LoteProdutoAcabado_.LOTE_INFO).get(LoteProdutoAcabadoInfo_.STATUS), status));
            }
            cq.select(lote).orderBy(cb.desc(lote.get(LoteProdutoAcabado_.ID)));
            return em.createQuery(cq).setMaxResults(max).getResultList();
        });
    }

    /**
     * Grava o lote e, em seguida, as suas informações (que levam o id do lote).
     */
    public void salvar(LoteProdutoAcabado lote, LoteProdutoAcabadoInfo info) {
        salvar(lote);
        info.setLotePa(lote);
        salvar(info);
    }

    /** Revisões do Audit Trail dos lotes, da mais recente para a mais antiga. */
    public List<LoteProdutoAcabado> readAuditoria(Integer max) {
        return readAuditoria(LoteProdutoAcabado.class, max);
    }
}

package br.com.pritatec.dao;

import br.com.pritatec.model.LoteMateriaPrimaInfo_;
import br.com.pritatec.model.LoteMateriaPrimaStatus;
import br.com.pritatec.model.LoteMateriaPrimaStatus_;
import br.com.pritatec.model.LoteMateriaPrima_;
import java.util.List;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

/**
 * DAO de LoteMateriaPrimaStatus (as análises de cada lote).
 */
public class LoteMateriaPrimaStatusDAO extends GenericDAO {

    /**
     * Lotes não liberados com alguma análise "EM ANALISE".
     */
    public Long getCountLotesEmAnalise() {
        return consultar(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<Long> cq = cb.createQuery(Long.class);
            Root<LoteMateriaPrimaStatus> status = cq.from(LoteMateriaPrimaStatus.class);
            cq.select(cb.countDistinct(status.get(LoteMateriaPrimaStatus_.LOTE))).where(
                    cb.equal(status.get(LoteMateriaPrimaStatus_.ANALISE_STATUS).get("analiseStatus"), "EM ANALISE"),
                    cb.isNull(status.get(LoteMateriaPrimaStatus_.LOTE).get(LoteMateriaPrima_.LOTE_INFO).get(LoteMateriaPrimaInfo_.DATA_LIBERADO)));
            return em.createQuery(cq).getSingleResult();
        });
    }

    /**
     * As análises (status) do lote, na ordem em que foram criadas.
     */
    public List<LoteMateriaPrimaStatus> findLotesByStatus(Long loteId) {
        return consultar(em -> em.createQuery("SELECT s FROM LoteMateriaPrimaStatus s WHERE s.lote.id = :lote ORDER BY s.id",
                LoteMateriaPrimaStatus.class).setParameter("lote", loteId).getResultList());
    }
}

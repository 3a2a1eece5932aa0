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
     * Análises do setor, de lotes não liberados, ainda não no status dado (FINALIZADO), agrupadas
     * por material e plano: 0 lotes (Long), 1 código e 2 nome do material, 3 análise, 4 descrição
     * do plano, 5 menor data de necessidade, 6 id do plano (Long), 7 menor previsão do laboratório,
     * 8 menor previsão SAP, 9 código da metodologia; até max linhas.
     */
    public List<Object[]> findLoteStatusAgrupado(Long analiseStatusId, Long setorId, Integer max) {
        return consultar(em -> em.createQuery("SELECT COUNT(s), m.codMaterial, m.material, a.analise, p.descricao,"
                + " MIN(i.dataNecessidade), p.id, MIN(s.previsaoDataHora), MIN(i.prevLiberacao), mt.codMetodo"
                + " FROM LoteMateriaPrimaStatus s JOIN s.lote l JOIN l.material m JOIN l.loteInfo i JOIN s.planoAnalise p"
                + " LEFT JOIN p.analise a LEFT JOIN p.metodologia mt WHERE p.setor.id = :setor AND s.analiseStatus.id <> :status"
                + " AND i.dataLiberado IS NULL GROUP BY m.codMaterial, m.material, a.analise, p.descricao, p.id, mt.codMetodo ORDER BY MIN(i.dataNecessidade)", Object[].class)
                .setParameter("setor", setorId).setParameter("status", analiseStatusId).setMaxResults(max).getResultList());
    }

    /**
     * Planos com análises de lotes não liberados ainda não finalizadas: 0 id do plano, 1 código
     * da metodologia, 2 análise, 3 descrição, 4 sigla do setor, 5 lotes (Long).
     */
    public List<Object[]> findPlanosPendentes() {
        return consultar(em -> em.createQuery("SELECT p.id, mt.codMetodo, a.analise, p.descricao, se.siglaSetor, COUNT(DISTINCT l)"
                + " FROM LoteMateriaPrimaStatus s JOIN s.planoAnalise p JOIN s.analiseStatus st JOIN s.lote l JOIN l.loteInfo i"
                + " LEFT JOIN p.metodologia mt LEFT JOIN p.analise a LEFT JOIN p.setor se"
                + " WHERE st.analiseStatus <> :fin AND i.dataLiberado IS NULL"
                + " GROUP BY p.id, mt.codMetodo, a.analise, p.descricao, se.siglaSetor ORDER BY p.id", Object[].class)
                .setParameter("fin", "FINALIZADO").getResultList());
    }

    /**
     * As análises (status) do lote, na ordem em que foram criadas.
     */
    public List<LoteMateriaPrimaStatus> findLotesByStatus(Long loteId) {
        return consultar(em -> em.createQuery("SELECT s FROM LoteMateriaPrimaStatus s WHERE s.lote.id = :lote ORDER BY s.id",
                LoteMateriaPrimaStatus.class).setParameter("lote", loteId).getResultList());
    }
}

package br.com.pritatec.dao;

import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.LoteMateriaPrimaInfo;
import br.com.pritatec.model.LoteMateriaPrimaInfo_;
import br.com.pritatec.model.LoteMateriaPrima_;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * DAO de LoteMateriaPrima.
 */
public class LoteMateriaPrimaDAO extends GenericDAO {

    /**
     * Conta os lotes ainda não liberados (sem dataLiberado) que atendem ao filtro.
     */
    private Long contarNaoLiberados(BiFunction<CriteriaBuilder, Root<LoteMateriaPrimaInfo>, Predicate> filtro) {
        return consultar(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<Long> cq = cb.createQuery(Long.class);
            Root<LoteMateriaPrimaInfo> info = cq.from(LoteMateriaPrimaInfo.class);
            Predicate where = cb.isNull(info.get(LoteMateriaPrimaInfo_.DATA_LIBERADO));
            if (filtro != null) {
                where = cb.and(where, filtro.apply(cb, info));
            }
            return em.createQuery(cq.select(cb.count(info)).where(where)).getSingleResult();
        });
    }

    /** Lotes não liberados. */
    public Long getCountLotes() {
        return contarNaoLiberados(null);
    }

    /** Lotes não liberados com a data de necessidade já vencida. */
    public Long getCountLotesVermelhos() {
        return contarNaoLiberados((cb, info) -> cb.lessThan(info.<Date>get(LoteMateriaPrimaInfo_.DATA_NECESSIDADE), new Date()));
    }

    /** Lotes na amostragem: ainda não chegaram ao CQ. */
    public Long getCountLotesAmostragem() {
        return contarNaoLiberados((cb, info) -> cb.isNull(info.get(LoteMateriaPrimaInfo_.DATA_CQ)));
    }

    /** Lotes no CQ: chegaram ao CQ e ainda não foram enviados ao Documental. */
    public Long getCountLotesCq() {
        return contarNaoLiberados((cb, info) -> cb.and(cb.isNotNull(info.get(LoteMateriaPrimaInfo_.DATA_CQ)),
                cb.isNull(info.get(LoteMateriaPrimaInfo_.DATA_DOC))));
    }

    /**
     * Lotes com as suas informações, os mais novos primeiro, até max. Filtros: "dataDoc" "null" (não
     * enviados ao Documental) ou "notNull" (enviados) e "status" (o status SAP; "Todos" não filtra).
     */
    public List<LoteMateriaPrima> findListLoteMateriaPrima(Integer max, Map<String, String> where) {
        return consultar(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<LoteMateriaPrima> cq = cb.createQuery(LoteMateriaPrima.class);
            Root<LoteMateriaPrima> lote = cq.from(LoteMateriaPrima.class);
            Join<?, ?> info = (Join<?, ?>) lote.fetch(LoteMateriaPrima_.LOTE_INFO);
            List<Predicate> filtros = new ArrayList<>();
            String dataDoc = where.get("dataDoc");
            if ("null".equals(dataDoc)) {
                filtros.add(cb.isNull(info.get(LoteMateriaPrimaInfo_.DATA_DOC)));
            } else if ("notNull".equals(dataDoc)) {
                filtros.add(cb.isNotNull(info.get(LoteMateriaPrimaInfo_.DATA_DOC)));
            }
            String status = where.get("status");
            if (status != null && !"Todos".equals(status)) {
                filtros.add(cb.equal(info.get(LoteMateriaPrimaInfo_.STATUS), status));
            }
            cq.select(lote).where(filtros.toArray(new Predicate[0])).orderBy(cb.desc(lote.get(LoteMateriaPrima_.ID)));
            return em.createQuery(cq).setMaxResults(max).getResultList();
        });
    }
}

package br.com.pritatec.dao;

import br.com.pritatec.model.LoteMateriaPrimaInfo;
import br.com.pritatec.model.LoteMateriaPrimaInfo_;
import java.util.Date;
import java.util.function.BiFunction;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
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
}

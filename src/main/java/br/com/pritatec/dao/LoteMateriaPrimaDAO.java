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
import javax.persistence.Query;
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

    /** Programação de todos os lotes não liberados; ver findLoteStatus(max, planoAnaliseId). */
    public List<Object[]> findLoteStatus(Integer max) {
        return findLoteStatus(max, null);
    }

    /**
     * Programação: uma linha por lote não liberado, com 0 id (Integer), 1 lote, 2 data de
     * necessidade, 3 previsão SAP (prevLiberacao), 4 obs do CQ, 5 data e 6 texto do status SAP,
     * 7 código (Integer) e 8 nome do material, 9 total e 10 finalizadas das análises (BigInteger),
     * 11 não nulo (Integer) quando há análise do setor MICRO não finalizada, 12 previsão do
     * laboratório (a maior das análises), 13 minutos desde a chegada ao CQ (Integer), 14 envio ao
     * Documental e 15 o status da análise do plano. Com o plano, só os lotes cuja análise desse
     * plano não está finalizada.
     */
    @SuppressWarnings("unchecked")
    public List<Object[]> findLoteStatus(Integer max, Long planoAnaliseId) {
        boolean plano = planoAnaliseId != null;
        String sql = "SELECT CAST(l.id AS INTEGER) AS id, l.lote, i.data_necessidade, i.prev_liberacao, i.obs_cq, i.data_status,"
                + " COALESCE(i.status, ''), m.cod_material, m.material, COUNT(s.id) AS total, COUNT(CASE WHEN st.analise_status = :fin THEN 1 END) AS feitas,"
                + " MAX(CASE WHEN se.sigla_setor = :micro AND st.analise_status <> :fin THEN 1 END) AS micro, MAX(s.previsao_data_hora) AS previsao,"
                + " CAST(EXTRACT(EPOCH FROM LOCALTIMESTAMP - i.data_cq) / 60 AS INTEGER) AS espera, i.data_doc, "
                + (plano ? "MAX(CASE WHEN s.plano_analise_id = :plano THEN st.analise_status END)" : "NULL") + " AS plano"
                + " FROM lote_materia_prima l JOIN lote_materia_prima_info i ON i.lote_id = l.id JOIN material m ON m.id = l.material_id"
                + " LEFT JOIN lote_materia_prima_status s ON s.lote_id = l.id LEFT JOIN analise_status st ON st.id = s.analise_status_id"
                + " LEFT JOIN plano_analise p ON p.id = s.plano_analise_id LEFT JOIN setor se ON se.id = p.setor_id"
                + " WHERE i.data_liberado IS NULL GROUP BY l.id, i.lote_id, m.id"
                + (plano ? " HAVING COUNT(CASE WHEN s.plano_analise_id = :plano AND st.analise_status <> :fin THEN 1 END) > 0" : "")
                + " ORDER BY i.data_necessidade, l.id";
        return consultar(em -> {
            Query q = em.createNativeQuery(sql).setParameter("fin", "FINALIZADO").setParameter("micro", "MICRO").setMaxResults(max);
            if (plano) {
                q.setParameter("plano", planoAnaliseId);
            }
            return q.getResultList();
        });
    }

    /** Revisões dos lotes no Audit Trail, da mais recente para a mais antiga. */
    public List<LoteMateriaPrima> readAuditoria(Integer max) {
        return readAuditoria(LoteMateriaPrima.class, max);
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

package br.com.pritatec.dao.charts;

import br.com.pritatec.dao.Conexao;
import br.com.pritatec.model.LoteMateriaPrimaInfo;
import br.com.pritatec.model.LoteMateriaPrimaInfo_;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;
import org.apache.commons.lang3.time.DateUtils;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;

/**
 * Dados dos gráficos do Dashboard, lidos das informações dos lotes de matéria-prima.
 */
public class ChartsDashboard {

    /** Lotes liberados por dia nos últimos dias. */
    public static CategoryDataset datasetLotesLiberados(int dias) {
        return porDia(LoteMateriaPrimaInfo_.DATA_LIBERADO, dias, "Lotes Liberados", false);
    }

    /** Média diária de lotes liberados nos últimos dias, repetida em cada dia (linha). */
    public static CategoryDataset mediaLotesLiberados(int dias) {
        return porDia(LoteMateriaPrimaInfo_.DATA_LIBERADO, dias, "Média", true);
    }

    /** Lotes que entraram por dia nos últimos dias. */
    public static CategoryDataset datasetLotesEntrada(int dias) {
        return porDia(LoteMateriaPrimaInfo_.DATA_ENTRADA, dias, "Entrada de Lotes", false);
    }

    /** Média diária de lotes que entraram nos últimos dias, repetida em cada dia (linha). */
    public static CategoryDataset mediaLotesEntrada(int dias) {
        return porDia(LoteMateriaPrimaInfo_.DATA_ENTRADA, dias, "Média", true);
    }

    /**
     * Lotes por status cuja data de status vai do começo do dia de início ao fim do dia de fim.
     */
    public static PieDataset datasetStatusData(Date inicio, Date fim) {
        EntityManager em = Conexao.getEntityManager();
        try {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<Object[]> cq = cb.createQuery(Object[].class);
            Root<LoteMateriaPrimaInfo> info = cq.from(LoteMateriaPrimaInfo.class);
            cq.multiselect(info.get(LoteMateriaPrimaInfo_.STATUS), cb.count(info))
                    .where(cb.greaterThanOrEqualTo(info.<Date>get(LoteMateriaPrimaInfo_.DATA_STATUS), DateUtils.truncate(inicio, java.util.Calendar.DATE)),
                            cb.lessThan(info.<Date>get(LoteMateriaPrimaInfo_.DATA_STATUS), DateUtils.addDays(DateUtils.truncate(fim, java.util.Calendar.DATE), 1)))
                    .groupBy(info.get(LoteMateriaPrimaInfo_.STATUS));
            DefaultPieDataset dataset = new DefaultPieDataset();
            for (Object[] linha : em.createQuery(cq).getResultList()) {
                dataset.setValue(linha[0] == null ? "Sem status" : linha[0].toString(), (Long) linha[1]);
            }
            return dataset;
        } finally {
            em.close();
        }
    }

    /**
     * Contagem por dia (dd/MM) da data dada nos últimos dias, hoje incluído; ou a média diária.
     */
    private static CategoryDataset porDia(String atributo, int dias, String serie, boolean media) {
        Date inicio = DateUtils.addDays(DateUtils.truncate(new Date(), java.util.Calendar.DATE), 1 - dias);
        EntityManager em = Conexao.getEntityManager();
        List<Date> datas;
        try {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<Date> cq = cb.createQuery(Date.class);
            Root<LoteMateriaPrimaInfo> info = cq.from(LoteMateriaPrimaInfo.class);
            cq.select(info.<Date>get(atributo)).where(cb.greaterThanOrEqualTo(info.<Date>get(atributo), inicio));
            datas = em.createQuery(cq).getResultList();
        } finally {
            em.close();
        }
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM");
        Map<String, Integer> contagem = new LinkedHashMap<>();
        for (int i = 0; i < dias; i++) {
            contagem.put(dia.format(DateUtils.addDays(inicio, i)), 0);
        }
        for (Date data : datas) {
            contagem.computeIfPresent(dia.format(data), (k, n) -> n + 1);
        }
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (Map.Entry<String, Integer> item : contagem.entrySet()) {
            dataset.addValue(media ? (double) datas.size() / dias : item.getValue(), serie, item.getKey());
        }
        return dataset;
    }
}

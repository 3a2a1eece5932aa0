/*
 * Checks that the dashboard counters and charts change by exactly what the seeded raw-material
 * lots add. It compares a panel built before seeding with one built after, so rows left by other
 * tests cancel out. A helper seeds lots with chosen need, QC and release dates. Small readers take
 * a label number, a bar for today's "dd/MM" category and the "Liberado" pie slice. The second test
 * moves every lot date 10,000 days back over JDBC, so the last 31 days are empty, and moves them
 * forward again in finally.
 */
package br.com.pritatec.view.principal;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.model.AnaliseStatus;
import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.LoteMateriaPrimaInfo;
import br.com.pritatec.model.LoteMateriaPrimaStatus;
import br.com.pritatec.model.Material;
import com.toedter.calendar.JDateChooser;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.apache.commons.lang3.time.DateUtils;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PiePlot;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class PnlDashboardTest {

    private final GenericDAO dao = new GenericDAO();

    @BeforeClass
    public static void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @Test
    public void contadoresEGraficosContamOsLotesSemeados() throws Exception {
        Date agora = new Date();
        Material material = new Material();
        // Fixed material code 9001; the material is saved again on each run of this test.
        material.setCodMaterial(9001);
        material.setMaterial("DASHBOARD");
        dao.salvar(material);
        // um lote liberado antes, para os gráficos terem escala
        lote(material, null, agora, agora);
        // The baseline panel is built after the first released lot, so both panels have data on
        // today's bar before the differences are taken.
        PnlDashboard antes = painel();
        // vermelho e na amostragem
        lote(material, DateUtils.addDays(agora, -1), null, null);
        // no CQ, com uma análise em andamento
        LoteMateriaPrima noCq = lote(material, DateUtils.addDays(agora, 2), agora, null);
        LoteMateriaPrimaStatus status = new LoteMateriaPrimaStatus();
        status.setLote(noCq);
        status.setAnaliseStatus(dao.findByAtributo(AnaliseStatus.class, "analiseStatus", "EM ANALISE").get(0));
        dao.salvar(status);
        // liberado hoje
        lote(material, null, agora, agora);
        PnlDashboard depois = painel();

        // Total rises by 2, counting the red lot and the QC lot but not the one released today.
        // The other counters rise by 1 each: red and sampling for the lot with yesterday's need
        // date and no QC date, and CQ and em-análise for the QC lot with its status row.
        assertEquals(2, contador(depois, "lblTotalMateriaPrima") - contador(antes, "lblTotalMateriaPrima"));
        assertEquals(1, contador(depois, "lblTotalMateriaPrimaVermelho") - contador(antes, "lblTotalMateriaPrimaVermelho"));
        assertEquals(1, contador(depois, "lblTotalMateriaPrimaAmostragem") - contador(antes, "lblTotalMateriaPrimaAmostragem"));
        assertEquals(1, contador(depois, "lblTotalMateriaPrimaCQ") - contador(antes, "lblTotalMateriaPrimaCQ"));
        assertEquals(1, contador(depois, "lblLotesMateriaPrimaEmAnalise") - contador(antes, "lblLotesMateriaPrimaEmAnalise"));
        String hoje = new SimpleDateFormat("dd/MM").format(agora);
        assertEquals(1, barra(depois, "pnlLotesLiberados", "Lotes Liberados", hoje) - barra(antes, "pnlLotesLiberados", "Lotes Liberados", hoje), 0);
        // All three new lots get today as their entry date, so the entry bar for today grows by 3
        // while the release bar grows by 1.
        assertEquals(3, barra(depois, "pnlLotesEntrada", "Entrada de Lotes", hoje) - barra(antes, "pnlLotesEntrada", "Entrada de Lotes", hoje), 0);
        assertEquals(1, fatia(depois, "Liberado") - fatia(antes, "Liberado"), 0);

        // com Data Fim em ontem (meia-noite, como digitada) a pizza conta o dia de ontem inteiro
        Date meiaNoite = DateUtils.truncate(agora, Calendar.DATE);
        // The baseline counts releases from 4 days before midnight today up to yesterday's
        // midnight. The lot released at noon yesterday (midnight minus 12 h) must then add 1,
        // which shows that the end date covers its whole day.
        double ateOntem = fatia(depois, DateUtils.addDays(meiaNoite, -4), DateUtils.addDays(meiaNoite, -1));
        lote(material, null, null, DateUtils.addHours(meiaNoite, -12));
        assertEquals(1, fatia(depois, DateUtils.addDays(meiaNoite, -4), DateUtils.addDays(meiaNoite, -1)) - ateOntem, 0);
    }

    @Test
    public void semLotesNosUltimos31DiasOsGraficosSaemZerados() throws Exception {
        // as datas dos lotes de todos os testes saem da janela de 31 dias e voltam no fim
        try (Connection c = DriverManager.getConnection(System.getProperty("javax.persistence.jdbc.url"), "postgres", "");
                PreparedStatement s = c.prepareStatement("UPDATE lote_materia_prima_info SET data_entrada = data_entrada + ? * interval '1 day',"
                        + " data_liberado = data_liberado + ? * interval '1 day'")) {
            // Shifting by −10000 days moves every lot out of the 31-day window. The finally block
            // adds the same amount back so later tests see the original dates.
            deslocar(s, -10000);
            try {
                PnlDashboard pnl = painel();
                String hoje = new SimpleDateFormat("dd/MM").format(new Date());
                assertEquals(0, barra(pnl, "pnlLotesLiberados", "Lotes Liberados", hoje), 0);
                assertEquals(0, barra(pnl, "pnlLotesEntrada", "Entrada de Lotes", hoje), 0);
                // Even with no lots the pie chart panel must still be built.
                assertNotNull(grafico(pnl, "pnlRazaoEntradaSaida"));
            } finally {
                deslocar(s, 10000);
            }
        }
    }

    private static void deslocar(PreparedStatement s, int dias) throws Exception {
        s.setInt(1, dias);
        s.setInt(2, dias);
        s.executeUpdate();
    }

    /**
     * Entry date is always now. Status "Liberado" and its status date are set only when a release
     * date is given; otherwise the status is left unset.
     */
    private LoteMateriaPrima lote(Material material, Date necessidade, Date cq, Date liberado) {
        LoteMateriaPrima lote = new LoteMateriaPrima();
        // The lot number takes the clock below 100,000,000 with a "D" prefix so each seeded lot is
        // distinct.
        lote.setLote("D" + System.nanoTime() % 100000000);
        lote.setMaterial(material);
        dao.salvar(lote);
        LoteMateriaPrimaInfo info = new LoteMateriaPrimaInfo();
        info.setLote(lote);
        info.setDataEntrada(new Date());
        info.setDataNecessidade(necessidade);
        info.setDataCq(cq);
        info.setDataLiberado(liberado);
        if (liberado != null) {
            info.setStatus("Liberado");
            info.setDataStatus(liberado);
        }
        dao.salvar(info);
        return lote;
    }

    private static PnlDashboard painel() throws Exception {
        AtomicReference<PnlDashboard> pnl = new AtomicReference<>();
        // The panel is built on the event thread and handed back through the AtomicReference.
        Telas.naEdt(() -> pnl.set(new PnlDashboard()));
        return pnl.get();
    }

    private static int contador(PnlDashboard pnl, String label) throws Exception {
        return Integer.parseInt(((JLabel) Telas.campo(pnl, label)).getText());
    }

    private static ChartPanel grafico(PnlDashboard pnl, String painel) throws Exception {
        return Telas.achar((JPanel) Telas.campo(pnl, painel), ChartPanel.class, c -> true);
    }

    /**
     * Reads the first dataset of the bar chart for the series and the "dd/MM" day category.
     */
    private static double barra(PnlDashboard pnl, String painel, String serie, String dia) throws Exception {
        return grafico(pnl, painel).getChart().getCategoryPlot().getDataset(0).getValue(serie, dia).doubleValue();
    }

    private static double fatia(PnlDashboard pnl, String status) throws Exception {
        PiePlot plot = (PiePlot) grafico(pnl, "pnlRazaoEntradaSaida").getChart().getPlot();
        // When the dataset has no "Liberado" key, 0 is returned so the difference still works.
        return plot.getDataset().getKeys().contains(status) ? plot.getDataset().getValue(status).doubleValue() : 0;
    }

    /** Lotes liberados na pizza depois de escolher as datas e clicar Atualizar. */
    private static double fatia(PnlDashboard pnl, Date inicio, Date fim) throws Exception {
        JDateChooser txtDataInicio = Telas.campo(pnl, "txtDataInicio");
        JDateChooser txtDataFim = Telas.campo(pnl, "txtDataFim");
        // Both dates are set and Atualizar is clicked in one event-thread task, so the slice read
        // afterwards reflects the new range.
        Telas.naEdt(() -> {
            txtDataInicio.setDate(inicio);
            txtDataFim.setDate(fim);
            Telas.botao(pnl, "Atualizar").doClick();
        });
        return fatia(pnl, "Liberado");
    }
}

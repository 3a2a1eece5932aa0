/*
 * Tests the raw material programming screens: the lot list with its colours and counts, its
 * filters, the analysis status editor, the audit table, the view grouped by sector and the view by
 * analysis plan. preparar looks up three analysis statuses by name, saves one shared material with
 * code 9600, and makes a uniquely named sector plus a MICRO sector. Each test then builds its own
 * lots through info, lote and analises, opens a screen and reads its table. Lot and plan names
 * carry uid, so rows left by other tests in the same database can be told apart. fechar closes
 * every window after each test.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.AnaliseStatusDAO;
import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.dao.SetorDAO;
import br.com.pritatec.model.AnaliseStatus;
import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.LoteMateriaPrimaInfo;
import br.com.pritatec.model.LoteMateriaPrimaStatus;
import br.com.pritatec.model.Material;
import br.com.pritatec.model.PlanoAnalise;
import br.com.pritatec.model.Setor;
import br.com.pritatec.util.DataHora;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.apache.commons.lang3.time.DateUtils;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FrmProgramacaoMateriaPrimaTest {

    /**
     * One DAO is shared by all helpers and tests for every save and query.
     */
    private static final GenericDAO dao = new GenericDAO();
    /**
     * ONTEM and AMANHA are fixed once, when the class loads, one day either side of that moment.
     * Tests use them as a past or future need date.
     */
    private static final Date ONTEM = DateUtils.addDays(new Date(), -1);
    private static final Date AMANHA = DateUtils.addDays(new Date(), 1);
    /**
     * These are filled in preparar. The helpers give one status to each analysis row they create.
     */
    private static AnaliseStatus espera, emAnalise, fim;
    private static Material material;
    private static Setor setor, micro;

    @BeforeClass
    public static void preparar() throws Exception {
        BancoTeste.preparar();
        AnaliseStatusDAO statusDAO = new AnaliseStatusDAO();
        espera = statusDAO.findByStatus("EM ESPERA");
        emAnalise = statusDAO.findByStatus("EM ANALISE");
        fim = statusDAO.findByStatus("FINALIZADO");
        material = new Material();
        material.setCodMaterial(9600);
        material.setMaterial("PROGRAMACAO");
        dao.salvar(material);
        // Gets a fresh sigla for each run, so the plans made for it do not collide with an
        // existing sector.
        setor = BancoTeste.setor("S" + uid());
        // MICRO is reused if the database already has it and created otherwise. regraDasCores
        // needs a plan in this sector for its Azul case.
        micro = new SetorDAO().findBySiglaSetor("MICRO");
        if (micro == null) {
            micro = BancoTeste.setor("MICRO");
        }
    }

    @After
    public void fechar() throws Exception {
        Telas.fecharJanelas();
    }

    @Test
    public void listaMostraOsLotesNaoLiberadosComSeusDados() throws Exception {
        LoteMateriaPrimaInfo info = info(AMANHA);
        // Sets the quality-control date to 150 minutes before now.
        info.setDataCq(DateUtils.addMinutes(new Date(), -150));
        info.setPrevLiberacao(AMANHA);
        info.setDataStatus(ONTEM);
        info.setStatus("Amostrado");
        info.setObsCq("urgente");
        dao.salvar(info);
        PlanoAnalise plano = plano(setor);
        // One finished and one waiting analysis on the same plan give "1 / 2" in column 9.
        analises(info.getLote(), plano, fim, espera);
        // This lot has a release date, so the list must leave it out.
        LoteMateriaPrimaInfo liberado = info(AMANHA);
        liberado.setDataLiberado(new Date());
        dao.salvar(liberado);

        FrmProgramacaoMateriaPrima frm = Telas.mostrar(() -> new FrmProgramacaoMateriaPrima());
        // linhas keys model rows by the lot name found in column 3.
        Object[] linha = linhas(frm).get(info.getLote().getLote());
        // Column 2 holds the lot id as an Integer, so the Long id is compared through intValue.
        assertEquals(info.getLote().getId().intValue(), linha[2]);
        // Column 4 shows the need date and column 5 the forecast release; both were set to AMANHA.
        assertEquals(AMANHA, linha[4]);
        assertEquals(AMANHA, linha[5]);
        assertEquals(9600, linha[7]);
        assertEquals("PROGRAMACAO", linha[8]);
        assertEquals("1 / 2", linha[9]);
        // Column 10 joins the status date and the status text with " - ".
        assertEquals(DataHora.getStringDateTime(ONTEM) + " - Amostrado", linha[10]);
        assertEquals("urgente", linha[11]);
        assertEquals(2, linha[12]);
        assertFalse(linhas(frm).containsKey(liberado.getLote().getLote()));
    }

    @Test
    public void regraDasCores() throws Exception {
        PlanoAnalise plano = plano(setor);
        PlanoAnalise planoMicro = plano(micro);
        Map<String, String> esperado = new HashMap<>();
        esperado.put(lote(ONTEM, plano).getLote(), "Vermelho/0 / 0");
        String semData = lote(null, plano).getLote();
        esperado.put(semData, "/0 / 0");
        esperado.put(lote(ONTEM, plano, fim, fim).getLote(), "Verde/2 / 2");
        esperado.put(lote(ONTEM, plano, fim, espera).getLote(), "Amarelo/1 / 2");
        esperado.put(lote(ONTEM, plano, fim, espera, emAnalise).getLote(), "Vermelho/1 / 3");
        esperado.put(lote(AMANHA, plano, fim, espera, emAnalise).getLote(), "/1 / 3");
        esperado.put(lote(AMANHA, planoMicro, espera, espera).getLote(), "/0 / 2Azul");
        esperado.put(lote(AMANHA, planoMicro, fim).getLote(), "Verde/1 / 1");
        LoteMateriaPrimaInfo doc = info(ONTEM);
        doc.setDataDoc(new Date());
        dao.salvar(doc);
        analises(doc.getLote(), plano, fim);
        esperado.put(doc.getLote().getLote(), "Magenta/1 / 1");

        FrmProgramacaoMateriaPrima frm = Telas.mostrar(() -> new FrmProgramacaoMateriaPrima());
        Map<String, Object[]> linhas = linhas(frm);
        for (Map.Entry<String, String> item : esperado.entrySet()) {
            Object[] linha = linhas.get(item.getKey());
            // The lot name is the assertion message, so a failure names the row that broke the
            // rule.
            assertEquals(item.getKey(), item.getValue(), linha[0] + "/" + linha[9] + linha[1]);
        }
        assertEquals("X", linhas.get(semData)[4]);
        // a legenda explica as cinco cores
        SwingUtilities.invokeLater(() -> Telas.botao(frm, "Info").doClick());
        FrmInfoLegendaCores legenda = Telas.janela(FrmInfoLegendaCores.class);
        for (String cor : new String[]{"Vermelho", "Verde", "Amarelo", "Magenta", "Azul"}) {
            // Each of the five colour names must appear as the text of some label in the legend.
            assertTrue(cor, Telas.achar(legenda, JLabel.class, l -> cor.equals(l.getText())) != null);
        }
    }

    @Test
    public void filtrosParaHojeEFinalizados() throws Exception {
        LoteMateriaPrimaInfo hoje = info(AMANHA);
        hoje.setPrevLiberacao(new Date());
        dao.salvar(hoje);
        LoteMateriaPrimaInfo pronto = info(AMANHA);
        pronto.setPrevLiberacao(AMANHA);
        dao.salvar(pronto);
        analises(pronto.getLote(), plano(setor), fim);

        FrmProgramacaoMateriaPrima frm = Telas.mostrar(() -> new FrmProgramacaoMateriaPrima());
        JComboBox<?> cmbStatus = Telas.campo(frm, "cmbStatus");
        Telas.naEdt(() -> cmbStatus.setSelectedItem("Para Hoje"));
        // visiveis reads view rows, so it only sees what the selected filter left in the table.
        List<Object> visiveis = visiveis(frm);
        assertTrue(visiveis.contains(hoje.getLote().getLote()));
        assertFalse(visiveis.contains(pronto.getLote().getLote()));
        Telas.naEdt(() -> cmbStatus.setSelectedItem("Finalizados"));
        visiveis = visiveis(frm);
        assertFalse(visiveis.contains(hoje.getLote().getLote()));
        assertTrue(visiveis.contains(pronto.getLote().getLote()));
    }

    @Test
    public void janelaDeStatusGravaAProgramacaoDoLote() throws Exception {
        LoteMateriaPrima lote = lote(AMANHA, plano(setor), espera, emAnalise);
        FrmProgramacaoMateriaPrima frm = Telas.mostrar(() -> new FrmProgramacaoMateriaPrima());
        selecionar(frm, lote.getLote());
        Telas.naEdt(() -> Telas.botao(frm, "Editar").doClick());
        FrmProgramacaoMateriaPrimaStatus status = Telas.janela(FrmProgramacaoMateriaPrimaStatus.class);
        JTable tabela = Telas.campo(status, "tblAnaliseStatus");
        assertEquals(2, tabela.getRowCount());
        Telas.naEdt(() -> {
            for (int r = 0; r < tabela.getRowCount(); r++) {
                tabela.setValueAt(true, r, 3);
                tabela.setValueAt("C" + r, r, 4);
                tabela.setValueAt("25/12/2030 10:30", r, 5);
                tabela.setValueAt("FINALIZADO", r, 6);
                tabela.setValueAt("feito", r, 7);
            }
        });
        // Saving asks for a password, so the answer is queued before Salvar is clicked.
        Telas.responder(Telas.senha("admin", "programação"));
        Telas.naEdt(() -> Telas.botao(status, "Salvar").doClick());
        // A successful save is expected to dispose the status window.
        assertFalse(status.isDisplayable());

        Date previsao = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("25/12/2030 10:30");
        for (LoteMateriaPrimaStatus s : dao.findByAtributo(LoteMateriaPrimaStatus.class, "lote", lote)) {
            assertEquals(true, s.getProgramado());
            assertTrue(s.getCelula().startsWith("C"));
            assertEquals(previsao, s.getPrevisaoDataHora());
            assertEquals("FINALIZADO", s.getAnaliseStatus().getAnaliseStatus());
            // Version 1 shows each status row was written exactly once after being saved at
            // version 0.
            assertTrue(s.getStatusDataHora() != null && "feito".equals(s.getObs()) && s.getVersion() == 1);
        }
        // The list is reloaded with Atualizar before it is read again. With both analyses
        // finished, the lot turns Verde, shows "2 / 2", and shows the saved forecast in column 6.
        Telas.naEdt(() -> Telas.botao(frm, "Atualizar").doClick());
        Object[] linha = linhas(frm).get(lote.getLote());
        assertEquals("Verde", linha[0]);
        assertEquals(previsao, linha[6]);
        assertEquals("2 / 2", linha[9]);
    }

    @Test
    public void auditoriaListaAsAlteracoesDoLote() throws Exception {
        LoteMateriaPrima lote = lote(AMANHA, plano(setor));
        lote.setLote(lote.getLote() + "B");
        lote.setVersion(1);
        dao.salvar(lote);

        FrmProgramacaoMateriaPrima frm = Telas.mostrar(() -> new FrmProgramacaoMateriaPrima());
        JComboBox<?> visualizar = Telas.campo(frm, "cmbLimitPorPaginaAuditoria");
        // Selects the second option of the audit page-size combo before the audit table is read.
        Telas.naEdt(() -> visualizar.setSelectedIndex(1));
        JTable tabela = Telas.campo(frm, "tblAuditoria");
        List<String> revisoes = new ArrayList<>();
        for (int r = 0; r < tabela.getRowCount(); r++) {
            // Column 0 holds the lot id. Columns 2, 3, 4 and 13 give the revision type, lot name,
            // material id and user.
            if (lote.getId().equals(tabela.getValueAt(r, 0))) {
                revisoes.add(tabela.getValueAt(r, 2) + " " + tabela.getValueAt(r, 3) + " " + tabela.getValueAt(r, 4) + " " + tabela.getValueAt(r, 13));
            }
        }
        // Strips the trailing "B" to get the name stored by the first save.
        String antigo = lote.getLote().substring(0, lote.getLote().length() - 1);
        // The newest revision is expected first: Modificado with the new name, then Criado with
        // the old one.
        assertEquals(List.of("Modificado " + lote.getLote() + " " + material.getId() + " admin", "Criado " + antigo + " " + material.getId() + " admin"), revisoes);
    }

    @Test
    public void abaDoSetorAgrupaOsLotesPorMaterialEPlano() throws Exception {
        Setor proprio = BancoTeste.setor("A" + uid());
        PlanoAnalise plano = plano(proprio);
        PlanoAnalise outro = plano(proprio);
        lote(ONTEM, plano, espera);
        lote(AMANHA, plano, emAnalise);
        lote(AMANHA, plano, fim);
        lote(AMANHA, outro, fim);

        FrmProgramacaoAgrupada frm = Telas.mostrar(() -> new FrmProgramacaoAgrupada());
        JTabbedPane abas = Telas.achar(frm.getContentPane(), JTabbedPane.class, t -> true);
        // The sector's tab is found by its sigla.
        PnlProgramacaoAgrupada aba = (PnlProgramacaoAgrupada) abas.getComponentAt(abas.indexOfTab(proprio.getSiglaSetor()));
        JTable tabela = Telas.campo(aba, "tblLoteMateriaPrima");
        assertEquals(1, tabela.getRowCount());
        assertEquals(plano.getId(), tabela.getValueAt(0, 1));
        assertEquals("9600 - PROGRAMACAO", tabela.getValueAt(0, 2));
        assertTrue(tabela.getValueAt(0, 3).toString().endsWith(plano.getDescricao()));
        assertEquals(2L, tabela.getValueAt(0, 4));
        assertEquals("Vermelho", tabela.getValueAt(0, 0));
        assertEquals(Color.RED, tabela.prepareRenderer(tabela.getCellRenderer(0, 0), 0, 0).getBackground());
    }

    @Test
    public void visualizarDaAbaDoSetorLimitaAsLinhas() throws Exception {
        Setor proprio = BancoTeste.setor("L" + uid());
        LoteMateriaPrima lote = lote(AMANHA, plano(proprio), espera);
        // The connection uses the JDBC URL from the system property javax.persistence.jdbc.url
        // with user postgres and an empty password. The three parameters are the sector id, the
        // lot id and the waiting status id.
        try (Connection c = DriverManager.getConnection(System.getProperty("javax.persistence.jdbc.url"), "postgres", "");
                PreparedStatement ps = c.prepareStatement("WITH p AS (INSERT INTO plano_analise (descricao, setor_id, version)"
                        + " SELECT 'PLANO ' || g, ?, 0 FROM generate_series(1, 1000) g RETURNING id)"
                        + " INSERT INTO lote_materia_prima_status (lote_id, plano_analise_id, analise_status_id, version) SELECT ?, id, ?, 0 FROM p")) {
            ps.setLong(1, proprio.getId());
            ps.setLong(2, lote.getId());
            ps.setLong(3, espera.getId());
            ps.executeUpdate();
        }
        FrmProgramacaoAgrupada frm = Telas.mostrar(() -> new FrmProgramacaoAgrupada());
        JTabbedPane abas = Telas.achar(frm.getContentPane(), JTabbedPane.class, t -> true);
        PnlProgramacaoAgrupada aba = (PnlProgramacaoAgrupada) abas.getComponentAt(abas.indexOfTab(proprio.getSiglaSetor()));
        JTable tabela = Telas.campo(aba, "tblLoteMateriaPrima");
        assertEquals(1000, tabela.getRowCount());
        JComboBox<?> visualizar = Telas.campo(aba, "cmbLimitPorPagina");
        Telas.naEdt(() -> visualizar.setSelectedItem("10000"));
        assertEquals(1001, tabela.getRowCount());
    }

    @Test
    public void listaPorAnaliseAbreAProgramacaoDoPlano() throws Exception {
        PlanoAnalise plano = plano(BancoTeste.setor("B" + uid()));
        LoteMateriaPrima emEspera = lote(AMANHA, plano, espera);
        LoteMateriaPrima analisando = lote(AMANHA, plano, emAnalise);
        analises(analisando, plano(setor), espera);
        lote(AMANHA, plano, fim);

        FrmProgramacaoPorAnalise frm = Telas.mostrar(() -> new FrmProgramacaoPorAnalise());
        JTable planos = Telas.campo(frm, "tblPlanoAnalise");
        int linha = -1;
        // Keeps the last row whose column 0 equals the plan id, or -1 when no row matches.
        for (int r = 0; r < planos.getRowCount(); r++) {
            linha = plano.getId().equals(planos.getValueAt(r, 0)) ? r : linha;
        }
        assertEquals(2L, planos.getValueAt(linha, 5));
        // Copies the row into an effectively final variable so the lambda can use it.
        int escolhida = linha;
        Telas.naEdt(() -> {
            planos.setRowSelectionInterval(escolhida, escolhida);
            // Builds a mouse click with click count 2 at point (1, 1), a double-click on the
            // selected row.
            planos.dispatchEvent(new MouseEvent(planos, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
        });
        FrmProgramacaoMateriaPrima programacao = Telas.janela(FrmProgramacaoMateriaPrima.class);
        Map<String, Object[]> linhas = linhas(programacao);
        assertEquals(2, linhas.size());
        // In this filtered list, column 9 shows the analysis status name instead of the finished /
        // total count.
        assertEquals("EM ESPERA", linhas.get(emEspera.getLote())[9]);
        assertEquals("EM ANALISE", linhas.get(analisando.getLote())[9]);

        selecionar(programacao, analisando.getLote());
        Telas.naEdt(() -> Telas.botao(programacao, "Editar").doClick());
        JTable analises = Telas.campo(Telas.janela(FrmProgramacaoMateriaPrimaStatus.class), "tblAnaliseStatus");
        // Only the analysis on the clicked plan is listed, not the lot's analysis on the other
        // plan.
        assertEquals(1, analises.getRowCount());
        assertEquals(plano.getDescricao(), analises.getValueAt(0, 1));
    }

    /**
     * Base-36, upper-case text of nanoTime modulo 10^12. For example, a remainder of 1295 (35·36 +
     * 35) gives "ZZ".
     */
    private static String uid() {
        return Long.toString(System.nanoTime() % 1000000000000L, 36).toUpperCase();
    }

    /**
     * Saves a plan in sector s with a unique description and version 0.
     */
    private static PlanoAnalise plano(Setor s) {
        PlanoAnalise p = new PlanoAnalise();
        p.setDescricao("PLANO " + uid());
        p.setSetor(s);
        p.setVersion(0);
        dao.salvar(p);
        return p;
    }

    /**
     * Saves a lot named "P" plus uid with the shared material, then its info with entry date now
     * and the given need date (null allowed). The lot is reached through getLote.
     */
    private static LoteMateriaPrimaInfo info(Date necessidade) {
        LoteMateriaPrima lote = new LoteMateriaPrima();
        lote.setLote("P" + uid());
        lote.setMaterial(material);
        lote.setVersion(0);
        dao.salvar(lote);
        LoteMateriaPrimaInfo info = new LoteMateriaPrimaInfo();
        info.setLote(lote);
        info.setDataEntrada(new Date());
        info.setDataNecessidade(necessidade);
        dao.salvar(info);
        return info;
    }

    /**
     * Creates a lot and one analysis per status given on one plan. With no statuses, the lot has
     * no analyses ("0 / 0").
     */
    private static LoteMateriaPrima lote(Date necessidade, PlanoAnalise plano, AnaliseStatus... analises) {
        LoteMateriaPrima lote = info(necessidade).getLote();
        analises(lote, plano, analises);
        return lote;
    }

    /**
     * Saves one status row per argument, all on the same plan. A repeated status, such as fim,
     * fim, makes two rows.
     */
    private static void analises(LoteMateriaPrima lote, PlanoAnalise plano, AnaliseStatus... analises) {
        for (AnaliseStatus st : analises) {
            LoteMateriaPrimaStatus s = new LoteMateriaPrimaStatus();
            s.setLote(lote);
            s.setPlanoAnalise(plano);
            s.setAnaliseStatus(st);
            s.setVersion(0);
            dao.salvar(s);
        }
    }

    /** Linhas da programação (modelo) pelo lote. */
    private static Map<String, Object[]> linhas(FrmProgramacaoMateriaPrima frm) throws Exception {
        // Reads the table model rather than the view, so rows hidden by the filter or reordered by
        // sorting are still included. The first 13 columns are copied, and the lot name in column
        // 3 is the key.
        JTable tabela = Telas.campo(frm, "tblLoteMateriaPrima");
        Map<String, Object[]> linhas = new HashMap<>();
        for (int r = 0; r < tabela.getModel().getRowCount(); r++) {
            Object[] linha = new Object[13];
            for (int c = 0; c < 13; c++) {
                linha[c] = tabela.getModel().getValueAt(r, c);
            }
            linhas.put((String) linha[3], linha);
        }
        return linhas;
    }

    /**
     * Lot names in column 3, in view order, only for rows that pass the current filter.
     */
    private static List<Object> visiveis(FrmProgramacaoMateriaPrima frm) throws Exception {
        JTable tabela = Telas.campo(frm, "tblLoteMateriaPrima");
        List<Object> lotes = new ArrayList<>();
        for (int r = 0; r < tabela.getRowCount(); r++) {
            lotes.add(tabela.getValueAt(r, 3));
        }
        return lotes;
    }

    private static void selecionar(FrmProgramacaoMateriaPrima frm, String lote) throws Exception {
        JTable tabela = Telas.campo(frm, "tblLoteMateriaPrima");
        // The index is a view row. A lot that is not visible gives -1, which
        // setRowSelectionInterval rejects.
        int linha = visiveis(frm).indexOf(lote);
        Telas.naEdt(() -> tabela.setRowSelectionInterval(linha, linha));
    }
}

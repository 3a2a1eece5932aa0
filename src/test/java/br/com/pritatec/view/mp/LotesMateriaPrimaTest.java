/*
 * Tests the lot screens: creating, editing and deleting lots, the missing-lot registry, analysis
 * status editing, and sending lots to documentation. cadastros makes a shared material, a
 * methodology that includes it and two plans, and lote calls it first. The public helpers lote,
 * info and marcar can therefore be used from other test classes without this class's @BeforeClass.
 * Dialogs are driven by clicking on a later EDT turn, or by queuing answers with Telas.responder
 * before the click. The test then waits for windows to open or close.
 */
package br.com.pritatec.view.mp;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.AnaliseStatusDAO;
import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.dao.LoteMateriaPrimaStatusDAO;
import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.LoteMateriaPrimaFaltante;
import br.com.pritatec.model.LoteMateriaPrimaInfo;
import br.com.pritatec.model.LoteMateriaPrimaStatus;
import br.com.pritatec.model.Material;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.model.PlanoAnalise;
import br.com.pritatec.model.Setor;
import br.com.pritatec.view.cadastro.FrmProcurarMaterial;
import br.com.pritatec.view.cadastro.FrmProcurarMetodologia;
import com.toedter.calendar.JDateChooser;
import java.awt.Window;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LotesMateriaPrimaTest {

    private static final GenericDAO DAO = new GenericDAO();
    private static Material material;
    private static Metodologia metodologia;
    private static PlanoAnalise[] planos;

    @BeforeClass
    public static void preparar() throws Exception {
        BancoTeste.preparar();
        cadastros();
    }

    /** Material, metodologia dele e dois planos de análise, uma vez por JVM. */
    private static synchronized void cadastros() {
        // The null check and the synchronized method make the shared records be created only once
        // per JVM, even when several callers ask first.
        if (material == null) {
            // n is nanoTime modulo 10^8, small enough to cast to int for the material code. It
            // also makes the sector, material and methodology names unique.
            long n = System.nanoTime() % 100000000;
            Setor setor = BancoTeste.setor("FQ" + n);
            material = new Material();
            material.setCodMaterial((int) n);
            material.setMaterial("MP " + n);
            DAO.salvar(material);
            metodologia = new Metodologia();
            metodologia.setCodMetodo("MTD" + n);
            metodologia.setMetodo("TESTE");
            metodologia.setVersao(1);
            // The methodology includes the material, and both plans point to the methodology. The
            // first test expects choosing it to give one waiting analysis per plan.
            metodologia.getMaterial().add(material);
            DAO.salvar(metodologia);
            // Plan order is Teor then pH, and the tests compare analyses to planos in this index
            // order.
            planos = new PlanoAnalise[]{plano("Teor", setor), plano("pH", setor)};
        }
    }

    private static PlanoAnalise plano(String descricao, Setor setor) {
        PlanoAnalise plano = new PlanoAnalise();
        plano.setDescricao(descricao);
        plano.setSetor(setor);
        plano.setMetodologia(metodologia);
        DAO.salvar(plano);
        return plano;
    }

    /** Lote com as suas informações e uma análise "EM ESPERA" por plano. */
    public static LoteMateriaPrima lote(Date dataDoc) {
        cadastros();
        LoteMateriaPrima lote = new LoteMateriaPrima();
        lote.setLote("T" + System.nanoTime() % 1000000000L);
        lote.setMaterial(material);
        lote.setVersion(0);
        DAO.salvar(lote);
        LoteMateriaPrimaInfo info = new LoteMateriaPrimaInfo();
        info.setLote(lote);
        info.setDataDoc(dataDoc);
        info.setVersion(0);
        DAO.salvar(info);
        for (PlanoAnalise plano : planos) {
            LoteMateriaPrimaStatus analise = new LoteMateriaPrimaStatus();
            analise.setLote(lote);
            analise.setPlanoAnalise(plano);
            // The waiting status is looked up again for each plan.
            analise.setAnaliseStatus(new AnaliseStatusDAO().findByStatus("EM ESPERA"));
            analise.setVersion(0);
            DAO.salvar(analise);
        }
        return lote;
    }

    /**
     * The info is found by the lot's id.
     */
    public static LoteMateriaPrimaInfo info(LoteMateriaPrima lote) {
        return DAO.findById(LoteMateriaPrimaInfo.class, lote.getId());
    }

    /** Marca a linha do lote (id na coluna 1) e seleciona uma linha. */
    public static void marcar(JTable tabela, LoteMateriaPrima lote) throws Exception {
        Telas.naEdt(() -> {
            tabela.setValueAt(true, Telas.linha(tabela, 1, lote.getId()), 0);
            tabela.setRowSelectionInterval(0, 0);
        });
    }

    /**
     * Tests use the order of this list; the first test expects it to follow planos.
     */
    private static List<LoteMateriaPrimaStatus> analises(LoteMateriaPrima lote) {
        return new LoteMateriaPrimaStatusDAO().findLotesByStatus(lote.getId());
    }

    /** Clica o botão numa volta posterior do EDT, para o diálogo modal que ele abre não prender o teste. */
    private static void clicarDepois(Window janela, String nome) {
        SwingUtilities.invokeLater(() -> Telas.achar(janela, JButton.class, b -> nome.equals(b.getText()) || nome.equals(b.getName())).doClick());
    }

    /** Escolhe o registro (id na coluna 0) na procura aberta pelo botão. */
    private static void escolher(Window dados, String botao, Class<? extends JDialog> procura, Long id) throws Exception {
        clicarDepois(dados, botao);
        JDialog dlg = Telas.janela(procura);
        Telas.naEdt(() -> {
            JTable tabela = Telas.achar(dlg, JTable.class, t -> true);
            int linha = Telas.linha(tabela, 0, id);
            tabela.setRowSelectionInterval(linha, linha);
            Telas.botao(dlg, "Selecionar").doClick();
        });
        Telas.fechada(dlg);
    }

    /**
     * The password answer is queued before Salvar. The empty EDT task runs after anything the save
     * queued there, such as a list reload, before assertions read the screen.
     */
    private static void salvar(Window dados) throws Exception {
        Telas.responder(Telas.senha("admin", "teste"));
        Telas.naEdt(() -> Telas.botao(dados, "Salvar").doClick());
        Telas.fechada(dados);
        Telas.naEdt(() -> { });
    }

    @Test
    public void loteNovoComMetodologiaGanhaUmaAnaliseEmEsperaPorPlano() throws Exception {
        FrmLoteMateriaPrima lista = Telas.criar(FrmLoteMateriaPrima::new);
        clicarDepois(lista, "Novo");
        FrmLoteMateriaPrimaDados dados = Telas.janela(FrmLoteMateriaPrimaDados.class);
        String nome = "N" + System.nanoTime() % 1000000000L;
        Telas.preencher(dados, "txtLote", nome);
        Telas.preencher(dados, "txtQtdEstoque", "3,5");
        escolher(dados, "material", FrmProcurarMaterial.class, material.getId());
        escolher(dados, "metodologia1", FrmProcurarMetodologia.class, metodologia.getId());
        salvar(dados);

        LoteMateriaPrima lote = DAO.findByAtributo(LoteMateriaPrima.class, "lote", nome).get(0);
        assertEquals(metodologia.getId(), lote.getMetodologia().getId());
        assertEquals(new BigDecimal("3.50"), info(lote).getQtdEstoque());
        List<LoteMateriaPrimaStatus> analises = analises(lote);
        assertEquals(2, analises.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(planos[i].getId(), analises.get(i).getPlanoAnalise().getId());
            assertEquals("EM ESPERA", analises.get(i).getAnaliseStatus().getAnaliseStatus());
        }
        assertTrue(Telas.linha(Telas.achar(lista, JTable.class, t -> true), 0, lote.getId()) >= 0);
        lista.dispose();
    }

    @Test
    public void editarSemTrocarAMetodologiaNaoRepeteAsAnalises() throws Exception {
        LoteMateriaPrima lote = lote(null);
        lote.setMetodologia(metodologia);
        DAO.salvar(lote);
        FrmLoteMateriaPrimaDados dados = new FrmLoteMateriaPrimaDados(DAO.findById(LoteMateriaPrima.class, lote.getId()));
        Telas.abrir(dados);
        Telas.janela(FrmLoteMateriaPrimaDados.class);
        Telas.preencher(dados, "txtObsCq", "editado");
        salvar(dados);
        assertEquals("editado", info(lote).getObsCq());
        assertEquals(2, analises(lote).size());
    }

    @Test
    public void excluirLoteApagaTambemAsAnalises() throws Exception {
        LoteMateriaPrima lote = lote(null);
        FrmLoteMateriaPrima lista = Telas.criar(FrmLoteMateriaPrima::new);
        JTable tabela = Telas.achar(lista, JTable.class, t -> true);
        Telas.responder(Telas.sim(), Telas.senha("admin", "teste"));
        Telas.naEdt(() -> {
            int linha = Telas.linha(tabela, 0, lote.getId());
            tabela.setRowSelectionInterval(linha, linha);
            Telas.botao(lista, "Excluir").doClick();
        });
        assertNull(DAO.findById(LoteMateriaPrima.class, lote.getId()));
        assertTrue(analises(lote).isEmpty());
        assertEquals(-1, Telas.linha(tabela, 0, lote.getId()));
        lista.dispose();
    }

    @Test
    public void senhaRecusadaNaoGravaOLote() throws Exception {
        FrmLoteMateriaPrimaDados dados = new FrmLoteMateriaPrimaDados(new LoteMateriaPrima());
        Telas.abrir(dados);
        Telas.janela(FrmLoteMateriaPrimaDados.class);
        String nome = "R" + System.nanoTime() % 1000000000L;
        Telas.preencher(dados, "txtLote", nome);
        escolher(dados, "material", FrmProcurarMaterial.class, material.getId());
        Telas.responder(Telas.senha("errada", "teste"));
        Telas.naEdt(() -> Telas.botao(dados, "Salvar").doClick());
        assertTrue(Telas.mensagens().contains("Senha incorreta!"));
        assertTrue(dados.isShowing());
        assertTrue(DAO.findByAtributo(LoteMateriaPrima.class, "lote", nome).isEmpty());
        dados.dispose();
    }

    @Test
    public void loteFaltanteRegistrado() throws Exception {
        FrmLoteMateriaPrimaFaltantes lista = Telas.criar(FrmLoteMateriaPrimaFaltantes::new);
        clicarDepois(lista, "Novo");
        FrmLoteMateriaPrimaFaltanteDados dados = Telas.janela(FrmLoteMateriaPrimaFaltanteDados.class);
        String obs = "F" + System.nanoTime();
        Date necessidade = new SimpleDateFormat("dd/MM/yyyy").parse("10/03/2031");
        escolher(dados, "material", FrmProcurarMaterial.class, material.getId());
        Telas.preencher(dados, "txtQtdNecessaria", "12,5");
        Telas.preencher(dados, "txtStatus", "Pendente");
        Telas.preencher(dados, "txtObsCq", obs);
        JDateChooser data = Telas.campo(dados, "txtDataNecessidade");
        Telas.naEdt(() -> data.setDate(necessidade));
        salvar(dados);

        LoteMateriaPrimaFaltante faltante = DAO.findByAtributo(LoteMateriaPrimaFaltante.class, "obsCq", obs).get(0);
        assertEquals(material.getId(), faltante.getMaterial().getId());
        assertEquals(new BigDecimal("12.50"), faltante.getQtdNecessaria());
        assertEquals(necessidade.getTime(), faltante.getDataNecessidade().getTime());
        assertEquals("Pendente", faltante.getStatus());
        assertTrue(Telas.linha(Telas.achar(lista, JTable.class, t -> true), 0, faltante.getId()) >= 0);
        lista.dispose();
    }

    /** Abre as análises do lote na tela de status e devolve a tabela delas. */
    private static JTable analisesNaTela(FrmLoteMateriaPrimaStatusAnalise tela, LoteMateriaPrima lote) throws Exception {
        JTable lotes = Telas.campo(tela, "tblLoteMateriaPrima");
        Telas.naEdt(() -> {
            int linha = Telas.linha(lotes, 0, lote.getId());
            lotes.setRowSelectionInterval(linha, linha);
            tela.readStatus();
        });
        return Telas.campo(tela, "tblAnaliseStatus");
    }

    private static void salvarStatus() throws Exception {
        Telas.responder(Telas.senha("admin", "teste"));
        Telas.naEdt(() -> FrmLoteMateriaPrimaStatusAnalise.btnSalvar.doClick());
    }

    @Test
    public void statusEPrevisaoDaAnaliseSalvos() throws Exception {
        LoteMateriaPrima lote = lote(null);
        FrmLoteMateriaPrimaStatusAnalise tela = Telas.criar(FrmLoteMateriaPrimaStatusAnalise::new);
        JTable tabela = analisesNaTela(tela, lote);
        Telas.naEdt(() -> {
            tabela.setValueAt("EM ANALISE", 0, 3);
            tabela.setValueAt("31/12/2030 14:30", 0, 8);
        });
        salvarStatus();

        LoteMateriaPrimaStatus analise = analises(lote).get(0);
        assertEquals("EM ANALISE", analise.getAnaliseStatus().getAnaliseStatus());
        assertNotNull(analise.getStatusDataHora());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("31/12/2030 14:30").getTime(), analise.getPrevisaoDataHora().getTime());
        assertEquals("31/12/2030 14:30", analisesNaTela(tela, lote).getValueAt(0, 8));
        tela.dispose();
    }

    @Test
    public void statusDesconhecidoNaoESalvo() throws Exception {
        LoteMateriaPrima lote = lote(null);
        FrmLoteMateriaPrimaStatusAnalise tela = Telas.criar(FrmLoteMateriaPrimaStatusAnalise::new);
        JTable tabela = analisesNaTela(tela, lote);
        Telas.naEdt(() -> tabela.setValueAt("XYZ", 0, 3));
        salvarStatus();

        assertTrue(Telas.mensagens().toString().contains("Status inválido"));
        LoteMateriaPrimaStatus analise = analises(lote).get(0);
        assertEquals("EM ESPERA", analise.getAnaliseStatus().getAnaliseStatus());
        assertEquals(0, (int) analise.getVersion());
        tela.dispose();
    }

    @Test
    public void enviarAoDocumentalSoOsLotesMarcados() throws Exception {
        LoteMateriaPrima enviado = lote(null);
        LoteMateriaPrima ficou = lote(null);
        FrmEnviarLoteMateriaPrimaDoc tela = Telas.criar(FrmEnviarLoteMateriaPrimaDoc::new);
        JTable tabela = Telas.campo(tela, "tblLoteMateriaPrima");
        marcar(tabela, enviado);
        Telas.responder(Telas.sim(), Telas.senha("admin", "teste"));
        Telas.naEdt(() -> FrmEnviarLoteMateriaPrimaDoc.btnLiberar.doClick());

        assertEquals(-1, Telas.linha(tabela, 1, enviado.getId()));
        assertTrue(Telas.linha(tabela, 1, ficou.getId()) >= 0);
        assertNotNull(info(enviado).getDataDoc());
        for (LoteMateriaPrimaStatus analise : analises(enviado)) {
            assertEquals("FINALIZADO", analise.getAnaliseStatus().getAnaliseStatus());
            assertTrue(analise.getConferido());
        }
        assertNull(info(ficou).getDataDoc());
        assertEquals("EM ESPERA", analises(ficou).get(0).getAnaliseStatus().getAnaliseStatus());
        tela.dispose();
    }

    @Test
    public void senhaRecusadaNaoEnviaNada() throws Exception {
        LoteMateriaPrima lote = lote(null);
        FrmEnviarLoteMateriaPrimaDoc tela = Telas.criar(FrmEnviarLoteMateriaPrimaDoc::new);
        JTable tabela = Telas.campo(tela, "tblLoteMateriaPrima");
        marcar(tabela, lote);
        Telas.responder(Telas.sim());
        Telas.naEdt(() -> FrmEnviarLoteMateriaPrimaDoc.btnLiberar.doClick());

        assertNull(info(lote).getDataDoc());
        assertFalse(analises(lote).get(0).getAnaliseStatus().getAnaliseStatus().equals("FINALIZADO"));
        assertTrue(Telas.linha(tabela, 1, lote.getId()) >= 0);
        tela.dispose();
    }
}

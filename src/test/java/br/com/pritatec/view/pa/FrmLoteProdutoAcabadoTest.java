/*
 * Drives the finished-product lot screen end to end against the test database: it creates, lists,
 * edits and deletes a lot, then checks the status filter and the audit table; a second test
 * imports a spreadsheet. Each test takes n from the clock as a unique suffix for codes and lot
 * numbers, so runs do not collide. Helpers find the "..." search buttons and combo boxes by field
 * name and act on them on the Swing event thread. The spreadsheet helper writes only the cells it
 * is given, which is how a blank cell is modelled.
 */
package br.com.pritatec.view.pa;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.model.LoteProdutoAcabado;
import br.com.pritatec.model.Material;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.view.cadastro.FrmProcurarMaterial;
import br.com.pritatec.view.cadastro.FrmProcurarMetodologia;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FrmLoteProdutoAcabadoTest {

    private final GenericDAO dao = new GenericDAO();

    @BeforeClass
    public static void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @Test
    public void criaEditaEExcluiLoteListaPorStatusEOAuditTrailMostraAsMudancas() throws Exception {
        // n is below 100,000,000, so it fits in an int for the material code and makes the PA, SA
        // and method codes unique on each run.
        long n = System.nanoTime() % 100000000;
        Material material = material((int) n);
        Metodologia metodologia = new Metodologia();
        metodologia.setCodMetodo("M" + n);
        metodologia.setMetodo("TEOR");
        metodologia.setVersao(1);
        metodologia.getMaterial().add(material);
        dao.salvar(metodologia);
        FrmLoteProdutoAcabado frm = Telas.criar(FrmLoteProdutoAcabado::new);
        FrmLoteProdutoAcabadoConfig dlg = Telas.abrirPor(frm, "Novo", FrmLoteProdutoAcabadoConfig.class);
        Telas.preencher(dlg, "txtLotePa", "PA" + n);
        Telas.preencher(dlg, "txtLoteSa", "SA" + n);
        Telas.preencher(dlg, "txtQtdEstoque", "12,5");
        // The "..." buttons are counted in the order they are found. Order 0 picks the material
        // and order 2 the second methodology. Order 1 is never clicked, which is why
        // getMetodologia() stays null below.
        procurar(dlg, 0, FrmProcurarMaterial.class, material.getId());
        procurar(dlg, 2, FrmProcurarMetodologia.class, metodologia.getId());
        escolher(dlg, "cmbStatus", "Amostrado");
        Telas.salvar(dlg, "criar lote");
        LoteProdutoAcabado lote = dao.findByAtributo(LoteProdutoAcabado.class, "lotePa", "PA" + n).get(0);
        assertEquals("SA" + n, lote.getLoteSa());
        assertEquals(material.getId(), lote.getMaterial().getId());
        assertNull(lote.getMetodologia());
        assertEquals(metodologia.getId(), lote.getMetodologia2().getId());
        // compareTo is used because BigDecimal.equals also compares scale. The value "12,5" typed
        // with a comma must come back as 12.5.
        assertEquals(0, lote.getLoteInfo().getQtdEstoque().compareTo(new BigDecimal("12.5")));
        assertEquals("Amostrado", lote.getLoteInfo().getStatus());

        FrmLoteProdutoAcabado aberta = Telas.criar(FrmLoteProdutoAcabado::new);
        // A freshly built form reloads the table from the database; column 1 holds the lot id, so
        // this is the row of the lot just created.
        Object[] linha = Telas.linhas(Telas.campo(aberta, "tblLoteProdutoAcabado"), 1, lote.getId()).get(0);
        aberta.dispose();
        // Column 4 shows the material code (n) and column 5 its name. Column 12 reads 0 here and 1
        // after the edit below.
        assertEquals(Arrays.asList("SA" + n, "PA" + n, (int) n, "MATERIAL " + n, 0),
                Arrays.asList(linha[2], linha[3], linha[4], linha[5], linha[12]));
        JTable tabela = Telas.campo(frm, "tblLoteProdutoAcabado");
        escolher(frm, "cmbStatus", "Liberado");
        // Changing the status combo refilters the table. A lot saved as Amostrado disappears under
        // Liberado and comes back under Amostrado.
        assertTrue(Telas.linhas(tabela, 1, lote.getId()).isEmpty());
        escolher(frm, "cmbStatus", "Amostrado");
        assertEquals(1, Telas.linhas(tabela, 1, lote.getId()).size());

        dlg = Telas.abrirPor(frm, "Editar", FrmLoteProdutoAcabadoConfig.class);
        escolher(dlg, "cmbStatus", "Liberado");
        Telas.preencher(dlg, "txtObs", "APROVADO");
        Telas.salvar(dlg, "editar lote");
        // The form is still filtered at Amostrado, so once the edit saves Liberado the refreshed
        // table no longer shows the lot.
        assertTrue(Telas.linhas(tabela, 1, lote.getId()).isEmpty());
        escolher(frm, "cmbStatus", "Liberado");
        linha = Telas.linhas(tabela, 1, lote.getId()).get(0);
        assertEquals(Arrays.asList("PA" + n, "APROVADO", 1), Arrays.asList(linha[3], linha[11], linha[12]));

        // The replies (a yes, then the admin password with the reason "excluir lote") are set
        // before the click, because the click itself raises those prompts.
        Telas.responder(Telas.sim(), Telas.senha("admin", "excluir lote"));
        Telas.naEdt(() -> Telas.botao(frm, "Excluir").doClick());
        assertNull(dao.findById(LoteProdutoAcabado.class, lote.getId()));

        // The audit page size is raised to 1000 so this lot's three entries are not pushed off the
        // page by rows from other tests.
        escolher(frm, "cmbLimitPorPaginaAuditoria", "1000");
        List<String> auditoria = new ArrayList<>();
        for (Object[] l : Telas.linhas(Telas.campo(frm, "tblAuditoria"), 0, lote.getId())) {
            auditoria.add(l[2] + " " + l[3] + " " + l[9] + " " + l[14] + " " + l[16]);
        }
        // Entries come newest first: removal, change, creation. Each carries the PA number, the
        // methodology id, the user and the reason typed at the password prompt of that step.
        assertEquals(Arrays.asList("Removido PA" + n + " " + metodologia.getId() + " admin excluir lote",
                "Modificado PA" + n + " " + metodologia.getId() + " admin editar lote",
                "Criado PA" + n + " " + metodologia.getId() + " admin criar lote"), auditoria);
        frm.dispose();
    }

    @Test
    public void importarGuardaComSuasInformacoesSoAsLinhasDoResumoComMaterial() throws Exception {
        // Two materials are saved with codes n and n+1; code n+2 is left without a material to
        // check that such a row is skipped.
        long n = System.nanoTime() % 100000000;
        Material a = material((int) n);
        Material b = material((int) n + 1);
        File arquivo = File.createTempFile("lotes", ".xlsx");
        arquivo.deleteOnExit();
        try (XSSFWorkbook planilha = new XSSFWorkbook(); FileOutputStream saida = new FileOutputStream(arquivo)) {
            Sheet folha = planilha.createSheet();
            // Only rows between the "RESUMO DE MATERIAL EM QUARENTENA" heading and the next
            // heading ("LOTES BLOQUEADOS") should be imported. Rows 1 and 8 use the same material
            // and so must be ignored for their position alone.
            linha(folha, 0, "RELATORIO DE ESTOQUE", null, null, null);
            linha(folha, 1, null, a.getCodMaterial(), 1111, n + "-ANTES");
            linha(folha, 2, "RESUMO DE MATERIAL EM QUARENTENA", null, null, null);
            linha(folha, 3, "Material", null, null, "Lote");
            linha(folha, 4, null, a.getCodMaterial(), 20456, n + "-A");
            linha(folha, 5, null, (int) n + 2, 30000, n + "-SEM");
            // The SA cell is left out for material b, so its lot is expected with a null loteSa.
            linha(folha, 6, null, b.getCodMaterial(), null, n + "-B");
            linha(folha, 7, "LOTES BLOQUEADOS", null, null, null);
            linha(folha, 8, null, a.getCodMaterial(), 40000, n + "-DEPOIS");
            planilha.write(saida);
        }
        FrmLoteProdutoAcabado frm = Telas.criar(FrmLoteProdutoAcabado::new);
        Telas.responder(Telas.senha("admin", "importar"));
        // The click opens a modal file chooser, so it is queued with invokeLater instead of run
        // and waited on, which would block.
        SwingUtilities.invokeLater(() -> Telas.botao(frm, "Importar").doClick());
        JFileChooser seletor = Telas.achar(Telas.janela(JDialog.class), JFileChooser.class, c -> true);
        Telas.naEdt(() -> {
            seletor.setSelectedFile(arquivo);
            seletor.approveSelection();
        });
        JTable tabela = Telas.campo(frm, "tblLoteProdutoAcabado");
        // The import finishes after the click returns, so the test polls up to 500 × 20 ms (about
        // 10 s) until the last valid row, n-B, appears.
        for (int i = 0; i < 500 && Telas.linhas(tabela, 3, n + "-B").isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, Telas.linhas(tabela, 3, n + "-A").size());
        List<String> importados = new ArrayList<>();
        for (LoteProdutoAcabado lote : dao.findEntities(LoteProdutoAcabado.class)) {
            // String.valueOf keeps lots with a null PA number from throwing here.
            if (String.valueOf(lote.getLotePa()).startsWith(n + "-")) {
                importados.add(lote.getLotePa() + " " + lote.getLoteSa() + " " + lote.getMaterial().getCodMaterial() + " " + lote.getLoteInfo().getVersion());
            }
        }
        // Only n-A and n-B are imported. n-SEM has no material and the rows outside the summary
        // are skipped. Both start at version 0, and b's missing SA cell reads as "null" in the
        // string.
        assertEquals(Arrays.asList(n + "-A 20456 " + n + " 0", n + "-B null " + (n + 1) + " 0"), importados);

        // um arquivo que não é planilha: o erro aparece
        File quebrado = File.createTempFile("quebrado", ".xlsx");
        quebrado.deleteOnExit();
        // No replies are set this time. The empty temp file is not a valid workbook, and the error
        // message is expected instead of a password prompt.
        Telas.responder();
        SwingUtilities.invokeLater(() -> Telas.botao(frm, "Importar").doClick());
        JFileChooser outro = Telas.achar(Telas.janela(JDialog.class), JFileChooser.class, c -> true);
        Telas.naEdt(() -> {
            outro.setSelectedFile(quebrado);
            outro.approveSelection();
        });
        for (int i = 0; i < 500 && Telas.mensagens().isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The list's toString starts with "[", so the check means the first message begins with
        // "Erro ao carregar dados: ".
        assertTrue(Telas.mensagens().toString(), Telas.mensagens().toString().startsWith("[Erro ao carregar dados: "));
        frm.dispose();
    }

    /**
     * Saves a material whose name is "MATERIAL " plus its code. That name is what column 5 of the
     * lot table shows.
     */
    private Material material(int codigo) {
        Material material = new Material();
        material.setCodMaterial(codigo);
        material.setMaterial("MATERIAL " + codigo);
        dao.salvar(material);
        return material;
    }

    /**
     * Writes text to column 0, material code to column 1, SA lot to column 4 and PA lot to column
     * 30. A null argument leaves that cell absent rather than empty.
     */
    private static void linha(Sheet folha, int r, String texto, Integer codigo, Integer loteSa, String lotePa) {
        Row linha = folha.createRow(r);
        if (texto != null) {
            linha.createCell(0).setCellValue(texto);
        }
        if (codigo != null) {
            linha.createCell(1).setCellValue(codigo);
        }
        if (loteSa != null) {
            linha.createCell(4).setCellValue(loteSa);
        }
        if (lotePa != null) {
            linha.createCell(30).setCellValue(lotePa);
        }
    }

    /** Clica o botão "..." de ordem i do diálogo e escolhe na procura a linha com o id. */
    private static void procurar(JDialog dlg, int i, Class<? extends JDialog> tipo, Long id) throws Exception {
        AtomicInteger ordem = new AtomicInteger();
        // The && short-circuits, so the counter only advances on "..." buttons. The predicate is
        // therefore true just for the one found at position i among them.
        JButton botao = Telas.achar(dlg, JButton.class, b -> "...".equals(b.getText()) && ordem.getAndIncrement() == i);
        // The click opens a modal search window, so it is queued rather than waited on.
        SwingUtilities.invokeLater(botao::doClick);
        JDialog procura = Telas.janela(tipo);
        Telas.linhas(Telas.achar(procura, JTable.class, t -> true), 0, id);
        Telas.naEdt(() -> Telas.botao(procura, "Selecionar").doClick());
        // An empty task on the event thread lets the events queued by Selecionar run before the
        // caller goes on.
        Telas.naEdt(() -> { });
    }

    private static void escolher(Object tela, String campo, String item) throws Exception {
        JComboBox<?> cmb = Telas.campo(tela, campo);
        // setSelectedItem runs on the event thread, where the combo's listeners reload the table
        // before the next check.
        Telas.naEdt(() -> cmb.setSelectedItem(item));
    }

}

/*
 * Tests the sector screen and its audit table. A sector is created, edited and deleted through the
 * dialogs with a reason each time, and the audit rows for its id are checked in order. A sector
 * saved without a department appears in both tables, and a wrong password saves nothing. Sectors
 * are looked up in the database by their unique sigla through the DAO.
 */
package br.com.pritatec.view.config;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.SetorDAO;
import br.com.pritatec.model.Setor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JTable;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FrmSetorTest {

    private final SetorDAO dao = new SetorDAO();

    /**
     * Runs once for the whole class rather than before each test, so all three tests share one
     * prepared database.
     */
    @BeforeClass
    public static void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @Test
    public void criaEditaEExcluiSetorEOAuditTrailMostraAsMudancas() throws Exception {
        // "S" plus up to eight clock digits keeps the sigla unique between runs.
        String sigla = "S" + System.nanoTime() % 100000000;
        FrmSetor frm = Telas.criar(FrmSetor::new);
        FrmSetorDados dlg = Telas.abrirPor(frm, "Novo", FrmSetorDados.class);
        Telas.preencher(dlg, "txtSigla", sigla);
        Telas.preencher(dlg, "txtSetor", "FISICO-QUIMICO");
        Telas.preencher(dlg, "txtDescricao", "ANALISES FISICO-QUIMICAS");
        Telas.preencher(dlg, "txtTipo", "LABORATORIO");
        JComboBox<String> departamento = Telas.campo(dlg, "cmbDepartamento");
        // The department is chosen by its text.
        Telas.naEdt(() -> departamento.setSelectedItem("GARANTIA DA QUALIDADE"));
        Telas.salvar(dlg, "criar setor");
        Setor setor = dao.findBySiglaSetor(sigla);
        assertEquals("GARANTIA DA QUALIDADE", setor.getDepartamento().getDepartamento());
        // Version 0 on creation; the edit below moves it to 1.
        assertEquals(Integer.valueOf(0), setor.getVersion());
        JTable tabela = Telas.campo(frm, "tblSetor");
        // Telas.linhas returns the rows whose column 0 holds the id; index 2 of a row is the
        // sector name.
        assertEquals("FISICO-QUIMICO", Telas.linhas(tabela, 0, setor.getId()).get(0)[2]);

        dlg = Telas.abrirPor(frm, "Editar", FrmSetorDados.class);
        Telas.preencher(dlg, "txtDescricao", "ENSAIOS FISICO-QUIMICOS");
        Telas.salvar(dlg, "editar setor");
        setor = dao.findBySiglaSetor(sigla);
        assertEquals("ENSAIOS FISICO-QUIMICOS", setor.getDescricaoSetor());
        // The fields left untouched keep their values through the save.
        assertEquals("LABORATORIO", setor.getTipo());
        assertEquals(Integer.valueOf(1), setor.getVersion());

        Telas.linhas(tabela, 0, setor.getId());
        // Answers the confirmation with yes, then gives the admin password with the reason the
        // audit shows later.
        Telas.responder(Telas.sim(), Telas.senha("admin", "excluir setor"));
        Telas.naEdt(() -> Telas.botao(frm, "Excluir").doClick());
        assertNull(dao.findBySiglaSetor(sigla));
        // The stored record and its list row are both gone.
        assertTrue(Telas.linhas(tabela, 0, setor.getId()).isEmpty());

        List<String> auditoria = new ArrayList<>();
        for (Object[] l : Telas.linhas(Telas.campo(frm, "tblSetorAuditoria"), 0, setor.getId())) {
            // Each audit row is reduced to the action, the user in column 14 and the reason in
            // column 16. Modifications also get columns 4 and 8; for example, "Modificado admin
            // editar setor Não Alterado Alterado".
            auditoria.add(l[2] + " " + l[14] + " " + l[16] + (l[2].equals("Modificado") ? " " + l[4] + " " + l[8] : ""));
        }
        // Rows come newest first. The edit changed only the description, which column 8 marks as
        // changed while column 4 stays unchanged.
        assertEquals(Arrays.asList("Removido admin excluir setor", "Modificado admin editar setor Não Alterado Alterado",
                "Criado admin criar setor"), auditoria);
        frm.dispose();
    }

    @Test
    public void setorSemDepartamentoApareceNaListaENoAuditTrail() throws Exception {
        // Saved directly, with no department set.
        Setor setor = new Setor("SEM DEPARTAMENTO");
        setor.setSiglaSetor("D" + System.nanoTime() % 100000000);
        setor.setVersion(0);
        dao.salvar(setor);
        FrmSetor frm = Telas.criar(FrmSetor::new);
        assertEquals(1, Telas.linhas(Telas.campo(frm, "tblSetor"), 0, setor.getId()).size());
        // The direct save still produces a Criado audit row.
        assertEquals("Criado", Telas.linhas(Telas.campo(frm, "tblSetorAuditoria"), 0, setor.getId()).get(0)[2]);
        frm.dispose();
    }

    @Test
    public void senhaRecusadaNaoGrava() throws Exception {
        String sigla = "R" + System.nanoTime() % 100000000;
        FrmSetorDados dlg = new FrmSetorDados(null, true);
        Telas.abrir(dlg);
        Telas.janela(FrmSetorDados.class);
        Telas.preencher(dlg, "txtSigla", sigla);
        Telas.preencher(dlg, "txtSetor", "RECUSADO");
        Telas.responder(Telas.senha("errada", "recusar"));
        Telas.naEdt(() -> Telas.botao(dlg, "Salvar").doClick());
        // The refusal message is recorded, nothing is stored, and the dialog stays open.
        assertTrue(Telas.mensagens().contains("Senha incorreta!"));
        assertNull(dao.findBySiglaSetor(sigla));
        assertTrue(dlg.isShowing());
        // The dialog is closed here because this test opened it outside any list.
        dlg.dispose();
    }

}

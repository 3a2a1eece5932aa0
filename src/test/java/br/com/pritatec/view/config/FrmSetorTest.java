package br.com.pritatec.view.config;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.SetorDAO;
import br.com.pritatec.model.Setor;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FrmSetorTest {

    private final SetorDAO dao = new SetorDAO();

    @BeforeClass
    public static void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @Test
    public void criaEditaEExcluiSetorEOAuditTrailMostraAsMudancas() throws Exception {
        String sigla = "S" + System.nanoTime() % 100000000;
        FrmSetor[] frm = new FrmSetor[1];
        Telas.naEdt(() -> frm[0] = new FrmSetor());
        FrmSetorDados dlg = dados(frm[0], "Novo");
        preencher(dlg, "txtSigla", sigla);
        preencher(dlg, "txtSetor", "FISICO-QUIMICO");
        preencher(dlg, "txtDescricao", "ANALISES FISICO-QUIMICAS");
        preencher(dlg, "txtTipo", "LABORATORIO");
        JComboBox<String> departamento = Telas.campo(dlg, "cmbDepartamento");
        Telas.naEdt(() -> departamento.setSelectedItem("GARANTIA DA QUALIDADE"));
        salvar(dlg, "criar setor");
        Setor setor = dao.findBySiglaSetor(sigla);
        assertEquals("GARANTIA DA QUALIDADE", setor.getDepartamento().getDepartamento());
        assertEquals(Integer.valueOf(0), setor.getVersion());
        JTable tabela = Telas.campo(frm[0], "tblSetor");
        assertEquals("FISICO-QUIMICO", Telas.linhas(tabela, 0, setor.getId()).get(0)[2]);

        dlg = dados(frm[0], "Editar");
        preencher(dlg, "txtDescricao", "ENSAIOS FISICO-QUIMICOS");
        salvar(dlg, "editar setor");
        setor = dao.findBySiglaSetor(sigla);
        assertEquals("ENSAIOS FISICO-QUIMICOS", setor.getDescricaoSetor());
        assertEquals("LABORATORIO", setor.getTipo());
        assertEquals(Integer.valueOf(1), setor.getVersion());

        Telas.linhas(tabela, 0, setor.getId());
        Telas.responder(Telas.sim(), Telas.senha("admin", "excluir setor"));
        Telas.naEdt(() -> Telas.botao(frm[0], "Excluir").doClick());
        assertNull(dao.findBySiglaSetor(sigla));
        assertTrue(Telas.linhas(tabela, 0, setor.getId()).isEmpty());

        List<String> auditoria = new ArrayList<>();
        for (Object[] l : Telas.linhas(Telas.campo(frm[0], "tblSetorAuditoria"), 0, setor.getId())) {
            auditoria.add(l[2] + " " + l[14] + " " + l[16] + (l[2].equals("Modificado") ? " " + l[4] + " " + l[8] : ""));
        }
        assertEquals(Arrays.asList("Removido admin excluir setor", "Modificado admin editar setor Não Alterado Alterado",
                "Criado admin criar setor"), auditoria);
        frm[0].dispose();
    }

    @Test
    public void senhaRecusadaNaoGrava() throws Exception {
        String sigla = "R" + System.nanoTime() % 100000000;
        FrmSetorDados dlg = new FrmSetorDados(null, true);
        Telas.abrir(dlg);
        Telas.janela(FrmSetorDados.class);
        preencher(dlg, "txtSigla", sigla);
        preencher(dlg, "txtSetor", "RECUSADO");
        Telas.responder(Telas.senha("errada", "recusar"));
        Telas.naEdt(() -> Telas.botao(dlg, "Salvar").doClick());
        assertTrue(Telas.mensagens().contains("Senha incorreta!"));
        assertNull(dao.findBySiglaSetor(sigla));
        assertTrue(dlg.isShowing());
        dlg.dispose();
    }

    /** Clica o botão da lista e espera o diálogo de dados que ele abre. */
    private static FrmSetorDados dados(FrmSetor frm, String botao) {
        SwingUtilities.invokeLater(() -> Telas.botao(frm, botao).doClick());
        return Telas.janela(FrmSetorDados.class);
    }

    private static void preencher(Object dlg, String campo, String texto) throws Exception {
        JTextField txt = Telas.campo(dlg, campo);
        Telas.naEdt(() -> txt.setText(texto));
    }

    /** Salva com a senha e espera a lista recarregar. */
    private static void salvar(Container dlg, String motivo) throws Exception {
        Telas.responder(Telas.senha("admin", motivo));
        Telas.naEdt(() -> Telas.botao(dlg, "Salvar").doClick());
        Telas.naEdt(() -> { });
    }
}

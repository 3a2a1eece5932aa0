/*
 * Tests login, access rights and the Senha confirmation against the test database. The login test
 * drives the real FrmLogin through Telas: the first attempt's error dialog is closed by Telas's
 * dialog watcher and recorded, and the second attempt disposes the dialog. The rights test inserts
 * a user and one UsuarioAcesso row straight through the DAO, then logs in as that user. The audit
 * test confirms with Senha first and then saves a Setor, checking that the Envers revision holds
 * the administrator, the reason and the OS user name. Each test starts logged in as admin and ends
 * that way.
 */
package br.com.pritatec.util;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.Conexao;
import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.model.Auditoria;
import br.com.pritatec.model.Setor;
import br.com.pritatec.model.Usuario;
import br.com.pritatec.model.UsuarioAcesso;
import br.com.pritatec.view.principal.FrmLogin;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.persistence.EntityManager;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import org.hibernate.envers.AuditReaderFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AcessoSistemaTest {

    @Before
    public void preparar() throws Exception {
        // Builds the database once per JVM and logs in as admin before every test.
        BancoTeste.preparar();
    }

    @After
    public void voltarAoAdministrador() {
        // Restores the admin login, since one test leaves the session logged in as "leitor".
        AcessoSistema.login("admin", "admin");
    }

    @Test
    public void loginRecusaSenhaErradaEAceitaACerta() throws Exception {
        FrmLogin login = new FrmLogin(null, true);
        // invokeLater is used because setVisible on a modal dialog blocks until it closes; janela
        // then waits until it is showing.
        Telas.abrir(login);
        Telas.janela(FrmLogin.class);
        // Empty call: it clears old messages and queues no answer, so the error dialog is closed
        // without a reply.
        Telas.responder();
        Telas.naEdt(() -> {
            Telas.achar(login, JTextField.class, c -> !(c instanceof JPasswordField)).setText("admin");
            Telas.achar(login, JPasswordField.class, c -> true).setText("errada");
        });
        // naEdt returns only after the modal error dialog opened by the click has been closed.
        Telas.naEdt(() -> Telas.botao(login, "Entrar").doClick());
        // Exactly one dialog appeared, and the login dialog is still open.
        assertEquals("[Login ou senha inválidos!]", Telas.mensagens().toString());
        assertTrue(login.isShowing());
        Telas.naEdt(() -> {
            // Both steps run in one event-thread task; this click disposes the dialog.
            Telas.achar(login, JPasswordField.class, c -> true).setText("admin");
            Telas.botao(login, "Entrar").doClick();
        });
        Telas.fechada(login);
        assertTrue(login.isLogado());
        assertFalse(login.isShowing());
    }

    @Test
    public void direitosVemDoBancoETelaSemDireitoNaoPermiteNada() {
        GenericDAO dao = new GenericDAO();
        Usuario usuario = new Usuario();
        usuario.setLogin("leitor");
        usuario.setSenha(AcessoSistema.hash("leitor"));
        dao.salvar(usuario);
        UsuarioAcesso acesso = new UsuarioAcesso();
        acesso.setUsuario(usuario);
        acesso.setTela("FrmSetor");
        acesso.setAcessar(true);
        acesso.setEditar(false);
        dao.salvar(acesso);

        assertTrue(AcessoSistema.login("leitor", "leitor"));
        String setor = new AcessoSistema().getAcessoSistema("FrmSetor");
        assertTrue(AcessoSistema.acessoDados(setor));
        assertFalse(AcessoSistema.editarDados(setor));
        // No UsuarioAcesso row exists for FrmMaterial, so every right comes back false.
        String semDireito = new AcessoSistema().getAcessoSistema("FrmMaterial");
        assertFalse(AcessoSistema.acessoDados(semDireito));
        assertFalse(AcessoSistema.criarDados(semDireito));
        assertFalse(AcessoSistema.deletarDados(semDireito));
    }

    @Test
    public void senhaErradaNaoConfirma() throws Exception {
        Telas.responder(Telas.senha("errada", "teste"));
        assertFalse(salvar());
        // Index 0 is the password prompt itself; index 1 is the error that follows, which gets no
        // answer and is closed.
        assertEquals("Senha incorreta!", Telas.mensagens().get(1));
    }

    @Test
    public void alteracaoConfirmadaGravaUsuarioEMotivoNaAuditoria() throws Exception {
        Telas.responder(Telas.senha("admin", "Cadastro do setor QA"));
        assertTrue(salvar());
        // The Setor is saved after the confirmation, so its first revision carries that
        // confirmation's user and reason.
        Setor setor = BancoTeste.setor("QA");

        EntityManager em = Conexao.getEntityManager();
        try {
            List<?> revisoes = AuditReaderFactory.get(em).createQuery().forRevisionsOfEntity(Setor.class, false, true)
                    .add(org.hibernate.envers.query.AuditEntity.id().eq(setor.getId())).getResultList();
            // With selectEntitiesOnly false, each Envers row is entity, revision entity, revision
            // type, so index 1 is the Auditoria revision.
            Auditoria auditoria = (Auditoria) ((Object[]) revisoes.get(0))[1];
            assertEquals("admin", auditoria.getUltimaModificacaoPor());
            assertEquals("Cadastro do setor QA", auditoria.getMotivo());
            assertEquals(System.getProperty("user.name"), auditoria.getUserComputador());
        } finally {
            em.close();
        }
    }

    private static boolean salvar() throws Exception {
        AtomicBoolean ok = new AtomicBoolean();
        // Runs on the event thread and waits; the queued Telas answers reply to the dialogs it
        // opens.
        Telas.naEdt(() -> ok.set(new Senha().Salvar()));
        return ok.get();
    }
}

/*
 * Builds the main window and checks that each tab holds its panel, that clicking a block or the
 * first item of a menu opens the matching screen, and that a user without rights sees none of
 * them. Panels are reached through the tab's scroll pane and their private fields. Blocks are
 * clicked with a synthetic mouse event, and each opened window is closed before the next step.
 */
package br.com.pritatec.view.principal;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.model.Usuario;
import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.view.cadastro.FrmMetodologia;
import br.com.pritatec.view.config.FrmSetor;
import br.com.pritatec.view.documental.FrmLiberarLoteMateriaPrima;
import br.com.pritatec.view.mp.FrmLoteMateriaPrima;
import br.com.pritatec.view.pa.FrmLoteProdutoAcabado;
import br.com.pritatec.view.retem.FrmRegistroRfCaixa;
import java.awt.Window;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A janela principal junta as áreas do programa: cada aba mostra o seu painel e os seus blocos
 * abrem as telas.
 */
public class FrmPrincipalTest {

    @BeforeClass
    public static void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @Test
    public void abasMostramOsPaineisEOsBlocosAbremAsTelas() throws Exception {
        FrmPrincipal principal = new FrmPrincipal();
        JTabbedPane abas = Telas.achar(principal.getContentPane(), JTabbedPane.class, t -> true);
        // The Dashboard tab must hold a PnlDashboard directly, not some other panel.
        assertEquals(PnlDashboard.class, painel(abas, "Dashboard").getClass());
        // Each block is clicked and the window it opens is found by class and closed, so the next
        // search does not match it.
        clicar(Telas.campo(painel(abas, "Cadastros"), "pnlMetodologia"));
        fechar(Telas.janela(FrmMetodologia.class));
        clicar(Telas.campo(painel(abas, "Matéria-Prima"), "pnlLotesMp"));
        fechar(Telas.janela(FrmLoteMateriaPrima.class));
        clicar(Telas.campo(painel(abas, "Retém"), "pnlCaixaRf"));
        fechar(Telas.janela(FrmRegistroRfCaixa.class));
        entrada(principal, "Documental", FrmLiberarLoteMateriaPrima.class);
        entrada(principal, "Produto Acabado", FrmLoteProdutoAcabado.class);
        entrada(principal, "Configurações", FrmSetor.class);
        principal.dispose();
    }

    @Test
    public void quemNaoTemDireitoNaoVeOsBlocosNemAsEntradas() throws Exception {
        GenericDAO dao = new GenericDAO();
        Usuario usuario = new Usuario();
        usuario.setLogin("sem-direitos");
        // The new user copies admin's stored password hash, so the login below can use "admin" as
        // the password.
        usuario.setSenha(dao.findByAtributo(Usuario.class, "login", "admin").get(0).getSenha());
        dao.salvar(usuario);
        // The session must change before FrmPrincipal is built, because the window reads the
        // rights while it is created.
        assertTrue(AcessoSistema.login("sem-direitos", "admin"));
        try {
            FrmPrincipal principal = new FrmPrincipal();
            JTabbedPane abas = Telas.achar(principal.getContentPane(), JTabbedPane.class, t -> true);
            // With no rights, the blocks are hidden and so is the Documental menu on the menu bar.
            assertFalse(((JComponent) Telas.campo(painel(abas, "Cadastros"), "pnlMetodologia")).isVisible());
            assertFalse(((JComponent) Telas.campo(painel(abas, "Matéria-Prima"), "pnlLotesMp")).isVisible());
            assertFalse(((JComponent) Telas.campo(painel(abas, "Retém"), "pnlCaixaRf")).isVisible());
            assertFalse(((JComponent) Telas.campo(painel(abas, "Retém"), "pnlRegistroRfControlada")).isVisible());
            assertFalse(Telas.achar(principal.getJMenuBar(), JMenu.class, m -> "Documental".equals(m.getText())).isVisible());
            principal.dispose();
        } finally {
            // Logging back in as admin in finally keeps the admin session for the other tests even
            // when an assertion fails.
            AcessoSistema.login("admin", "admin");
        }
    }

    private static Object painel(JTabbedPane abas, String titulo) {
        // Each tab wraps its panel in a JScrollPane, so the panel is the viewport's view. An
        // unknown title gives index -1, and getComponentAt then throws.
        return ((JScrollPane) abas.getComponentAt(abas.indexOfTab(titulo))).getViewport().getView();
    }

    /** O menu da entrada abre a tela. */
    private static void entrada(FrmPrincipal principal, String menu, Class<? extends Window> tela) throws Exception {
        JMenu jMenu = Telas.achar(principal.getJMenuBar(), JMenu.class, m -> menu.equals(m.getText()));
        // Only the first item of each menu is clicked, and it must open the given screen.
        Telas.naEdt(() -> jMenu.getItem(0).doClick());
        fechar(Telas.janela(tela));
    }

    private static void clicar(JComponent bloco) throws Exception {
        // A single MOUSE_CLICKED at (5, 5) with click count 1 is dispatched straight to the block,
        // which reacts to mouse clicks rather than to button actions.
        Telas.naEdt(() -> bloco.dispatchEvent(new MouseEvent(bloco, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
    }

    private static void fechar(Window tela) throws Exception {
        Telas.naEdt(tela::dispose);
    }
}

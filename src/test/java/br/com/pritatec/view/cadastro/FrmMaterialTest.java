/*
 * Drives the material list and its data dialog through Swing against the test database. One test
 * creates, edits and deletes a material. One shows that an empty code or a blank name is refused.
 * One shows that a user without edit rights cannot open the data dialog. After each dialog action
 * the stored row is read back through the DAO, so the assertions check what was written and not
 * only what the form shows.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.model.Material;
import br.com.pritatec.model.Usuario;
import br.com.pritatec.model.UsuarioAcesso;
import br.com.pritatec.util.AcessoSistema;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FrmMaterialTest {

    private final MaterialDAO dao = new MaterialDAO();
    /**
     * JUnit builds a new instance for each test method, so each test gets its own code. The
     * remainder keeps the magnitude under 900,000,000, which fits an int; for example, a clock of
     * 1234567890123 gives 667890123.
     */
    private final int codigo = (int) (System.nanoTime() % 900000000);

    @Before
    public void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @Test
    public void criaEditaEExcluiMaterial() throws Exception {
        FrmMaterial frm = Telas.mostrar(FrmMaterial::new);
        FrmMaterialDados dados = Telas.abrirPor(frm, "Novo", FrmMaterialDados.class);
        JTextField cod = Telas.campo(dados, "txtCodMaterial");
        JTextField nome = Telas.campo(dados, "txtMaterial");
        JCheckBox controle = Telas.campo(dados, "chbControleEspecial");
        Telas.naEdt(() -> {
            cod.setText(String.valueOf(codigo));
            nome.setText("ácido cítrico");
            controle.setSelected(true);
        });
        Listas.ok(dados);
        Material mat = dao.findByAtributo(Material.class, "codMaterial", codigo).get(0);
        // The lowercase name typed into the form comes back uppercased, and version 0 marks the
        // first save.
        assertEquals(Arrays.asList("ÁCIDO CÍTRICO", true, 0), Arrays.asList(mat.getMaterial(), mat.getControleEspecial(), mat.getVersion()));

        Listas.selecionar(frm, mat.getId());
        FrmMaterialDados edicao = Telas.abrirPor(frm, "Editar", FrmMaterialDados.class);
        JTextField nomeEdicao = Telas.campo(edicao, "txtMaterial");
        assertEquals("ÁCIDO CÍTRICO", nomeEdicao.getText());
        // In edit mode the code field is read-only, so a material's code can only be set when it
        // is created.
        assertFalse(((JTextField) Telas.campo(edicao, "txtCodMaterial")).isEditable());
        Telas.naEdt(() -> nomeEdicao.setText("Ácido Cítrico Anidro"));
        Listas.ok(edicao);
        mat = dao.findById(Material.class, mat.getId());
        // The single edit moves the version from 0 to 1, and the flag set at creation survives it.
        assertEquals(Arrays.asList("ÁCIDO CÍTRICO ANIDRO", true, 1), Arrays.asList(mat.getMaterial(), mat.getControleEspecial(), mat.getVersion()));
        JTable tabela = Listas.tabela(frm);
        // Column 0 of the list holds the id and column 2 the name. The edited name is already
        // there because Listas.ok waits for an empty EDT task after clicking Ok.
        assertEquals("ÁCIDO CÍTRICO ANIDRO", tabela.getValueAt(Telas.linha(tabela, 0, mat.getId()), 2));

        Listas.excluir(frm, mat.getId());
        assertTrue(dao.findByAtributo(Material.class, "codMaterial", codigo).isEmpty());
        // Telas.linha returns -1 when no row holds the id, so the row left the table together with
        // the record.
        assertEquals(-1, Telas.linha(tabela, 0, mat.getId()));
        frm.dispose();
    }

    @Test
    public void codigoOuNomeVazioRecusado() throws Exception {
        // The dialog is opened on its own, with no owner, outside the list screen.
        FrmMaterialDados dados = new FrmMaterialDados(null, true);
        Telas.abrir(dados);
        Telas.janela(FrmMaterialDados.class);
        JTextField cod = Telas.campo(dados, "txtCodMaterial");
        JTextField nome = Telas.campo(dados, "txtMaterial");
        Telas.responder();
        // The first click runs with both fields empty, and the second with the code filled and a
        // name of spaces only. The exact two-item message list asserted below proves three things:
        // each click reports one problem, the code is checked before the name, and a name of only
        // spaces counts as empty.
        Telas.naEdt(() -> Telas.botao(dados, "Ok").doClick());
        Telas.naEdt(() -> {
            cod.setText(String.valueOf(codigo));
            nome.setText("   ");
            Telas.botao(dados, "Ok").doClick();
        });
        assertEquals("[Código inválido, Material inválido]", Telas.mensagens().toString());
        assertTrue(dados.isShowing());
        assertTrue(dao.findByAtributo(Material.class, "codMaterial", codigo).isEmpty());
        // Closes the dialog so it does not stay open into later tests.
        Telas.naEdt(() -> Telas.botao(dados, "Cancelar").doClick());
    }

    @Test
    public void usuarioSemDireitoDeEditarNaoEdita() throws Exception {
        Material mat = new Material();
        mat.setCodMaterial(codigo);
        mat.setMaterial("SEM EDICAO");
        mat.setVersion(0);
        dao.salvar(mat);
        Usuario usuario = new Usuario();
        // The login suffix reuses the unique code, so repeated runs don't collide on the login.
        usuario.setLogin("semedicao" + codigo);
        // Copying the admin's stored password lets the login below succeed with the admin's
        // password text.
        usuario.setSenha(dao.findByAtributo(Usuario.class, "login", "admin").get(0).getSenha());
        dao.salvar(usuario);
        UsuarioAcesso acesso = new UsuarioAcesso();
        acesso.setUsuario(usuario);
        acesso.setTela("FrmMaterial");
        acesso.setAcessar(true);
        acesso.setCriar(true);
        // Every right except editing is granted for this screen, so only the edit paths should be
        // blocked.
        acesso.setEditar(false);
        acesso.setDeletar(true);
        dao.salvar(acesso);
        assertTrue(AcessoSistema.login(usuario.getLogin(), "admin"));
        try {
            FrmMaterial frm = Telas.mostrar(FrmMaterial::new);
            assertTrue(Telas.botao(frm, "Novo").isEnabled());
            assertFalse(Telas.botao(frm, "Editar").isEnabled());
            Listas.selecionar(frm, mat.getId());
            JTable tabela = Listas.tabela(frm);
            AtomicBoolean feito = new AtomicBoolean();
            // A double click and an Enter release are dispatched on the EDT; these are the two
            // ways the list could open the selected row. If a handler showed the modal data
            // dialog, this runnable would block inside it until the dialog closed.
            SwingUtilities.invokeLater(() -> {
                tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
                tabela.dispatchEvent(new KeyEvent(tabela, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
                feito.set(true);
            });
            boolean aberta = false;
            // The test thread polls every 20 ms until the runnable finishes. It disposes any
            // visible data dialog, which releases a blocked EDT, and records that a dialog
            // appeared.
            while (!feito.get()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof FrmMaterialDados && w.isShowing()) {
                        aberta = true;
                        w.dispose();
                    }
                }
                Thread.sleep(20);
            }
            frm.dispose();
            // This is asserted only after the loop, so an opened dialog is first closed and then
            // fails the test.
            assertFalse(aberta);
        } finally {
            // Logs back in as admin even when an assertion fails, so later tests run with full
            // rights.
            AcessoSistema.login("admin", "admin");
        }
    }
}

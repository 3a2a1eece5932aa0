/*
 * Drives the reagent list and data dialog: creating, editing and deleting a reagent with a unit, a
 * database failure that keeps the dialog open, and a refused password. falhaNoBancoMantemODialogo
 * runs before each successful save, so the failing attempt and the retry use the same open dialog.
 * Every save attempt is followed by a database check.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.ReagenteDAO;
import br.com.pritatec.model.Reagente;
import java.util.Arrays;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FrmReagenteTest {

    private final ReagenteDAO dao = new ReagenteDAO();
    /**
     * JUnit builds a new instance for each test method, so each test gets its own code, kept under
     * 900,000,000 to fit an int.
     */
    private final int codigo = (int) (System.nanoTime() % 900000000);

    @Before
    public void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @Test
    public void criaEditaEExcluiReagente() throws Exception {
        FrmReagente frm = Telas.mostrar(FrmReagente::new);
        FrmReagenteDados dados = Telas.abrirPor(frm, "Novo", FrmReagenteDados.class);
        preencher(dados, "metanol");
        JComboBox<?> unidade = Telas.campo(dados, "cmbUnidade");
        // The unit combo is selected by its text, and that text is what the reagent's unit name
        // reads back below.
        Telas.naEdt(() -> unidade.setSelectedItem("mL"));
        falhaNoBancoMantemODialogo(dados);
        // The failed save wrote nothing before the successful save below.
        assertTrue(dao.findByAtributo(Reagente.class, "codReagente", codigo).isEmpty());
        Listas.ok(dados);
        Reagente reag = dao.findByAtributo(Reagente.class, "codReagente", codigo).get(0);
        // The name comes back uppercased, the unit is kept, and version 0 marks the creation.
        assertEquals(Arrays.asList("METANOL", "mL", 0), Arrays.asList(reag.getReagente(), reag.getUnidade().getUnidade(), reag.getVersion()));

        Listas.selecionar(frm, reag.getId());
        FrmReagenteDados edicao = Telas.abrirPor(frm, "Editar", FrmReagenteDados.class);
        assertFalse(((JTextField) Telas.campo(edicao, "txtCodReagente")).isEditable());
        assertEquals("mL", ((JComboBox<?>) Telas.campo(edicao, "cmbUnidade")).getSelectedItem());
        JTextField nome = Telas.campo(edicao, "txtReagente");
        Telas.naEdt(() -> nome.setText("metanol hplc"));
        falhaNoBancoMantemODialogo(edicao);
        Listas.ok(edicao);
        reag = dao.findById(Reagente.class, reag.getId());
        // Version 1 after the edit shows that the failed edit attempt before it did not count as a
        // save.
        assertEquals(Arrays.asList("METANOL HPLC", "mL", 1), Arrays.asList(reag.getReagente(), reag.getUnidade().getUnidade(), reag.getVersion()));
        // Column 2 of the list shows the new name.
        assertEquals("METANOL HPLC", Listas.tabela(frm).getValueAt(Telas.linha(Listas.tabela(frm), 0, reag.getId()), 2));

        Listas.excluir(frm, reag.getId());
        assertTrue(dao.findByAtributo(Reagente.class, "codReagente", codigo).isEmpty());
        frm.dispose();
    }

    @Test
    public void senhaRecusadaNaoGrava() throws Exception {
        FrmReagenteDados dados = new FrmReagenteDados(null, true);
        Telas.abrir(dados);
        Telas.janela(FrmReagenteDados.class);
        preencher(dados, "etanol");
        // A wrong password is given with a reason; the refusal is the second recorded message.
        Telas.responder(Telas.senha("errada", "teste"));
        Telas.naEdt(() -> Telas.botao(dados, "Ok").doClick());
        assertEquals("Senha incorreta!", Telas.mensagens().get(1));
        assertTrue(dados.isShowing());
        assertTrue(dao.findByAtributo(Reagente.class, "codReagente", codigo).isEmpty());
        Telas.naEdt(() -> Telas.botao(dados, "Cancelar").doClick());
    }

    /** Uma observação maior que a coluna faz a gravação falhar: o erro aparece e o diálogo fica aberto com os dados. */
    private static void falhaNoBancoMantemODialogo(FrmReagenteDados dados) throws Exception {
        JTextField obs = Telas.campo(dados, "txtObs");
        // Fills the observation with 300 characters.
        Telas.naEdt(() -> obs.setText(String.join("", java.util.Collections.nCopies(300, "X"))));
        Listas.ok(dados);
        // The whole message list is the assertion's failure text, so an unexpected message shows
        // everything that was recorded.
        assertTrue(Telas.mensagens().toString(), Telas.mensagens().get(1).startsWith("Erro ao"));
        assertTrue(dados.isShowing());
        // Clearing the field lets the caller's next Listas.ok succeed, with the other fields kept.
        Telas.naEdt(() -> obs.setText(""));
    }

    private void preencher(FrmReagenteDados dados, String nome) throws Exception {
        // The code is this instance's unique one, so lookups by codReagente find only this test's
        // row.
        JTextField cod = Telas.campo(dados, "txtCodReagente");
        JTextField reagente = Telas.campo(dados, "txtReagente");
        Telas.naEdt(() -> {
            cod.setText(String.valueOf(codigo));
            reagente.setText(nome);
        });
    }
}

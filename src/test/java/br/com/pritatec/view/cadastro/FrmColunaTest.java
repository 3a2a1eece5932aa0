/*
 * Drives FrmColuna through Telas on the shared test database. The full test creates a column
 * through the name dialog and a Senha confirmation, adds a neighbouring row, selects the new row
 * and presses Enter to edit it, then deletes it through Listas. Along the way it checks the stored
 * name, the version counter, the prefilled name and the refreshed table. The second test checks
 * that a blank name is refused before anything is saved. The nome answer records the dialog's
 * initial value in a field so the test can assert what the edit dialog showed.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.model.Coluna;
import java.util.function.Consumer;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FrmColunaTest {

    private final GenericDAO dao = new GenericDAO();
    /**
     * The nanoTime suffix makes the name unique, since the database is built only once per JVM and
     * rows from earlier tests remain.
     */
    private final String nome = "C18 " + System.nanoTime();
    private Object inicial;

    @Before
    public void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @Test
    public void criaEditaEExcluiColuna() throws Exception {
        FrmColuna frm = Telas.mostrar(FrmColuna::new);
        // Answers in lower case; the lookup by the original "C18 ..." name shows the form stored
        // it in upper case.
        Telas.responder(nome(nome.toLowerCase()), Telas.senha("admin", "teste"));
        Telas.naEdt(() -> Telas.botao(frm, "Novo").doClick());
        Coluna coluna = dao.findByAtributo(Coluna.class, "coluna", nome).get(0);
        assertEquals(0, (int) coluna.getVersion());

        // Adds another row so the selected row is not alone, letting the Enter check catch a wrong
        // row being opened.
        Coluna vizinha = new Coluna();
        vizinha.setColuna("VIZINHA " + nome);
        dao.salvar(vizinha);
        Telas.naEdt(frm::read);
        Listas.selecionar(frm, coluna.getId());
        Telas.responder(nome(nome + " 250MM"), Telas.senha("admin", "teste"));
        // Enter abre a linha selecionada, não a de baixo
        Telas.naEdt(() -> Telas.enter(Listas.tabela(frm)));
        // The edit dialog was prefilled with the selected column's name.
        assertEquals(nome, inicial);
        coluna = dao.findById(Coluna.class, coluna.getId());
        assertEquals(nome + " 250MM", coluna.getColuna());
        assertEquals(1, (int) coluna.getVersion());
        JTable tabela = Listas.tabela(frm);
        // After saving, the table shows the new name in column 1 on the row with this id.
        assertEquals(nome + " 250MM", tabela.getValueAt(Telas.linha(tabela, 0, coluna.getId()), 1));

        Listas.excluir(frm, coluna.getId());
        assertTrue(dao.findByAtributo(Coluna.class, "id", coluna.getId()).isEmpty());
        frm.dispose();
    }

    @Test
    public void nomeVazioRecusado() throws Exception {
        FrmColuna frm = Telas.mostrar(FrmColuna::new);
        int antes = Listas.tabela(frm).getRowCount();
        // Only the name dialog gets an answer; the error that follows is closed and recorded at
        // index 1, and no Senha prompt comes.
        Telas.responder(nome("  "));
        Telas.naEdt(() -> Telas.botao(frm, "Novo").doClick());
        assertEquals("Nome inválido", Telas.mensagens().get(1));
        // The table's row count before the click equals the stored column count, so an unchanged
        // count means nothing was saved.
        assertEquals(antes, dao.findEntities(Coluna.class).size());
        frm.dispose();
    }

    /** Responde o diálogo de nome com o texto dado, guardando o nome que ele mostrava. */
    private Consumer<JOptionPane> nome(String texto) {
        return op -> {
            inicial = op.getInitialSelectionValue();
            op.setInputValue(texto);
            op.setValue(JOptionPane.OK_OPTION);
        };
    }
}

/*
 * Exercises the methodology screens: creating and editing through the list, a refused save,
 * linking a material through the search dialog, and adding a reagent solution to a plan through
 * the edit menu. Each test builds its records with unique codes from unico, drives the dialogs
 * through Telas, then reads the database through the shared DAO. FrmPlanoAnaliseTest imports DAO
 * and the static helpers unico, metodologia, linha and escolher, so a change to them affects both
 * classes.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.model.Material;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.model.PlanoAnalise;
import br.com.pritatec.model.PlanoAnaliseReagente;
import br.com.pritatec.model.Reagente;
import br.com.pritatec.model.UnidadeMedida;
import java.util.List;
import java.util.function.Function;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FrmMetodologiaTest {

    /**
     * One DAO instance serves every test in this class and in FrmPlanoAnaliseTest.
     */
    static final GenericDAO DAO = new GenericDAO();

    @Before
    public void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @After
    public void fechar() throws Exception {
        Telas.fecharJanelas();
    }

    @Test
    public void criaMetodologiaEEditaOsSeusDados() throws Exception {
        String cod = unico("MTD");
        FrmMetodologia lista = new FrmMetodologia();
        Telas.naEdt(() -> lista.setVisible(true));
        FrmMetodologiaDados dados = Telas.abrirPor(lista, "Novo", FrmMetodologiaDados.class);
        ((JTextField) Telas.campo(dados, "txtCodMetodo")).setText(cod);
        ((JTextField) Telas.campo(dados, "txtMetodo")).setText("teor");
        ((JTextField) Telas.campo(dados, "txtVersao")).setText("3");
        Telas.salvar(dados, "nova metodologia");
        // The lowercase "teor" is stored as "TEOR", and the first save leaves version 0.
        Metodologia mtd = DAO.findByAtributo(Metodologia.class, "codMetodo", cod).get(0);
        assertEquals("TEOR", mtd.getMetodo());
        assertEquals(0, (int) mtd.getVersion());

        // The list was shown before the save, so it is reloaded on the EDT before its table is
        // searched for the new id.
        Telas.naEdt(lista::read);
        JTable tabela = Telas.achar(lista.getContentPane(), JTable.class, t -> true);
        int linha = linha(tabela, 0, mtd.getId());
        Telas.naEdt(() -> tabela.setRowSelectionInterval(linha, linha));
        // Editar opens a menu dialog first; the data dialog is reached through its Dados button.
        FrmMetodologiaMenuEditar menu = Telas.abrirPor(lista, "Editar", FrmMetodologiaMenuEditar.class);
        dados = Telas.abrirPor(menu, "Dados", FrmMetodologiaDados.class);
        // The version number typed at creation, 3, is loaded back into the form.
        assertEquals("3", ((JTextField) Telas.campo(dados, "txtVersao")).getText());
        ((JTextField) Telas.campo(dados, "txtMetodo")).setText("pureza");
        Telas.salvar(dados, "novo metodo");
        mtd = DAO.findById(Metodologia.class, mtd.getId());
        assertEquals("PUREZA", mtd.getMetodo());
        // txtVersao and getVersion are separate values. The typed 3 is kept, while getVersion goes
        // from 0 to 1 with the second save.
        assertEquals(3, (int) mtd.getVersao());
        assertEquals(1, (int) mtd.getVersion());
    }

    @Test
    public void senhaRecusadaNaoGravaNada() throws Exception {
        String cod = unico("REC");
        FrmMetodologiaDados dados = new FrmMetodologiaDados(null, true, new Metodologia());
        Telas.abrir(dados);
        Telas.janela(FrmMetodologiaDados.class);
        ((JTextField) Telas.campo(dados, "txtCodMetodo")).setText(cod);
        ((JTextField) Telas.campo(dados, "txtMetodo")).setText("teor");
        // No reply is passed to Telas.responder. The assertions require that the Salvar click then
        // leaves the dialog open and writes nothing.
        Telas.responder();
        Telas.naEdt(() -> Telas.botao(dados, "Salvar").doClick());
        assertTrue(dados.isShowing());
        assertTrue(DAO.findByAtributo(Metodologia.class, "codMetodo", cod).isEmpty());
    }

    @Test
    public void vinculaMaterialAMetodologia() throws Exception {
        Metodologia mtd = metodologia();
        Material mat = new Material();
        // A clock-based code under 100,000,000 keeps this material apart from those of earlier
        // runs.
        mat.setCodMaterial((int) (System.nanoTime() % 100000000));
        mat.setMaterial(unico("MAT"));
        DAO.salvar(mat);
        FrmMetodologiaDadosMaterial dlg = Telas.abrirPor(menu(mtd), "Materiais", FrmMetodologiaDadosMaterial.class);
        // Adicionar opens the material search dialog over the materials dialog.
        FrmProcurarMaterial procurar = Telas.abrirPor(dlg, "Adicionar", FrmProcurarMaterial.class);
        JTable tabela = Telas.achar(procurar, JTable.class, t -> true);
        int linha = linha(tabela, 0, mat.getId());
        Telas.naEdt(() -> tabela.setRowSelectionInterval(linha, linha));
        Telas.naEdt(() -> Telas.botao(procurar, "Selecionar").doClick());
        // The search dialog must have closed after Selecionar before the materials dialog is
        // saved.
        Telas.fechada(procurar);
        Telas.salvar(dlg, "material");
        Metodologia gravada = DAO.findById(Metodologia.class, mtd.getId());
        // Exactly one material is linked, and it is the one picked by id.
        assertEquals(1, gravada.getMaterial().size());
        assertEquals(mat.getId(), gravada.getMaterial().iterator().next().getId());
    }

    @Test
    public void adicionaSolucaoReagenteAoPlanoDaMetodologia() throws Exception {
        Metodologia mtd = metodologia();
        // Passing a methodology makes plano save the plan, so it can be offered in the plan combo.
        PlanoAnalise plano = FrmPlanoAnaliseTest.plano(mtd, unico("PLANO"));
        Reagente reag = new Reagente();
        reag.setReagente(unico("REAG"));
        DAO.salvar(reag);
        UnidadeMedida und = new UnidadeMedida();
        und.setUnidade(unico("mL"));
        DAO.salvar(und);
        FrmMetodologiaDadosSolucaoReagente dlg = Telas.abrirPor(menu(mtd), "Soluções Reagentes", FrmMetodologiaDadosSolucaoReagente.class);
        escolher(dlg, "cmbPlano", PlanoAnalise::getId, plano.getId());
        escolher(dlg, "cmbReagente", Reagente::getId, reag.getId());
        escolher(dlg, "cmbUnidade", UnidadeMedida::getId, und.getId());
        ((JTextField) Telas.campo(dlg, "txtQtd")).setText("2,5");
        // Adicionar takes the chosen plan, reagent, unit and quantity. The database is checked
        // only after the save that follows.
        Telas.naEdt(() -> Telas.botao(dlg, "Adicionar").doClick());
        Telas.salvar(dlg, "reagente");
        List<PlanoAnaliseReagente> gravados = DAO.findByAtributo(PlanoAnaliseReagente.class, "planoAnalise", plano);
        assertEquals(1, gravados.size());
        assertEquals(reag.getId(), gravados.get(0).getReagente().getId());
        assertEquals(und.getId(), gravados.get(0).getUnidade().getId());
        assertEquals(2.5f, gravados.get(0).getQtdUtilizada(), 0);
    }

    static String unico(String prefixo) {
        // The remainder keeps up to nine digits of the clock; for example, prefix "MTD" with a
        // clock of 1234567890123 gives "MTD567890123".
        return prefixo + System.nanoTime() % 1000000000;
    }

    static Metodologia metodologia() {
        // Saved with versao 1 and version 0, so the edit menu can open it directly.
        Metodologia mtd = new Metodologia();
        mtd.setCodMetodo(unico("M"));
        mtd.setMetodo("METODO");
        mtd.setVersao(1);
        mtd.setVersion(0);
        DAO.salvar(mtd);
        return mtd;
    }

    private static FrmMetodologiaMenuEditar menu(Metodologia mtd) {
        // Opens the modal menu dialog with no owner. The instance the test works with is the one
        // Telas.janela finds by class.
        Telas.abrir(new FrmMetodologiaMenuEditar(null, true, mtd));
        return Telas.janela(FrmMetodologiaMenuEditar.class);
    }

    static int linha(JTable tabela, int coluna, Object valor) {
        int linha = Telas.linha(tabela, coluna, valor);
        // Telas.linha returns -1 for a missing value. Failing here names that value instead of
        // passing -1 on to a selection call.
        if (linha < 0) {
            throw new AssertionError("linha não achada: " + valor);
        }
        return linha;
    }

    static <E> void escolher(Object tela, String combo, Function<E, Long> id, Long valor) throws Exception {
        JComboBox<E> cmb = Telas.campo(tela, combo);
        // Index 0 is never compared, so the first item can't be chosen. The loop doesn't stop at a
        // match, so with several matches the last one wins, and with none the selection is left as
        // it was. valor must not be null, because equals is called on it.
        for (int i = 1; i < cmb.getItemCount(); i++) {
            if (valor.equals(id.apply(cmb.getItemAt(i)))) {
                cmb.setSelectedIndex(i);
            }
        }
    }
}

/*
 * Tests the analysis plan configuration reached from the methodology list. In the first test, a
 * new plan with a column is saved, counted in the list and recorded in the audit table, and a
 * later type-only change is recorded as such. In the second, a plan copied from another
 * methodology points at the same stored analysis, type and sector. Fixtures come from
 * FrmMetodologiaTest through static imports, and plano builds the analysis, type and sector each
 * plan needs. Each save gets a unique reason, which later locates that save's row in the audit
 * table.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.model.Analise;
import br.com.pritatec.model.AnaliseTipo;
import br.com.pritatec.model.Coluna;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.model.PlanoAnalise;
import br.com.pritatec.model.PlanoAnaliseColuna;
import br.com.pritatec.model.Setor;
import java.util.List;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static br.com.pritatec.view.cadastro.FrmMetodologiaTest.DAO;
import static br.com.pritatec.view.cadastro.FrmMetodologiaTest.escolher;
import static br.com.pritatec.view.cadastro.FrmMetodologiaTest.linha;
import static br.com.pritatec.view.cadastro.FrmMetodologiaTest.metodologia;
import static br.com.pritatec.view.cadastro.FrmMetodologiaTest.unico;
import static org.junit.Assert.assertEquals;

public class FrmPlanoAnaliseTest {

    @Before
    public void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @After
    public void fechar() throws Exception {
        Telas.fecharJanelas();
    }

    @Test
    public void configuraPlanoContadoNaListaEGravadoNaAuditoria() throws Exception {
        Metodologia mtd = metodologia();
        // With no methodology the plan is not saved. It only supplies a fresh analysis, type and
        // sector to pick in the combos.
        PlanoAnalise dados = plano(null, null);
        // A second type, used later to change only the plan's type.
        AnaliseTipo outroTipo = salvo(new AnaliseTipo(unico("TIPO")));
        Coluna coluna = new Coluna();
        coluna.setColuna(unico("C18"));
        DAO.salvar(coluna);
        FrmPlanoAnalise frm = new FrmPlanoAnalise();
        JTable metodos = Telas.campo(frm, "tblMetodologia");
        // Column 0 of this table holds the id as an int, so the Long id is converted before the
        // lookup.
        int linha = linha(metodos, 0, mtd.getId().intValue());
        // Column 3 counts the methodology's plans, and a new methodology starts at 0.
        assertEquals(0, metodos.getValueAt(linha, 3));
        Telas.naEdt(() -> metodos.setRowSelectionInterval(linha, linha));
        // The method is called by name through Telas.chamar on the EDT. Runnable can't throw
        // checked exceptions, so they are rethrown unchecked.
        Telas.naEdt(() -> {
            try {
                Telas.chamar(frm, "atualizar");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        FrmPlanoAnaliseConfig cfg = Telas.janela(FrmPlanoAnaliseConfig.class);
        String descricao = unico("PLANO");
        ((JTextField) Telas.campo(cfg, "txtDescricao")).setText(descricao);
        escolher(cfg, "cmbAnalise", Analise::getId, dados.getAnalise().getId());
        escolher(cfg, "cmbAnaliseTipo", AnaliseTipo::getId, dados.getAnaliseTipo().getId());
        escolher(cfg, "cmbSetor", Setor::getId, dados.getSetor().getId());
        ((JTextField) Telas.campo(cfg, "txtMax")).setText("5");
        escolher(cfg, "cmbColuna", Coluna::getId, coluna.getId());
        ((JTextField) Telas.campo(cfg, "txtQtd")).setText("2");
        // The chosen column, with quantity 2, is added to the plan before the save.
        Telas.naEdt(() -> Telas.botao(cfg, "Adicionar Coluna").doClick());
        String motivo = unico("motivo");
        // This unique reason is what later finds the creation row in column 21 of the audit table.
        Telas.salvar(cfg, motivo);
        PlanoAnalise plano = DAO.findByAtributo(PlanoAnalise.class, "descricao", descricao).get(0);
        assertEquals(mtd.getId(), plano.getMetodologia().getId());
        assertEquals(5, (int) plano.getLeadTimeMax());
        List<PlanoAnaliseColuna> colunas = DAO.findByAtributo(PlanoAnaliseColuna.class, "planoAnalise", plano);
        assertEquals(coluna.getId(), colunas.get(0).getColuna().getId());
        assertEquals(2, (int) colunas.get(0).getQtdUtilizada());

        // só o tipo muda: a auditoria marca o tipo, não a análise
        JTable planos = Telas.achar(cfg.getContentPane(), JTable.class, t -> true);
        // Row 0 is the plan just saved, the only plan of this new methodology.
        Telas.naEdt(() -> planos.setRowSelectionInterval(0, 0));
        escolher(cfg, "cmbAnaliseTipo", AnaliseTipo::getId, outroTipo.getId());
        Telas.salvar(cfg, motivo + "b");
        // Refreshes the main screen so the count and the audit table reflect both saves.
        Telas.naEdt(() -> Telas.botao(frm.getContentPane(), "Atualizar").doClick());
        // The count is 1 after two saves, so the second save changed the existing plan instead of
        // adding one.
        assertEquals(1, metodos.getValueAt(linha(metodos, 0, mtd.getId().intValue()), 3));
        JTable auditoria = Telas.campo(frm, "tblMetodologiaAnaliseAuditoria");
        // In the audit table, column 2 holds the action and column 4 the description.
        int criado = linha(auditoria, 21, motivo);
        assertEquals("Criado", auditoria.getValueAt(criado, 2));
        assertEquals(descricao, auditoria.getValueAt(criado, 4));
        int modificado = linha(auditoria, 21, motivo + "b");
        assertEquals("Modificado", auditoria.getValueAt(modificado, 2));
        // Column 7 is marked unchanged and column 9 changed, matching a save that altered only the
        // type.
        assertEquals("Não Alterado", auditoria.getValueAt(modificado, 7));
        assertEquals("Alterado", auditoria.getValueAt(modificado, 9));
    }

    @Test
    public void planoCopiadoPelosNomesUsaOsRegistrosGravados() throws Exception {
        // The original belongs to another methodology, so the copy can only come through the
        // search dialog.
        PlanoAnalise original = plano(metodologia(), unico("COPIA"));
        Metodologia mtd = metodologia();
        // Opened non-modal for the new methodology's id, so setVisible on the EDT returns without
        // waiting.
        FrmPlanoAnaliseConfig cfg = new FrmPlanoAnaliseConfig(null, false, mtd.getId());
        Telas.naEdt(() -> cfg.setVisible(true));
        FrmProcurarPlanoAnalise procurar = Telas.abrirPor(cfg, "Copiar", FrmProcurarPlanoAnalise.class);
        JTable tabela = Telas.campo(procurar, "tblPlanoAnalise");
        int linha = linha(tabela, 0, original.getDescricao());
        assertEquals(1, tabela.getValueAt(linha, 4));
        Telas.naEdt(() -> tabela.setRowSelectionInterval(linha, linha));
        Telas.naEdt(() -> Telas.botao(procurar, "Selecionar").doClick());
        Telas.fechada(procurar);
        Telas.salvar(cfg, "copia");
        // The copy is the plan now stored under the new methodology. Its analysis, type and sector
        // ids match the original's, so it points at the same stored records.
        PlanoAnalise copia = DAO.findByAtributo(PlanoAnalise.class, "metodologia", mtd).get(0);
        assertEquals(original.getDescricao(), copia.getDescricao());
        assertEquals(original.getAnalise().getId(), copia.getAnalise().getId());
        assertEquals(original.getAnaliseTipo().getId(), copia.getAnaliseTipo().getId());
        assertEquals(original.getSetor().getId(), copia.getSetor().getId());
    }

    /** Plano com análise, tipo e setor novos; gravado só quando tem metodologia. */
    static PlanoAnalise plano(Metodologia mtd, String descricao) {
        PlanoAnalise plano = new PlanoAnalise();
        plano.setDescricao(descricao);
        // salvo returns the saved object, so its id can be read afterwards, as the combo
        // selections in the tests do.
        plano.setAnalise(salvo(new Analise(unico("ANALISE"))));
        plano.setAnaliseTipo(salvo(new AnaliseTipo(unico("TIPO"))));
        // The sector is created through BancoTeste.setor rather than salvo.
        plano.setSetor(BancoTeste.setor(unico("SETOR")));
        plano.setMetodologia(mtd);
        plano.setVersion(0);
        if (mtd != null) {
            DAO.salvar(plano);
        }
        return plano;
    }

    private static <T> T salvo(T registro) {
        // Callers read getId() from this same object after the save.
        DAO.salvar(registro);
        return registro;
    }
}

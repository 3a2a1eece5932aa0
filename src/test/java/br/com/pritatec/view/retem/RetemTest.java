/*
 * Exercises the retained-sample (Retém) screens against the test database: the raw-material and
 * controlled raw-material registration lists, the box list and box search, and the Retém tiles.
 * registrarEditarExcluir runs one create–edit–delete cycle for either list, checking the other
 * list never shows the record. Other tests cover duplicate lots, blank fields, a wrong password, a
 * database failure and a refused delete. Helpers reach the registration dialog's private fields by
 * reflection and click its buttons on the event thread. Open windows are closed after each test.
 * Codes and names take a clock-based suffix so runs do not collide.
 */
package br.com.pritatec.view.retem;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.model.CaixaRfMateriaPrima;
import br.com.pritatec.model.Material;
import br.com.pritatec.model.RegistroRfMateriaPrima;
import br.com.pritatec.model.UnidadeMedida;
import br.com.pritatec.view.cadastro.FrmProcurarMaterial;
import com.toedter.calendar.JDateChooser;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RetemTest {

    /**
     * Static so the static helpers can save fixtures with it.
     */
    private static final GenericDAO DAO = new GenericDAO();
    /**
     * One unit of measure per class, with a unique name, is shared by every registration the tests
     * fill in or seed.
     */
    private static UnidadeMedida unidade;

    @BeforeClass
    public static void preparar() throws Exception {
        BancoTeste.preparar();
        unidade = new UnidadeMedida();
        unidade.setUnidade("g" + unico());
        DAO.salvar(unidade);
    }

    @After
    public void fechar() throws Exception {
        // Closes every window after each test, including dialogs left open by a failed assertion.
        Telas.fecharJanelas();
    }

    @Test
    public void registraEditaEExcluiRegistroRf() throws Exception {
        // The plain list runs the cycle, and the controlled list must not show the record.
        registrarEditarExcluir(new FrmRegistroRfMateriaPrima(), new FrmRegistroRfMateriaPrimaControlada(), "RMP", false);
    }

    @Test
    public void registraEditaEExcluiRegistroRfControlado() throws Exception {
        registrarEditarExcluir(new FrmRegistroRfMateriaPrimaControlada(), new FrmRegistroRfMateriaPrima(), "RMPC", true);
    }

    @Test
    public void criaCaixaEEscolheNaProcura() throws Exception {
        FrmRegistroRfCaixa lista = new FrmRegistroRfCaixa();
        FrmRegistroRfCaixaDados dlg = Telas.abrirPor(lista, "Novo", FrmRegistroRfCaixaDados.class);
        String nome = "RMP" + unico();
        JTextField txtCaixa = Telas.campo(dlg, "txtCaixa");
        JTextField txtCentroCusto = Telas.campo(dlg, "txtCentroCusto");
        JTextField txtDeposito = Telas.campo(dlg, "txtDeposito");
        Telas.naEdt(() -> {
            txtCaixa.setText(nome);
            txtCentroCusto.setText("CC1");
            txtDeposito.setText("D1");
        });
        salvar(dlg);
        CaixaRfMateriaPrima cx = DAO.findByAtributo(CaixaRfMateriaPrima.class, "caixa", nome).get(0);
        assertEquals("CC1", cx.getCentroCusto());
        assertEquals("D1", cx.getDeposito());
        assertTrue(linha(lista, nome) >= 0);

        CaixaRfMateriaPrima escolhida = new CaixaRfMateriaPrima();
        escolhida.setCaixa("RMP");
        // The search is opened with a box named "RMP" and writes the chosen box's id and name back
        // into that same object, which the asserts below read.
        Telas.abrir(new FrmProcurarCaixaRf(null, true, escolhida));
        // A fresh RMPC box must not be offered by the search opened for "RMP".
        escolher(Telas.janela(FrmProcurarCaixaRf.class), cx.getId(), caixa("RMPC").getId());
        assertEquals(cx.getId(), escolhida.getId());
        assertEquals(nome, escolhida.getCaixa());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void azulejosDoRetemAbremSuasTelas() throws Exception {
        PnlRetem pnl = new PnlRetem();
        for (Object[] azulejo : new Object[][]{{"pnlCaixaRf", FrmRegistroRfCaixa.class},
            {"pnlRegistroRf", FrmRegistroRfMateriaPrima.class}, {"pnlRegistroRfControlada", FrmRegistroRfMateriaPrimaControlada.class}}) {
            JPanel tile = Telas.campo(pnl, (String) azulejo[0]);
            assertTrue(tile.isVisible());
            // A single click on the tile must open its frame, which is found by class and then
            // disposed.
            Telas.naEdt(() -> tile.dispatchEvent(new MouseEvent(tile, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
            Telas.janela((Class<? extends JFrame>) azulejo[1]).dispose();
        }
    }

    @Test
    public void loteJaRegistradoERecusado() throws Exception {
        RegistroRfMateriaPrima reg = registro();
        RegistroRfMateriaPrima outro = registro();
        // A new dialog using an existing lot number is refused with "Lote já existe!".
        FrmRegistroRfCadastroMateriaPrima dlg = preenchido(reg.getLote());
        recusado(dlg, "Lote já existe!");
        dlg.dispose();
        // Editing another record and typing that same lot is refused too. The asserts below
        // confirm one record per lot and that outro kept its own lot.
        dlg = new FrmRegistroRfCadastroMateriaPrima(null, true, outro);
        mostrar(dlg);
        JTextField txtLote = campo(dlg, "txtLote");
        Telas.naEdt(() -> txtLote.setText(reg.getLote()));
        recusado(dlg, "Lote já existe!");
        assertEquals(1, DAO.findByAtributo(RegistroRfMateriaPrima.class, "lote", reg.getLote()).size());
        assertEquals(outro.getLote(), DAO.findById(RegistroRfMateriaPrima.class, outro.getId()).getLote());
    }

    @Test
    public void campoVazioERecusadoComSuaMensagem() throws Exception {
        String lote = lote();
        FrmRegistroRfCadastroMateriaPrima dlg = preenchido(lote);
        // For each field, the dialog is refilled and only that field is blanked, so each refusal
        // shows just that field's message. Quantity 0, the combo's first item and a null date
        // count as blank.
        for (String[] caso : new String[][]{{"txtCodMaterial", "Selecionar Produto"}, {"txtLote", "Lote inválido"},
            {"txtQuantidade", "Quantidade Inválida!"}, {"cmbUnidade", "Unidade Inválida!"}, {"txtCaixa", "Caixa Inválida!"},
            {"txtDataVencimento", "Data de Vencimento Inválida!"}}) {
            preencher(dlg, lote);
            Object c = campo(dlg, caso[0]);
            Telas.naEdt(() -> {
                if (c instanceof JTextField) {
                    ((JTextField) c).setText("");
                } else if (c instanceof JSpinner) {
                    ((JSpinner) c).setValue(0d);
                } else if (c instanceof JComboBox) {
                    ((JComboBox<?>) c).setSelectedIndex(0);
                } else {
                    ((JDateChooser) c).setDate(null);
                }
            });
            recusado(dlg, caso[1]);
        }
        assertTrue(DAO.findByAtributo(RegistroRfMateriaPrima.class, "lote", lote).isEmpty());
    }

    @Test
    public void senhaRecusadaNaoGrava() throws Exception {
        String lote = lote();
        FrmRegistroRfCadastroMateriaPrima dlg = preenchido(lote);
        Telas.responder(Telas.senha("errada", "teste"));
        Telas.naEdt(() -> Telas.botao(dlg, "Salvar").doClick());
        // The wrong-password refusal is the second recorded message; the dialog stays open and
        // nothing is saved.
        assertEquals("Senha incorreta!", Telas.mensagens().get(1));
        assertTrue(dlg.isShowing());
        assertTrue(DAO.findByAtributo(RegistroRfMateriaPrima.class, "lote", lote).isEmpty());

        FrmRegistroRfCaixaDados cxDlg = new FrmRegistroRfCaixaDados(null, true, null);
        mostrar(cxDlg);
        String nome = "RMP" + unico();
        JTextField txtCaixa = Telas.campo(cxDlg, "txtCaixa");
        Telas.naEdt(() -> txtCaixa.setText(nome));
        // No replies are set, so the box dialog's save goes no further and no box is stored.
        Telas.responder();
        Telas.naEdt(() -> Telas.botao(cxDlg, "Salvar").doClick());
        assertTrue(DAO.findByAtributo(CaixaRfMateriaPrima.class, "caixa", nome).isEmpty());

        RegistroRfMateriaPrima reg = registro();
        FrmRegistroRfMateriaPrima lista = new FrmRegistroRfMateriaPrima();
        assertTrue(linha(lista, reg.getLote()) >= 0);
        // Delete gets a yes but no password, so the record must still exist.
        Telas.responder(Telas.sim());
        Telas.naEdt(() -> Telas.botao(lista, "Excluir").doClick());
        assertNotNull(DAO.findById(RegistroRfMateriaPrima.class, reg.getId()));
    }

    /** Registra pelo diálogo aberto na lista, troca a caixa pela edição (aberta com Enter) e exclui; a outra lista não o mostra. */
    private static void registrarEditarExcluir(JFrame lista, JFrame outra, String tipo, boolean controlada) throws Exception {
        Material mat = material(controlada);
        // In the controlled run, a plain material is made that the material search must not offer.
        // In the plain run nothing is excluded, so null is passed.
        Long fora = controlada ? material(false).getId() : null;
        CaixaRfMateriaPrima cx = caixa(tipo);
        CaixaRfMateriaPrima cx2 = caixa(tipo);
        // A box of the other kind, which the box search must not offer.
        Long outraCx = caixa(controlada ? "RMP" : "RMPC").getId();
        String lote = lote();
        FrmRegistroRfCadastroMateriaPrima dlg = Telas.abrirPor(lista, "Novo", FrmRegistroRfCadastroMateriaPrima.class);
        escolher(Telas.abrirPor(dlg, "Material", FrmProcurarMaterial.class), mat.getId(), fora);
        escolher(Telas.abrirPor(dlg, "Caixa", FrmProcurarCaixaRf.class), cx.getId(), outraCx);
        preencher(dlg, lote);
        // A failing save is tried first to check that nothing is written and the dialog stays
        // open; then the real save follows.
        falhaNoBanco(dlg);
        assertTrue(DAO.findByAtributo(RegistroRfMateriaPrima.class, "lote", lote).isEmpty());
        salvar(dlg);
        RegistroRfMateriaPrima reg = DAO.findByAtributo(RegistroRfMateriaPrima.class, "lote", lote).get(0);
        assertEquals(mat.getId(), reg.getMaterial().getId());
        assertEquals(cx.getId(), reg.getCaixa().getId());
        assertEquals(2.5f, reg.getQuantidade(), 0);
        assertEquals(unidade.getId(), reg.getUnidade().getId());
        assertNotNull(reg.getCreated());
        assertEquals(-1, linha(outra, lote));
        // A second record in the same box gives the list a row next to the new one for the Enter
        // check below.
        RegistroRfMateriaPrima vizinho = registro();
        vizinho.setCaixa(cx);
        DAO.salvar(vizinho);
        assertTrue(linha(lista, lote) >= 0);

        // Enter abre a linha selecionada, não a de baixo
        JTable tabela = Telas.achar(lista.getContentPane(), JTable.class, t -> true);
        // Showing the list and pressing Enter are queued together because Enter opens a modal edit
        // dialog.
        SwingUtilities.invokeLater(() -> {
            lista.setVisible(true);
            Telas.enter(tabela);
        });
        dlg = Telas.janela(FrmRegistroRfCadastroMateriaPrima.class);
        escolher(Telas.abrirPor(dlg, "Caixa", FrmProcurarCaixaRf.class), cx2.getId(), outraCx);
        falhaNoBanco(dlg);
        salvar(dlg);
        reg = DAO.findById(RegistroRfMateriaPrima.class, reg.getId());
        assertEquals(cx2.getId(), reg.getCaixa().getId());
        // One successful edit takes the version from 0 to 1.
        assertEquals(1, (int) reg.getVersion());

        assertTrue(linha(lista, lote) >= 0);
        Telas.responder(Telas.sim(), Telas.senha("admin", "teste"));
        Telas.naEdt(() -> Telas.botao(lista, "Excluir").doClick());
        assertNull(DAO.findById(RegistroRfMateriaPrima.class, reg.getId()));
        assertEquals(-1, linha(lista, lote));
    }

    private static long unico() {
        // The clock value is below 1,000,000,000, so it fits in an int when used as a material
        // code.
        return System.nanoTime() % 1000000000L;
    }

    private static String lote() {
        return String.valueOf(unico());
    }

    private static Material material(boolean controleEspecial) {
        Material mat = new Material();
        // The code comes from unico() and the name is built from it, so each material is distinct.
        mat.setCodMaterial((int) unico());
        mat.setMaterial("RETEM " + mat.getCodMaterial());
        mat.setControleEspecial(controleEspecial);
        DAO.salvar(mat);
        return mat;
    }

    private static CaixaRfMateriaPrima caixa(String tipo) {
        CaixaRfMateriaPrima cx = new CaixaRfMateriaPrima();
        cx.setCaixa(tipo + unico());
        DAO.salvar(cx);
        return cx;
    }

    /**
     * Seeds a complete registration directly through the DAO, with quantity 1, today's expiry date
     * and version 0.
     */
    private static RegistroRfMateriaPrima registro() {
        RegistroRfMateriaPrima reg = new RegistroRfMateriaPrima();
        reg.setLote(lote());
        reg.setMaterial(material(false));
        reg.setCaixa(caixa("RMP"));
        reg.setUnidade(unidade);
        reg.setQuantidade(1f);
        reg.setDataVencimento(new Date());
        reg.setVersion(0);
        DAO.salvar(reg);
        return reg;
    }

    /** Campo privado do diálogo de registro (também no controlado, que o herda). */
    @SuppressWarnings("unchecked")
    private static <T> T campo(Object dlg, String nome) throws Exception {
        // The field is looked up on FrmRegistroRfCadastroMateriaPrima itself. getDeclaredField on
        // the controlled subclass would not find inherited fields.
        Field f = FrmRegistroRfCadastroMateriaPrima.class.getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(dlg);
    }

    private static void mostrar(Window w) {
        Telas.abrir(w);
        // The window is fetched by its class after abrir, so the caller goes on with it on screen.
        Telas.janela(w.getClass());
    }

    /** Lote, quantidade 2,5, unidade e vencimento. */
    private static void preencher(FrmRegistroRfCadastroMateriaPrima dlg, String lote) throws Exception {
        JTextField txtLote = campo(dlg, "txtLote");
        JSpinner txtQuantidade = campo(dlg, "txtQuantidade");
        JComboBox<?> cmbUnidade = campo(dlg, "cmbUnidade");
        JDateChooser txtDataVencimento = campo(dlg, "txtDataVencimento");
        JTextField txtCodMaterial = campo(dlg, "txtCodMaterial");
        JTextField txtCaixa = campo(dlg, "txtCaixa");
        Telas.naEdt(() -> {
            txtLote.setText(lote);
            txtQuantidade.setValue(2.5d);
            cmbUnidade.setSelectedItem(unidade.getUnidade());
            txtDataVencimento.setDate(new Date());
            // Code and box are filled only when empty, so a material or box picked through the
            // search is kept.
            if (txtCodMaterial.getText().isEmpty()) {
                txtCodMaterial.setText("1");
            }
            if (txtCaixa.getText().isEmpty()) {
                txtCaixa.setText("RMP1");
            }
        });
    }

    /** Diálogo de registro novo, aberto e preenchido como se material e caixa fossem escolhidos. */
    private static FrmRegistroRfCadastroMateriaPrima preenchido(String lote) throws Exception {
        FrmRegistroRfCadastroMateriaPrima dlg = new FrmRegistroRfCadastroMateriaPrima(null, true);
        mostrar(dlg);
        preencher(dlg, lote);
        return dlg;
    }

    /** Salvar mostra só a mensagem dada (sem pedir a senha) e o diálogo fica aberto. */
    private static void recusado(Window dlg, String mensagem) throws Exception {
        // No replies are set. A refusal before the password prompt leaves exactly one message, the
        // one given.
        Telas.responder();
        Telas.naEdt(() -> Telas.botao(dlg, "Salvar").doClick());
        assertEquals(Collections.singletonList(mensagem), Telas.mensagens());
        assertTrue(dlg.isShowing());
    }

    /** Uma observação maior que a coluna faz a gravação falhar: o erro aparece e o diálogo fica aberto. */
    private static void falhaNoBanco(FrmRegistroRfCadastroMateriaPrima dlg) throws Exception {
        JTextArea txtObs = campo(dlg, "txtObs");
        // 300 characters exceed the column, so the save fails. The text is cleared afterwards so
        // the next save can go through.
        Telas.naEdt(() -> txtObs.setText(String.join("", Collections.nCopies(300, "X"))));
        Telas.responder(Telas.senha("admin", "teste"));
        Telas.naEdt(() -> Telas.botao(dlg, "Salvar").doClick());
        // The error must be the second recorded message, after the one from the password prompt.
        assertTrue(Telas.mensagens().toString(), Telas.mensagens().get(1).startsWith("Erro ao salvar dados: "));
        assertTrue(dlg.isShowing());
        Telas.naEdt(() -> txtObs.setText(""));
    }

    private static void salvar(Window dlg) throws Exception {
        Telas.responder(Telas.senha("admin", "teste"));
        Telas.naEdt(() -> Telas.botao(dlg, "Salvar").doClick());
        // A successful save closes the dialog.
        assertFalse(dlg.isShowing());
    }

    /** Na procura, escolhe a linha do id; o id ausente não pode estar na lista. */
    private static void escolher(Window procura, Long id, Long ausente) throws Exception {
        JTable tabela = Telas.achar(procura, JTable.class, t -> true);
        List<Object> ids = new ArrayList<>();
        // The column-0 ids are read on the event thread. For a null id to exclude, contains(null)
        // is false when every row has an id.
        Telas.naEdt(() -> {
            for (int i = 0; i < tabela.getRowCount(); i++) {
                ids.add(tabela.getValueAt(i, 0));
            }
        });
        assertFalse(ids.contains(ausente));
        int linha = ids.indexOf(id);
        assertTrue(linha >= 0);
        Telas.naEdt(() -> {
            // The row is selected before Selecionar, which takes the selected row and must close
            // the search.
            tabela.setRowSelectionInterval(linha, linha);
            Telas.botao(procura, "Selecionar").doClick();
        });
        assertFalse(procura.isShowing());
    }

    /** Recarrega a lista e seleciona a linha com o valor na coluna 1 (-1 quando não está). */
    private static int linha(JFrame lista, String valor) throws Exception {
        JTable tabela = Telas.achar(lista.getContentPane(), JTable.class, t -> true);
        int[] linha = {-1};
        Telas.naEdt(() -> {
            // Atualizar reloads the table before the scan, so the index refers to the fresh rows.
            // The first match is selected, so a later Excluir or Enter acts on that row.
            Telas.botao(lista, "Atualizar").doClick();
            for (int i = 0; i < tabela.getRowCount() && linha[0] < 0; i++) {
                if (valor.equals(tabela.getValueAt(i, 1))) {
                    linha[0] = i;
                    tabela.changeSelection(i, 0, false, false);
                }
            }
        });
        return linha[0];
    }
}

package br.com.pritatec.view.cadastro;

import br.com.pritatec.Telas;
import br.com.pritatec.util.FrmLista;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Ajuda dos testes das telas de lista (FrmLista): abre a tela, acha e seleciona linhas e conduz os
 * diálogos de dados que ela abre.
 */
final class Listas {

    private Listas() {
    }

    static <F extends FrmLista> F abrir(Supplier<F> tela) throws Exception {
        AtomicReference<F> frm = new AtomicReference<>();
        Telas.naEdt(() -> {
            frm.set(tela.get());
            frm.get().setVisible(true);
        });
        return frm.get();
    }

    static JTable tabela(Window frm) {
        return Telas.achar(frm, JTable.class, t -> true);
    }

    /** Linha da tabela com o valor na coluna; -1 quando não há. */
    static int linha(JTable tabela, int coluna, Object valor) {
        for (int i = 0; i < tabela.getRowCount(); i++) {
            if (valor.equals(tabela.getValueAt(i, coluna))) {
                return i;
            }
        }
        return -1;
    }

    static void selecionar(Window frm, Long id) throws Exception {
        JTable tabela = tabela(frm);
        int linha = linha(tabela, 0, id);
        Telas.naEdt(() -> tabela.setRowSelectionInterval(linha, linha));
    }

    /** Clica o botão da lista e espera o diálogo modal que ele abre. */
    static <D extends Window> D dialogo(FrmLista frm, String botao, Class<D> tipo) {
        SwingUtilities.invokeLater(() -> Telas.botao(frm, botao).doClick());
        return Telas.janela(tipo);
    }

    /** Confirma o diálogo de dados com a senha do administrador; a lista já está recarregada na volta. */
    static void ok(Window dados) throws Exception {
        Telas.responder(Telas.senha("admin", "teste"));
        Telas.naEdt(() -> Telas.botao(dados, "Ok").doClick());
        Telas.naEdt(() -> { });
    }

    static void excluir(FrmLista frm, Long id) throws Exception {
        selecionar(frm, id);
        Telas.responder(Telas.sim(), Telas.senha("admin", "teste"));
        Telas.naEdt(() -> Telas.botao(frm, "Excluir").doClick());
    }
}

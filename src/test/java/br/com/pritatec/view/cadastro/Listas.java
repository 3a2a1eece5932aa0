package br.com.pritatec.view.cadastro;

import br.com.pritatec.Telas;
import br.com.pritatec.util.FrmLista;
import java.awt.Window;
import javax.swing.JTable;

/**
 * Ajuda dos testes das telas de lista (FrmLista): acha e seleciona linhas e conduz os
 * diálogos de dados que ela abre.
 */
final class Listas {

    private Listas() {
    }

    static JTable tabela(Window frm) {
        return Telas.achar(frm, JTable.class, t -> true);
    }

    /** Seleciona a linha do id como o clique nela. */
    static void selecionar(Window frm, Long id) throws Exception {
        JTable tabela = tabela(frm);
        int linha = Telas.linha(tabela, 0, id);
        Telas.naEdt(() -> tabela.changeSelection(linha, 0, false, false));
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

package br.com.pritatec.view.cadastro;

import br.com.pritatec.util.FrmLista;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Linhas filhas editadas num diálogo de cadastro: a tabela mostra os itens; os novos e os
 * removidos só vão ao banco quando o diálogo grava. Traz também os botões, combos e painéis de
 * campos desses diálogos.
 */
class TabelaItens<T> {

    final List<T> itens = new ArrayList<>();
    final List<T> removidos = new ArrayList<>();
    final JTable tabela;
    private final Function<T, Object[]> linha;

    TabelaItens(Function<T, Object[]> linha, String... colunas) {
        this.linha = linha;
        tabela = new JTable(new DefaultTableModel(colunas, 0) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tabela.getTableHeader().setReorderingAllowed(false);
    }

    JScrollPane painel(String titulo) {
        JScrollPane scroll = new JScrollPane(tabela);
        scroll.setBorder(BorderFactory.createTitledBorder(titulo));
        return scroll;
    }

    void carregar(List<T> lista) {
        itens.clear();
        removidos.clear();
        itens.addAll(lista);
        mostrar();
    }

    void adicionar(T item) {
        itens.add(item);
        mostrar();
    }

    /** Tira da tabela o item selecionado; ele é excluído no próximo gravar. */
    void remover() {
        if (tabela.getSelectedRow() != -1) {
            removidos.add(itens.remove(tabela.convertRowIndexToModel(tabela.getSelectedRow())));
            mostrar();
        }
    }

    /** Exclui os removidos que já estavam gravados e grava os novos (sem id). */
    void gravar(Function<T, Long> id, Consumer<Long> excluir, Consumer<T> novo) {
        for (T item : removidos) {
            if (id.apply(item) != null) {
                excluir.accept(id.apply(item));
            }
        }
        for (T item : itens) {
            if (id.apply(item) == null) {
                novo.accept(item);
            }
        }
        removidos.clear();
    }

    private void mostrar() {
        DefaultTableModel model = (DefaultTableModel) tabela.getModel();
        model.setNumRows(0);
        for (T item : itens) {
            model.addRow(linha.apply(item));
        }
    }

    static JButton botao(String texto, String icone, Runnable acao) {
        JButton botao = FrmLista.botao(texto, icone);
        botao.addActionListener(evt -> acao.run());
        return botao;
    }

    /** Combo dos registros, mostrados pelo nome, com uma primeira opção vazia (null). */
    @SuppressWarnings("unchecked")
    static <E> JComboBox<E> combo(List<E> registros, Function<E, String> nome) {
        JComboBox<E> cmb = new JComboBox<>();
        cmb.addItem(null);
        registros.forEach(cmb::addItem);
        cmb.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, value == null ? " " : nome.apply((E) value), index, isSelected, cellHasFocus);
            }
        });
        return cmb;
    }

    /** Seleciona o primeiro registro do combo cujo valor é igual ao dado (a opção vazia se nenhum). */
    static <E> void selecionar(JComboBox<E> cmb, Function<E, Object> valor, Object igual) {
        cmb.setSelectedIndex(0);
        for (int i = 1; i < cmb.getItemCount(); i++) {
            if (igual != null && Objects.equals(valor.apply(cmb.getItemAt(i)), igual)) {
                cmb.setSelectedIndex(i);
                return;
            }
        }
    }

    /** Painel de rótulos e campos, aos pares. */
    static JPanel campos(Object... rotulosECampos) {
        JPanel pnl = new JPanel(new GridLayout(0, 2, 6, 4));
        pnl.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        for (Object c : rotulosECampos) {
            pnl.add(c instanceof String ? new JLabel((String) c) : (Component) c);
        }
        return pnl;
    }
}

package br.com.pritatec.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.RowSorter.SortKey;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Filtro e ordenação das tabelas das telas.
 */
public class TableSorter {

    /**
     * Mostra só as linhas que contêm o texto do campo, em qualquer coluna, sem distinguir
     * maiúsculas.
     */
    public static void TableSorter(JTable tabela, JTextField campo) {
        TableTextSorter(tabela, campo.getText(), null);
    }

    /**
     * Ordena as colunas dadas, que podem ter datas (Date, ou "X" quando vazias, que vai depois
     * delas): asc em ordem crescente, desc (pode ser null) em ordem decrescente. Colunas que a
     * tabela não tem são ignoradas.
     */
    public static void RowSorter(JTable tabela, int[] asc, int[] desc) {
        TableRowSorter<TableModel> sorter = new TableRowSorter<>(tabela.getModel());
        List<SortKey> chaves = new ArrayList<>();
        Comparator<Object> datas = (a, b) -> a instanceof Date && b instanceof Date ? ((Date) a).compareTo((Date) b)
                : a instanceof Date ? -1 : b instanceof Date ? 1 : String.valueOf(a).compareTo(String.valueOf(b));
        int[][] ordens = {asc, desc == null ? new int[0] : desc};
        for (int i = 0; i < 2; i++) {
            for (int coluna : ordens[i]) {
                if (coluna < tabela.getModel().getColumnCount()) {
                    sorter.setComparator(coluna, datas);
                    chaves.add(new SortKey(coluna, i == 0 ? SortOrder.ASCENDING : SortOrder.DESCENDING));
                }
            }
        }
        sorter.setSortKeys(chaves);
        sorter.setSortsOnUpdates(true);
        tabela.setRowSorter(sorter);
    }

    /**
     * Mostra só as linhas cuja coluna (todas, se null) contém o texto.
     */
    @SuppressWarnings("unchecked")
    public static void TableTextSorter(JTable tabela, String texto, Integer coluna) {
        TableRowSorter<TableModel> sorter;
        if (tabela.getRowSorter() instanceof TableRowSorter) {
            sorter = (TableRowSorter<TableModel>) tabela.getRowSorter();
        } else {
            sorter = new TableRowSorter<>(tabela.getModel());
            tabela.setRowSorter(sorter);
        }
        if (texto == null || texto.isEmpty()) {
            sorter.setRowFilter(null);
        } else {
            String regex = "(?i)" + Pattern.quote(texto);
            sorter.setRowFilter(coluna == null ? RowFilter.regexFilter(regex) : RowFilter.regexFilter(regex, coluna));
        }
    }
}

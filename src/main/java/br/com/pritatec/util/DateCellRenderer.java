package br.com.pritatec.util;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Mostra as datas das tabelas como "dd/MM/yyyy HH:mm" e pinta de vermelho a célula "Vermelho"
 * (mesmo selecionada); as outras ficam com as cores da tabela.
 */
public class DateCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setBackground(null);
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if ("Vermelho".equals(value)) {
            setBackground(Color.RED);
        }
        if (value instanceof Date) {
            setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format((Date) value));
        }
        return this;
    }
}

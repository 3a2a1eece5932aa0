/*
 * Cell renderer that draws a light grey bottom and right edge on every cell and colours status
 * cells by their exact text.
 */
package br.com.pritatec.util;

import java.awt.Color;
import java.awt.Component;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Tabela de status das análises: linhas de grade em cada célula e a cor do status.
 */
public class GridlineCellRendererStatus extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.LIGHT_GRAY));
        // These are exact, case-sensitive matches, and a status colour wins even over the
        // selection highlight.
        if ("EM ESPERA".equals(value)) {
            setBackground(Color.GRAY);
        } else if ("EM ANALISE".equals(value)) {
            setBackground(Color.CYAN);
        } else if ("FINALIZADO".equals(value)) {
            setBackground(Color.GREEN.darker());
        } else {
            // The renderer is one reused component, so other cells must reset the background or
            // they would keep the last status colour.
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        }
        return this;
    }
}

/*
 * Colors table cells by their value and formats dates: a cell equal to one of eight fixed status
 * strings gets a matching background, any other cell gets the table's normal or selection
 * background, and Date values are shown as day/month/year hours:minutes.
 */
package br.com.pritatec.view.mp;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class DateCellRendererStatus extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        final Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Comparing with the literal first means a null value falls through to the default
        // background instead of throwing.
        if ("Vermelho".equals(value)) {
            component.setBackground(Color.RED );      
        }else{
        if ("Verde".equals(value)) {
            component.setBackground(Color.GREEN.darker() );
        }else{
        if ("Azul".equals(value)) {
            component.setBackground(Color.BLUE );      
        }else{
        if ("Amarelo".equals(value)) {
            component.setBackground(Color.YELLOW.darker() );        
        }else{        
        if ("Magenta".equals(value)) {
            component.setBackground(Color.MAGENTA );        
        }else{
        // EM CQ shares the magenta background with the Magenta value.
        if ("EM CQ".equals(value)) {
            component.setBackground(Color.MAGENTA );        
        }else{
        if ("EM ANALISE".equals(value)) {
            component.setBackground(Color.CYAN );        
        }else{
        if ("EM ESPERA".equals(value)) {
            component.setBackground(Color.GRAY );        
        }else{            
                // The reset is needed because DefaultTableCellRenderer reuses one component for
                // every cell, so without it a colored status would carry over into later cells.
                component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
           
        }}}}}}}}
        // Runs after super has set the text, so it replaces the default toString text with
        // two-digit day and month, four-digit year and 24-hour time.
        if (value instanceof Date) {
            setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format((Date) value));
        }
        return component;
    }
}

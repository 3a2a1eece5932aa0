/*
 * Swing document that rewrites each insertion according to tipo (1 upper-cases it, 3 keeps digits
 * only, any other value leaves it unchanged) and cuts it to the room left under tamanho.
 */
package br.com.pritatec.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento de campo de texto com tamanho máximo. Tipos: 0 texto livre, 1 texto em maiúsculas,
 * 3 só dígitos.
 */
public class FieldFormatLimit extends PlainDocument {

    private final int tamanho;
    private final int tipo;

    public FieldFormatLimit(int tamanho, int tipo) {
        this.tamanho = tamanho;
        this.tipo = tipo;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        if (tipo == 1) {
            str = str.toUpperCase();
        } else if (tipo == 3) {
            str = str.replaceAll("\\D", "");
        }
        // Room is counted after the rewrite. With tamanho 5, three characters present and "12-34"
        // pasted into a tipo 3 field, livre is 2 and "12" is inserted; when the field is full, the
        // input is dropped.
        int livre = tamanho - getLength();
        if (livre > 0) {
            super.insertString(offs, str.length() > livre ? str.substring(0, livre) : str, a);
        }
    }
}

package br.com.pritatec.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Datas como texto nas telas.
 */
public class DataHora {

    private static final String CURTA = "dd/MM/yyyy HH:mm";

    /**
     * "dd/MM/yyyy HH:mm:ss"; vazio para null.
     */
    public static String getStringDateTime(Date data) {
        return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(data);
    }

    /**
     * "dd/MM/yyyy HH:mm", o formato das máscaras de previsão; vazio para null.
     */
    public static String getStringDateTimeShort(Date data) {
        return data == null ? "" : new SimpleDateFormat(CURTA).format(data);
    }

    /**
     * Lê de volta o texto de getStringDateTimeShort ("dd/MM/yyyy HH:mm").
     */
    public static Date getDateTimeShort(String texto) throws ParseException {
        return new SimpleDateFormat(CURTA).parse(texto);
    }

    /**
     * Hoje como o texto de uma data SQL ("yyyy-MM-dd"), para filtrar colunas de datas do banco.
     */
    public static String DateSql() {
        return new java.sql.Date(System.currentTimeMillis()).toString();
    }
}

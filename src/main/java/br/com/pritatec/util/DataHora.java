package br.com.pritatec.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Datas como texto nas telas.
 */
public class DataHora {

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
        return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy HH:mm").format(data);
    }

    /**
     * Hoje como o texto de uma data SQL ("yyyy-MM-dd"), para filtrar colunas de datas do banco.
     */
    public static String DateSql() {
        return new java.sql.Date(System.currentTimeMillis()).toString();
    }
}

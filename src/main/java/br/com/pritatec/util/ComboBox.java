package br.com.pritatec.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Ligação entre o texto escolhido num combo e o id do registro.
 */
public class ComboBox {

    /**
     * Id do valor no mapa; 0 quando o valor não está nele.
     */
    public static Long getKeyForValue(String valor, TreeMap<Long, String> mapa) {
        for (Map.Entry<Long, String> item : mapa.entrySet()) {
            if (item.getValue().equals(valor)) {
                return item.getKey();
            }
        }
        return 0L;
    }
}

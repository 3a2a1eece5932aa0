package br.com.pritatec.util;

import java.awt.Color;
import javax.swing.JPanel;

/**
 * Destaque dos blocos (tiles) das abas quando o mouse passa sobre eles.
 */
public class MouseEventButton {

    private static final Color DESTAQUE = new Color(204, 229, 255);
    private static final Color NORMAL = Color.WHITE;

    public static void setMouseEntered(JPanel bloco) {
        bloco.setBackground(DESTAQUE);
    }

    public static void setMouseExited(JPanel bloco) {
        bloco.setBackground(NORMAL);
    }
}

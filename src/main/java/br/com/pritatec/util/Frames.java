/*
 * Helpers for the Swing windows. setUpFrame gives a Frame or Dialog its title, resize rule,
 * dispose-on-close, classpath icon and a position centred on the screen. carregarJFrame keeps one
 * instance per JFrame class in a static map and reuses it while it is still displayable, building
 * a new one otherwise.
 */
package br.com.pritatec.util;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * Configuração e abertura das janelas do sistema.
 */
public class Frames {

    /**
     * Keyed by class, it holds the last instance created, and a disposed frame stays here until
     * carregarJFrame replaces it.
     */
    private static final Map<Class<? extends JFrame>, JFrame> ABERTOS = new HashMap<>();

    /**
     * Título, ícone e posição central. Fechar a janela só a descarta (não encerra o sistema).
     * Com tamanhoFixo a janela não é redimensionável.
     */
    public static void setUpFrame(Window janela, String titulo, boolean tamanhoFixo) {
        // Frame and Dialog are handled separately because Window has no setTitle or setResizable.
        if (janela instanceof Frame) {
            ((Frame) janela).setTitle(titulo);
            ((Frame) janela).setResizable(!tamanhoFixo);
        } else if (janela instanceof Dialog) {
            ((Dialog) janela).setTitle(titulo);
            ((Dialog) janela).setResizable(!tamanhoFixo);
        }
        if (janela instanceof JFrame) {
            ((JFrame) janela).setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        } else if (janela instanceof JDialog) {
            ((JDialog) janela).setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        }
        janela.setIconImage(new Frames().getIcon());
        // Centring uses the window's current size, so pack() or setSize must come first, and
        // FrmDados.montar calls pack() before this.
        janela.setLocationRelativeTo(null);
    }

    /**
     * Abre a tela; se já estiver aberta, traz para a frente.
     */
    public static void carregarJFrame(Class<? extends JFrame> classe) {
        JFrame frame = ABERTOS.get(classe);
        // isDisplayable turns false after dispose(), so a closed window is built again rather than
        // brought back.
        if (frame != null && frame.isDisplayable()) {
            frame.setState(Frame.NORMAL);
            frame.toFront();
            return;
        }
        try {
            // This needs a no-argument constructor, and any reflective or runtime failure is shown
            // in a message dialog instead of being thrown.
            frame = classe.getDeclaredConstructor().newInstance();
            ABERTOS.put(classe, frame);
            frame.setVisible(true);
        } catch (ReflectiveOperationException | RuntimeException e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
    }

    public static void fecharFrame(Window janela) {
        janela.dispose();
    }

    public Image getIcon() {
        return new ImageIcon(getClass().getResource("/Imagem/icon_pilula.png")).getImage();
    }
}

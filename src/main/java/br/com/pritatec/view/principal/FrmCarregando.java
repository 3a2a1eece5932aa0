/*
 * Builds a small "Aguarde" dialog with a "Carregando..." label above an indeterminate progress
 * bar, then hands it to Frames.setUpFrame; the dialog has no close logic of its own.
 */
package br.com.pritatec.view.principal;

import br.com.pritatec.util.Frames;
import java.awt.BorderLayout;
import java.awt.Frame;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Aviso "Carregando..." mostrado enquanto uma tela abre; quem o abriu o fecha (dispose).
 */
public class FrmCarregando extends JDialog {

    public FrmCarregando(Frame parent, boolean modal) {
        super(parent, modal);
        JProgressBar barra = new JProgressBar();
        // Indeterminate because no progress value is ever set; the bar just animates until the
        // dialog goes away.
        barra.setIndeterminate(true);
        JPanel pnl = new JPanel(new BorderLayout(0, 8));
        pnl.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        pnl.add(new JLabel("Carregando...", SwingConstants.CENTER), BorderLayout.NORTH);
        pnl.add(barra, BorderLayout.CENTER);
        getContentPane().add(pnl);
        // Fixed size rather than pack, so the label and bar get room beyond their preferred sizes.
        setSize(260, 100);
        Frames.setUpFrame(this, "Aguarde", true);
    }
}

/*
 * Main window and program entry point. main picks the Nimbus look and feel when it is installed,
 * then on the event thread shows the modal FrmLogin and exits unless the login succeeded. Only
 * after that does it build this frame: a tabbed pane with four panels, plus a menu bar where each
 * menu opens a JFrame class through Frames.carregarJFrame. Each menu's visibility is decided once,
 * at construction, from the rights of the user logged in at that moment, so login must come first.
 */
package br.com.pritatec.view.principal;

import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.Frames;
import br.com.pritatec.view.cadastro.PnlCadastro;
import br.com.pritatec.view.config.FrmSetor;
import br.com.pritatec.view.documental.FrmLiberarLoteMateriaPrima;
import br.com.pritatec.view.mp.PnlMateriaPrima;
import br.com.pritatec.view.pa.FrmLoteProdutoAcabado;
import br.com.pritatec.view.retem.PnlRetem;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

/**
 * Janela principal: o Dashboard e as abas de cada área do laboratório.
 */
public class FrmPrincipal extends JFrame {

    private JTabbedPane tabPrincipal;
    private JMenuBar barraMenu;

    public FrmPrincipal() {
        initComponents();
        Frames.setUpFrame(this, "Controle de Qualidade", false);
        // Fechar a janela principal encerra o sistema.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    }

    private void initComponents() {
        tabPrincipal = new JTabbedPane();
        // Each panel sits in a scroll pane so content larger than the window can be scrolled.
        tabPrincipal.addTab("Dashboard", new JScrollPane(new PnlDashboard()));
        tabPrincipal.addTab("Cadastros", new JScrollPane(new PnlCadastro()));
        tabPrincipal.addTab("Matéria-Prima", new JScrollPane(new PnlMateriaPrima()));
        tabPrincipal.addTab("Retém", new JScrollPane(new PnlRetem()));
        getContentPane().add(tabPrincipal);
        barraMenu = new JMenuBar();
        entrada("Documental", "Liberar Lotes de Matéria-Prima", FrmLiberarLoteMateriaPrima.class);
        entrada("Produto Acabado", "Lotes de Produto Acabado", FrmLoteProdutoAcabado.class);
        entrada("Configurações", "Setores", FrmSetor.class);
        setJMenuBar(barraMenu);
        // Set before pack so pack sizes the window to 1100x800 instead of the components' own
        // preferred size.
        setPreferredSize(new Dimension(1100, 800));
        pack();
    }

    /**
     * Menu que abre a tela, visível só para quem tem acesso a ela (como os blocos das abas).
     */
    private void entrada(String menu, String item, Class<? extends JFrame> tela) {
        // One menu per call, holding a single item.
        JMenu jMenu = new JMenu(menu);
        JMenuItem jItem = new JMenuItem(item);
        jItem.addActionListener(evt -> Frames.carregarJFrame(tela));
        jMenu.add(jItem);
        // The access key is the screen's simple class name; for FrmSetor.class the rights looked
        // up are those stored for "FrmSetor". A user without access never sees the menu.
        jMenu.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(tela.getSimpleName())));
        barraMenu.add(jMenu);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                // If Nimbus is not installed, the loop ends without a change and the default look
                // and feel stays.
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A failure here is only logged; startup goes on with the current look and feel.
            Logger.getLogger(FrmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                FrmLogin login = new FrmLogin(null, true);
                // The dialog is modal, so this call returns only after it is disposed, by a
                // successful login or Cancelar.
                login.setVisible(true);
                if (!login.isLogado()) {
                    // Exits before any main window is built, so nothing is shown without a login.
                    System.exit(0);
                }
                new FrmPrincipal().setVisible(true);
            }
        });
    }
}

/*
 * Presents a menu dialog for one methodology with buttons that open the data, materials and
 * solution/reagent editors, passing each the methodology received at construction. The three
 * buttons are enabled or disabled together by AcessoSistema.editarDados, using an access value
 * computed once while the dialog is constructed. Each handler hides the menu, sets a wait cursor,
 * brings an already visible editor to the front or creates and shows a new one with no owner, then
 * restores the cursor and shows the menu again. A fourth button, "Registro de Analise", starts
 * disabled. The main method shows the menu alone with Nimbus and no methodology.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.model.Metodologia;
import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.Frames;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class FrmMetodologiaMenuEditar extends javax.swing.JDialog {

    /**
     * Field initializers run after super() and before the constructor body, so this value is
     * obtained before initComponents has built any component.
     */
    private String ACESSO = new AcessoSistema().getAcessoSistema(this);

    /**
     * Holds the last editor opened for each button so that one still visible is brought to the
     * front instead of a second copy being created.
     */
    private FrmMetodologiaDados frmDados;
    private FrmMetodologiaDadosMaterial frmMaterial;
    private FrmMetodologiaDadosSolucaoReagente frmSolucao;

    private Metodologia metodo;

    /**
     * The three buttons must exist before their enabled state is set, so initComponents must run
     * before the permission checks at the end.
     */
    public FrmMetodologiaMenuEditar(java.awt.Frame parent, boolean modal, Metodologia mtd) {
        super(parent, modal);
        initComponents();
        Frames.setUpFrame(this, "Menu Editar", Boolean.FALSE);

        // Kept so each button handler can hand the same methodology to the editor it opens.
        metodo = mtd;

        // All three buttons depend on one editarDados result, so they are either all enabled or
        // all disabled for a given access value.
        btnDados.setEnabled(AcessoSistema.editarDados(ACESSO));
        btnMaterial.setEnabled(AcessoSistema.editarDados(ACESSO));
        btnSolReagente.setEnabled(AcessoSistema.editarDados(ACESSO));
    }

    @SuppressWarnings("unchecked")
    
    private void initComponents() {

        jPanel2 = new JPanel();
        btnMaterial = new JButton();
        btnDados = new JButton();
        btnSolReagente = new JButton();
        btnProduto6 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        btnMaterial.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        btnMaterial.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_pilula.png"))); // NOI18N
        btnMaterial.setText("Materiais");
        btnMaterial.setHorizontalAlignment(SwingConstants.LEFT);
        btnMaterial.setIconTextGap(25);
        btnMaterial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnMaterialActionPerformed(evt);
            }
        });

        btnDados.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        btnDados.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_metodologia.png"))); // NOI18N
        btnDados.setText("Dados");
        btnDados.setHorizontalAlignment(SwingConstants.LEFT);
        btnDados.setIconTextGap(25);
        btnDados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDadosActionPerformed(evt);
            }
        });

        btnSolReagente.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        btnSolReagente.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_solucao_32.png"))); // NOI18N
        btnSolReagente.setText("Soluções Reagentes");
        btnSolReagente.setHorizontalAlignment(SwingConstants.LEFT);
        btnSolReagente.setIconTextGap(25);
        btnSolReagente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSolReagenteActionPerformed(evt);
            }
        });

        // Created disabled, and the constructor's permission checks do not touch it, so it stays
        // disabled whatever the access value.
        btnProduto6.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        btnProduto6.setText("Registro de Analise");
        btnProduto6.setEnabled(false);
        btnProduto6.setHorizontalAlignment(SwingConstants.LEFT);
        btnProduto6.setIconTextGap(25);
        btnProduto6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProduto6ActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnDados, GroupLayout.DEFAULT_SIZE, 261, Short.MAX_VALUE)
                    .addComponent(btnMaterial, GroupLayout.DEFAULT_SIZE, 261, Short.MAX_VALUE)
                    .addComponent(btnSolReagente, GroupLayout.DEFAULT_SIZE, 261, Short.MAX_VALUE)
                    .addComponent(btnProduto6, GroupLayout.DEFAULT_SIZE, 261, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The vertical order (Dados, Materiais, Registro de Analise, Soluções Reagentes) differs
        // from the order the buttons are created in, so this group alone decides what the user
        // sees.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnDados, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnMaterial, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnProduto6, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSolReagente, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * For example, with no materials editor open yet, the menu hides, a new editor is built with
     * modal true and shown. If that editor is modal, setVisible blocks until it closes, and only
     * then does the menu return.
     */
    private void btnMaterialActionPerformed(ActionEvent evt) {
        setVisible(false);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // Once an editor has closed it is not visible, so the next click takes the else branch
            // and builds a fresh editor.
            if (frmMaterial != null && frmMaterial.isVisible()) {
                if (frmMaterial.isVisible()) {
                    frmMaterial.toFront();
                }
            } else {
                frmMaterial = new FrmMetodologiaDadosMaterial(null, true, metodo);
                frmMaterial.setVisible(true);
            }

        } catch (Exception e) {
            // Any Exception from building or showing the editor is reported with its toString
            // appended to the message; because it is caught, the cursor reset and the menu's
            // reappearance below still run.
            JOptionPane.showMessageDialog(null, "Erro ao abrir" + e);
        }
        // Restores the normal cursor and shows the menu again on both the success and the
        // caught-exception paths.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setVisible(true);
    }

    /**
     * Follows the same hide, open or raise, then reshow sequence as the materials handler, using
     * the data editor.
     */
    private void btnDadosActionPerformed(ActionEvent evt) {
        setVisible(false);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            if (frmDados != null && frmDados.isVisible()) {
                if (frmDados.isVisible()) {
                    frmDados.toFront();
                }
            } else {
                frmDados = new FrmMetodologiaDados(null, true, metodo);
                frmDados.setVisible(true);
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao abrir" + e);
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setVisible(true);
    }

    /**
     * Follows the same sequence again for the solution/reagent editor.
     */
    private void btnSolReagenteActionPerformed(ActionEvent evt) {
        setVisible(false);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            if (frmSolucao != null && frmSolucao.isVisible()) {
                if (frmSolucao.isVisible()) {
                    frmSolucao.toFront();
                }
            } else {
                frmSolucao = new FrmMetodologiaDadosSolucaoReagente(null, true, metodo);
                frmSolucao.setVisible(true);
            }

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao abrir" + e);
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setVisible(true);
    }

    private void btnProduto6ActionPerformed(ActionEvent evt) {

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Picks Nimbus if it is installed; otherwise the platform default look and feel
            // remains.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four catch branches logs its exception at SEVERE and lets startup
            // continue with the current look and feel.
            Logger.getLogger(FrmMetodologiaMenuEditar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(FrmMetodologiaMenuEditar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FrmMetodologiaMenuEditar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmMetodologiaMenuEditar.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A methodology of null is passed, so any editor opened from this standalone
                // launch also receives null.
                FrmMetodologiaMenuEditar dialog = new FrmMetodologiaMenuEditar(new JFrame(), true, null);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        // Exits the JVM when this standalone menu's window is closed from the
                        // title bar.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify

    private JPanel jPanel2;
    /**
     * These buttons are created in initComponents and read by the constructor, so they must not be
     * used before initComponents has run.
     */
    private JButton btnMaterial;
    private JButton btnDados;
    private JButton btnProduto6;
    private JButton btnSolReagente;
    // End of variables declaration
}

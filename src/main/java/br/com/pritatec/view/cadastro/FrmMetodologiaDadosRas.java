/*
 * Builds a dialog that shows a methodology's code, name and version in read-only fields above a
 * two-column table of RA rows ("Id", "Documento") with add, remove and edit buttons. All of the
 * window is assembled in initComponents, which the constructor runs before applying
 * Frames.setUpFrame with the title. The add, remove and edit buttons start disabled, and the
 * Fechar button disposes the dialog. The main method lets the dialog run alone: it tries to switch
 * to the Nimbus look and feel, then shows a modal instance with no methodology on the event
 * dispatch thread.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.model.Metodologia;
import br.com.pritatec.util.Frames;

import java.awt.EventQueue;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

public class FrmMetodologiaDadosRas extends javax.swing.JDialog {

    private JButton btnAdicionarLote1;
    private JButton btnCancelar;
    private JButton btnEditar1;
    private JButton btnRemoverLote1;
    private JLabel jLabel2;
    private JLabel jLabel5;
    private JScrollPane jScrollPane3;
    private JPanel pnlMetodo;
    private JPanel pnlRas;
    private JTable tblAcompanhamento;
    private JTextField txtCodMetodo;
    private JTextField txtMetodo;
    private JTextField txtVersao;

    private Metodologia metodo;
    
    /**
     * Builds and packs every component before Frames.setUpFrame is called, so the dialog already
     * has its components and packed size when the setup runs.
     */
    public FrmMetodologiaDadosRas(java.awt.Frame parent, boolean modal, Metodologia mtd) {
        super(parent, modal);
        initComponents();
        Frames.setUpFrame(this, "Registro de Analise", Boolean.TRUE);
    }

    @SuppressWarnings("unchecked")
    
    private void initComponents() {

        btnCancelar = new JButton();
        pnlRas = new JPanel();
        jScrollPane3 = new JScrollPane();
        tblAcompanhamento = new JTable();
        btnAdicionarLote1 = new JButton();
        btnRemoverLote1 = new JButton();
        btnEditar1 = new JButton();
        pnlMetodo = new JPanel();
        txtCodMetodo = new JTextField();
        jLabel2 = new JLabel();
        jLabel5 = new JLabel();
        txtMetodo = new JTextField();
        txtVersao = new JTextField();

        // Closing the window disposes the dialog and releases its resources instead of only hiding
        // it, so a closed instance should not be shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        btnCancelar.setText("Fechar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        pnlRas.setBorder(BorderFactory.createTitledBorder("RA's"));

        jScrollPane3.setEnabled(false);

        // The model starts with zero rows, so the table is empty until rows are added to this
        // DefaultTableModel.
        tblAcompanhamento.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Id", "Documento"
            }
        ) {
            // Holds one editable flag per column, indexed by column number; both are false, so no
            // cell can be edited in place.
            boolean[] canEdit = new boolean [] {
                false, false
            };

            // Reads the flag for the column being checked. The array must stay as long as the
            // column list: a third column added to the headers without a third flag would throw
            // ArrayIndexOutOfBoundsException here.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane3.setViewportView(tblAcompanhamento);

        // The icon is loaded from the classpath, so the image must sit under /Imagem in the
        // resources or constructing the ImageIcon fails.
        btnAdicionarLote1.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_plus_24.png"))); // NOI18N
        // This class never re-enables the button, so its listener cannot fire while the dialog is
        // open.
        btnAdicionarLote1.setEnabled(false);
        btnAdicionarLote1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarLote1ActionPerformed(evt);
            }
        });

        btnRemoverLote1.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_minus_24.png"))); // NOI18N
        btnRemoverLote1.setEnabled(false);
        btnRemoverLote1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverLote1ActionPerformed(evt);
            }
        });

        btnEditar1.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_edit.png"))); // NOI18N
        btnEditar1.setEnabled(false);
        btnEditar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditar1ActionPerformed(evt);
            }
        });

        GroupLayout pnlRasLayout = new GroupLayout(pnlRas);
        pnlRas.setLayout(pnlRasLayout);
        // Horizontally, the table takes a preferred 756 px and absorbs any extra width, while the
        // three buttons share one fixed 43 px column on its right.
        pnlRasLayout.setHorizontalGroup(
            pnlRasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlRasLayout.createSequentialGroup()
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 756, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlRasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnRemoverLote1, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAdicionarLote1, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnEditar1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically, the buttons stack at 40 px each and a flexible gap takes up the leftover
        // height, while the table starts at 450 px and stretches with the panel.
        pnlRasLayout.setVerticalGroup(
            pnlRasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlRasLayout.createSequentialGroup()
                .addComponent(btnAdicionarLote1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnRemoverLote1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnEditar1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
        );

        // A titled border with an empty title still draws the frame around the method fields.
        pnlMetodo.setBorder(BorderFactory.createTitledBorder(""));

        // The method fields are read-only and get a gray background (RGB 204, 204, 204) to mark
        // them as display-only.
        txtCodMetodo.setEditable(false);
        txtCodMetodo.setBackground(new java.awt.Color(204, 204, 204));

        jLabel2.setText("Versão");

        jLabel5.setText("Método:");

        txtMetodo.setEditable(false);
        txtMetodo.setBackground(new java.awt.Color(204, 204, 204));

        txtVersao.setEditable(false);
        txtVersao.setBackground(new java.awt.Color(204, 204, 204));

        GroupLayout pnlMetodoLayout = new GroupLayout(pnlMetodo);
        pnlMetodo.setLayout(pnlMetodoLayout);
        // Left to right: label at 63 px, code field at 109 px, name field taking the remaining
        // width, then the version label and a 46 px version field.
        pnlMetodoLayout.setHorizontalGroup(
            pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlMetodoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtCodMetodo, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtMetodo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtVersao, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Baseline alignment keeps the label text and field text on one line whatever the
        // component heights.
        pnlMetodoLayout.setVerticalGroup(
            pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlMetodoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlMetodoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtMetodo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(txtCodMetodo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(txtVersao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The zero-to-unbounded gap before Fechar pushes the button to the right edge. The RA
        // panel keeps its preferred width, while the method panel stretches to fill the row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE))
                    .addComponent(pnlRas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pnlMetodo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Only the RA panel may grow vertically, so extra height goes to the table and the method
        // panel and Fechar button keep their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlMetodo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlRas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnCancelar)
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes computed by the layouts above.
        pack();
    }

    /**
     * Disposes the dialog. When it was started from main, the windowClosing listener is not
     * involved here, so the JVM exits only if no other windows remain.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void btnAdicionarLote1ActionPerformed(ActionEvent evt) {

    }

    private void btnRemoverLote1ActionPerformed(ActionEvent evt) {

    }

    private void btnEditar1ActionPerformed(ActionEvent evt) {

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Scans the installed look-and-feels for one named "Nimbus"; if none matches, the loop
            // ends and the default look and feel stays in place.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // Any of the four look-and-feel failures is logged at SEVERE and execution continues,
            // so the dialog still opens with the default look.
            Logger.getLogger(FrmMetodologiaDadosRas.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // An unshown JFrame serves as owner, and null is passed as the methodology.
                FrmMetodologiaDadosRas dialog = new FrmMetodologiaDadosRas(new JFrame(), true, null);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        // Ends the JVM when the user closes the window through its title bar,
                        // since this standalone launch has no other window to return to.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
}

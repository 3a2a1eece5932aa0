/*
 * Builds a panel with a bold "Referência Futura" header, a separator and a row of up to three
 * clickable tiles, each of which opens a different frame through Frames.carregarJFrame. The
 * constructor first builds every component in initComponents and then hides each tile whose frame
 * the current user has no access entry for. A click swaps this panel's cursor to the wait cursor
 * around the frame load. Hover is passed to MouseEventButton, with entry and exit on the same tile
 * panel. The three tile panel fields are the state shared by the access checks, the layout and all
 * nine mouse handlers.
 */
package br.com.pritatec.view.retem;

import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.MouseEventButton;

import java.awt.Cursor;

public class PnlRetem extends javax.swing.JPanel {

    /**
     * Visibility is decided only here, once per panel instance, so a change in access rights shows
     * up only in a newly built panel.
     */
    public PnlRetem() {
        initComponents();
        // The permission key is the simple class name of the frame the tile opens, so renaming
        // FrmRegistroRfCaixa, FrmRegistroRfMateriaPrima or FrmRegistroRfMateriaPrimaControlada changes
        // which access entry is looked up.
        // This must run after initComponents(), because the panels are null until then.
        pnlCaixaRf.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(FrmRegistroRfCaixa.class.getSimpleName())));
        // Each tile runs its own AcessoSistema lookup, so any combination of the three tiles can
        // end up hidden.
        pnlRegistroRf.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(FrmRegistroRfMateriaPrima.class.getSimpleName())));
        pnlRegistroRfControlada.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(FrmRegistroRfMateriaPrimaControlada.class.getSimpleName())));
    }

    // <editor-fold defaultstate="collapsed" desc=" CODIGO NETBEANS ">
    private void initComponents() {

        // Every field is created before any is configured, because the listeners and the
        // GroupLayout at the end refer to all of them; jSeparator6 gets no setup beyond its place
        // in that layout.
        pnlRegistroRf = new javax.swing.JPanel();
        jLabel20 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        lblMateriaPrima5 = new javax.swing.JLabel();
        jSeparator6 = new javax.swing.JSeparator();
        pnlCaixaRf = new javax.swing.JPanel();
        jLabel21 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        pnlRegistroRfControlada = new javax.swing.JPanel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();

        // Each tile follows the same pattern: white background, hand cursor, a MouseAdapter that
        // forwards click, enter and exit to this class's handlers, and an AbsoluteLayout holding
        // an icon and caption labels.
        pnlRegistroRf.setBackground(new java.awt.Color(255, 255, 255));
        pnlRegistroRf.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // AWT fires mouseClicked only when press and release happen at the same spot, so a drag
        // across the tile does not open the frame.
        pnlRegistroRf.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                pnlRegistroRfMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                pnlRegistroRfMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                pnlRegistroRfMouseExited(evt);
            }
        });
        // AbsoluteLayout places children at fixed (x, y, width, height) constraints, where -1
        // means the child's preferred size; the tile's own preferred size comes from the furthest
        // child edge.
        pnlRegistroRf.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // getResource returns null when the image is missing from the classpath, and an ImageIcon
        // built from a null URL throws, so a missing icon stops the panel from being built.
        jLabel20.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Imagem/icon_retem_rf.png"))); // NOI18N
        jLabel20.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // The icon sits at x=10 with height 40, and the captions start at x=50 so they sit to its
        // right.
        pnlRegistroRf.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, 40));

        jLabel22.setFont(new java.awt.Font("SansSerif", 0, 18)); // NOI18N
        jLabel22.setForeground(new java.awt.Color(51, 51, 51));
        jLabel22.setText("MP");
        jLabel22.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // "MP" at y=30 goes under "Registro de RF" at y=10, giving a two-line caption; the wider
        // label ends at x=50+130=180, which sets the tile's preferred width.
        pnlRegistroRf.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 30, 40, -1));

        jLabel30.setFont(new java.awt.Font("SansSerif", 0, 18)); // NOI18N
        jLabel30.setForeground(new java.awt.Color(51, 51, 51));
        jLabel30.setText("Registro de RF");
        jLabel30.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        pnlRegistroRf.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 10, 130, -1));

        // Style 1 is Font.BOLD, while the tile captions use style 0, plain.
        lblMateriaPrima5.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblMateriaPrima5.setText("Referência Futura");

        // The Caixa tile has the same setup as the previous tile but only one caption line.
        pnlCaixaRf.setBackground(new java.awt.Color(255, 255, 255));
        pnlCaixaRf.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        pnlCaixaRf.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                pnlCaixaRfMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                pnlCaixaRfMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                pnlCaixaRfMouseExited(evt);
            }
        });
        pnlCaixaRf.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel21.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Imagem/icon_estoque.png"))); // NOI18N
        jLabel21.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        pnlCaixaRf.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, 40));

        jLabel23.setFont(new java.awt.Font("SansSerif", 0, 18)); // NOI18N
        jLabel23.setForeground(new java.awt.Color(51, 51, 51));
        jLabel23.setText("Caixa de RF");
        jLabel23.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // This caption starts at x=70 instead of 50, leaving a wider gap after the icon than on
        // the other two tiles.
        pnlCaixaRf.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 10, 110, -1));

        // The controlled-material tile mirrors the previous tile's layout, with the lock icon and
        // "MP-Controlada" as its second caption line.
        pnlRegistroRfControlada.setBackground(new java.awt.Color(255, 255, 255));
        pnlRegistroRfControlada.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        pnlRegistroRfControlada.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                pnlRegistroRfControladaMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                pnlRegistroRfControladaMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                pnlRegistroRfControladaMouseExited(evt);
            }
        });
        pnlRegistroRfControlada.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel24.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Imagem/icon_lock_32.png"))); // NOI18N
        jLabel24.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        pnlRegistroRfControlada.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, 40));

        jLabel25.setFont(new java.awt.Font("SansSerif", 0, 18)); // NOI18N
        jLabel25.setForeground(new java.awt.Color(51, 51, 51));
        jLabel25.setText("MP-Controlada");
        jLabel25.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        pnlRegistroRfControlada.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 30, 130, -1));

        jLabel31.setFont(new java.awt.Font("SansSerif", 0, 18)); // NOI18N
        jLabel31.setForeground(new java.awt.Color(51, 51, 51));
        jLabel31.setText("Registro de RF");
        jLabel31.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        pnlRegistroRfControlada.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 10, 130, -1));

        // Horizontally the separator spans the full width, and the tiles sit in a row (Caixa, then
        // Registro, then Controlada) at preferred width with fixed 18-pixel gaps. A trailing gap
        // of 0 to 208, growable without limit, takes up extra width so the tiles stay
        // left-aligned.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // GroupLayout honours visibility by default, so a tile hidden by the constructor takes no
        // width, though the explicit 18-pixel gaps beside it still count.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator6)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblMateriaPrima5)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(pnlCaixaRf, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(pnlRegistroRf, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(pnlRegistroRfControlada, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 208, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically the order is header, a related gap, a 10-pixel separator, a related gap, then
        // the tiles side by side at a fixed height of 60, followed by a bottom gap that prefers
        // 514 and can grow, keeping everything pinned to the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblMateriaPrima5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator6, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pnlCaixaRf, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pnlRegistroRf, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pnlRegistroRfControlada, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(514, Short.MAX_VALUE))
        );
    }// </editor-fold>                        

    /**
     * The wait cursor is set on this whole panel, not just the tile, and reset to the default once
     * carregarJFrame returns, which is given the frame class rather than an instance.
     */
    private void pnlRegistroRfMouseClicked(java.awt.event.MouseEvent evt) {                                           
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Frames.carregarJFrame(FrmRegistroRfMateriaPrima.class);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }                                          

    /**
     * Opens the Caixa frame with the same cursor handling as the Registro tile; the class passed
     * here must match the one used for this tile's access check in the constructor.
     */
    private void pnlCaixaRfMouseClicked(java.awt.event.MouseEvent evt) {                                        
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Frames.carregarJFrame(FrmRegistroRfCaixa.class);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }                                       

    /**
     * The Registro tile's hover handling starts here: the tile panel itself is passed to
     * MouseEventButton, and it must be the same panel that the exit handler passes back.
     */
    private void pnlRegistroRfMouseEntered(java.awt.event.MouseEvent evt) {                                           
        MouseEventButton.setMouseEntered(pnlRegistroRf);
    }                                          

    /**
     * Exit restores the tile that entry changed, so these two calls must stay paired on the same
     * component.
     */
    private void pnlRegistroRfMouseExited(java.awt.event.MouseEvent evt) {                                          
        MouseEventButton.setMouseExited(pnlRegistroRf);
    }                                         

    /**
     * The Caixa tile's hover effect, delegated to MouseEventButton on pnlCaixaRf itself rather
     * than on its labels.
     */
    private void pnlCaixaRfMouseEntered(java.awt.event.MouseEvent evt) {                                        
        MouseEventButton.setMouseEntered(pnlCaixaRf);
    }                                       

    /**
     * Undoes the hover effect applied on entry to pnlCaixaRf.
     */
    private void pnlCaixaRfMouseExited(java.awt.event.MouseEvent evt) {                                       
        MouseEventButton.setMouseExited(pnlCaixaRf);
    }                                      

    /**
     * Opens the controlled-material frame; the class must match the one checked in the
     * constructor, or the tile's visibility and what it opens would refer to different access
     * entries.
     */
    private void pnlRegistroRfControladaMouseClicked(java.awt.event.MouseEvent evt) {                                                     
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Frames.carregarJFrame(FrmRegistroRfMateriaPrimaControlada.class);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }                                                    

    /**
     * The controlled tile's hover effect, delegated like the other tiles' hover handling.
     */
    private void pnlRegistroRfControladaMouseEntered(java.awt.event.MouseEvent evt) {                                                     
        MouseEventButton.setMouseEntered(pnlRegistroRfControlada);
    }                                                    

    /**
     * Undoes the controlled tile's hover effect, keeping the enter/exit pair on one component.
     */
    private void pnlRegistroRfControladaMouseExited(java.awt.event.MouseEvent evt) {                                                    
        MouseEventButton.setMouseExited(pnlRegistroRfControlada);
    }                                                   


    // Variables declaration - do not modify                     
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JSeparator jSeparator6;
    private javax.swing.JLabel lblMateriaPrima5;
    /**
     * The three tile panels are fields because the constructor, initComponents and the handlers
     * all reach them; the labels are fields only because initComponents declares every component
     * that way.
     */
    private javax.swing.JPanel pnlCaixaRf;
    private javax.swing.JPanel pnlRegistroRf;
    private javax.swing.JPanel pnlRegistroRfControlada;
    // End of variables declaration                   
}

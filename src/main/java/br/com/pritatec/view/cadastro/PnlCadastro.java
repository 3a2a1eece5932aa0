/*
 * Builds a panel of clickable tiles that open registration forms, arranged in three titled
 * sections: materials, methodologies and analyses. Each tile is a white JPanel with a hand cursor,
 * an icon label and one or two text labels. The constructor first calls initComponents to create
 * every component, the mouse listeners and the GroupLayout. It then hides each tile whose access
 * check fails. Each tile's listener forwards three mouse events to private handlers: a click opens
 * the matching form class through Frames.carregarJFrame, and entering or leaving passes the tile
 * to MouseEventButton.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.MouseEventButton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Painel de botões para acesso aos cadastros.
 */
public class PnlCadastro extends javax.swing.JPanel {

    /**
     * Creates the components, then sets each tile's visibility from the access rules. Clicks and
     * hover handling are active as soon as the panel is shown.
     */
    public PnlCadastro() {
        // Must run before the visibility checks below, because every pnl field is null until
        // initComponents assigns it, and setVisible on it would throw a NullPointerException.
        initComponents();
        //Cadastros de Materiais e Reagentes
        pnlMaterial.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(FrmMaterial.class.getSimpleName())));
        // Each check builds a fresh AcessoSistema, asks getAcessoSistema for the key equal to the
        // form's simple class name, for example "FrmReagente" for this tile, and passes the result
        // to the static acessoDados, whose boolean becomes the tile's visibility. GroupLayout
        // honours visibility by default, so a hidden tile takes no space in its row.
        pnlReagente.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(FrmReagente.class.getSimpleName())));
        pnlColunas.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(FrmColuna.class.getSimpleName())));
        //Cadastros de Metodos e Tipos de Analises
        pnlMetodologia.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(FrmMetodologia.class.getSimpleName())));
        // The key for each tile is the simple name of the same class its click handler opens, so
        // renaming a form class changes the access key as well.
        pnlAnalise.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(FrmAnalise.class.getSimpleName())));
        pnlTipoAnalise.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(FrmAnaliseTipo.class.getSimpleName())));
        pnlAnaliseStatus.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(FrmAnaliseStatus.class.getSimpleName())));
        pnlPlanoAnalise.setVisible(AcessoSistema.acessoDados(new AcessoSistema().getAcessoSistema(FrmPlanoAnalise.class.getSimpleName())));
    }

    /**
     * Creates every tile and label, wires the tile listeners and lays out the panel. Each tile
     * repeats one pattern: background, hand cursor, mouse listener, AbsoluteLayout, then labels
     * placed at fixed coordinates.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All components are instantiated before any is configured, because the GroupLayout at the
        // end references tiles, headings and separators together.
        pnlMaterial = new JPanel();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        pnlReagente = new JPanel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        pnlMetodologia = new JPanel();
        jLabel5 = new JLabel();
        jLabel7 = new JLabel();
        pnlTipoAnalise = new JPanel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        pnlAnalise = new JPanel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        pnlAnaliseStatus = new JPanel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel17 = new JLabel();
        pnlPlanoAnalise = new JPanel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel16 = new JLabel();
        jSeparator1 = new JSeparator();
        lblMateriaPrima = new JLabel();
        lblMateriaPrima1 = new JLabel();
        jSeparator2 = new JSeparator();
        lblMateriaPrima2 = new JLabel();
        jSeparator3 = new JSeparator();
        pnlColunas = new JPanel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();

        // White background with a hand cursor marks the tile as clickable; the child labels repeat
        // the hand cursor so it stays the same while the pointer is over the icon or the text.
        pnlMaterial.setBackground(new Color(255, 255, 255));
        pnlMaterial.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Only clicked, entered and exited are overridden; all other mouse events fall through to
        // MouseAdapter's empty defaults. The listener is on the tile panel only, not on its
        // labels.
        pnlMaterial.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                pnlMaterialMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                pnlMaterialMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                pnlMaterialMouseExited(evt);
            }
        });
        // AbsoluteLayout places each child by AbsoluteConstraints(x, y, width, height), where -1
        // means use the child's preferred size for that dimension.
        pnlMaterial.setLayout(new AbsoluteLayout());

        // getResource looks the image up on the classpath; if it is absent it returns null and the
        // ImageIcon constructor fails, which stops the panel from being built.
        jLabel4.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_pilula.png"))); // NOI18N
        jLabel4.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The icon sits at x=10, y=10 with its preferred width and a fixed 40-pixel height. The
        // GroupLayout fixes every tile at 60 pixels tall, which leaves 10 pixels below the icon.
        pnlMaterial.add(jLabel4, new AbsoluteConstraints(10, 10, -1, 40));

        // Style 0 is Font.PLAIN at 18 points; the dark grey foreground is shared by every tile
        // caption.
        jLabel6.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        jLabel6.setForeground(new Color(51, 51, 51));
        jLabel6.setText("Material");
        jLabel6.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The caption spans x=100 to 180. Most captions are placed so their right edge lands at
        // 180, for example 90+90, 60+120 and 50+130, which keeps the tiles equally wide.
        pnlMaterial.add(jLabel6, new AbsoluteConstraints(100, 10, 80, 20));

        pnlReagente.setBackground(new Color(255, 255, 255));
        pnlReagente.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlReagente.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                pnlReagenteMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                pnlReagenteMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                pnlReagenteMouseExited(evt);
            }
        });
        // Same tile pattern as pnlMaterial, with its own handlers so the events reach pnlReagente.
        pnlReagente.setLayout(new AbsoluteLayout());

        jLabel18.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_reagente_32.png"))); // NOI18N
        jLabel18.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlReagente.add(jLabel18, new AbsoluteConstraints(10, 10, -1, 40));

        jLabel19.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        jLabel19.setForeground(new Color(51, 51, 51));
        jLabel19.setText("Reagente");
        jLabel19.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Height -1 lets the caption take its preferred text height instead of the fixed 20 used
        // by some other captions.
        pnlReagente.add(jLabel19, new AbsoluteConstraints(90, 10, 90, -1));

        pnlMetodologia.setBackground(new Color(255, 255, 255));
        pnlMetodologia.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlMetodologia.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                pnlMetodologiaMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                pnlMetodologiaMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                pnlMetodologiaMouseExited(evt);
            }
        });
        // The methodology section has only this tile, so its row in the GroupLayout holds a single
        // component.
        pnlMetodologia.setLayout(new AbsoluteLayout());

        jLabel5.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_metodologia.png"))); // NOI18N
        jLabel5.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlMetodologia.add(jLabel5, new AbsoluteConstraints(10, 10, -1, 40));

        jLabel7.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        jLabel7.setForeground(new Color(51, 51, 51));
        jLabel7.setText("Metodologias");
        jLabel7.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The longer word starts further left, at x=60, with width 120, so it still ends at x=180.
        pnlMetodologia.add(jLabel7, new AbsoluteConstraints(60, 10, 120, -1));

        pnlTipoAnalise.setBackground(new Color(255, 255, 255));
        pnlTipoAnalise.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlTipoAnalise.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                pnlTipoAnaliseMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                pnlTipoAnaliseMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                pnlTipoAnaliseMouseExited(evt);
            }
        });
        // Same tile pattern, wired to the TipoAnalise handlers.
        pnlTipoAnalise.setLayout(new AbsoluteLayout());

        jLabel8.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_anlise_tipo_32.png"))); // NOI18N
        jLabel8.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlTipoAnalise.add(jLabel8, new AbsoluteConstraints(10, 10, -1, 40));

        jLabel9.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        jLabel9.setForeground(new Color(51, 51, 51));
        jLabel9.setText("Tipo de Análise");
        jLabel9.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The longest single-line caption starts at x=50 with width 130, close to the
        // 32-pixel-wide icon area.
        pnlTipoAnalise.add(jLabel9, new AbsoluteConstraints(50, 10, 130, 20));

        pnlAnalise.setBackground(new Color(255, 255, 255));
        pnlAnalise.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlAnalise.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                pnlAnaliseMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                pnlAnaliseMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                pnlAnaliseMouseExited(evt);
            }
        });
        // Same tile pattern, wired to the Analise handlers.
        pnlAnalise.setLayout(new AbsoluteLayout());

        jLabel10.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_tubo_ensaio_32.png"))); // NOI18N
        jLabel10.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlAnalise.add(jLabel10, new AbsoluteConstraints(10, 10, -1, 40));

        jLabel11.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        jLabel11.setForeground(new Color(51, 51, 51));
        jLabel11.setText("Análise");
        jLabel11.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // A short word, placed at x=110 with width 70, so it also ends at x=180.
        pnlAnalise.add(jLabel11, new AbsoluteConstraints(110, 10, 70, 20));

        pnlAnaliseStatus.setBackground(new Color(255, 255, 255));
        pnlAnaliseStatus.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlAnaliseStatus.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                pnlAnaliseStatusMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                pnlAnaliseStatusMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                pnlAnaliseStatusMouseExited(evt);
            }
        });
        // This tile's caption is split over two labels, see below.
        pnlAnaliseStatus.setLayout(new AbsoluteLayout());

        jLabel14.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_status_32.png"))); // NOI18N
        jLabel14.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlAnaliseStatus.add(jLabel14, new AbsoluteConstraints(10, 10, -1, 40));

        jLabel15.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        jLabel15.setForeground(new Color(51, 51, 51));
        jLabel15.setText("Status de");
        jLabel15.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The first line is at y=10 and the second at y=30, each 20 tall, so the caption fills
        // y=10 to 50 inside the 60-pixel tile.
        pnlAnaliseStatus.add(jLabel15, new AbsoluteConstraints(100, 10, 80, 20));

        jLabel17.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        jLabel17.setForeground(new Color(51, 51, 51));
        jLabel17.setText("Análise");
        jLabel17.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The second line is indented to x=110 and keeps the same right edge of 180 as the first
        // line.
        pnlAnaliseStatus.add(jLabel17, new AbsoluteConstraints(110, 30, 70, 20));

        pnlPlanoAnalise.setBackground(new Color(255, 255, 255));
        pnlPlanoAnalise.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlPlanoAnalise.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                pnlPlanoAnaliseMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                pnlPlanoAnaliseMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                pnlPlanoAnaliseMouseExited(evt);
            }
        });
        // Same two-line tile pattern as pnlAnaliseStatus, wired to the PlanoAnalise handlers.
        pnlPlanoAnalise.setLayout(new AbsoluteLayout());

        jLabel12.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_analise_32.png"))); // NOI18N
        jLabel12.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlPlanoAnalise.add(jLabel12, new AbsoluteConstraints(10, 10, -1, 40));

        jLabel13.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        jLabel13.setForeground(new Color(51, 51, 51));
        jLabel13.setText("Plano de");
        jLabel13.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlPlanoAnalise.add(jLabel13, new AbsoluteConstraints(100, 10, 80, 20));

        jLabel16.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        jLabel16.setForeground(new Color(51, 51, 51));
        jLabel16.setText("Análise");
        jLabel16.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // This label ends at x=170 (110+60), 10 pixels short of the first line above it.
        pnlPlanoAnalise.add(jLabel16, new AbsoluteConstraints(110, 30, 60, 20));

        // Section headings use style 1, Font.BOLD. They belong to no tile: GroupLayout positions
        // them directly. This one, despite its field name, titles the methodology section.
        lblMateriaPrima.setFont(new Font("Segoe UI", 1, 18)); // NOI18N
        lblMateriaPrima.setText("Metodologias");

        // Titles the materials section, the first section from the top.
        lblMateriaPrima1.setFont(new Font("Segoe UI", 1, 18)); // NOI18N
        lblMateriaPrima1.setText("Materiais");

        // Titles the analyses section; pnlPlanoAnalise is placed below this section's row rather
        // than under a heading of its own.
        lblMateriaPrima2.setFont(new Font("Segoe UI", 1, 18)); // NOI18N
        lblMateriaPrima2.setText("Análises");

        // Built last but placed third in the materials row, after pnlMaterial and pnlReagente.
        pnlColunas.setBackground(new Color(255, 255, 255));
        pnlColunas.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlColunas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                pnlColunasMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                pnlColunasMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                pnlColunasMouseExited(evt);
            }
        });
        pnlColunas.setLayout(new AbsoluteLayout());

        jLabel20.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_coluna.png"))); // NOI18N
        jLabel20.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pnlColunas.add(jLabel20, new AbsoluteConstraints(10, 10, -1, 40));

        jLabel21.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        jLabel21.setForeground(new Color(51, 51, 51));
        jLabel21.setText("Colunas");
        jLabel21.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Caption from x=100 to 180 with preferred height, matching the other single-line
        // captions.
        pnlColunas.add(jLabel21, new AbsoluteConstraints(100, 10, 80, -1));

        // GroupLayout is installed on this panel itself. Every component added through it must
        // appear in both the horizontal and the vertical group, otherwise layout fails with an
        // IllegalStateException.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // PREFERRED_SIZE as minimum and maximum, with DEFAULT_SIZE as preferred, pins each tile
        // to its AbsoluteLayout preferred width, so tiles never stretch. Tiles in a row are a
        // fixed 18 pixels apart, while every separator stretches across the whole column. The
        // trailing container gap is at least 208 and grows up to Short.MAX_VALUE, taking all extra
        // width and keeping the rows left-aligned. pnlPlanoAnalise sits alone in its own sequence
        // with a 0-to-MAX gap, so it stays at the left edge under the analysis row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jSeparator3)
                    .addComponent(jSeparator2)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(pnlPlanoAnalise, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jSeparator1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(lblMateriaPrima1)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(pnlMaterial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(pnlReagente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(pnlColunas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(pnlMetodologia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblMateriaPrima)
                            .addComponent(lblMateriaPrima2)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(pnlAnalise, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(pnlTipoAnalise, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(pnlAnaliseStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(208, Short.MAX_VALUE))))
        );
        // Top to bottom: materials heading, jSeparator2, materials row, 18 pixels, methodology
        // heading, jSeparator1, methodology tile, 18 pixels, analyses heading, jSeparator3,
        // analysis row, an UNRELATED gap, pnlPlanoAnalise, and a trailing gap of at least 189.
        // Separators are fixed at 10 pixels tall. Tiles are fixed at 60, which overrides the
        // preferred height that AbsoluteLayout would compute. Tiles in one row share a LEADING
        // parallel group, so their top edges line up.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblMateriaPrima1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(pnlMaterial, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pnlReagente, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pnlColunas, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(lblMateriaPrima)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pnlMetodologia, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(lblMateriaPrima2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(pnlAnalise, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pnlTipoAnalise, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pnlAnaliseStatus, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(pnlPlanoAnalise, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(189, Short.MAX_VALUE))
        );
    }

    /**
     * Shows the wait cursor on this panel, opens FrmMaterial through Frames.carregarJFrame, and
     * only after that call returns restores the default cursor. The call runs on the event
     * dispatch thread, so the panel cannot respond until it completes.
     */
    private void pnlMaterialMouseClicked(MouseEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Frames.carregarJFrame(FrmMaterial.class);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Passes the tile itself, not the label under the pointer, so the same component receives the
     * matching exit call below.
     */
    private void pnlMaterialMouseEntered(MouseEvent evt) {
        MouseEventButton.setMouseEntered(this.pnlMaterial);
    }

    /**
     * Paired with the entered handler; both must target the same tile so any change made on entry
     * is undone on exit.
     */
    private void pnlMaterialMouseExited(MouseEvent evt) {
        MouseEventButton.setMouseExited(this.pnlMaterial);
    }

    /**
     * Same click sequence as the material tile, opening FrmMetodologia, the class whose simple
     * name is also this tile's access key.
     */
    private void pnlMetodologiaMouseClicked(MouseEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Frames.carregarJFrame(FrmMetodologia.class);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Hover entry for the single methodology tile.
     */
    private void pnlMetodologiaMouseEntered(MouseEvent evt) {
        MouseEventButton.setMouseEntered(this.pnlMetodologia);
    }

    /**
     * Hover exit for the methodology tile.
     */
    private void pnlMetodologiaMouseExited(MouseEvent evt) {
        MouseEventButton.setMouseExited(this.pnlMetodologia);
    }

    /**
     * Opens FrmAnaliseTipo. The field is pnlTipoAnalise, but the access key and form class are
     * FrmAnaliseTipo; both refer to this one tile.
     */
    private void pnlTipoAnaliseMouseClicked(MouseEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Frames.carregarJFrame(FrmAnaliseTipo.class);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Hover entry for the analysis type tile.
     */
    private void pnlTipoAnaliseMouseEntered(MouseEvent evt) {
        MouseEventButton.setMouseEntered(this.pnlTipoAnalise);
    }

    /**
     * Hover exit for the analysis type tile.
     */
    private void pnlTipoAnaliseMouseExited(MouseEvent evt) {
        MouseEventButton.setMouseExited(this.pnlTipoAnalise);
    }

    /**
     * Opens FrmAnalise using the same wait-cursor bracket as the other tiles.
     */
    private void pnlAnaliseMouseClicked(MouseEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Frames.carregarJFrame(FrmAnalise.class);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Hover entry for the analysis tile.
     */
    private void pnlAnaliseMouseEntered(MouseEvent evt) {
        MouseEventButton.setMouseEntered(this.pnlAnalise);
    }

    /**
     * Hover exit for the analysis tile.
     */
    private void pnlAnaliseMouseExited(MouseEvent evt) {
        MouseEventButton.setMouseExited(this.pnlAnalise);
    }

    /**
     * Opens FrmPlanoAnalise, for the tile placed alone below the analysis row.
     */
    private void pnlPlanoAnaliseMouseClicked(MouseEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Frames.carregarJFrame(FrmPlanoAnalise.class);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Hover entry for the analysis plan tile.
     */
    private void pnlPlanoAnaliseMouseEntered(MouseEvent evt) {
        MouseEventButton.setMouseEntered(this.pnlPlanoAnalise);
    }

    /**
     * Hover exit for the analysis plan tile.
     */
    private void pnlPlanoAnaliseMouseExited(MouseEvent evt) {
        MouseEventButton.setMouseExited(this.pnlPlanoAnalise);
    }

    /**
     * The status tile's handlers are declared in entered, exited, clicked order; the order has no
     * effect, because each listener calls them by name.
     */
    private void pnlAnaliseStatusMouseEntered(MouseEvent evt) {
        MouseEventButton.setMouseEntered(this.pnlAnaliseStatus);
    }

    /**
     * Hover exit for the status tile.
     */
    private void pnlAnaliseStatusMouseExited(MouseEvent evt) {
        MouseEventButton.setMouseExited(this.pnlAnaliseStatus);
    }

    /**
     * Opens FrmAnaliseStatus, the class also used as this tile's access key in the constructor.
     */
    private void pnlAnaliseStatusMouseClicked(MouseEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Frames.carregarJFrame(FrmAnaliseStatus.class);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Opens FrmReagente using the same cursor bracket as the other click handlers.
     */
    private void pnlReagenteMouseClicked(MouseEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Frames.carregarJFrame(FrmReagente.class);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Hover entry for the reagent tile.
     */
    private void pnlReagenteMouseEntered(MouseEvent evt) {
        MouseEventButton.setMouseEntered(this.pnlReagente);
    }

    /**
     * Hover exit for the reagent tile.
     */
    private void pnlReagenteMouseExited(MouseEvent evt) {
        MouseEventButton.setMouseExited(this.pnlReagente);
    }

    /**
     * Opens FrmColuna. The constructor checks access for this tile with the same class name.
     */
    private void pnlColunasMouseClicked(MouseEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Frames.carregarJFrame(FrmColuna.class);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Hover entry for the column tile.
     */
    private void pnlColunasMouseEntered(MouseEvent evt) {
        MouseEventButton.setMouseEntered(this.pnlColunas);
    }

    /**
     * Hover exit for the column tile.
     */
    private void pnlColunasMouseExited(MouseEvent evt) {
        MouseEventButton.setMouseExited(this.pnlColunas);
    }

    /**
     * The jLabel fields are used only inside initComponents, holding icons and captions. Their
     * numbers do not follow the order in which the tiles appear.
     */
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Three horizontal rules: jSeparator2 under the materials heading, jSeparator1 under the
     * methodology heading and jSeparator3 under the analyses heading. Each stretches across the
     * column.
     */
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    /**
     * Section headings positioned directly by GroupLayout. The 1 and 2 suffixes title the
     * materials and analyses sections respectively.
     */
    private JLabel lblMateriaPrima;
    private JLabel lblMateriaPrima1;
    private JLabel lblMateriaPrima2;
    /**
     * The tile panels are the only fields used outside initComponents. The constructor sets their
     * visibility, and the hover handlers pass them to MouseEventButton.
     */
    private JPanel pnlAnalise;
    private JPanel pnlAnaliseStatus;
    private JPanel pnlColunas;
    private JPanel pnlMaterial;
    private JPanel pnlMetodologia;
    private JPanel pnlPlanoAnalise;
    private JPanel pnlReagente;
    private JPanel pnlTipoAnalise;
}

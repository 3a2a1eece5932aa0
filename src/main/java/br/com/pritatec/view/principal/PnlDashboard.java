/*
 * Shows a raw-material lot dashboard: five counter cards, two bar-and-line charts, and a pie chart
 * over a date range picked by the user. The constructor builds the fixed layout, seeds the two
 * date choosers and calls carregar. carregar fills the counters from LoteMateriaPrimaDAO and
 * LoteMateriaPrimaStatusDAO, then rebuilds the three charts from ChartsDashboard datasets. Each
 * chart method empties its holder panel and passes a finished JFreeChart to carregarChart, which
 * swaps the holder to BorderLayout and mounts a ChartPanel in it. The refresh icon reruns
 * carregar, while the Atualizar button rebuilds only the pie from the current chooser dates. Swing
 * listeners run on the event dispatch thread, so every reload blocks the window while its queries
 * run.
 */
package br.com.pritatec.view.principal;

import br.com.pritatec.dao.LoteMateriaPrimaDAO;
import br.com.pritatec.dao.LoteMateriaPrimaStatusDAO;
import br.com.pritatec.dao.charts.ChartsDashboard;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.time.DateUtils;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis3D;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.general.PieDataset;

/**
 * A JPanel meant to be embedded in a larger window. Its only state is the Swing components created
 * in initComponents. No counts or datasets are cached in fields, so every refresh queries again.
 * The counter labels stay blank until carregar sets their text.
 */
public class PnlDashboard extends javax.swing.JPanel {

    /**
     * The start chooser is set to midnight today and the end chooser to now. The pie counts whole
     * days, so the interval is all of today.
     */
    public PnlDashboard() {

        // Must come first, because every component field is null until initComponents assigns it,
        // and the next three lines dereference those fields.
        initComponents();
        // DateUtils.truncate with Calendar.DATE zeroes the hour, minute, second and millisecond. A
        // current time of 14:37:12.500 therefore becomes 00:00:00.000 on the same day.
        this.txtDataInicio.setDate(DateUtils.truncate(new Date(), Calendar.DATE));
        this.txtDataFim.setDate(new Date());
        // The choosers must hold dates before this call, because carregar reads both of them for
        // the pie query. Creating the panel therefore runs every count and chart query before it
        // can be shown.
        carregar();

    }

    /**
     * Builds the fixed layout. There are five counter cards in a row, and below them three chart
     * holders whose content is replaced later by carregarChart.
     */
    private void initComponents() {

        // Every component is created before any layout is built, so the layout code below can
        // refer to any field without meeting a null.
        this.spt1 = new JSeparator();
        this.lblMateriaPrima = new JLabel();
        this.lblAtualizar = new JLabel();
        this.pnlTotalLotesMateriaPrima = new JPanel();
        this.lblTotalMateriaPrima = new JLabel();
        this.jLabel6 = new JLabel();
        this.jPanel11 = new JPanel();
        this.jLabel7 = new JLabel();
        this.pnlTotalLotesMateriaPrimaVermelho = new JPanel();
        this.lblTotalMateriaPrimaVermelho = new JLabel();
        this.jLabel8 = new JLabel();
        this.jPanel12 = new JPanel();
        this.jLabel9 = new JLabel();
        this.pnlTotalLotesAmostragem = new JPanel();
        this.lblTotalMateriaPrimaAmostragem = new JLabel();
        this.jLabel12 = new JLabel();
        this.jPanel14 = new JPanel();
        this.jLabel13 = new JLabel();
        this.pnlTotalLotesMateriaPrimaCQ = new JPanel();
        this.lblTotalMateriaPrimaCQ = new JLabel();
        this.jLabel14 = new JLabel();
        this.jPanel15 = new JPanel();
        this.jLabel15 = new JLabel();
        this.pnlLotesLiberados = new JPanel();
        this.pnlStatusMes = new JPanel();
        this.jPanel1 = new JPanel();
        this.txtDataFim = new JDateChooser();
        this.txtDataInicio = new JDateChooser();
        this.jLabel1 = new JLabel();
        this.jLabel2 = new JLabel();
        this.jButton1 = new JButton();
        this.jLabel3 = new JLabel();
        this.pnlRazaoEntradaSaida = new JPanel();
        this.pnlLotesMateriaPrimaEmAnalise = new JPanel();
        this.lblLotesMateriaPrimaEmAnalise = new JLabel();
        this.jLabel16 = new JLabel();
        this.jPanel16 = new JPanel();
        this.jLabel17 = new JLabel();
        this.pnlLotesEntrada = new JPanel();

        this.lblMateriaPrima.setFont(new Font("Segoe UI", Font.BOLD, 18));
        this.lblMateriaPrima.setText("Mat\u00e9ria-Prima");

        this.lblAtualizar.setFont(new Font("Segoe UI", Font.BOLD, 18));
        // The icon is loaded from the classpath. If the image is absent, getResource returns null
        // and the ImageIcon constructor fails, so the panel cannot be built; the same holds for
        // the four other card icons.
        this.lblAtualizar.setIcon(new ImageIcon(this.getClass().getResource("/Imagem/icon_atualizar_24.png")));
        this.lblAtualizar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Releasing the mouse over the refresh icon reloads the counters and all three charts. The
        // Atualizar button further down rebuilds only the pie.
        this.lblAtualizar.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent evt) {
                PnlDashboard.this.lblAtualizarMouseReleased(evt);
            }
        });

        // Each of the five counter cards follows the same pattern as this one. It has a white 180
        // by 80 preferred size, a bold 24-point count, a 12-point caption, a 64-pixel icon on the
        // left and a coloured strip along the bottom.
        this.pnlTotalLotesMateriaPrima.setBackground(new Color(255, 255, 255));
        this.pnlTotalLotesMateriaPrima.setPreferredSize(new Dimension(180, 80));

        // The count starts with no text and is filled only by carregar. Right alignment keeps the
        // digits against the card's right edge, so a count growing from 9 to 1200 extends to the
        // left.
        this.lblTotalMateriaPrima.setFont(new Font("Segoe UI", Font.BOLD, 24));
        this.lblTotalMateriaPrima.setHorizontalAlignment(SwingConstants.RIGHT);

        this.jLabel6.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        this.jLabel6.setText("Total MP's");

        // The coloured strip has no children. Its empty GroupLayout groups give it a preferred
        // width of 0 that may stretch, and a preferred height of 10.
        this.jPanel11.setBackground(new Color(0, 102, 204));

        GroupLayout jPanel11Layout = new GroupLayout(this.jPanel11);
        this.jPanel11.setLayout(jPanel11Layout);

        jPanel11Layout.setHorizontalGroup(
                jPanel11Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        // The card's vertical group adds the strip at PREFERRED_SIZE, so this 10 is the strip's
        // actual height in the card.
        jPanel11Layout.setVerticalGroup(
                jPanel11Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 10, Short.MAX_VALUE)
        );

        this.jLabel7.setBackground(new Color(0, 204, 204));
        this.jLabel7.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        this.jLabel7.setForeground(new Color(96, 83, 150));
        // This label carries only an icon and no text. The card layout places it left of the count
        // and pushes it to the bottom with a stretching gap.
        this.jLabel7.setIcon(new ImageIcon(this.getClass().getResource("/Imagem/icon_materia_prima_64.png")));

        // The strip is added horizontally with a maximum of Short.MAX_VALUE and no container gaps,
        // so it spans the full card width. The icon and the text column sit between container gaps
        // on top of it.
        GroupLayout pnlTotalLotesMateriaPrimaLayout = new GroupLayout(this.pnlTotalLotesMateriaPrima);
        this.pnlTotalLotesMateriaPrima.setLayout(pnlTotalLotesMateriaPrimaLayout);

        // In the horizontal group, the gap before the caption shrinks from 34 to 0 as needed,
        // which pushes the caption to the right edge. Shorter captions get a wider preferred gap:
        // 53 for "Em CQ" against 5 for "MP's Vermelhos".
        pnlTotalLotesMateriaPrimaLayout.setHorizontalGroup(
                pnlTotalLotesMateriaPrimaLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(this.jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnlTotalLotesMateriaPrimaLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.jLabel7)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pnlTotalLotesMateriaPrimaLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(this.lblTotalMateriaPrima, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(pnlTotalLotesMateriaPrimaLayout.createSequentialGroup()
                                        .addGap(0, 34, Short.MAX_VALUE)
                                        .addComponent(this.jLabel6)))
                        .addContainerGap())
        );
        // Vertically, the count and the caption are pinned top and bottom, with a stretching gap
        // between them. The caption is fixed at 15 pixels, and the strip sits below both. The size
        // triple (PREFERRED_SIZE, 15, PREFERRED_SIZE) holds the caption at exactly 15.
        pnlTotalLotesMateriaPrimaLayout.setVerticalGroup(
                pnlTotalLotesMateriaPrimaLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlTotalLotesMateriaPrimaLayout.createSequentialGroup()
                        .addGroup(pnlTotalLotesMateriaPrimaLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(pnlTotalLotesMateriaPrimaLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(this.lblTotalMateriaPrima)
                                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(this.jLabel6, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                                .addGroup(pnlTotalLotesMateriaPrimaLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(this.jLabel7)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The red-flag card uses the same structure as the total card. Its caption "MP's
        // Vermelhos" is wider, so the stretching gap before it starts at 5 rather than 34.
        this.pnlTotalLotesMateriaPrimaVermelho.setBackground(new Color(255, 255, 255));
        this.pnlTotalLotesMateriaPrimaVermelho.setPreferredSize(new Dimension(180, 80));

        this.lblTotalMateriaPrimaVermelho.setFont(new Font("Segoe UI", Font.BOLD, 24));
        this.lblTotalMateriaPrimaVermelho.setHorizontalAlignment(SwingConstants.RIGHT);

        this.jLabel8.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        this.jLabel8.setText("MP's Vermelhos");

        // Strip colour for this card; only the strips and icons tell the cards apart visually.
        this.jPanel12.setBackground(new Color(204, 0, 102));

        GroupLayout jPanel12Layout = new GroupLayout(this.jPanel12);
        this.jPanel12.setLayout(jPanel12Layout);

        jPanel12Layout.setHorizontalGroup(
                jPanel12Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel12Layout.setVerticalGroup(
                jPanel12Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 10, Short.MAX_VALUE)
        );

        this.jLabel9.setBackground(new Color(0, 204, 204));
        this.jLabel9.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        this.jLabel9.setForeground(new Color(96, 83, 150));
        // The icon path is the only place this card's image is chosen; the card layout below
        // refers to jLabel9 by field.
        this.jLabel9.setIcon(new ImageIcon(this.getClass().getResource("/Imagem/icon_prioridade_64.png")));

        GroupLayout pnlTotalLotesMateriaPrimaVermelhoLayout = new GroupLayout(this.pnlTotalLotesMateriaPrimaVermelho);
        this.pnlTotalLotesMateriaPrimaVermelho.setLayout(pnlTotalLotesMateriaPrimaVermelhoLayout);

        pnlTotalLotesMateriaPrimaVermelhoLayout.setHorizontalGroup(
                pnlTotalLotesMateriaPrimaVermelhoLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(this.jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnlTotalLotesMateriaPrimaVermelhoLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.jLabel9)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pnlTotalLotesMateriaPrimaVermelhoLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(this.lblTotalMateriaPrimaVermelho, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(pnlTotalLotesMateriaPrimaVermelhoLayout.createSequentialGroup()
                                        .addGap(0, 5, Short.MAX_VALUE)
                                        .addComponent(this.jLabel8)))
                        .addContainerGap())
        );
        // The vertical group matches the total card, so the five cards keep the same internal
        // arrangement and line up when placed side by side.
        pnlTotalLotesMateriaPrimaVermelhoLayout.setVerticalGroup(
                pnlTotalLotesMateriaPrimaVermelhoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlTotalLotesMateriaPrimaVermelhoLayout.createSequentialGroup()
                        .addGroup(pnlTotalLotesMateriaPrimaVermelhoLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(pnlTotalLotesMateriaPrimaVermelhoLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(this.lblTotalMateriaPrimaVermelho)
                                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(this.jLabel8, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                                .addGroup(pnlTotalLotesMateriaPrimaVermelhoLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(this.jLabel9)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The sampling card. Its caption "Em Amostragem" is the widest of the five, so its
        // preferred gap before the caption is only 1.
        this.pnlTotalLotesAmostragem.setBackground(new Color(255, 255, 255));
        this.pnlTotalLotesAmostragem.setPreferredSize(new Dimension(180, 80));

        this.lblTotalMateriaPrimaAmostragem.setFont(new Font("Segoe UI", Font.BOLD, 24));
        this.lblTotalMateriaPrimaAmostragem.setHorizontalAlignment(SwingConstants.RIGHT);

        this.jLabel12.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        this.jLabel12.setText("Em Amostragem");

        // The strip colour is set on the strip panel's background; the strip has no border or
        // children.
        this.jPanel14.setBackground(new Color(0, 255, 204));

        GroupLayout jPanel14Layout = new GroupLayout(this.jPanel14);
        this.jPanel14.setLayout(jPanel14Layout);

        jPanel14Layout.setHorizontalGroup(
                jPanel14Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel14Layout.setVerticalGroup(
                jPanel14Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 10, Short.MAX_VALUE)
        );

        this.jLabel13.setBackground(new Color(0, 204, 204));
        this.jLabel13.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        this.jLabel13.setForeground(new Color(96, 83, 150));
        this.jLabel13.setIcon(new ImageIcon(this.getClass().getResource("/Imagem/icon_amostragem_64.png")));

        GroupLayout pnlTotalLotesAmostragemLayout = new GroupLayout(this.pnlTotalLotesAmostragem);
        this.pnlTotalLotesAmostragem.setLayout(pnlTotalLotesAmostragemLayout);

        // Apart from the gap of 1 and the field names, this horizontal group is identical to the
        // other cards. A change to one card's arrangement has to be repeated in all five to keep
        // them aligned.
        pnlTotalLotesAmostragemLayout.setHorizontalGroup(
                pnlTotalLotesAmostragemLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(this.jPanel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnlTotalLotesAmostragemLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.jLabel13)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pnlTotalLotesAmostragemLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(this.lblTotalMateriaPrimaAmostragem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(pnlTotalLotesAmostragemLayout.createSequentialGroup()
                                        .addGap(0, 1, Short.MAX_VALUE)
                                        .addComponent(this.jLabel12)))
                        .addContainerGap())
        );
        pnlTotalLotesAmostragemLayout.setVerticalGroup(
                pnlTotalLotesAmostragemLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlTotalLotesAmostragemLayout.createSequentialGroup()
                        .addGroup(pnlTotalLotesAmostragemLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(pnlTotalLotesAmostragemLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(this.lblTotalMateriaPrimaAmostragem)
                                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(this.jLabel12, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                                .addGroup(pnlTotalLotesAmostragemLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(this.jLabel13)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The quality-control card. It follows the same pattern, and its count comes from
        // getCountLotesCq in carregar.
        this.pnlTotalLotesMateriaPrimaCQ.setBackground(new Color(255, 255, 255));
        this.pnlTotalLotesMateriaPrimaCQ.setPreferredSize(new Dimension(180, 80));

        this.lblTotalMateriaPrimaCQ.setFont(new Font("Segoe UI", Font.BOLD, 24));
        this.lblTotalMateriaPrimaCQ.setHorizontalAlignment(SwingConstants.RIGHT);

        this.jLabel14.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        this.jLabel14.setText("Em CQ");

        // Yellow strip for the quality-control card.
        this.jPanel15.setBackground(new Color(255, 204, 51));

        GroupLayout jPanel15Layout = new GroupLayout(this.jPanel15);
        this.jPanel15.setLayout(jPanel15Layout);

        jPanel15Layout.setHorizontalGroup(
                jPanel15Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel15Layout.setVerticalGroup(
                jPanel15Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 10, Short.MAX_VALUE)
        );

        this.jLabel15.setBackground(new Color(0, 204, 204));
        this.jLabel15.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        this.jLabel15.setForeground(new Color(96, 83, 150));
        this.jLabel15.setIcon(new ImageIcon(this.getClass().getResource("/Imagem/icon_controle_qualidade_64.png")));

        GroupLayout pnlTotalLotesMateriaPrimaCQLayout = new GroupLayout(this.pnlTotalLotesMateriaPrimaCQ);
        this.pnlTotalLotesMateriaPrimaCQ.setLayout(pnlTotalLotesMateriaPrimaCQLayout);

        // With the short caption "Em CQ", a preferred gap of 53 keeps the caption at the right
        // edge when the card has its preferred 180-pixel width.
        pnlTotalLotesMateriaPrimaCQLayout.setHorizontalGroup(
                pnlTotalLotesMateriaPrimaCQLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(this.jPanel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnlTotalLotesMateriaPrimaCQLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.jLabel15)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pnlTotalLotesMateriaPrimaCQLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(this.lblTotalMateriaPrimaCQ, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(pnlTotalLotesMateriaPrimaCQLayout.createSequentialGroup()
                                        .addGap(0, 53, Short.MAX_VALUE)
                                        .addComponent(this.jLabel14)))
                        .addContainerGap())
        );
        pnlTotalLotesMateriaPrimaCQLayout.setVerticalGroup(
                pnlTotalLotesMateriaPrimaCQLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlTotalLotesMateriaPrimaCQLayout.createSequentialGroup()
                        .addGroup(pnlTotalLotesMateriaPrimaCQLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(pnlTotalLotesMateriaPrimaCQLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(this.lblTotalMateriaPrimaCQ)
                                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(this.jLabel14, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                                .addGroup(pnlTotalLotesMateriaPrimaCQLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(this.jLabel15)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.jPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The chart holders start empty, with a 40-pixel preferred height. This only reserves
        // space until carregarChart replaces the layout.
        this.pnlLotesLiberados.setBorder(BorderFactory.createEtchedBorder());

        GroupLayout pnlLotesLiberadosLayout = new GroupLayout(this.pnlLotesLiberados);
        this.pnlLotesLiberados.setLayout(pnlLotesLiberadosLayout);

        pnlLotesLiberadosLayout.setHorizontalGroup(
                pnlLotesLiberadosLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        pnlLotesLiberadosLayout.setVerticalGroup(
                pnlLotesLiberadosLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 40, Short.MAX_VALUE)
        );

        // pnlStatusMes groups the date bar and the pie holder. Its GroupLayout is set further
        // down, after both children have been configured.
        this.pnlStatusMes.setBorder(BorderFactory.createEtchedBorder());

        this.jLabel1.setText("Data In\u00edcio:");

        this.jLabel2.setText("Data Fim:");

        // The button calls chartStatusData directly. The counters and the two bar charts keep
        // their current values when it is pressed.
        this.jButton1.setText("Atualizar");
        this.jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                PnlDashboard.this.jButton1ActionPerformed(evt);
            }
        });

        this.jLabel3.setText("Selecionar intervalo:");

        // The date bar holds the caption, two labelled choosers and the button in one row.
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);

        // A stretching gap follows the "Selecionar intervalo:" caption, so the caption stays at
        // the left and the choosers and button stay at the right. Each chooser is fixed at 180
        // pixels wide.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.jLabel3)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.jLabel1)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.txtDataInicio, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.jLabel2)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.txtDataFim, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(this.jButton1)
                        .addContainerGap())
        );
        // The choosers and the "Data Fim:" label sit in a non-resizable parallel group, created
        // with false, aligned to the bottom next to the button. A leading zero-minimum gap pushes
        // that group down when the bar is taller than the controls.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(this.jButton1)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                                        .addComponent(this.txtDataFim, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(this.txtDataInicio, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(this.jLabel2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addComponent(this.jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
        );

        // The pie holder gets a 1-pixel empty border instead of the etched border used by the
        // other chart holders, because it already sits inside pnlStatusMes, which has an etched
        // border.
        this.pnlRazaoEntradaSaida.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        GroupLayout pnlRazaoEntradaSaidaLayout = new GroupLayout(this.pnlRazaoEntradaSaida);
        this.pnlRazaoEntradaSaida.setLayout(pnlRazaoEntradaSaidaLayout);

        pnlRazaoEntradaSaidaLayout.setHorizontalGroup(
                pnlRazaoEntradaSaidaLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        pnlRazaoEntradaSaidaLayout.setVerticalGroup(
                pnlRazaoEntradaSaidaLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 40, Short.MAX_VALUE)
        );

        // This layout can only be built after jPanel1 and pnlRazaoEntradaSaida exist and have
        // their own layouts, because it adds both of them as children.
        GroupLayout pnlStatusMesLayout = new GroupLayout(this.pnlStatusMes);
        this.pnlStatusMes.setLayout(pnlStatusMesLayout);

        pnlStatusMesLayout.setHorizontalGroup(
                pnlStatusMesLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.pnlRazaoEntradaSaida, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Both children are added at PREFERRED_SIZE with a stretching gap between them. Once
        // carregarChart installs a ChartPanel, the pie holder's height follows that ChartPanel's
        // preferred height.
        pnlStatusMesLayout.setVerticalGroup(
                pnlStatusMesLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlStatusMesLayout.createSequentialGroup()
                        .addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.pnlRazaoEntradaSaida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The analysis card. Unlike the other four counters, its count comes from
        // LoteMateriaPrimaStatusDAO rather than LoteMateriaPrimaDAO.
        this.pnlLotesMateriaPrimaEmAnalise.setBackground(new Color(255, 255, 255));
        this.pnlLotesMateriaPrimaEmAnalise.setPreferredSize(new Dimension(180, 80));

        this.lblLotesMateriaPrimaEmAnalise.setFont(new Font("Segoe UI", Font.BOLD, 24));
        this.lblLotesMateriaPrimaEmAnalise.setHorizontalAlignment(SwingConstants.RIGHT);

        this.jLabel16.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        this.jLabel16.setText("Em An\u00e1lise");

        // Green strip for the analysis card.
        this.jPanel16.setBackground(new Color(0, 153, 0));

        GroupLayout jPanel16Layout = new GroupLayout(this.jPanel16);
        this.jPanel16.setLayout(jPanel16Layout);

        jPanel16Layout.setHorizontalGroup(
                jPanel16Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel16Layout.setVerticalGroup(
                jPanel16Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 10, Short.MAX_VALUE)
        );

        this.jLabel17.setBackground(new Color(0, 204, 204));
        this.jLabel17.setFont(new Font("Segoe UI", Font.PLAIN, 12));
        this.jLabel17.setForeground(new Color(96, 83, 150));
        this.jLabel17.setIcon(new ImageIcon(this.getClass().getResource("/Imagem/icon_experimento_64.png")));

        GroupLayout pnlLotesMateriaPrimaEmAnaliseLayout = new GroupLayout(this.pnlLotesMateriaPrimaEmAnalise);
        this.pnlLotesMateriaPrimaEmAnalise.setLayout(pnlLotesMateriaPrimaEmAnaliseLayout);

        pnlLotesMateriaPrimaEmAnaliseLayout.setHorizontalGroup(
                pnlLotesMateriaPrimaEmAnaliseLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(this.jPanel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnlLotesMateriaPrimaEmAnaliseLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.jLabel17)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pnlLotesMateriaPrimaEmAnaliseLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(this.lblLotesMateriaPrimaEmAnalise, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(pnlLotesMateriaPrimaEmAnaliseLayout.createSequentialGroup()
                                        .addGap(0, 32, Short.MAX_VALUE)
                                        .addComponent(this.jLabel16)))
                        .addContainerGap())
        );
        pnlLotesMateriaPrimaEmAnaliseLayout.setVerticalGroup(
                pnlLotesMateriaPrimaEmAnaliseLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlLotesMateriaPrimaEmAnaliseLayout.createSequentialGroup()
                        .addGroup(pnlLotesMateriaPrimaEmAnaliseLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(pnlLotesMateriaPrimaEmAnaliseLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(this.lblLotesMateriaPrimaEmAnalise)
                                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(this.jLabel16, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                                .addGroup(pnlLotesMateriaPrimaEmAnaliseLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(this.jLabel17)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.jPanel16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The holder for the lot entry chart. Like pnlLotesLiberados, it only reserves space until
        // chartLotesEntrada mounts its chart.
        this.pnlLotesEntrada.setBorder(BorderFactory.createEtchedBorder());

        GroupLayout pnlLotesEntradaLayout = new GroupLayout(this.pnlLotesEntrada);
        this.pnlLotesEntrada.setLayout(pnlLotesEntradaLayout);

        pnlLotesEntradaLayout.setHorizontalGroup(
                pnlLotesEntradaLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        pnlLotesEntradaLayout.setVerticalGroup(
                pnlLotesEntradaLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 40, Short.MAX_VALUE)
        );

        // The top-level layout stacks a header row, a separator, the row of cards and then the
        // three chart holders.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        // Horizontally, the title and the refresh icon sit at opposite ends of the header row. The
        // five cards are placed left to right as total, sampling, CQ, analysis and red, with fixed
        // 18-pixel gaps. The three chart holders stretch to the full width. This row order differs
        // from the order in which the cards are built above.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(this.spt1)
                                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                                .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                                                        .addComponent(this.lblMateriaPrima)
                                                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(this.lblAtualizar))
                                                .addComponent(this.pnlStatusMes, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(this.pnlLotesEntrada, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(this.pnlLotesLiberados, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                                                        .addComponent(this.pnlTotalLotesMateriaPrima, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(this.pnlTotalLotesAmostragem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(this.pnlTotalLotesMateriaPrimaCQ, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(this.pnlLotesMateriaPrimaEmAnalise, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(this.pnlTotalLotesMateriaPrimaVermelho, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                        .addContainerGap())))
        );
        // Vertically, the cards are aligned to their bottoms against the header and the 10-pixel
        // separator. The bar charts for released lots and entries, followed by pnlStatusMes, come
        // next at their preferred heights. The final container gap prefers 257 pixels and may
        // grow, so extra window height collects at the bottom rather than enlarging the charts.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(this.pnlTotalLotesAmostragem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.pnlTotalLotesMateriaPrimaCQ, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                                .addComponent(this.lblMateriaPrima)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(this.lblAtualizar)
                                                        .addPreferredGap(ComponentPlacement.RELATED)))
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                                        .addComponent(this.spt1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addGap(1, 1, 1)
                                                                        .addComponent(this.pnlTotalLotesMateriaPrima, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                                                        .addPreferredGap(ComponentPlacement.RELATED)
                                                                        .addComponent(this.pnlLotesMateriaPrimaEmAnalise, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                                .addComponent(this.pnlTotalLotesMateriaPrimaVermelho, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.pnlLotesLiberados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.pnlLotesEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.pnlStatusMes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(257, Short.MAX_VALUE))
        );
    }


    /**
     * A full reload: counters, both bar charts and the pie, which is built from whatever dates the
     * choosers hold.
     */
    private void lblAtualizarMouseReleased(MouseEvent evt) {
        carregar();
    }

    /**
     * The chooser dates pass unchanged. An empty chooser gives null, and the start is not checked
     * against the end, so ChartsDashboard.datasetStatusData alone decides what such a range
     * returns.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        chartStatusData(this.txtDataInicio.getDate(), this.txtDataFim.getDate());
    }


    /**
     * carregar reloads all counters and charts, with the wait cursor shown on this panel while it
     * runs.
     */
    private void carregar() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // New DAO instances are created on every call, so nothing is kept between refreshes.
        LoteMateriaPrimaDAO loteDAO = new LoteMateriaPrimaDAO();
        LoteMateriaPrimaStatusDAO loteStatusDAO = new LoteMateriaPrimaStatusDAO();

        try {
            // Each count is converted with toString, and the five queries run one after another.
            // If any of them throws, the rest of the try block is skipped. For example, if
            // getCountLotesVermelhos fails, the real total that was just written is overwritten
            // with "0" by the catch, the other three counters keep their previous text, and no
            // chart is rebuilt.
            this.lblTotalMateriaPrima.setText(loteDAO.getCountLotes().toString());
            this.lblTotalMateriaPrimaVermelho.setText(loteDAO.getCountLotesVermelhos().toString());
            this.lblLotesMateriaPrimaEmAnalise.setText(loteStatusDAO.getCountLotesEmAnalise().toString());
            this.lblTotalMateriaPrimaAmostragem.setText(loteDAO.getCountLotesAmostragem().toString());
            this.lblTotalMateriaPrimaCQ.setText(loteDAO.getCountLotesCq().toString());

            // The charts are reached only after all five counters succeed. Each chart method
            // catches its own query failure and shows its own dialog, so one refresh against a
            // failing source can show up to three dialogs after the counters.
            chartLotesLiberados();
            chartLotesEntrada();
            // The pie reads the choosers at this point, so a full refresh keeps any range the user
            // picked rather than returning to today.
            chartStatusData(this.txtDataInicio.getDate(), this.txtDataFim.getDate());
        } catch (Exception ex) {
            // Only the total counter is reset on failure, and the error is shown. The other labels
            // and the charts are left as they were.
            this.lblTotalMateriaPrima.setText("0");
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + ex);
        }
        // This runs after the try and catch, so the cursor is restored both after success and
        // after a caught exception.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Builds the released-lots chart: bars for the counts on the left axis and an average line on
     * a second axis.
     */
    private void chartLotesLiberados() {
        // carregarChart adds a new ChartPanel on every call, so the old one is cleared first,
        // otherwise charts would pile up.
        this.pnlLotesLiberados.removeAll();

        CategoryDataset dataset = null;
        CategoryDataset dataset2 = null;

        try {
            // The bar and average queries receive the same argument, 31. A change to one should be
            // mirrored in the other so that the line matches the bars' categories.
            dataset = ChartsDashboard.datasetLotesLiberados(31);
            dataset2 = ChartsDashboard.mediaLotesLiberados(31);

        } catch (Exception ex) {
            // On failure the error is shown. The datasets stay null, and the chart below is still
            // built from them, empty.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + ex);
        }

        // The title, axis labels, legend and tooltips are set here, with URLs off. createBarChart
        // installs a BarRenderer for dataset 0, which is why the cast a few lines down succeeds.
        JFreeChart chart = ChartFactory.createBarChart("Ult. Lotes Liberados", "Dias", "Lotes",
                dataset, PlotOrientation.VERTICAL, true, true, false);

        CategoryPlot plot = (CategoryPlot) chart.getPlot();

        BarRenderer renderer = (BarRenderer) plot.getRenderer();
        renderer.setItemLabelAnchorOffset(-1.0D);
        renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
        // The same label generator is given to the bars and to series 0 of the line, so bar values
        // and average points print in the same format.
        StandardCategoryItemLabelGenerator labelGen = new StandardCategoryItemLabelGenerator();
        renderer.setBaseItemLabelGenerator(labelGen);
        // An item margin of 0 removes the space between bars of different series within one
        // category.
        renderer.setItemMargin(0.0D);
        renderer.setBaseItemLabelsVisible(true);

        // The maximum is read from the bar dataset only. Both range axes are sized from it further
        // down. A dataset left null by a failed query, or with no values, counts as 0.
        Number maximum = dataset == null ? null : DatasetUtilities.findMaximumRangeValue(dataset);
        // intValue truncates, so a maximum of 12.7 becomes 12, and the bar axis then runs from 0
        // to 22. A null maximum gives 0, so the bar axis runs from 0 to 10.
        int top = maximum == null ? 0 : maximum.intValue();

        // A second value axis carries the averages. It is registered at index 1 so that it does
        // not replace the count axis at index 0.
        ValueAxis axis2 = new NumberAxis3D("M\u00e9dia");
        plot.setRangeAxis(1, axis2);

        plot.setDataset(1, dataset2);

        // This mapping ties dataset 1 to axis 1. Without it, JFreeChart would draw the averages
        // against the count axis at index 0.
        plot.mapDatasetToRangeAxis(1, 1);

        // This is the same renderer object the chart already uses at index 0; setting it again
        // only makes the index explicit.
        plot.setRenderer(0, renderer);
        plot.getRangeAxis(0).setRange(0, top + 10);

        // Only series 0 of the line gets an explicit colour, labels and tooltips. Any further
        // series in dataset2 would use the renderer's defaults.
        CategoryItemRenderer renderer2 = new LineAndShapeRenderer();
        renderer2.setSeriesPaint(0, Color.blue);
        renderer2.setSeriesItemLabelGenerator(0, labelGen);
        renderer2.setSeriesToolTipGenerator(0, new StandardCategoryToolTipGenerator());

        plot.setRenderer(1, renderer2);

        // The average axis tops out at the bar maximum without the extra 10, so it is scaled from
        // the bars and not from dataset2. With a maximum of 25, this axis runs 0 to 25 while the
        // bar axis runs 0 to 35. An axis needs a positive length, so a maximum of 0 gives 0 to 1.
        plot.getRangeAxis(1).setRange(0, Math.max(top, 1));

        // FORWARD draws dataset 0 first and dataset 1 afterwards, so the average line is painted
        // on top of the bars.
        plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

        carregarChart(this.pnlLotesLiberados, chart);
    }

    /**
     * Builds the lot-entry chart in the same way as chartLotesLiberados, from the entry queries.
     * Its bars are a darker blue with no tooltip generator, and its average line is red.
     */
    private void chartLotesEntrada() {
        this.pnlLotesEntrada.removeAll();

        CategoryDataset dataset = null;
        CategoryDataset dataset2 = null;

        try {
            // Like the released-lots chart, both queries here receive 31, so bars and averages
            // come from matching arguments.
            dataset = ChartsDashboard.datasetLotesEntrada(31);
            dataset2 = ChartsDashboard.mediaLotesEntrada(31);

        } catch (Exception ex) {
            // As in chartLotesLiberados, the datasets stay null after a failure and the chart
            // below is still built and mounted.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + ex);
        }

        JFreeChart chart = ChartFactory.createBarChart("Ult. Entrada de Lotes", "Dias", "Lotes",
                dataset, PlotOrientation.VERTICAL, true, true, false);

        CategoryPlot plot = (CategoryPlot) chart.getPlot();

        BarRenderer renderer = (BarRenderer) plot.getRenderer();
        renderer.setItemLabelAnchorOffset(-1.0D);

        StandardCategoryItemLabelGenerator labelGen = new StandardCategoryItemLabelGenerator();
        renderer.setBaseItemLabelGenerator(labelGen);
        renderer.setItemMargin(0.0D);
        renderer.setBaseItemLabelsVisible(true);
        // Only series 0 is recoloured; any other bar series keeps the theme's default colour.
        renderer.setSeriesPaint(0, Color.BLUE.darker());

        // The same null-safe maximum as in chartLotesLiberados. It drives both axes below: the
        // bars run from 0 to top plus 10, and the averages from 0 to at least 1.
        Number maximum = dataset == null ? null : DatasetUtilities.findMaximumRangeValue(dataset);
        int top = maximum == null ? 0 : maximum.intValue();

        ValueAxis axis2 = new NumberAxis3D("M\u00e9dia");
        plot.setRangeAxis(1, axis2);

        plot.setDataset(1, dataset2);

        plot.mapDatasetToRangeAxis(1, 1);

        plot.setRenderer(0, renderer);
        plot.getRangeAxis(0).setRange(0, top + 10);

        CategoryItemRenderer renderer2 = new LineAndShapeRenderer();
        // A red average line contrasts with the dark blue bars; labels and tooltips are set for
        // series 0 only, as in the released-lots chart.
        renderer2.setSeriesPaint(0, Color.RED);
        renderer2.setSeriesItemLabelGenerator(0, labelGen);
        renderer2.setSeriesToolTipGenerator(0, new StandardCategoryToolTipGenerator());

        plot.setRenderer(1, renderer2);

        plot.getRangeAxis(1).setRange(0, Math.max(top, 1));

        plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

        carregarChart(this.pnlLotesEntrada, chart);
    }

    /**
     * Rebuilds only the pie from the given dates. Both carregar and the Atualizar button call it,
     * and each call replaces the previous pie.
     */
    private void chartStatusData(Date inicio, Date fim) {
        this.pnlRazaoEntradaSaida.removeAll();

        PieDataset dataset = null;
        try {
            dataset = ChartsDashboard.datasetStatusData(inicio, fim);
        } catch (Exception ex) {
            // On failure the error is shown and the pie is built from a null dataset.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + ex);
        }

        // The pie is created with a legend and tooltips and without URLs.
        JFreeChart chart = ChartFactory.createPieChart("Dados Mat\u00e9ria-Prima", dataset, true, true, false);

        PiePlot plot = (PiePlot) chart.getPlot();

        // In the pattern, {0} is the section key and {1} its value, formatted with "0". A section
        // with key X and value 12.0 is labelled "X = 12 Lotes". The percent format would only
        // apply to {2}, which this pattern does not use.
        PieSectionLabelGenerator labelGenerator = new StandardPieSectionLabelGenerator("{0} = {1} Lotes",
                new DecimalFormat("0"), new DecimalFormat("0%"));

        plot.setLabelGenerator(labelGenerator);

        carregarChart(this.pnlRazaoEntradaSaida, chart);
    }

    /**
     * Shared by all three chart methods. The caller must already have emptied pnl, because this
     * method only adds a component.
     */
    private void carregarChart(JPanel pnl, JFreeChart chart) {
        // The second argument turns on the ChartPanel's off-screen buffer. Mouse-wheel zoom is
        // switched off on the next line.
        ChartPanel panel = new ChartPanel(chart, true);
        panel.setMouseWheelEnabled(false);

        int panelX = (getWidth() - pnl.getWidth() - getInsets().left - getInsets().right) / 2;
        int panelY = (getHeight() - pnl.getHeight() - getInsets().top - getInsets().bottom) / 2;

        panel.setLocation(panelX, panelY);
        panel.setBackground(new Color(255, 255, 51));

        // Replacing the holder's GroupLayout with BorderLayout makes the ChartPanel fill the
        // holder. From then on, the holder's preferred size follows the ChartPanel's.
        pnl.setLayout(new BorderLayout());
        pnl.add(panel, BorderLayout.CENTER);
        // The panel may already be on screen when the chart is added. validate lays out the new
        // child and repaint draws it; without them the chart could stay invisible until the next
        // layout pass.
        pnl.validate();
        pnl.repaint();
    }

    /**
     * The Atualizar button in the date bar. Its listener rebuilds only the pie.
     */
    private JButton jButton1;

    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * The date-selection bar inside pnlStatusMes.
     */
    private JPanel jPanel1;
    /**
     * The five coloured strips, one per card, run from jPanel11 to jPanel16; they have no children
     * and only show a colour.
     */
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel16;
    /**
     * The refresh icon in the header. Releasing the mouse on it reruns carregar.
     */
    private JLabel lblAtualizar;
    private JLabel lblLotesMateriaPrimaEmAnalise;
    private JLabel lblMateriaPrima;
    /**
     * The five count labels are written only by carregar; their text is blank until the first load
     * finishes.
     */
    private JLabel lblTotalMateriaPrima;
    private JLabel lblTotalMateriaPrimaAmostragem;
    private JLabel lblTotalMateriaPrimaCQ;
    private JLabel lblTotalMateriaPrimaVermelho;
    /**
     * The three chart holders, pnlLotesEntrada, pnlLotesLiberados and pnlRazaoEntradaSaida, are
     * emptied and refilled on each rebuild. After their first chart, each one uses a BorderLayout.
     */
    private JPanel pnlLotesEntrada;

    private JPanel pnlLotesLiberados;
    private JPanel pnlLotesMateriaPrimaEmAnalise;
    private JPanel pnlRazaoEntradaSaida;

    /**
     * Contains jPanel1 and pnlRazaoEntradaSaida; its etched border frames both the date bar and
     * the pie.
     */
    private JPanel pnlStatusMes;
    private JPanel pnlTotalLotesAmostragem;
    private JPanel pnlTotalLotesMateriaPrima;
    private JPanel pnlTotalLotesMateriaPrimaCQ;
    private JPanel pnlTotalLotesMateriaPrimaVermelho;
    private JSeparator spt1;
    /**
     * The end and start choosers. The constructor seeds them, and both carregar and the Atualizar
     * button read them for the pie.
     */
    private JDateChooser txtDataFim;
    private JDateChooser txtDataInicio;
}

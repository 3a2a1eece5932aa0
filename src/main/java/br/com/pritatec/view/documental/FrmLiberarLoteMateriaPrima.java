package br.com.pritatec.view.documental;

import br.com.pritatec.dao.LoteMateriaPrimaDAO;
import br.com.pritatec.dao.LoteMateriaPrimaInfoDAO;
import br.com.pritatec.dao.LoteMateriaPrimaStatusDAO;
import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.LoteMateriaPrimaInfo;
import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.DataHora;
import br.com.pritatec.util.DateCellRenderer;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.Senha;
import br.com.pritatec.util.TableSorter;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

/**
 * Class to present the batches of raw materials to be released. since it
 * requires permission to edit data in the system.
 *
 */
public class FrmLiberarLoteMateriaPrima extends JFrame {

    // define ACCESS of the current user in the system
    private String ACESSO = new AcessoSistema().getAcessoSistema(this);

    // Components
    private JButton btnAtualizar;
    /**
     * Static, so every new frame replaces these shared references, and code outside the frame
     * reaches the buttons of the one built last.
     */
    public static JButton btnDevolver;
    public static JButton btnLiberar;
    private JComboBox<String> cmbLimitPorPagina;
    private JLabel jLabel11;
    private JLabel jLabel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JToolBar.Separator jSeparator1;
    private JToolBar.Separator jSeparator2;
    private JToolBar jToolBar1;
    private JPanel pnlMetodologia;
    private JTable tblLoteMateriaPrima;
    private JTextField txtPesquisarMetodologia;

    /**
     * Class to present the batches of raw materials to be released. since it
     * requires permission to edit data in the system.
     *
     */
    public FrmLiberarLoteMateriaPrima() {
        // Must run first: the load below and the permission check use the table, the combo and
        // btnLiberar that it creates.
        initComponents();

        // Set frame caracteristics
        Frames.setUpFrame(this, "Liberar Lotes de Matéria-Prima", false);


        // carregar registros de lotes de matéria prima com status do laboratório
        readLoteMateriaPrima();

        // disable button if user does not have access
        btnLiberar.setEnabled(AcessoSistema.editarDados(ACESSO));
    }

    /**
     * This method is called from within the constructor to initialize
     * the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlMetodologia = new JPanel();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblLoteMateriaPrima = new JTable();
        txtPesquisarMetodologia = new JTextField();
        jLabel4 = new JLabel();
        jToolBar1 = new JToolBar();
        btnLiberar = new JButton();
        jSeparator1 = new JToolBar.Separator();
        btnDevolver = new JButton();
        jSeparator2 = new JToolBar.Separator();
        btnAtualizar = new JButton();
        jLabel11 = new JLabel();
        cmbLimitPorPagina = new JComboBox<>();

        // Closing this window ends the whole Java process, not just the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jPanel5.setBorder(BorderFactory.createTitledBorder("Lotes"));

        // With a row sorter in place, JTable row indexes refer to the sorted and filtered view,
        // and getRowCount counts only visible rows.
        tblLoteMateriaPrima.setAutoCreateRowSorter(true);
        tblLoteMateriaPrima.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Liberar", "Lote_Id", "Lote", "Cod_Material", "Material", "Data Necessidade", "Status SAP", "Prev. Liberação", "Observações"
            }
        ) {
            // One entry per header name, in the same order; the nine entries here must stay
            // aligned with the nine columns.
            Class[] types = new Class [] {
                Boolean.class, Integer.class, String.class, Integer.class, String.class, Object.class, String.class, Object.class, String.class
            };
            // Only the checkbox column can be edited, so the ids read back in column 1 always come
            // from the loaded data.
            boolean[] canEdit = new boolean [] {
                true, false, false, false, false, false, false, false, false
            };

            // Boolean for column 0 makes the table draw a checkbox there, and the release and
            // return loops cast that cell to boolean.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Resizing is off, so columns keep their set widths and a horizontal scroll bar appears:
        // 50+80+100+100+400+150+300+150+500 = 1830 pixels against a 975-pixel panel.
        tblLoteMateriaPrima.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblLoteMateriaPrima.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        tblLoteMateriaPrima.setSurrendersFocusOnKeystroke(true);
        // Columns cannot be dragged, so the view indexes 0 (checkbox) and 1 (id) used by the loops
        // always name the same columns.
        tblLoteMateriaPrima.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tblLoteMateriaPrima);
        // Column 4 has a minimum of 400, above its preferred 300, so it is shown 400 wide.
        if (tblLoteMateriaPrima.getColumnModel().getColumnCount() > 0) {
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setMinWidth(50);
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setPreferredWidth(50);
            tblLoteMateriaPrima.getColumnModel().getColumn(0).setMaxWidth(50);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setMinWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setPreferredWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(1).setMaxWidth(80);
            tblLoteMateriaPrima.getColumnModel().getColumn(2).setMinWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(2).setPreferredWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(2).setMaxWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setMinWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setPreferredWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(3).setMaxWidth(100);
            tblLoteMateriaPrima.getColumnModel().getColumn(4).setMinWidth(400);
            tblLoteMateriaPrima.getColumnModel().getColumn(4).setPreferredWidth(300);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setMinWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setPreferredWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(5).setMaxWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setMinWidth(300);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setPreferredWidth(300);
            tblLoteMateriaPrima.getColumnModel().getColumn(6).setMaxWidth(300);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setMinWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setPreferredWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(7).setMaxWidth(150);
            tblLoteMateriaPrima.getColumnModel().getColumn(8).setPreferredWidth(500);
        }

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 975, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE)
        );

        // Runs on key release so the text field already holds the new character when the filter is
        // applied.
        txtPesquisarMetodologia.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                txtPesquisarMetodologiaKeyReleased(evt);
            }
        });

        jLabel4.setText("Pesquisar:");

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        btnLiberar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_finish_32.png"))); // NOI18N
        btnLiberar.setText("Liberar");
        btnLiberar.setFocusable(false);
        btnLiberar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLiberar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnLiberar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLiberarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnLiberar);
        jToolBar1.add(jSeparator1);

        btnDevolver.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_devolver_32.png"))); // NOI18N
        btnDevolver.setText("Devolver");
        btnDevolver.setFocusable(false);
        btnDevolver.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDevolver.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDevolver.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDevolverActionPerformed(evt);
            }
        });
        jToolBar1.add(btnDevolver);
        jToolBar1.add(jSeparator2);

        btnAtualizar.setIcon(new ImageIcon(getClass().getResource("/Imagem/icon_atualizar.png"))); // NOI18N
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setFocusable(false);
        btnAtualizar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAtualizar.setPreferredSize(new Dimension(60, 60));
        btnAtualizar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAtualizar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAtualizar);

        jLabel11.setText("Visualizar:");

        // Each entry is parsed as an Integer row limit when loading; new entries must be digits
        // that fit in an int.
        cmbLimitPorPagina.setModel(new DefaultComboBoxModel<>(new String[] { "1000", "10000", "100000", "1000000", "10000000" }));
        // Picking another limit reloads the table at once.
        cmbLimitPorPagina.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbLimitPorPaginaActionPerformed(evt);
            }
        });

        GroupLayout pnlMetodologiaLayout = new GroupLayout(pnlMetodologia);
        pnlMetodologia.setLayout(pnlMetodologiaLayout);
        pnlMetodologiaLayout.setHorizontalGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlMetodologiaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(pnlMetodologiaLayout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtPesquisarMetodologia)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel11)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmbLimitPorPagina, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addGap(8, 8, 8)))
                .addContainerGap())
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pnlMetodologiaLayout.setVerticalGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlMetodologiaLayout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cmbLimitPorPagina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel11))
                    .addGroup(pnlMetodologiaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(txtPesquisarMetodologia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4)))
                .addGap(12, 12, 12)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlMetodologia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlMetodologia, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnLiberarActionPerformed(ActionEvent evt) {
        // The button does nothing unless some row is highlighted, but what gets released is the
        // rows with column 0 ticked, not the highlighted ones.
        if (tblLoteMateriaPrima.getSelectedRow() != -1) {
            // executar metodo para liberar itens selecionados
            liberar();
        }
    }

    private void btnAtualizarActionPerformed(ActionEvent evt) {
        // recarregar lotes de matéria prima com status do laboratório
        readLoteMateriaPrima();
    }

    private void cmbLimitPorPaginaActionPerformed(ActionEvent evt) {
        // atualizar quantidade de lotes exibidos de acordo com quantidade selecionada
        readLoteMateriaPrima();
    }

    private void txtPesquisarMetodologiaKeyReleased(KeyEvent evt) {
        // filtrar dados com base na digitação
        TableSorter.TableSorter(tblLoteMateriaPrima, txtPesquisarMetodologia);
    }

    /**
     * Unlike Liberar, this runs even when no row is highlighted; only ticked rows are changed.
     */
    private void btnDevolverActionPerformed(ActionEvent evt) {
        // executar metodo para devolver para o laboratório itens selecionados
        devolver();
    }

    /**
     * Main method definition
     *
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Configurar a aparência do UI
        try {
            // Nimbus is used only if installed; otherwise the default look stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A look-and-feel failure is only logged; the form still opens with the default look.
            Logger.getLogger(FrmLiberarLoteMateriaPrima.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Preparar para executar o formulário */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The frame is built and shown on the event dispatch thread.
                new FrmLiberarLoteMateriaPrima().setVisible(true);
            }
        });
    }

    /**
     * Methods to define the read of batches of raw materials that will be
     * released
     */
    public final void readLoteMateriaPrima() {
        // alterar cursor para espera
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Instancia de variaveis necessarias para carregar dados do banco de
        // dados
        // Tabela a ser carregada
        DefaultTableModel model = (DefaultTableModel) tblLoteMateriaPrima.getModel();

        // Lista de Dados a serem carregados na tabela
        LoteMateriaPrimaDAO loteDAO = new LoteMateriaPrimaDAO();
        // Limpa a tabela
        model.setNumRows(0);

        // irá alterar a maneira que a coluna é ordenada
        int[] colunas = {5, 9, 11};
        // executar método para definir colunas que serão ordenadas.
        TableSorter.RowSorter(tblLoteMateriaPrima, colunas, null);
        //cria um objeto DateCellRenderer
        DateCellRenderer renderer = new DateCellRenderer();
        // atualiza o renderizador da Tabela
        tblLoteMateriaPrima.setDefaultRenderer(Object.class, renderer);

        // HashMap usado para pesquisa de campos especificos
        // Juntar itens selecionados para valor no filtro
        Map<String, String> where = new HashMap<>();
        where.put("dataDoc", "notNull");

        // Definir a quantidade de dados que serão carregados conforme definido no combo
        Integer max = Integer.parseInt(cmbLimitPorPagina.getSelectedItem().toString());

        // The table was already cleared, so on an error the rows added before the failure stay
        // shown and the rest are missing.
        try {

            // escrever dados da lista lotes na tabela
            for (LoteMateriaPrima lote : loteDAO.findListLoteMateriaPrima(max, where)) {

                // Column 0 starts as false so every batch loads unticked; a missing need date
                // shows as "X", and the status column joins the status date and text with " - ".
                model.addRow(new Object[]{false, lote.getId(), lote.getLote(),
                    lote.getMaterial().getCodMaterial(), lote.getMaterial().getMaterial(),
                    lote.getLoteInfo().getDataNecessidade() == null ? "X" : lote.getLoteInfo().getDataNecessidade(),
                    DataHora.getStringDateTime(lote.getLoteInfo().getDataStatus()) + " - " + lote.getLoteInfo().getStatus(),
                    lote.getLoteInfo().getPrevLiberacao(),
                    lote.getLoteInfo().getObsCq()
                });
            }
        } catch (Exception e) {
            // The error is shown with no owner window, so the dialog is centered on the screen.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }

        // alterar o cursor para padrão para que não fique em espera
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Method to release batches.
     */
    private void liberar() {
        // verificar permissão do usuário
        if (AcessoSistema.editarDados(ACESSO)) {
            // verificar se deseja realmente executar ação
            int dialogResult = JOptionPane.showConfirmDialog(null, "Deseja Liberar esses Lotes", "Aviso", JOptionPane.YES_NO_OPTION);
            // No or closing the dialog leaves the data untouched.
            if (dialogResult == JOptionPane.YES_OPTION) {

                // quantidade de linhas na lista
                int rows = tblLoteMateriaPrima.getRowCount();

                //instanciar e executar formulario para confirmar operação com senha
                Senha senha = new Senha();

                // Aplicar update
                try {

                    // alterar cursor para espera
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    // Nothing is written unless senha.Salvar() returns true; when it returns
                    // false, the cursor is still reset and the table is not reloaded.
                    if (senha.Salvar()) {

                        // Declaração: Batches de Matéria-prima
                        LoteMateriaPrimaDAO loteDAO;
                        LoteMateriaPrimaInfoDAO loteInfoDAO;

                        loteDAO = new LoteMateriaPrimaDAO();
                        loteInfoDAO = new LoteMateriaPrimaInfoDAO();

                        // Walks only the rows visible under the current filter, so ticked rows
                        // hidden by the search text are not released. Each row is saved on its
                        // own: if one row throws, the rows before it stay saved and the table is
                        // not reloaded.
                        for (int row = 0; row < rows; row++) {
                            // Está marcado?
                            if ((boolean) tblLoteMateriaPrima.getValueAt(row, 0)) {

                                // identificar dados para preencher o objeto lote
                                LoteMateriaPrima lote = loteDAO.findById(LoteMateriaPrima.class,
                                        (Long) tblLoteMateriaPrima.getValueAt(row, 1));
                                // The batch record itself changes only by this version step, e.g.
                                // 3 becomes 4 before the save.
                                lote.setVersion(lote.getVersion() + 1);
                                // aplicar update
                                loteDAO.salvar(lote);

                                // resgatar instancia da classe lote de matéria prima info
                                LoteMateriaPrimaInfo loteInfo = new LoteMateriaPrimaInfoDAO().findById(LoteMateriaPrimaInfo.class, lote.getId());
                                // Sets the status text that the table shows in the "Status SAP"
                                // column after the reload.
                                loteInfo.setStatus("Liberado");
                                // One Date serves both fields, so the status date and the release
                                // date of a row are always equal.
                                Date date = new Date();

                                // Atualizar objeto que representa a classe
                                loteInfo.setDataStatus(date);
                                loteInfo.setDataLiberado(date);
                                // Somar versão
                                loteInfo.setVersion(loteInfo.getVersion() + 1);
                                // aplicar update
                                loteInfoDAO.salvar(loteInfo);

                            }
                        }

                        // executar método para atualizar conteudo da tabela
                        readLoteMateriaPrima();
                    }

                    // alterar o cursor para padrão para que não fique em espera
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                } catch (Exception e) {
                    // Any failure from the password step, a lookup or a save ends up here; rows
                    // saved before it are kept.
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
                }
            }
        }
    }

    /**
     * Method to return batches to the laboratory.
     */
    private void devolver() {
        // verificar permissão do usuário
        if (AcessoSistema.editarDados(ACESSO)) {
            // verificar se deseja realmente executar ação
            int dialogResult = JOptionPane.showConfirmDialog(null, "Deseja Devolver esses Lotes para o Laboratório?", "Aviso", JOptionPane.YES_NO_OPTION);
            // Any answer other than Yes returns nothing.
            if (dialogResult == JOptionPane.YES_OPTION) {

                // quantidade de linhas na lista
                int rows = tblLoteMateriaPrima.getRowCount();

                //instanciar e executar formulario para confirmar operação com senha
                Senha senha = new Senha();

                // Aplicar update
                try {

                    // alterar cursor para espera
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    // Returns are written only when senha.Salvar() returns true.
                    if (senha.Salvar()) {

                        // Declaração: Batches de Matéria-prima
                        LoteMateriaPrimaInfoDAO loteInfoDAO;

                        loteInfoDAO = new LoteMateriaPrimaInfoDAO();
                        new LoteMateriaPrimaStatusDAO();

                        // Same walk as the release loop: only visible, ticked rows are returned,
                        // one save per row.
                        for (int row = 0; row < rows; row++) {
                            // Está marcado?
                            if ((boolean) tblLoteMateriaPrima.getValueAt(row, 0)) {

                                // resgatar instancia da classe lote de matéria prima info
                                LoteMateriaPrimaInfo loteInfo = new LoteMateriaPrimaInfoDAO().findById(LoteMateriaPrimaInfo.class, (Long) tblLoteMateriaPrima.getValueAt(row, 1));
                                // The list loads only records whose dataDoc is not null, so
                                // clearing it drops the batch from this screen after the reload
                                // below.
                                loteInfo.setDataDoc(null);
                                // Somar versão
                                loteInfo.setVersion(loteInfo.getVersion() + 1);
                                // Update
                                loteInfoDAO.salvar(loteInfo);
                            }
                        }
                        // executar método para atualizar conteudo da tabela
                        readLoteMateriaPrima();
                    }

                    // alterar o cursor para padrão para que não fique em espera
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                } catch (Exception e) {
                    // Rows returned before the failure stay saved, and the table keeps showing
                    // them until the next reload.
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
                }
            }
        }
    }
}

/*
 * Lists analysis plans in a read-only table and, on selection, writes the chosen row's description
 * and the names of its analysis, type and sector into a PlanoAnalise object supplied by the
 * caller. The constructor builds the components, stores that object and calls read. read takes
 * rows from PlanoAnaliseDAO.readPlanosAnalises and looks up each row's Analise, AnaliseTipo and
 * Setor by id to show their names. Key releases in the search field pass the table and the field
 * to TableSorter. The Selecionar button, or a double-click while a row is selected, calls
 * carregar, which fills the object and disposes the dialog; Cancelar only disposes it.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.AnaliseDAO;
import br.com.pritatec.dao.AnaliseTipoDAO;
import br.com.pritatec.dao.PlanoAnaliseDAO;
import br.com.pritatec.dao.SetorDAO;
import br.com.pritatec.model.Analise;
import br.com.pritatec.model.AnaliseTipo;
import br.com.pritatec.model.PlanoAnalise;
import br.com.pritatec.model.Setor;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.TableSorter;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Classe do formulário FrmProcurarPlanoAnalise
 */
public class FrmProcurarPlanoAnalise extends JDialog {

    // Atributos
    private PlanoAnalise planoAnalise;
    
    // Componentes
    private JButton btnFechar;
    private JButton btnSelecionar;
    private JLabel jLabel4;
    private JScrollPane jScrollPane5;
    private JPanel pnlProdutos;
    /**
     * Five columns: description, analysis name, type name, sector name and a count. carregar reads
     * only the first four.
     */
    private JTable tblPlanoAnalise;
    private JTextField txtPesquisar;

    /**
     * Construtor da classe FrmProcurarPlanoAnalise
     * 
     * @param parent
     * @param modal
     * @param pa 
     */
    public FrmProcurarPlanoAnalise(Frame parent, boolean modal,
            PlanoAnalise pa) {
        super(parent, modal);
        initComponents();
        
        // Kept by reference: carregar changes this object, so the caller sees the selection in the
        // instance it passed.
        planoAnalise = pa;
        
        setLocationRelativeTo(null);
        setTitle("Procurar Plano An\u00e1lise");
        setIconImage(new Frames().getIcon());
        setResizable(false);
        
        // Inicia o método read()
        read();
    }
    
    private void initComponents() {

        pnlProdutos = new JPanel();
        jScrollPane5 = new JScrollPane();
        tblPlanoAnalise = new JTable();
        jLabel4 = new JLabel();
        txtPesquisar = new JTextField();
        btnSelecionar = new JButton();
        btnFechar = new JButton();

        // Closing the window only disposes this dialog. The standalone main adds its own exit
        // listener.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        pnlProdutos.setBorder(BorderFactory.createTitledBorder("Planos de Analises"));

        // The column order matches the arrays that read builds: the description as text, the three
        // looked-up names, and the value at index 4 of each DAO row, declared as Integer.
        tblPlanoAnalise.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"Descri\u00e7\u00e3o", "An\u00e1lise", "Tipo", "Setor", "Qdt Mtds"}) {
            Class[] types = new Class[]{String.class, String.class, String.class, String.class, Integer.class};
            // Every entry is false, so no cell can be edited and a double-click never opens an
            // editor.
            boolean[] canEdit = new boolean[]{false, false, false, false, false};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // With auto-resize off, the columns keep their set widths of 300+250+200+150+80 = 980
        // pixels. That is wider than the 868-pixel preferred width of the scroll area, so the
        // table scrolls sideways.
        tblPlanoAnalise.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Column dragging is disabled, so the view column indexes 0 to 3 that carregar reads stay
        // on description, analysis, type and sector.
        tblPlanoAnalise.getTableHeader().setReorderingAllowed(false);
        tblPlanoAnalise.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblPlanoAnaliseMouseClicked(evt);
            }
        });
        jScrollPane5.setViewportView(tblPlanoAnalise);
        // Always true here, since the model has five columns. Only column 4 gets a maximum, so the
        // other four can still be widened beyond their minimums.
        if (tblPlanoAnalise.getColumnModel().getColumnCount() > 0) {
            tblPlanoAnalise.getColumnModel().getColumn(0).setMinWidth(300);
            tblPlanoAnalise.getColumnModel().getColumn(0).setPreferredWidth(300);
            tblPlanoAnalise.getColumnModel().getColumn(1).setMinWidth(250);
            tblPlanoAnalise.getColumnModel().getColumn(1).setPreferredWidth(250);
            tblPlanoAnalise.getColumnModel().getColumn(2).setMinWidth(200);
            tblPlanoAnalise.getColumnModel().getColumn(2).setPreferredWidth(200);
            tblPlanoAnalise.getColumnModel().getColumn(3).setMinWidth(150);
            tblPlanoAnalise.getColumnModel().getColumn(3).setPreferredWidth(150);
            tblPlanoAnalise.getColumnModel().getColumn(4).setMinWidth(80);
            tblPlanoAnalise.getColumnModel().getColumn(4).setPreferredWidth(80);
            tblPlanoAnalise.getColumnModel().getColumn(4).setMaxWidth(80);
        }

        GroupLayout pnlProdutosLayout = new GroupLayout(pnlProdutos);
        pnlProdutos.setLayout(pnlProdutosLayout);
        // 868 is the preferred width of the table's scroll area, and together with the container
        // gaps it sets the dialog's width at pack.
        pnlProdutosLayout.setHorizontalGroup(
                pnlProdutosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 868, Short.MAX_VALUE)
        );
        pnlProdutosLayout.setVerticalGroup(
                pnlProdutosLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );

        jLabel4.setText("Pesquisar:");

        txtPesquisar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                txtPesquisarKeyReleased(evt);
            }
        });

        btnSelecionar.setText("Selecionar");
        btnSelecionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSelecionarActionPerformed(evt);
            }
        });

        btnFechar.setText("Cancelar");
        btnFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The zero-minimum gap before the buttons pushes them to the right edge of whatever width
        // the panel above takes.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pnlProdutos, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(jLabel4).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(txtPesquisar)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))).addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel4).addComponent(txtPesquisar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlProdutos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnSelecionar).addComponent(btnFechar)).addContainerGap())
        );

        pack();
    }

    private void txtPesquisarKeyReleased(KeyEvent evt) {
        // Runs on each key release, so the view follows the search text as it changes. The model
        // rows are not reloaded.
        TableSorter.TableSorter(tblPlanoAnalise, txtPesquisar);
    }

    private void btnSelecionarActionPerformed(ActionEvent evt) {
        // getSelectedRow returns -1 when nothing is selected, and this check keeps carregar from
        // reading row -1.
        if(tblPlanoAnalise.getSelectedRow() != -1) {
            carregar();
        }
    }

    private void btnFecharActionPerformed(ActionEvent evt) {
        // Closes without touching planoAnalise, so the caller's object keeps its previous values.
        dispose();
    }

    private void tblPlanoAnaliseMouseClicked(MouseEvent evt) {
        // Requires a second click and a selected row, the same guard the Selecionar button uses.
        if(evt.getClickCount() == 2 && tblPlanoAnalise.getSelectedRow() != -1) {
            carregar();
        }
    }

    /**
     * @param args é o argumento da linha de comando
     */
    public static void main(final String args[]) {

        // If Nimbus is not installed, the default look and feel stays. Any failure while setting
        // it is logged and startup continues.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(FrmProcurarPlanoAnalise.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(FrmProcurarPlanoAnalise.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FrmProcurarPlanoAnalise.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmProcurarPlanoAnalise.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The dialog is built and shown on the event dispatch thread, as Swing components require.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The standalone run passes an empty PlanoAnalise for the selection.
                FrmProcurarPlanoAnalise dialog = new FrmProcurarPlanoAnalise(new JFrame(), true, new PlanoAnalise());
                dialog.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {
                        // Ends the whole process when the standalone window is closed.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
        
    }
    
    /**
     * método de pre-carregamento de dados na tabela
     */
    private void read() {
        // The cast holds because initComponents installed a DefaultTableModel subclass.
        DefaultTableModel model = (DefaultTableModel) tblPlanoAnalise.getModel();
        // This one DAO supplies the plan rows, while the lookups below create a new DAO for each
        // call.
        PlanoAnaliseDAO paDAO = new PlanoAnaliseDAO();
        
        // Clears existing rows first, so a reload does not append duplicates.
        model.setNumRows(0);
        
        // Any exception, including a null lookup result or description, ends the load. It is logged
        // and shown, and rows added so far stay in the table.
        try{
            // In each Object[], index 0 is the description, indexes 1 to 3 are Long ids of the
            // analysis, type and sector, and index 4 goes straight into the count column. Each
            // plan costs three findById lookups, so 10 plans mean 30 lookups.
            for(Object[] objects : paDAO.readPlanosAnalises()) {
                Analise analise = new AnaliseDAO().findById(Analise.class, (Long) objects[1]);
                AnaliseTipo analiseTipo = new AnaliseTipoDAO().findById(AnaliseTipo.class, (Long) objects[2]);
                Setor setor = new SetorDAO().findById(Setor.class, (Long) objects[3]);
                // Only names reach the table and the ids are not stored, so carregar has only the
                // displayed text to work with.
                model.addRow(new Object[]{objects[0].toString(),
                analise.getAnalise(), analiseTipo.getAnaliseTipo(),
                setor.getSetor(), objects[4]});
            }
        } catch (Exception ex) {
            Logger.getLogger(FrmProcurarPlanoAnalise.class.getName()).log(Level.SEVERE, null, ex);
            // Shown with no parent, so the message is centered on the screen rather than over this
            // dialog.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + ex);
        }
    }
    
    private void carregar() {
        // Reads the selected view row. With column dragging off, indexes 0 to 3 are always
        // description, analysis, type and sector.
        planoAnalise.setDescricao(tblPlanoAnalise.getValueAt(tblPlanoAnalise.getSelectedRow(), 0).toString());
        // The Analise, AnaliseTipo and Setor objects here are new, built from the displayed names
        // through their String constructors. The ids used in read were never kept in the table.
        planoAnalise.setAnalise(new Analise(tblPlanoAnalise.getValueAt(tblPlanoAnalise.getSelectedRow(), 1).toString()));
        planoAnalise.setAnaliseTipo(new AnaliseTipo(tblPlanoAnalise.getValueAt(tblPlanoAnalise.getSelectedRow(), 2).toString()));
        planoAnalise.setSetor(new Setor(tblPlanoAnalise.getValueAt(tblPlanoAnalise.getSelectedRow(), 3).toString()));
        // When the dialog was shown modally, disposing it lets the caller's setVisible call
        // return, and the caller can then read the filled PlanoAnalise.
        dispose();
    }
    
}

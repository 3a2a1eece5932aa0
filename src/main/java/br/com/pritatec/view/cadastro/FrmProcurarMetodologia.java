/*
 * Shows a search dialog that lists Metodologia records in a read-only table and copies the chosen
 * row's id, code and method into a Metodologia object the caller passes in. One constructor loads
 * every record through MetodologiaDAO, and the other loads only the records of a given set; both
 * build the components first and then fill the table. After each key release in the search field,
 * the table and the field are handed to TableSorter. The Selecionar button or a double-click on a
 * row writes the selection and closes the dialog, while Cancelar closes it and leaves the object
 * untouched. The caller reads the result from its own object once the dialog is disposed.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.MetodologiaDAO;
import br.com.pritatec.model.Metodologia;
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
import java.util.HashSet;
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
 * Classe do formulário FrmProcurarMetodologia
 */
public class FrmProcurarMetodologia extends JDialog {

    // Atributos
    private Metodologia metodologia;
    
    // Componentes
    private JButton btnFechar;
    private JButton btnSelecionar;
    private JLabel jLabel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    /**
     * Holds six columns. selecionar reads only columns 0 to 2 of the selected view row.
     */
    private JTable tblMetodologia;
    private JTextField txtPesquisar;

    /**
     * Construtor adiciona os parametros
     * @param parent
     * @param modal
     * @param metodo 
     */
    public FrmProcurarMetodologia(Frame parent, boolean modal,
            Metodologia metodo) {
        super(parent, modal);

        // The components and the table model must exist before readMetodologia casts the model and
        // adds rows, so this call comes first.
        initComponents();

        // This runs after initComponents has packed the dialog, so centering uses the final size.
        // A null argument centers the dialog on the screen instead of over the parent.
        setLocationRelativeTo(null);
        setTitle("Procurar Metodologia");
        setIconImage(new Frames().getIcon());
        setResizable(false);

        // Kept by reference: selecionar writes into this object instead of returning a new one. A
        // non-null instance is needed whenever a row may be chosen.
        metodologia = metodo;
        
        // Fills the table from the database, so unlike the other constructor the list does not
        // depend on the caller.
        readMetodologia();
    }
    
    /**
     * Construtor adiciona os parametros
     * @param parent
     * @param modal
     * @param metodo
     * @param metodologias 
     */
    public FrmProcurarMetodologia(Frame parent, boolean modal,
            Metodologia metodo, HashSet<Metodologia> metodologias) {
        super(parent, modal);

        initComponents();

        setLocationRelativeTo(null);
        setTitle("Procurar Metodologia");
        setIconImage(new Frames().getIcon());
        setResizable(false);

        metodologia = metodo;
        
        // Fills the table only from the given set, with no database query. HashSet iteration order
        // is not defined, so row order may differ between runs until the user sorts a column.
        readMetodologia(metodologias);
    }
    
    private void initComponents() {

        jLabel4 = new JLabel();
        txtPesquisar = new JTextField();
        btnSelecionar = new JButton();
        btnFechar = new JButton();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblMetodologia = new JTable();

        // Closing the window only disposes this dialog. The standalone main adds its own listener
        // to end the process.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jLabel4.setText("Pesquisar:");

        // keyReleased fires after the character is already in the field, so the text handed on
        // includes the key just typed.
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

        jPanel5.setBorder(BorderFactory.createTitledBorder("Metodologias"));

        // Lets a header click sort the rows. getSelectedRow and getValueAt both work in view
        // order, so selecionar still reads the row the user sees highlighted.
        tblMetodologia.setAutoCreateRowSorter(true);
        // Six columns in the same order the two readMetodologia methods build each row array: id,
        // code, method, the getVersao value, category and the getVersion value.
        tblMetodologia.setModel(new DefaultTableModel(new Object[][]{},
                new String[]{"Metodologia_Id", "C\u00f3digo", "M\u00e9todo", "Vers\u00e3o_Mtd", "Categoria", "Vers\u00e3o"}) {
            // These declared classes guide rendering and sorting. The values actually stored are
            // whatever the Metodologia getters return.
            Class[] types = new Class[]{
                Integer.class, String.class, String.class, Integer.class, String.class, Integer.class
            };
            // Every entry is false, so a double-click never opens a cell editor and only reaches
            // the mouse handler.
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tblMetodologia.setSurrendersFocusOnKeystroke(true);
        tblMetodologia.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblMetodologiaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblMetodologia);
        // The model above has six columns, so this branch always runs. Setting min, preferred and
        // max to the same value fixes columns 0, 1, 3 and 5 at 100+150+80+80 = 410 pixels in
        // total, and columns 2 and 4 share the remaining width.
        if (tblMetodologia.getColumnModel().getColumnCount() > 0) {
            tblMetodologia.getColumnModel().getColumn(0).setMinWidth(100);
            tblMetodologia.getColumnModel().getColumn(0).setPreferredWidth(100);
            tblMetodologia.getColumnModel().getColumn(0).setMaxWidth(100);
            tblMetodologia.getColumnModel().getColumn(1).setMinWidth(150);
            tblMetodologia.getColumnModel().getColumn(1).setPreferredWidth(150);
            tblMetodologia.getColumnModel().getColumn(1).setMaxWidth(150);
            tblMetodologia.getColumnModel().getColumn(3).setMinWidth(80);
            tblMetodologia.getColumnModel().getColumn(3).setPreferredWidth(80);
            tblMetodologia.getColumnModel().getColumn(3).setMaxWidth(80);
            tblMetodologia.getColumnModel().getColumn(5).setMinWidth(80);
            tblMetodologia.getColumnModel().getColumn(5).setPreferredWidth(80);
            tblMetodologia.getColumnModel().getColumn(5).setMaxWidth(80);
        }

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1)
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The trailing group gives the button row a preferred width of 674 + 100 + 100 pixels plus
        // the related gaps, and pack uses that to size the dialog.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtPesquisar))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 674, Short.MAX_VALUE)
                .addComponent(btnSelecionar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnFechar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel4)
                .addComponent(txtPesquisar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(btnSelecionar)
                .addComponent(btnFechar))
                .addContainerGap())
        );

        // Sizes the dialog from the layout's preferred sizes. The constructors center it only
        // after this call.
        pack();
    }

    private void txtPesquisarKeyReleased(KeyEvent evt) {
        // Runs on every key release, so the view follows the field as it changes. The model rows
        // are not reloaded here.
        TableSorter.TableSorter(tblMetodologia, txtPesquisar);
    }

    private void btnSelecionarActionPerformed(ActionEvent evt) {
        // getSelectedRow returns -1 when nothing is selected, and this check keeps selecionar from
        // reading row -1.
        if(tblMetodologia.getSelectedRow() != -1) {
            selecionar();
        }
    }

    private void btnFecharActionPerformed(ActionEvent evt) {
        // Closes without touching metodologia, so the caller's object keeps whatever values it had
        // before.
        dispose();
    }

    private void tblMetodologiaMouseClicked(MouseEvent evt) {
        // Only the second click of a sequence selects. The JTable has already selected the row
        // under the pointer on the first press.
        if(evt.getClickCount() == 2) {
            selecionar();
        }
    }

    /**
     * @param args é o argumento da linha de comando
     */
    public static void main(String args[]) {

        // If Nimbus is not installed, the loop ends without a change and the default look and feel
        // stays. A failure while setting it is logged and startup continues.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(FrmProcurarMetodologia.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(FrmProcurarMetodologia.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FrmProcurarMetodologia.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FrmProcurarMetodologia.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The dialog is built and shown on the event dispatch thread, as Swing components require.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // A standalone run passes null for metodologia and metodologias. With a null set,
                // readMetodologia(HashSet) throws inside its try and only logs, so the table stays
                // empty.
                FrmProcurarMetodologia dialog = new FrmProcurarMetodologia(new JFrame(), true, null, null);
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
     * carrega todos os campos em tblMetodologia
     */
    private void readMetodologia() {
        // The cast holds because initComponents installed a DefaultTableModel subclass.
        DefaultTableModel model = (DefaultTableModel) tblMetodologia.getModel();

        // Clears existing rows first, so a reload does not append duplicates.
        model.setNumRows(0);

        try {
            // Any exception stops the loop and is logged and shown. Rows added before it stay in
            // the table.
            for (Metodologia mtd : new MetodologiaDAO().findEntities(Metodologia.class)) {
                // Each row array follows the model's six-column order. Column 0 holds whatever
                // getId returns, and selecionar later casts that value to Long.
                model.addRow(new Object[]{mtd.getId(), mtd.getCodMetodo(),
                    mtd.getMetodo(), mtd.getVersao(), mtd.getCategoria(),
                    mtd.getVersion()});
            }
        } catch (Exception ex) {
            Logger.getLogger(FrmProcurarMetodologia.class.getName()).log(Level.SEVERE, null, ex);
            // Shown with no parent, so the message is centered on the screen rather than over this
            // dialog.
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + ex);
        }
    }
    
    /**
     * carrega os dados do conjunto em tblMetodologia
     * @param metodologias 
     */
    private void readMetodologia(HashSet<Metodologia> metodologias) {
        DefaultTableModel model = (DefaultTableModel) tblMetodologia.getModel();

        model.setNumRows(0);

        try {
            // An empty set leaves the table empty with no message. Unlike the database loader, a
            // failure here is only logged and not shown to the user.
            for (Metodologia mtd : metodologias) {
                model.addRow(new Object[]{mtd.getId(), mtd.getCodMetodo(),
                    mtd.getMetodo(), mtd.getVersao(), mtd.getCategoria(),
                    mtd.getVersion()});
            }
        } catch (Exception ex) {
            Logger.getLogger(FrmProcurarMetodologia.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void selecionar() {
        // All three reads use the current view row. The id cast needs column 0 to hold a Long, and
        // the code and method cells must be non-null for toString.
        metodologia.setId((Long) tblMetodologia.getValueAt(tblMetodologia.getSelectedRow(), 0));
        metodologia.setCodMetodo(tblMetodologia.getValueAt(tblMetodologia.getSelectedRow(), 1).toString());
        metodologia.setMetodo(tblMetodologia.getValueAt(tblMetodologia.getSelectedRow(), 2).toString());
        // When the dialog was shown modally, disposing it lets the caller's setVisible call
        // return, and the caller can then read the filled fields.
        dispose();
    }    
    
}

package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.model.Material;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.TableSorter;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Procura de material: escreve o id, o código e o nome do material escolhido no Material dado.
 * Fechar sem escolher deixa o id nulo.
 */
public class FrmProcurarMaterial extends JDialog {

    private final Material material;
    private final boolean controleEspecial;
    private JTable tblMaterial;
    private JTextField txtPesquisar;

    /**
     * @param controleEspecial só lista os materiais sob controle especial
     */
    public FrmProcurarMaterial(Frame parent, boolean modal, Material mat, boolean controleEspecial) {
        super(parent, modal);
        this.material = mat;
        this.controleEspecial = controleEspecial;
        initComponents();
        setLocationRelativeTo(null);
        setTitle("Procurar Material");
        setIconImage(new Frames().getIcon());
        readMaterial();
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        txtPesquisar = new JTextField(40);
        txtPesquisar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                TableSorter.TableSorter(tblMaterial, txtPesquisar);
            }
        });
        tblMaterial = new JTable(new DefaultTableModel(new Object[][]{},
                new String[]{"Material_Id", "C\u00f3digo", "Material", "Tipo"}) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tblMaterial.setAutoCreateRowSorter(true);
        tblMaterial.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2 && tblMaterial.getSelectedRow() != -1) {
                    selecionar();
                }
            }
        });
        JButton btnSelecionar = new JButton("Selecionar");
        btnSelecionar.addActionListener(evt -> {
            if (tblMaterial.getSelectedRow() != -1) {
                selecionar();
            }
        });
        JButton btnFechar = new JButton("Cancelar");
        btnFechar.addActionListener(evt -> dispose());

        JPanel pnlPesquisar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlPesquisar.add(new JLabel("Pesquisar:"));
        pnlPesquisar.add(txtPesquisar);
        JScrollPane scroll = new JScrollPane(tblMaterial);
        scroll.setBorder(BorderFactory.createTitledBorder("Materiais"));
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnSelecionar);
        pnlBotoes.add(btnFechar);
        getContentPane().add(pnlPesquisar, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(800, 450);
    }

    private void readMaterial() {
        DefaultTableModel model = (DefaultTableModel) tblMaterial.getModel();
        model.setNumRows(0);
        try {
            for (Material mat : new MaterialDAO().findEntities(Material.class)) {
                if (!controleEspecial || Boolean.TRUE.equals(mat.getControleEspecial())) {
                    model.addRow(new Object[]{mat.getId(), mat.getCodMaterial(), mat.getMaterial(), mat.getTipo()});
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(FrmProcurarMaterial.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void selecionar() {
        int linha = tblMaterial.getSelectedRow();
        material.setId((Long) tblMaterial.getValueAt(linha, 0));
        material.setCodMaterial((Integer) tblMaterial.getValueAt(linha, 1));
        material.setMaterial((String) tblMaterial.getValueAt(linha, 2));
        dispose();
    }
}

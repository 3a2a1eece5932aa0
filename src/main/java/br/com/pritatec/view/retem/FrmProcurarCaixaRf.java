package br.com.pritatec.view.retem;

import br.com.pritatec.dao.CaixaRfMateriaPrimaDAO;
import br.com.pritatec.model.CaixaRfMateriaPrima;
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
 * Procura de caixa de RF: lista as caixas do tipo que a caixa dada traz (as letras do começo do
 * nome, "RMP" ou "RMPC") e escreve o id e o nome da escolhida nela. Fechar sem escolher deixa o id
 * nulo.
 */
public class FrmProcurarCaixaRf extends JDialog {

    private final CaixaRfMateriaPrima caixa;
    private JTable tblCaixa;
    private JTextField txtPesquisar;

    public FrmProcurarCaixaRf(Frame parent, boolean modal, CaixaRfMateriaPrima cx) {
        super(parent, modal);
        this.caixa = cx;
        initComponents();
        setLocationRelativeTo(null);
        setTitle("Procurar Caixa");
        setIconImage(new Frames().getIcon());
        readCaixa();
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        txtPesquisar = new JTextField(40);
        txtPesquisar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                TableSorter.TableSorter(tblCaixa, txtPesquisar);
            }
        });
        tblCaixa = new JTable(new DefaultTableModel(new Object[][]{},
                new String[]{"Caixa_Id", "Caixa", "Centro de Custo", "Dep\u00f3sito"}) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tblCaixa.setAutoCreateRowSorter(true);
        tblCaixa.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2 && tblCaixa.getSelectedRow() != -1) {
                    selecionar();
                }
            }
        });
        JButton btnSelecionar = new JButton("Selecionar");
        btnSelecionar.addActionListener(evt -> {
            if (tblCaixa.getSelectedRow() != -1) {
                selecionar();
            }
        });
        JButton btnFechar = new JButton("Cancelar");
        btnFechar.addActionListener(evt -> dispose());

        JPanel pnlPesquisar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlPesquisar.add(new JLabel("Pesquisar:"));
        pnlPesquisar.add(txtPesquisar);
        JScrollPane scroll = new JScrollPane(tblCaixa);
        scroll.setBorder(BorderFactory.createTitledBorder("Caixas"));
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnSelecionar);
        pnlBotoes.add(btnFechar);
        getContentPane().add(pnlPesquisar, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(700, 400);
    }

    private void readCaixa() {
        DefaultTableModel model = (DefaultTableModel) tblCaixa.getModel();
        try {
            for (CaixaRfMateriaPrima cx : new CaixaRfMateriaPrimaDAO().findByTipo(caixa.getCaixa())) {
                model.addRow(new Object[]{cx.getId(), cx.getCaixa(), cx.getCentroCusto(), cx.getDeposito()});
            }
        } catch (Exception ex) {
            Logger.getLogger(FrmProcurarCaixaRf.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void selecionar() {
        int linha = tblCaixa.getSelectedRow();
        caixa.setId((Long) tblCaixa.getValueAt(linha, 0));
        caixa.setCaixa((String) tblCaixa.getValueAt(linha, 1));
        dispose();
    }
}

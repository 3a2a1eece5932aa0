/*
 * Base list window: the constructor builds the toolbar, search field and read-only table, and each
 * subclass supplies rows, the data dialog and deletion through linhas, abrir(Long) and remover.
 * Novo, Editar and Excluir, whether started from buttons, a double-click or keys, each recheck
 * their right in ACESSO. When that check passes, they call read in a finally block, so the table
 * is rebuilt after success, cancel or failure.
 */
package br.com.pritatec.util;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Tela de lista dos cadastros: barra Novo / Editar / Excluir / Atualizar liberada pelo acesso do
 * usuário na tela (o nome da subclasse), pesquisa e tabela com o id na coluna 0. Editar e
 * Excluir (também pelo duplo clique e pelas teclas Enter e Delete) conferem o acesso de novo;
 * excluir pede confirmação e senha. A lista é recarregada depois de cada ação. A subclasse chama
 * read() no fim do seu construtor.
 */
public abstract class FrmLista extends JFrame {

    /**
     * Computed once during construction, before the constructor body runs. The same value enables
     * the buttons and is rechecked by every action, so the mouse and key shortcuts obey it too.
     */
    protected String ACESSO = new AcessoSistema().getAcessoSistema(this);
    protected final JTable tabela;
    protected final JToolBar barra = new JToolBar();
    /**
     * Created by botao during field initialisation, so each icon must exist under /Imagem on the
     * classpath whenever a list window is built.
     */
    protected final JButton btnNovo = botao("Novo", "icon_add.png");
    protected final JButton btnEditar = botao("Editar", "icon_edit.png");
    protected final JButton btnExcluir = botao("Excluir", "icon_close.png");
    protected final JButton btnAtualizar = botao("Atualizar", "icon_atualizar.png");
    private final JTextField txtPesquisar = new JTextField(40);

    protected FrmLista(String titulo, String registros, String... colunas) {
        tabela = new JTable(new DefaultTableModel(new Object[][]{}, colunas) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        // selecionado reads the id from view column 0. If reordering were allowed, a column
        // dragged into that place would break the cast to Long.
        tabela.getTableHeader().setReorderingAllowed(false);
        tabela.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // The first click has already selected the row, so atualizar finds a selection.
                if (evt.getClickCount() == 2) {
                    atualizar();
                }
            }
        });
        tabela.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    atualizar();
                } else if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    deletar();
                }
            }
        });
        // Enter opens the selected row: the table's own Enter would first move the selection down.
        tabela.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");
        txtPesquisar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                // Reapplies the filter on each key release. The sorter stays on the table, so rows
                // reloaded by read are filtered too.
                TableSorter.TableSorter(tabela, txtPesquisar);
            }
        });
        btnNovo.addActionListener(evt -> abrir());
        btnEditar.addActionListener(evt -> atualizar());
        btnExcluir.addActionListener(evt -> deletar());
        btnAtualizar.addActionListener(evt -> read());
        barra.setFloatable(false);
        barra.add(btnNovo);
        barra.add(btnEditar);
        barra.add(btnExcluir);
        barra.add(btnAtualizar);
        JPanel pnlPesquisar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlPesquisar.add(new JLabel("Pesquisar:"));
        pnlPesquisar.add(txtPesquisar);
        JPanel pnlTopo = new JPanel(new BorderLayout());
        pnlTopo.add(barra, BorderLayout.NORTH);
        pnlTopo.add(pnlPesquisar, BorderLayout.SOUTH);
        JScrollPane scroll = new JScrollPane(tabela);
        scroll.setBorder(BorderFactory.createTitledBorder(registros));
        getContentPane().add(pnlTopo, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        setSize(960, 560);
        Frames.setUpFrame(this, titulo, false);
        // For example, a profile with the edit right but not the delete right gets Excluir greyed
        // out. The Delete key then does nothing either, because deletar checks the same right.
        btnNovo.setEnabled(AcessoSistema.criarDados(ACESSO));
        btnEditar.setEnabled(AcessoSistema.editarDados(ACESSO));
        btnExcluir.setEnabled(AcessoSistema.deletarDados(ACESSO));
    }

    /** Botão de barra de ferramentas: ícone de /Imagem com o texto embaixo. */
    public static JButton botao(String texto, String icone) {
        JButton botao = new JButton(texto, new ImageIcon(FrmLista.class.getResource("/Imagem/" + icone)));
        // Not focusable, so a click leaves keyboard focus on the table, and Enter and Delete keep
        // reaching its key listener.
        botao.setFocusable(false);
        botao.setHorizontalTextPosition(SwingConstants.CENTER);
        botao.setVerticalTextPosition(SwingConstants.BOTTOM);
        return botao;
    }

    /** As linhas da tabela, com o id na coluna 0. */
    protected abstract List<Object[]> linhas() throws Exception;

    /** Abre o diálogo de dados: id null para um registro novo. */
    protected abstract void abrir(Long id) throws Exception;

    /** Exclui o registro. */
    protected abstract void remover(Long id) throws Exception;

    public final void read() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        DefaultTableModel model = (DefaultTableModel) tabela.getModel();
        // Cleared first so a reload never duplicates rows. If linhas throws, the table stays
        // empty, the error is shown and the cursor is still restored.
        model.setNumRows(0);
        try {
            for (Object[] linha : linhas()) {
                model.addRow(linha);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private Long selecionado() {
        // Row and column are view indices, so the id is right even when the filter hides rows.
        // Callers check for a selection before calling this.
        return (Long) tabela.getValueAt(tabela.getSelectedRow(), 0);
    }

    private void abrir() {
        if (AcessoSistema.criarDados(ACESSO)) {
            try {
                abrir(null);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
            } finally {
                read();
            }
        }
    }

    private void atualizar() {
        // Without the edit right or a selected row (-1), nothing happens and no message is shown.
        if (AcessoSistema.editarDados(ACESSO) && tabela.getSelectedRow() != -1) {
            try {
                abrir(selecionado());
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao carregar dados: " + e);
            } finally {
                read();
            }
        }
    }

    private void deletar() {
        if (AcessoSistema.deletarDados(ACESSO) && tabela.getSelectedRow() != -1) {
            try {
                int dialogResult = JOptionPane.showConfirmDialog(null, "Realmente deseja Excluir esse registro?", "Aviso", JOptionPane.YES_NO_OPTION);
                // && short-circuits, so the password dialog appears only after Yes. Answering No
                // or giving a wrong password skips remover, but read still runs.
                if (dialogResult == JOptionPane.YES_OPTION && new Senha().Salvar()) {
                    remover(selecionado());
                }
            } catch (Exception e) {
                // Only the exception message is shown here, while the other actions show the whole
                // exception text.
                JOptionPane.showMessageDialog(null, "Erro ao excuir o dado: " + e.getMessage(), "Erro ao Excluir", JOptionPane.ERROR_MESSAGE);
            } finally {
                read();
            }
        }
    }
}

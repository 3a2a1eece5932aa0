package br.com.pritatec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * Ajuda dos testes de tela: acha janelas e componentes, roda ações no EDT e responde os diálogos
 * modais do JOptionPane (confirmações, mensagens e a Senha). Um diálogo sem resposta na fila é
 * fechado (recusado) e a sua mensagem fica registrada.
 */
public final class Telas {

    private static final ConcurrentLinkedQueue<Consumer<JOptionPane>> RESPOSTAS = new ConcurrentLinkedQueue<>();
    private static final List<String> MENSAGENS = new CopyOnWriteArrayList<>();
    private static final Set<Window> VISTOS = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    static {
        Thread vigia = new Thread(Telas::vigiar, "dialogos");
        vigia.setDaemon(true);
        vigia.start();
    }

    private Telas() {
    }

    /** Enfileira respostas para os próximos diálogos, na ordem em que aparecerem. */
    @SafeVarargs
    public static void responder(Consumer<JOptionPane>... respostas) {
        MENSAGENS.clear();
        Collections.addAll(RESPOSTAS, respostas);
    }

    public static Consumer<JOptionPane> sim() {
        return op -> op.setValue(JOptionPane.YES_OPTION);
    }

    public static Consumer<JOptionPane> senha(String senha, String motivo) {
        return op -> {
            achar(op, JTextField.class, c -> "senha".equals(c.getName())).setText(senha);
            achar(op, JTextField.class, c -> "motivo".equals(c.getName())).setText(motivo);
            op.setValue(JOptionPane.OK_OPTION);
        };
    }

    /** Mensagens dos diálogos mostrados desde o último responder. */
    public static List<String> mensagens() {
        return MENSAGENS;
    }

    private static void vigiar() {
        while (true) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && VISTOS.add(w)) {
                    JOptionPane op = achar((JDialog) w, JOptionPane.class, c -> true);
                    if (op == null) {
                        VISTOS.remove(w);
                        continue;
                    }
                    MENSAGENS.add(String.valueOf(op.getMessage()));
                    Consumer<JOptionPane> resposta = RESPOSTAS.poll();
                    SwingUtilities.invokeLater(() -> {
                        if (resposta != null) {
                            resposta.accept(op);
                        } else {
                            op.setValue(JOptionPane.CLOSED_OPTION);
                        }
                    });
                }
            }
            dormir(20);
        }
    }

    private static void dormir(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Primeiro componente do tipo, dentro do contêiner, que atende ao filtro. */
    public static <T extends Component> T achar(Container pai, Class<T> tipo, Predicate<T> filtro) {
        for (Component c : pai.getComponents()) {
            if (tipo.isInstance(c) && filtro.test(tipo.cast(c))) {
                return tipo.cast(c);
            }
            if (c instanceof Container) {
                T achado = achar((Container) c, tipo, filtro);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    /** Botão (ou item de menu) com o texto dado. */
    public static AbstractButton botao(Container pai, String texto) {
        return achar(pai, AbstractButton.class, b -> texto.equals(b.getText()));
    }

    /** Espera até 10 s por uma janela visível do tipo. */
    public static <W extends Window> W janela(Class<W> tipo) {
        for (int i = 0; i < 500; i++) {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    return tipo.cast(w);
                }
            }
            dormir(20);
        }
        throw new AssertionError("janela não apareceu: " + tipo.getSimpleName());
    }

    /** Espera a janela fechar (até 10 s). */
    public static void fechada(Window w) {
        for (int i = 0; i < 500 && w.isShowing(); i++) {
            dormir(20);
        }
    }

    /** Cria a janela no EDT. */
    public static <T> T criar(Supplier<T> tela) throws Exception {
        AtomicReference<T> criada = new AtomicReference<>();
        naEdt(() -> criada.set(tela.get()));
        return criada.get();
    }

    /** Cria e mostra a janela no EDT. */
    public static <W extends Window> W mostrar(Supplier<W> tela) throws Exception {
        W janela = criar(tela);
        naEdt(() -> janela.setVisible(true));
        return janela;
    }

    /** Clica o botão sem esperar (ele abre uma janela modal) e devolve a janela aberta do tipo. */
    public static <W extends Window> W abrirPor(Container tela, String botao, Class<W> tipo) {
        SwingUtilities.invokeLater(() -> botao(tela, botao).doClick());
        return janela(tipo);
    }

    /** Enter apertado e solto na tabela (chamar no EDT). */
    public static void enter(JTable tabela) {
        tabela.dispatchEvent(new KeyEvent(tabela, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        tabela.dispatchEvent(new KeyEvent(tabela, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    }

    /** Escreve no campo de texto privado do formulário. */
    public static void preencher(Object tela, String campo, String texto) throws Exception {
        JTextField txt = campo(tela, campo);
        naEdt(() -> txt.setText(texto));
    }

    /** Salvar com a senha do administrador e o motivo dado; volta com o EDT em dia. */
    public static void salvar(Container tela, String motivo) throws Exception {
        responder(senha("admin", motivo));
        naEdt(() -> botao(tela, "Salvar").doClick());
        naEdt(() -> { });
    }

    /** Linha (da vista) com o valor na coluna; -1 quando não há. */
    public static int linha(JTable tabela, int coluna, Object valor) {
        for (int i = 0; i < tabela.getRowCount(); i++) {
            if (valor.equals(tabela.getValueAt(i, coluna))) {
                return i;
            }
        }
        return -1;
    }

    /** Fecha (no EDT) as janelas que um teste deixou abertas. */
    public static void fecharJanelas() throws Exception {
        naEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
                    w.dispose();
                }
            }
        });
    }

    /** Roda no EDT e espera terminar (inclusive os diálogos modais que a ação abrir). */
    public static void naEdt(Runnable acao) throws Exception {
        SwingUtilities.invokeAndWait(acao);
    }

    /** Abre a janela no EDT sem esperar (para as modais). */
    public static void abrir(Window w) {
        SwingUtilities.invokeLater(() -> w.setVisible(true));
    }

    /** Campo privado do formulário (componentes que o formulário não expõe). */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object alvo, String nome) throws Exception {
        Field f = alvo.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(alvo);
    }

    /** Chama um método privado sem argumentos do formulário. */
    public static void chamar(Object alvo, String nome) throws Exception {
        Method m = alvo.getClass().getDeclaredMethod(nome);
        m.setAccessible(true);
        m.invoke(alvo);
    }

    /** Linhas do modelo da tabela cuja coluna tem o valor, na ordem do modelo; a primeira fica selecionada. */
    public static List<Object[]> linhas(JTable tabela, int coluna, Object valor) throws Exception {
        List<Object[]> linhas = new ArrayList<>();
        naEdt(() -> {
            TableModel modelo = tabela.getModel();
            for (int r = 0; r < modelo.getRowCount(); r++) {
                if (valor.equals(modelo.getValueAt(r, coluna))) {
                    if (linhas.isEmpty()) {
                        int v = tabela.convertRowIndexToView(r);
                        tabela.getSelectionModel().setSelectionInterval(v, v);
                    }
                    Object[] linha = new Object[modelo.getColumnCount()];
                    for (int c = 0; c < linha.length; c++) {
                        linha[c] = modelo.getValueAt(r, c);
                    }
                    linhas.add(linha);
                }
            }
        });
        return linhas;
    }
}

/*
 * Modal login dialog that checks the typed login and password with AcessoSistema.login when Entrar
 * is pressed or Enter is hit. On success it records the result in a flag and disposes itself, so a
 * caller blocked in setVisible(true) reads isLogado afterwards. On rejection it stays open for
 * another try, and Cancelar disposes it with the flag still false.
 */
package br.com.pritatec.view.principal;

import br.com.pritatec.util.AcessoSistema;
import br.com.pritatec.util.Frames;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Login do sistema: pede login e senha até conferirem ou o usuário cancelar.
 */
public class FrmLogin extends JDialog {

    /**
     * Set only in entrar after a successful check; Cancelar or closing the window leaves it false.
     */
    private boolean logado = false;
    private JTextField txtLogin;
    private JPasswordField txtSenha;
    private JButton btnEntrar;
    private JButton btnCancelar;

    public FrmLogin(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Frames.setUpFrame(this, "Login", true);
    }

    private void initComponents() {
        txtLogin = new JTextField(15);
        txtSenha = new JPasswordField(15);
        btnEntrar = new JButton("Entrar");
        btnCancelar = new JButton("Cancelar");
        JPanel pnl = new JPanel(new GridLayout(3, 2, 5, 5));
        pnl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pnl.add(new JLabel("Login:"));
        pnl.add(txtLogin);
        pnl.add(new JLabel("Senha:"));
        pnl.add(txtSenha);
        pnl.add(btnEntrar);
        pnl.add(btnCancelar);
        btnEntrar.addActionListener(evt -> entrar());
        btnCancelar.addActionListener(evt -> dispose());
        // Enter in either text field presses Entrar.
        getRootPane().setDefaultButton(btnEntrar);
        getContentPane().add(pnl);
        pack();
    }

    /**
     * Trims the login but not the password, so surrounding spaces in the password count as
     * characters.
     */
    private void entrar() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            if (AcessoSistema.login(txtLogin.getText().trim(), new String(txtSenha.getPassword()))) {
                logado = true;
                dispose();
            } else {
                JOptionPane.showMessageDialog(this, "Login ou senha inválidos!", "Login", JOptionPane.ERROR_MESSAGE);
                // Only the password is cleared; the login stays for the next attempt.
                txtSenha.setText(null);
                txtSenha.requestFocus();
            }
        } catch (Exception e) {
            // A failing check leaves the dialog open and logado unchanged.
            JOptionPane.showMessageDialog(this, "Erro ao carregar dados: " + e);
        }
        // Reached on every path, including after an exception, because the exception is caught
        // above.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Verdadeiro quando o usuário entrou; falso quando cancelou.
     */
    public boolean isLogado() {
        return logado;
    }
}

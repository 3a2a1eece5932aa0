package br.com.pritatec.util;

import java.awt.GridLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Confirmação de gravação: pede a senha do usuário logado e o motivo da alteração. O motivo vai
 * para a revisão do Audit Trail gravada em seguida.
 */
public class Senha {

    private static String motivo;

    public static String getMotivo() {
        return motivo;
    }

    /**
     * Mostra o diálogo modal; verdadeiro só quando a senha confere.
     */
    public boolean Salvar() {
        JPasswordField txtSenha = new JPasswordField(20);
        JTextField txtMotivo = new JTextField(30);
        txtSenha.setName("senha");
        txtMotivo.setName("motivo");
        JPanel pnl = new JPanel(new GridLayout(4, 1));
        pnl.add(new JLabel("Senha:"));
        pnl.add(txtSenha);
        pnl.add(new JLabel("Motivo:"));
        pnl.add(txtMotivo);
        int opcao = JOptionPane.showConfirmDialog(null, pnl, "Confirmar Senha", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (opcao != JOptionPane.OK_OPTION) {
            return false;
        }
        if (!AcessoSistema.conferirSenha(new String(txtSenha.getPassword()))) {
            JOptionPane.showMessageDialog(null, "Senha incorreta!", "Senha", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        motivo = txtMotivo.getText().trim();
        return true;
    }
}

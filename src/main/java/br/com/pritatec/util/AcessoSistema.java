package br.com.pritatec.util;

import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.model.Usuario;
import br.com.pritatec.model.UsuarioAcesso;
import java.awt.Component;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Guarda o usuário logado e responde pelos seus direitos em cada tela. O texto de acesso de uma
 * tela tem quatro posições, 1 ou 0: ver, criar, editar e deletar ("0000" sem direito cadastrado).
 */
public class AcessoSistema {

    private static final String SEM_ACESSO = "0000";
    private static Usuario usuario;

    /**
     * Entra no sistema com login e senha; falso quando não conferem.
     */
    public static boolean login(String login, String senha) {
        List<Usuario> usuarios = new GenericDAO().findByAtributo(Usuario.class, "login", login);
        if (usuarios.isEmpty() || !usuarios.get(0).getSenha().equals(hash(senha))) {
            return false;
        }
        usuario = usuarios.get(0);
        return true;
    }

    public static Usuario getUsuario() {
        return usuario;
    }

    /**
     * Confere a senha do usuário logado.
     */
    public static boolean conferirSenha(String senha) {
        return usuario != null && usuario.getSenha().equals(hash(senha));
    }

    static String hash(String senha) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(senha.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Acesso do usuário na tela do componente (o nome simples da sua classe).
     */
    public String getAcessoSistema(Component tela) {
        return getAcessoSistema(tela.getClass().getSimpleName());
    }

    public String getAcessoSistema(String tela) {
        if (usuario == null) {
            return SEM_ACESSO;
        }
        for (UsuarioAcesso acesso : new GenericDAO().findByAtributo(UsuarioAcesso.class, "usuario", usuario)) {
            if (acesso.getTela().equals(tela)) {
                return flag(acesso.getAcessar()) + flag(acesso.getCriar()) + flag(acesso.getEditar()) + flag(acesso.getDeletar());
            }
        }
        return SEM_ACESSO;
    }

    private static String flag(Boolean valor) {
        return Boolean.TRUE.equals(valor) ? "1" : "0";
    }

    private static boolean permite(String acesso, int posicao) {
        return acesso != null && acesso.length() > posicao && acesso.charAt(posicao) == '1';
    }

    public static boolean acessoDados(String acesso) {
        return permite(acesso, 0);
    }

    public static boolean criarDados(String acesso) {
        return permite(acesso, 1);
    }

    public static boolean editarDados(String acesso) {
        return permite(acesso, 2);
    }

    public static boolean deletarDados(String acesso) {
        return permite(acesso, 3);
    }
}

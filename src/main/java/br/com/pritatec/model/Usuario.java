/*
 * JPA entity for a system user with a login, a stored password and a name. AcessoSistema.login
 * loads it by login, and UsuarioAcesso rows reference it.
 */
package br.com.pritatec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Usuário do sistema; a senha é guardada como hash SHA-256.
 */
@Entity
public class Usuario {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String login;
    /**
     * This must hold the lowercase hex SHA-256 of the UTF-8 password, 64 characters long, because
     * AcessoSistema compares it with hash(typed password), so a plain-text value never matches.
     */
    private String senha;
    private String nome;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}

/*
 * JPA entity granting one Usuario four rights on one screen. AcessoSistema.getAcessoSistema loads
 * the logged user's rows, takes the first whose tela equals the screen name, and turns acessar,
 * criar, editar and deletar into a four-character string of 1s and 0s in that order. When no row
 * matches, it returns "0000".
 */
package br.com.pritatec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Direitos de um usuário numa tela (nome simples da classe do formulário).
 */
@Entity
public class UsuarioAcesso {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @ManyToOne
    private Usuario usuario;
    /**
     * This is compared with equals to the form's getClass().getSimpleName(), so it is
     * case-sensitive and must not be null, and renaming a form class drops its rights until this
     * text is changed to match.
     */
    private String tela;
    /**
     * Null counts as no right, because flag turns only Boolean.TRUE into "1", so acessar=true,
     * criar=null, editar=true and deletar=false give "1010".
     */
    private Boolean acessar;
    private Boolean criar;
    private Boolean editar;
    private Boolean deletar;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getTela() {
        return tela;
    }

    public void setTela(String tela) {
        this.tela = tela;
    }

    public Boolean getAcessar() {
        return acessar;
    }

    public void setAcessar(Boolean acessar) {
        this.acessar = acessar;
    }

    public Boolean getCriar() {
        return criar;
    }

    public void setCriar(Boolean criar) {
        this.criar = criar;
    }

    public Boolean getEditar() {
        return editar;
    }

    public void setEditar(Boolean editar) {
        this.editar = editar;
    }

    public Boolean getDeletar() {
        return deletar;
    }

    public void setDeletar(Boolean deletar) {
        this.deletar = deletar;
    }
}

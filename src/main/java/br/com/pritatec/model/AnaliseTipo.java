/*
 * JPA entity holding one analysis type name. Plans of analysis point to it by id, and
 * PlanoAnaliseDAO.readPlanosAnalises groups plans by that id.
 */
package br.com.pritatec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Tipo de análise.
 */
@Entity
public class AnaliseTipo {

    /**
     * Generated by the database identity column on insert, and GenericDAO.salvar takes a null id
     * to mean a new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String analiseTipo;
    private Integer version;

    /**
     * JPA needs this constructor to build instances from rows.
     */
    public AnaliseTipo() {
    }

    public AnaliseTipo(String analiseTipo) {
        this.analiseTipo = analiseTipo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAnaliseTipo() {
        return analiseTipo;
    }

    public void setAnaliseTipo(String analiseTipo) {
        this.analiseTipo = analiseTipo;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

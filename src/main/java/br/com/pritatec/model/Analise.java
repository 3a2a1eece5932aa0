/*
 * JPA entity holding one analysis name. GenericDAO.salvar treats a null id as a new row and copies
 * the generated id back after the insert.
 */
package br.com.pritatec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Análise (ensaio) usada nos planos de análise.
 */
@Entity
public class Analise {

    /**
     * Set by the database identity column, so it stays null until the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String analise;
    private Integer version;

    /**
     * JPA needs this constructor to build instances when loading rows.
     */
    public Analise() {
    }

    public Analise(String analise) {
        this.analise = analise;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAnalise() {
        return analise;
    }

    public void setAnalise(String analise) {
        this.analise = analise;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

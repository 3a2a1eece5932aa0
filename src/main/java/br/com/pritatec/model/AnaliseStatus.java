/*
 * JPA entity naming one status that an analysis of a lot can hold. The DAO queries match its text
 * against values such as "FINALIZADO" and "EM ANALISE".
 */
package br.com.pritatec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Status de uma análise de lote (EM ESPERA, EM ANALISE, FINALIZADO...).
 */
@Entity
public class AnaliseStatus {

    /**
     * Generated by the database identity column, so it is null before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * AnaliseStatusDAO.findByStatus matches this exact text and returns the row with the lowest
     * id, or null when none matches.
     */
    private String analiseStatus;
    private Integer version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAnaliseStatus() {
        return analiseStatus;
    }

    public void setAnaliseStatus(String analiseStatus) {
        this.analiseStatus = analiseStatus;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

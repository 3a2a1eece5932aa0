/*
 * Persists a box of retained reference samples together with its cost centre and warehouse; a
 * plain JPA entity with no relations and no auditing.
 */
package br.com.pritatec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Caixa onde ficam as amostras de referência futura (retém); o nome começa pelo tipo (RMP, RMPC).
 */
@Entity
public class CaixaRfMateriaPrima {

    /**
     * Key generated by a database identity column on insert, so it stays null until the entity is
     * persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String caixa;
    private String centroCusto;
    private String deposito;
    private Integer version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCaixa() {
        return caixa;
    }

    public void setCaixa(String caixa) {
        this.caixa = caixa;
    }

    public String getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(String centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getDeposito() {
        return deposito;
    }

    public void setDeposito(String deposito) {
        this.deposito = deposito;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

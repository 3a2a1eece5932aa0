/*
 * JPA entity linking one PlanoAnalise to one Reagente, with the amount used, its UnidadeMedida and
 * a note. The plan has no field pointing back, so the link exists only in this table. It has the
 * same shape as PlanoAnaliseColuna except that the amount is a Float, and neither entity is
 * audited.
 */
package br.com.pritatec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Reagente (solução) usado por um plano de análise.
 */
@Entity
public class PlanoAnaliseReagente {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @ManyToOne
    private PlanoAnalise planoAnalise;
    @ManyToOne
    private Reagente reagente;
    /**
     * Float allows fractional amounts such as 2.5, but as a 32-bit float it keeps only about seven
     * significant digits, so 0.1 is stored approximately.
     */
    private Float qtdUtilizada;
    /**
     * This unit belongs to the link, so it may differ from the unidade set on the Reagente itself.
     */
    @ManyToOne
    private UnidadeMedida unidade;
    private String obs;
    private Integer version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public PlanoAnalise getPlanoAnalise() {
        return planoAnalise;
    }

    public void setPlanoAnalise(PlanoAnalise planoAnalise) {
        this.planoAnalise = planoAnalise;
    }

    public Reagente getReagente() {
        return reagente;
    }

    public void setReagente(Reagente reagente) {
        this.reagente = reagente;
    }

    public Float getQtdUtilizada() {
        return qtdUtilizada;
    }

    public void setQtdUtilizada(Float qtdUtilizada) {
        this.qtdUtilizada = qtdUtilizada;
    }

    public UnidadeMedida getUnidade() {
        return unidade;
    }

    public void setUnidade(UnidadeMedida unidade) {
        this.unidade = unidade;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

/*
 * JPA entity linking one PlanoAnalise to one Coluna, with the whole-number quantity used, its
 * UnidadeMedida and a free-text note. The link runs only from this side, because PlanoAnalise has
 * no field that holds its columns. Unlike PlanoAnalise, it is not audited.
 */
package br.com.pritatec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Coluna usada por um plano de análise.
 */
@Entity
public class PlanoAnaliseColuna {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @ManyToOne
    private PlanoAnalise planoAnalise;
    @ManyToOne
    private Coluna coluna;
    /**
     * This is an Integer, while PlanoAnaliseReagente keeps its quantity as a Float, so fractional
     * amounts cannot be stored here.
     */
    private Integer qtdUtilizada;
    /**
     * The unit is chosen per link, so different plans can use the same Coluna in different units.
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

    public Coluna getColuna() {
        return coluna;
    }

    public void setColuna(Coluna coluna) {
        this.coluna = coluna;
    }

    public Integer getQtdUtilizada() {
        return qtdUtilizada;
    }

    public void setQtdUtilizada(Integer qtdUtilizada) {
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

/*
 * Records a shortfall of a material: how much is needed and by when, with a free-text status and a
 * quality-control note. It points only at Material, not at a specific lot, and it is not audited.
 */
package br.com.pritatec.model;

import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Lote de matéria-prima em falta.
 */
@Entity
public class LoteMateriaPrimaFaltante {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Many shortage rows may reference the same Material; the join column is nullable by JPA
     * default, so nothing here forces a material to be set.
     */
    @ManyToOne
    private Material material;
    private BigDecimal qtdNecessaria;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataNecessidade;
    private String status;
    private String obsCq;
    private Integer version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public BigDecimal getQtdNecessaria() {
        return qtdNecessaria;
    }

    public void setQtdNecessaria(BigDecimal qtdNecessaria) {
        this.qtdNecessaria = qtdNecessaria;
    }

    public Date getDataNecessidade() {
        return dataNecessidade;
    }

    public void setDataNecessidade(Date dataNecessidade) {
        this.dataNecessidade = dataNecessidade;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getObsCq() {
        return obsCq;
    }

    public void setObsCq(String obsCq) {
        this.obsCq = obsCq;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

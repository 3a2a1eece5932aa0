/*
 * Records, per material, a stock quantity and the quantity of finished product owed; it links only
 * to Material, not to any lot, and it is not audited.
 */
package br.com.pritatec.model;

import java.math.BigDecimal;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Saldo devedor de produto acabado por material.
 */
@Entity
public class LoteProdutoAcabadoDevedor {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Nothing here stops two rows from pointing to the same Material.
     */
    @ManyToOne
    private Material material;
    private BigDecimal qtdEstoque;
    /**
     * Stored as given; qtdDevedora is not computed from qtdEstoque or any other field here.
     */
    private BigDecimal qtdDevedora;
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

    public BigDecimal getQtdEstoque() {
        return qtdEstoque;
    }

    public void setQtdEstoque(BigDecimal qtdEstoque) {
        this.qtdEstoque = qtdEstoque;
    }

    public BigDecimal getQtdDevedora() {
        return qtdDevedora;
    }

    public void setQtdDevedora(BigDecimal qtdDevedora) {
        this.qtdDevedora = qtdDevedora;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

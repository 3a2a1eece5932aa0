/*
 * JPA entity recording one retained sample of a raw-material lot. It holds the lot text, the
 * CaixaRfMateriaPrima it is kept in, the Material, a quantity with its UnidadeMedida, a note, an
 * expiry timestamp and a creation timestamp. All members are plain accessors with no checks, and
 * the entity is not audited.
 */
package br.com.pritatec.model;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Registro de amostra de referência futura (retém) de um lote de matéria-prima.
 */
@Entity
public class RegistroRfMateriaPrima {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * The lot is free text, not a link to another entity, so the same lot text can appear in many
     * records.
     */
    private String lote;
    /**
     * Many records can share one box.
     */
    @ManyToOne
    private CaixaRfMateriaPrima caixa;
    @ManyToOne
    private Material material;
    /**
     * This Float allows fractional amounts, read in the unit given by unidade.
     */
    private Float quantidade;
    @ManyToOne
    private UnidadeMedida unidade;
    private String obs;
    /**
     * Both date and time are stored, and nothing here derives this value from created or from the
     * Material.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataVencimento;
    /**
     * This is filled only through setCreated, and no JPA callback in this class sets it on insert,
     * so it stays null unless the caller assigns it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date created;
    private Integer version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public CaixaRfMateriaPrima getCaixa() {
        return caixa;
    }

    public void setCaixa(CaixaRfMateriaPrima caixa) {
        this.caixa = caixa;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public Float getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Float quantidade) {
        this.quantidade = quantidade;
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

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

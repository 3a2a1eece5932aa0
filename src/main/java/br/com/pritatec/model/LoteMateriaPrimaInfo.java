/*
 * Holds the working data of one raw-material lot: entry, sampling, QC, need, release and expiry
 * dates, stock and required quantities, volume count, unit and QC notes. It shares its primary key
 * with LoteMateriaPrima through @MapsId, so each lot has at most one info row, and deleting the
 * lot cascades here from the lot side. This entity owns the foreign key of the one-to-one link. It
 * is not audited, so changes to these fields leave no Envers history.
 */
package br.com.pritatec.model;

import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Informações de um lote de matéria-prima; o id é o do próprio lote.
 */
@Entity
public class LoteMateriaPrimaInfo {

    /**
     * No generator: the value is derived from the lot's id when the entity is persisted, so lote
     * must be set to a lot that already has an id before persisting.
     */
    @Id
    private Long id;
    /**
     * Owning side of the link declared by LoteMateriaPrima.loteInfo; the lot's key column doubles
     * as this table's key, so a lot with id 42 gets an info row with id 42.
     */
    @MapsId
    @OneToOne
    private LoteMateriaPrima lote;
    /**
     * TIMESTAMP keeps both date and time, and the date fields below are mapped the same way, so
     * comparisons on them include the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataEntrada;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAmostragem;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCq;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataNecessidade;
    @Temporal(TemporalType.TIMESTAMP)
    private Date prevLiberacao;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataStatus;
    private String status;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataDoc;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataLiberado;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataVenciamento;
    /**
     * The quantities are independent BigDecimal columns; nothing here checks them against each
     * other or against qtdVolumes, and any of them may be null.
     */
    private BigDecimal qtdEstoque;
    private BigDecimal qtdNecessaria;
    private Integer qtdVolumes;
    private String unidMedida;
    private String tempoEstimadoLiberacao;
    private String obsCq;
    /**
     * Set only through its setter; the entity does not fill it automatically on insert.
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

    public LoteMateriaPrima getLote() {
        return lote;
    }

    public void setLote(LoteMateriaPrima lote) {
        this.lote = lote;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public Date getDataAmostragem() {
        return dataAmostragem;
    }

    public void setDataAmostragem(Date dataAmostragem) {
        this.dataAmostragem = dataAmostragem;
    }

    public Date getDataCq() {
        return dataCq;
    }

    public void setDataCq(Date dataCq) {
        this.dataCq = dataCq;
    }

    public Date getDataNecessidade() {
        return dataNecessidade;
    }

    public void setDataNecessidade(Date dataNecessidade) {
        this.dataNecessidade = dataNecessidade;
    }

    public Date getPrevLiberacao() {
        return prevLiberacao;
    }

    public void setPrevLiberacao(Date prevLiberacao) {
        this.prevLiberacao = prevLiberacao;
    }

    public Date getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(Date dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getDataDoc() {
        return dataDoc;
    }

    public void setDataDoc(Date dataDoc) {
        this.dataDoc = dataDoc;
    }

    public Date getDataLiberado() {
        return dataLiberado;
    }

    public void setDataLiberado(Date dataLiberado) {
        this.dataLiberado = dataLiberado;
    }

    public Date getDataVenciamento() {
        return dataVenciamento;
    }

    public void setDataVenciamento(Date dataVenciamento) {
        this.dataVenciamento = dataVenciamento;
    }

    public BigDecimal getQtdEstoque() {
        return qtdEstoque;
    }

    public void setQtdEstoque(BigDecimal qtdEstoque) {
        this.qtdEstoque = qtdEstoque;
    }

    public BigDecimal getQtdNecessaria() {
        return qtdNecessaria;
    }

    public void setQtdNecessaria(BigDecimal qtdNecessaria) {
        this.qtdNecessaria = qtdNecessaria;
    }

    public Integer getQtdVolumes() {
        return qtdVolumes;
    }

    public void setQtdVolumes(Integer qtdVolumes) {
        this.qtdVolumes = qtdVolumes;
    }

    public String getUnidMedida() {
        return unidMedida;
    }

    public void setUnidMedida(String unidMedida) {
        this.unidMedida = unidMedida;
    }

    public String getTempoEstimadoLiberacao() {
        return tempoEstimadoLiberacao;
    }

    public void setTempoEstimadoLiberacao(String tempoEstimadoLiberacao) {
        this.tempoEstimadoLiberacao = tempoEstimadoLiberacao;
    }

    public String getObsCq() {
        return obsCq;
    }

    public void setObsCq(String obsCq) {
        this.obsCq = obsCq;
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

/*
 * Holds the working data of one finished-product lot: entry date, stock, status and status date,
 * expected and actual release times, document and release dates, and QC notes. Its key is the
 * lot's key via @MapsId, giving at most one info row per lot, and it owns the foreign key of that
 * one-to-one link. It is not audited, so edits here leave no Envers history.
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
 * Informações de um lote de produto acabado; o id é o do próprio lote.
 */
@Entity
public class LoteProdutoAcabadoInfo {

    /**
     * No generator: the value comes from lotePa's id when persisted, so lotePa must reference a
     * lot that already has an id.
     */
    @Id
    private Long id;
    /**
     * A lot with id 7 gets an info row with id 7; this field, not LoteProdutoAcabado.loteInfo, is
     * what stores the relation.
     */
    @MapsId
    @OneToOne
    private LoteProdutoAcabado lotePa;
    /**
     * TIMESTAMP stores both date and time, and every date in this class is mapped the same way.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataEntrada;
    private BigDecimal qtdEstoque;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataStatus;
    private String status;
    @Temporal(TemporalType.TIMESTAMP)
    private Date prevLiberacao;
    /**
     * Both release times are free text, so no arithmetic or ordering is done on them here, whereas
     * prevLiberacao holds a timestamp.
     */
    private String tempoEstimadoLiberacao;
    private String tempoRealLiberacao;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataDoc;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataLiberado;
    private String obsCq;
    /**
     * Filled only through its setter; nothing here sets it on insert.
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

    public LoteProdutoAcabado getLotePa() {
        return lotePa;
    }

    public void setLotePa(LoteProdutoAcabado lotePa) {
        this.lotePa = lotePa;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public BigDecimal getQtdEstoque() {
        return qtdEstoque;
    }

    public void setQtdEstoque(BigDecimal qtdEstoque) {
        this.qtdEstoque = qtdEstoque;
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

    public Date getPrevLiberacao() {
        return prevLiberacao;
    }

    public void setPrevLiberacao(Date prevLiberacao) {
        this.prevLiberacao = prevLiberacao;
    }

    public String getTempoEstimadoLiberacao() {
        return tempoEstimadoLiberacao;
    }

    public void setTempoEstimadoLiberacao(String tempoEstimadoLiberacao) {
        this.tempoEstimadoLiberacao = tempoEstimadoLiberacao;
    }

    public String getTempoRealLiberacao() {
        return tempoRealLiberacao;
    }

    public void setTempoRealLiberacao(String tempoRealLiberacao) {
        this.tempoRealLiberacao = tempoRealLiberacao;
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

/*
 * Tracks one analysis of a raw-material lot: the analysis plan that applies, its current
 * AnaliseStatus and when that was set, whether it is scheduled and for which cell and time, and
 * whether it was checked and when. Each row is a separate many-to-one onto LoteMateriaPrima, so
 * one lot can have many rows, while the lot keeps no collection of them. The entity is not
 * audited, so a status change overwrites the previous one rather than being recorded in an Envers
 * revision.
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
 * Uma análise (plano de análise) de um lote de matéria-prima e seu status.
 */
@Entity
public class LoteMateriaPrimaStatus {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Many-to-one with no cascade: the lot must already be persisted, and deleting a lot does not
     * remove these rows through JPA.
     */
    @ManyToOne
    private LoteMateriaPrima lote;
    @ManyToOne
    private PlanoAnalise planoAnalise;
    @ManyToOne
    private AnaliseStatus analiseStatus;
    @Temporal(TemporalType.TIMESTAMP)
    private Date statusDataHora;
    /**
     * The Boolean wrapper allows null as a third state besides true and false, so callers must
     * handle null before unboxing.
     */
    private Boolean programado;
    private String celula;
    @Temporal(TemporalType.TIMESTAMP)
    private Date previsaoDataHora;
    /**
     * conferidoDataHora is a separate column; nothing in this class sets it when conferido
     * changes.
     */
    private Boolean conferido;
    @Temporal(TemporalType.TIMESTAMP)
    private Date conferidoDataHora;
    private String obs;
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

    public PlanoAnalise getPlanoAnalise() {
        return planoAnalise;
    }

    public void setPlanoAnalise(PlanoAnalise planoAnalise) {
        this.planoAnalise = planoAnalise;
    }

    public AnaliseStatus getAnaliseStatus() {
        return analiseStatus;
    }

    public void setAnaliseStatus(AnaliseStatus analiseStatus) {
        this.analiseStatus = analiseStatus;
    }

    public Date getStatusDataHora() {
        return statusDataHora;
    }

    public void setStatusDataHora(Date statusDataHora) {
        this.statusDataHora = statusDataHora;
    }

    public Boolean getProgramado() {
        return programado;
    }

    public void setProgramado(Boolean programado) {
        this.programado = programado;
    }

    public String getCelula() {
        return celula;
    }

    public void setCelula(String celula) {
        this.celula = celula;
    }

    public Date getPrevisaoDataHora() {
        return previsaoDataHora;
    }

    public void setPrevisaoDataHora(Date previsaoDataHora) {
        this.previsaoDataHora = previsaoDataHora;
    }

    public Boolean getConferido() {
        return conferido;
    }

    public void setConferido(Boolean conferido) {
        this.conferido = conferido;
    }

    public Date getConferidoDataHora() {
        return conferidoDataHora;
    }

    public void setConferidoDataHora(Date conferidoDataHora) {
        this.conferidoDataHora = conferidoDataHora;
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

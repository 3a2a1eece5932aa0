/*
 * JPA entity for one laboratory reagent. It holds identifying texts and an integer code, storage
 * details, stock limits measured in a UnidadeMedida, three integer ratings (saude,
 * inflamabilidade, reatividade) with the text especifico, and a validade timestamp. Plans refer to
 * it through PlanoAnaliseReagente. It is not audited, and no getter or setter checks or converts
 * its value.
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
 * Reagente do laboratório.
 */
@Entity
public class Reagente {

    /**
     * The database identity column assigns this on insert, so it is null on an unsaved object.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * This is a separate integer code from the generated id, and nothing in this class makes it
     * unique or fills it automatically.
     */
    private Integer codReagente;
    private String reagente;
    /**
     * As a Boolean wrapper it has three states, with null when never set, so callers must handle
     * null before unboxing.
     */
    private Boolean compraUnica;
    /**
     * It is held as free text, not a Boolean, so whatever string the form supplies is stored as it
     * is.
     */
    private String controlado;
    private String casNumber;
    private String grau;
    private String classe;
    private String pureza;
    /**
     * It is stored as plain text, and nothing here checks its form.
     */
    private String fispqLink;
    private String obs;
    private String numeroIdentificacao;
    private String enderecamento;
    private String armazenamento;
    /**
     * The stock limits are whole numbers in the unit below, and nothing here checks that
     * qtdEstoqueMin ≤ qtdEstoqueMax or that either one is non-negative, so a minimum of 10 with a
     * maximum of 5 would persist unchanged.
     */
    private Integer qtdEstoqueMin;
    private Integer qtdEstoqueMax;
    /**
     * This is the unit of the stock limits. PlanoAnaliseReagente carries its own unit, so a plan's
     * usage can be recorded in a different unit from the stock.
     */
    @ManyToOne
    private UnidadeMedida unidade;
    /**
     * The three ratings are Integers with no range check and may be null.
     */
    private Integer saude;
    private Integer inflamabilidade;
    private Integer reatividade;
    private String especifico;
    /**
     * TIMESTAMP keeps the time of day as well as the date, so two expiries on the same day still
     * sort by hour.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date validade;
    private Integer version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCodReagente() {
        return codReagente;
    }

    public void setCodReagente(Integer codReagente) {
        this.codReagente = codReagente;
    }

    public String getReagente() {
        return reagente;
    }

    public void setReagente(String reagente) {
        this.reagente = reagente;
    }

    public Boolean getCompraUnica() {
        return compraUnica;
    }

    public void setCompraUnica(Boolean compraUnica) {
        this.compraUnica = compraUnica;
    }

    public String getControlado() {
        return controlado;
    }

    public void setControlado(String controlado) {
        this.controlado = controlado;
    }

    public String getCasNumber() {
        return casNumber;
    }

    public void setCasNumber(String casNumber) {
        this.casNumber = casNumber;
    }

    public String getGrau() {
        return grau;
    }

    public void setGrau(String grau) {
        this.grau = grau;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getPureza() {
        return pureza;
    }

    public void setPureza(String pureza) {
        this.pureza = pureza;
    }

    public String getFispqLink() {
        return fispqLink;
    }

    public void setFispqLink(String fispqLink) {
        this.fispqLink = fispqLink;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getNumeroIdentificacao() {
        return numeroIdentificacao;
    }

    public void setNumeroIdentificacao(String numeroIdentificacao) {
        this.numeroIdentificacao = numeroIdentificacao;
    }

    public String getEnderecamento() {
        return enderecamento;
    }

    public void setEnderecamento(String enderecamento) {
        this.enderecamento = enderecamento;
    }

    public String getArmazenamento() {
        return armazenamento;
    }

    public void setArmazenamento(String armazenamento) {
        this.armazenamento = armazenamento;
    }

    public Integer getQtdEstoqueMin() {
        return qtdEstoqueMin;
    }

    public void setQtdEstoqueMin(Integer qtdEstoqueMin) {
        this.qtdEstoqueMin = qtdEstoqueMin;
    }

    public Integer getQtdEstoqueMax() {
        return qtdEstoqueMax;
    }

    public void setQtdEstoqueMax(Integer qtdEstoqueMax) {
        this.qtdEstoqueMax = qtdEstoqueMax;
    }

    public UnidadeMedida getUnidade() {
        return unidade;
    }

    public void setUnidade(UnidadeMedida unidade) {
        this.unidade = unidade;
    }

    public Integer getSaude() {
        return saude;
    }

    public void setSaude(Integer saude) {
        this.saude = saude;
    }

    public Integer getInflamabilidade() {
        return inflamabilidade;
    }

    public void setInflamabilidade(Integer inflamabilidade) {
        this.inflamabilidade = inflamabilidade;
    }

    public Integer getReatividade() {
        return reatividade;
    }

    public void setReatividade(Integer reatividade) {
        this.reatividade = reatividade;
    }

    public String getEspecifico() {
        return especifico;
    }

    public void setEspecifico(String especifico) {
        this.especifico = especifico;
    }

    public Date getValidade() {
        return validade;
    }

    public void setValidade(Date validade) {
        this.validade = validade;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

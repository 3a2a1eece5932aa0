/*
 * Persists an analysis methodology with its code, name, revision number, category, status,
 * revision and expiry dates, and the materials it covers. It owns the many-to-many with Material,
 * so only changes to its material set reach the metodologia_material join table. Lots refer to it
 * through up to three many-to-one fields.
 */
package br.com.pritatec.model;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Metodologia de análise; é o lado dono da relação com Material.
 */
@Entity
public class Metodologia {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String codMetodo;
    private String metodo;
    /**
     * versao is a separate column from the version field below; the two are not linked.
     */
    private Integer versao;
    private String categoria;
    private String status;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataRevisao;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataVencimento;
    private String obs;
    /**
     * Each (metodologia_id, material_id) pair is one join-table row, and replacing or clearing
     * this set rewrites those rows on flush. The set starts empty; Material shows no equals or
     * hashCode override, so duplicates are judged by object identity.
     */
    @ManyToMany
    @JoinTable(name = "metodologia_material", joinColumns = @JoinColumn(name = "metodologia_id"),
            inverseJoinColumns = @JoinColumn(name = "material_id"))
    private Set<Material> material = new HashSet<>();
    private Integer version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCodMetodo() {
        return codMetodo;
    }

    public void setCodMetodo(String codMetodo) {
        this.codMetodo = codMetodo;
    }

    public String getMetodo() {
        return metodo;
    }

    public void setMetodo(String metodo) {
        this.metodo = metodo;
    }

    public Integer getVersao() {
        return versao;
    }

    public void setVersao(Integer versao) {
        this.versao = versao;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getDataRevisao() {
        return dataRevisao;
    }

    public void setDataRevisao(Date dataRevisao) {
        this.dataRevisao = dataRevisao;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public Set<Material> getMaterial() {
        return material;
    }

    public void setMaterial(Set<Material> material) {
        this.material = material;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

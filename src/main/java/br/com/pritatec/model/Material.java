/*
 * Persists a material with its code, name, type and control flags, and the set of methodologies
 * that apply to it. It is the inverse side of the many-to-many with Metodologia, which owns the
 * join table.
 */
package br.com.pritatec.model;

import java.util.HashSet;
import java.util.Set;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;

/**
 * Material (matéria-prima ou produto) com as metodologias que o analisam.
 */
@Entity
public class Material {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private Integer codMaterial;
    private String material;
    private String tipo;
    private String fiscalizado;
    /**
     * Boolean wrapper, so null is possible alongside true and false.
     */
    private Boolean controleEspecial;
    /**
     * Mapped by Metodologia.material: adding to this set alone writes nothing to the join table,
     * so the Metodologia side must be updated too. The set starts as an empty HashSet, and since
     * Metodologia does not override equals or hashCode, membership is decided by object identity.
     */
    @ManyToMany(mappedBy = "material")
    private Set<Metodologia> metodologia = new HashSet<>();
    private Integer version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCodMaterial() {
        return codMaterial;
    }

    public void setCodMaterial(Integer codMaterial) {
        this.codMaterial = codMaterial;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getFiscalizado() {
        return fiscalizado;
    }

    public void setFiscalizado(String fiscalizado) {
        this.fiscalizado = fiscalizado;
    }

    public Boolean getControleEspecial() {
        return controleEspecial;
    }

    public void setControleEspecial(Boolean controleEspecial) {
        this.controleEspecial = controleEspecial;
    }

    public Set<Metodologia> getMetodologia() {
        return metodologia;
    }

    public void setMetodologia(Set<Metodologia> metodologia) {
        this.metodologia = metodologia;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}

/*
 * JPA entity for a laboratory sector, holding an acronym, a name, a description, a Departamento
 * link and a type text. It is @Audited by Envers and extends Auditavel, and each of its five *_MOD
 * getters passes one property name to the inherited alterado. PlanoAnalise keeps an audited link
 * to it, so old plan revisions resolve to Setor's own revisions.
 */
package br.com.pritatec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Setor do laboratório; auditado com flags de alteração.
 */
@Entity
@Audited
public class Setor extends Auditavel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String siglaSetor;
    private String setor;
    private String descricaoSetor;
    /**
     * With NOT_AUDITED, revisions store only which Departamento was referenced, so history shows
     * that Departamento as it is now.
     */
    @ManyToOne
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Departamento departamento;
    private String tipo;
    private Integer version;

    /**
     * JPA needs this no-argument constructor to build the objects it loads from rows.
     */
    public Setor() {
    }

    /**
     * This sets only the name, so id and every other field stay null and the object counts as new
     * until it is persisted.
     */
    public Setor(String setor) {
        this.setor = setor;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSiglaSetor() {
        return siglaSetor;
    }

    public void setSiglaSetor(String siglaSetor) {
        this.siglaSetor = siglaSetor;
    }

    public String getSetor() {
        return setor;
    }

    public void setSetor(String setor) {
        this.setor = setor;
    }

    public String getDescricaoSetor() {
        return descricaoSetor;
    }

    public void setDescricaoSetor(String descricaoSetor) {
        this.descricaoSetor = descricaoSetor;
    }

    public Departamento getDepartamento() {
        return departamento;
    }

    public void setDepartamento(Departamento departamento) {
        this.departamento = departamento;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Some getter names differ from their fields, such as getSigla_Setor_MOD and
     * getDescricao_Setor_MOD, but each one passes the field name exactly as declared, for example
     * "siglaSetor".
     */
    public boolean getSigla_Setor_MOD() {
        return alterado("siglaSetor");
    }

    public boolean getSetor_MOD() {
        return alterado("setor");
    }

    public boolean getDescricao_Setor_MOD() {
        return alterado("descricaoSetor");
    }

    public boolean getDepartamento_MOD() {
        return alterado("departamento");
    }

    public boolean getTipo_MOD() {
        return alterado("tipo");
    }
}

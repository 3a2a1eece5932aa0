/*
 * Records a raw-material lot with its material and up to three methodologies. Envers audits it, so
 * each change produces a history row tied to an Auditoria revision. The _MOD getters each pass one
 * field name to the inherited alterado method, letting a revision view flag which columns changed.
 * Detailed dates and quantities live in LoteMateriaPrimaInfo, which owns the one-to-one link and
 * shares this lot's key.
 */
package br.com.pritatec.model;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Lote de matéria-prima; auditado com flags de alteração. Suas informações (LoteMateriaPrimaInfo)
 * têm o mesmo id do lote.
 */
@Entity
@Audited
public class LoteMateriaPrima extends Auditavel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String lote;
    /**
     * Only the foreign key goes into the audit table; because Material is not audited, an old
     * revision shows the material as it is now, not as it was then.
     */
    @ManyToOne
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Material material;
    @ManyToOne
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Metodologia metodologia;
    @ManyToOne
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Metodologia metodologia2;
    @ManyToOne
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Metodologia metodologia3;
    /**
     * Inverse side: the link is written from LoteMateriaPrimaInfo.lote, so setting only this field
     * saves nothing. Removing the lot also removes its info row, and the info is kept out of the
     * audit history.
     */
    @OneToOne(mappedBy = "lote", cascade = CascadeType.REMOVE)
    @NotAudited
    private LoteMateriaPrimaInfo loteInfo;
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

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public Metodologia getMetodologia() {
        return metodologia;
    }

    public void setMetodologia(Metodologia metodologia) {
        this.metodologia = metodologia;
    }

    public Metodologia getMetodologia2() {
        return metodologia2;
    }

    public void setMetodologia2(Metodologia metodologia2) {
        this.metodologia2 = metodologia2;
    }

    public Metodologia getMetodologia3() {
        return metodologia3;
    }

    public void setMetodologia3(Metodologia metodologia3) {
        this.metodologia3 = metodologia3;
    }

    public LoteMateriaPrimaInfo getLoteInfo() {
        return loteInfo;
    }

    public void setLoteInfo(LoteMateriaPrimaInfo loteInfo) {
        this.loteInfo = loteInfo;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Each literal must equal its field name exactly and must be renamed along with the field.
     * Because the mapping annotations sit on fields, these computed getters are not mapped as
     * columns.
     */
    public boolean getLote_MOD() {
        return alterado("lote");
    }

    public boolean getMaterial_MOD() {
        return alterado("material");
    }

    public boolean getMetodologia_MOD() {
        return alterado("metodologia");
    }

    public boolean getMetodologia2_MOD() {
        return alterado("metodologia2");
    }

    public boolean getMetodologia3_MOD() {
        return alterado("metodologia3");
    }
}

/*
 * JPA entity for an analysis plan: a description, links to an Analise, AnaliseTipo, Setor and
 * Metodologia, and three lead-time values. It is @Audited by Envers and extends Auditavel, and
 * each *_MOD getter asks the inherited alterado method about one property by passing that
 * property's name as a string. PlanoAnaliseColuna and PlanoAnaliseReagente point to it many-to-one
 * and it has no field pointing back, so a plan's columns and reagents exist only in those tables.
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
 * Plano de análise de uma metodologia; auditado com flags de alteração.
 */
@Entity
@Audited
public class PlanoAnalise extends Auditavel {

    /**
     * The database identity column assigns this on insert, so it stays null on a new object until
     * it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String descricao;
    /**
     * With NOT_AUDITED, Envers records only which Analise was referenced and not its history, so
     * an old revision shows that Analise in its current state.
     */
    @ManyToOne
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Analise analise;
    @ManyToOne
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private AnaliseTipo analiseTipo;
    @ManyToOne
    private Setor setor;
    @ManyToOne
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Metodologia metodologia;
    /**
     * The three lead-time fields are independent nullable values, and nothing here keeps min ≤
     * medio ≤ max.
     */
    private Integer leadTimeMin;
    private Integer leadTimeMedio;
    private Integer leadTimeMax;
    private Integer version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Analise getAnalise() {
        return analise;
    }

    public void setAnalise(Analise analise) {
        this.analise = analise;
    }

    public AnaliseTipo getAnaliseTipo() {
        return analiseTipo;
    }

    public void setAnaliseTipo(AnaliseTipo analiseTipo) {
        this.analiseTipo = analiseTipo;
    }

    public Setor getSetor() {
        return setor;
    }

    public void setSetor(Setor setor) {
        this.setor = setor;
    }

    public Metodologia getMetodologia() {
        return metodologia;
    }

    public void setMetodologia(Metodologia metodologia) {
        this.metodologia = metodologia;
    }

    public Integer getLeadTimeMin() {
        return leadTimeMin;
    }

    public void setLeadTimeMin(Integer leadTimeMin) {
        this.leadTimeMin = leadTimeMin;
    }

    public Integer getLeadTimeMedio() {
        return leadTimeMedio;
    }

    public void setLeadTimeMedio(Integer leadTimeMedio) {
        this.leadTimeMedio = leadTimeMedio;
    }

    public Integer getLeadTimeMax() {
        return leadTimeMax;
    }

    public void setLeadTimeMax(Integer leadTimeMax) {
        this.leadTimeMax = leadTimeMax;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Each string is the field's name exactly as declared above, for example "descricao" for
     * descricao.
     */
    public boolean getDescricao_MOD() {
        return alterado("descricao");
    }

    public boolean getAnalise_MOD() {
        return alterado("analise");
    }

    public boolean getAnaliseTipo_MOD() {
        return alterado("analiseTipo");
    }

    public boolean getSetor_MOD() {
        return alterado("setor");
    }

    public boolean getLeadTimeMin_MOD() {
        return alterado("leadTimeMin");
    }

    public boolean getLeadTimeMedio_MOD() {
        return alterado("leadTimeMedio");
    }

    public boolean getLeadTimeMax_MOD() {
        return alterado("leadTimeMax");
    }
}

/*
 * Defines the revision record used by Hibernate Envers. Each audited change set gets one row of
 * this entity, numbered by id and stamped by ultimaModificacao. Envers hands each new instance to
 * AuditoriaListener so it can fill the computer, user and reason columns before the row is saved.
 * Audited entities such as LoteMateriaPrima tie their history rows to these revision numbers.
 */
package br.com.pritatec.model;

import br.com.pritatec.util.AuditoriaListener;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import org.hibernate.envers.RevisionEntity;
import org.hibernate.envers.RevisionNumber;
import org.hibernate.envers.RevisionTimestamp;

/**
 * Revisão do Audit Trail: quem alterou (computador, usuário do SO, usuário do sistema), quando e
 * o motivo informado na confirmação de senha.
 */
@Entity
@RevisionEntity(AuditoriaListener.class)
public class Auditoria {

    /**
     * Revision number assigned by the database on insert; because the mapping annotations sit on
     * fields, the provider reads and writes this field directly, so there is no setter.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @RevisionNumber
    private Integer id;
    @RevisionTimestamp
    @Temporal(TemporalType.TIMESTAMP)
    private Date ultimaModificacao;
    private String computador;
    private String userComputador;
    private String ultimaModificacaoPor;
    private String motivo;
    /** Tipo da revisão da linha lida: 0 criado, 1 modificado, 2 removido. */
    @Transient
    private int mod;

    public Integer getId() {
        return id;
    }

    public Date getUltimaModificacao() {
        return ultimaModificacao;
    }

    public String getComputador() {
        return computador;
    }

    public void setComputador(String computador) {
        this.computador = computador;
    }

    public String getUserComputador() {
        return userComputador;
    }

    public void setUserComputador(String userComputador) {
        this.userComputador = userComputador;
    }

    public String getUltimaModificacaoPor() {
        return ultimaModificacaoPor;
    }

    public void setUltimaModificacaoPor(String ultimaModificacaoPor) {
        this.ultimaModificacaoPor = ultimaModificacaoPor;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    /**
     * Not persisted: the value lives only on this instance and must be set again after each load;
     * as a primitive it defaults to 0, which reads as created until set.
     */
    public int getMOD() {
        return mod;
    }

    public void setMOD(int mod) {
        this.mod = mod;
    }
}

package br.com.pritatec.model;

import java.util.Collections;
import java.util.Set;

/**
 * Base das entidades auditadas. Nada aqui é persistido: os leitores do Audit Trail preenchem a
 * revisão (getAudit) e os atributos alterados nela, que os getters *_MOD consultam.
 */
public abstract class Auditavel {

    private transient Auditoria audit;
    private transient Set<String> alterados = Collections.emptySet();

    public Auditoria getAudit() {
        return audit;
    }

    public void setAudit(Auditoria audit) {
        this.audit = audit;
    }

    public void setAlterados(Set<String> alterados) {
        this.alterados = alterados;
    }

    /** Na criação todos os atributos contam como alterados. */
    protected boolean alterado(String atributo) {
        return (audit != null && audit.getMOD() == 0) || alterados.contains(atributo);
    }
}

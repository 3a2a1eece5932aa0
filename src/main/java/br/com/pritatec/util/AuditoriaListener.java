package br.com.pritatec.util;

import br.com.pritatec.model.Auditoria;
import java.net.InetAddress;
import org.hibernate.envers.RevisionListener;

/**
 * Preenche cada revisão do Audit Trail com o computador, o usuário do sistema operacional, o
 * usuário logado e o motivo dado na última confirmação de senha.
 */
public class AuditoriaListener implements RevisionListener {

    @Override
    public void newRevision(Object revisao) {
        Auditoria auditoria = (Auditoria) revisao;
        String computador;
        try {
            computador = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            computador = System.getenv().getOrDefault("COMPUTERNAME", System.getenv("HOSTNAME"));
        }
        auditoria.setComputador(computador);
        auditoria.setUserComputador(System.getProperty("user.name"));
        auditoria.setUltimaModificacaoPor(AcessoSistema.getUsuario() == null ? null : AcessoSistema.getUsuario().getLogin());
        auditoria.setMotivo(Senha.getMotivo());
    }
}

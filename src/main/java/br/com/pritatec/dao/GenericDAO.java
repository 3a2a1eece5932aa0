package br.com.pritatec.dao;

import br.com.pritatec.model.Auditavel;
import br.com.pritatec.model.Auditoria;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.PersistenceUnitUtil;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.envers.AuditReaderFactory;
import org.hibernate.envers.RevisionType;
import org.hibernate.envers.query.AuditEntity;
import org.hibernate.envers.query.AuditQuery;

/**
 * DAO genérico que todos os DAOs estendem. Cada operação abre e fecha o seu EntityManager; as
 * gravações rodam numa transação.
 */
public class GenericDAO {

    /**
     * Roda a consulta num EntityManager e o fecha em seguida.
     */
    protected <R> R consultar(Function<EntityManager, R> consulta) {
        EntityManager em = Conexao.getEntityManager();
        try {
            return consulta.apply(em);
        } finally {
            em.close();
        }
    }

    public <T> T findById(Class<T> classe, Long id) {
        return consultar(em -> em.find(classe, id));
    }

    public <T> List<T> findEntities(Class<T> classe) {
        return consultar(em -> {
            CriteriaQuery<T> cq = em.getCriteriaBuilder().createQuery(classe);
            Root<T> root = cq.from(classe);
            return em.createQuery(cq.select(root).orderBy(em.getCriteriaBuilder().asc(root.get("id")))).getResultList();
        });
    }

    /**
     * Registros cujo atributo é igual ao valor, em ordem de id.
     */
    public <T> List<T> findByAtributo(Class<T> classe, String atributo, Object valor) {
        return consultar(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<T> cq = cb.createQuery(classe);
            Root<T> root = cq.from(classe);
            return em.createQuery(cq.select(root).where(cb.equal(root.get(atributo), valor)).orderBy(cb.asc(root.get("id")))).getResultList();
        });
    }

    /**
     * Roda a gravação numa transação: confirma no fim, desfaz se ela falhar.
     */
    private void gravar(Consumer<EntityManager> gravacao) {
        EntityManager em = Conexao.getEntityManager();
        EntityTransaction tx = em.getTransaction();
        try {
            tx.begin();
            gravacao.accept(em);
            tx.commit();
        } catch (RuntimeException e) {
            if (tx.isActive()) {
                tx.rollback();
            }
            throw e;
        } finally {
            em.close();
        }
    }

    /**
     * Insere o registro novo (sem id) ou atualiza o existente. No registro novo, o id gerado é
     * escrito de volta no objeto dado.
     */
    public <T> void salvar(T entidade) {
        gravar(em -> {
            PersistenceUnitUtil util = Conexao.getEntityManagerFactory().getPersistenceUnitUtil();
            boolean novo = util.getIdentifier(entidade) == null;
            T gravado = em.merge(entidade);
            em.flush();
            if (novo) {
                SessionImplementor sessao = em.unwrap(SessionImplementor.class);
                sessao.getFactory().getMetamodel().entityPersister(gravado.getClass())
                        .setIdentifier(entidade, (Serializable) util.getIdentifier(gravado), sessao);
            }
        });
    }

    public <T> void remover(Class<T> classe, Long id) {
        gravar(em -> em.remove(em.find(classe, id)));
    }

    /**
     * Revisões da entidade no Audit Trail, da mais recente para a mais antiga, cada uma com a sua
     * Auditoria (getAudit) e os atributos alterados nela.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Auditavel> List<T> readAuditoria(Class<T> classe, Integer max) {
        return consultar(em -> {
            AuditQuery query = AuditReaderFactory.get(em).createQuery()
                    .forRevisionsOfEntityWithChanges(classe, true)
                    .addOrder(AuditEntity.revisionNumber().desc());
            if (max != null) {
                query.setMaxResults(max);
            }
            List<T> lista = new ArrayList<>();
            for (Object linha : query.getResultList()) {
                Object[] colunas = (Object[]) linha;
                T entidade = classe.cast(colunas[0]);
                Auditoria auditoria = (Auditoria) colunas[1];
                auditoria.setMOD(((RevisionType) colunas[2]).getRepresentation());
                entidade.setAudit(auditoria);
                entidade.setAlterados((Set<String>) colunas[3]);
                lista.add(entidade);
            }
            return lista;
        });
    }
}

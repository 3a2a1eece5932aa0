package br.com.pritatec.dao;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Fábrica de EntityManager da unidade de persistência. As configurações ficam em
 * META-INF/persistence.xml; propriedades de sistema com o mesmo nome (por exemplo
 * -Djavax.persistence.jdbc.url=...) as substituem.
 */
public class Conexao {

    private static EntityManagerFactory emf;

    public static synchronized EntityManagerFactory getEntityManagerFactory() {
        if (emf == null) {
            emf = Persistence.createEntityManagerFactory("controleQualidadePU", System.getProperties());
        }
        return emf;
    }

    public static EntityManager getEntityManager() {
        return getEntityManagerFactory().createEntityManager();
    }
}

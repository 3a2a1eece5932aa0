package br.com.pritatec;

import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.model.Departamento;
import br.com.pritatec.model.Setor;
import br.com.pritatec.util.AcessoSistema;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Banco de teste: criado uma vez por JVM a partir do mesmo SQL do programa. Os testes entram como
 * o administrador semeado e criam os próprios dados.
 */
public final class BancoTeste {

    private static final String URL = "javax.persistence.jdbc.url";
    private static boolean pronto;

    private BancoTeste() {
    }

    public static synchronized void preparar() throws Exception {
        if (!pronto) {
            String url = System.getProperty(URL, "jdbc:postgresql://127.0.0.1:5432/controle_qualidade_test");
            System.setProperty(URL, url);
            String base = url.substring(url.lastIndexOf('/') + 1);
            try (Connection c = DriverManager.getConnection(url.substring(0, url.lastIndexOf('/') + 1) + "postgres", "postgres", "");
                    Statement s = c.createStatement()) {
                s.execute("DROP DATABASE IF EXISTS " + base + " WITH (FORCE)");
                s.execute("CREATE DATABASE " + base);
            }
            try (Connection c = DriverManager.getConnection(url, "postgres", "");
                    Statement s = c.createStatement();
                    InputStream sql = BancoTeste.class.getResourceAsStream("/sql/controle_qualidade.sql")) {
                s.execute(new String(sql.readAllBytes(), StandardCharsets.UTF_8));
            }
            pronto = true;
        }
        if (!AcessoSistema.login("admin", "admin")) {
            throw new IllegalStateException("login do administrador falhou");
        }
    }

    /** Setor gravado com sigla e nome iguais, no primeiro departamento semeado (FrmSetor lista só setores com departamento). */
    public static Setor setor(String sigla) {
        GenericDAO dao = new GenericDAO();
        Setor setor = new Setor(sigla);
        setor.setSiglaSetor(sigla);
        setor.setDepartamento(dao.findEntities(Departamento.class).get(0));
        setor.setVersion(0);
        dao.salvar(setor);
        return setor;
    }
}

/*
 * Generic list window for entities with one name field: rows come from GenericDAO.findEntities and
 * from getters found by reflection. abrir edits the name in an input dialog. After the password
 * check, it writes the name back with its setter, bumps the version and saves the record.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.GenericDAO;
import br.com.pritatec.util.FrmLista;
import br.com.pritatec.util.Senha;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;

/**
 * Lista dos cadastros de um nome só (coluna, análise, tipo e status de análise). O nome é lido e
 * escrito pela propriedade dada da entidade, em maiúsculas; um nome vazio é recusado.
 */
abstract class FrmCadastroNome extends FrmLista {

    private final GenericDAO dao = new GenericDAO();
    private final String rotulo;
    private final Class<?> classe;
    private final String propriedade;

    FrmCadastroNome(String titulo, String rotulo, Class<?> classe, String propriedade) {
        // The title also labels the table border; the table has three columns: id, name and
        // version.
        super(titulo, titulo, "Id", rotulo, "Versão");
        this.rotulo = rotulo;
        this.classe = classe;
        this.propriedade = propriedade;
        // read runs last because linhas needs classe and propriedade, which are only set above.
        read();
    }

    private Object ler(Object registro, String nome) throws Exception {
        // JavaBeans lookup: the name "analiseTipo" resolves to getAnaliseTipo on the given class.
        // A missing property throws, and read reports the error.
        return new PropertyDescriptor(nome, classe).getReadMethod().invoke(registro);
    }

    private void escrever(Object registro, String nome, Object valor) throws Exception {
        new PropertyDescriptor(nome, classe).getWriteMethod().invoke(registro, valor);
    }

    @Override
    protected List<Object[]> linhas() throws Exception {
        List<Object[]> linhas = new ArrayList<>();
        for (Object registro : dao.findEntities(classe)) {
            linhas.add(new Object[]{ler(registro, "id"), ler(registro, propriedade), ler(registro, "version")});
        }
        return linhas;
    }

    @Override
    protected void abrir(Long id) throws Exception {
        Object registro = id == null ? classe.getDeclaredConstructor().newInstance() : dao.findById(classe, id);
        Object nome = JOptionPane.showInputDialog(null, rotulo + ":", "Dados - " + rotulo,
                JOptionPane.PLAIN_MESSAGE, null, null, ler(registro, propriedade));
        // Cancel returns null: nothing is saved, and FrmLista still reloads the list.
        if (nome == null) {
            return;
        }
        if (nome.toString().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Nome inválido");
        } else if (new Senha().Salvar()) {
            escrever(registro, propriedade, nome.toString().trim().toUpperCase());
            // A new record starts at version 0; an edited record at version 3 is saved as 4.
            escrever(registro, "version", id == null ? 0 : (Integer) ler(registro, "version") + 1);
            dao.salvar(registro);
        }
    }

    @Override
    protected void remover(Long id) {
        dao.remover(classe, id);
    }
}

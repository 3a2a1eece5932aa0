/*
 * Edits which materials belong to a methodology. The table starts from the methodology's own
 * material set. Adicionar opens the material search and appends the chosen record, and Remover
 * drops the selected row. Salvar replaces the methodology's whole set with the remaining rows and
 * saves the methodology, so nothing reaches the database before Salvar.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.dao.MetodologiaDAO;
import br.com.pritatec.model.Material;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.FrmDados;
import br.com.pritatec.util.Senha;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashSet;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

/**
 * Materiais da metodologia: adicionar pela procura de material, remover e gravar.
 */
public class FrmMetodologiaDadosMaterial extends JDialog {

    private final Metodologia metodologia;
    private final TabelaItens<Material> materiais = new TabelaItens<>(
            mat -> new Object[]{mat.getId(), mat.getCodMaterial(), mat.getMaterial(), mat.getTipo()},
            "Material_Id", "Código", "Material", "Tipo");

    public FrmMetodologiaDadosMaterial(Frame parent, boolean modal, Metodologia mtd) {
        super(parent, modal);
        metodologia = mtd;
        JToolBar barra = new JToolBar();
        barra.setFloatable(false);
        barra.add(TabelaItens.botao("Adicionar", "icon_add.png", this::adicionar));
        barra.add(TabelaItens.botao("Remover", "icon_close.png", materiais::remover));
        getContentPane().add(barra, BorderLayout.NORTH);
        getContentPane().add(materiais.painel("Materiais da Metodologia " + mtd.getCodMetodo()), BorderLayout.CENTER);
        getContentPane().add(FrmDados.rodape(this, this::salvar), BorderLayout.SOUTH);
        setSize(700, 450);
        Frames.setUpFrame(this, "Materiais da Metodologia", true);
        // getMaterial is a set while carregar takes a list, so the rows are copied into one. The
        // methodology's set itself is only replaced in salvar.
        materiais.carregar(new ArrayList<>(mtd.getMaterial()));
    }

    private void adicionar() {
        Material mat = new Material();
        new FrmProcurarMaterial(null, true, mat, false).setVisible(true);
        // The search fills only the id, code and name, and leaves the id null when closed without
        // a choice. An id already in the table is ignored, so the same material is never listed
        // twice.
        if (mat.getId() != null && materiais.itens.stream().noneMatch(m -> m.getId().equals(mat.getId()))) {
            // The full record is fetched so that the table and the saved set hold the stored
            // material rather than the partial copy filled by the search.
            materiais.adicionar(new MaterialDAO().findById(Material.class, mat.getId()));
        }
    }

    private void salvar() {
        if (new Senha().Salvar()) {
            try {
                // Removed rows need no separate delete because the new set is exactly the rows
                // left. The version then goes up by one, for example from 4 to 5.
                metodologia.setMaterial(new HashSet<>(materiais.itens));
                metodologia.setVersion(metodologia.getVersion() + 1);
                new MetodologiaDAO().salvar(metodologia);
                dispose();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
            }
        }
    }
}

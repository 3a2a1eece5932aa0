/*
 * Lists every reagent solution of every analysis plan of the given methodology. The user can add
 * rows from the form fields or remove rows, and both changes stay in memory until Salvar. The
 * constructor loads the plans once, fills the plan combo with them and gathers their reagent rows
 * into one table. adicionar checks the combos and parses the quantity, and salvar hands the
 * pending changes to TabelaItens.gravar.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.PlanoAnaliseDAO;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.model.PlanoAnalise;
import br.com.pritatec.model.PlanoAnaliseReagente;
import br.com.pritatec.model.Reagente;
import br.com.pritatec.model.UnidadeMedida;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.FrmDados;
import br.com.pritatec.util.Senha;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * Soluções reagentes usadas pelos planos de análise da metodologia: adicionar, remover e gravar.
 */
public class FrmMetodologiaDadosSolucaoReagente extends JDialog {

    /**
     * Declared before the combos because field initializers run in textual order, and the reagent
     * and unit combos query through it.
     */
    private final PlanoAnaliseDAO dao = new PlanoAnaliseDAO();
    private final TabelaItens<PlanoAnaliseReagente> reagentes = new TabelaItens<>(
            r -> new Object[]{r.getId(), r.getPlanoAnalise().getDescricao(), r.getReagente().getReagente(), r.getQtdUtilizada(),
                r.getUnidade() == null ? "" : r.getUnidade().getUnidade(), r.getObs()},
            "Id", "Plano de Análise", "Reagente", "Qtd Utilizada", "Unidade", "Obs");
    private final JComboBox<PlanoAnalise> cmbPlano;
    private final JComboBox<Reagente> cmbReagente = TabelaItens.combo(dao.findEntities(Reagente.class), Reagente::getReagente);
    private final JComboBox<UnidadeMedida> cmbUnidade = TabelaItens.combo(dao.findEntities(UnidadeMedida.class), UnidadeMedida::getUnidade);
    private final JTextField txtQtd = new JTextField(10);
    private final JTextField txtObs = new JTextField();

    public FrmMetodologiaDadosSolucaoReagente(Frame parent, boolean modal, Metodologia mtd) {
        super(parent, modal);
        // The same plan list feeds both the combo and the row loading, so new rows can only point
        // to this methodology's plans.
        List<PlanoAnalise> planos = dao.findByAtributo(PlanoAnalise.class, "metodologia", mtd);
        cmbPlano = TabelaItens.combo(planos, PlanoAnalise::getDescricao);
        List<PlanoAnaliseReagente> lista = new ArrayList<>();
        for (PlanoAnalise plano : planos) {
            lista.addAll(dao.findByAtributo(PlanoAnaliseReagente.class, "planoAnalise", plano));
        }
        JToolBar barra = new JToolBar();
        barra.setFloatable(false);
        barra.add(TabelaItens.botao("Adicionar", "icon_add.png", this::adicionar));
        barra.add(TabelaItens.botao("Remover", "icon_close.png", reagentes::remover));
        JPanel pnlSul = new JPanel(new BorderLayout());
        pnlSul.add(TabelaItens.campos("Plano de Análise:", cmbPlano, "Reagente:", cmbReagente, "Qtd Utilizada:", txtQtd,
                "Unidade:", cmbUnidade, "Obs:", txtObs), BorderLayout.CENTER);
        pnlSul.add(FrmDados.rodape(this, this::salvar), BorderLayout.SOUTH);
        getContentPane().add(barra, BorderLayout.NORTH);
        getContentPane().add(reagentes.painel("Soluções Reagentes da Metodologia " + mtd.getCodMetodo()), BorderLayout.CENTER);
        getContentPane().add(pnlSul, BorderLayout.SOUTH);
        setSize(800, 600);
        Frames.setUpFrame(this, "Soluções Reagentes", true);
        reagentes.carregar(lista);
    }

    /** Adiciona à tabela a solução dos campos; só é gravada no Salvar. */
    private void adicionar() {
        // Both combos start on an empty null option. A plan and a reagent are required; the unit
        // may stay empty and is then shown as a blank.
        if (cmbPlano.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(null, "Plano de Análise inválido");
        } else if (cmbReagente.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(null, "Reagente inválido");
        } else {
            try {
                PlanoAnaliseReagente r = new PlanoAnaliseReagente();
                // A blank quantity means 0, and a comma is taken as the decimal point, so "2,5"
                // becomes 2.5. Text such as "abc" throws NumberFormatException, which is caught
                // below, and nothing is added.
                r.setQtdUtilizada(txtQtd.getText().trim().isEmpty() ? 0 : Float.parseFloat(txtQtd.getText().trim().replace(',', '.')));
                r.setPlanoAnalise((PlanoAnalise) cmbPlano.getSelectedItem());
                r.setReagente((Reagente) cmbReagente.getSelectedItem());
                r.setUnidade((UnidadeMedida) cmbUnidade.getSelectedItem());
                r.setObs(txtObs.getText().trim());
                r.setVersion(0);
                reagentes.adicionar(r);
                // The text fields are cleared only after the row was added; the combos keep their
                // choice for the next row.
                txtQtd.setText(null);
                txtObs.setText(null);
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(null, "Quantidade inválida");
            }
        }
    }

    private void salvar() {
        if (new Senha().Salvar()) {
            try {
                // Removed rows that have an id are deleted by id, and rows without an id are
                // saved. Rows loaded from the database are not written again.
                reagentes.gravar(PlanoAnaliseReagente::getId, id -> dao.remover(PlanoAnaliseReagente.class, id), dao::salvar);
                // The dialog closes only when every write succeeded. On an exception it stays open
                // and shows the message.
                dispose();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
            }
        }
    }
}

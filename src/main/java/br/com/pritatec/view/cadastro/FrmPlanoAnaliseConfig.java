/*
 * Maintains the analysis plans of one methodology, each with its own list of columns, in a single
 * dialog. It has a table of plans, a form for the current plan and its column fields, and a table
 * of that plan's columns. The field plano is the plan being edited: novo points it at a fresh plan
 * of the methodology, a table selection points it at that stored plan, and copiar starts a fresh
 * plan filled from a searched one. salvar writes the plan and then its column changes, and read
 * reloads the plans and resets the form after each save or delete.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.PlanoAnaliseDAO;
import br.com.pritatec.model.Analise;
import br.com.pritatec.model.AnaliseTipo;
import br.com.pritatec.model.Coluna;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.model.PlanoAnalise;
import br.com.pritatec.model.PlanoAnaliseColuna;
import br.com.pritatec.model.Setor;
import br.com.pritatec.model.UnidadeMedida;
import br.com.pritatec.util.FieldFormatLimit;
import br.com.pritatec.util.Frames;
import br.com.pritatec.util.FrmDados;
import br.com.pritatec.util.Senha;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Collections;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * Planos de análise da metodologia com as suas colunas. Novo limpa o formulário, Copiar o
 * preenche com um plano já usado (procurado pelos nomes), e a seleção na tabela o carrega para
 * edição; Salvar grava o plano e as suas colunas, Excluir exclui o plano.
 */
public class FrmPlanoAnaliseConfig extends JDialog {

    /**
     * Declared first because the combo fields below call it in their initializers, which run in
     * textual order.
     */
    private final PlanoAnaliseDAO dao = new PlanoAnaliseDAO();
    private final Metodologia metodologia;
    /**
     * The plan shown in the form. A null id means it is new and salvar inserts it.
     */
    private PlanoAnalise plano;
    private final TabelaItens<PlanoAnalise> planos = new TabelaItens<>(
            p -> new Object[]{p.getId(), p.getDescricao(), p.getAnalise().getAnalise(), p.getAnaliseTipo().getAnaliseTipo(),
                p.getSetor().getSetor(), p.getLeadTimeMin(), p.getLeadTimeMedio(), p.getLeadTimeMax()},
            "Plano_Id", "Descrição", "Análise", "Tipo", "Setor", "Lead Time Min", "Lead Time Médio", "Lead Time Max");
    private final TabelaItens<PlanoAnaliseColuna> colunas = new TabelaItens<>(
            c -> new Object[]{c.getId(), c.getColuna().getColuna(), c.getQtdUtilizada(),
                c.getUnidade() == null ? "" : c.getUnidade().getUnidade(), c.getObs()},
            "Id", "Coluna", "Qtd Utilizada", "Unidade", "Obs");
    private final JTextField txtDescricao = new JTextField(30);
    private final JComboBox<Analise> cmbAnalise = TabelaItens.combo(dao.findEntities(Analise.class), Analise::getAnalise);
    private final JComboBox<AnaliseTipo> cmbAnaliseTipo = TabelaItens.combo(dao.findEntities(AnaliseTipo.class), AnaliseTipo::getAnaliseTipo);
    private final JComboBox<Setor> cmbSetor = TabelaItens.combo(dao.findEntities(Setor.class), Setor::getSetor);
    private final JTextField txtMin = new JTextField();
    private final JTextField txtMedio = new JTextField();
    private final JTextField txtMax = new JTextField();
    private final JComboBox<Coluna> cmbColuna = TabelaItens.combo(dao.findEntities(Coluna.class), Coluna::getColuna);
    private final JTextField txtQtd = new JTextField();
    private final JComboBox<UnidadeMedida> cmbUnidade = TabelaItens.combo(dao.findEntities(UnidadeMedida.class), UnidadeMedida::getUnidade);
    private final JTextField txtObs = new JTextField();

    public FrmPlanoAnaliseConfig(Frame parent, boolean modal, Long metodologiaId) {
        super(parent, modal);
        // The methodology is loaded by id. Every plan created here gets it, and the plan table is
        // filtered by it.
        metodologia = dao.findById(Metodologia.class, metodologiaId);
        txtMin.setDocument(new FieldFormatLimit(9, 3));
        txtMedio.setDocument(new FieldFormatLimit(9, 3));
        txtMax.setDocument(new FieldFormatLimit(9, 3));
        txtQtd.setDocument(new FieldFormatLimit(9, 3));
        // Selecting a row loads that plan for editing. Events fired while the selection is still
        // adjusting are skipped, and so is the cleared selection from novo (row -1).
        planos.tabela.getSelectionModel().addListSelectionListener(evt -> {
            if (!evt.getValueIsAdjusting() && planos.tabela.getSelectedRow() != -1) {
                // The view row is mapped to the model row, so the index into itens follows the
                // model order rather than the view order.
                carregar(planos.itens.get(planos.tabela.convertRowIndexToModel(planos.tabela.getSelectedRow())));
            }
        });
        JToolBar barra = new JToolBar();
        barra.setFloatable(false);
        barra.add(TabelaItens.botao("Novo", "icon_add.png", this::novo));
        barra.add(TabelaItens.botao("Copiar", "icon_import_32.png", this::copiar));
        barra.add(TabelaItens.botao("Excluir", "icon_close.png", this::excluir));
        barra.addSeparator();
        barra.add(TabelaItens.botao("Adicionar Coluna", "icon_plus_24.png", this::adicionarColuna));
        barra.add(TabelaItens.botao("Remover Coluna", "icon_minus_24.png", colunas::remover));
        JPanel pnlPlano = new JPanel(new GridLayout(1, 2));
        pnlPlano.add(TabelaItens.campos("Descrição:", txtDescricao, "Análise:", cmbAnalise, "Tipo:", cmbAnaliseTipo,
                "Setor:", cmbSetor, "Lead Time Min:", txtMin, "Lead Time Médio:", txtMedio, "Lead Time Max:", txtMax));
        JPanel pnlColuna = new JPanel(new BorderLayout());
        pnlColuna.add(TabelaItens.campos("Coluna:", cmbColuna, "Qtd Utilizada:", txtQtd, "Unidade:", cmbUnidade, "Obs:", txtObs), BorderLayout.NORTH);
        pnlPlano.add(pnlColuna);
        JPanel pnlCentro = new JPanel(new GridLayout(3, 1));
        pnlCentro.add(planos.painel("Planos de Análise da Metodologia " + metodologia.getCodMetodo()));
        pnlCentro.add(pnlPlano);
        pnlCentro.add(colunas.painel("Colunas do Plano"));
        getContentPane().add(barra, BorderLayout.NORTH);
        getContentPane().add(pnlCentro, BorderLayout.CENTER);
        getContentPane().add(FrmDados.rodape(this, this::salvar), BorderLayout.SOUTH);
        setSize(1000, 720);
        Frames.setUpFrame(this, "Configurar Planos de Análise", true);
        read();
    }

    private void read() {
        // After the reload the form is reset to a new plan, so a save or delete never leaves the
        // old plan in the form.
        planos.carregar(dao.findByAtributo(PlanoAnalise.class, "metodologia", metodologia));
        novo();
    }

    private void novo() {
        // Clearing the selection fires the listener with no selected row, which it ignores, so the
        // blank plan set next is not overwritten.
        planos.tabela.clearSelection();
        plano = new PlanoAnalise();
        plano.setMetodologia(metodologia);
        carregar(plano);
    }

    private void carregar(PlanoAnalise pa) {
        plano = pa;
        txtDescricao.setText(pa.getDescricao());
        // A missing analysis, type or sector passes null, which selects the empty first option.
        TabelaItens.selecionar(cmbAnalise, Analise::getId, pa.getAnalise() == null ? null : pa.getAnalise().getId());
        TabelaItens.selecionar(cmbAnaliseTipo, AnaliseTipo::getId, pa.getAnaliseTipo() == null ? null : pa.getAnaliseTipo().getId());
        TabelaItens.selecionar(cmbSetor, Setor::getId, pa.getSetor() == null ? null : pa.getSetor().getId());
        txtMin.setText(pa.getLeadTimeMin() == null ? null : pa.getLeadTimeMin().toString());
        txtMedio.setText(pa.getLeadTimeMedio() == null ? null : pa.getLeadTimeMedio().toString());
        txtMax.setText(pa.getLeadTimeMax() == null ? null : pa.getLeadTimeMax().toString());
        // A plan without an id has no stored columns, so the column table starts empty instead of
        // querying.
        colunas.carregar(pa.getId() == null ? Collections.<PlanoAnaliseColuna>emptyList() : dao.findByAtributo(PlanoAnaliseColuna.class, "planoAnalise", pa));
    }

    /**
     * Novo plano preenchido com um plano escolhido na procura, que devolve só os nomes: a análise,
     * o tipo e o setor são os registros gravados com esses nomes.
     */
    private void copiar() {
        PlanoAnalise copia = new PlanoAnalise();
        // The search fills copia in place. A null description after it closes means nothing was
        // chosen, and the form is left as it was.
        new FrmProcurarPlanoAnalise(null, true, copia).setVisible(true);
        if (copia.getDescricao() != null) {
            // novo runs first, so the copy is a fresh plan with no id, no columns and blank lead
            // times. Only the description and the three combos come from the chosen plan.
            novo();
            txtDescricao.setText(copia.getDescricao());
            // The search returns names, so each combo is set to the first record whose name equals
            // the copied one, or to the empty option if none does.
            TabelaItens.selecionar(cmbAnalise, Analise::getAnalise, copia.getAnalise().getAnalise());
            TabelaItens.selecionar(cmbAnaliseTipo, AnaliseTipo::getAnaliseTipo, copia.getAnaliseTipo().getAnaliseTipo());
            TabelaItens.selecionar(cmbSetor, Setor::getSetor, copia.getSetor().getSetor());
        }
    }

    /** Adiciona à tabela a coluna dos campos; só é gravada no Salvar. */
    private void adicionarColuna() {
        if (cmbColuna.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(null, "Coluna inválida");
        } else {
            PlanoAnaliseColuna c = new PlanoAnaliseColuna();
            c.setColuna((Coluna) cmbColuna.getSelectedItem());
            // The quantity goes through inteiro, so a blank field gives 0. The unit may be left on
            // the empty option.
            c.setQtdUtilizada(inteiro(txtQtd));
            c.setUnidade((UnidadeMedida) cmbUnidade.getSelectedItem());
            c.setObs(txtObs.getText().trim());
            c.setVersion(0);
            // The column exists only in the table until salvar, which also sets its plan.
            colunas.adicionar(c);
            txtQtd.setText(null);
            txtObs.setText(null);
        }
    }

    private void salvar() {
        // Checks run in order and only the first failure is reported. The password is asked only
        // after all fields are valid.
        if (txtDescricao.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Descrição inválida");
        } else if (cmbAnalise.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(null, "Análise inválida");
        } else if (cmbAnaliseTipo.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(null, "Tipo inválido");
        } else if (cmbSetor.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(null, "Setor inválido");
        } else if (new Senha().Salvar()) {
            try {
                // The description is trimmed and upper-cased, so " ph inicial " is stored as "PH
                // INICIAL".
                plano.setDescricao(txtDescricao.getText().trim().toUpperCase());
                plano.setAnalise((Analise) cmbAnalise.getSelectedItem());
                plano.setAnaliseTipo((AnaliseTipo) cmbAnaliseTipo.getSelectedItem());
                plano.setSetor((Setor) cmbSetor.getSelectedItem());
                plano.setLeadTimeMin(inteiro(txtMin));
                plano.setLeadTimeMedio(inteiro(txtMedio));
                plano.setLeadTimeMax(inteiro(txtMax));
                // New plans start at version 0, and stored ones go up by one, for example from 2
                // to 3.
                plano.setVersion(plano.getId() == null ? 0 : plano.getVersion() + 1);
                // The plan is saved before its columns, so each new column is linked to the saved
                // plan object.
                dao.salvar(plano);
                // Removed columns with an id are deleted. Each column without an id is linked to
                // plano and then saved.
                colunas.gravar(PlanoAnaliseColuna::getId, id -> dao.remover(PlanoAnaliseColuna.class, id), c -> {
                    c.setPlanoAnalise(plano);
                    dao.salvar(c);
                });
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
            }
            // Runs whether or not the save threw: it reloads the plans from the database and
            // clears the form.
            read();
        }
    }

    private void excluir() {
        // Only a stored plan can be deleted. The short-circuit order asks for confirmation first
        // and for the password only after Yes.
        if (plano.getId() != null
                && JOptionPane.showConfirmDialog(null, "Realmente deseja Excluir esse registro?", "Aviso", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION
                && new Senha().Salvar()) {
            try {
                dao.remover(PlanoAnalise.class, plano.getId());
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Erro ao excuir o dado: " + e.getMessage(), "Erro ao Excluir", JOptionPane.ERROR_MESSAGE);
            }
            // The table is reloaded and the form reset to a new plan even if the delete failed.
            read();
        }
    }

    /** Campo de dígitos como número; em branco é 0. */
    private static Integer inteiro(JTextField campo) {
        // Used for the lead times and the column quantity. For example, empty text gives 0 and
        // "15" gives 15.
        return campo.getText().isEmpty() ? 0 : Integer.parseInt(campo.getText());
    }
}

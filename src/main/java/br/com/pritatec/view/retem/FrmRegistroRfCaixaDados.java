/*
 * Form for one RF box: it fills three fields from the box, or from a fresh one when none is given,
 * and salvar writes them back. Saving is refused when the Caixa field is blank and goes ahead only
 * after the Senha confirmation; the dialog closes only when the DAO save succeeds.
 */
package br.com.pritatec.view.retem;

import br.com.pritatec.dao.CaixaRfMateriaPrimaDAO;
import br.com.pritatec.model.CaixaRfMateriaPrima;
import br.com.pritatec.util.FieldFormatLimit;
import br.com.pritatec.util.FrmDados;
import br.com.pritatec.util.Senha;
import java.awt.Frame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Dados de uma caixa de RF: sem caixa cria uma nova, com caixa a edita.
 */
public class FrmRegistroRfCaixaDados extends FrmDados {

    private final CaixaRfMateriaPrima caixa;
    private final JTextField txtCaixa = new JTextField(20);
    private final JTextField txtCentroCusto = new JTextField(20);
    private final JTextField txtDeposito = new JTextField(20);

    public FrmRegistroRfCaixaDados(Frame parent, boolean modal, CaixaRfMateriaPrima cx) {
        super(parent, modal);
        // A new box has a null id, which salvar uses to tell creation from editing.
        this.caixa = cx == null ? new CaixaRfMateriaPrima() : cx;
        // The document is replaced before setText so the loaded name passes through
        // FieldFormatLimit; done in the other order, the text would be discarded with the old
        // document.
        txtCaixa.setDocument(new FieldFormatLimit(20, 1));
        txtCaixa.setText(caixa.getCaixa());
        txtCentroCusto.setText(caixa.getCentroCusto());
        txtDeposito.setText(caixa.getDeposito());
        campo("Caixa:", txtCaixa);
        campo("Centro de Custo:", txtCentroCusto);
        campo("Depósito:", txtDeposito);
        montar("Caixa de Referência Futura");
    }

    @Override
    protected void salvar() {
        // Blank or spaces-only names are rejected before any password is asked.
        if (txtCaixa.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Caixa Inválida!");
            txtCaixa.requestFocus();
        } else if (new Senha().Salvar()) {
            caixa.setCaixa(txtCaixa.getText().trim());
            caixa.setCentroCusto(txtCentroCusto.getText().trim());
            caixa.setDeposito(txtDeposito.getText().trim());
            // New box starts at version 0; an existing box at version 3 is saved as 4.
            caixa.setVersion(caixa.getId() == null ? 0 : caixa.getVersion() + 1);
            try {
                new CaixaRfMateriaPrimaDAO().salvar(caixa);
                // Reached only when salvar returns without throwing.
                dispose();
            } catch (Exception e) {
                // On failure the form stays open, but the entity already holds the new values and
                // the bumped version.
                JOptionPane.showMessageDialog(null, "Erro ao salvar dados: " + e);
            }
        }
    }
}

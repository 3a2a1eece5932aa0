/*
 * Form dialog built on FrmDados: the constructor registers each label and field with campo, calls
 * montar with the title, then fills the fields from the given Metodologia. salvar validates the
 * code and method and asks for the password. It then copies every field back into that object,
 * bumps its version and saves it with MetodologiaDAO, closing only on success.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.dao.MetodologiaDAO;
import br.com.pritatec.model.Metodologia;
import br.com.pritatec.util.FieldFormatLimit;
import br.com.pritatec.util.FrmDados;
import br.com.pritatec.util.Senha;
import com.toedter.calendar.JDateChooser;
import java.awt.Frame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Dados da metodologia. Uma metodologia sem id é gravada como registro novo.
 */
public class FrmMetodologiaDados extends FrmDados {

    private final Metodologia metodologia;
    private final JTextField txtCodMetodo = new JTextField(30);
    private final JTextField txtMetodo = new JTextField();
    private final JTextField txtVersao = new JTextField();
    private final JTextField txtCategoria = new JTextField();
    private final JTextField txtStatus = new JTextField();
    private final JDateChooser txtDataRevisao = new JDateChooser();
    private final JDateChooser txtDataVencimento = new JDateChooser();
    private final JTextField txtObs = new JTextField();

    public FrmMetodologiaDados(Frame parent, boolean modal, Metodologia mtd) {
        super(parent, modal);
        metodologia = mtd;
        txtVersao.setDocument(new FieldFormatLimit(9, 3));
        campo("Código:", txtCodMetodo);
        campo("Método:", txtMetodo);
        campo("Versão:", txtVersao);
        campo("Categoria:", txtCategoria);
        campo("Status:", txtStatus);
        campo("Data Revisão:", txtDataRevisao);
        campo("Data Vencimento:", txtDataVencimento);
        campo("Obs:", txtObs);
        // montar runs after all campo calls, and the fields are filled only afterwards.
        montar("Dados da Metodologia");
        carregarDados();
    }

    private void carregarDados() {
        txtCodMetodo.setText(metodologia.getCodMetodo());
        txtMetodo.setText(metodologia.getMetodo());
        // A null Versão leaves the field empty instead of showing the text null.
        txtVersao.setText(metodologia.getVersao() == null ? null : metodologia.getVersao().toString());
        txtCategoria.setText(metodologia.getCategoria());
        txtStatus.setText(metodologia.getStatus());
        txtDataRevisao.setDate(metodologia.getDataRevisao());
        txtDataVencimento.setDate(metodologia.getDataVencimento());
        txtObs.setText(metodologia.getObs());
    }

    @Override
    protected void salvar() {
        // Code and method must be non-blank after trimming; the dialog stays open after either
        // message.
        if (txtCodMetodo.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Código inválido");
        } else if (txtMetodo.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Método inválido");
        } else if (new Senha().Salvar()) {
            try {
                // Code and method are stored trimmed and uppercased, e.g. " ab-1 " becomes "AB-1";
                // category, status and notes are only trimmed.
                metodologia.setCodMetodo(txtCodMetodo.getText().trim().toUpperCase());
                metodologia.setMetodo(txtMetodo.getText().trim().toUpperCase());
                // Versão em branco grava 0.
                metodologia.setVersao(txtVersao.getText().isEmpty() ? 0 : Integer.parseInt(txtVersao.getText()));
                metodologia.setCategoria(txtCategoria.getText().trim());
                metodologia.setStatus(txtStatus.getText().trim());
                // The dates are copied exactly as the choosers return them.
                metodologia.setDataRevisao(txtDataRevisao.getDate());
                metodologia.setDataVencimento(txtDataVencimento.getDate());
                metodologia.setObs(txtObs.getText().trim());
                // Version 0 for a new record, otherwise the stored version plus one, e.g. 2
                // becomes 3.
                metodologia.setVersion(metodologia.getId() == null ? 0 : metodologia.getVersion() + 1);
                new MetodologiaDAO().salvar(metodologia);
                dispose();
            } catch (Exception e) {
                // Parse and save errors are shown here and the dialog stays open; a Versão that is
                // not a whole number ends up here.
                JOptionPane.showMessageDialog(null, "Erro ao gravar dados: " + e);
            }
        }
    }
}

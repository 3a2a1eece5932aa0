package br.com.pritatec.view.retem;

import br.com.pritatec.dao.CaixaRfMateriaPrimaDAO;
import br.com.pritatec.model.CaixaRfMateriaPrima;
import br.com.pritatec.util.FrmProcurar;
import java.awt.Frame;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Procura de caixa de RF: lista as caixas do tipo que a caixa dada traz (as letras do começo do
 * nome, "RMP" ou "RMPC") e escreve o id e o nome da escolhida nela. Fechar sem escolher deixa o id
 * nulo.
 */
public class FrmProcurarCaixaRf extends FrmProcurar {

    private final CaixaRfMateriaPrima caixa;

    public FrmProcurarCaixaRf(Frame parent, boolean modal, CaixaRfMateriaPrima cx) {
        super(parent, modal, "Procurar Caixa", "Caixas", "Caixa_Id", "Caixa", "Centro de Custo", "Dep\u00f3sito");
        this.caixa = cx;
        try {
            for (CaixaRfMateriaPrima c : new CaixaRfMateriaPrimaDAO().findByTipo(cx.getCaixa())) {
                adicionar(c.getId(), c.getCaixa(), c.getCentroCusto(), c.getDeposito());
            }
        } catch (Exception ex) {
            Logger.getLogger(FrmProcurarCaixaRf.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    protected void selecionar(int linha) {
        caixa.setId((Long) tabela.getValueAt(linha, 0));
        caixa.setCaixa((String) tabela.getValueAt(linha, 1));
    }
}

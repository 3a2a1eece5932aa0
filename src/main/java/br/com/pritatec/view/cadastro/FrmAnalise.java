/*
 * List window for Analise records, edited through the analise property.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.model.Analise;

/**
 * Cadastro de Análises.
 */
public class FrmAnalise extends FrmCadastroNome {

    public FrmAnalise() {
        super("Análises", "Análise", Analise.class, "analise");
    }
}

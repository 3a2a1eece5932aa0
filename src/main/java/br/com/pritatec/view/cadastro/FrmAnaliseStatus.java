/*
 * List window for AnaliseStatus records; the name lives in the analiseStatus property.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.model.AnaliseStatus;

/**
 * Cadastro de Status de Análise.
 */
public class FrmAnaliseStatus extends FrmCadastroNome {

    public FrmAnaliseStatus() {
        super("Status de Análise", "Status", AnaliseStatus.class, "analiseStatus");
    }
}

/*
 * Column register screen whose only code passes its settings to FrmCadastroNome.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.model.Coluna;

/**
 * Cadastro de Colunas.
 */
public class FrmColuna extends FrmCadastroNome {

    public FrmColuna() {
        super("Colunas", "Coluna", Coluna.class, "coluna");
    }
}

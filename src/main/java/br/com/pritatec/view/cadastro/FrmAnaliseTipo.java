/*
 * List window for AnaliseTipo records; the name lives in the analiseTipo property.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.model.AnaliseTipo;

/**
 * Cadastro de Tipos de Análise.
 */
public class FrmAnaliseTipo extends FrmCadastroNome {

    public FrmAnaliseTipo() {
        super("Tipos de Análise", "Tipo de Análise", AnaliseTipo.class, "analiseTipo");
    }
}

package br.com.pritatec.view.retem;

import br.com.pritatec.model.RegistroRfMateriaPrima;
import java.awt.Frame;

/**
 * Registro de referência futura de matéria-prima controlada: só materiais sob controle especial,
 * em caixas "RMPC".
 */
public class FrmRegistroRfCadastroMateriaPrimaControlada extends FrmRegistroRfCadastroMateriaPrima {

    public FrmRegistroRfCadastroMateriaPrimaControlada(Frame parent, boolean modal) {
        super(parent, modal);
    }

    public FrmRegistroRfCadastroMateriaPrimaControlada(Frame parent, boolean modal, RegistroRfMateriaPrima regRf) {
        super(parent, modal, regRf);
    }

    @Override
    protected boolean controlada() {
        return true;
    }
}

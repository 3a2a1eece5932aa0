/*
 * Drives the documentary release screen against the test database. It creates two lots that
 * already have a documentary date and ticks one of them. It then presses release, ticks the other
 * and presses return, checking the stored lot info and the screen's table after each button. The
 * lots come from the LotesMateriaPrimaTest helpers, so each one also has one waiting analysis per
 * plan.
 */
package br.com.pritatec.view.documental;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.model.LoteMateriaPrima;
import br.com.pritatec.model.LoteMateriaPrimaInfo;
import java.util.Date;
import javax.swing.JTable;
import org.junit.BeforeClass;
import org.junit.Test;

import static br.com.pritatec.view.mp.LotesMateriaPrimaTest.info;
import static br.com.pritatec.view.mp.LotesMateriaPrimaTest.lote;
import static br.com.pritatec.view.mp.LotesMateriaPrimaTest.marcar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FrmLiberarLoteMateriaPrimaTest {

    @BeforeClass
    public static void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @Test
    public void liberarUmLoteEDevolverOutroAoLaboratorio() throws Exception {
        LoteMateriaPrima liberado = lote(new Date());
        LoteMateriaPrima devolvido = lote(new Date());
        FrmLiberarLoteMateriaPrima tela = Telas.criar(FrmLiberarLoteMateriaPrima::new);
        JTable tabela = Telas.campo(tela, "tblLoteMateriaPrima");
        // marcar finds the lot by its id in column 1 and ticks column 0 of that row.
        marcar(tabela, liberado);
        // The answers are queued before the click because the button first asks for confirmation
        // and then for a password. Here the answers are yes and then the admin password.
        Telas.responder(Telas.sim(), Telas.senha("admin", "teste"));
        Telas.naEdt(() -> FrmLiberarLoteMateriaPrima.btnLiberar.doClick());

        LoteMateriaPrimaInfo info = info(liberado);
        assertEquals("Liberado", info.getStatus());
        assertNotNull(info.getDataLiberado());
        assertNull(info(devolvido).getDataLiberado());

        marcar(tabela, devolvido);
        Telas.responder(Telas.sim(), Telas.senha("admin", "teste"));
        Telas.naEdt(() -> FrmLiberarLoteMateriaPrima.btnDevolver.doClick());

        // After the return, the returned lot is expected to lose its documentary date and drop out
        // of the table. The released lot keeps its date and stays listed.
        assertNull(info(devolvido).getDataDoc());
        assertEquals(-1, Telas.linha(tabela, 1, devolvido.getId()));
        assertNotNull(info(liberado).getDataDoc());
        assertTrue(Telas.linha(tabela, 1, liberado.getId()) >= 0);
        tela.dispose();
    }
}

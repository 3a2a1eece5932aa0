/*
 * Tests the material search dialog, which fills a Material passed in by the caller. Picking a row
 * copies its id, code and name into that Material; the controlled-only mode lists only controlled
 * materials; and Cancelar leaves the Material empty. Materials are saved with unique codes before
 * the dialog opens, so they appear in its list.
 */
package br.com.pritatec.view.cadastro;

import br.com.pritatec.BancoTeste;
import br.com.pritatec.Telas;
import br.com.pritatec.dao.MaterialDAO;
import br.com.pritatec.model.Material;
import java.util.Arrays;
import javax.swing.JTable;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FrmProcurarMaterialTest {

    private final MaterialDAO dao = new MaterialDAO();

    @Before
    public void preparar() throws Exception {
        BancoTeste.preparar();
    }

    @Test
    public void escolhaPreencheOMaterial() throws Exception {
        Material mat = material(false);
        Material escolhido = new Material();
        FrmProcurarMaterial frm = procurar(escolhido, false);
        Listas.selecionar(frm, mat.getId());
        Telas.naEdt(() -> Telas.botao(frm, "Selecionar").doClick());
        Telas.fechada(frm);
        // Id, code and name are copied into the empty Material given to the dialog.
        assertEquals(Arrays.asList(mat.getId(), mat.getCodMaterial(), mat.getMaterial()),
                Arrays.asList(escolhido.getId(), escolhido.getCodMaterial(), escolhido.getMaterial()));
    }

    @Test
    public void controleEspecialSoListaControladosEFecharNaoEscolhe() throws Exception {
        Material controlado = material(true);
        Material livre = material(false);
        Material escolhido = new Material();
        FrmProcurarMaterial frm = procurar(escolhido, true);
        JTable tabela = Listas.tabela(frm);
        // With the flag on, the controlled material is listed and the uncontrolled one is not.
        assertEquals(Arrays.asList(true, false), Arrays.asList(Telas.linha(tabela, 0, controlado.getId()) >= 0, Telas.linha(tabela, 0, livre.getId()) >= 0));
        Telas.naEdt(() -> Telas.botao(frm, "Cancelar").doClick());
        Telas.fechada(frm);
        // Cancelling leaves the caller's Material without an id.
        assertNull(escolhido.getId());
    }

    private Material material(boolean controleEspecial) {
        Material mat = new Material();
        // A clock-based code under 900,000,000, which the name reuses; for example, "PROCURA
        // 667890123".
        mat.setCodMaterial((int) (System.nanoTime() % 900000000));
        mat.setMaterial("PROCURA " + mat.getCodMaterial());
        mat.setControleEspecial(controleEspecial);
        mat.setVersion(0);
        dao.salvar(mat);
        return mat;
    }

    private static FrmProcurarMaterial procurar(Material escolhido, boolean controleEspecial) {
        Telas.abrir(new FrmProcurarMaterial(null, true, escolhido, controleEspecial));
        return Telas.janela(FrmProcurarMaterial.class);
    }
}

/*
 * Checks that each calculator button, on the product list, the order items and the product screen,
 * starts the launcher activity of an installed calculator package. It also checks that nothing
 * starts when no such package exists.
 */
package br.com.quadator.super10app.Telas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import br.com.quadator.super10app.Apoio;
import br.com.quadator.super10app.R;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class CalculadoraTest extends Apoio {

    /**
     * The component the first test registers, which every button must start.
     */
    private static final ComponentName CALCULADORA = new ComponentName("com.exemplo.calculadora", "com.exemplo.calculadora.Principal");

    private static void assertCalculadora(Activity tela) {
        assertEquals(CALCULADORA, proxima(tela).getComponent());
    }

    @Test
    public void osTresBotoesAbremACalculadoraInstalada() {
        // Installs a package with a MAIN/LAUNCHER activity in the shadow package manager, so the
        // app's lookup can find it.
        ShadowPackageManager pacotes = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo pacote = new PackageInfo();
        pacote.packageName = CALCULADORA.getPackageName();
        pacote.applicationInfo = new ApplicationInfo();
        pacote.applicationInfo.packageName = pacote.packageName;
        pacotes.installPackage(pacote);
        pacotes.addActivityIfNotPresent(CALCULADORA);
        IntentFilter lancador = new IntentFilter(Intent.ACTION_MAIN);
        lancador.addCategory(Intent.CATEGORY_LAUNCHER);
        pacotes.addIntentFilterForActivity(CALCULADORA, lancador);
        // Gives entity 3 an order, which abrirItens needs because it opens the first one.
        pedirProduto(0, 1);
        configurar(true);
        ListaProduto lista = Robolectric.setupActivity(ListaProduto.class);
        clicarFab(lista, R.id.fabCalculadora);
        assertCalculadora(lista);

        ListaPedidoItem itens = abrirItens();
        clicarFab(itens, R.id.fabCalculadora);
        assertCalculadora(itens);

        ProdutoFinalizacao finalizacao = abrirProduto(2);
        // The product screen uses a plain button, not a floating menu.
        finalizacao.findViewById(R.id.btnCcalculadora).performClick();
        assertCalculadora(finalizacao);
    }

    @Test
    public void semCalculadoraNadaAbre() {
        ProdutoFinalizacao finalizacao = abrirProduto(2);

        finalizacao.findViewById(R.id.btnCcalculadora).performClick();

        // Without the package installed, no activity is started.
        assertNull(proxima(finalizacao));
    }
}

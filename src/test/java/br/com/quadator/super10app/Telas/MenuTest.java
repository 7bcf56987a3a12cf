/*
 * Robolectric tests of the main menu. Its two query buttons must start the product list and the
 * order list. Logging out, by button or back key, must ask first and end the session only on
 * confirmation.
 */
package br.com.quadator.super10app.Telas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import br.com.quadator.super10app.Apoio;
import br.com.quadator.super10app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends Apoio {

    @Test
    public void osBotoesAbremProdutosEPedidos() {
        Menu menu = Robolectric.setupActivity(Menu.class);

        // Each click is checked before the next one, so every assertion pairs one button with the
        // activity it started.
        menu.findViewById(R.id.btnConsultarProduto).performClick();
        assertEquals(ListaProduto.class.getName(), proxima(menu).getComponent().getClassName());
        menu.findViewById(R.id.btnConsultarPedido).performClick();
        assertEquals(ListaPedido.class.getName(), proxima(menu).getComponent().getClassName());
    }

    @Test
    public void sairPerguntaESimEncerraASessao() {
        configurar(true);
        Menu menu = Robolectric.setupActivity(Menu.class);

        menu.findViewById(R.id.btnSair).performClick();
        Dialog pergunta = dialogo();
        assertEquals("Deseja realmente deslogar da sua conta?", texto(pergunta.getWindow().getDecorView(), R.id.content_text));
        clicar(pergunta, R.id.confirm_button);

        assertTrue(menu.isFinishing());
        // The defaults given to config() differ from the expected values, so a key that logout
        // deletes instead of setting fails here; logado must read false though the default is
        // true.
        assertFalse(config().getBoolean("logado", true));
        assertEquals(-1, config().getInt("entidadeUsuarioAppId", 0));
        assertEquals(-1, config().getInt("entidadeId", 0));
        assertEquals(IP, config().getString("ip", ""));
    }

    @Test
    public void voltarPerguntaENaoMantemASessao() {
        configurar(true);
        Menu menu = Robolectric.setupActivity(Menu.class);

        menu.onBackPressed();
        clicar(dialogo(), R.id.cancel_button);

        assertFalse(menu.isFinishing());
        assertTrue(config().getBoolean("logado", false));
    }
}

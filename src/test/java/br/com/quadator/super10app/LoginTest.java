/*
 * Drives the Login screen against the local server. The launch intent opens it with its fields,
 * and valid credentials save the session and start Menu. Bad input gives a toast and no session, a
 * saved session skips straight to Menu, and the gear button opens Configuracao.
 */
package br.com.quadator.super10app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import br.com.quadator.super10app.Telas.Configuracao;
import br.com.quadator.super10app.Telas.Menu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends Apoio {

    /**
     * Builds Login from the package's launch intent, so the test also proves that Login is the
     * launcher activity.
     */
    private static Login abrir() {
        Intent lancamento = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("br.com.quadator.super10app");
        return Robolectric.buildActivity(Login.class, lancamento).setup().get();
    }

    private static void entrar(Login login, String usuario, String senha) {
        ((EditText) login.findViewById(R.id.edtUsuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.edtSenha)).setText(senha);
        // Outcomes that need the server arrive later, so callers wait for the toast instead of
        // asserting at once.
        login.findViewById(R.id.btnEntrar).performClick();
    }

    @Test
    public void aIntencaoDeLancamentoAbreOLoginComSeusCampos() {
        Login login = abrir();

        assertTrue(login.findViewById(R.id.edtUsuario) instanceof EditText);
        assertTrue(login.findViewById(R.id.edtSenha) instanceof EditText);
        assertTrue(login.findViewById(R.id.btnEntrar) instanceof Button);
        assertTrue(login.findViewById(R.id.btnConfiguracoes) instanceof ImageButton);
    }

    @Test
    public void entrarGuardaASessaoEAbreOMenu() {
        configurar(false);
        Login login = abrir();

        entrar(login, "comprador", "1234");

        esperarToast("Bem-vindo, Maria!");
        assertEquals(Menu.class.getName(), proxima(login).getComponent().getClassName());
        // These values match what configurar(true) writes, so other tests can start logged in the
        // same way.
        assertEquals(7, config().getInt("entidadeUsuarioAppId", -1));
        assertEquals(3, config().getInt("entidadeId", -1));
        assertEquals("Maria", config().getString("nome", ""));
        assertTrue(config().getBoolean("logado", false));
    }

    @Test
    public void recusaSenhaErradaCampoVazioEFaltaDeEndereco() {
        // This screen is opened before any address is saved, so the click is refused with a toast
        // pointing to the settings.
        Login semEndereco = abrir();
        entrar(semEndereco, "comprador", "1234");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("V\u00e1 em Configura\u00e7\u00f5es"));

        configurar(false);
        Login login = abrir();
        entrar(login, "comprador", "");
        // An empty password is refused locally, before any request, so the toast can be read at
        // once.
        assertEquals("Preencha todos os campos.", ShadowToast.getTextOfLatestToast());

        entrar(login, "comprador", "errada");
        esperarToast("Usu\u00e1rio ou senha incorreto.");
        // No activity was started, and the session id is still at its -1 default.
        assertEquals(null, proxima(login));
        assertEquals(-1, config().getInt("entidadeUsuarioAppId", -1));
    }

    @Test
    public void umEnderecoSalvoComOLoginAbertoJaVale() {
        Login login = abrir();
        // The address is saved only after onCreate, yet the login below still succeeds.
        configurar(false);

        entrar(login, "comprador", "1234");

        esperarToast("Bem-vindo, Maria!");
    }

    @Test
    public void umaSessaoGuardadaVaiDiretoAoMenu() {
        // A stored session makes the screen start Menu on its own, with no click.
        configurar(true);

        assertEquals(Menu.class.getName(), proxima(abrir()).getComponent().getClassName());
    }

    @Test
    public void aEngrenagemAbreAsConfiguracoes() {
        Login login = abrir();

        login.findViewById(R.id.btnConfiguracoes).performClick();

        assertEquals(Configuracao.class.getName(), proxima(login).getComponent().getClassName());
    }
}

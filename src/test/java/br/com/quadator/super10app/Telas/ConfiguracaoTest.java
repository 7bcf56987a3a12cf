/*
 * Tests the settings screen. A reachable host:port is turned into the full REST address and saved,
 * and Login is started while the screen finishes. Bad input and failing servers give toasts and
 * save nothing.
 */
package br.com.quadator.super10app.Telas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import br.com.quadator.super10app.Apoio;
import br.com.quadator.super10app.Login;
import br.com.quadator.super10app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import servidor.ServidorStub;

public class ConfiguracaoTest extends Apoio {

    private static void testar(Configuracao tela, String endereco) {
        ((EditText) tela.findViewById(R.id.edtEndereco)).setText(endereco);
        tela.findViewById(R.id.btnTestar).performClick();
    }

    @Test
    public void testarSalvaOEnderecoQueRespondeEAbreOLogin() {
        Configuracao tela = Robolectric.setupActivity(Configuracao.class);

        // The address is typed without a scheme or path, yet the saved value is the full IP
        // prefix.
        testar(tela, "127.0.0.1:8080");

        esperarToast("Conexão efetuada com sucesso!");
        assertEquals(IP, config().getString("ip", ""));
        assertEquals(Login.class.getName(), proxima(tela).getComponent().getClassName());
        assertTrue(tela.isFinishing());
    }

    @Test
    public void mostraOEnderecoSalvoEVoltarFecha() {
        configurar(false);
        Configuracao tela = Robolectric.setupActivity(Configuracao.class);

        // The saved full address is shown back as host and port only.
        assertEquals("127.0.0.1:8080", texto(tela.getWindow().getDecorView(), R.id.edtEndereco));
        tela.findViewById(R.id.btnVoltar).performClick();
        assertTrue(tela.isFinishing());
    }

    @Test
    public void recusaCampoVazioEEnderecoSemPorta() {
        Configuracao tela = Robolectric.setupActivity(Configuracao.class);

        testar(tela, "");
        assertEquals("Preencha o endereço", ShadowToast.getTextOfLatestToast());
        // Without a colon the port is missing, so the address is refused and ip stays unset.
        testar(tela, "127.0.0.1");
        assertEquals("Não esqueça de colocar : porta do servidor", ShadowToast.getTextOfLatestToast());
        assertEquals("", config().getString("ip", ""));
    }

    @Test
    public void avisaDoBancoComErroEDoEnderecoQueNaoResponde() throws Exception {
        servidor.parar();
        // A server started with a data file that does not exist still answers, but it reports a
        // database error.
        servidor = new ServidorStub("127.0.0.1", 8080, Paths.get("inexistente.json"));
        Configuracao tela = Robolectric.setupActivity(Configuracao.class);

        testar(tela, "127.0.0.1:8080");
        esperarToast("Endereço existente, porém erro ao conectar no banco de dados");

        // With nothing listening, the request fails outright, which gives a different toast.
        servidor.parar();
        testar(tela, "127.0.0.1:8080");
        esperarToast("Ocorreu um erro! Tente outro endereço.");
        // Neither failure saves the address or starts Login.
        assertEquals("", config().getString("ip", ""));
        assertEquals(null, proxima(tela));
    }
}

package br.com.quadator.super10app;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aIntencaoDeLancamentoAbreOLoginComSeusCampos() {
        Intent lancamento = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("br.com.quadator.super10app");
        Login login = Robolectric.buildActivity(Login.class, lancamento).setup().get();

        assertTrue(login.findViewById(R.id.edtUsuario) instanceof EditText);
        assertTrue(login.findViewById(R.id.edtSenha) instanceof EditText);
        assertTrue(login.findViewById(R.id.btnEntrar) instanceof Button);
        assertTrue(login.findViewById(R.id.btnConfiguracoes) instanceof ImageButton);
    }
}

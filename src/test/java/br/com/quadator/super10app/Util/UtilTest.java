/*
 * Robolectric tests of two helpers. The Launcher service must start the Login activity and then
 * stop itself. Dados saves, reads and clears text values for an activity.
 */
package br.com.quadator.super10app.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import br.com.quadator.super10app.Apoio;
import br.com.quadator.super10app.Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UtilTest extends Apoio {

    @Test
    public void oLauncherAbreOLoginESePara() {
        Launcher launcher = Robolectric.buildService(Launcher.class).create().get();

        // onStartCommand is called by hand because create() only runs onCreate; the stop is then
        // awaited before the started activity is read.
        launcher.onStartCommand(new Intent(), 0, 1);

        esperar(() -> shadowOf(launcher).isStoppedBySelf());
        Intent aberta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login.class.getName(), aberta.getComponent().getClassName());
    }

    @Test
    public void dadosGuardaLeELimpaTextos() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dados dados = new Dados();

        dados.SalvarDados(activity, "3", "entidade");
        assertEquals("3", dados.CarregarDados(activity, "entidade"));
        // A key never saved reads back as an empty string.
        assertEquals("", dados.CarregarDados(activity, "nunca"));
        dados.LimparDados(activity);
        assertEquals("", dados.CarregarDados(activity, "entidade"));
        // LimparDados must empty the whole dados preferences file, not just the key written above.
        assertTrue(activity.getSharedPreferences("dados", 0).getAll().isEmpty());
    }
}

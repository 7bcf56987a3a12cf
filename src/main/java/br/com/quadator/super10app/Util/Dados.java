/*
 * Saves, reads and wipes string values by key in app-private shared preferences; CarregarDados
 * sees what SalvarDados wrote until LimparDados erases every key.
 */
package br.com.quadator.super10app.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Dados {

    //SALVAR DADOS EM PREFERÊNCIAS
    public void SalvarDados(Activity activity, String dado, String chave) {
        // All methods share the private "dados" file.
        SharedPreferences settings = activity.getSharedPreferences("dados", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(chave, dado);
        // commit writes synchronously, so a load right after this sees the value.
        editor.commit();
    }

    public String CarregarDados(Activity activity, String chave) {
        SharedPreferences settings = activity.getSharedPreferences("dados", Context.MODE_PRIVATE);
        // An unsaved or cleared key returns the empty string, just like a saved empty value.
        return settings.getString(chave, "");
    }

    public void LimparDados(Activity activity) {
        SharedPreferences settings = activity.getSharedPreferences("dados", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }
}

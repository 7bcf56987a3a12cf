/*
 * Main menu shown after login: it opens the product list or the order list. Both the exit button
 * and the back key lead to a logout that must be confirmed. Confirming resets the session values
 * in the "config" preferences and finishes this screen.
 */
package br.com.quadator.super10app.Telas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.quadator.super10app.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Menu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature has to run before setContentView; once content is set, Android throws
        // when a window feature is requested.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_menu);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Button btnSair = findViewById(R.id.btnSair);
        Button btnConsultarProduto = findViewById(R.id.btnConsultarProduto);
        Button btnConsultarPedido = findViewById(R.id.btnConsultarPedido);

        btnConsultarProduto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Menu.this, ListaProduto.class);
                startActivity(intent);
            }
        });

        btnConsultarPedido.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Menu.this, ListaPedido.class);
                startActivity(intent);
            }
        });

        btnSair.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The exit button reuses the back handling, so both paths show the same
                // confirmation.
                onBackPressed();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super is never called, so back never closes this screen by itself; only confirming with
        // "Sim" finishes it.
        SweetAlertDialog pDialog = new SweetAlertDialog(Menu.this, SweetAlertDialog.NORMAL_TYPE);
        pDialog.setTitleText("Aviso");
        pDialog.setContentText("Deseja realmente deslogar da sua conta?");
        pDialog.setConfirmText("Sim");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
                SharedPreferences.Editor dados = config.edit();
                // The -1 ids, empty name and false flag mark that no user is logged in.
                dados.putInt("entidadeUsuarioAppId", -1);
                dados.putString("nome", "");
                dados.putInt("entidadeId", -1);
                dados.putBoolean("logado", false);
                // commit writes synchronously, so the cleared session is stored before finish
                // runs.
                dados.commit();

                pDialog.dismiss();
                finish();
            }
        });
        pDialog.setCancelButton("Nao", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.setCancelable(false);
        pDialog.show();
    }
}

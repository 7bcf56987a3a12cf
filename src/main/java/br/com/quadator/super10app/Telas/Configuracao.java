/*
 * Lets the user enter the server address as host:port and checks it by calling the server's
 * TSMSincronizar/Status REST endpoint with Ion. Only when the reply's status is not "erro" does it
 * store the full base URL in the "config" preferences under "ip" and move on to Login. On opening,
 * a previously stored base URL is shown back in the field without its scheme and path. That stored
 * value is what ListaPedido prepends to its endpoint paths.
 */
package br.com.quadator.super10app.Telas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.quadator.super10app.Login;
import br.com.quadator.super10app.R;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class Configuracao extends AppCompatActivity {
    private Button btnVoltar,btnTestar;
    private EditText edtEndereco;
    private boolean endvalido = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracao);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitle("Configuracao");

        SharedPreferences pref = getSharedPreferences("config", Context.MODE_PRIVATE);
        final String IP =  pref.getString("ip", "");

        btnVoltar = findViewById(R.id.btnVoltar);
        btnTestar = findViewById(R.id.btnTestar);
        edtEndereco = findViewById(R.id.edtEndereco);

        if (!IP.isEmpty()){
            edtEndereco.setText(IP.replace("http://", "").replace("/gen/rest/", ""));
        }

        btnTestar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checarConexao(edtEndereco.getText().toString());
            }
        });

        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void checarConexao(String endereco) {

        String ip = "http://" + endereco + "/gen/rest/TSMSincronizar/Status";
        if (!endereco.isEmpty()) {
            // Requires ":8080" to appear somewhere in the URL; anything else is rejected with a
            // reminder to add the server port.
            if (ip.contains(":8080")) {
                Ion.with(this)
                        .load(ip)
                        .asJsonObject()
                        .setCallback(new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject jsonParse) {
                                try {
                                    // A failed request leaves jsonParse null, and a reply without
                                    // "status" makes get return null; both throw here and land in
                                    // the catch, which shows the generic error toast.
                                    if(jsonParse.get("status").getAsString().equals("erro"))
                                    {
                                        Toast.makeText(Configuracao.this, "Endereço existente, porém erro ao conectar no banco de dados", Toast.LENGTH_LONG).show();

                                    }else{
                                        //Endereço existente e correto, salvando configuracao...
                                        endvalido = true;
                                        SharedPreferences pref = getSharedPreferences("config", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = pref.edit();
                                        editor.putString("ip", "http://" + endereco + "/gen/rest/"); // IP do Servidor
                                        // commit writes synchronously, so the new address is
                                        // stored before Login is started and can read it.
                                        editor.commit();

                                        Toast.makeText(Configuracao.this, "Conexão efetuada com sucesso!", Toast.LENGTH_LONG).show();

                                        Intent intent = new Intent(Configuracao.this, Login.class);
                                        startActivity(intent);
                                        // Closing this screen keeps it off the back stack once
                                        // Login opens.
                                        finish();
                                    }
                                } catch (Exception erro) {
                                    Toast.makeText(Configuracao.this, "Ocorreu um erro! Tente outro endereço.", Toast.LENGTH_LONG).show();
                                }

                            }
                        });

            } else {
                Toast.makeText(this, "Não esqueça de colocar : porta do servidor", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Preencha o endereço", Toast.LENGTH_LONG).show();
        }

    }
}

package br.com.quadator.super10app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.quadator.super10app.Telas.Configuracao;
import br.com.quadator.super10app.Telas.Menu;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

/**
 * Login screen that reuses a stored session or authenticates against the configured web service,
 * then opens the main menu.
 */
public class Login extends AppCompatActivity {

    private Button btnEntrar;
    private EditText edtUsuario;
    private EditText edtSenha;
    private ImageButton btnConfiguracoes;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android only accepts requestFeature before content is added, so this call has to stay
        // ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.login);

        // Referencia visual
        edtUsuario = findViewById(R.id.edtUsuario);
        edtSenha = findViewById(R.id.edtSenha);
        btnEntrar = findViewById(R.id.btnEntrar);
        btnConfiguracoes = findViewById(R.id.btnConfiguracoes);

        // Inicia o SharedPreferences para salvar dados no dispositivo
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        final boolean logado = config.getBoolean("logado", false);
        // Busca pelo id do usuario da sessao atual. Caso nao exista, -1 sera salvo na variavel.
        final int entidadeUsuarioAppId = config.getInt("entidadeUsuarioAppId", -1);
        // Caso o id do usuario seja diferente de -1 e esteja logado, sera redirecionado para o menu principal
        redirecionaUsuario(entidadeUsuarioAppId, logado);

        // Ao clicar no icone de configuracoes, o usuario sera redirecionado para a tela Configurações
        btnConfiguracoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Login.this, Configuracao.class);
                startActivity(intent);
            }
        });

        btnEntrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Valida se possui um ip configurado.
                String ip = config.getString("ip", "");
                // An empty ip is what getString returns when none was ever saved, so no request is
                // built without one.
                if (ip.isEmpty()) {
                    Toast.makeText(Login.this, "V\u00e1 em Configura\u00e7\u00f5es (\u00edcone no canto superior direito da tela) e insira um endere\u00e7o para conex\u00e3o.", Toast.LENGTH_LONG).show();
                } else {
                    // Pega os dados digitados pelo usuario
                    String usuario = edtUsuario.getText().toString();
                    String senha   = edtSenha.getText().toString();
                    // Monta a url para o login
                    String url = ip + "TSMLogin/Login/" + Uri.encode(usuario) + "/" + Uri.encode(senha);

                    // Informativo para o usuario preencher os campos corretamente
                    if (usuario.isEmpty() || senha.isEmpty()) {
                        Toast.makeText(Login.this, "Preencha todos os campos.", Toast.LENGTH_LONG).show();
                    } else {
                        Ion.with(Login.this)
                                .load(url).
                                asJsonObject().
                                setCallback(new FutureCallback<JsonObject>() {
                                    @Override
                                    public void onCompleted(Exception e, JsonObject result) {
                                        try {
                                            // Caso o retorno seja 'erro', o usuario da WebService nao pode ser autenticado
                                            if (result.get("status").getAsString().equals("erro")) {
                                                Toast.makeText(Login.this, "Usu\u00e1rio ou senha incorreto.", Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(Login.this, "Bem-vindo, " + result.get("nome").getAsString() + "!", Toast.LENGTH_LONG).show();
                                                // Inicia o SharedPreferences para manter os dados em sessao
                                                SharedPreferences.Editor editor = config.edit();
                                                // Adiciona o id do usuario para manter os dados em sessao
                                                editor.putInt("entidadeUsuarioAppId", result.get("entidadeUsuarioAppId").getAsInt());
                                                editor.putString("nome", result.get("nome").getAsString());
                                                editor.putInt("entidadeId", result.get("entidadeId").getAsInt());
                                                editor.putBoolean("logado", true);
                                                // commit writes synchronously, so the session is
                                                // stored before the redirect below opens the menu.
                                                editor.commit();
                                                // Ao logar com sucesso, o usuario sera redirecionado ao menu principal
                                                redirecionaUsuario(result.get("entidadeUsuarioAppId").getAsInt(), true);
                                            }
                                        } catch (Exception error) {
                                            Toast.makeText(Login.this, "Ocorreu um erro! Tente novamente mais tarde.", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }
    // Abre o menu principal da aplicação
    public void abreMenu() {
        Intent it = new Intent(Login.this, Menu.class);
        startActivity(it);
    }
    // se o id for diferente de -1 e o usuario estiver logado, existe um usuario em sessao que logou com sucesso
    public void redirecionaUsuario(int entidadeUsuarioAppId, boolean logado) {
        // Both conditions are required. A stored id alone, with "logado" false, keeps the user on
        // this screen.
        if (entidadeUsuarioAppId != -1 && logado == true) {
            // This activity is not finished, so the fields are cleared before the menu opens.
            edtUsuario.setText("");
            edtSenha.setText("");
            abreMenu();
        }
    }
}

/*
 * Shows the orders of the entity saved in preferences as cards in a FitGridView, and each tap
 * opens that order's items in ListaPedidoItem. On every onResume an AsyncTask downloads the orders
 * as a JSON array, rebuilds listaPedido and writes the average, total value and total quantity
 * into a summary label. listaPedido is shared with PedidoAdapter, which filters it in place as the
 * search text changes, so the click handler and the grid refer to the same visible items. A
 * floating menu button leads to ListaProduto.
 */
package br.com.quadator.super10app.Telas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.quadator.super10app.Adapter.PedidoAdapter;
import br.com.quadator.super10app.Classes.Pedido;
import br.com.quadator.super10app.R;
import br.com.quadator.super10app.Util.HttpRequest;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.ceryle.fitgridview.FitGridView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListaPedido extends AppCompatActivity {
    List<Pedido> listaPedido;
    PedidoAdapter pedidoAdapter;
    public static MaterialSearchView edtPesquisa;
    private FitGridView gridView;
    private Toolbar toolbar;
    private TextView lblValorMedio;
    private SweetAlertDialog barraProgresso;
    private String ipServidor="";
    private int entidadeId;

    @Override
    public void onResume() {
        super.onResume();
        // Reads the server base URL and entity id each time the screen comes back, so a change
        // saved in Configuracao takes effect, then reloads the orders; entidadeId is -1 when none
        // was saved.
        SharedPreferences pref = getSharedPreferences("config", Context.MODE_PRIVATE);
        ipServidor = pref.getString("ip", "");
        entidadeId = pref.getInt("entidadeId", -1);
        new ListarPedidosTela().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_pedido);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        gridView = findViewById(R.id.gridView);
        edtPesquisa = findViewById(R.id.edtPesquisa);
        lblValorMedio = findViewById(R.id.lblValorMedio);

        listaPedido = new ArrayList<Pedido>();
        // The adapter keeps a reference to this same list rather than a copy, which the click
        // handler below relies on.
        pedidoAdapter = new PedidoAdapter(this, listaPedido,false);
        gridView.setFitGridAdapter(pedidoAdapter);

        barraProgresso = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        barraProgresso.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        barraProgresso.setTitleText("Processando...");
        barraProgresso.setCancelable(false);
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ListaPedido.this, ListaPedidoItem.class);
                // Indexing listaPedido works because the adapter filters this list in place, so
                // position matches the visible card; putExtra needs Pedido to be Serializable or
                // Parcelable.
                intent.putExtra("pedido", listaPedido.get(position));
                startActivity(intent);
            }
        });

        edtPesquisa.setVoiceSearch(false);
        edtPesquisa.setCursorDrawable(R.drawable.custom_cursor);
        edtPesquisa.setEllipsize(true);
        edtPesquisa.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true consumes the submit; filtering already happens as each character
                // is typed.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change refilters immediately; an empty text restores the full list.
                pedidoAdapter.filter(newText);
                return false;
            }
        });
        final FloatingActionMenu fabListaProduto = findViewById(R.id.fabListaProduto);
        fabListaProduto.setOnMenuButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListaPedido.this, ListaProduto.class);
                startActivity(intent);
                fabListaProduto.close(true);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lista_padrao, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // Ties the search view to the toolbar's search action so tapping it opens the search bar.
        edtPesquisa.setMenuItem(item);

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search bar; only a further press leaves the screen.
        if (edtPesquisa.isSearchOpen()) {
            edtPesquisa.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles speech results from the search view's voice input: the first non-empty match is
        // placed in the query without submitting it.
        if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == RESULT_OK) {
            ArrayList<String> matches = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && matches.size() > 0) {
                String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    edtPesquisa.setQuery(searchWrd, false);
                }
            }

            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class ListarPedidosTela extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            // The dialog is not cancelable, so the screen stays blocked until onPostExecute
            // dismisses it.
            barraProgresso.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String url = ipServidor+"TSMPedido/Pedido/"+String.valueOf(entidadeId);
            HttpRequest req = new HttpRequest();
            return req.GetFromUrl(url);
        }

        @Override
        protected void onPostExecute(String result) {
            // The zero summary is written first, so a failed or non-array response leaves zeros
            // showing while the previous list stays as it was.
            lblValorMedio.setText("Vlr Medio: R$ 0,00 Vlr Total: R$ 0,00 Qtd Total: 0");
            if (result != null && result.trim().startsWith("[")){
                Gson gson = new Gson();
                JsonParser jsonParser = new JsonParser();
                JsonArray array = (JsonArray) jsonParser.parse(result);
                listaPedido.clear();
                double valorMedio = 0;
                double valorTotal = 0;
                double quantidadeTotal = 0;
                for (int i = 0; i < array.size(); i++) {
                    final Pedido objPedidos = gson.fromJson(array.get(i).toString(), Pedido.class);

                    // The average is the mean of each order's own average product price: orders
                    // averaging 10 and 20 give 15 once divided by the order count below.
                    valorMedio += objPedidos.getValorMedioProduto();
                    valorTotal += objPedidos.getValorTotal();
                    quantidadeTotal += objPedidos.getQuantidadeItem();
                    listaPedido.add(objPedidos);
                }
                // An empty array leaves both sums at 0, so this test also keeps
                // valorMedio/array.size() from dividing by zero.
                if (valorMedio > 0 && valorTotal > 0){
                    Locale currentLocale = new Locale("pt", "BR");
                    // Total quantity goes through the currency formatter with "R$" removed, so a
                    // quantity of 12 shows as 12,00.
                    lblValorMedio.setText("Vlr Medio: "+NumberFormat.getCurrencyInstance(currentLocale).format(valorMedio/array.size()) +
                            " Vlr Total: "+NumberFormat.getCurrencyInstance(currentLocale).format(valorTotal) +
                            " Qtd Total: "+NumberFormat.getCurrencyInstance(currentLocale).format(quantidadeTotal).replace("R$",""));
                }else{
                    lblValorMedio.setText("Vlr Medio: R$ 0,00 Vlr Total: R$ 0,00 Qtd Total: 0");
                }
                pedidoAdapter.notifyDataSetChanged();
            }
            // Dismissed whether or not the response was an array.
            barraProgresso.dismiss();
        }
    }
}

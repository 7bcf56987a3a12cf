/*
 * Lists products fetched from a server and lets the user narrow them by search text, a barcode
 * scan or a tap, then hands the chosen product to ProdutoFinalizacao and closes. onCreate wires
 * the grid, search view and calculator button, then starts ListarProdutosTela. That task loads a
 * JSON array from the address stored under "ip" in the "config" preferences and sorts it by
 * description. If the launching intent carries a "filtro", the task replays it through
 * BuscarProduto. The search view and the itemScaneado flag are static, so the static BuscarProduto
 * can drive the query without an instance.
 */
package br.com.quadator.super10app.Telas;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.quadator.super10app.Adapter.ProdutosAdapter;
import br.com.quadator.super10app.Classes.Produto;
import br.com.quadator.super10app.R;
import br.com.quadator.super10app.Util.HttpRequest;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.ceryle.fitgridview.FitGridView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ListaProduto extends AppCompatActivity {
    // Request code for the camera permission.
    private static final int CODE_PERMISSION_CAMERA = 1;

    private Toolbar toolbar;
    private SweetAlertDialog barraProgresso;
    private FitGridView gridView;

    /**
     * Backing list for the grid: handed to the adapter in onCreate, cleared, refilled and sorted
     * after loading, and indexed by grid position when a product is picked.
     */
    ProdutosAdapter produtosAdapter;
    List<Produto> listaProd;
    /**
     * Static and assigned only in onCreate, so BuscarProduto can be called only after an instance
     * of this screen has been created.
     */
    public static MaterialSearchView edtPesquisa;
    /**
     * Set just before the scanner starts; cleared when a query change auto-opens a product or when
     * BuscarProduto gets an empty value.
     */
    public static boolean itemScaneado = false;
    /**
     * Guards against a double tap launching two finalization screens; reset in onResume.
     */
    private boolean itemSelecionado;
    /**
     * Latest search text, sent along as the "filtro" extra with whichever product is opened.
     */
    private String filtroProduto = "";

    /**
     * String.compareTo is case-sensitive and compares by UTF-16 code units, so "Zebra" sorts
     * before "abacate". Accents are already stripped by removerAcentos, so "Água" sorts as "Agua"
     * rather than after every ASCII letter.
     */
    Comparator<Produto> ALPHABETIC_ORDER = new Comparator<Produto>() {
        public int compare(Produto produto1, Produto produto2) {
            return produto1.getDescricao().compareTo(produto2.getDescricao());
        }
    };


    @Override
    protected void onResume() {
        this.itemSelecionado = false;
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_produto);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        gridView = findViewById(R.id.gridView);
        edtPesquisa = findViewById(R.id.edtPesquisa);

        this.listaProd = new ArrayList<Produto>();
        this.produtosAdapter = new ProdutosAdapter(ListaProduto.this, listaProd, false);

        gridView.setFitGridAdapter(produtosAdapter);

        // Built once and reused: shown in onPreExecute and dismissed in onPostExecute. It is not
        // cancelable, so the user cannot close it while loading.
        barraProgresso = new SweetAlertDialog(ListaProduto.this, SweetAlertDialog.PROGRESS_TYPE);
        barraProgresso.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        barraProgresso.setTitleText("Processando...");
        barraProgresso.setCancelable(false);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first tap acts; further taps are ignored until onResume clears the
                // flag.
                if(!itemSelecionado) {
                    itemSelecionado = true;
                    Intent intent = new Intent(ListaProduto.this, ProdutoFinalizacao.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("produto", listaProd.get(position));
                    intent.putExtra("filtro", filtroProduto);
                    startActivity(intent);
                    // Finishing removes this list from the back stack, so the user does not come
                    // back to it from the finalization screen.
                    finish();
                }
            }
        });

        edtPesquisa.setVoiceSearch(false);
        edtPesquisa.setCursorDrawable(R.drawable.custom_cursor);
        edtPesquisa.setEllipsize(true);
        edtPesquisa.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks submit as handled; the filtering already happened in
                // onQueryTextChange.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filtroProduto = newText;
                // Every text change refilters, not just submit.
                produtosAdapter.filter(filtroProduto);

                // Auto-opens only after a scan and only when exactly one product is in the list.
                // For example, a scanned code that matches one product opens it at once. With two
                // matches nothing opens, and the flag stays set, so typing that later narrows the
                // list to one will open it.
                if(listaProd.size() == 1 && itemScaneado){
                    // Cleared before launching so a later text change cannot open a second screen.
                    itemScaneado = false;
                    Intent intent = new Intent(ListaProduto.this, ProdutoFinalizacao.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("produto", listaProd.get(0));
                    intent.putExtra("filtro", filtroProduto);
                    startActivity(intent);
                    finish();
                }

                // Returning false leaves the search view's own handling of the change in place.
                return false;
            }
        });

        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Hides the keyboard when the grid is touched during a search. Returning false
                // still lets the grid scroll and take the click.
                if(edtPesquisa.isSearchOpen()){
                    InputMethodManager inputMethodManager = (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(gridView.getWindowToken(), 0);
                }
                return false;
            }
        });

        FloatingActionMenu fabCalculadora = findViewById(R.id.fabCalculadora);
        fabCalculadora.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<HashMap<String, Object>> arrApps = new ArrayList<>();
                PackageManager packageManager = getPackageManager();
                // Collects every installed package whose lowercased name contains "calcul", in the
                // order the package manager returns them.
                for (PackageInfo pack : packageManager.getInstalledPackages(0)) {
                    if(pack.packageName.toLowerCase().contains("calcul")){
                        HashMap<String, Object> hashMapAux = new HashMap<>();
                        hashMapAux.put("appName", pack.applicationInfo.loadLabel(packageManager));
                        hashMapAux.put("packageName", pack.packageName);

                        arrApps.add(hashMapAux);
                    }
                }

                // Launches only the first match. If nothing matches, or that package has no launch
                // intent, nothing opens, but the menu still closes below.
                if (arrApps.size() >= 1) {
                    Intent launchIntent = packageManager.getLaunchIntentForPackage((String)arrApps.get(0).get("packageName"));
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                }

                fabCalculadora.close(true);
            }
        });

        // Started last, after every listener is in place.
        new ListarProdutosTela().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lista_produto, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // Binds the search view to the toolbar's search action, so that item opens it.
        edtPesquisa.setMenuItem(item);

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search and only leaves the screen when no search is open.
        if(edtPesquisa.isSearchOpen()){
            edtPesquisa.closeSearch();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only voice-search results. The first recognized phrase goes into the search box
        // without submitting.
        if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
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

    /**
     * checarPermissao only asks for the camera permission; it does not wait for the answer. When
     * permission is missing, the check below sees the old state, so the scanner opens only on a
     * later tap, after the user has granted it.
     */
    public void ScanearCodigoBarras(MenuItem view) {
        checarPermissao();
        int permissaoInt = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permissaoInt == PackageManager.PERMISSION_GRANTED) {
            // Set before the scanner starts so that the next query change with a single match
            // opens that product.
            itemScaneado = true;
            startActivity(new Intent(ListaProduto.this, ScanActivity.class));
        }
    }

    /**
     * Shows a dialog with four text fields. Confirming echoes their contents in a long Toast and
     * dismisses it; no filter is applied to the list.
     */
    public void FiltrosPesquisa(MenuItem view) {
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.filtro_pesquisa_produto, null);
        final EditText txt_nama = dialogLayout.findViewById(R.id.txt_nama);
        final EditText txt_usia = dialogLayout.findViewById(R.id.txt_usia);
        final EditText txt_alamat = dialogLayout.findViewById(R.id.txt_alamat);
        final EditText txt_website = dialogLayout.findViewById(R.id.txt_website);


        SweetAlertDialog pDialog =  new SweetAlertDialog(ListaProduto.this, SweetAlertDialog.NORMAL_TYPE);

        pDialog.setTitleText("Novo Inventario");
        pDialog.setConfirmText("Sim");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                String nama = txt_nama.getText().toString();
                String usia = txt_usia.getText().toString();
                String alamat = txt_alamat.getText().toString();
                String website = txt_website.getText().toString();

                Toast.makeText(ListaProduto.this, "Nama : " + nama + "\nUsia : " + usia + "\nAlamat : " + alamat + "\nWebsite : " + website, Toast.LENGTH_LONG).show();

                sweetAlertDialog.dismiss();
            }
        });
        pDialog.setCancelButton("Nao", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.setCancelable(false);

        pDialog.setCustomView(dialogLayout);

        pDialog.show();

    }

    /**
     * Both branches request the same permission; when Android advises a rationale, the only
     * difference is a Toast first.
     */
    private void checarPermissao() {
        int permissaoInt = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (permissaoInt != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, "N\u00e3o h\u00e1 permiss\u00e3o para utilizar a camera!", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        CODE_PERMISSION_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        CODE_PERMISSION_CAMERA);
            }
        }
    }


    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker, so the
     * list and adapter are touched only on the main thread.
     */
    private class ListarProdutosTela extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            barraProgresso.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
            HttpRequest curlRequest = new HttpRequest();
            // The path is appended directly, so the stored "ip" value must already end with a
            // slash.
            return curlRequest.GetFromUrl(config.getString("ip", "") + "TSMProduto/Produtos");
        }

        @Override
        protected void onPostExecute(String response) {
            // Only a JSON array fills the list. No reply, "null", an empty body or any other body
            // leaves it as it was; the progress dialog is dismissed either way.
            if (response != null && response.trim().startsWith("[")) {
                Gson gson = new Gson();

                JsonParser parser = new JsonParser();
                JsonArray jsonArray = (JsonArray) parser.parse(response);

                // Cleared first so that a reload replaces the products instead of adding
                // duplicates.
                listaProd.clear();
                for (int index = 0; index < jsonArray.size(); index++) {
                    // Each element is serialized back to text and stripped of accents before it is
                    // mapped to Produto, so every string field loses its diacritics, e.g. "Pão"
                    // becomes "Pao".
                    listaProd.add(gson.fromJson(removerAcentos(jsonArray.get(index).toString()), Produto.class));
                }
                Collections.sort(listaProd, ALPHABETIC_ORDER);
                produtosAdapter.notifyDataSetChanged();

                // Replays the launching "filtro" only if it has at most 8 digits once non-digits
                // are removed. For example, "arroz" has 0 digits and is replayed, while
                // "7891234567890" has 13 and is skipped.
                if(getIntent().getExtras() != null && getIntent().getStringExtra("filtro") != null){
                    if(getIntent().getStringExtra("filtro").replaceAll("[^0-9]", "").length() <= 8){
                        BuscarProduto(getIntent().getStringExtra("filtro"));
                    }
                }
            }
            barraProgresso.dismiss();
        }
    }

    /**
     * NFD splits an accented letter into its base letter plus a combining mark, and the regex then
     * drops every non-ASCII character, so "é" becomes "e". Characters with no ASCII base are
     * removed outright.
     */
    public static String removerAcentos(String str) {
        return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    /**
     * A non-empty value opens the search and puts it in the box without submitting. An empty value
     * clears the scan flag so that later typing cannot auto-open a product. valor must not be
     * null, and edtPesquisa must already be set.
     */
    public static void BuscarProduto(String valor){
        if(valor.length() > 0){
            edtPesquisa.showSearch();
            edtPesquisa.setQuery(valor, false);
        }else{
            itemScaneado = false;
        }

    }
}

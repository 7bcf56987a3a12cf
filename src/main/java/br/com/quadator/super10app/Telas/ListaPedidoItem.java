/*
 * Shows the items of one order in a grid, lets the user filter them by text, open one item on the
 * next screen, launch a calculator app and close the order on the server. The order arrives as the
 * "pedido" intent extra, and the server base address comes from the "config" preferences. Both are
 * read before each load because the background tasks build their URLs from them. The two tasks
 * share one progress dialog and both change the shared item list or close the screen. Closing the
 * order returns a Base64 PDF, which is written to external storage and opened in a viewer.
 */
package br.com.quadator.super10app.Telas;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.quadator.super10app.Adapter.PedidoItemAdapter;
import br.com.quadator.super10app.Classes.Pedido;
import br.com.quadator.super10app.Classes.PedidoItem;
import br.com.quadator.super10app.R;
import br.com.quadator.super10app.Util.HttpRequest;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.ceryle.fitgridview.FitGridView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListaPedidoItem extends AppCompatActivity {

    /**
     * Built around pedidoItemLista, which ListarPedidosItemTela clears and refills in place before
     * calling notifyDataSetChanged, rather than assigning a new list.
     */
    PedidoItemAdapter pedidoItemAdapter;
    List<PedidoItem> pedidoItemLista;
    private FitGridView gridView;
    private SweetAlertDialog barraProgresso;
    private String ipServidor = "";
    /**
     * Holds the indices of the recipients checked in SelecionarEmail as digit characters, in the
     * order they were checked.
     */
    private String destinatarioEmail = "";
    public static  MaterialSearchView edtPesquisa;
    private static final int CODE_PERMISSION_READ_STORAGE = 1;
    private static final int CODE_PERMISSION_WRITE_STORAGE = 1;
    private Toolbar toolbar;

    /**
     * Taken from the "pedido" extra. Its id is the last path segment of both server requests, and
     * the whole object is passed on to ProdutoFinalizacao.
     */
    Pedido pedido;

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so coming back from ProdutoFinalizacao fetches
        // the list again. Without extras nothing is loaded and the grid stays empty.
        if(getIntent().getExtras() != null){
            pedido = (Pedido) getIntent().getSerializableExtra("pedido");
            // Read again on each resume, so a changed "ip" setting takes effect without recreating
            // the screen. A missing key gives "" and a relative URL.
            ipServidor = getSharedPreferences("config", Context.MODE_PRIVATE).getString("ip", "");
            // Must come after pedido and ipServidor are set, because the task reads both on its
            // background thread.
            CarregarLista();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_pedido_item);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        gridView = findViewById(R.id.gridView);
        edtPesquisa = findViewById(R.id.edtPesquisa);
        
        pedidoItemLista = new ArrayList<PedidoItem>();
        pedidoItemAdapter = new PedidoItemAdapter(this, pedidoItemLista, false);
        gridView.setFitGridAdapter(pedidoItemAdapter);


        // A single dialog shared by both AsyncTasks, shown in their onPreExecute and dismissed in
        // their onPostExecute. It cannot be cancelled by the user, so it stays up until a task
        // ends.
        barraProgresso = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        barraProgresso.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        barraProgresso.setTitleText("Processando...");
        barraProgresso.setCancelable(false);

        if(getIntent().getExtras() != null){
            pedido = (Pedido) getIntent().getSerializableExtra("pedido");

            toolbar.setTitle("Forn.: " + pedido.getVendedorNome());
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent it = new Intent(ListaPedidoItem.this, ProdutoFinalizacao.class);
                // Both objects travel as serializable extras, so the next screen receives copies
                // and not these instances.
                it.putExtra("pedido_item", pedidoItemLista.get(position));
                it.putExtra("pedido", pedido);
                startActivity(it);

            }
        });

        edtPesquisa.setVoiceSearch(false);
        edtPesquisa.setCursorDrawable(R.drawable.custom_cursor);
        edtPesquisa.setEllipsize(true);
        edtPesquisa.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra, because filtering already happens on each text
                // change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves the search view's own handling of the change in place.
                pedidoItemAdapter.filter(newText);
                return false;
            }
        });

        final FloatingActionMenu fabCalculadora = findViewById(R.id.fabCalculadora);
        fabCalculadora.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first installed app whose package name looks like a calculator
                List<Map<String, Object>> data = new ArrayList<>();
                Intent intent;
                PackageManager pm = getPackageManager();

                // Flags 0 fetch only basic package info, which is enough to match on the package
                // name.
                List<PackageInfo> packageList = pm
                        .getInstalledPackages(0);

                for (PackageInfo pak: packageList) {
                    // Matching is a lowercase substring test, so a package named
                    // "com.example.Calculator" matches "calcul".
                    if(pak.packageName.toLowerCase().contains("calcul")){
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("appName", pak.applicationInfo.loadLabel(pm));
                        map.put("packageName", pak.packageName);
                        data.add(map);
                    }
                }

                // Only the first match is launched. With no match, or no launch intent for it,
                // nothing opens, but the menu is still closed below.
                if(data.size() >= 1){
                    intent = pm.getLaunchIntentForPackage((String)data.get(0).get("packageName"));
                    if (null != intent)
                        startActivity(intent);
                }
                fabCalculadora.close(true);

            }
        });

        // Empty VM policy so the PDF can be handed to the viewer as a file:// URI
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lista_padrao, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Must follow the inflate call, because the search action item only exists once the menu
        // has been inflated.
        edtPesquisa.setMenuItem(item);
        return true;
    }

    @Override
    public void onBackPressed() {
        // With the search bar open, the first back press only closes it and a second one leaves
        // the screen.
        if (edtPesquisa.isSearchOpen()) {
            edtPesquisa.closeSearch();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first and most likely voice match is used. It is placed in the search field
        // without submitting it.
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

    public void CarregarLista() {
        new ListarPedidosItemTela().execute();
    }

    public void FinalizarPedido (View v){
        // Permission requests are asynchronous, so the check below sees only the state from before
        // any prompt. When a permission is missing, the first tap shows no dialog and the user
        // must tap again after granting.
        checarPermissao();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                &&ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){

            final SweetAlertDialog pDialog = new SweetAlertDialog(ListaPedidoItem.this, SweetAlertDialog.NORMAL_TYPE);
            pDialog.setTitleText("Aviso");
            pDialog.setContentText("Deseja finalizar o pedido?");
            pDialog.setConfirmText("Sim");
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    pDialog.dismiss();
                    // The dialog is dismissed before the task starts so the progress dialog is not
                    // drawn under it.
                    new EncerrarPedidoVenda().execute();
                }
            });

            pDialog.setCancelButton("Nao", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            pDialog.setCancelable(false);
            pDialog.show();
        }

    }

    /**
     * Offers four recipient groups in a multi-choice list. The first is pre-checked and its row
     * disabled, so it cannot be unchecked, and OK closes the order through EncerrarPedidoVenda.
     */
    private void SelecionarEmail() {
         final CharSequence[] items = {"A Legitima Super 10", "Lojista", "Fornecedor / Fabrica", "Representante"};
        boolean[] checkedItems = {true, false, false, false};

        AlertDialog.Builder builder = new AlertDialog.Builder(ListaPedidoItem.this);
        builder.setTitle("Enviar Email Para:");

        builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean checked) {

                if(checked) {
                    // Checking 1 and then 3 gives "13". Unchecking 1 then removes every "1",
                    // leaving "3". Each index is a single digit, so removing one never touches
                    // another.
                    destinatarioEmail += String.valueOf(i);
                }else {
                    destinatarioEmail = destinatarioEmail.replace(String.valueOf(i), "");
                }
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new EncerrarPedidoVenda().execute();
            }
        });

        builder.setNegativeButton("Cancelar", null);

        final AlertDialog dialog = builder.create();

        ListView theListView = dialog.getListView();
        // Indexed like items, so each flag belongs to the label at the same position.
        final boolean[] enabledItems = {false, true, true, true };

        // Sets each option's enabled state as its row is added to the list
        theListView.setOnHierarchyChangeListener( new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // The cast assumes each row the dialog adds is an AppCompatCheckedTextView.
                AppCompatCheckedTextView textView = (AppCompatCheckedTextView) child;
                CharSequence itemText = textView.getText();
                // Rows are matched by label text, so each row's text must equal one of the items
                // entries exactly, or indexOf returns -1.
                int position = Arrays.asList(items).indexOf(itemText);
                // The value applied comes from enabledItems at the row's position. Position 0
                // gets false and the rest get true.
                boolean enabled = enabledItems[position];
                child.setEnabled(enabled);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Asks the server to close the order with a GET request, e.g. ipServidor +
     * "TSMPedido/FinalizarPedido/42" for order 42. On success it hands the reply to CarregarPDF,
     * otherwise it shows the reply in a warning.
     */
    public class EncerrarPedidoVenda extends AsyncTask<Void, Void, String>{

        @Override
        protected void onPreExecute() {
            barraProgresso.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpRequest req = new HttpRequest();
            return req.GetFromUrl(ipServidor + "TSMPedido/FinalizarPedido/" + String.valueOf(pedido.getPedidoId()));
        }

        @Override
        protected void onPostExecute(String s) {
            // Success is decided only by a reply without the word "Erro". Any other text is
            // treated as JSON carrying a "pdf" field; no reply shows the warning.
            if(s != null && !s.contains("Erro")) {
                barraProgresso.setTitleText("Pedido Encerrado!");
                barraProgresso.dismiss();

                CarregarPDF(s);

            } else {

                barraProgresso.dismiss();
                final SweetAlertDialog pDialog = new SweetAlertDialog(ListaPedidoItem.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("Erro ao Encerrar!");
                // Shows the server's reply text. When there was no reply at all, s is null and the
                // dialog gets no content.
                pDialog.setContentText(s);
                pDialog.setConfirmText("OK");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismiss();
                    }
                });
                pDialog.setCancelable(false);
                pDialog.show();

            }
        }
    }

    /**
     * Fetches the order's items as a JSON array from "TSMPedido/PedidoItem/<id>" and replaces the
     * grid's contents with them.
     */
    public class ListarPedidosItemTela extends AsyncTask<Void, Void, String>{

        @Override
        protected void onPreExecute() {
            barraProgresso.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpRequest req = new HttpRequest();
            return req.GetFromUrl(ipServidor + "TSMPedido/PedidoItem/" + String.valueOf(pedido.getPedidoId()));
        }

        @Override
        protected void onPostExecute(String s) {
            // The server may answer with null, the literal text "null", an empty body, an empty
            // array or a body that is no array. All of these close the screen, so an order with
            // no items left is never shown as an empty grid.
            if(s != null && !s.equals("[]") && s.trim().startsWith("[")) {

                Gson gson = new Gson();

                JsonParser jP = new JsonParser();
                JsonArray pedidoList = (JsonArray) jP.parse(s);
                // Clearing first keeps repeated loads from onResume from adding the same items
                // twice.
                pedidoItemLista.clear();

                for(int i = 0 ; i < pedidoList.size(); i++){
                    // Each element is turned back into text and mapped by Gson onto PedidoItem by
                    // field name.
                    pedidoItemLista.add(gson.fromJson(pedidoList.get(i).toString(), PedidoItem.class));
                }

                pedidoItemAdapter.notifyDataSetChanged();
            } else {
                finish();
            }

            // Runs in both branches, so the dialog is closed even when the screen is finishing.
            barraProgresso.dismiss();
        }
    }

    /**
     * Expects a JSON object whose "pdf" field holds Base64 text. It decodes that into bytes,
     * writes them to a fixed file, opens the file in a PDF viewer and closes this screen.
     */
    private void CarregarPDF(String response) {
        JsonObject dadosObj = (JsonObject)new JsonParser().parse(response);
        String pdf = dadosObj.get("pdf").getAsString();

        byte[] pdfByte = Base64.decode(pdf, Base64.DEFAULT);

        try {
            // The name is fixed, so each closed order overwrites the previous order's file at the
            // root of external storage.
            File file = new File( Environment.getExternalStorageDirectory().getAbsolutePath() + "/pedido.pdf");
            // The try-with-resources block closes the stream, flushing every byte, before the
            // viewer is asked to open the file.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(pdfByte);
            }

            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(file),"application/pdf");
            // With NO_HISTORY the viewer is not kept in the back stack once the user leaves it.
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            startActivity(target);

            // Only reached after the write succeeds and the viewer has been started. On an
            // IOException the screen stays open.
            finish();
        } catch (IOException e) {
            // The toast carries the exception message, so the user sees why the file could not be
            // saved.
            Toast.makeText(this, "erro ao salvar pdf " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    private void checarPermissao() {
        // Each permission that is missing is requested separately, with a toast first when the
        // system advises showing a rationale.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "Não há permissão para ler o pdf!", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CODE_PERMISSION_READ_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CODE_PERMISSION_READ_STORAGE);
            }
        }

        // Checked separately from the read permission, so both requests can be issued one after
        // the other in a single call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "Não há permissão para salvar o pdf!", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_WRITE_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_WRITE_STORAGE);
            }
        }
    }
}

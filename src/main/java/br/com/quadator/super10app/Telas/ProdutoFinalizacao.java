/*
 * Lets the user set the quantity and note of one order line and then save, update or delete it on
 * the server. The line arrives as an Intent extra: either a catalogue Produto, which becomes a
 * fresh PedidoItem of quantity 1, or an existing PedidoItem, whose bundle price is turned back
 * into a per-unit price. While the screen is open, the text watchers and the plus and minus
 * buttons write into that one item and refresh the price labels. The three AsyncTasks share the
 * item, the progress dialog and the server address read from the "config" preferences.
 */
package br.com.quadator.super10app.Telas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.quadator.super10app.Classes.PedidoItem;
import br.com.quadator.super10app.Classes.Produto;
import br.com.quadator.super10app.R;
import br.com.quadator.super10app.Util.HttpRequest;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ProdutoFinalizacao extends AppCompatActivity {

    /**
     * The item being edited, shared by every listener and task. While the screen is open its
     * valorUnitario is a per-unit price, and quantidade counts bundles of quantidadeFardo units
     * each.
     */
    private PedidoItem pedidoItem;
    private TextView lblValorUnitario, lblValorTotal;
    private EditText edtQuantidade, edtObservacao;
    private Button btnMenos, btnMais, btnConfirmarProduto;
    private ImageButton btnExcluir;
    /**
     * One non-cancelable progress dialog reused by all three tasks: each shows it in onPreExecute
     * and dismisses it first thing in onPostExecute.
     */
    private SweetAlertDialog barraProgresso;
    /**
     * ipServidor is joined straight onto paths such as "TSMPedido/PedidoItem", so the stored value
     * must carry the scheme and end with a slash. filtroProduto is only handed back to
     * ListaProduto so the list reopens with the same search.
     */
    private String ipServidor = "", filtroProduto = "";
    private int entidadeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produto_finalizacao);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView lblNomeProduto = findViewById(R.id.lblNomeProduto);
        TextView lblCodigoFornecedor = findViewById(R.id.lblCodigoFornecedor);
        TextView lblFornecedor = findViewById(R.id.lblFornecedor);
        TextView lblQuantidadeFardo = findViewById(R.id.lblQuantidadeFardo);

        ImageView imagemProduto = findViewById(R.id.imagemProduto);
        edtQuantidade = findViewById(R.id.edtQuantidade);
        edtObservacao = findViewById(R.id.edtObservacao);
        lblValorUnitario = findViewById(R.id.lblValorUnitario);
        lblValorTotal = findViewById(R.id.lblValorTotal);
        btnMenos = findViewById(R.id.btnMenos);
        btnMais = findViewById(R.id.btnMais);
        btnConfirmarProduto = findViewById(R.id.btnConfirmarProduto);
        btnExcluir = findViewById(R.id.btnExcluir);

        barraProgresso = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        barraProgresso.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        barraProgresso.setTitleText("Processando...");
        barraProgresso.setCancelable(false);

        SharedPreferences sharedPref = getSharedPreferences("config", Context.MODE_PRIVATE);
        ipServidor = sharedPref.getString("ip", "");
        // Is -1 when nothing was saved under "entidadeId", and is then put into the NewPedidoItem
        // URL as is.
        entidadeId = sharedPref.getInt("entidadeId", -1);

        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("filtro") != null) {
                filtroProduto = getIntent().getStringExtra("filtro");
            }

            // A catalogue product is copied into a new item of quantity 1, with both total and
            // unit value set to its purchase value. There is nothing to delete yet, so the delete
            // button is hidden.
            if (getIntent().getSerializableExtra("produto") != null) {
                toolbar.setTitle("Produto");
                Produto produto = (Produto) getIntent().getSerializableExtra("produto");
                pedidoItem = new PedidoItem();
                pedidoItem.setProdutoId(produto.getProdutoId());
                pedidoItem.setCodigo(produto.getCodigo());
                pedidoItem.setCodigoBarras(produto.getEan());
                pedidoItem.setDescricao(produto.getDescricao());
                pedidoItem.setQuantidade(1.0);
                pedidoItem.setUrlImagem(produto.getUrlImagem());
                pedidoItem.setValorTotalItem(produto.getValorCompra());
                pedidoItem.setValorUnitario(produto.getValorCompra());
                pedidoItem.setCodigoFornecedor(produto.getCodigoFornecedor());
                pedidoItem.setNomeFornecedor(produto.getNomeFornecedor());
                pedidoItem.setQuantidadeFardo(produto.getQuantidadeFardo());
                btnExcluir.setVisibility(View.GONE);
            } else if (getIntent().getSerializableExtra("pedido_item") != null) {
                pedidoItem = (PedidoItem) getIntent().getSerializableExtra("pedido_item");
                // The incoming item carries the bundle price that the save tasks post, so it is
                // divided back to a per-unit price; e.g. 24.00 over 12 units gives 2.00.
                pedidoItem.setValorUnitario(pedidoItem.getValorUnitario() / pedidoItem.getQuantidadeFardo());
                toolbar.setTitle("Alterar Item do Pedido");
            }
            lblNomeProduto.setText(pedidoItem.getDescricao());
            lblCodigoFornecedor.setText(pedidoItem.getCodigoFornecedor());
            lblFornecedor.setText(pedidoItem.getNomeFornecedor());
            // A bundle size such as 12.0 shows as "12 UND".
            lblQuantidadeFardo.setText(String.valueOf(pedidoItem.getQuantidadeFardo()).replace(".0", "") + " UND");
            edtObservacao.setText(pedidoItem.getObs());
            // Only a trailing ".0" is cut, so 3.0 shows as 3 while 2.5 stays as it is; the cursor
            // is then moved to the end of the text.
            edtQuantidade.setText(String.valueOf(pedidoItem.getQuantidade()).replaceAll("\\.0$", ""));
            edtQuantidade.setSelection(edtQuantidade.getText().length());
            atualizarLabelValores();

                // Both the text "null" and an empty string count as no image. Otherwise Picasso
                // loads the URL scaled to 150 by 150, and sem_foto is shown if loading fails.
                if (!pedidoItem.getUrlImagem().equals("null") && !pedidoItem.getUrlImagem().equals("")) {
                    Picasso.get().load(pedidoItem.getUrlImagem()).error(R.drawable.sem_foto).resize(150, 150).into(imagemProduto);
                }

            imagemProduto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same test as for loading, so tapping a product without an image does
                    // nothing.
                    if (!pedidoItem.getUrlImagem().equals("null") && !pedidoItem.getUrlImagem().equals("")) {
                        Intent i = new Intent(ProdutoFinalizacao.this, AbrirImagem.class);
                        i.putExtra("url", pedidoItem.getUrlImagem());
                        startActivity(i);
                    }
                }
            });
        }

        edtObservacao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is copied into the item at once, so the note goes out with whichever
                // save task runs.
                pedidoItem.setObs(edtObservacao.getText().toString());
            }
        });

        edtQuantidade.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i1, int i2) {
                // Swaps a typed comma for a dot. The setText runs this watcher again, and that
                // second pass finds no comma and stops.
                if (texto.toString().contains(",")) {
                    edtQuantidade.setText(texto.toString().replace(",","."));
                }
                // setText moves the cursor, so it is put back at the end.
                edtQuantidade.setSelection(edtQuantidade.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field leaves the last quantity in the item, so clearing the box to
                // retype does not change the total shown.
                if (editable.length() > 0) {
                    pedidoItem.setQuantidade(Double.parseDouble(editable.toString().replace(",",".")));
                    atualizarLabelValores();
                }
            }
        });

        btnMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, 3 gives "2.0", which is trimmed to "2". The setText fires the
                // quantity watcher, which stores the value and redraws the prices. obtemQuantidade
                // vibrates on each call, so a tap vibrates twice.
                String quantidade = String.valueOf(obtemQuantidade() - 1);
                edtQuantidade.setText(quantidade.replaceAll("\\.0$", ""));
                // Minus is disabled once the quantity is 1 or less, and every plus or minus tap
                // checks this again.
                btnMenos.setEnabled(obtemQuantidade() > 1);
            }
        });

        btnMais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String quantidade = String.valueOf(obtemQuantidade() + 1);
                edtQuantidade.setText(quantidade.replaceAll("\\.0$", ""));
                btnMenos.setEnabled(obtemQuantidade() > 1);
            }
        });

        ImageButton btnCcalculadora = findViewById(R.id.btnCcalculadora);
        btnCcalculadora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects every installed package whose name contains "calcul" in any letter
                // case, then tries only the first match. Nothing happens if none is found or that
                // package has no launch intent.
                ArrayList<HashMap<String, Object>> packages = new ArrayList<>();
                PackageManager pm = getPackageManager();
                for (PackageInfo pinfo : pm.getInstalledPackages(0)) {
                    if (pinfo.packageName.toLowerCase().contains("calcul")) {
                        HashMap<String, Object> packageInfo = new HashMap<>();
                        packageInfo.put("appName", pinfo.applicationInfo.loadLabel(pm));
                        packageInfo.put("packageName", pinfo.packageName);
                        packages.add(packageInfo);
                    }
                }

                if (packages.size() >= 1) {
                    Intent intent = pm.getLaunchIntentForPackage(packages.get(0).get("packageName").toString());
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });

        // Keeps the soft keyboard closed when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Total is the per-unit price times the bundles times the units per bundle, with both values
     * formatted as Brazilian reais. For example, 1.50 × 2 × 6 gives "Total R$ 18,00" next to "R$
     * 1,50".
     */
    private void atualizarLabelValores() {
        Locale locale = new Locale("pt", "BR");
        String valorTotal = NumberFormat.getCurrencyInstance(locale).format(pedidoItem.getValorUnitario() * (pedidoItem.getQuantidade() * pedidoItem.getQuantidadeFardo()));
        String valorUnitario = NumberFormat.getCurrencyInstance(locale).format(pedidoItem.getValorUnitario());
        lblValorUnitario.setText(valorUnitario);
        lblValorTotal.setText("Total " + valorTotal);
    }

    /**
     * Vibrates for 50 ms and then reads the field. An empty field gives the item's last quantity,
     * which it keeps while the field is empty; a non-numeric one makes parseDouble throw.
     */
    public double obtemQuantidade() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
        String quantidade = edtQuantidade.getText().toString().replace(",",".");
        return quantidade.isEmpty() ? pedidoItem.getQuantidade() : Double.parseDouble(quantidade);
    }

    public void ExcluirPedidoItem(View view) {
        // Asks before deleting. "Sim" closes the prompt and starts the ExcluirPedidoItem task (the
        // inner class, not this method), while "Nao" only closes the prompt. setCancelable(false)
        // stops the back key or an outside tap from closing it.
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        pDialog.setTitleText("Aviso");
        pDialog.setContentText("Deseja realmente excluir o item do pedido ?");
        pDialog.setConfirmText("Sim");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                pDialog.dismiss();
                new ExcluirPedidoItem().execute();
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

    public void ConfirmarProduto(View view) {
        // A positive pedidoId sends the item to the update endpoint; zero or less posts it as a
        // new item under entidadeId.
        if (pedidoItem.getPedidoId() > 0) {
            new AlterarPedidoItem().execute();
        } else {
            new GravarPedidoItem().execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the product list again with the filter this screen received, instead of returning
        // down the back stack. Both save tasks also call this after success.
        Intent i = new Intent(this, ListaProduto.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        i.putExtra("filtro", filtroProduto);
        startActivity(i);
        finish();
    }

    public class GravarPedidoItem extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            barraProgresso.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpRequest reg = new HttpRequest();
            Gson g = new Gson();
            JsonParser parseItem = new JsonParser();
            // The total is taken from the per-unit value, and only the posted copy gets the bundle
            // price, e.g. total 2.00 × 3 × 12 = 72.00 and unit 12 × 2.00 = 24.00. The item keeps
            // its per-unit value, so a retry after a failed save converts it once again.
            pedidoItem.setValorTotalItem(pedidoItem.getValorUnitario() * (pedidoItem.getQuantidade() * pedidoItem.getQuantidadeFardo()));
            JsonObject objItem = (JsonObject) parseItem.parse(g.toJson(pedidoItem));
            objItem.addProperty("valorUnitario", pedidoItem.getQuantidadeFardo() * pedidoItem.getValorUnitario());
            return reg.PostFromUrl(ipServidor + "TSMPedido/NewPedidoItem/" + String.valueOf(entidadeId), objItem);
        }

        @Override
        protected void onPostExecute(String s) {
            barraProgresso.dismiss();
            // A null reply, or one without "OK", only closes the progress dialog and leaves the
            // item on screen, so the user can try again.
            if (s != null) {
                if (s.contains("OK")) {
                    Toast.makeText(ProdutoFinalizacao.this, "Item Gravado com sucesso!", Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
            }
        }
    }

    public class AlterarPedidoItem extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            barraProgresso.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpRequest reg = new HttpRequest();
            Gson g = new Gson();
            JsonParser parseItem = new JsonParser();
            // As in GravarPedidoItem: the total is computed from the per-unit value, and only the
            // posted copy gets the unit value converted.
            pedidoItem.setValorTotalItem(pedidoItem.getValorUnitario() * (pedidoItem.getQuantidade() * pedidoItem.getQuantidadeFardo()));
            JsonObject objItem = (JsonObject) parseItem.parse(g.toJson(pedidoItem));
            objItem.addProperty("valorUnitario", pedidoItem.getQuantidadeFardo() * pedidoItem.getValorUnitario());
            // Unlike the create and delete requests, this path carries no id; only the JSON body
            // holds the item's data.
            return reg.PostFromUrl(ipServidor + "TSMPedido/PedidoItem", objItem);
        }

        @Override
        protected void onPostExecute(String s) {
            barraProgresso.dismiss();
            if (s != null) {
                if (s.contains("OK")) {
                    Toast.makeText(ProdutoFinalizacao.this, "Item Alterado com sucesso!", Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
            }
        }
    }

    public class ExcluirPedidoItem extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            barraProgresso.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpRequest reg = new HttpRequest();
            // Both the order id and the item id go in the path of the DELETE request.
            return reg.DeleteFromUrl(ipServidor + "TSMPedido/PedidoItem/" + String.valueOf(pedidoItem.getPedidoId()) + "/" + String.valueOf(pedidoItem.getPedidoItemId()));
        }

        @Override
        protected void onPostExecute(String s) {
            barraProgresso.dismiss();
            if (s != null) {
                if (s.contains("OK")) {
                    Toast.makeText(ProdutoFinalizacao.this, "Item Excluido com sucesso!", Toast.LENGTH_LONG).show();
                    // Uses finish() rather than onBackPressed, so the list is not restarted with
                    // the filter and the screen below becomes visible.
                    finish();
                }
            }
        }
    }
}

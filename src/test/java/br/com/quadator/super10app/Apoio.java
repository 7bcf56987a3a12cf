package br.com.quadator.super10app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import br.com.quadator.super10app.Classes.Pedido;
import br.com.quadator.super10app.Classes.Produto;
import br.com.quadator.super10app.Telas.ListaPedidoItem;
import br.com.quadator.super10app.Telas.ProdutoFinalizacao;
import br.com.quadator.super10app.Util.HttpRequest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import servidor.ServidorStub;

/** Runs each test against a fresh stand-in server on 127.0.0.1:8080, as the host that Android would be. */
@RunWith(RobolectricTestRunner.class)
public abstract class Apoio {

    /**
     * This is the full prefix the app saves under "ip"; every route is appended to it.
     */
    protected static final String IP = "http://127.0.0.1:8080/gen/rest/";

    protected ServidorStub servidor;

    @Before
    public void iniciarServidor() throws Exception {
        // The port is fixed, so the previous test's server must have been stopped before this one
        // binds it.
        servidor = new ServidorStub("127.0.0.1", 8080, ServidorStub.PASTA.resolve("dados.json"));
        // Android creates the manifest's content providers before the app runs; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "br.com.quadator.super10app.com.squareup.picasso");
    }

    @After
    public void pararServidor() {
        // Some tests stop the server themselves, so parar must tolerate a second call here.
        servidor.parar();
    }

    /** Points the app at the status route, so each request gets a JSON object where a list is due. */
    protected static void apontarParaStatus() {
        // The trailing "?" turns every route appended after it into a query string, so each
        // request reaches Status.
        config().edit().putString("ip", IP + "TSMSincronizar/Status?").commit();
    }

    protected static SharedPreferences config() {
        // Mode 0 is MODE_PRIVATE. "config" is the file where the app keeps the address and the
        // session.
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    /** Saves the server's address and, when asked, the session that Login saves for user comprador. */
    protected static void configurar(boolean logado) {
        SharedPreferences.Editor editor = config().edit().putString("ip", IP);
        if (logado) {
            // LoginTest expects exactly these values after a real login: user 7, name Maria,
            // entity 3.
            editor.putInt("entidadeUsuarioAppId", 7).putString("nome", "Maria").putInt("entidadeId", 3).putBoolean("logado", true);
        }
        // commit writes synchronously, so the activity started next already reads these values.
        editor.commit();
    }

    /**
     * Lets the clock run on the main looper, where background work reports back, until the condition
     * holds; delayed messages of background loopers wait for that clock too.
     */
    protected static void esperar(BooleanSupplier condicao) {
        // This is a wall-clock limit. Past 15 seconds the assertion below fails the test.
        long limite = System.currentTimeMillis() + 15000;
        while (!condicao.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < limite);
            // Advancing the main looper's clock runs delayed posts. The real sleep lets the server
            // and background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void esperarToast(String texto) {
        // Only the latest toast counts, so an earlier toast with the same text cannot satisfy a
        // later wait.
        esperar(() -> texto.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent proxima(Activity activity) {
        // Each call consumes one intent and returns null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of a view, with the no-break spaces of the pt-BR currency format as plain spaces. */
    protected static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    protected static Dialog dialogo() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void clicar(Dialog dialogo, int id) {
        dialogo.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the options menu item with the given title, as the toolbar would. */
    protected static void clicarMenu(Activity activity, String titulo) {
        // Idles first so the toolbar's options menu has been inflated.
        shadowOf(Looper.getMainLooper()).idle();
        MenuBuilder menu = (MenuBuilder) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // contentEquals is used because a title is a CharSequence. Every item with that title
            // is clicked, not just the first.
            if (titulo.contentEquals(item.getTitle())) {
                menu.performItemAction(item, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the round button of a FloatingActionMenu. */
    protected static void clicarFab(Activity activity, int id) {
        ViewGroup menu = activity.findViewById(id);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof com.github.clans.fab.FloatingActionButton) {
                menu.getChildAt(i).performClick();
            }
        }
    }

    protected static JsonElement get(String rota) {
        // A null reply throws here, so the server must be up for this call.
        return new JsonParser().parse(new HttpRequest().GetFromUrl(IP + rota));
    }

    /** Puts a product into entity 3's order, as ProdutoFinalizacao posts it: the value per bundle. */
    protected static void pedirProduto(int indice, double quantidade) {
        // indice is a position in the server's product list.
        JsonObject produto = get("TSMProduto/Produtos").getAsJsonArray().get(indice).getAsJsonObject();
        JsonObject item = new JsonObject();
        for (String chave : new String[]{"produtoId", "codigo", "descricao", "urlImagem", "codigoFornecedor", "nomeFornecedor", "quantidadeFardo"}) {
            item.add(chave, produto.get(chave));
        }
        // Product 0 gives 35,00 per bundle, which is why two bundles show as 70,00 in
        // ListaPedidoTest.
        double valorFardo = produto.get("valorCompra").getAsDouble() * produto.get("quantidadeFardo").getAsDouble();
        item.add("codigoBarras", produto.get("ean"));
        item.addProperty("quantidade", quantidade);
        item.addProperty("valorUnitario", valorFardo);
        item.addProperty("valorTotalItem", valorFardo * quantidade);
        // Entity 3 is the one configurar(true) logs in.
        new HttpRequest().PostFromUrl(IP + "TSMPedido/NewPedidoItem/3", item);
    }

    /** Opens ListaPedidoItem on entity 3's first order, as ListaPedido does. */
    protected static ListaPedidoItem abrirItens() {
        configurar(true);
        // An item must already be posted, otherwise get(0) throws on the empty list.
        Pedido pedido = new Gson().fromJson(pedidos().get(0), Pedido.class);
        return Robolectric.buildActivity(ListaPedidoItem.class, new Intent().putExtra("pedido", pedido)).setup().get();
    }

    /** Opens ProdutoFinalizacao on a product, as ListaProduto does. */
    protected static ProdutoFinalizacao abrirProduto(int indice) {
        configurar(true);
        Produto produto = new Gson().fromJson(get("TSMProduto/Produtos").getAsJsonArray().get(indice), Produto.class);
        // This is the filter the list had when the product was opened.
        Intent intent = new Intent().putExtra("produto", produto).putExtra("filtro", "acucar");
        return Robolectric.buildActivity(ProdutoFinalizacao.class, intent).setup().get();
    }

    protected static JsonArray pedidos() {
        return get("TSMPedido/Pedido/3").getAsJsonArray();
    }

    /** The first item of entity 3's first order, as the server keeps it. */
    protected static JsonObject itemNoServidor() {
        // Throws if entity 3 has no order.
        int pedidoId = pedidos().get(0).getAsJsonObject().get("pedidoId").getAsInt();
        return get("TSMPedido/PedidoItem/" + pedidoId).getAsJsonArray().get(0).getAsJsonObject();
    }
}

/*
 * Robolectric tests of the screen that adds, changes or deletes one order item, and of the
 * full-size image screen it opens. Each test opens the screen for a product through abrirProduto
 * or for an existing item through abrirItem, after placing an order with pedirProduto. It then
 * drives the screen with clicks and typed text, and checks the labels and the item JSON that
 * itemNoServidor returns.
 */
package br.com.quadator.super10app.Telas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import br.com.quadator.super10app.Apoio;
import br.com.quadator.super10app.Classes.Pedido;
import br.com.quadator.super10app.Classes.PedidoItem;
import br.com.quadator.super10app.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProdutoFinalizacaoTest extends Apoio {

    /** Opens the first item of entity 3's first order, as ListaPedidoItem does. */
    private static ProdutoFinalizacao abrirItem() {
        configurar(true);
        Pedido pedido = new Gson().fromJson(pedidos().get(0), Pedido.class);
        // The order is the first entry of pedidos(), and the item is the first one the server
        // lists for that pedidoId, both decoded with Gson into the app's classes.
        PedidoItem item = new Gson().fromJson(get("TSMPedido/PedidoItem/" + pedido.getPedidoId()).getAsJsonArray().get(0), PedidoItem.class);
        Intent intent = new Intent().putExtra("pedido_item", item).putExtra("pedido", pedido);
        // setup() runs the activity through create, start and resume, so its views are laid out
        // and clickable when it is returned.
        return Robolectric.buildActivity(ProdutoFinalizacao.class, intent).setup().get();
    }

    @Test
    public void confirmarGravaOItemComValorDoFardoEVoltaALista() {
        ProdutoFinalizacao tela = abrirProduto(0);
        assertEquals("Açúcar Refinado 1kg", texto(tela.getWindow().getDecorView(), R.id.lblNomeProduto));
        assertEquals("Distribuidora Alfa", texto(tela.getWindow().getDecorView(), R.id.lblFornecedor));
        // Product 0 comes in bundles of 10 units at R$ 3,50 each, so one bundle costs R$ 35,00.
        assertEquals("10 UND", texto(tela.getWindow().getDecorView(), R.id.lblQuantidadeFardo));
        assertEquals("R$ 3,50", texto(tela.getWindow().getDecorView(), R.id.lblValorUnitario));

        tela.findViewById(R.id.btnMais).performClick();
        // One click takes the quantity from 1 to 2 bundles: 2 × 10 × 3,50 = 70,00.
        assertEquals("Total R$ 70,00", texto(tela.getWindow().getDecorView(), R.id.lblValorTotal));
        ((EditText) tela.findViewById(R.id.edtQuantidade)).setText("2,5");
        // The comma typed in 2,5 must come back as a dot, and the total follows the typing at
        // once: 2.5 × 35,00 = 87,50.
        assertEquals("2.5", texto(tela.getWindow().getDecorView(), R.id.edtQuantidade));
        assertEquals("Total R$ 87,50", texto(tela.getWindow().getDecorView(), R.id.lblValorTotal));
        ((EditText) tela.findViewById(R.id.edtObservacao)).setText("entregar cedo");
        tela.findViewById(R.id.btnConfirmarProduto).performClick();

        esperarToast("Item Gravado com sucesso!");
        Intent volta = proxima(tela);
        assertEquals(ListaProduto.class.getName(), volta.getComponent().getClassName());
        assertEquals("acucar", volta.getStringExtra("filtro"));
        JsonObject item = itemNoServidor();
        assertEquals(2.5, item.get("quantidade").getAsDouble(), 0);
        // The item must store the bundle price 35.0 as valorUnitario, not the unit price shown on
        // screen.
        assertEquals(35.0, item.get("valorUnitario").getAsDouble(), 1e-9);
        assertEquals(87.5, item.get("valorTotalItem").getAsDouble(), 1e-9);
        assertEquals("entregar cedo", item.get("obs").getAsString());
    }

    @Test
    public void oBotaoMenosParaNaQuantidadeUm() {
        ProdutoFinalizacao tela = abrirProduto(1);

        tela.findViewById(R.id.btnMais).performClick();
        assertTrue(tela.findViewById(R.id.btnMenos).isEnabled());
        tela.findViewById(R.id.btnMenos).performClick();

        // Plus then minus returns to 1, where minus must be disabled so the quantity cannot go
        // below one.
        assertEquals("1", texto(tela.getWindow().getDecorView(), R.id.edtQuantidade));
        assertFalse(tela.findViewById(R.id.btnMenos).isEnabled());
    }

    @Test
    public void maisEMenosGuardamOsDecimaisEUsamAUltimaQuantidadeComOCampoVazio() {
        ProdutoFinalizacao tela = abrirProduto(1);
        EditText quantidade = tela.findViewById(R.id.edtQuantidade);

        quantidade.setText("1.05");
        tela.findViewById(R.id.btnMais).performClick();
        assertEquals("2.05", quantidade.getText().toString());
        quantidade.setText("");
        tela.findViewById(R.id.btnMais).performClick();
        // With the field emptied, plus counts from the last quantity 2.05 and gives 3.05.
        assertEquals("3.05", quantidade.getText().toString());
        tela.findViewById(R.id.btnMenos).performClick();
        assertEquals("2.05", quantidade.getText().toString());
    }

    @Test
    public void umaGravacaoQueFalhaNaoMultiplicaDeNovoOValorDaUnidade() {
        pedirProduto(3, 2);
        ProdutoFinalizacao item = abrirItem();
        ProdutoFinalizacao produto = abrirProduto(0);
        // Stopping servidor makes each confirmation fail, for a new product and for an existing
        // item alike.
        servidor.parar();

        for (ProdutoFinalizacao tela : new ProdutoFinalizacao[]{produto, item}) {
            tela.findViewById(R.id.btnConfirmarProduto).performClick();
            // The dialog must be gone before plus is clicked, so the failed save has ended before
            // the recalculation.
            esperar(() -> !dialogo().isShowing());
            tela.findViewById(R.id.btnMais).performClick();
        }

        // Both labels must still show the price of one unit after the failed save and the extra
        // click.
        assertEquals("R$ 3,50", texto(produto.getWindow().getDecorView(), R.id.lblValorUnitario));
        assertEquals("R$ 7,20", texto(item.getWindow().getDecorView(), R.id.lblValorUnitario));
    }

    @Test
    public void alterarUmItemMostraOValorDaUnidadeEGravaAMudanca() {
        pedirProduto(3, 2);
        ProdutoFinalizacao tela = abrirItem();
        // The item of 2 bundles shows R$ 7,20 per unit and R$ 172,80 in all, so a bundle costs
        // 172,80 / 2 = 86,40, which is 12 units.
        assertEquals("R$ 7,20", texto(tela.getWindow().getDecorView(), R.id.lblValorUnitario));
        assertEquals("Total R$ 172,80", texto(tela.getWindow().getDecorView(), R.id.lblValorTotal));

        ((EditText) tela.findViewById(R.id.edtQuantidade)).setText("3");
        tela.findViewById(R.id.btnConfirmarProduto).performClick();

        esperarToast("Item Alterado com sucesso!");
        JsonObject item = itemNoServidor();
        assertEquals(3.0, item.get("quantidade").getAsDouble(), 0);
        // Changing to 3 bundles must store the bundle price 86.4 and the total 3 × 86.4 = 259.2.
        assertEquals(86.4, item.get("valorUnitario").getAsDouble(), 1e-9);
        assertEquals(259.2, item.get("valorTotalItem").getAsDouble(), 1e-9);
    }

    @Test
    public void excluirPerguntaEApagaOItemQueSaiDaLista() {
        pedirProduto(0, 1);
        pedirProduto(1, 4);
        ListaPedidoItem lista = abrirItens();
        esperar(() -> lista.pedidoItemLista.size() == 2);
        ProdutoFinalizacao tela = abrirItem();

        tela.findViewById(R.id.btnExcluir).performClick();
        assertEquals("Deseja realmente excluir o item do pedido ?", texto(dialogo().getWindow().getDecorView(), R.id.content_text));
        clicar(dialogo(), R.id.confirm_button);

        esperarToast("Item Excluido com sucesso!");
        assertTrue(tela.isFinishing());
        // onResume is called by hand, as returning to the list would, and the new size is awaited
        // rather than read at once.
        lista.onResume();
        esperar(() -> lista.pedidoItemLista.size() == 1);
        // The item left must be Arroz Branco 5kg, so the delete removed the other one.
        assertEquals("Arroz Branco 5kg", lista.pedidoItemLista.get(0).getDescricao());
    }

    @Test
    public void tocarNaImagemAbreAImagemInteira() {
        ProdutoFinalizacao tela = abrirProduto(1);

        tela.findViewById(R.id.imagemProduto).performClick();

        Intent imagem = proxima(tela);
        assertEquals(AbrirImagem.class.getName(), imagem.getComponent().getClassName());
        AbrirImagem abrir = Robolectric.buildActivity(AbrirImagem.class, imagem).setup().get();
        ImageView foto = abrir.findViewById(R.id.pv_image);
        esperar(() -> foto.getDrawable() != null);
        // The bitmap is checked by one pixel's colour, which shows that the image file itself
        // arrived.
        assertEquals(0xFFBBDEFB, ((android.graphics.drawable.BitmapDrawable) foto.getDrawable()).getBitmap().getPixel(1, 1));
        abrir.findViewById(R.id.btnVoltar).performClick();
        assertTrue(abrir.isFinishing());
    }

    @Test
    public void umaImagemQueNaoCarregaMostraSemFoto() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:8080/imagens/inexistente.png");
        AbrirImagem abrir = Robolectric.buildActivity(AbrirImagem.class, intent).setup().get();
        ImageView foto = abrir.findViewById(R.id.pv_image);

        esperar(() -> foto.getDrawable() != null);
        // On failure the view must hold the sem_foto drawable, identified through the Robolectric
        // shadow by the resource it was created from.
        assertEquals(R.drawable.sem_foto, shadowOf(foto.getDrawable()).getCreatedFromResId());
    }
}

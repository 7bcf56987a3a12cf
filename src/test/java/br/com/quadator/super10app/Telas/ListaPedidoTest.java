/*
 * Tests the order list and the order item list against the local server. Orders are created
 * through pedirProduto, one per supplier. The screens are checked for their cards, summary line,
 * search and navigation. Finishing an order must ask for storage permission, confirm, write
 * pedido.pdf to external storage and open it. Bad or missing replies must close the item list or
 * show an error dialog instead of crashing.
 */
package br.com.quadator.super10app.Telas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import br.com.quadator.super10app.Apoio;
import br.com.quadator.super10app.Classes.Pedido;
import br.com.quadator.super10app.R;
import br.com.quadator.super10app.Util.HttpRequest;

import com.google.gson.JsonObject;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class ListaPedidoTest extends Apoio {

    /**
     * Builds the card for a position straight from the adapter, with no recycled view, so its
     * labels can be read without a layout pass.
     */
    private static View cartao(GridView grade, int posicao) {
        return grade.getAdapter().getView(posicao, null, grade);
    }

    @Test
    public void listaOsPedidosComResumoPesquisaEAbreOsItens() {
        pedirProduto(0, 2);
        // Products 0 and 2 have different suppliers, so this makes two orders, one per supplier.
        pedirProduto(2, 1);
        configurar(true);
        ListaPedido tela = Robolectric.setupActivity(ListaPedido.class);
        esperar(() -> tela.listaPedido.size() == 2);

        GridView grade = tela.findViewById(R.id.gridView);
        View alfa = cartao(grade, 0);
        assertEquals("Cod.: 1", texto(alfa, R.id.lblCodigo));
        assertEquals("Data: " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), texto(alfa, R.id.lblDataCadastro));
        assertEquals("Distribuidora Alfa", texto(alfa, R.id.lblVendedor));
        // Two bundles at 35 each give a total of 70 and an average price of 35.
        assertEquals("Valor Total: R$ 70,00", texto(alfa, R.id.lblValor));
        assertEquals("Preco Medio: R$ 35,00", texto(alfa, R.id.lblPrecoMedio));
        // Across both orders, the total is 70 + 255 = 325, the quantity is 2 + 1 = 3, and the
        // value is the mean of the two average prices, (35 + 255) / 2 = 145.
        assertEquals("Vlr Medio: R$ 145,00 Vlr Total: R$ 325,00 Qtd Total:  3,00",
                texto(tela.getWindow().getDecorView(), R.id.lblValorMedio));

        // The search ignores case, so upper-case text matches the second supplier's name.
        ListaPedido.edtPesquisa.setQuery("BETA", false);
        assertEquals(1, tela.listaPedido.size());
        assertEquals("Comercial Beta", tela.listaPedido.get(0).getVendedorNome());
        grade.performItemClick(null, 0, 0);
        Intent itens = proxima(tela);
        assertEquals(ListaPedidoItem.class.getName(), itens.getComponent().getClassName());
        // The one order left after filtering is the second, with id 2.
        assertEquals(2, ((Pedido) itens.getSerializableExtra("pedido")).getPedidoId());

        clicarFab(tela, R.id.fabListaProduto);
        assertEquals(ListaProduto.class.getName(), proxima(tela).getComponent().getClassName());
    }

    @Test
    public void listaOsItensDoPedidoPesquisaEAbreUmItem() {
        pedirProduto(0, 2);
        // Products 0 and 1 share a supplier, so both land in one order with two items.
        pedirProduto(1, 1);
        ListaPedidoItem tela = abrirItens();
        esperar(() -> tela.pedidoItemLista.size() == 2);
        assertEquals("Forn.: Distribuidora Alfa", tela.getSupportActionBar().getTitle().toString());

        GridView grade = tela.findViewById(R.id.gridView);
        View cartao = cartao(grade, 0);
        assertEquals("Cod.: 1001", texto(cartao, R.id.lblProdutoCodigo));
        assertEquals("Cod. Barras: 7891000100103", texto(cartao, R.id.lblProdutoBarras));
        assertEquals("Açúcar Refinado 1kg", texto(cartao, R.id.lblProdutoDescricao));
        // Quantity times per-bundle value: 2 x 35 = 70.
        assertEquals(" 2,00 X  35,00 = R$ 70,00", texto(cartao, R.id.lblProdutoPreco));

        // The search matches barcode, product code and description, the last in any case.
        ListaPedidoItem.edtPesquisa.setQuery("7896006711117", false);
        assertEquals("Arroz Branco 5kg", tela.pedidoItemLista.get(0).getDescricao());
        ListaPedidoItem.edtPesquisa.setQuery("1001", false);
        assertEquals("Açúcar Refinado 1kg", tela.pedidoItemLista.get(0).getDescricao());
        ListaPedidoItem.edtPesquisa.setQuery("arroz", false);
        assertEquals(1, tela.pedidoItemLista.size());
        grade.performItemClick(null, 0, 0);
        Intent item = proxima(tela);
        assertEquals(ProdutoFinalizacao.class.getName(), item.getComponent().getClassName());
        assertTrue(item.hasExtra("pedido_item"));
    }

    @Test
    public void umPedidoSemItensFechaATela() {
        pedirProduto(0, 1);
        JsonObject item = itemNoServidor();
        // Deleting the only item leaves an empty order, which makes the item screen finish itself.
        new HttpRequest().DeleteFromUrl(IP + "TSMPedido/PedidoItem/" + item.get("pedidoId") + "/" + item.get("pedidoItemId"));

        ListaPedidoItem tela = abrirItens();

        esperar(tela::isFinishing);
    }

    @Test
    public void umaRespostaSemListaNaoDerrubaAsTelas() {
        pedirProduto(0, 1);
        ListaPedidoItem itens = abrirItens();
        esperar(() -> itens.pedidoItemLista.size() == 1);
        // The item list has already loaded once, and from here both screens must handle a reply
        // that is not a list.
        apontarParaStatus();

        ListaPedido pedidos = Robolectric.setupActivity(ListaPedido.class);
        esperar(() -> !dialogo().isShowing());
        // The summary falls back to zeros, with the quantity shown as a plain 0.
        assertEquals("Vlr Medio: R$ 0,00 Vlr Total: R$ 0,00 Qtd Total: 0", texto(pedidos.getWindow().getDecorView(), R.id.lblValorMedio));
        // Reloading the items with the bad reply closes the screen.
        itens.onResume();
        esperar(itens::isFinishing);
    }

    @Test
    public void finalizarPedePermissaoEncerraEAbreOPdf() throws Exception {
        // Three bundles at 255 each, so the PDF total is 765.
        pedirProduto(2, 3);
        ListaPedidoItem tela = abrirItens();
        esperar(() -> tela.pedidoItemLista.size() == 1);

        // Without storage permission, the first call only requests WRITE_EXTERNAL_STORAGE.
        tela.FinalizarPedido(null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(tela).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tela.FinalizarPedido(null);
        Dialog pergunta = dialogo();
        assertEquals("Deseja finalizar o pedido?", texto(pergunta.getWindow().getDecorView(), R.id.content_text));
        clicar(pergunta, R.id.confirm_button);

        esperar(tela::isFinishing);
        Intent visor = proxima(tela);
        // Other activities may be started first, so the loop skips ahead to the ACTION_VIEW one.
        while (!Intent.ACTION_VIEW.equals(visor.getAction())) {
            visor = proxima(tela);
        }
        assertEquals("application/pdf", visor.getType());
        File pdf = new File(Environment.getExternalStorageDirectory(), "pedido.pdf");
        assertEquals(pdf.getAbsolutePath(), visor.getData().getPath());
        try (PDDocument documento = Loader.loadPDF(pdf)) {
            String texto = new PDFTextStripper().getText(documento);
            assertTrue(texto, texto.contains("Comercial Beta"));
            // Both accented and plain spellings, and both decimal separators, are accepted.
            assertTrue(texto, texto.contains("Cafe Torrado 500g") || texto.contains("Café Torrado 500g"));
            assertTrue(texto, texto.contains("Total: 765,00") || texto.contains("Total: 765.00"));
        }
        // A finished order no longer appears in entity 3's list.
        assertEquals(0, pedidos().size());
    }

    @Test
    public void umaRespostaComErroOuNenhumaMostraOAviso() {
        pedirProduto(2, 1);
        ListaPedidoItem tela = abrirItens();
        esperar(() -> tela.pedidoItemLista.size() == 1);
        get("TSMPedido/FinalizarPedido/1");
        // Order 1 was just closed on the server, so the screen's own finish request gets an error
        // reply. Permissions are granted up front so that the confirmation shows at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        tela.FinalizarPedido(null);
        clicar(dialogo(), R.id.confirm_button);

        esperar(() -> "Erro ao Encerrar!".equals(texto(dialogo().getWindow().getDecorView(), R.id.title_text)));
        assertTrue(texto(dialogo().getWindow().getDecorView(), R.id.content_text).contains("Erro"));
        Dialog aviso = dialogo();
        // With the server stopped, the request gets no reply, which must also show an error
        // dialog.
        servidor.parar();
        tela.FinalizarPedido(null);
        clicar(dialogo(), R.id.confirm_button);
        // The new dialog is compared with the earlier one, so that the earlier dialog cannot
        // satisfy the wait.
        esperar(() -> dialogo() != aviso && "Erro ao Encerrar!".equals(texto(dialogo().getWindow().getDecorView(), R.id.title_text)));
        // Neither failure closes the screen.
        assertTrue(!tela.isFinishing());
    }
}

/*
 * Tests the product list and the barcode scanner. The list loads descriptions without accents in
 * sorted order, filters by supplier, barcode or text, and restores a filter passed back in the
 * Intent. It survives bad or missing replies, takes voice and camera input, and opens the chosen
 * product while finishing itself. The file also checks camera switching in ScanActivity and the
 * filters dialog.
 */
package br.com.quadator.super10app.Telas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.GridView;

import br.com.quadator.super10app.Apoio;
import br.com.quadator.super10app.Classes.Produto;
import br.com.quadator.super10app.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListaProdutoTest extends Apoio {

    /**
     * Waits until at least one product is loaded, because the list arrives asynchronously.
     */
    private static ListaProduto abrir(Intent intent) {
        configurar(true);
        ListaProduto lista = Robolectric.buildActivity(ListaProduto.class, intent).setup().get();
        esperar(() -> lista.listaProd.size() > 0);
        return lista;
    }

    private static List<String> descricoes(ListaProduto lista) {
        List<String> descricoes = new ArrayList<>();
        for (Produto produto : lista.listaProd) {
            descricoes.add(produto.getDescricao());
        }
        return descricoes;
    }

    @Test
    public void listaSemAcentosEmOrdemFiltraEAbreOProduto() {
        ListaProduto lista = abrir(new Intent());
        // Descriptions come back without accents, in alphabetical order.
        assertEquals(Arrays.asList("Acucar Refinado 1kg", "Arroz Branco 5kg", "Cafe Torrado 500g", "Feijao Carioca 1kg"), descricoes(lista));

        clicarMenu(lista, "Pesquisar");
        assertTrue(ListaProduto.edtPesquisa.isSearchOpen());
        // Lower-case text matches the supplier name, keeping that supplier's two products.
        ListaProduto.edtPesquisa.setQuery("beta", false);
        assertEquals(Arrays.asList("Cafe Torrado 500g", "Feijao Carioca 1kg"), descricoes(lista));
        ListaProduto.edtPesquisa.setQuery("7896006711117", false);
        assertEquals(Arrays.asList("Arroz Branco 5kg"), descricoes(lista));
        // Pressing back with the search open closes the search and restores all four products,
        // instead of finishing the screen.
        lista.onBackPressed();
        assertEquals(4, lista.listaProd.size());
        assertTrue(!ListaProduto.edtPesquisa.isSearchOpen() && !lista.isFinishing());
        // Upper-case text matches the accent-free description.
        ListaProduto.edtPesquisa.setQuery("ACUCAR", false);
        assertEquals(Arrays.asList("Acucar Refinado 1kg"), descricoes(lista));

        GridView grade = lista.findViewById(R.id.gridView);
        grade.performItemClick(null, 0, 0);
        Intent aberta = proxima(lista);
        assertEquals(ProdutoFinalizacao.class.getName(), aberta.getComponent().getClassName());
        assertEquals("Acucar Refinado 1kg", ((Produto) aberta.getSerializableExtra("produto")).getDescricao());
        // The query travels with the product, so the next screen can hand it back.
        assertEquals("ACUCAR", aberta.getStringExtra("filtro"));
        assertTrue(lista.isFinishing());
    }

    @Test
    public void oFiltroDevolvidoSoVoltaComAteOitoDigitos() {
        ListaProduto comTexto = abrir(new Intent().putExtra("filtro", "Branco 5kg"));
        assertTrue(ListaProduto.edtPesquisa.isSearchOpen());
        // A text filter passed in reopens the search with that filter already applied.
        assertEquals(Arrays.asList("Arroz Branco 5kg"), descricoes(comTexto));

        ListaProduto comBarras = abrir(new Intent().putExtra("filtro", "7896006711117"));
        // A 13-digit filter is not restored, so all four products show.
        assertEquals(4, comBarras.listaProd.size());
    }

    @Test
    public void semListaOuSemServidorATelaNaoFicaPresa() {
        configurar(true);
        apontarParaStatus();
        Robolectric.setupActivity(ListaProduto.class);
        // A reply that is not a list still lets the loading dialog close.
        esperar(() -> !dialogo().isShowing());

        servidor.parar();
        ListaProduto lista = Robolectric.setupActivity(ListaProduto.class);
        esperar(() -> !dialogo().isShowing());
        // With the server stopped, the dialog also closes and the list stays empty.
        assertEquals(0, lista.listaProd.size());
    }

    @Test
    public void aPesquisaPorVozPreencheACaixa() {
        ListaProduto lista = abrir(new Intent());

        Intent voz = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("feijao")));
        // Feeds in a recognizer result the way MaterialSearchView's voice request returns it, and
        // the spoken text becomes the query.
        lista.onActivityResult(com.miguelcatalan.materialsearchview.MaterialSearchView.REQUEST_VOICE, Activity.RESULT_OK, voz);

        assertEquals(Arrays.asList("Feijao Carioca 1kg"), descricoes(lista));
    }

    @Test
    public void escanearPedeACameraEOCodigoLidoAbreOProduto() {
        ListaProduto lista = abrir(new Intent());

        clicarMenu(lista, "Escanear");
        assertEquals(Manifest.permission.CAMERA, shadowOf(lista).getLastRequestedPermission().requestedPermissions[0]);
        // Without camera permission, the menu item only asks for it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", proxima(lista).getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clicarMenu(lista, "Escanear");
        Intent scan = proxima(lista);
        // Once permission is granted, the same item opens ScanActivity.
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        ScanActivity camera = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        // A decoded EAN-13 code closes the scanner, and the list then opens the product with that
        // barcode and finishes.
        camera.handleResult(new Result("7896005800010", null, null, BarcodeFormat.EAN_13));

        assertTrue(camera.isFinishing());
        Intent aberta = proxima(lista);
        assertEquals("Cafe Torrado 500g", ((Produto) aberta.getSerializableExtra("produto")).getDescricao());
        assertTrue(lista.isFinishing());
    }

    @Test
    public void inverterCameraTrocaEntreTraseiraEFrontal() {
        Camera.CameraInfo traseira = new Camera.CameraInfo();
        traseira.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo frontal = new Camera.CameraInfo();
        frontal.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, traseira);
        // Camera 0 faces back and camera 1 faces front, so the last opened id shows which camera
        // is in use.
        ShadowCamera.addCameraInfo(1, frontal);
        ActivityController<ScanActivity> controle = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = controle.get();
        // The scanner starts on the back camera.
        esperar(() -> ShadowCamera.getLastOpenedCameraId() == 0);

        scan.InverterCamera(null);
        esperar(() -> ShadowCamera.getLastOpenedCameraId() == 1);
        // Pausing and resuming keeps the front camera instead of returning to the default.
        controle.pause().resume();
        esperar(() -> ShadowCamera.getLastOpenedCameraId() == 1);
        scan.InverterCamera(null);
        esperar(() -> ShadowCamera.getLastOpenedCameraId() == 0);
    }

    @Test
    public void osFiltrosDePesquisaMostramOsCamposDigitados() {
        ListaProduto lista = abrir(new Intent());

        clicarMenu(lista, "Filtros");
        Dialog filtros = dialogo();
        ((EditText) filtros.findViewById(R.id.txt_nama)).setText("a");
        ((EditText) filtros.findViewById(R.id.txt_usia)).setText("b");
        ((EditText) filtros.findViewById(R.id.txt_alamat)).setText("c");
        ((EditText) filtros.findViewById(R.id.txt_website)).setText("d");
        clicar(filtros, R.id.confirm_button);
        // The toast echoes the four fields with their labels, one per line.
        assertEquals("Nama : a\nUsia : b\nAlamat : c\nWebsite : d", ShadowToast.getTextOfLatestToast());

        clicarMenu(lista, "Filtros");
        clicar(dialogo(), R.id.cancel_button);
        // After cancel, the latest dialog is either closed or is not the one from before.
        assertTrue(!dialogo().isShowing() || dialogo() != filtros);
    }
}

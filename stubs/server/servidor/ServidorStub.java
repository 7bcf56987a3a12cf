/*
 * Stand-in for the store's REST server, which can't be had here. It serves, under /gen/rest/, the
 * routes that the app calls, from the users and products of stubs/server/dados.json and the orders it
 * keeps in memory from its start, and the product images of stubs/server/imagens.
 * Start it alone on 127.0.0.1:8080 with: mvn -q test-compile exec:java
 */
package servidor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class ServidorStub {

    private static final String BASE = "/gen/rest/";
    public static final Path PASTA = Paths.get("stubs", "server");

    private final HttpServer http;
    private final List<Pedido> pedidos = new ArrayList<>();
    private JsonObject dados;
    private int ultimoPedidoId, ultimoItemId;

    /** An open or closed order of one entity with one supplier. */
    private static class Pedido {
        final int pedidoId, entidadeId;
        final String codigoFornecedor, nomeFornecedor;
        final String dataEmissao = LocalDate.now().toString();
        final List<JsonObject> itens = new ArrayList<>();
        boolean aberto = true;

        Pedido(int pedidoId, int entidadeId, String codigoFornecedor, String nomeFornecedor) {
            this.pedidoId = pedidoId;
            this.entidadeId = entidadeId;
            this.codigoFornecedor = codigoFornecedor;
            this.nomeFornecedor = nomeFornecedor;
        }
    }

    public ServidorStub(String host, int porta, Path arquivoDados) throws IOException {
        try {
            dados = new JsonParser().parse(Files.readString(arquivoDados)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            dados = null;
        }
        http = HttpServer.create(new InetSocketAddress(host, porta), 0);
        http.createContext(BASE, this::atender);
        http.createContext("/imagens/", this::imagem);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new ServidorStub("127.0.0.1", 8080, PASTA.resolve("dados.json"));
        System.out.println("Servidor stub em http://127.0.0.1:8080" + BASE);
    }

    public void parar() {
        http.stop(0);
    }

    private void atender(HttpExchange troca) throws IOException {
        String[] p = troca.getRequestURI().getPath().substring(BASE.length()).split("/");
        String rota = troca.getRequestMethod() + " " + p[0] + "/" + (p.length > 1 ? p[1] : "");
        String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object resposta;
        try {
            switch (rota) {
                case "GET TSMSincronizar/Status":
                    resposta = json("status", dados == null ? "erro" : "ok");
                    break;
                case "GET TSMLogin/Login":
                    resposta = login(p[2], p[3]);
                    break;
                case "GET TSMProduto/Produtos":
                    resposta = produtos("http://" + troca.getRequestHeaders().getFirst("Host") + "/imagens/");
                    break;
                case "GET TSMPedido/Pedido":
                    resposta = pedidosAbertos(Integer.parseInt(p[2]));
                    break;
                case "GET TSMPedido/PedidoItem":
                    resposta = itens(Integer.parseInt(p[2]));
                    break;
                case "POST TSMPedido/NewPedidoItem":
                    resposta = novoItem(Integer.parseInt(p[2]), new JsonParser().parse(corpo).getAsJsonObject());
                    break;
                case "POST TSMPedido/PedidoItem":
                    resposta = alterarItem(new JsonParser().parse(corpo).getAsJsonObject());
                    break;
                case "DELETE TSMPedido/PedidoItem":
                    resposta = excluirItem(Integer.parseInt(p[2]), Integer.parseInt(p[3]));
                    break;
                case "GET TSMPedido/FinalizarPedido":
                    resposta = finalizar(Integer.parseInt(p[2]));
                    break;
                default:
                    responder(troca, 404, "Erro: rota desconhecida " + rota, "text/plain");
                    return;
            }
        } catch (RuntimeException e) {
            responder(troca, 400, "Erro: " + e, "text/plain");
            return;
        }
        boolean texto = resposta instanceof String;
        responder(troca, 200, texto ? (String) resposta : new Gson().toJson(resposta),
                texto ? "text/plain" : "application/json");
    }

    private void imagem(HttpExchange troca) throws IOException {
        Path arquivo = PASTA.resolve("imagens").resolve(Paths.get(troca.getRequestURI().getPath()).getFileName());
        if (Files.isRegularFile(arquivo)) {
            enviar(troca, 200, Files.readAllBytes(arquivo), "image/png");
        } else {
            responder(troca, 404, "Erro: imagem inexistente", "text/plain");
        }
    }

    private static void responder(HttpExchange troca, int status, String texto, String tipo) throws IOException {
        enviar(troca, status, texto.getBytes(StandardCharsets.UTF_8), tipo + "; charset=UTF-8");
    }

    private static void enviar(HttpExchange troca, int status, byte[] bytes, String tipo) throws IOException {
        troca.getResponseHeaders().set("Content-Type", tipo);
        troca.sendResponseHeaders(status, bytes.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(bytes);
        }
    }

    private static JsonObject json(String chave, String valor) {
        JsonObject objeto = new JsonObject();
        objeto.addProperty(chave, valor);
        return objeto;
    }

    private JsonObject login(String usuario, String senha) {
        for (JsonElement e : dados.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("usuario").getAsString().equals(usuario) && u.get("senha").getAsString().equals(senha)) {
                JsonObject resposta = json("status", "ok");
                for (String chave : new String[]{"nome", "entidadeUsuarioAppId", "entidadeId"}) {
                    resposta.add(chave, u.get(chave));
                }
                return resposta;
            }
        }
        return json("status", "erro");
    }

    private JsonArray produtos(String urlImagens) {
        JsonArray lista = new JsonArray();
        for (JsonElement e : dados.getAsJsonArray("produtos")) {
            JsonObject produto = e.getAsJsonObject().deepCopy();
            String imagem = produto.remove("imagem").getAsString();
            produto.addProperty("urlImagem", imagem.isEmpty() ? "" : urlImagens + imagem);
            lista.add(produto);
        }
        return lista;
    }

    private Pedido pedido(int pedidoId) {
        for (Pedido pedido : pedidos) {
            if (pedido.pedidoId == pedidoId) {
                return pedido;
            }
        }
        return null;
    }

    private JsonArray pedidosAbertos(int entidadeId) {
        JsonArray lista = new JsonArray();
        for (Pedido pedido : pedidos) {
            if (pedido.aberto && pedido.entidadeId == entidadeId) {
                double total = 0, quantidade = 0;
                for (JsonObject item : pedido.itens) {
                    total += item.get("valorTotalItem").getAsDouble();
                    quantidade += item.get("quantidade").getAsDouble();
                }
                JsonObject objeto = new JsonObject();
                objeto.addProperty("pedidoId", pedido.pedidoId);
                objeto.addProperty("codigo", String.valueOf(pedido.pedidoId));
                objeto.addProperty("dataEmissao", pedido.dataEmissao);
                objeto.addProperty("vendedorNome", pedido.nomeFornecedor);
                objeto.addProperty("valorTotal", total);
                objeto.addProperty("valorMedioProduto", quantidade > 0 ? total / quantidade : 0);
                objeto.addProperty("quantidadeItem", quantidade);
                lista.add(objeto);
            }
        }
        return lista;
    }

    private JsonArray itens(int pedidoId) {
        JsonArray lista = new JsonArray();
        Pedido pedido = pedido(pedidoId);
        if (pedido != null) {
            pedido.itens.forEach(lista::add);
        }
        return lista;
    }

    private String novoItem(int entidadeId, JsonObject item) {
        String fornecedor = item.get("codigoFornecedor").getAsString();
        Pedido aberto = null;
        for (Pedido pedido : pedidos) {
            if (pedido.aberto && pedido.entidadeId == entidadeId && pedido.codigoFornecedor.equals(fornecedor)) {
                aberto = pedido;
            }
        }
        if (aberto == null) {
            aberto = new Pedido(++ultimoPedidoId, entidadeId, fornecedor, item.get("nomeFornecedor").getAsString());
            pedidos.add(aberto);
        }
        item.addProperty("pedidoId", aberto.pedidoId);
        item.addProperty("pedidoItemId", ++ultimoItemId);
        aberto.itens.add(item);
        return "OK";
    }

    private JsonObject itemAberto(int pedidoId, int pedidoItemId) {
        Pedido pedido = pedido(pedidoId);
        if (pedido != null && pedido.aberto) {
            for (JsonObject item : pedido.itens) {
                if (item.get("pedidoItemId").getAsInt() == pedidoItemId) {
                    return item;
                }
            }
        }
        return null;
    }

    private String alterarItem(JsonObject alterado) {
        JsonObject item = itemAberto(alterado.get("pedidoId").getAsInt(), alterado.get("pedidoItemId").getAsInt());
        if (item == null) {
            return "Erro: item inexistente";
        }
        for (String chave : new String[]{"quantidade", "valorUnitario", "valorTotalItem", "obs"}) {
            if (alterado.has(chave)) {
                item.add(chave, alterado.get(chave));
            }
        }
        return "OK";
    }

    private String excluirItem(int pedidoId, int pedidoItemId) {
        JsonObject item = itemAberto(pedidoId, pedidoItemId);
        if (item == null) {
            return "Erro: item inexistente";
        }
        pedido(pedidoId).itens.remove(item);
        return "OK";
    }

    private Object finalizar(int pedidoId) {
        Pedido pedido = pedido(pedidoId);
        if (pedido == null || !pedido.aberto || pedido.itens.isEmpty()) {
            return "Erro: pedido " + pedidoId + " inexistente, encerrado ou sem itens";
        }
        pedido.aberto = false;
        return json("pdf", Base64.getEncoder().encodeToString(pdf(pedido)));
    }

    private static byte[] pdf(Pedido pedido) {
        List<String> linhas = new ArrayList<>();
        linhas.add("Pedido " + pedido.pedidoId + " - " + pedido.nomeFornecedor + " - " + pedido.dataEmissao);
        double total = 0;
        for (JsonObject item : pedido.itens) {
            linhas.add(item.get("descricao").getAsString() + ": " + item.get("quantidade").getAsDouble() + " x "
                    + String.format("%.2f", item.get("valorUnitario").getAsDouble()) + " = "
                    + String.format("%.2f", item.get("valorTotalItem").getAsDouble()));
            total += item.get("valorTotalItem").getAsDouble();
        }
        linhas.add("Total: " + String.format("%.2f", total));
        try (PDDocument documento = new PDDocument()) {
            PDPage pagina = new PDPage();
            documento.addPage(pagina);
            try (PDPageContentStream conteudo = new PDPageContentStream(documento, pagina)) {
                conteudo.beginText();
                conteudo.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 11);
                conteudo.newLineAtOffset(50, 740);
                for (String linha : linhas) {
                    conteudo.showText(linha);
                    conteudo.newLineAtOffset(0, -16);
                }
                conteudo.endText();
            }
            ByteArrayOutputStream saida = new ByteArrayOutputStream();
            documento.save(saida);
            return saida.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

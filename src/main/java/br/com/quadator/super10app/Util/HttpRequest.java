/*
 * Sends GET, POST and DELETE through one private helper, which writes an optional JSON body, reads
 * the whole reply into memory and decodes it as UTF-8.
 */
package br.com.quadator.super10app.Util;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests to the store's REST server. Each returns the reply's body as text, also under an error
 * status, and null when the request fails.
 */
public class HttpRequest {

    public String GetFromUrl(String url) {
        return Enviar("GET", url, null);
    }

    public String PostFromUrl(String url, JsonObject dados) {
        // dados must not be null: its toString runs before the request, and the resulting
        // NullPointerException is not caught.
        return Enviar("POST", url, dados.toString());
    }

    public String DeleteFromUrl(String url) {
        return Enviar("DELETE", url, null);
    }

    private String Enviar(String metodo, String url, String corpo) {
        try {
            HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
            conexao.setRequestMethod(metodo);
            // Only a POST passes a body, so only a POST opens the output stream and declares JSON.
            if (corpo != null) {
                conexao.setDoOutput(true);
                conexao.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream saida = conexao.getOutputStream();
                saida.write(corpo.getBytes("UTF-8"));
                saida.close();
            }
            // A status of 400 or above is read from the error stream, which can be null when the
            // server sent no body, and the reply is then an empty string.
            InputStream entrada = conexao.getResponseCode() < 400 ? conexao.getInputStream() : conexao.getErrorStream();
            ByteArrayOutputStream resposta = new ByteArrayOutputStream();
            if (entrada != null) {
                byte[] bloco = new byte[8192];
                for (int lidos; (lidos = entrada.read(bloco)) != -1; ) {
                    resposta.write(bloco, 0, lidos);
                }
                entrada.close();
            }
            conexao.disconnect();
            return resposta.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Carries one catalogue product as read-only values. No field has a setter, so it is filled by
 * reflection, as Gson does from the product list, and Serializable lets it travel as the "produto"
 * Intent extra.
 */
package br.com.quadator.super10app.Classes;

import java.io.Serializable;

public class Produto implements Serializable {

    private int produtoId;
    private String codigo,ean,descricao,urlImagem,codigoFornecedor,nomeFornecedor;
    /**
     * valorCompra is per unit, and the tests' order helper multiplies it by quantidadeFardo to
     * price a bundle.
     */
    private double valorCompra,quantidadeFardo;

    public int getProdutoId() {
        return produtoId;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getEan() {
        return ean;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getUrlImagem() {
        return urlImagem;
    }

    public String getCodigoFornecedor() {
        return codigoFornecedor;
    }

    public String getNomeFornecedor() {
        return nomeFornecedor;
    }

    public double getValorCompra() {
        return valorCompra;
    }

    public double getQuantidadeFardo() {
        return quantidadeFardo;
    }

}

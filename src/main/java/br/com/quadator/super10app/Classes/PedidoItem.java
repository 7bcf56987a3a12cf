/*
 * Carries one line of an order, with the product's codes, supplier and prices copied onto it. The
 * two ids have only getters, so they come from deserialization, while produtoId can only be set.
 * Being Serializable lets an item travel as an Intent extra, such as the "pedido_item" one the
 * item list sends.
 */
package br.com.quadator.super10app.Classes;

import java.io.Serializable;

public class PedidoItem implements Serializable {

    /**
     * produtoId can be written but has no getter here, while pedidoItemId and pedidoId can only be
     * read.
     */
    private int pedidoItemId,pedidoId,produtoId;
    private String codigo,codigoBarras,descricao,urlImagem,codigoFornecedor,nomeFornecedor,obs;
    /**
     * valorTotalItem is stored, not derived: the setters do not keep it equal to quantidade times
     * valorUnitario, so whoever fills the item must. With quantidade 2 and a per-bundle
     * valorUnitario of 35, the item card shows a total of 70.
     */
    private double quantidade,valorUnitario,valorTotalItem,quantidadeFardo;

    public int getPedidoItemId() {
        return pedidoItemId;
    }

    public int getPedidoId() {
        return pedidoId;
    }

    public void setProdutoId(int produtoId) {
        this.produtoId = produtoId;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getUrlImagem() {
        return urlImagem;
    }

    public void setUrlImagem(String urlImagem) {
        this.urlImagem = urlImagem;
    }

    public String getCodigoFornecedor() {
        return codigoFornecedor;
    }

    public void setCodigoFornecedor(String codigoFornecedor) {
        this.codigoFornecedor = codigoFornecedor;
    }

    public String getNomeFornecedor() {
        return nomeFornecedor;
    }

    public void setNomeFornecedor(String nomeFornecedor) {
        this.nomeFornecedor = nomeFornecedor;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(double quantidade) {
        this.quantidade = quantidade;
    }

    public double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public double getValorTotalItem() {
        return valorTotalItem;
    }

    public void setValorTotalItem(double valorTotalItem) {
        this.valorTotalItem = valorTotalItem;
    }

    public double getQuantidadeFardo() {
        return quantidadeFardo;
    }

    public void setQuantidadeFardo(double quantidadeFardo) {
        this.quantidadeFardo = quantidadeFardo;
    }

}

/*
 * Carries one order as read-only values: no field has a setter, so an instance is filled by
 * reflection, as Gson does in the tests, and implementing Serializable lets it travel as the
 * "pedido" Intent extra.
 */
package br.com.quadator.super10app.Classes;

import java.io.Serializable;

public class Pedido implements Serializable {

    private int pedidoId;
    private String codigo,dataEmissao,vendedorNome;
    private double valorTotal,valorMedioProduto,quantidadeItem;

    public int getPedidoId() {
        return pedidoId;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDataEmissao() {
        return dataEmissao;
    }

    public String getVendedorNome() {
        return vendedorNome;
    }

    public double getValorTotal() {
        return valorTotal;
    }

    public double getValorMedioProduto() {
        return valorMedioProduto;
    }

    public double getQuantidadeItem() {
        return quantidadeItem;
    }

}

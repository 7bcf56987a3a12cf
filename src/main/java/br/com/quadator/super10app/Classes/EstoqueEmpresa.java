/*
 * Plain data holder with two int ids, two strings named fantasia and empresa, and a quantity,
 * exposed through getters and setters that store and return values unchanged without any checks.
 */
package br.com.quadator.super10app.Classes;

public class EstoqueEmpresa {

    private int produtoEmpId;
    private String fantasia,empresa;
    /**
     * Boxed Double, so it stays null until set and getQuantidade can return null.
     */
    private Double quantidade;
    private int produtoId;

    public int getProdutoId() {
        return produtoId;
    }

    public void setProdutoId(int produtoId) {
        this.produtoId = produtoId;
    }

    public int getProdutoEmpId() {
        return produtoEmpId;
    }

    public void setProdutoEmpId(int produtoEmpId) {
        this.produtoEmpId = produtoEmpId;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getFantasia() {
        return fantasia;
    }

    public void setFantasia(String fantasia) {
        this.fantasia = fantasia;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

}

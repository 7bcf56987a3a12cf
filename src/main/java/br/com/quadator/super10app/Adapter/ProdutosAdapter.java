/*
 * Lists products in a FitGridView in one of two shapes fixed at construction. The grid shape
 * (item_grade_produto) shows only description and picture, while the list shape
 * (item_lista_produto) adds code, barcode, unit purchase price and pack quantity. The
 * constructor's list is the one displayed and is narrowed in place by filter, which keeps a
 * one-time full copy in lista. Pictures come through Picasso, falling back to sem_foto.
 */
package br.com.quadator.super10app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.quadator.super10app.Classes.Produto;
import br.com.quadator.super10app.R;

import co.ceryle.fitgridview.FitGridAdapter;

import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProdutosAdapter extends FitGridAdapter{

    private Context ctx;
    private List<Produto> listaFinal;
    /**
     * Chooses both the layout inflated and which fields are bound; since it never changes after
     * construction, a recycled view always carries the matching layout.
     */
    private boolean LeiauteEmGrid;
    private ArrayList<Produto> lista;

    public ProdutosAdapter(Context context, List<Produto> valuesFinal, boolean Grid) {
        super(context, R.layout.item_lista_produto);
        LeiauteEmGrid=Grid;
        this.ctx = context;
        this.listaFinal = valuesFinal;
    }

    @Override
    public int getCount() {
        return listaFinal.size();
    }

    @Override
    public Produto getItem(int position) {
        return listaFinal.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = ((Activity) ctx).getLayoutInflater();

            if (LeiauteEmGrid) {
                view = inflater.inflate(R.layout.item_grade_produto, null);
            }else{
                view = inflater.inflate(R.layout.item_lista_produto, null);
            }
        }

        Produto objProduto = getItem(position);

        // These fields are bound only in the list shape; the grid shape fills just the description
        // and picture below.
        if (!LeiauteEmGrid) {
            TextView txtCodigo = view.findViewById(R.id.produtoCodigo);
            TextView txtBarras = view.findViewById(R.id.produtoBarras);
            TextView txtPreco = view.findViewById(R.id.produtoPreco);
            TextView txtQuantidadeFardo = view.findViewById(R.id.lblQuantidadeFardo);

            txtCodigo.setText("Cod.: " + objProduto.getCodigo());
            txtBarras.setText("Cod. Barras: " + objProduto.getEan());
            Locale currentLocale = new Locale("pt", "BR");
            txtPreco.setText("Valor Uni.: "+NumberFormat.getCurrencyInstance(currentLocale).format(objProduto.getValorCompra()));
            // String.valueOf prints a whole number such as 12.0; dropping ".0" turns it into "Qtde
            // Fardo: 12 UND".
            txtQuantidadeFardo.setText("Qtde Fardo: " + String.valueOf(objProduto.getQuantidadeFardo()).replace(".0", "") + " UND");
        }
        TextView txtDescricao = view.findViewById(R.id.produtoDescricao);

        txtDescricao.setText(objProduto.getDescricao());

        ImageView imagem = view.findViewById(R.id.imagemProduto);
        // The text "null" counts as no URL; setting the placeholder in the else branch also
        // replaces any picture a recycled view still shows.
        if (!objProduto.getUrlImagem().equals("null") && !objProduto.getUrlImagem().equals("")){
            Picasso.get().
                    load(objProduto.getUrlImagem()).
                    error(R.drawable.sem_foto).
                    resize(150, 150).
                    into(imagem);
        }else{
            imagem.setImageResource(R.drawable.sem_foto);
        }
        return view;
    }

    @Override
    public void onBindView(int position, View view) {

    }

    // Filter Class
    public void filter(String charText) {
        if (lista == null){
            lista = new ArrayList<Produto>();
            // Snapshot of the list as it stands on the first call; later calls match against this
            // copy, not against listaFinal.
            lista.addAll(listaFinal);
        }

        charText = charText.toLowerCase(Locale.getDefault());
        listaFinal.clear();
        if (charText.length() == 0) {
            listaFinal.addAll(lista);
        }
        else
        {
            for (Produto item : lista)
            {

                // Description, supplier name and EAN are concatenated and lowercased with the
                // default locale, so a query matches any of them ignoring case, and possibly
                // across their joins.
                if ((item.getDescricao().toLowerCase(Locale.getDefault())+item.getNomeFornecedor().toLowerCase(Locale.getDefault())
                        +item.getEan().toLowerCase(Locale.getDefault()))
                        .contains(charText))
                {
                    listaFinal.add(item);

                }


            }
        }
        notifyDataSetChanged();
    }

}

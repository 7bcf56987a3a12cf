/*
 * Feeds the line items of one order to a FitGridView, binding each PedidoItem to an
 * item_lista_pedido_item view with its code, description, barcode, a quantity X unit price = total
 * line and a product picture. The list given to the constructor is the one shown, and filter
 * narrows it in place, keeping a one-time copy in lista as the search source. Pictures are fetched
 * by Picasso from the item's URL. The sem_foto drawable stands in when there is no URL or loading
 * fails.
 */
package br.com.quadator.super10app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.quadator.super10app.Classes.PedidoItem;
import br.com.quadator.super10app.R;

import co.ceryle.fitgridview.FitGridAdapter;

import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PedidoItemAdapter extends FitGridAdapter{

    private Context ctx;
    private List<PedidoItem> listaFinal;
    private boolean LeiauteEmGrid;
    private ArrayList<PedidoItem> lista;

    public PedidoItemAdapter(Context context, List<PedidoItem> valuesFinal, boolean Grid) {
        super(context, R.layout.item_lista_pedido_item);
        LeiauteEmGrid=Grid;
        this.ctx = context;
        this.listaFinal = valuesFinal;
    }

    @Override
    public int getCount() {
        return listaFinal.size();
    }

    @Override
    public PedidoItem getItem(int position) {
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
            // Inflated only when no recycled view is supplied; ctx must be an Activity for the
            // cast.
            view = inflater.inflate(R.layout.item_lista_pedido_item, null);
        }

        PedidoItem objPedidoItem = getItem(position);
        TextView txtCodigo = view.findViewById(R.id.lblProdutoCodigo);
        TextView txtBarras = view.findViewById(R.id.lblProdutoBarras);
        TextView txtPreco = view.findViewById(R.id.lblProdutoPreco);
        TextView txtDescricao = view.findViewById(R.id.lblProdutoDescricao);

        txtCodigo.setText("Cod.: "+objPedidoItem.getCodigo());
        txtDescricao.setText(objPedidoItem.getDescricao());
        txtBarras.setText("Cod. Barras: "+objPedidoItem.getCodigoBarras());
        Locale currentLocale = new Locale("pt", "BR");
        // Quantity and unit price are currency-formatted, then have "R$" removed and are trimmed,
        // so only the total keeps the symbol: quantity 2 and unit price 10.5 read "2,00 X 10,50 =
        // R$ 21,00".
        txtPreco.setText(NumberFormat.getCurrencyInstance(currentLocale).format(
                objPedidoItem.getQuantidade()).replace("R$","").trim()+" X "+
                NumberFormat.getCurrencyInstance(currentLocale).format(objPedidoItem.getValorUnitario()).replace("R$","").trim()+
                " = "+
                NumberFormat.getCurrencyInstance(currentLocale).format(objPedidoItem.getValorTotalItem()));

        ImageView imagem = view.findViewById(R.id.imagemProduto);
        // The text "null" is treated like an empty URL. The else branch matters for recycled
        // views, which would otherwise keep showing the previous item's picture.
        if (!objPedidoItem.getUrlImagem().equals("null") && !objPedidoItem.getUrlImagem().equals("")){
            Picasso.get().
                    load(objPedidoItem.getUrlImagem()).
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
            lista = new ArrayList<PedidoItem>();
            lista.addAll(listaFinal);
        }

        charText = charText.toLowerCase(Locale.getDefault());
        listaFinal.clear();
        if (charText.length() == 0) {
            listaFinal.addAll(lista);
        }
        else
        {
            for (PedidoItem item : lista)
            {

                // Description, barcode and code are joined without a separator and searched as one
                // string, so a query can also match text spanning the join of two fields.
                if ((item.getDescricao().toLowerCase(Locale.getDefault())+item.getCodigoBarras().toLowerCase(Locale.getDefault())
                        +item.getCodigo().toLowerCase(Locale.getDefault()))
                        .contains(charText))
                {
                    listaFinal.add(item);

                }


            }
        }
        notifyDataSetChanged();
    }

}

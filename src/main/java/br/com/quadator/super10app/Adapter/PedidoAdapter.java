/*
 * Supplies the order cards of a FitGridView: each Pedido in the list handed to the constructor
 * becomes one item_lista_pedido view showing code, issue date, seller name, total and average
 * product price in Brazilian real. The adapter reads that list directly rather than a copy. So
 * filter narrows the very list the caller holds, and getView, getCount and getItem all see the
 * narrowed result.
 */
package br.com.quadator.super10app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.quadator.super10app.Classes.Pedido;
import br.com.quadator.super10app.R;

import co.ceryle.fitgridview.FitGridAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PedidoAdapter extends FitGridAdapter{

    private Context ctx;
    /**
     * Same list object the caller passed in; filter clears and refills it, so its contents change
     * under the caller too.
     */
    private List<Pedido> listaFinal;
    private boolean LeiauteEmGrid;
    /**
     * Full copy of the orders, taken on the first filter call only and used from then on as the
     * source that every query is matched against.
     */
    private ArrayList<Pedido> lista;

    public PedidoAdapter(Context context, List<Pedido> valuesFinal, boolean Grid) {
        super(context, R.layout.item_lista_pedido);
        LeiauteEmGrid=Grid;
        this.ctx = context;
        this.listaFinal = valuesFinal;
    }

    @Override
    public int getCount() {
        return listaFinal.size();
    }

    @Override
    public Pedido getItem(int position) {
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
        // A recycled view is reused as is; only a missing one is inflated, which needs ctx to be
        // an Activity for the cast to succeed.
        if (view == null) {
            LayoutInflater inflater = ((Activity) ctx).getLayoutInflater();
            view = inflater.inflate(R.layout.item_lista_pedido, null);

        }

        Pedido objPedido = getItem(position);
        TextView txtVendedor = view.findViewById(R.id.lblVendedor);
        TextView txtCodigo = view.findViewById(R.id.lblCodigo);
        TextView txtDataCadastro = view.findViewById(R.id.lblDataCadastro);
        TextView txtValor = view.findViewById(R.id.lblValor);
        TextView txtPrecoMedio = view.findViewById(R.id.lblPrecoMedio);

        txtCodigo.setText("Cod.: "+objPedido.getCodigo());
        // Reorders the first ten characters of the issue date from year-month-day (positions 0-3,
        // 5-6, 8-9) into day/month/year; a string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        txtDataCadastro.setText("Data: "+objPedido.getDataEmissao().substring(8, 10) + "/" +
                objPedido.getDataEmissao().substring(5, 7) + "/" +
                objPedido.getDataEmissao().substring(0, 4));
        txtVendedor.setText(objPedido.getVendedorNome());
        Locale currentLocale = new Locale("pt", "BR");
        txtValor.setText("Valor Total: "+NumberFormat.getCurrencyInstance(currentLocale).format(objPedido.getValorTotal()));
        txtPrecoMedio.setText("Preco Medio: "+NumberFormat.getCurrencyInstance(currentLocale).format(objPedido.getValorMedioProduto()));

        return view;
    }

    @Override
    public void onBindView(int position, View view) {

    }

    // Filter Class
    public void filter(String charText) {
        if (lista == null){
            lista = new ArrayList<Pedido>();
            lista.addAll(listaFinal);
        }

        // Lowercased with the default locale, as the seller names are below, so the match ignores
        // case; an empty query restores the full copy.
        charText = charText.toLowerCase(Locale.getDefault());
        listaFinal.clear();
        if (charText.length() == 0) {
            listaFinal.addAll(lista);
        }
        else
        {
            for (Pedido item : lista)
            {

                if ((item.getVendedorNome().toLowerCase(Locale.getDefault()))
                        .contains(charText))
                {
                    listaFinal.add(item);

                }


            }
        }
        notifyDataSetChanged();
    }

}

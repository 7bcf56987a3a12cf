/*
 * Stand-in for FitGridView of co.ceryle:fitgridview, which no registry here serves: a plain GridView
 * that takes its FitGridAdapter.
 */
package co.ceryle.fitgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FitGridView extends GridView {

    public FitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitGridAdapter(FitGridAdapter adapter) {
        setAdapter(adapter);
    }
}

/*
 * Stand-in for MaterialSearchView of com.miguelcatalan:materialsearchview, which no registry here
 * serves: a search box laid over the toolbar, opened by its menu item. Every change of its text reaches
 * onQueryTextChange and the keyboard's action reaches onQueryTextSubmit. It has no voice button.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialSearchView extends FrameLayout {

    public static final int REQUEST_VOICE = 9999;

    private final EditText campo;
    private OnQueryTextListener listener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        campo = new EditText(context);
        campo.setSingleLine(true);
        campo.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(campo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);

        campo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int inicio, int antes, int depois) {
            }

            @Override
            public void onTextChanged(CharSequence texto, int inicio, int antes, int depois) {
                if (listener != null) {
                    listener.onQueryTextChange(texto.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // This stub passes any editor action on, even with an empty box, and stays open whatever
        // the listener returns; the library skips an empty query and closes the search when the
        // listener returns false.
        campo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int acao, KeyEvent evento) {
                return listener != null && listener.onQueryTextSubmit(campo.getText().toString());
            }
        });
    }

    public void setVoiceSearch(boolean voiceSearch) {
    }

    public void setCursorDrawable(int drawable) {
        // Below API 29 this stub leaves the cursor unchanged, while the library sets it on those
        // versions too.
        if (Build.VERSION.SDK_INT >= 29) {
            campo.setTextCursorDrawable(drawable);
        }
    }

    public void setEllipsize(boolean ellipsize) {
        campo.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        campo.requestFocus();
    }

    /** Closing empties the box, so the list is shown whole again. */
    public void closeSearch() {
        campo.setText("");
        setVisibility(GONE);
    }

    public boolean isSearchOpen() {
        return getVisibility() == VISIBLE;
    }

    public void setQuery(CharSequence query, boolean submit) {
        campo.setText(query);
        campo.setSelection(campo.length());
        if (submit && listener != null) {
            listener.onQueryTextSubmit(query.toString());
        }
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}

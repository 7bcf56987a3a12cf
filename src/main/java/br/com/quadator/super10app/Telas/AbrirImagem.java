/*
 * Shows a single picture in a zoomable PhotoView, loaded by Picasso from the "url" string extra of
 * the starting Intent, with a back button that closes the screen.
 */
package br.com.quadator.super10app.Telas;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.quadator.super10app.R;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

public class AbrirImagem extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abrir_imagem);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        Button btnVoltar = findViewById(R.id.btnVoltar);

        PhotoView pv_image = findViewById(R.id.pv_image);

        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity, returning to the one that opened it.
                finish();
            }
        });

        //Carrega a imagem se o intent trouxe extras
        if (getIntent().getExtras() != null) {
            // The image loads asynchronously into the PhotoView; if loading fails the sem_foto
            // drawable is shown instead.
            Picasso.get().
                    load(getIntent().
                            getStringExtra("url")).
                    error(R.drawable.sem_foto).
                    into(pv_image);
        }
    }
}

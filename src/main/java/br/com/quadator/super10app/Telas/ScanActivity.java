/*
 * Scans a barcode with the camera and passes the decoded text to ListaProduto.BuscarProduto before
 * leaving. The camera is opened in onResume and released in onPause. cameraFrontal records which
 * side is in use, so a resume reopens the same camera.
 */
package br.com.quadator.super10app.Telas;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import br.com.quadator.super10app.R;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;
    private boolean cameraFrontal = false;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_home_scanner);

        ViewGroup contentFrame = findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        // Reopens the camera that was in use before the pause, the back one at first.
        if (cameraFrontal) {
            mScannerView.startCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } else {
            mScannerView.startCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // One scan ends the screen: the text goes to the static BuscarProduto and the back action
        // closes this activity.
        ListaProduto.BuscarProduto(result.getText());
        onBackPressed();
    }

    public void InverterCamera(View view) {
        mScannerView.stopCamera();
        // Flips cameraFrontal and restarts the preview. Switching back uses the no-argument
        // startCamera, which opens the library's default camera.
        if (cameraFrontal) {
            cameraFrontal = false;
            mScannerView.startCamera();
        } else {
            cameraFrontal = true;
            mScannerView.startCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }
}

/*
 * Opens a full-screen camera barcode scanner and returns the first decoded text to the caller. The
 * camera runs only between onResume and onPause. handleResult puts the text in "data", echoes the
 * caller's "code" extra back, and finishes with RESULT_OK.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRScannerActivity extends ThemedBaseActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scanner;
    /**
     * Returned unchanged in the result so a caller can tell scans apart. It stays 0 when no "code"
     * extra was sent.
     */
    int requestCode = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.scanner = new ZXingScannerView(this);
        setContentView(this.scanner);
        if (getIntent().hasExtra("code")) {
            this.requestCode = getIntent().getIntExtra("code", 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.scanner.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.scanner.setResultHandler(this);
        this.scanner.startCamera();
    }

    @Override
    public void handleResult(Result result) {
        Intent intent = new Intent();
        intent.putExtra("data", result.getText());
        intent.putExtra("code", this.requestCode);
        // The activity finishes after the first result.
        setResult(RESULT_OK, intent);
        finish();
    }
}

package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;

import g.i.h.q_2;
import m.a.a.b.a;
import m.a.a.b.a.b;

/**
 * Hosts the scanner view and hands the first result back to the caller through setResult.
 */
public class QRScannerActivity extends ThemedBaseActivity implements b {
    private a scanner;
    int requestCode = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.scanner = new a(this);
        setContentView(this.scanner);
        // The caller's "code" is echoed back with the result so the caller can tell requests
        // apart; it stays 0 when absent.
        if (getIntent().hasExtra("code")) {
            this.requestCode = getIntent().getIntExtra("code", 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.scanner.g();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.scanner.setResultHandler(this);
        this.scanner.e();
    }

    @Override
    public void s(q_2 result) {
        Intent intent = new Intent();
        intent.putExtra("data", result.f());
        intent.putExtra("code", this.requestCode);
        // -1 is RESULT_OK. The activity finishes after the first result.
        setResult(-1, intent);
        finish();
    }
}

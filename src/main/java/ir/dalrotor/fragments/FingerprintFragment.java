/*
 * Bottom sheet that hands fingerprint authentication to FingerprintAuthCallback. The callback
 * creates a key and sets up a cipher; when that succeeds, the cipher is wrapped in a CryptoObject
 * for the system FingerprintManager. The callback field marks a running session:
 * startFingerprintAuth returns early while it is set, and onPause clears it so a fresh start can
 * happen.
 */
package ir.dalrotor.fragments;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.FingerprintAuthCallback;

import market.nobitex.testnet.R;

/**
 * Bottom sheet that starts fingerprint authentication when its view is created, cancels it on pause
 * and starts it again on the next resume.
 */
public class FingerprintFragment extends BottomSheetDialogFragment {
    /**
     * Only replaced when initCipher returns true.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    private boolean fingerprintEnabled;
    private FingerprintAuthCallback fingerprintAuthCallback;

    private void startFingerprintAuth() {
        // Already running: the view's creation started it before the first resume.
        if (fingerprintAuthCallback != null) {
            return;
        }
        // Assigned before the context check, so even without a context it blocks further starts
        // until onPause clears it.
        fingerprintAuthCallback = new FingerprintAuthCallback(getContext(), this, this.fingerprintEnabled);
        if (getContext() != null) {
            FingerprintManager fingerprintManager = (FingerprintManager) getContext().getSystemService("fingerprint");
            fingerprintAuthCallback.createKey();
            if (fingerprintAuthCallback.initCipher()) {
                this.cryptoObject = new FingerprintManager.CryptoObject(fingerprintAuthCallback.getCipher());
            }
            fingerprintAuthCallback.authenticate(fingerprintManager, this.cryptoObject);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        startFingerprintAuth();
        return layoutInflater.inflate(R.layout.fragment_fingerprint, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        startFingerprintAuth();
    }

    @Override
    public void onPause() {
        super.onPause();
        fingerprintAuthCallback.cancel();
        // Clearing lets the next onResume create a new callback.
        fingerprintAuthCallback = null;
    }
}

/*
 * Shows a dialog with a settings button and a cancel button, each reporting to an optional
 * ActionCallback and then dismissing. Settings calls onSecondaryAction and cancel calls
 * onPrimaryAction.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.dalrotor.ActionCallback;

import java.util.Objects;

import market.nobitex.testnet.R;

public class OpenFingerprintSettingsFragment extends DialogFragment {
    @BindView(R.id.cancel_btn)
    Button cancelBTN;
    private ActionCallback callback;
    @BindView(R.id.settings_btn)
    Button settingsBTN;

    /**
     * Leaves callback null, so the buttons then only dismiss. The framework uses this constructor
     * when it recreates the fragment, which drops any callback passed before.
     */
    public OpenFingerprintSettingsFragment() {
    }

    public OpenFingerprintSettingsFragment(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is STYLE_NO_TITLE, the same style NoticeFragment requests.
        setStyle(1, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_open_fingerprint_settings, container, false);
        // Fills settingsBTN and cancelBTN from rootView. They are null until this runs, so it must
        // come before the listener setup.
        ButterKnife.bind(this, rootView);
        settingsBTN.setOnClickListener(v -> {
            if (callback != null) {
                callback.onSecondaryAction();
            }
            dismiss();
        });

        cancelBTN.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPrimaryAction();
            }
            dismiss();
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9d);
        // Same 90% width rule as NoticeFragment, with wrapped height. Throws NullPointerException
        // if getDialog() returns null.
        Objects.requireNonNull(getDialog()).getWindow().setLayout(dialogWidth, -2);
    }
}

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

/**
 * The callback is set only by the one-argument constructor, and both buttons call it.
 */
public class OpenFingerprintSettingsFragment extends DialogFragment {
    @BindView
    Button cancelBTN;
    private ActionCallback callback;
    @BindView
    Button settingsBTN;

    public OpenFingerprintSettingsFragment() {
    }

    public OpenFingerprintSettingsFragment(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void U0(Bundle savedInstanceState) {
        super.U0(savedInstanceState);
        H2(1, 0);
    }

    @Override
    public View Y0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_open_fingerprint_settings, container, false);
        // settingsBTN and cancelBTN are assigned from rootView's settings_btn and cancel_btn ids;
        // the listeners below need them.
        ButterKnife.b(this, rootView);
        // The settings button triggers onSecondaryAction and cancel triggers onPrimaryAction.
        settingsBTN.setOnClickListener(v -> {
            callback.onSecondaryAction();
            u2();
        });

        cancelBTN.setOnClickListener(v -> {
            callback.onPrimaryAction();
            u2();
        });

        return rootView;
    }

    @Override
    public void r1() {
        super.r1();
        int dialogWidth = (int) (p0().getDisplayMetrics().widthPixels * 0.9d);
        // Same 90% width rule as NoticeFragment, with wrapped height. Throws NullPointerException
        // if x2() returns null.
        Objects.requireNonNull(x2()).getWindow().setLayout(dialogWidth, -2);
    }
}

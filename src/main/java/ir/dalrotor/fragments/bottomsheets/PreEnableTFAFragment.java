/*
 * Bottom sheet shown before two-factor authentication is enabled, offering to go ahead or to open
 * the settings screen instead.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.PreEnableTFABinding;

import ir.dalrotor.App;
import ir.dalrotor.activities.TFASettingActivity;

import listeners.TFAEnableListener;

public class PreEnableTFAFragment extends BottomSheetDialogFragment {
    PreEnableTFABinding binding;
    TFAEnableListener listener;

    /**
     * Used when the framework recreates the fragment; the listener then stays null, and enabling
     * only records the flag and dismisses.
     */
    public PreEnableTFAFragment() {
    }

    public PreEnableTFAFragment(TFAEnableListener onEnablePreTFAListener) {
        this.listener = onEnablePreTFAListener;
    }

    /**
     * Records in the app-wide preferences that the pre-TFA notice was shown before notifying the
     * listener, so the flag is saved even when no listener is set.
     */
    private void onEnableClick(View view) {
        App.getInstance().getPreferences().setPreTfaShown(true);

        if (this.listener != null) {
            this.listener.onPreTfaEnable();
        }
        dismiss();
    }

    private void onSettingsClick(View view) {
        dismiss();
        startActivity(new Intent(getContext(), TFASettingActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = PreEnableTFABinding.inflate(inflater, container, false);
        binding.enableButton.setOnClickListener(this::onEnableClick);
        binding.settingsButton.setOnClickListener(this::onSettingsClick);
        return binding.getRoot();
    }
}

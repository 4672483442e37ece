/*
 * Assigns the fragment's two @BindView button fields by id when ButterKnife.bind runs; a missing
 * or wrongly typed view throws with the quoted field name. unbind does nothing, so the fields keep
 * their views.
 */
package ir.dalrotor.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import market.nobitex.testnet.R;

public class OpenFingerprintSettingsFragment_ViewBinding implements Unbinder {
    public OpenFingerprintSettingsFragment_ViewBinding(OpenFingerprintSettingsFragment openFingerprintSettingsFragment, View view) {
        openFingerprintSettingsFragment.settingsBTN = Utils.findRequiredViewAsType(view, R.id.settings_btn, "field 'settingsBTN'", Button.class);
        openFingerprintSettingsFragment.cancelBTN = Utils.findRequiredViewAsType(view, R.id.cancel_btn, "field 'cancelBTN'", Button.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Binds the fingerprint screen's two views by id into the activity's package-private fields,
 * failing if either view is missing or has the wrong type.
 */
package ir.dalrotor.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import market.nobitex.testnet.R;

public class StartupFingerprintActivity_ViewBinding implements Unbinder {
    public StartupFingerprintActivity_ViewBinding(StartupFingerprintActivity startupFingerprintActivity, View view) {
        startupFingerprintActivity.logoutTV = Utils.findRequiredViewAsType(view, R.id.logout, "field 'logoutTV'", TextView.class);
        startupFingerprintActivity.fingerprintIV = Utils.findRequiredViewAsType(view, R.id.iv_fingerprint, "field 'fingerprintIV'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}

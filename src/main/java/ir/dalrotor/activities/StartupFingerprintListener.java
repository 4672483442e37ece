/*
 * Handles the two actions for StartupFingerprintActivity. The primary action does nothing, and the
 * secondary one signs the user out and moves to MainActivity.
 */
package ir.dalrotor.activities;

import android.content.Intent;

import ir.dalrotor.App;
import ir.dalrotor.ActionCallback;

class StartupFingerprintListener implements ActionCallback {
    final StartupFingerprintActivity activity;

    StartupFingerprintListener(StartupFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryAction() {

    }

    @Override
    public void onSecondaryAction() {
        // Clears the session before MainActivity starts; finish then removes the fingerprint
        // screen from the back stack.
        App.getInstance().getUserSession().clearSession();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

/*
 * Shows an animated splash and resets two session values. After a fixed delay, it routes to help,
 * PIN lock, fingerprint unlock or the main screen, in that priority order. Only the PIN route is
 * launched for a result. That result comes back through onActivityResult, which either continues
 * to the main screen or closes. All other routes start their target and finish the splash straight
 * away.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import ir.dalrotor.App;
import ir.dalrotor.binding.ActivitySplashScreenBinding;

import market.nobitex.testnet.R;

public class SplashScreen extends ThemedBaseActivity {
    /**
     * View binding, inflated in onCreate and used for the animation and version text.
     */
    private ActivitySplashScreenBinding binding;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Request code 1 is the one used when the PIN screen is launched below.
        if (requestCode != 1) {
            return;
        }
        // Unlock opens MainActivity; any other result closes without continuing.
        if (resultCode == RESULT_OK) {
            // Unlocked -> continue
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Light theme swaps in the light animation; otherwise the view keeps whatever animation it
        // already has.
        if (App.getInstance().getUserSession().isLightTheme()) {
            binding.ivSplash.setAnimation(R.raw.dalrotor_splash_light);
        }
        // set default
        App.getInstance().getUserSession().setWalletSteps(2L);
        App.getInstance().getUserSession().setShowLegacy(Boolean.FALSE);
        // finish() does not stop execution, so return right after it.
        if (getIntent().getBooleanExtra("finish", false)) {
            finish();
            return;
        }
        // Version text is built from a fixed version name and a fixed build number.
        binding.appVersion.setText(getString(R.string.version_display, "4.4.1-testnet", String.valueOf(10108111)));
        binding.ivSplash.playAnimation();
        // After 2000 ms on a Handler bound to the creating thread's looper, picks the next screen.
        new Handler().postDelayed(() -> {
            Class<?> intentClass = MainActivity.class;
            final boolean pinEnabled = App.getInstance().getUserSession().isPinEnabled();
            // Help takes priority. With help and PIN both on, HelpActivity opens, but pinEnabled
            // is still true, so it is started for a result with the lock extra.
            if (App.getInstance().getUserSession().shouldShowHelp()) {
                intentClass = HelpActivity.class;
            } else if (pinEnabled) {
                intentClass = PinActivity.class;
            } else if (App.getInstance().getUserSession().isFingerprintEnabled()) {
                intentClass = StartupFingerprintActivity.class;
            }
            final Intent intent = new Intent(SplashScreen.this, intentClass);
            intent.putExtra("from_splash", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // On the PIN path the splash stays alive so that onActivityResult can decide the next
            // step.
            if (pinEnabled) {
                intent.putExtra("is_lock_screen", true);
                startActivityForResult(intent, 1);
            } else {
                startActivity(intent);
                finish();
            }
        }, 2000);
    }
}

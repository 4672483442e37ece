/*
 * Fingerprint gate at app startup. An authenticator runs every time the activity resumes, and
 * success either continues to the main screen or just closes this one. The fromSplash flag, set in
 * onCreate from the launching intent, decides whether success opens MainActivity. Back presses are
 * swallowed, so the screen can only be left by authenticating or through the logout dialog.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.dalrotor.App;
import ir.dalrotor.fragments.NoFingerprintEntryFragment;
import ir.dalrotor.utils.FingerprintAuthenticator;
import ir.dalrotor.utils.ResultCallback;

import market.nobitex.testnet.R;

public class StartupFingerprintActivity extends ThemedBaseActivity {
    @BindView(R.id.logout) TextView logoutTV;
    @BindView(R.id.iv_fingerprint) ImageView fingerprintIV;
    /**
     * True when launched with a "from_splash" extra. Only the key's presence is checked, not its
     * value.
     */
    boolean fromSplash = false;

    private void setupFingerprintClick() {
        fingerprintIV.setOnClickListener(v -> startFingerprintScan());
    }

    private void setupLogoutClick() {
        logoutTV.setOnClickListener(v -> {
            // The logout dialog receives a listener tied to this activity. It is non-cancelable,
            // so it must be closed through its own actions.
            final NoFingerprintEntryFragment fragment = new NoFingerprintEntryFragment(
                    new StartupFingerprintListener(StartupFingerprintActivity.this)
            );
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        });
    }

    private void startFingerprintScan() {
        new FingerprintAuthenticator(StartupFingerprintActivity.this).authenticate(new ResultCallback() {
            @Override
            public void onValue(String message) {
                // Failure messages are shown as errors and the screen stays open, so the user can
                // retry by tapping the fingerprint icon.
                App.getInstance().showErrorMessage(message);
            }

            @Override
            public void onClear() {
                // Successful authentication opens MainActivity only on the splash path; otherwise
                // it just finishes and returns to the previous screen.
                if (fromSplash) {
                    StartupFingerprintActivity.this.startActivity(new Intent(StartupFingerprintActivity.this, MainActivity.class));
                }
                StartupFingerprintActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup_fingerprint);

        // BindView
        ButterKnife.bind(this);

        setupFingerprintClick();
        setupLogoutClick();
        if (getIntent().hasExtra("from_splash")) {
            fromSplash = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning restarts on every resume, including the first one after onCreate.
        startFingerprintScan();
    }

    @Override
    public void onBackPressed() {
    }
}

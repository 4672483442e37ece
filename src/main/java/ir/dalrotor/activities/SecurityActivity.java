/*
 * Drives the security settings screen: PIN and fingerprint locks, auto-lock time, two-factor
 * authentication, and links to the password, login history and address book screens. onCreate
 * loads the lock state from the user session into fields and then wires each row. setPinEnabled
 * and setFingerprintEnabled write every change back to the session and the switch, and they keep
 * the lock time consistent. PIN actions go through PinActivity under request codes that
 * onActivityResult handles. Disabling two-factor runs through a bottom sheet, submitOtp and the
 * view model, whose observers close the progress dialog and reset the switch.
 */
package ir.dalrotor.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import ir.dalrotor.App;
import ir.dalrotor.activities.address_book.address_list.AddressListActivity;
import ir.dalrotor.binding.ActivitySecurityBinding;
import ir.dalrotor.callbacks.OnSelectionListener;
import ir.dalrotor.fragments.AppLockTimerFragment;
import ir.dalrotor.fragments.AutoLockNoticeFragment;
import ir.dalrotor.fragments.TFABottomSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.EmergencyCancellationSheetFragment;
import ir.dalrotor.utils.FingerprintAuthenticator;
import ir.dalrotor.utils.ResultCallback;
import ir.dalrotor.utils.SecurePrefs;
import ir.dalrotor.viewmodel.UserSettingViewModel;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class SecurityActivity extends SecurityActivityBase {
    /**
     * True when the session is logged in. When false, initSecurityState hides every lock, PIN,
     * password and login-history row.
     */
    private boolean securityEnabled;


    private boolean fingerprintEnabled;
    private boolean pinEnabled;

    /**
     * Auto-lock delay in minutes. -1 means disabled and 0 means lock immediately, as
     * updateLockTimeLabel shows.
     */
    private int lockTimeMinutes;
    /**
     * Created in onCreate and shown non-cancelable while a two-factor disable request runs.
     */
    private ProgressDialog progressDialog;
    private UserSettingViewModel viewModel;


    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }


    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = this.getBinding().toolbar;
        return toolbar;
    }

    /**
     * Sends the code to disableTfa as {"otp": int} after showing the progress dialog, and the
     * outcome arrives through the observers registered in onCreate. Integer.parseInt throws
     * NumberFormatException for non-numeric text. viewModel must already have been set by
     * onCreate.
     */
    public final void submitOtp(String otp) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        HashMap<String, Integer> params = new HashMap<>();
        params.put("otp", Integer.parseInt(otp));
        this.showProgressDialog();
        UserSettingViewModel model = this.viewModel;
        Intrinsics.checkNotNull(model);
        model.disableTfa(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent pinIntent;
        // Request codes: 1 verifies the PIN before turning it off, 2 follows a PIN change, and 3
        // follows setting a first PIN.
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode == 3) {
                    // A first PIN switches the lock on only if PinActivity reported success.
                    // Otherwise the switch the user turned on is set back off.
                    if (resultCode == RESULT_OK) {
                        this.setPinEnabled(true);
                    } else {
                        this.setPinEnabled(false);
                    }
                }
            } else if (resultCode == RESULT_OK) {
                // After the current PIN is accepted, a second PinActivity collects the new PIN. It
                // is started without a request code, so nothing here reacts to its outcome.
                pinIntent = new Intent(this, PinActivity.class);
                pinIntent.putExtra("is_setting_pin", true);
                pinIntent.putExtra("is_setting_new_pin", true);
                this.startActivity(pinIntent);
            }
        } else if (resultCode == RESULT_OK) {
            // A verified PIN turns the lock off. Cancelling or failing keeps it on and re-checks
            // the switch the user had turned off.
            this.setPinEnabled(false);
        } else {
            this.setPinEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity, so the LiveData observers registered below
        // follow this activity's lifecycle.
        this.viewModel = (new ViewModelProvider(this)).get(UserSettingViewModel.class);
        this.progressDialog = new ProgressDialog(this, R.style.ProgressDialog);

        // State is loaded and the switches are set before any listener is attached, so these first
        // setChecked calls trigger no listener.
        this.initSecurityState();
        this.setupFingerprintListener();
        this.setupPinSwitchListener();
        this.setupEmergencyListener();
        this.setupPinChangeListener();
        this.setupAutoLockListener();
        TextView rowText = this.getBinding().changePassword;
        Intrinsics.checkNotNull(rowText);
        rowText.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View view) {
                App.getInstance().getAnalytics().logSecurityItemSelection("change_password");
                Intent intent = new Intent(ir.dalrotor.activities.SecurityActivity.this, ChangePasswordActivity.class);
                ir.dalrotor.activities.SecurityActivity.this.startActivity(intent);
            }
        }));
        rowText = this.getBinding().loginHistory;
        Intrinsics.checkNotNull(rowText);
        rowText.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View view) {
                App.getInstance().getAnalytics().logSecurityItemSelection("login_history");
                Intent intent = new Intent(ir.dalrotor.activities.SecurityActivity.this, LoginAttemptsActivity.class);
                ir.dalrotor.activities.SecurityActivity.this.startActivity(intent);
            }
        }));
        rowText = this.getBinding().addressBook;
        Intrinsics.checkNotNull(rowText);
        rowText.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View view) {
                App.getInstance().getAnalytics().logSecurityItemSelection("address_book");
                Intent intent = new Intent(ir.dalrotor.activities.SecurityActivity.this, AddressListActivity.class);
                ir.dalrotor.activities.SecurityActivity.this.startActivity(intent);
            }
        }));
        // Also runs before the listener is attached. onResume repeats this sync each time the
        // screen returns.
        if (App.getInstance().getUserSession().getProfile() != null) {
            SwitchCompat tfaSwitch = this.getBinding().tfaSwitch;
            Intrinsics.checkNotNull(tfaSwitch);
            tfaSwitch.setChecked(App.getInstance().getUserSession().getProfile().getOptions().getTfa());
        }

        CompoundButton tfaButton = this.getBinding().tfaSwitch;
        Intrinsics.checkNotNull(tfaButton);
        // Unlike the PIN and fingerprint switches, this listener has no isPressed guard, so it
        // also fires on programmatic changes. It acts only when the switch and the profile's tfa
        // flag disagree, so syncing the switch to the profile does nothing.
        tfaButton.setOnCheckedChangeListener((OnCheckedChangeListener) (new OnCheckedChangeListener() {
            public final void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                if (App.getInstance().getUserSession().getProfile() == null) {
                    return;
                }
                if (!isChecked) {
                    if (App.getInstance().getUserSession().getProfile().getOptions().getTfa()) {
                        SwitchCompat tfaSwitch = ir.dalrotor.activities.SecurityActivity.this.getBinding().tfaSwitch;
                        Intrinsics.checkNotNull(tfaSwitch);
                        tfaSwitch.setChecked(true);
                        // Turning the switch off is never applied directly. The switch snaps back
                        // on, and only the OTP flow started from the sheet can change the setting.
                        ir.dalrotor.activities.SecurityActivity.this.showDisableTfaSheet();
                    }
                } else if (!App.getInstance().getUserSession().getProfile().getOptions().getTfa()) {
                    // Turning the switch on opens the setup screen while the switch stays checked.
                    // onResume later resets it to the profile's value.
                    Intent intent = new Intent(ir.dalrotor.activities.SecurityActivity.this, TFASettingActivity.class);
                    ir.dalrotor.activities.SecurityActivity.this.startActivity(intent);
                }

            }
        }));

        TextView securityInfoTextView = this.getBinding().security;
        Intrinsics.checkNotNull(securityInfoTextView);
        securityInfoTextView.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View view) {
                App.getInstance().getAnalytics().logSecurityItemSelection("security_info");
                App app = App.getInstance();
                app.openWebView("https://testnet.exchange.example/security/");
            }
        }));
        UserSettingViewModel model = this.viewModel;
        Intrinsics.checkNotNull(model);
        // A failed disable leaves two-factor on, so the switch is re-checked. The exact message
        // "Invalid OTP" is replaced by a localized string, and any other message is shown as it
        // is.
        model.getDisableError().observe(this, s -> {
            Intrinsics.checkNotNullParameter(s, "s");
            this.dismissProgressDialog();
            SwitchCompat tfaSwitch = this.getBinding().tfaSwitch;
            Intrinsics.checkNotNull(tfaSwitch);
            tfaSwitch.setChecked(true);
            if (Intrinsics.areEqual(s, "Invalid OTP")) {
                App.getInstance().showToast(this.getString(R.string.invalid_otp));
            } else {
                App.getInstance().showToast(s);
            }
        });
        model = this.viewModel;
        Intrinsics.checkNotNull(model);
        // Success reloads the profile but leaves the progress dialog open. The dialog closes only
        // in the tfaEnabled, profileError or disableError observers.
        model.getDisableSuccess().observe(this, success -> {
            App.getInstance().showToast(this.getString(R.string.disable_tfa_Successful));
            UserSettingViewModel userSettings = this.getViewModel();
            Intrinsics.checkNotNull(userSettings);
            userSettings.loadProfile();
        });
        model = this.viewModel;
        Intrinsics.checkNotNull(model);
        // Closes the dialog and unchecks the switch whenever the view model emits on tfaEnabled.
        model.getTfaEnabled().observe(this, aBoolean -> {
            this.dismissProgressDialog();
            SwitchCompat tfaSwitch = this.getBinding().tfaSwitch;
            Intrinsics.checkNotNull(tfaSwitch);
            tfaSwitch.setChecked(false);
        });
        model = this.viewModel;
        Intrinsics.checkNotNull(model);
        model.getProfileError().observe(this, error -> {
            this.dismissProgressDialog();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (App.getInstance().getUserSession().getProfile() != null) {
            SwitchCompat tfaSwitch = this.getBinding().tfaSwitch;
            Intrinsics.checkNotNull(tfaSwitch);
            tfaSwitch.setChecked(App.getInstance().getUserSession().getProfile().getOptions().getTfa());
        }

    }

    @Override
    public ActivitySecurityBinding createBinding() {
        ActivitySecurityBinding inflate = ActivitySecurityBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * Builds the initial visibility and switch state from the session. The address book row and
     * its divider are hidden in every case.
     */
    private final void initSecurityState() {
        FingerprintAuthenticator authenticator = new FingerprintAuthenticator(this);
        this.securityEnabled = App.getInstance().getUserSession().isLoggedIn();
        this.fingerprintEnabled = App.getInstance().getUserSession().isFingerprintEnabled();
        this.pinEnabled = App.getInstance().getUserSession().isPinEnabled();
        this.lockTimeMinutes = App.getInstance().getUserSession().getLockTime();
        this.getBinding().addressBook.setVisibility(View.GONE);
        this.getBinding().viewAddressBook.setVisibility(View.GONE);
        if (!this.securityEnabled) {
            this.getBinding().layoutAppLock.setVisibility(View.GONE);
            this.getBinding().viewAppLock.setVisibility(View.GONE);
            this.getBinding().layoutFingerprint.setVisibility(View.GONE);
            this.getBinding().viewFingerprint.setVisibility(View.GONE);
            this.getBinding().layoutPin.setVisibility(View.GONE);
            this.getBinding().viewPincode.setVisibility(View.GONE);
            this.getBinding().changePin.setVisibility(View.GONE);
            this.getBinding().viewChangePin.setVisibility(View.GONE);
            this.getBinding().changePassword.setVisibility(View.GONE);
            this.getBinding().viewChangePassword.setVisibility(View.GONE);
            this.getBinding().loginHistory.setVisibility(View.GONE);
            this.getBinding().viewLoginHistory.setVisibility(View.GONE);
            this.getBinding().layoutAppLock.setVisibility(View.GONE);
            this.getBinding().viewAppLock.setVisibility(View.GONE);
        } else {
            // A device without fingerprint support loses the fingerprint row, but its switch is
            // still set from the session.
            if (!authenticator.isFingerprintSupported()) {
            this.getBinding().layoutFingerprint.setVisibility(View.GONE);
            this.getBinding().viewFingerprint.setVisibility(View.GONE);
            }
            this.getBinding().fingerprintSwitch.setChecked(this.fingerprintEnabled);
            // The change-PIN row is shown only while a PIN lock is on.
            if (this.pinEnabled) {
                this.getBinding().pincodeSwitch.setChecked(true);
                this.getBinding().changePin.setVisibility(View.VISIBLE);
            } else {
                this.getBinding().pincodeSwitch.setChecked(false);
                this.getBinding().changePin.setVisibility(View.GONE);
                this.getBinding().viewChangePin.setVisibility(View.GONE);
            }

            this.getBinding().layoutAppLock.setVisibility(View.VISIBLE);
            this.updateLockTimeLabel();
        }

    }

    private final void setupEmergencyListener() {
        this.getBinding().emergencyCancellationMode.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View view) {
                EmergencyCancellationSheetFragment fragment = new EmergencyCancellationSheetFragment();
                fragment.show(ir.dalrotor.activities.SecurityActivity.this.getSupportFragmentManager(), "emergencyCancellationSheetFragment");
            }
        }));
    }

    /**
     * The isPressed check limits this listener to user touches, so the setChecked call inside
     * setFingerprintEnabled does not re-enter it.
     */
    private final void setupFingerprintListener() {
        this.getBinding().fingerprintSwitch.setOnCheckedChangeListener((new OnCheckedChangeListener() {
            public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                CompoundButton fingerprintSwitch = ir.dalrotor.activities.SecurityActivity.this.getBinding().fingerprintSwitch;
                if (fingerprintSwitch.isPressed()) {
                    App.getInstance().getAnalytics().logSecurityItemSelection("finger_print_switch");
                    if (!ir.dalrotor.activities.SecurityActivity.this.getFingerprintEnabled()) {
                        // Turning fingerprint on depends on ensureFingerprintEnabled. A false
                        // result sets the switch back off.
                        if ((new FingerprintAuthenticator(ir.dalrotor.activities.SecurityActivity.this)).ensureFingerprintEnabled()) {
                            ir.dalrotor.activities.SecurityActivity.this.setFingerprintEnabled(true);
                        } else {
                            ir.dalrotor.activities.SecurityActivity.this.setFingerprintEnabled(false);
                        }
                    } else if (ir.dalrotor.activities.SecurityActivity.this.getPinEnabled()) {
                        // While a PIN lock is still on, fingerprint can be turned off without any
                        // check.
                        ir.dalrotor.activities.SecurityActivity.this.setFingerprintEnabled(isChecked);
                    } else {
                        // Fingerprint is the last lock left, so turning it off first requires
                        // fingerprint authentication. onValue shows the message and keeps
                        // fingerprint on, and onClear applies the new state.
                        FingerprintAuthenticator authenticator = new FingerprintAuthenticator(ir.dalrotor.activities.SecurityActivity.this);
                        authenticator.authenticate(new ResultCallback() {
                            @Override
                            public void onValue(String value) {
                                App app = App.getInstance();
                                app.showErrorMessage(value);
                                ir.dalrotor.activities.SecurityActivity.this.setFingerprintEnabled(true);
                            }

                            @Override
                            public void onClear() {
                                ir.dalrotor.activities.SecurityActivity.this.setFingerprintEnabled(isChecked);
                            }
                        });
                    }
                }

            }
        }));
    }

    private final void setupPinChangeListener() {
        TextView changePinTextView = this.getBinding().changePin;
        Intrinsics.checkNotNull(changePinTextView);
        changePinTextView.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                Intent changePinIntent = new Intent(ir.dalrotor.activities.SecurityActivity.this, PinActivity.class);
                changePinIntent.putExtra("is_changing_pin", true);
                ir.dalrotor.activities.SecurityActivity.this.startActivityForResult(changePinIntent, 2);
            }
        });
    }

    private final void setupPinSwitchListener() {
        CompoundButton pinSwitchButton = this.getBinding().pincodeSwitch;
        Intrinsics.checkNotNull(pinSwitchButton);
        pinSwitchButton.setOnCheckedChangeListener((OnCheckedChangeListener) (new OnCheckedChangeListener() {
            public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                CompoundButton pinSwitch = ir.dalrotor.activities.SecurityActivity.this.getBinding().pincodeSwitch;
                Intrinsics.checkNotNull(pinSwitch);
                // The same isPressed guard as the fingerprint switch, so the setChecked call
                // inside setPinEnabled is ignored.
                if (pinSwitch.isPressed()) {
                    App.getInstance().getAnalytics().logSecurityItemSelection("pincode_switch");
                    if (!ir.dalrotor.activities.SecurityActivity.this.getPinEnabled()) {
                        // No PIN is stored yet, so PinActivity creates one under request code 3.
                        // The final switch state is settled in onActivityResult.
                        if (TextUtils.isEmpty(SecurePrefs.getPin())) {
                            Intent setPinIntent = new Intent(ir.dalrotor.activities.SecurityActivity.this, PinActivity.class);
                            setPinIntent.putExtra("is_setting_pin", true);
                            ir.dalrotor.activities.SecurityActivity.this.startActivityForResult(setPinIntent, 3);
                        } else {
                            ir.dalrotor.activities.SecurityActivity.this.setPinEnabled(isChecked);
                        }
                    } else if (App.getInstance().getUserSession().isFingerprintEnabled()) {
                        ir.dalrotor.activities.SecurityActivity.this.setPinEnabled(isChecked);
                    } else {
                        // The PIN is the last lock, so the current PIN must be verified first,
                        // under request code 1.
                        Intent verifyPinIntent = new Intent(ir.dalrotor.activities.SecurityActivity.this, PinActivity.class);
                        ir.dalrotor.activities.SecurityActivity.this.startActivityForResult(verifyPinIntent, 1);
                    }
                }

            }
        }));
    }

    /**
     * Used by the disableSuccess observer to reload the profile.
     */
    public final UserSettingViewModel getViewModel() {
        return viewModel;
    }

    public final boolean getFingerprintEnabled() {
        return fingerprintEnabled;
    }

    /**
     * Updates the field, the session and the switch. For example, with a lock time of -1, enabling
     * fingerprint sets it to 0 ("immediate"), and disabling fingerprint while the PIN is off sets
     * it back to -1 ("disabled").
     */
    private final void setFingerprintEnabled(boolean enabled) {
        this.fingerprintEnabled = enabled;
        App.getInstance().getUserSession().setFingerprintEnabled(enabled);
        SwitchCompat fingerprintSwitch = this.getBinding().fingerprintSwitch;
        Intrinsics.checkNotNull(fingerprintSwitch);
        fingerprintSwitch.setChecked(enabled);
        if (this.fingerprintEnabled && this.lockTimeMinutes < 0) {
            this.setLockTimeMinutes(0);
        }

        if (!this.fingerprintEnabled && !this.pinEnabled) {
            this.setLockTimeMinutes(-1);
        }

    }

    public final boolean getPinEnabled() {
        return pinEnabled;
    }

    /**
     * Works like setFingerprintEnabled for the PIN, and also shows or hides the change-PIN row and
     * its divider.
     */
    private final void setPinEnabled(boolean enabled) {
        this.pinEnabled = enabled;
        App.getInstance().getUserSession().setPinEnabled(enabled);
        SwitchCompat pinSwitch = this.getBinding().pincodeSwitch;
        Intrinsics.checkNotNull(pinSwitch);
        pinSwitch.setChecked(enabled);
        this.getBinding().changePin.setVisibility(enabled ? View.VISIBLE : View.GONE);
        this.getBinding().viewChangePin.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (this.pinEnabled && this.lockTimeMinutes < 0) {
            this.setLockTimeMinutes(0);
        }

        if (!this.pinEnabled && !this.fingerprintEnabled) {
            this.setLockTimeMinutes(-1);
        }

    }

    private final void setupAutoLockListener() {
        RelativeLayout layout = this.getBinding().layoutAppLock;
        Intrinsics.checkNotNull(layout);
        layout.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View view) {
                // With no lock method on there is nothing to time, so a notice sheet is shown
                // instead of the timer picker.
                if (!ir.dalrotor.activities.SecurityActivity.this.getFingerprintEnabled() && !ir.dalrotor.activities.SecurityActivity.this.getPinEnabled()) {
                    App.getInstance().getAnalytics().logSecurityItemSelection("auto_lock");
                    AutoLockNoticeFragment autoLockNoticeFragment = new AutoLockNoticeFragment();
                    FragmentManager fragmentManager = ir.dalrotor.activities.SecurityActivity.this.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        autoLockNoticeFragment.show(fragmentManager, "");
                    }
                } else {
                    ir.dalrotor.activities.SecurityActivity.this.showLockTimerDialog();
                }

            }
        }));
    }

    /**
     * Stores the value in the app-wide auto-lock setting as well as in the field, then refreshes
     * the label.
     */
    private final void setLockTimeMinutes(int minutes) {
        this.lockTimeMinutes = minutes;
        App.getInstance().setAutoLockMinutes(minutes);
        this.updateLockTimeLabel();
    }

    private final void updateLockTimeLabel() {
        // For example, 5 gives "5 " followed by the minutes string, 0 gives the immediate text,
        // and any negative value gives the disabled text.
        String text = this.lockTimeMinutes + " " + this.getString(R.string.minutes);
        if (this.lockTimeMinutes < 0) {
            text = this.getString(R.string.disabled);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.disabled)");
        } else if (this.lockTimeMinutes == 0) {
            text = this.getString(R.string.lock_time_immediate);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.lock_time_immediate)");
        }

        TextView lockTimeText = this.getBinding().appLockStatus;
        Intrinsics.checkNotNull(lockTimeText);
        lockTimeText.setText(text);
    }

    private final void showLockTimerDialog() {
        // The value picked in the timer dialog becomes the new lock time. Clearing the selection
        // changes nothing.
        AppLockTimerFragment fragment = new AppLockTimerFragment((OnSelectionListener) (new OnSelectionListener() {
            @Override
            public void onClearSelection() {
            }

            @Override
            public void onSelected(Integer item) {
                ir.dalrotor.activities.SecurityActivity.this.setLockTimeMinutes(item);
            }
        }));
        fragment.show(this.getSupportFragmentManager(), "fp");
        // Runs the show transaction now rather than later on the main thread's queue.
        this.getSupportFragmentManager().executePendingTransactions();
    }

    private final void showDisableTfaSheet() {
        Bundle bundle = new Bundle();
        bundle.putString("request_type", "DisableTFA");
        TFABottomSheetFragment fragment = new TFABottomSheetFragment();
        fragment.setArguments(bundle);
        // fragment.getTag() is null before the sheet is added, so the sheet is shown without a
        // tag.
        fragment.show(this.getSupportFragmentManager(), fragment.getTag());
    }

    private final void showProgressDialog() {
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setMessage(this.getString(R.string.please_wait));
        dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        // Non-cancelable, so the user cannot dismiss it while the request is pending. Only
        // dismissProgressDialog closes it.
        dialog.setCancelable(false);
        dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.show();
    }

    private final void dismissProgressDialog() {
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.cancel();
    }

    public final void setParentView(View view) {}

}

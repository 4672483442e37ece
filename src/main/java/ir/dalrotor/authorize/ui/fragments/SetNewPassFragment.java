/*
 * Lets a user set a new password for a mobile number or email address. The identifier and its
 * verification token come from navigation arguments, and the password rules are checked as the
 * user types. On submit, the captcha service named in the app settings picks one of three paths:
 * hCaptcha, SafetyNet reCAPTCHA, or the in-app DalrotorCaptchaFragment. Each path ends in
 * submitRequest; the last two reach it from RecaptchaCallback and CaptchaCallback through the
 * static showProgressFor, submitCaptcha and showErrorFor bridges. The request goes through the
 * activity-shared AuthorizeViewModel, whose result LiveData drives the progress state, error
 * snackbars and the success bottom sheet. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;
import com.hcaptcha.sdk.HCaptcha;

import ir.dalrotor.utils.Resource;

import ir.dalrotor.binding.FragmentSetNewPassBinding;

import ir.dalrotor.App;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel;
import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.fragments.ResetPassSuccessBottomSheetFragment;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.ViewUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class SetNewPassFragment extends Hilt_SetNewPassFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView. getBinding throws NullPointerException
     * outside that window, which is why the hCaptcha callback checks this field directly.
     */
    private FragmentSetNewPassBinding binding;
    /**
     * Filled from navigation arguments in mobile mode and overwritten from the text field on each
     * submit. It is sent as "mobile" or "email" depending on isMobile.
     */
    private String phoneOrEmail = "";
    private String password = "";
    private String passwordConfirm = "";
    /**
     * The verification token from navigation arguments, taken from the mobile or email token to
     * match the mode. It is sent unchanged as "token".
     */
    private String token = "";
    /**
     * Uses the host activity's ViewModelStore and default factory, so this fragment shares its
     * AuthorizeViewModel with other fragments of the same activity. The view model is created or
     * fetched on the first getValue.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AuthorizeViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));
    /**
     * Parses SetNewPassFragmentArgs from the fragment arguments on first access. Through
     * ArgumentsProvider, that access throws if no arguments were set.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(SetNewPassFragmentArgs.class),
            new ArgumentsProvider(this));
    /**
     * True when a mobile argument was supplied, false for email. It decides which parameter name
     * carries the identifier and whether the 11-character length rule applies on submit.
     */
    private boolean isMobile = true;

    public final FragmentSetNewPassBinding getBinding() {
        FragmentSetNewPassBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    /**
     * The first call resolves the activity-scoped view model, so the fragment must already be
     * attached.
     */
    public final AuthorizeViewModel getViewModel() {
        return (AuthorizeViewModel) this.viewModel.getValue();
    }

    /**
     * Does nothing when the fragment is not added to an activity. Otherwise it anchors an icon
     * snackbar to the root view, coloured from the theme's backgroundSnackbar attribute.
     */
    private final void showError(String msg) {
        if (isAdded()) {
            ConstraintLayout root = getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            new SnackbarHelper.Builder(root, SnackbarStyle.WITH_ICON)
                    .setText(msg)
                    .setIcon(R.drawable.ic_error_outline)
                    .setBackgroundColor(ViewUtils.getColorFromAttr(requireActivity(),
                            R.attr.backgroundSnackbar, null, false, 6, null))
                    .build()
                    .show();
        }
    }

    /**
     * Builds the reset form and hands it to the view model. The "client" value follows the
     * settings' default captcha: "hcaptcha" stays hcaptcha, "recaptcha" becomes android, and any
     * other value, including null, becomes django-captcha. For example, service "recaptcha" in
     * mobile mode with a null key yields captcha, mobile, password1, password2, token and
     * client=android, with no key.
     */
    private final void submitRequest(String captcha, String key) {
        Map<String, String> params = new HashMap<>();
        App app = App.getInstance();
        String service = app.getSettings().getDefaultCaptcha();
        String cap = "django-captcha";
        if (Intrinsics.areEqual(service, "hcaptcha")) {
            cap = "hcaptcha";
        } else if (Intrinsics.areEqual(service, "recaptcha")) {
            cap = "android";
        }
        params.put("captcha", captcha);
        if (this.isMobile) {
            params.put("mobile", phoneOrEmail);
        } else {
            params.put("email", phoneOrEmail);
        }
        params.put("password1", password);
        params.put("password2", passwordConfirm);
        params.put("token", token);
        params.put("client", cap);
        if (key != null) {
            params.put("key", key);
        }
        getViewModel().setNewPassword(params);
    }

    /**
     * Marks each helper rule as failed (red, failed icon) or passed (success icon). The rules are
     * a letter, a digit, and at least 8 characters after trimming. isValid stays true only when
     * every rule passes.
     */
    private final boolean validateFields(FragmentSetNewPassBinding viewBinding) {
        boolean isValid = true;
        String input1 = String.valueOf(viewBinding.etPassword.getText());
        // Regex.matches needs the whole text to match, so the surrounding ".*" lets one ASCII
        // letter anywhere pass; non-Latin letters do not count. For example, "12345678" fails this
        // rule and "abc12345" passes.
        if (!new Regex(".*[a-zA-Z]+.*").matches(input1)) {
            viewBinding.tvHelperPassword1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
            viewBinding.tvHelperPassword1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_failed_15, 0, 0, 0);
            AppCompatTextView appCompatTextView = viewBinding.tvHelperPassword1;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvHelperPassword1");
            ViewUtils.show(appCompatTextView);
            isValid = false;
        }

        // Each rule is tested once per outcome, so a helper line returns to the white success
        // state as soon as its rule holds again. Without this branch a line would stay red after
        // the user fixed the password.
        String input2 = String.valueOf(viewBinding.etPassword.getText());
        if (new Regex(".*[a-zA-Z]+.*").matches(input2)) {
            TextView textView = viewBinding.tvHelperPassword1;
            textView.setTextColor(ViewUtils.getColorFromAttr(
                    requireActivity(), R.attr.colorWhite, null, false, 6, null));
            viewBinding.tvHelperPassword1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_success_15, 0, 0, 0);
            AppCompatTextView appCompatTextView1 = viewBinding.tvHelperPassword1;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView1, "tvHelperPassword1");
            ViewUtils.show(appCompatTextView1);
        }

        String input3 = String.valueOf(viewBinding.etPassword.getText());
        if (!new Regex(".*\\d.*").matches(input3)) {
            viewBinding.tvHelperPassword2.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
            viewBinding.tvHelperPassword2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_failed_15, 0, 0, 0);
            AppCompatTextView appCompatTextView1 = viewBinding.tvHelperPassword2;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView1, "tvHelperPassword2");
            ViewUtils.show(appCompatTextView1);
            isValid = false;
        }

        String input4 = String.valueOf(viewBinding.etPassword.getText());
        if (new Regex(".*\\d.*").matches(input4)) {
            TextView textView = viewBinding.tvHelperPassword2;
            textView.setTextColor(ViewUtils.getColorFromAttr(
                    requireActivity(), R.attr.colorWhite, null, false, 6, null));
            viewBinding.tvHelperPassword2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_success_15, 0, 0, 0);
            AppCompatTextView appCompatTextView2 = viewBinding.tvHelperPassword2;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "tvHelperPassword2");
            ViewUtils.show(appCompatTextView2);
        }

        // Length is counted after trimming leading and trailing whitespace. For example, "
        // abc1234  " trims to 7 characters and fails, while "abcd1234" passes.
        if (StringsKt.trim(String.valueOf(viewBinding.etPassword.getText())).toString().length() < 8) {
            viewBinding.tvHelperPassword3.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
            viewBinding.tvHelperPassword3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_failed_15, 0, 0, 0);
            AppCompatTextView appCompatTextView2 = viewBinding.tvHelperPassword3;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "tvHelperPassword3");
            ViewUtils.show(appCompatTextView2);
            isValid = false;
        }

        if (StringsKt.trim(String.valueOf(viewBinding.etPassword.getText())).toString().length() >= 8) {
            TextView textView = viewBinding.tvHelperPassword3;
            textView.setTextColor(ViewUtils.getColorFromAttr(
                    requireActivity(), R.attr.colorWhite, null, false, 6, null));
            viewBinding.tvHelperPassword3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_circle_success_15, 0, 0, 0);
            AppCompatTextView appCompatTextView3 = viewBinding.tvHelperPassword3;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "tvHelperPassword3");
            ViewUtils.show(appCompatTextView3);
        }
        return isValid;
    }

    /**
     * Replaces the submit button label with the spinner, and hideProgress restores the
     * register_label text. Both go through getBinding, so they must run while the view exists.
     */
    private final void showProgress() {
        ProgressBar progressBar = getBinding().progressButton;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressButton");
        ViewUtils.show(progressBar);
        getBinding().btnSubmit.setText("");
    }

    private final void hideProgress() {
        ProgressBar progressBar = getBinding().progressButton;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressButton");
        ViewUtils.hide(progressBar);
        getBinding().btnSubmit.setText(getString(R.string.register_label));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        this.binding = FragmentSetNewPassBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view hierarchy be released while the fragment instance
        // lives on.
        this.binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AuthorizeViewModel viewModel = getViewModel();
        String title = getString(R.string.set_new_password);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.set_new_password)");
        viewModel.setTitle(title);
        // Both observers use the view lifecycle owner, so they stop with the view and are
        // registered again each time the view is recreated.
        observeCaptchaState();
        observeAuthorized();

        FragmentSetNewPassBinding viewBinding = getBinding();
        // A non-null mobile argument selects mobile mode and requires a mobile token. Otherwise
        // email mode requires an email token. A missing token makes checkNotNull throw
        // NullPointerException.
        String phoneOrEmail = getNavArgs().getMobile();
        // unit stays null only when no mobile argument was given; the next block uses that to
        // detect email mode.
        Unit unit = null;
        if (phoneOrEmail != null) {
            this.phoneOrEmail = phoneOrEmail;
            String token = getNavArgs().getMobileToken();
            Intrinsics.checkNotNull(token);
            this.token = token;
            viewBinding.etMobileOrEmail.setText(this.phoneOrEmail);
            viewBinding.tilMobileOrEmail.setHint(getString(R.string.mobile));
            this.isMobile = true;
            unit = Unit.INSTANCE;
        }

        // In email mode the identifier field is not pre-filled, and submit later reads whatever
        // the user typed into it.
        if (unit == null) {
            String token = getNavArgs().getEmailToken();
            Intrinsics.checkNotNull(token);
            this.token = token;
            viewBinding.tilMobileOrEmail.setHint(getString(R.string.email));
            this.isMobile = false;
        }

        // Runs validateFields on every edit so the helper lines follow the password as it is
        // typed.
        viewBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                validateFields(viewBinding);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });

        // The helper lines are shown only while the password field has focus, and focusing any
        // other field hides them.
        viewBinding.etMobileOrEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Group group = viewBinding.groupHelperTextPassword;
                Intrinsics.checkNotNullExpressionValue(group, "groupHelperTextPassword");
                ViewUtils.hide(group);
            }
        });

        // The visibility toggle of the focused password field is tinted colorPrimary3 and the
        // other toggle gray_exchange2.
        viewBinding.etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Group group = viewBinding.groupHelperTextPassword;
                Intrinsics.checkNotNullExpressionValue(group, "groupHelperTextPassword");
                ViewUtils.show(group);
                viewBinding.tilPassword.setPasswordVisibilityToggleTintList(
                        ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary3));
                viewBinding.tilPasswordConfirm.setPasswordVisibilityToggleTintList(
                        ContextCompat.getColorStateList(requireActivity(), R.color.gray_exchange2));
            }
        });

        viewBinding.etPasswordConfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Group group = viewBinding.groupHelperTextPassword;
                Intrinsics.checkNotNullExpressionValue(group, "groupHelperTextPassword");
                ViewUtils.hide(group);
                viewBinding.tilPasswordConfirm.setPasswordVisibilityToggleTintList(
                        ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary3));
                viewBinding.tilPassword.setPasswordVisibilityToggleTintList(
                        ContextCompat.getColorStateList(requireActivity(), R.color.gray_exchange2));
            }
        });

        // Focusing the code field dims both visibility toggles.
        viewBinding.etCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Group group = viewBinding.groupHelperTextPassword;
                Intrinsics.checkNotNullExpressionValue(group, "groupHelperTextPassword");
                ViewUtils.hide(group);
                viewBinding.tilPasswordConfirm.setPasswordVisibilityToggleTintList(
                        ContextCompat.getColorStateList(requireActivity(), R.color.gray_exchange2));
                viewBinding.tilPassword.setPasswordVisibilityToggleTintList(
                        ContextCompat.getColorStateList(requireActivity(), R.color.gray_exchange2));
            }
        });

        // Resets the helper colours, copies the three fields into state, and then checks the input
        // in order: mobile length, the password rules, and the confirmation match. The first
        // failure shows its message and stops before any captcha is requested.
        viewBinding.btnSubmit.setOnClickListener(v -> {
            viewBinding.tvHelperPassword1.setTextColor(ViewUtils.getColorFromAttr(
                    requireActivity(), R.attr.colorWhite, null, false, 6, null));
            viewBinding.tvHelperPassword2.setTextColor(ViewUtils.getColorFromAttr(
                    requireActivity(), R.attr.colorWhite, null, false, 6, null));
            viewBinding.tvHelperPassword3.setTextColor(ViewUtils.getColorFromAttr(
                    requireActivity(), R.attr.colorWhite, null, false, 6, null));

            this.phoneOrEmail = String.valueOf(viewBinding.etMobileOrEmail.getText());
            this.password = String.valueOf(viewBinding.etPassword.getText());
            this.passwordConfirm = String.valueOf(viewBinding.etPasswordConfirm.getText());

            // Only mobile mode has a length rule. Fewer than 11 characters fails, so a
            // 10-character number is rejected. Email mode gets no format check here.
            if (this.phoneOrEmail.length() < 11 && this.isMobile) {
                String msg = getString(R.string.invalid_mobile);
                Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.invalid_mobile)");
                showError(msg);
                return;
            }

            // validateFields has already painted each failed rule, so returning here leaves the
            // helper lines showing what to fix.
            if (!validateFields(viewBinding)) return;

            String passwordValue = this.password;
            if (!new Regex(".*[a-zA-Z]+.*").matches(passwordValue)) {
                viewBinding.tvHelperPassword1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
                AppCompatTextView appCompatTextView = viewBinding.tvHelperPassword1;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvHelperPassword1");
                ViewUtils.show(appCompatTextView);
                return;
            }

            String passwordValue2 = this.password;
            if (!new Regex(".*\\d.*").matches(passwordValue2)) {
                viewBinding.tvHelperPassword2.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
                AppCompatTextView appCompatTextView = viewBinding.tvHelperPassword2;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvHelperPassword2");
                ViewUtils.show(appCompatTextView);
                return;
            }

            if (StringsKt.trim(this.password).toString().length() < 8) {
                viewBinding.tvHelperPassword3.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed));
                AppCompatTextView appCompatTextView = viewBinding.tvHelperPassword3;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvHelperPassword3");
                ViewUtils.show(appCompatTextView);
                return;
            }

            // The comparison is exact and untrimmed, so a trailing space in only one of the two
            // fields fails it.
            if (!Intrinsics.areEqual(this.password, this.passwordConfirm)) {
                String msg = getString(R.string.invalid_password_confirm);
                Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.invalid_password_confirm)");
                showError(msg);
                return;
            }

            // Each branch starts an asynchronous captcha flow and returns. The request is sent
            // only from that flow's success callback.
            String service = App.getInstance().getSettings().getDefaultCaptcha();
            if (Intrinsics.areEqual(service, "hcaptcha")) {
                HCaptcha hCaptcha = HCaptcha.getClient(requireActivity());
                String siteKey = App.getInstance().getHCaptchaSiteKey();
                hCaptcha.verifyWithHCaptcha(siteKey)
                        .addOnSuccessListener(response -> {
                            Intrinsics.checkNotNullParameter(this, "this$0");
                            Intrinsics.checkNotNullParameter(response, "hCaptchaTokenResponse");
                            // The result can arrive after the view is destroyed. Checking the
                            // field directly keeps getBinding from throwing inside showProgress.
                            if (this.binding == null) return;
                            String captchaToken = response.getTokenResult();
                            showProgress();
                            // A null token would throw NullPointerException here, before any
                            // request is sent.
                            Intrinsics.checkNotNullExpressionValue(captchaToken, "token");
                            submitRequest(captchaToken, null);
                        })
                        .addOnFailureListener(exception -> {
                            Intrinsics.checkNotNullParameter(this, "this$0");
                            String msg = getString(R.string.hcaptcha_cannot_connect);
                            Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.hcaptcha_cannot_connect)");
                            showError(msg);
                        });
                return;
            }

            if (Intrinsics.areEqual(service, "recaptcha")) {
                Task<SafetyNetApi.RecaptchaTokenResponse> task = SafetyNet.getClient(requireActivity())
                        .verifyWithRecaptcha(App.getInstance().getRecaptchaSiteKey());
                RecaptchaCallback callback = new RecaptchaCallback(this);
                // Success goes through RecaptchaCallback. The failure listener is bound to the
                // activity, so the Tasks API removes it when the activity stops.
                task.addOnSuccessListener(response -> callback.invoke(response))
                        .addOnFailureListener(requireActivity(), exception -> {
                            Intrinsics.checkNotNullParameter(this, "this$0");
                            String msg = getString(R.string.failed);
                            Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.failed)");
                            showError(msg);
                        });
                return;
            }

            // Any other service value, including null, falls back to the in-app captcha dialog,
            // whose result reaches CaptchaCallback.
            DalrotorCaptchaFragment fragment = new DalrotorCaptchaFragment();
            CaptchaCallback callback = new CaptchaCallback(this);
            fragment.setCaptchaResultListener(callback);
            fragment.show(getParentFragmentManager(), fragment.getTag());
            // Running pending transactions commits the show at once, and then setCancelable(false)
            // stops back presses and outside taps from dismissing the dialog.
            getParentFragmentManager().executePendingTransactions();
            fragment.setCancelable(false);
        });
    }

    /**
     * Maps each state of the set-new-password result onto the screen. Loading shows progress.
     * Error hides it and shows the first non-empty of field error, detail or message. Success
     * hides it, clears the stored session and shows the success bottom sheet.
     */
    private final void observeCaptchaState() {
        getViewModel().getSetNewPasswordResult().observe(getViewLifecycleOwner(), value -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            if (value instanceof Resource.Error) {
                Resource.Error error = (Resource.Error) value;
                hideProgress();
                if (error.getFieldError() != null && !Intrinsics.areEqual(error.getFieldError(), "")) {
                    showError(error.getFieldError());
                } else if (error.getDetail() != null && !Intrinsics.areEqual(error.getDetail(), "")) {
                    showError(error.getDetail());
                } else {
                    // A message equal to this fixed string is replaced with the localized
                    // invalid_captcha text; any other message is shown as it is.
                    if (Intrinsics.areEqual(error.getMessage(),
                            "\u06a9\u067e\u0686\u0627 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f\u0647")) {
                        String msg = getString(R.string.invalid_captcha);
                        Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.invalid_captcha)");
                        showError(msg);
                    } else {
                        String msg = error.getMessage();
                        showError(msg);
                    }
                }
            } else if (Intrinsics.areEqual(value, Resource.Loading.INSTANCE)) {
                showProgress();
            } else if (value instanceof Resource.Success) {
                hideProgress();
                App app = App.getInstance();
                app.getSettings().clearSession();
                new ResetPassSuccessBottomSheetFragment().show(getParentFragmentManager(), "");
            }
        });
    }

    /**
     * When the shared registrationSuccess value is true, starts AuthorizeActivity with "type" set
     * to the login string and finishes the current activity. A false value does nothing, and a
     * null value throws at checkNotNull.
     */
    private final void observeAuthorized() {
        getViewModel().getRegistrationSuccess().observe(getViewLifecycleOwner(), value -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Boolean isRegistered = value;
            Intrinsics.checkNotNullExpressionValue(isRegistered, "it");
            if (isRegistered) {
                Intent intent = new Intent(requireActivity(), AuthorizeActivity.class);
                intent.putExtra("type", getString(R.string.login));
                startActivity(intent);
                requireActivity().finish();
            }
        });
    }

    public final SetNewPassFragmentArgs getNavArgs() {
        return (SetNewPassFragmentArgs) this.navArgs.getValue();
    }

    /**
     * Static bridges that let RecaptchaCallback and CaptchaCallback reach this fragment's private
     * submit, progress and error methods.
     */
    public static final void submitCaptcha(SetNewPassFragment fragment, String captcha, String key) {
        fragment.submitRequest(captcha, key);
    }

    public static final void showProgressFor(SetNewPassFragment fragment) {
        fragment.showProgress();
    }

    public static final void showErrorFor(SetNewPassFragment fragment, String msg) {
        fragment.showError(msg);
    }

    /**
     * Emptied through clearViewCache in onDestroyView, together with the binding.
     */
    public Map<Integer, View> viewCache;

    public SetNewPassFragment() {
        viewCache = new LinkedHashMap<>();
    }

    public void clearViewCache() {
        viewCache.clear();
    }
}

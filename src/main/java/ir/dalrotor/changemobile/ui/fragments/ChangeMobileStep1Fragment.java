/*
 * First step of the mobile change. The user types a new number, and a tap checks its length and
 * submits it through ChangeMobileViewModel. The observed result then drives a spinner, an inline
 * error, or navigation to step two with the typed number. The binding lives from onCreateView to
 * onDestroyView. The view model is resolved lazily from this fragment's own store and default
 * factory. sessionManager must be set before onViewCreated reads its theme flag.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.FragmentChangeMobileStep1Binding;
import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ViewUtilsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class ChangeMobileStep1Fragment extends Hilt_ChangeMobileStep1Fragment {

    /**
     * Null outside the view lifecycle; getBinding throws while it is null.
     */
    private FragmentChangeMobileStep1Binding binding;

    /**
     * Built in the constructor but resolved only on the first getViewModel call.
     */
    private final Lazy viewModelDelegate;

    /**
     * Read through getSessionManager, which throws while this is null.
     */
    public AppPreferences sessionManager;

    /**
     * Handles each emitted result with the binding captured at submit time.
     */
    private static final void handleSubmitResult(ChangeMobileStep1Fragment fragment, FragmentChangeMobileStep1Binding binding, Result result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_sendMobile");

        if (result instanceof Result.Failure) {
            fragment.showIdleState();
            fragment.showError(binding, ((Result.Failure) result).getMessage());

        } else if (Intrinsics.areEqual(result, Result.Idle.INSTANCE)) {
            // Idle is handled as the in-progress state: it shows the spinner and blanks the button
            // label.
            fragment.showLoadingState();

        } else if (result instanceof Result.Success) {
            fragment.showIdleState();
            Result.Success success = (Result.Success) result;
            // Only the status "ok" advances; any other status, including null, shows the server
            // message.
            if (Intrinsics.areEqual(((BaseModelChangeMobile) success.getValue()).getStatus(), "ok")) {
                /**
                 * نتفال به مرحله بعد
                 */
                NavDirections action = ChangeMobileStep1FragmentDirections.Companion.actionStep1ToStep2(String.valueOf(binding.edtNewMobile.getText()));
                // The step-two argument is read from the field when the result arrives, not when
                // it was submitted.
                FragmentKt.findNavController(fragment).navigate(action);
            } else {
                String message = ((BaseModelChangeMobile) success.getValue()).getMessage();
                // A null message becomes empty, which matches no case in showError and sets an
                // empty error text.
                if (message == null) {
                    message = "";
                }
                fragment.showError(binding, message);
            }
        }
    }

    /**
     * Builds three parts, gray, white, gray; each records the length before appending, so parts of
     * 20 and 15 characters get ranges 0 to 20 and 20 to 35.
     */
    private final void setupNotice(FragmentChangeMobileStep1Binding binding) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        ForegroundColorSpan span;
        Context context;

        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        int gray = ViewUtilsKt.getThemeAttribute(context, R.attr.colorGraySecondary, null, false, 6, null);
        span = new ForegroundColorSpan(gray);
        int length = spannable.length();
        spannable.append(getString(R.string.change_mobile_step1_notice1));
        // INCLUSIVE_EXCLUSIVE keeps a span from growing over text appended at its end.
        spannable.setSpan(span, length, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        int white = ViewUtilsKt.getThemeAttribute(context, R.attr.colorWhite, null, false, 6, null);
        span = new ForegroundColorSpan(white);
        length = spannable.length();
        spannable.append(getString(R.string.change_mobile_step1_notice2));
        spannable.setSpan(span, length, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        gray = ViewUtilsKt.getThemeAttribute(context, R.attr.colorGraySecondary, null, false, 6, null);
        span = new ForegroundColorSpan(gray);
        length = spannable.length();
        spannable.append(getString(R.string.change_mobile_step1_notice3));
        spannable.setSpan(span, length, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvNotice.setText(spannable);
    }

    /**
     * خطا و هشدار را هندل میکنیم
     */
    public final void showError(FragmentChangeMobileStep1Binding binding, String message) {
        Intrinsics.checkNotNullParameter(binding, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        // Error mode is turned on for every message, including those shown verbatim.
        binding.textLayoutInputMessage.setErrorEnabled(true);
        // Known codes map to localized strings and return; two different codes share the not-owned
        // text.
        switch (message) {
            case "TooManyRequests":
                /*
                 * درخواست شما بیش از حد ستاندارد بوده است.
                 * */
                binding.textLayoutInputMessage.setError(getString(R.string.too_many_requests));
                return;
            case "UserLevelRestriction":
                binding.textLayoutInputMessage.setError(getString(R.string.user_level_restriction));
                return;
            case "Not owned by this user":
                binding.textLayoutInputMessage.setError(getString(R.string.not_owned_by_this_user));
                return;
            case "ShahkarError":
                binding.textLayoutInputMessage.setError(getString(R.string.error_in_shahkar));
                return;
            case "NotOwnedByUser":
                binding.textLayoutInputMessage.setError(getString(R.string.not_owned_by_this_user));
                return;
            case "Mobile validation failed":
                binding.textLayoutInputMessage.setError(getString(R.string.invalid_mobile));
                return;
            case "MobileUneditable":
                /*
                 * شما اجازه ی ویرایش شماره ی خود را ندارید
                 * */
                binding.textLayoutInputMessage.setError(getString(R.string.mobile_uneditable));
                return;
            case "MobileAlreadyRegistered":
                binding.textLayoutInputMessage.setError(getString(R.string.mobile_registered_another_user));
                return;
            default:
                break;
        }
        // Unmatched messages, including an empty one, are shown as given.
        binding.textLayoutInputMessage.setError(message);
    }

    private final void setupClickListener(FragmentChangeMobileStep1Binding binding) {
        binding.btnNextStep.setOnClickListener(view -> onNextStepClick(binding, this, view));
    }

    private static final void onNextStepClick(FragmentChangeMobileStep1Binding binding, ChangeMobileStep1Fragment fragment, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_handleClick");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Clears the previous error first, so a passing submit leaves no stale error.
        binding.textLayoutInputMessage.setError("");
        // Checks length only, not digits: "1234567890" (10 characters) is rejected locally, while
        // any 11 or more characters are submitted. A null text becomes "null", 4 characters, and
        // is rejected.
        if (String.valueOf(binding.edtNewMobile.getText()).length() < 11) {
            fragment.showError(binding, "Mobile validation failed");
        } else {
            fragment.submitMobile(binding);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned root to its container
        // itself.
        this.binding = FragmentChangeMobileStep1Binding.inflate(inflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference with the view; later getBinding calls throw.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Taken once and passed down, so the helpers use this view's binding.
        FragmentChangeMobileStep1Binding it = getBinding();

        // Set view background tint according to theme mode
        if (getSessionManager().isLightTheme()) view.setBackgroundTintList(ContextCompat.getColorStateList(requireActivity(), R.color.colorWhite));

        setupNotice(it);

        setupClickListener(it);
    }

    /**
     * شروع فرایند
     * */
    private final void submitMobile(FragmentChangeMobileStep1Binding binding) {
        getViewModel().submitMobile(String.valueOf(binding.edtNewMobile.getText()));

        // Results are delivered through the shared mobile result and observed only while the view
        // lifecycle is active.
        getViewModel().getMobileResult().removeObservers(getViewLifecycleOwner());
        // Removing first keeps one observer per view owner, so repeated taps do not handle each
        // result several times.
        getViewModel().getMobileResult().observe(getViewLifecycleOwner(), result -> handleSubmitResult(this, binding, result));
    }

    /**
     * Hides the spinner and restores the button label before any error or navigation.
     */
    private final void showIdleState() {
        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewUtilsKt.setGone(progressBar);
        getBinding().btnNextStep.setText(getString(R.string.ok_continue));
    }

    /**
     * Empties the button label so only the spinner shows while a request runs.
     */
    private final void showLoadingState() {
        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewUtilsKt.setVisible(progressBar);
        getBinding().btnNextStep.setText("");
    }

    public final FragmentChangeMobileStep1Binding getBinding() {
        FragmentChangeMobileStep1Binding fragmentChangeMobileStep1Binding = this.binding;
        Intrinsics.checkNotNull(fragmentChangeMobileStep1Binding);
        return fragmentChangeMobileStep1Binding;
    }

    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    public final ChangeMobileViewModel getViewModel() {
        return (ChangeMobileViewModel) this.viewModelDelegate.getValue();
    }

    public ChangeMobileStep1Fragment() {
        // The provider returns this fragment itself, so the view model lives in this fragment's
        // store, not in a parent's.
        ParentFragmentProvider ownerProducer = new ParentFragmentProvider(this);
        // Store and factory come from the same owner, and the factory falls back to this
        // fragment's default.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChangeMobileViewModel.class), new ViewModelStoreProvider(ownerProducer), new FactoryProvider(ownerProducer, this));
    }
}

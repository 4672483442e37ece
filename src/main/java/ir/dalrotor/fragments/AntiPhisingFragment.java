/*
 * A bottom sheet that either shows the user's existing anti-phishing code or takes them through
 * creating a new one in steps: request an OTP, type the OTP, type the new code, then see the
 * result. onCreateView inflates the binding, starts loading the current code, and observes three
 * LiveData streams (load, OTP request, create request); each observer switches which of the five
 * form containers is visible. The OTP typed in the second step is kept in otpCode and sent later
 * with antiCode to createAntiPhishing, so the confirm-OTP step has to run before the submit step.
 * Load errors show an inline retry panel, while OTP and create errors show a snackbar.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import ir.dalrotor.utils.Resource;

import ir.dalrotor.binding.FragmentAntiPhisingBinding;

import ir.dalrotor.AppUtils;
import ir.dalrotor.models.AntiPhishingResponse;
import ir.dalrotor.models.OtpResponse;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtils;
import ir.dalrotor.viewmodel.UserSettingViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class AntiPhisingFragment extends Hilt_AntiPhisingFragment {
    /**
     * Assigned in onCreateView; getBinding asserts it is non-null, so any view access before
     * inflation throws.
     */
    private FragmentAntiPhisingBinding binding;
    /**
     * Resolves UserSettingViewModel on the first getViewModel call and keeps that instance for the
     * fragment's lifetime.
     */
    private final Lazy viewModel$delegate;
    /**
     * Written only when the user confirms the OTP, and read when the new code is submitted.
     */
    private String otpCode;
    /**
     * Captured from the input on submit, before validation, and read again by the create-success
     * observer to display the code that was sent.
     */
    private String antiCode;
    public Map<Integer, View> viewCache;

    public AntiPhisingFragment() {
        this.viewCache = new LinkedHashMap<>();
        // FragmentProvider returns this fragment, so the view-model owner resolved through the
        // Lazy below is the fragment itself.
        Function0 function0 = new FragmentProvider(this);
        // LazyThreadSafetyMode.NONE adds no synchronization, so this Lazy is meant to be read from
        // a single thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(function0));
        // FactoryProvider takes the owner's default factory, which for this class is the
        // Hilt-wrapped factory from Hilt_AntiPhisingFragment.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserSettingViewModel.class), new ViewModelStoreProvider(function0),
                new FactoryProvider(this, lazy));
    }

    private final FragmentAntiPhisingBinding getBinding() {
        FragmentAntiPhisingBinding binding2 = this.binding;
        // Kotlin's checkNotNull throws a NullPointerException when the binding has not been
        // inflated.
        Intrinsics.checkNotNull(binding2);
        return binding2;
    }

    public final UserSettingViewModel getViewModel() {
        return (UserSettingViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Adapts a LiveData callback to the Function1 observer; the two helpers below do the same for
     * the OTP and create streams.
     */
    private static final void dispatchAntiPhishingState(Function1 observer, Object state) {
        Intrinsics.checkNotNullParameter(observer, "$tmp0");
        observer.invoke(state);
    }

    private static final void dispatchOtpRequestState(Function1 observer, Object state) {
        Intrinsics.checkNotNullParameter(observer, "$tmp0");
        observer.invoke(state);
    }

    private static final void dispatchCreateAntiState(Function1 observer, Object state) {
        Intrinsics.checkNotNullParameter(observer, "$tmp0");
        observer.invoke(state);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.binding = FragmentAntiPhisingBinding.inflate(layoutInflater, viewGroup, false);
        // The load starts before the observer is attached; LiveData hands an active observer the
        // latest value, so a result that arrives early is not lost.
        getViewModel().loadAntiPhishing();
        LiveData antiPhishingData = getViewModel().getAntiPhishing();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        class AntiPhishingObserver extends Lambda implements Function1 {
            public final void handleState(Resource resource) {
                ConstraintLayout constraintLayout = AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).shimmer;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.shimmer");
                // The shimmer is visible only during Loading; Success and Error both hide it.
                ViewUtils.setVisible(constraintLayout, resource instanceof Resource.Loading);
                if (resource instanceof Resource.Success) {
                    ConstraintLayout constraintLayout2 = AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).failed.clFailedRequest;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.failed.clFailedRequest");
                    ViewUtils.hide(constraintLayout2);
                    // Success reveals the fifth form with the current code; the failure panel is
                    // hidden in case a retry led here.
                    AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).tvAntiPhishingCode.setText(((AntiPhishingResponse) ((Resource.Success) resource).getData()).getAntiPhishingCode());
                    ConstraintLayout constraintLayout3 = AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).fifthForm;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout3, "binding.fifthForm");
                    ViewUtils.setVisible(constraintLayout3, true);
                    return;
                }
                if (resource instanceof Resource.Error) {
                    Resource.Error error = (Resource.Error) resource;
                    String code = error.getError();
                    if (code != null) {
                        AntiPhisingFragment antiPhisingFragment = AntiPhisingFragment.this;
                        // A case-insensitive "NotFound" code opens the first form to start
                        // creation instead of showing an error; for example, "notfound" also
                        // matches.
                        if (StringsKt.equals(code, "NotFound", true)) {
                            ConstraintLayout constraintLayout4 = AntiPhisingFragment.bindingOf(antiPhisingFragment).failed.clFailedRequest;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout4, "binding.failed.clFailedRequest");
                            ViewUtils.hide(constraintLayout4);
                            ConstraintLayout constraintLayout5 = AntiPhisingFragment.bindingOf(antiPhisingFragment).firstForm;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout5, "binding.firstForm");
                            ViewUtils.setVisible(constraintLayout5, true);
                        } else {
                            Intrinsics.checkNotNullExpressionValue(resource, "it");
                            // Any other error code is shown in the inline failure panel, whose
                            // retry button reloads.
                            AntiPhisingFragment.showFailedRequest(antiPhisingFragment, error);
                        }
                    } else {
                        // An error with no code takes the same failure-panel path, and its message
                        // text is used instead.
                        AntiPhisingFragment antiPhisingFragment3 = AntiPhisingFragment.this;
                        Intrinsics.checkNotNullExpressionValue(resource, "it");
                        AntiPhisingFragment.showFailedRequest(antiPhisingFragment3, error);
                    }
                }
            }

            AntiPhishingObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                handleState((Resource) object);
                return Unit.INSTANCE;
            }
        }
        Function1 antiPhishingObserver = new AntiPhishingObserver();
        // Tying the observer to the view lifecycle removes it when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        antiPhishingData.observe(viewLifecycleOwner, state -> dispatchAntiPhishingState(antiPhishingObserver, state));
        getBinding().failed.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AntiPhisingFragment.onRetryClicked(AntiPhisingFragment.this, view);
            }
        });
        // Requests an OTP from the first form; the form switches only when the OTP observer sees
        // Success.
        getBinding().btnRequestOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AntiPhisingFragment.onRequestOtpClicked(AntiPhisingFragment.this, view);
            }
        });
        LiveData otpRequestData = getViewModel().getOtpRequest();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        class OtpRequestObserver extends Lambda implements Function1 {
            public final void handleState(Resource resource) {
                ProgressBar progressBar = AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).pbLoadingOtp;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbLoadingOtp");
                boolean reqState = resource instanceof Resource.Loading;
                ViewUtils.setVisible(progressBar, reqState);
                // While loading, the button text is cleared so only the progress bar shows; in
                // every other state the text is reset to create_anti_phishing.
                if (reqState) {
                    AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).btnRequestOtp.setText("");
                } else {
                    AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).btnRequestOtp.setText(market.nobitex.testnet.R.string.create_anti_phishing);
                }
                // A successful OTP request moves from the first form to the OTP entry form. When
                // the request came from the fifth form, the first form is already hidden and the
                // second is already shown.
                if (resource instanceof Resource.Success) {
                    ConstraintLayout constraintLayout = AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).firstForm;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.firstForm");
                    ViewUtils.setVisible(constraintLayout, false);
                    ConstraintLayout constraintLayout2 = AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).secondForm;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.secondForm");
                    ViewUtils.setVisible(constraintLayout2, true);
                    return;
                }
                // Errors appear as a snackbar and the current form stays visible, so the user can
                // press the button again.
                if (resource instanceof Resource.Error) {
                    AntiPhisingFragment antiPhisingFragment = AntiPhisingFragment.this;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    AntiPhisingFragment.showRequestError(antiPhisingFragment, (Resource.Error) resource);
                }
            }

            OtpRequestObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                handleState((Resource<OtpResponse>) object);
                return Unit.INSTANCE;
            }
        }
        Function1 otpRequestObserver = new OtpRequestObserver();
        otpRequestData.observe(viewLifecycleOwner2, state -> dispatchOtpRequestState(otpRequestObserver, state));
        // Confirming only stores the OTP locally and moves to the next form; nothing is sent to
        // the server at this step.
        getBinding().btnConfirmOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AntiPhisingFragment.onOtpInputConfirmed(AntiPhisingFragment.this, view);
            }
        });
        TextView textView = getBinding().etAntiCode;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.etAntiCode");
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the error on every edit removes the length message from a rejected
                // submit as soon as the user types.
                AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).tilAntiCode.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // Submits the new code together with the stored OTP, after the checks in
        // onAntiCodeSubmitted.
        getBinding().btnCreateAnti.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AntiPhisingFragment.onAntiCodeSubmitted(AntiPhisingFragment.this, view);
            }
        });
        LiveData createAntiData = getViewModel().getCreateAntiPhishing();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        class CreateOtpObserver extends Lambda implements Function1 {
            public final void handleState(Resource resource) {
                ProgressBar progressBar = AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).pbCreatingAnti;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbCreatingAnti");
                // Uses the same loading pattern as the OTP button: empty text and a visible
                // progress bar only during Loading.
                boolean reqState = resource instanceof Resource.Loading;
                ViewUtils.setVisible(progressBar, reqState);
                if (reqState) {
                    AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).btnCreateAnti.setText("");
                } else {
                    AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).btnCreateAnti.setText(market.nobitex.testnet.R.string.create_anti_phishing);
                }
                if (resource instanceof Resource.Success) {
                    // Shows the antiCode captured at submit time rather than any value returned by
                    // the request.
                    TextView textView = AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).tvCreatedAntiCode;
                    String antiCode = AntiPhisingFragment.getAntiCode(AntiPhisingFragment.this);
                    if (antiCode == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("antiCode");
                        antiCode = null;
                    }
                    textView.setText(antiCode);
                    // Success replaces the code entry form with the fourth form that confirms
                    // creation.
                    ConstraintLayout constraintLayout = AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).thirdForm;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.thirdForm");
                    ViewUtils.setVisible(constraintLayout, false);
                    ConstraintLayout constraintLayout2 = AntiPhisingFragment.bindingOf(AntiPhisingFragment.this).forthForm;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.forthForm");
                    ViewUtils.setVisible(constraintLayout2, true);
                    return;
                }
                // A failed create keeps the third form open with the typed code, so the user can
                // submit again.
                if (resource instanceof Resource.Error) {
                    AntiPhisingFragment antiPhisingFragment = AntiPhisingFragment.this;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    AntiPhisingFragment.showRequestError(antiPhisingFragment, (Resource.Error) resource);
                }
            }

            CreateOtpObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                handleState((Resource<OtpResponse>) object);
                return Unit.INSTANCE;
            }
        }
        Function1 createAntiObserver = new CreateOtpObserver();
        createAntiData.observe(viewLifecycleOwner3, state -> dispatchCreateAntiState(createAntiObserver, state));
        // Back and close both dismiss the whole bottom sheet; there is no step-by-step back
        // navigation.
        getBinding().btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AntiPhisingFragment.onBackClicked(AntiPhisingFragment.this, view);
            }
        });
        getBinding().btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AntiPhisingFragment.onCloseButtonClicked(AntiPhisingFragment.this, view);
            }
        });
        // Starts a change of an existing code by requesting a new OTP.
        getBinding().btnChangeAntiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AntiPhisingFragment.onRequestCodeClicked(AntiPhisingFragment.this, view);
            }
        });
        return getBinding().getRoot();
    }

    private static final void onRequestCodeClicked(AntiPhisingFragment antiPhisingFragment, View view) {
        Intrinsics.checkNotNullParameter(antiPhisingFragment, "this$0");
        antiPhisingFragment.getViewModel().requestOtp();
        ConstraintLayout constraintLayout = antiPhisingFragment.getBinding().fifthForm;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.fifthForm");
        // The fifth form is swapped for the OTP entry form right away, without waiting for the OTP
        // request to succeed.
        ViewUtils.setVisible(constraintLayout, false);
        ConstraintLayout constraintLayout2 = antiPhisingFragment.getBinding().secondForm;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.secondForm");
        ViewUtils.setVisible(constraintLayout2, true);
    }

    private static final void onRequestOtpClicked(AntiPhisingFragment antiPhisingFragment, View view) {
        Intrinsics.checkNotNullParameter(antiPhisingFragment, "this$0");
        // Hides the keyboard before the request, so the loading state on the button stays in view.
        ViewUtils.hideKeyboard(antiPhisingFragment);
        antiPhisingFragment.getViewModel().requestOtp();
    }

    private static final void onRetryClicked(AntiPhisingFragment antiPhisingFragment, View view) {
        Intrinsics.checkNotNullParameter(antiPhisingFragment, "this$0");
        ConstraintLayout constraintLayout = antiPhisingFragment.getBinding().failed.clFailedRequest;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.failed.clFailedRequest");
        // Hides the failure panel before reloading, so the Loading state shows the shimmer alone.
        ViewUtils.hide(constraintLayout);
        antiPhisingFragment.getViewModel().loadAntiPhishing();
    }

    /**
     * Validates in this order: an empty code returns silently, a missing or empty OTP comes next,
     * then a length check, then the request. For example, "abc12" (5 chars) sets the length error,
     * while "abcd1234" (8 chars) is sent.
     */
    private static final void onAntiCodeSubmitted(AntiPhisingFragment antiPhisingFragment, View view) {
        Intrinsics.checkNotNullParameter(antiPhisingFragment, "this$0");
        ViewUtils.hideKeyboard(antiPhisingFragment);
        antiPhisingFragment.antiCode = String.valueOf(antiPhisingFragment.getBinding().etAntiCode.getText());
        if (antiPhisingFragment.antiCode.length() == 0) {
            return;
        }
        String str = null;
        String str2 = antiPhisingFragment.otpCode;
        // If the confirm-OTP step never ran, otpCode is null and an
        // UninitializedPropertyAccessException is thrown here.
        if (str2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otpCode");
            str2 = null;
        }
        if (str2.length() == 0) {
            return;
        }
        String str3 = antiPhisingFragment.antiCode;
        if (str3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("antiCode");
            str3 = null;
        }
        // Codes shorter than 8 UTF-16 chars are rejected on the text field and no request is made.
        if (str3.length() < 8) {
            antiPhisingFragment.getBinding().tilAntiCode.setError(antiPhisingFragment.getString(market.nobitex.testnet.R.string.anti_phishing_code_length));
            return;
        }
        UserSettingViewModel viewModel = antiPhisingFragment.getViewModel();
        String str4 = antiPhisingFragment.antiCode;
        if (str4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("antiCode");
            str4 = null;
        }
        String str5 = antiPhisingFragment.otpCode;
        if (str5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otpCode");
        } else {
            str = str5;
        }
        // Arguments are passed as the new code first, then the OTP.
        viewModel.createAntiPhishing(str4, str);
    }

    private static final void onOtpInputConfirmed(AntiPhisingFragment antiPhisingFragment, View view) {
        Intrinsics.checkNotNullParameter(antiPhisingFragment, "this$0");
        ViewUtils.hideKeyboard(antiPhisingFragment);
        antiPhisingFragment.otpCode = String.valueOf(antiPhisingFragment.getBinding().etOtpCode.getText());
        // An empty OTP leaves the OTP form visible with no message; any non-empty text moves on.
        if (antiPhisingFragment.otpCode.length() == 0) {
            return;
        }
        ConstraintLayout constraintLayout = antiPhisingFragment.getBinding().secondForm;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.secondForm");
        ViewUtils.setVisible(constraintLayout, false);
        ConstraintLayout constraintLayout2 = antiPhisingFragment.getBinding().thirdForm;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.thirdForm");
        ViewUtils.setVisible(constraintLayout2, true);
    }

    private static final void onCloseButtonClicked(AntiPhisingFragment antiPhisingFragment, View view) {
        Intrinsics.checkNotNullParameter(antiPhisingFragment, "this$0");
        antiPhisingFragment.dismiss();
    }

    private static final void onBackClicked(AntiPhisingFragment antiPhisingFragment, View view) {
        Intrinsics.checkNotNullParameter(antiPhisingFragment, "this$0");
        antiPhisingFragment.dismiss();
    }

    /**
     * Lets the local observer classes and listeners reach the private binding.
     */
    public static final FragmentAntiPhisingBinding bindingOf(AntiPhisingFragment antiPhisingFragment) {
        return antiPhisingFragment.getBinding();
    }

    /**
     * Lets the local observer classes reach the private snackbar helper.
     */
    public static final void showRequestError(AntiPhisingFragment antiPhisingFragment, Resource.Error error) {
        antiPhisingFragment.showErrorSnackbar(error);
    }

    /**
     * Gives the create observer the private antiCode value.
     */
    public static final String getAntiCode(AntiPhisingFragment antiPhisingFragment) {
        return antiPhisingFragment.antiCode;
    }

    /**
     * Lets the load observer reach the private inline failure display.
     */
    public static final void showFailedRequest(AntiPhisingFragment antiPhisingFragment, Resource.Error error) {
        antiPhisingFragment.showFailedMessage(error);
    }

    private final void showErrorSnackbar(Resource.Error error) {
        // getView is null once the view is gone, and then no snackbar is shown.
        View view = getView();
        if (view != null) {
            SnackbarHelper.Builder builder = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
            FragmentActivity activity = getActivity();
            // Prefers the error code over the message, and the chosen text is passed through
            // AppUtils.convertToLocale.
            String str = error.getError();
            if (str == null) {
                str = error.getMessage();
            }
            String strConvertToLocale = AppUtils.convertToLocale(activity, str);
            Intrinsics.checkNotNullExpressionValue(strConvertToLocale, "convertToLocale(activity, it.code ?: it.message)");
            builder.setMessage(strConvertToLocale).build().show();
        }
    }

    /**
     * Uses the same code-or-message choice as the snackbar, but shows it in the inline failure
     * panel with its retry button.
     */
    private final void showFailedMessage(Resource.Error error) {
        ConstraintLayout constraintLayout = getBinding().failed.clFailedRequest;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.failed.clFailedRequest");
        ViewUtils.show(constraintLayout);
        TextView textView = getBinding().failed.tvFailedMessage;
        FragmentActivity activity = getActivity();
        String str = error.getError();
        if (str == null) {
            str = error.getMessage();
        }
        textView.setText(AppUtils.convertToLocale(activity, str));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewCache is cleared whenever the view is destroyed.
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}

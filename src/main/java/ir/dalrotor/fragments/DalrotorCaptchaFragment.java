/*
 * Shows a captcha in a dialog, loads its image through a view model and hands the user's answer
 * back to a registered listener. The view model is resolved lazily from this fragment's own store
 * through the Captcha store and factory providers. Results from the view model's captcha stream
 * drive the screen: Idle shows progress, Success stores the Captcha and loads its image, and
 * Failure reports to the listener and closes. Confirm accepts only a five-character answer, writes
 * it upper-cased into the stored Captcha and passes it to onSuccess.
 */
package ir.dalrotor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.bumptech.glide.Glide;

import ir.dalrotor.binding.DalrotorCaptchaBinding;
import ir.dalrotor.models.Captcha;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.Constants;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.UserAuthViewModel;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Reflection;

public final class DalrotorCaptchaFragment extends Hilt_DalrotorCaptchaFragment {
    public DalrotorCaptchaBinding binding;
    /**
     * Receives the outcome and is called without a null check on Failure and on confirm, so it
     * must be set through registerCaptchaResultListener before the view is set up.
     */
    public CaptchaResultListener captchaResultListener;
    /**
     * Lazy holder for UserAuthViewModel; nothing is created until getViewModel first reads it.
     */
    private final Lazy viewModel;
    /**
     * Null until the first Success result arrives; once set, later loading states no longer toggle
     * the progress bar.
     */
    private Captcha captcha;

    public interface CaptchaResultListener {
        void onError(String error);

        void onSuccess(Captcha captcha);
    }

    public DalrotorCaptchaFragment() {
        // One owner supplier is shared by the store and factory providers, so the view model lives
        // in this fragment's own store rather than the activity's.
        CaptchaOwnerFragmentProvider ownerProvider = new CaptchaOwnerFragmentProvider(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserAuthViewModel.class), new CaptchaViewModelStoreProvider(ownerProvider), new CaptchaViewModelFactoryProvider(ownerProvider, this));
    }

    /**
     * The progress flag is true only for Idle, so it shows while the first captcha loads and is
     * cleared by Success or Failure. After a captcha is stored, refreshes leave the bar as it was.
     */
    private static final void onCaptchaResult(DalrotorCaptchaFragment fragment, Result result) {
        if (fragment.getCaptcha() == null) {
            ProgressBar progressBar = fragment.getBinding().captchaProgress;
            ViewUtilsKt.setVisibilityFlag(progressBar, result instanceof Result.Idle);
        }
        if (result instanceof Result.Success) {
            ConstraintLayout constraintLayout = fragment.getBinding().captchaLayout;
            ViewUtilsKt.setVisible(constraintLayout);
            fragment.setCaptcha((Captcha) ((Result.Success) result).getValue());
            // The image address is the captcha base URL from Constants followed by the captcha's
            // image_url, loaded by Glide into the image view and tied to this fragment.
            Glide.with(fragment).load(Constants.INSTANCE.getCaptchaUrl() + Objects.requireNonNull(fragment.getCaptcha()).getImage_url()).into(fragment.getBinding().captchaImage);
        } else if (result instanceof Result.Failure) {
            // Failure ends the dialog: the message goes to the listener first, then the fragment
            // dismisses.
            fragment.getCaptchaResultListener().onError(((Result.Failure) result).getMessage());
            fragment.dismiss();
        }
    }

    private static final void onRefreshClicked(DalrotorCaptchaFragment fragment, View view) {
        // Only triggers a new request; the fresh captcha comes back through the observer set in
        // onActivityCreated and replaces the stored one and its image.
        fragment.getViewModel().resendCaptcha();
    }

    private static final void onConfirmClicked(DalrotorCaptchaFragment fragment, View view) {
        // Exactly five characters are required; for example, an input of three characters shows a
        // toast and leaves the dialog open.
        if (String.valueOf(fragment.getBinding().captchaInput.getText()).length() != 5) {
            Context requireContext = fragment.requireContext();
            String string = fragment.getString(market.nobitex.testnet.R.string.semi_complete_captcha);
            Toast.makeText(requireContext, string, Toast.LENGTH_SHORT).show();
            return;
        }
        Captcha captcha = fragment.getCaptcha();
        // Throws if confirm is pressed before any Success has stored a captcha.
        Objects.requireNonNull(captcha);
        // The answer is written into the stored Captcha itself, so onSuccess receives the object
        // the view model delivered, now carrying the user's text.
        captcha.setCaptcha(String.valueOf(fragment.getBinding().captchaInput.getText()).toUpperCase());
        CaptchaResultListener captchaResultListener = fragment.getCaptchaResultListener();
        Captcha captcha2 = fragment.getCaptcha();
        Objects.requireNonNull(captcha2);
        captchaResultListener.onSuccess(captcha2);
        fragment.dismiss();
    }

    private static final void onCancelClicked(DalrotorCaptchaFragment fragment, View view) {
        fragment.dismiss();
    }

    public final DalrotorCaptchaBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(DalrotorCaptchaBinding dalrotorCaptchaBinding) {
        this.binding = dalrotorCaptchaBinding;
    }

    public final Captcha getCaptcha() {
        return this.captcha;
    }

    public final void setCaptcha(Captcha captcha) {
        this.captcha = captcha;
    }

    public final CaptchaResultListener getCaptchaResultListener() {
        return this.captchaResultListener;
    }

    public final void registerCaptchaResultListener(CaptchaResultListener listener) {
        // Must run before onActivityCreated, which dismisses the dialog when no listener is set.
        setCaptchaResultListener(listener);
    }

    public final UserAuthViewModel getViewModel() {
        return (UserAuthViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No title, with the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the dialog places the returned root itself.
        DalrotorCaptchaBinding inflate = DalrotorCaptchaBinding.inflate(inflater, container, false);
        setBinding(inflate);
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            Objects.requireNonNull(dialog);
            if (dialog.getWindow() != null) {
                Dialog dialog2 = getDialog();
                Objects.requireNonNull(dialog2);
                Window window = dialog2.getWindow();
                Objects.requireNonNull(window);
                // Color 0 is fully transparent, so only the layout's own background is drawn
                // behind the content.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        return getBinding().getRoot();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        EditText editText = getBinding().captchaInput;
        InputFilter[] filters = editText.getFilters();
        // AllCaps is appended to the existing filters rather than replacing them, so any filters
        // declared on the input stay in effect.
        editText.setFilters(ArraysKt.plus(filters, (InputFilter) new InputFilter.AllCaps()));
        // Observing with the view lifecycle owner stops updates once the dialog's view is
        // destroyed.
        getViewModel().getCaptcha().observe(getViewLifecycleOwner(), result -> onCaptchaResult(this, result));
        getBinding().refreshImage.setOnClickListener(view -> onRefreshClicked(this, view));
        getBinding().confirmText.setOnClickListener(view -> onConfirmClicked(this, view));
        getBinding().cancelText.setOnClickListener(view -> onCancelClicked(this, view));
        // Without a listener there is nobody to deliver the result to.
        if (this.captchaResultListener == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // A CaptchaDialog is used so the back key simply dismisses; getTheme reflects the style
        // set in onCreate.
        return new CaptchaDialog(requireActivity(), getTheme());
    }

    public final void setCaptchaResultListener(CaptchaResultListener captchaResultListener) {
        this.captchaResultListener = captchaResultListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 90% of the screen width with a height of WRAP_CONTENT. For example, 720 px gives
        // 648 px.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9d);
        // Throws if the fragment has no dialog at this point.
        Object requireNonNull = Objects.requireNonNull(getDialog());
        Objects.requireNonNull(requireNonNull);
        Window window = ((Dialog) requireNonNull).getWindow();
        Objects.requireNonNull(window);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

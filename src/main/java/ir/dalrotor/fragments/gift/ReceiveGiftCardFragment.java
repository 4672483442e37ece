/*
 * Runs the screen for redeeming a received gift card, either from a code or link typed into
 * RedeemSheet or from a scanned QR code. Both routes reduce the input to its last URI path segment
 * and pass it to GiftViewModel.requestRedeem. Results come back as one-time events on
 * getRedeemLiveData, observed from onViewCreated. A success opens GiftCardReciveActivity, except
 * that an internal card with no logged-in user gets a confirm sheet leading to LoginActivity. A
 * failure shows a translated snackbar, and scanning first passes a Dexter camera-permission check
 * before its result returns through onActivityResult.
 */
package ir.dalrotor.fragments.gift;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import androidx.core.content.ContextCompat;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.GiftCardReciveActivity;
import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.activities.QRScannerActivity;
import ir.dalrotor.binding.ReceiveGiftCardBinding;
import ir.dalrotor.callbacks.OnDismissListener;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.RedeemSheet;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.models.Redeem;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.OneTimeEvent;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

import market.nobitex.testnet.R;

public final class ReceiveGiftCardFragment extends ir.dalrotor.fragments.gift.Hilt_ReceiveGiftCardFragment {


    /**
     * Set in onCreateView. Read through getBinding, which throws while it is still null.
     */
    public ReceiveGiftCardBinding binding;
    /**
     * Assigned from outside this class. getSessionManager throws if it is still null when a redeem
     * succeeds.
     */
    public AppPreferences sessionManager;
    /**
     * Identifies the scanner's result in onActivityResult. Any other request code is ignored
     * there.
     */
    private final int scanRequestCode = 1000;
    private final Lazy viewModel$delegate;

    public ReceiveGiftCardFragment() {
        super();
        ReceiveGiftCardFragment$FragmentProvider ownerProducer = new ReceiveGiftCardFragment$FragmentProvider(this);
        // One producer returning this fragment feeds both the store and factory providers, so
        // GiftViewModel is kept in this fragment's own ViewModelStore. It is built on the first
        // getViewModel call, not here.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GiftViewModel.class), new ReceiveGiftCardFragment$ViewModelStoreProvider(ownerProducer), new ReceiveGiftCardFragment$FactoryProvider(ownerProducer, this));
    }

    private static final void handleRedeemResult(ReceiveGiftCardFragment fragment, OneTimeEvent event) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Each event is consumed once, and a null from consume skips all handling.
        Result result = (Result) event.consume();
        if (result != null) {
            fragment.setLoading(result instanceof Result.Idle);
            if (result instanceof Result.Success) {
                Result.Success success = (Result.Success) result;
                // An internal redeem needs a signed-in user. Otherwise a confirm sheet is shown,
                // its attached listener starts LoginActivity, and the method returns without
                // opening the card screen.
                if (((Redeem) success.getValue()).isInternal() && !fragment.getSessionManager().isLoggedIn()) {
                    ConfirmSheetFragment sheet = ConfirmSheetFragment.newInstance(fragment.getString(R.string.gift_recive), fragment.getString(R.string.login_for_gift));
                    sheet.attachConfirmResult(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
                        }
                    });
                    sheet.show(fragment.getParentFragmentManager(), null);
                    return;
                }
                Intent intent = new Intent(fragment.requireActivity(), GiftCardReciveActivity.class);
                // The Redeem value travels as a Parcelable extra under key "redeem". The cast
                // throws ClassCastException if Redeem isn't Parcelable.
                intent.putExtra("redeem", (Parcelable) success.getValue());
                fragment.startActivity(intent);
            } else if (result instanceof Result.Failure) {
                // The failure message is run through AppUtils.translate with this fragment's
                // context before being shown with the FAILED style.
                String translate = AppUtils.translate(fragment.requireContext(), ((Result.Failure) result).getMessage());
                Intrinsics.checkNotNullExpressionValue(translate, "convertToLocale(requireContext(),it.message)");
                fragment.showMessage(translate, SnackbarStyle.FAILED);
            }
        }
    }

    private static final void onRedeemClicked(ReceiveGiftCardFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The sheet reports back through the Consumer below, and any result that isn't a String is
        // ignored.
        RedeemSheet sheet = new RedeemSheet();
        sheet.attachSheetResult(new Consumer() {
            @Override
            public <T> void accept(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                if (t instanceof String) {
                    // An empty result asks for the QR scanner instead of a typed code
                    if (t.equals("")) {
                        ReceiveGiftCardFragment.access$requestCameraPermission(fragment, fragment.getScanRequestCode());
                    } else {
                        // Only the last path segment is redeemed. A full link ending in "/abc123"
                        // and a bare "abc123" both send "abc123".
                        // A link with no path, such as the site's address, sends nothing.
                        String lastPathSegment = Uri.parse((String) t).getLastPathSegment();
                        GiftViewModel viewModel = fragment.getViewModel();
                        if (lastPathSegment != null) {
                            viewModel.requestRedeem(lastPathSegment);
                        }
                    }
                }
            }
        });
        sheet.show(fragment.getParentFragmentManager(), null);
    }

    private static final void onHelpClicked(View view) {
        ir.dalrotor.App.getInstance().openWebView("https://giftcard.example/help/giftcard");
    }


    private final void requestCameraPermission(int requestCode) {
        // Dexter reports the CAMERA permission outcome through the listener. Grant opens the
        // scanner with requestCode, and a permanent denial offers the settings snackbar. An
        // ordinary denial does nothing.
        Dexter.withActivity(requireActivity()).withPermission("android.permission.CAMERA").withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isPermanentlyDenied()) {
                    ReceiveGiftCardFragment.access$showCameraPermissionSnackbar(ReceiveGiftCardFragment.this);
                }
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ReceiveGiftCardFragment.access$startQrScanner(ReceiveGiftCardFragment.this, requestCode);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                Intrinsics.checkNotNullParameter(permission, "permission");
                Intrinsics.checkNotNullParameter(token, "token");
                // No rationale is shown: the request simply continues to the system prompt.
                token.continuePermissionRequest();
            }
        }).withErrorListener(error -> onPermissionError(this, error)).check();
    }

    /**
     * Static forwarders used by the listener classes to call the private camera and scanner
     * methods.
     */
    public static final void access$requestCameraPermission(ReceiveGiftCardFragment fragment, int requestCode) {
        fragment.requestCameraPermission(requestCode);
    }

    public static final void access$startQrScanner(ReceiveGiftCardFragment fragment, int requestCode) {
        fragment.startQrScanner(requestCode);
    }

    public static final void access$showCameraPermissionSnackbar(ReceiveGiftCardFragment fragment) {
        fragment.showCameraPermissionSnackbar();
    }

    private static final void onPermissionError(ReceiveGiftCardFragment fragment, DexterError dexterError) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Every Dexter error ends in the same generic error_occurred message.
        ir.dalrotor.App.getInstance().showErrorMessage(fragment.getString(R.string.error_occurred));
    }

    private final void startQrScanner(int requestCode) {
        // The scanned text comes back in onActivityResult under scanRequestCode.
        startActivityForResult(new Intent(requireActivity(), QRScannerActivity.class), requestCode);
    }

    private final void showCameraPermissionSnackbar() {
        // Anchored on this fragment's root view. Its action button opens this app's system
        // settings page so the user can grant the camera permission by hand.
        Snackbar snackbar = Snackbar.make(getBinding().getRoot(), R.string.need_camera_access, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.settings, view1 -> onSnackbarSettingsClicked(this, view1));
        Intrinsics.checkNotNullExpressionValue(snackbar, "make(\n            bindin…) { v -> openSettings() }");
        TextView textView = (TextView) snackbar.getView().findViewById(com.karumi.dexter.R.id.snackbar_text);
        // Colors follow the user's theme: light uses colorPrimaryLight with black text, otherwise
        // colorPrimaryDark with white text.
        if (App.getInstance().getUserSession().isLightTheme()) {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight));
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
        } else {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark));
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
        }
        snackbar.show();
    }

    private static final void onSnackbarSettingsClicked(ReceiveGiftCardFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openSettings();
    }

    private final void openSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package:" URI with this app's package name selects its details screen. Request code
        // 102 has no branch in onActivityResult.
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        startActivityForResult(intent, 102);
    }

    private final void showMessage(String message, SnackbarStyle style) {
        // Anchored on the activity's content view, so it needs an attached activity:
        // requireActivity throws otherwise.
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(requireActivity().findViewById(android.R.id.content), style);
        builder.setMessage(message);
        builder.build().show();
    }

    public final ReceiveGiftCardBinding getBinding() {
        ReceiveGiftCardBinding receiveGiftCardBinding = this.binding;
        if (receiveGiftCardBinding != null) {
            return receiveGiftCardBinding;
        }
        // Throws UninitializedPropertyAccessException if called before onCreateView; the throw
        // null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final int getScanRequestCode() {
        return this.scanRequestCode;
    }

    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    public final GiftViewModel getViewModel() {
        // The first call creates GiftViewModel through the providers set up in the constructor.
        // Later calls return the same instance.
        return (GiftViewModel) this.viewModel$delegate.getValue();
    }

    public final void setBinding(ReceiveGiftCardBinding receiveGiftCardBinding) {
        Intrinsics.checkNotNullParameter(receiveGiftCardBinding, "<set-?>");
        this.binding = receiveGiftCardBinding;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed scan is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.scanRequestCode && intent != null) {
                String stringExtra = intent.getStringExtra("data");
                if (stringExtra != null) {
                    String lastPathSegment = Uri.parse(stringExtra).getLastPathSegment();
                    if (lastPathSegment != null) {
                        getViewModel().requestRedeem(lastPathSegment);
                    }
                }
            }
        }
    }

    public final void setLoading(boolean loading) {
        ProgressBar progressBar = getBinding().pbLoading;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbLoading");
        // While loading, the progress bar shows and the button label is cleared. When loading
        // ends, the got_it label is restored.
        ViewUtilsKt.showOrHide(progressBar, loading);
        getBinding().btnGotIt.setText(loading ? "" : getString(R.string.got_it));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ReceiveGiftCardBinding inflate = ReceiveGiftCardBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().btnGotIt.setOnClickListener(view1 -> onRedeemClicked(this, view1));
        getBinding().tvHelp.setOnClickListener(view1 -> onHelpClicked(view1));
        // Observing with getViewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed and is added again on each onViewCreated.
        getViewModel().getRedeemLiveData().observe(getViewLifecycleOwner(), event -> handleRedeemResult(this, event));
    }
}

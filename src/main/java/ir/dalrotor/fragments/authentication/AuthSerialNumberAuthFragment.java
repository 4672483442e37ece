/*
 * Collects a device serial number, checks it on the device, and registers it through the
 * AuthenticationViewModel. The constructor builds a lazy view model from the three producer
 * classes. onCreateView inflates the binding, wires the send button, and clears the input error on
 * every edit. onSendClicked checks the length and then the pattern, calls registerDevice, shows
 * loading, and observes getSerialNumberResult. onRegisterResult hides loading and then either
 * navigates onward or shows a failure snackbar. While a request is pending, the isLoading flag
 * makes send taps do nothing.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.SerialNumberAuthBinding;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class AuthSerialNumberAuthFragment extends Hilt_AuthSerialNumberAuthFragment {
    /**
     * Assigned in onCreateView and read only through requireBinding or bindingOf.
     */
    private SerialNumberAuthBinding binding;
    /**
     * True from showLoading until hideLoading; onSendClicked returns early while it is set.
     */
    private boolean isLoading;

    /**
     * Holds the lazy value built in the constructor. The first getViewModel call creates or
     * fetches the AuthenticationViewModel from this fragment's store, so that call must happen
     * while the fragment is attached.
     */
    private final Lazy viewModel;
    // One digit, one letter, then eight digits
    private final Pattern serialNumberPattern = Pattern.compile("[0-9]{1}[A-Za-z]{1}[0-9]{8}");

    /**
     * The store and factory producers share one owner producer, so both resolve against this
     * fragment.
     */
    public AuthSerialNumberAuthFragment() {
        final AuthSerialNumberAuthFragment$OwnerProducer ownerProducer = new AuthSerialNumberAuthFragment$OwnerProducer(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new AuthSerialNumberAuthFragment$ViewModelStoreProducer(ownerProducer), new AuthSerialNumberAuthFragment$FactoryProducer(ownerProducer, this));
    }

    public final AuthenticationViewModel getViewModel() {
        return (AuthenticationViewModel) this.viewModel.getValue();
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    /**
     * A static accessor that lets the anonymous TextWatcher reach the private binding. It throws
     * like requireBinding once the binding is null.
     */
    public static final SerialNumberAuthBinding bindingOf(AuthSerialNumberAuthFragment fragment) {
        return fragment.requireBinding();
    }

    /**
     * Returns binding or throws when it is still null, so it is usable only after onCreateView.
     */
    private final SerialNumberAuthBinding requireBinding() {
        SerialNumberAuthBinding serialNumberAuthBinding = this.binding;
        Intrinsics.checkNotNull(serialNumberAuthBinding);
        return serialNumberAuthBinding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.binding = SerialNumberAuthBinding.inflate(layoutInflater, viewGroup, false);
        final AuthSerialNumberAuthFragment authSerialNumberAuthFragment = this;
        requireBinding().sendButton.setOnClickListener(view -> onSendClicked(authSerialNumberAuthFragment, view));
        // The watcher is attached to the same serialNumberInput view that onSendClicked reads and
        // marks with errors.
        TextView textView = requireBinding().serialNumberInput;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.serialNumber");
        // Clear the validation error as soon as the user edits the input
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Fires on every text change, so an error set by onSendClicked disappears with the
                // next edit.
                AuthSerialNumberAuthFragment.bindingOf(AuthSerialNumberAuthFragment.this).serialNumberInput.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        });
        ScrollView root = requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Validation has two tiers. A length other than 10 only marks the field. A 10-character value
     * that fails the pattern also shows a failure snackbar. For example, "12345678901" (11
     * characters) gets just the field error, "AB12345678" gets the field error plus the snackbar,
     * and "1a23456789" passes and is sent as "1A23456789".
     */
    private static final void onSendClicked(AuthSerialNumberAuthFragment authSerialNumberAuthFragment, View view) {
        Intrinsics.checkNotNullParameter(authSerialNumberAuthFragment, "this$0");
        if (!authSerialNumberAuthFragment.isLoading()) {
            AppCompatEditText appCompatEditText = authSerialNumberAuthFragment.requireBinding().serialNumberInput;
            // String.valueOf turns a null Editable into the text "null", which has length 4 and so
            // fails the length check.
            String valueOf = String.valueOf(appCompatEditText.getText());
            boolean z = true;
            if (valueOf.length() != 10) {
                z = false;
            }
            if (!z) {
                authSerialNumberAuthFragment.requireBinding().serialNumberInput.setError(authSerialNumberAuthFragment.getResources().getString(R.string.serial_number_invalid));
            } else if (!authSerialNumberAuthFragment.serialNumberPattern.matcher(String.valueOf(appCompatEditText.getText())).matches()) {
                authSerialNumberAuthFragment.requireBinding().serialNumberInput.setError(authSerialNumberAuthFragment.getResources().getString(R.string.serial_number_invalid));
                ScrollView root = authSerialNumberAuthFragment.requireBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                SnackbarHelper.Builder builder = new SnackbarHelper.Builder(root, SnackbarStyle.FAILED);
                String translate = AppUtils.convertToLocale(authSerialNumberAuthFragment.getContext(), authSerialNumberAuthFragment.getString(R.string.serial_number_invalid));
                Intrinsics.checkNotNullExpressionValue(translate, "convertToLocale(\n       …                        )");
                builder.setMessage(translate);
                builder.build().show();
            } else {
                AuthenticationViewModel viewModel2 = authSerialNumberAuthFragment.getViewModel();
                // Upper-casing with Locale.ROOT keeps the letter conversion the same whatever the
                // device language is.
                String upperCase = String.valueOf(appCompatEditText.getText()).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                viewModel2.registerDevice(upperCase);
                // Sets isLoading right after the request starts, so further taps are ignored until
                // a result arrives.
                authSerialNumberAuthFragment.showLoading();
                // The observer is tied to the view lifecycle owner and is added again on each
                // accepted send.
                authSerialNumberAuthFragment.getViewModel().getSerialNumberResult().observe(authSerialNumberAuthFragment.getViewLifecycleOwner(), result -> onRegisterResult(authSerialNumberAuthFragment, result));
            }
        }
    }

    /**
     * Each delivered result first clears the loading state. Success navigates onward only while
     * the graph is still on this fragment. Failure shows the message it carries. Any other result
     * type shows the localized generic failure string.
     */
    private static final void onRegisterResult(AuthSerialNumberAuthFragment authSerialNumberAuthFragment, Result result) {
        Intrinsics.checkNotNullParameter(authSerialNumberAuthFragment, "this$0");
        authSerialNumberAuthFragment.hideLoading();
        if (result instanceof Result.Success) {
            NavDestination currentDestination = FragmentKt.findNavController(authSerialNumberAuthFragment).getCurrentDestination();
            // A null destination maps to 0, which is not a valid resource id, so no navigation
            // happens.
            if ((currentDestination == null ? 0 : currentDestination.getId()) == R.id.authSerialNumberAuthFragment) {
                FragmentKt.findNavController(authSerialNumberAuthFragment).navigate(R.id.action_authSerialNumberAuthFragment_to_authAdmotionFragment);
            }
        } else if (result instanceof Result.Failure) {
            // getView is null once the view is gone, in which case the snackbar is skipped; the
            // else branch below does the same.
            View view = authSerialNumberAuthFragment.getView();
            if (view != null) {
                SnackbarHelper.Builder builder = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                builder.setMessage(((Result.Failure) result).getMessage());
                builder.build().show();
            }
        } else {
            View view2 = authSerialNumberAuthFragment.getView();
            if (view2 != null) {
                SnackbarHelper.Builder builder2 = new SnackbarHelper.Builder(view2, SnackbarStyle.FAILED);
                // The failed string is passed through convertToLocale before display, as the
                // pattern-failure snackbar does.
                String translate = AppUtils.convertToLocale(authSerialNumberAuthFragment.getContext(), authSerialNumberAuthFragment.getString(R.string.failed));
                Intrinsics.checkNotNullExpressionValue(translate, "convertToLocale(\n       …                        )");
                builder2.setMessage(translate);
                builder2.build().show();
            }
        }
    }

    /**
     * Marks a request in flight. It is called only after a valid serial has been passed to
     * registerDevice.
     */
    private final void showLoading() {
        this.isLoading = true;
        // The button text is cleared while the progress bar shows.
        requireBinding().serialProgressBar.setVisibility(View.VISIBLE);
        requireBinding().sendButton.setText("");
    }

    /**
     * Clears the in-flight flag so the send button works again. onRegisterResult calls it at the
     * start, for every result.
     */
    private final void hideLoading() {
        this.isLoading = false;
        // The button label is restored.
        requireBinding().serialProgressBar.setVisibility(View.GONE);
        requireBinding().sendButton.setText(getString(R.string.send));
    }
}

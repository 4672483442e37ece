/*
 * A bottom sheet that shows the user's emergency cancel status and lets them activate it. On view
 * creation it sets the texts, asks EmergencyCancelViewModel to load, and observes three LiveData
 * streams for status, activation and withdraws. Each stream goes to a handler that reads a
 * Resource state of Loading, Error or Success, then switches view groups and the shared progress
 * bar. A 401 error shows the login path, and a successful activation opens a web page built from
 * the returned cancel code, then closes the sheet. All handlers use the binding, which exists only
 * between onCreateView and onDestroyView.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.utils.Resource;

import databinding.EmergencyCancelBinding;

import ir.dalrotor.App;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.fragments.EmergencyCancelInfoDialog;
import ir.dalrotor.models.emergencycancel.CancelWithdrawsResponse;
import ir.dalrotor.models.emergencycancel.EmergencyCancelResponse;
import ir.dalrotor.viewmodel.EmergencyCancelViewModel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

@AndroidEntryPoint
public final class EmergencyCancellationSheetFragment extends Hilt_EmergencyCancellationSheetFragment {

    /*
    * این فرگمنت بر اساس چندین حالت مختلف کار میکنه:
    * - در صورت عدم لاگین : نمایش بنر لاگین یا ثبت نام
    * */

    public EmergencyCancellationSheetFragment() {
        // The chain runs fragment, then owner, then store, extras and factory. The fragment itself
        // is the ViewModelStoreOwner, so the view model is scoped to this sheet.
        EmergencyCancellationSheetFragment$FragmentProvider fragmentProvider = new EmergencyCancellationSheetFragment$FragmentProvider(this);
        // NONE skips synchronization. The owner is resolved once, and the store, extras and
        // factory providers all share that instance.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new EmergencyCancellationSheetFragment$StoreOwnerProvider(fragmentProvider));
        // Nothing is built here; the view model is created on the first getViewModel call, which
        // happens in onCreateView.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(EmergencyCancelViewModel.class),
                new EmergencyCancellationSheetFragment$ViewModelStoreProvider(ownerLazy),
                new EmergencyCancellationSheetFragment$DefaultExtrasProvider(null, ownerLazy),
                new EmergencyCancellationSheetFragment$FactoryProvider(this, ownerLazy));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = EmergencyCancelBinding.inflate(inflater, container, false);
        binding.title.setText(getString(R.string.emergency_cancel_title));
        binding.toolbarTitle.setText(getString(R.string.emergency_cancel_title));
        binding.activateQuestion.setText(getString(R.string.emergency_cancel_activate_question));
        // The login notice is the starting message; handleStatusResult replaces it with the server
        // message for errors other than 401.
        binding.messageText.setText(getString(R.string.login_or_register_notice));
        binding.statusTitle.setText(getString(R.string.emergency_cancel_status));
        binding.activateButton.setText(getString(R.string.emergency_cancel_activate));
        // load runs before the observers are attached. If it has already set a value on these
        // LiveData, each observer still gets the latest value once it becomes active.
        getViewModel().load();
        // Each status emission is a Resource; handleStatusResult decides which of the status,
        // activate and unauthorized groups is visible.
        getViewModel().getStatusLiveData().observe(this, response -> {
            handleStatusResult(response);
        });
        getViewModel().getActivateLiveData().observe(this, response -> {
            handleActivateResult(response);
        });
        getViewModel().getWithdrawsLiveData().observe(this, response -> {
            handleWithdrawsResult(response);
        });
        // Starts AuthorizeActivity and closes the sheet; nothing in this fragment reloads the
        // status after login.
        binding.login.setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), AuthorizeActivity.class));
            dismiss();
        });
        binding.infoButton.setOnClickListener(v -> {
            // The info dialog is shown on the parent fragment manager, so it stays up after this
            // sheet is dismissed on the next line.
            new EmergencyCancelInfoDialog().show(getParentFragmentManager(), "EmergencyCancelInfoDialog");
            dismiss();
        });
        binding.closeButton.setOnClickListener(v -> {
            dismiss();
        });
        binding.activateButton.setOnClickListener(v -> {
            // Activation goes through the view model, and its result comes back to
            // handleActivateResult through getActivateLiveData.
            getViewModel().cancelEmergency();
        });
        binding.retryButton.setOnClickListener(v -> {
            getViewModel().retry();
        });
        binding.dismissButton.setOnClickListener(v -> {
            dismiss();
        });
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        return binding.getRoot();
    }

    /**
     * Error is checked first, then Loading, then Success; any other Resource value changes
     * nothing. Example: an Error with code 401 shows the unauthorized group with the login button
     * and the login notice. Code 500 hides the login button and shows the error's own message
     * instead.
     */
    private void handleStatusResult(Resource<EmergencyCancelResponse> response) {
        if (response instanceof Resource.Error) {
            showProgress(false);
            binding.groupUnauthorized.setVisibility(View.VISIBLE);
            Resource.Error<EmergencyCancelResponse> error = (Resource.Error<EmergencyCancelResponse>) response;
            if (error.getCode() == 401) {
                binding.login.setVisibility(View.VISIBLE);
                binding.messageText.setText(getString(R.string.login_or_register_notice));
            } else {
                binding.login.setVisibility(View.GONE);
                binding.messageText.setText(error.getMessage());
            }
            return;
        }
        // Loading is matched by equals against its single INSTANCE rather than by type.
        if (response.equals(Resource.Loading.INSTANCE)) {
            showProgress(true);
            return;
        }
        if (response instanceof Resource.Success) {
            showProgress(false);
            // A cancel code equal to the literal text "null" shows the status group and hides the
            // activate group. Any other code shows the activate group and hides the status group.
            if (Objects.equals(((Resource.Success<EmergencyCancelResponse>) response).getData().getCancelCode().getCode(), "null")) {
                binding.groupStatus.setVisibility(View.VISIBLE);
                binding.groupActivate.setVisibility(View.GONE);
            } else {
                binding.groupStatus.setVisibility(View.GONE);
                binding.groupActivate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Success hides the activate group, opens a web page whose path ends with the returned cancel
     * code through App.getInstance().openUrl, and dismisses the sheet. Error shows the
     * unauthorized group but leaves its message text as it was.
     */
    private void handleActivateResult(Resource<EmergencyCancelResponse> response) {
        if (response instanceof Resource.Error) {
            showProgress(false);
            binding.groupUnauthorized.setVisibility(View.VISIBLE);
        } else if (response.equals(Resource.Loading.INSTANCE)) {
            showProgress(true);
        } else if (response instanceof Resource.Success) {
            binding.groupActivate.setVisibility(View.GONE);
            String cancelCode = ((Resource.Success<EmergencyCancelResponse>) response).getData().getCancelCode().getCode();
            App.getInstance().openUrl("https://exchange.example/sos/" + cancelCode);
            dismiss();
        }
    }

    /**
     * Loading is checked here before Error. Success shows the result group with the response
     * message in resultText, and Error only shows the unauthorized group.
     */
    private void handleWithdrawsResult(Resource<CancelWithdrawsResponse> response) {
        if (response.equals(Resource.Loading.INSTANCE)) {
            showProgress(true);
        } else if (response instanceof Resource.Error) {
            showProgress(false);
            binding.groupUnauthorized.setVisibility(View.VISIBLE);
        } else if (response instanceof Resource.Success) {
            showProgress(false);
            binding.groupResult.setVisibility(View.VISIBLE);
            binding.resultText.setText(((Resource.Success<CancelWithdrawsResponse>) response).getData().getMessage());
        }
    }

    /**
     * One progress bar serves all three handlers, so whichever stream updates last decides whether
     * it is shown.
     */
    private void showProgress(boolean show) {
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handlers read binding without a null check, so they rely on running only while the
        // view exists.
        binding = null;
        clearViewCache();
    }

    private EmergencyCancelBinding binding;
    /**
     * Set once in the constructor; getViewModel reads it, and the first read creates the
     * EmergencyCancelViewModel.
     */
    private final Lazy viewModelLazy;

    private EmergencyCancelViewModel getViewModel() {
        return (EmergencyCancelViewModel) viewModelLazy.getValue();
    }

    /**
     * Cached views keyed by Integer; this class only empties the map, in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViewCache() {
        this.viewCache.clear();
    }
}

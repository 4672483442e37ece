/*
 * Lets the user pick one of two verification routes. A tap on either card switches which confirm
 * button is visible, which radio button is checked and where the scroll view sits. The visible
 * button then navigates after a short delay, either to the rules screen or to the selfie step. An
 * overlay that swallows taps covers the choice unless the stored preferences report KYC or beta
 * access. Back on this screen closes the whole activity.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.SelectAuthTypeBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

@AndroidEntryPoint
public final class AuthSelectAuthTypeFragment extends Hilt_AuthSelectAuthTypeFragment {

    private SelectAuthTypeBinding binding;

    /**
     * Hilt injects this during attach, so it is set by the time onCreateView reads it.
     */
    @Inject
    public AppPreferences sessionManager;


    public AuthSelectAuthTypeFragment() {
        // Lazy view-model delegate owned by this fragment
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
                new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider(ownerProducer, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = SelectAuthTypeBinding.inflate(inflater, container, false);
        // The overlay shows only when both flags are false; for example, isKyc false with
        // isBetaEnabled true hides it.
        if (!sessionManager.isKyc()&&!sessionManager.isBetaEnabled()){
            binding.blurLayout.setVisibility(View.VISIBLE);
        }else
            binding.blurLayout.setVisibility(View.GONE);

        binding.card1.setOnClickListener(v -> {

            showSerialSection();

        });

        binding.card2.setOnClickListener(v -> {
            showNationalIdSection();
        });

        if (getActivity()!=null) {
            OnBackPressedDispatcher onBackPressedDispatcher = getActivity().getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // Tying the callback to the view lifecycle owner removes it when this view is
                // destroyed; while it is enabled, back finishes the activity instead of popping
                // the back stack.
                onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (getActivity()!=null)
                            getActivity().finish();

                    }
                });
            }
        }

        binding.btnConfirm.setOnClickListener(v -> {
            // The destination is checked 500 ms after the tap, not at tap time. A tap whose
            // navigation already left this screen, or whose screen has since gone, then fires nothing.
            new Handler().postDelayed(() -> {
                if (isAdded() && FragmentKt.findNavController(this).getCurrentDestination().getId() == R.id.authSelectAuthTypeFragment) {
                    FragmentKt.findNavController(this).navigate(R.id.action_authSelectAuthTypeFragment_to_authRulesFragment);
                }
            }, 500);
        });

        binding.btnConfirm1.setOnClickListener(v -> {
            // Same 500 ms delay and checks as btnConfirm, leading to the selfie step
            // instead of the rules.
            new Handler().postDelayed(() -> {
                if (isAdded() && FragmentKt.findNavController(this).getCurrentDestination().getId() == R.id.authSelectAuthTypeFragment) {
                    FragmentKt.findNavController(this).navigate(R.id.action_authSelectAuthTypeFragment_to_authSelfieAuthFragment);
                }
            }, 500);
        });

        // Consumes clicks on the overlay
        binding.blurLayout.setOnClickListener(v -> {

        });



        // Initialize with serial section shown
        new Handler().postDelayed(() -> {
            // This runs 600 ms after the view is created, so until then the buttons and radios
            // keep their layout state, and a card2 tap made before it fires is overridden by the
            // serial section.
            showSerialSection();
        }, 600);

        return binding.getRoot();
    }

    public final AppPreferences getSessionManager() {
        return sessionManager;
    }

    /**
     * Shows btnConfirm, which leads to the rules screen, checks radioButton and clears
     * radioButton1, so one radio stays checked; scrollTo(getTop(), 0) puts the vertical scroll
     * back at zero.
     */
    private void showNationalIdSection() {
        binding.btnConfirm1.setVisibility(View.GONE);
        binding.btnConfirm.setVisibility(View.VISIBLE);
        binding.radioButton.setChecked(true);
        binding.radioButton1.setChecked(false);
        binding.scrollView.scrollTo(binding.scrollView.getTop(),0);
    }

    /**
     * Mirror of showNationalIdSection: shows btnConfirm1, which leads to the selfie step, checks
     * radioButton1 and scrolls down to the view's bottom coordinate.
     */
    private void showSerialSection() {
        binding.btnConfirm1.setVisibility(View.VISIBLE);
        binding.btnConfirm.setVisibility(View.GONE);
        binding.radioButton1.setChecked(true);
        binding.radioButton.setChecked(false);
        binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
    }

}

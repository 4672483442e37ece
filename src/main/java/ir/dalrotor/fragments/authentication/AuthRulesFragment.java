/*
 * Shows the authentication rules screen, set up with a view model of the shared authentication
 * type. When its view is created while it is the current navigation destination, it moves straight
 * on to the rules first-view screen. Its button later moves on to the serial-number step. Both
 * moves first check which destination is current.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.binding.AuthRulesBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

@AndroidEntryPoint
public final class AuthRulesFragment extends Hilt_AuthRulesFragment {

    private AuthRulesBinding binding;

    public AuthRulesFragment() {
        // Lazy view-model delegate owned by this fragment
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        // Both providers read from one owner producer that returns this fragment, so the store and
        // the default factory come from the same place.
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
                new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider(ownerProducer, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = AuthRulesBinding.inflate(inflater, container, false);
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        // An action id is resolved from the current destination, so this check skips the move when
        // another screen is already current.
        if (destination != null && destination.getId() == R.id.authRulesFragment) {
            FragmentKt.findNavController(this).navigate(R.id.action_authRulesFragment_to_authRulesFirstViewFragment);
        }
        binding.gotButton.setOnClickListener(v ->{
            NavDestination current = FragmentKt.findNavController(this).getCurrentDestination();
            // The same check makes a second quick tap harmless: after the first tap has navigated,
            // this screen is no longer current and nothing fires.
            if (current != null && current.getId() == R.id.authRulesFragment) {
                FragmentKt.findNavController(this).navigate(R.id.action_authRulesFragment_to_authSerialNumberAuthFragment);
            }
        });
        return binding.getRoot();
    }
}

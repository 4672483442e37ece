/*
 * Hosts a nested selfie-authentication navigation graph and keeps the page scrolled to the right
 * spot as its steps change. It inflates the binding, then finds the child NavHostFragment and
 * listens to its controller. Each time that controller reaches one of the three selfie step pages,
 * the outer scroll view animates back up. A back-press callback, tied to the view's lifecycle,
 * returns to the auth-type selection screen.
 */
package ir.dalrotor.fragments.authentication

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.SelfieAuthBinding
import ir.dalrotor.viewmodel.AuthenticationViewModel
import market.nobitex.testnet.R

@AndroidEntryPoint
class AuthSelfieAuthFragment : Hilt_AuthSelfieAuthFragment() {
    /**
     * Set in onCreateView and never cleared here; requireBinding throws if it is read while this
     * is still null.
     */
    private var binding: SelfieAuthBinding? = null
    private val viewModel: AuthenticationViewModel by viewModels()
    private val requireBinding get() = binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SelfieAuthBinding.inflate(inflater,container,false)
        // The cast throws if the child manager holds no fragment with this id, so the nested host
        // must exist as soon as the layout is inflated.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.selfie_fragment) as NavHostFragment

        val navController = navHostFragment.navController
        // This is the nested controller, so the listener fires only for steps inside the selfie
        // graph, not for outer navigation.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            if (destination.id == R.id.authSelfieOnePage) {
                // Animates scrollY from its current value to the scroll view's own top over 1000
                // ms; for example, from 800 down to 0 when top is 0.
                val objectAni =
                    ObjectAnimator.ofInt(
                        requireBinding.scrollView,
                        "scrollY",
                        requireBinding.scrollView.scrollY, requireBinding.scrollView.top
                    )
                        .setDuration(1000)
                objectAni!!.start()
            }
            if (destination.id == R.id.authSelfieTwoPage) {
                val objectAni =
                    ObjectAnimator.ofInt(
                        requireBinding.scrollView,
                        "scrollY",
                        requireBinding.scrollView.scrollY, requireBinding.scrollView.top
                    )
                        .setDuration(1000)
                objectAni!!.start()
            }
            if (destination.id == R.id.authSelfieThreePage) {
                val objectAni =
                    ObjectAnimator.ofInt(
                        requireBinding.scrollView,
                        "scrollY",
                        requireBinding.scrollView.scrollY, requireBinding.scrollView.top
                    )
                        .setDuration(1000)
                objectAni!!.start()
            }

        }


        // Back from this screen goes to the auth type selection
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // findNavController() here is the outer controller. The callback stays enabled, so
                // a back press at any other destination is consumed and nothing happens.
                if (findNavController().currentDestination!!.id == R.id.authSelfieAuthFragment)
                    findNavController().navigate(R.id.authSelectAuthTypeFragment)
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        return requireBinding.root
    }
}

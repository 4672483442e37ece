/*
 * Sends users who are not logged in back to MainActivity and clears the task. Otherwise it
 * replaces the nav host's graph with the authentication graph, starting at the phone address
 * screen. A destination listener then reshapes the toolbar for each screen. The video and selfie
 * steps hide the Up arrow, show the back text and set their own title. The type selection and
 * phone steps bring back Up and the two-step title. The toolbar and inflated binding come from the
 * getToolbar and createBinding overrides.
 */
package ir.dalrotor.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import ir.dalrotor.AppPreferences
import ir.dalrotor.binding.ActivityAuthenticationStepTwoBinding
import javax.inject.Inject
import market.nobitex.testnet.R

class AuthenticationStepTwoActivity : AuthenticationStepTwoActivityBase() {
    /**
     * Field-injected, so it must be set before onCreate reads isLoggedIn, or reading the lateinit
     * property throws.
     */
    @Inject
    lateinit var sessionManager: AppPreferences

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This lookup runs before the login check, in both branches; the cast throws if the
        // fragment with this id is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        if (!sessionManager.isLoggedIn) {
            startActivity(Intent(this, MainActivity::class.java))
            // Closes this activity and the ones below it in the same task, so Back cannot return
            // into the authentication flow.
            finishAffinity()
        } else {
            // The start destination is set on the inflated graph before it is assigned, because
            // assigning the graph navigates to its start destination at once.
            val navGraph = navController.navInflater.inflate(R.navigation.authentication_graph)
            navGraph.startDestination = R.id.phoneAdderssFragment
            navController.graph = navGraph
            // Navigation calls a newly added listener immediately with the current destination, so
            // the phone address screen's toolbar is set up at once. Destinations not matched below
            // keep whatever toolbar state the previous screen left.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                if (destination.id == R.id.authSerialNumberAuthFragment) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    binding.backText.visibility = View.VISIBLE
                    binding.toolbarTitle.text = getString(R.string.smart_video_authentication)
                }
                if (destination.id == R.id.authRulesFragment) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    binding.backText.visibility = View.VISIBLE
                    binding.toolbarTitle.text = getString(R.string.smart_video_authentication)
                }
                if (destination.id == R.id.authAdmotionFragment) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    binding.backText.visibility = View.VISIBLE
                    binding.toolbarTitle.text = getString(R.string.smart_video_authentication)
                }
                if (destination.id == R.id.authFaceScanFragment) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    binding.backText.visibility = View.VISIBLE
                    binding.toolbarTitle.text = getString(R.string.smart_video_authentication)
                }
                if (destination.id == R.id.authSelfieAuthFragment) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    binding.backText.visibility = View.VISIBLE
                    binding.toolbarTitle.text = getString(R.string.selfie_authentication)
                }
                if (destination.id == R.id.authSelectAuthTypeFragment) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    binding.backText.visibility = View.GONE
                    binding.toolbarTitle.text = getString(R.string.two_step_authentication)
                }
                if (destination.id == R.id.phoneAdderssFragment) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    binding.backText.visibility = View.GONE
                    binding.toolbarTitle.text = getString(R.string.two_step_authentication)
                }
                if (destination.id == R.id.phoneConfirmFragment) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    binding.backText.visibility = View.GONE
                    binding.toolbarTitle.text = getString(R.string.two_step_authentication)
                }
            }
            // This navigates forward to the type selection screen rather than popping, so each tap
            // pushes a new back stack entry.
            binding.backText.setOnClickListener {
                navController.navigate(R.id.authSelectAuthTypeFragment)
            }
        }
    }

    override fun createBinding(): ActivityAuthenticationStepTwoBinding {
        return ActivityAuthenticationStepTwoBinding.inflate(layoutInflater)
    }
}

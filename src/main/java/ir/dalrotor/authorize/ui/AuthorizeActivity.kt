/*
 * Hosts the authorization navigation graph and chooses its start screen from how the activity was
 * launched. onCreate inflates the graph, sets a register or login start destination, and only then
 * installs it. A deep link also passes any refcode query value to the view model, and the header
 * title follows the view model's title LiveData.
 */
package ir.dalrotor.authorize.ui

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import ir.dalrotor.binding.ActivityAuthorizeBinding
import ir.dalrotor.App
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import market.nobitex.testnet.R

class AuthorizeActivity : BaseActivity<ActivityAuthorizeBinding>() {

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun createBinding(): ActivityAuthorizeBinding {
        return ActivityAuthorizeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        val data = intent.data
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.authorize_graph)

        // The extras check comes first, so a register type extra opens registration even when a
        // deep link is also present.
        if (extras?.getString("type", "") == getString(R.string.register)) {
            navGraph.setStartDestination(R.id.registerFragment)
        } else if (data != null) {
            App.getInstance().updateAppState(false, false)
            // A deep link may carry a referral code for registration
            if (data.query != null) {
                val deepLink = Uri.parse(data.toString())
                // Setting the message only when the key exists skips links without refcode, though
                // an empty value still passes.
                if (deepLink.queryParameterNames.contains("refcode")) {
                    val refCode = deepLink.getQueryParameter("refcode")
                    viewModel.setMessage(refCode)
                }
            }
            navGraph.setStartDestination(R.id.registerFragment)
        } else {
            navGraph.setStartDestination(R.id.loginFragment)
        }
        // The start destination must be chosen before this call, because it only takes effect when
        // the graph is set.
        navController.setGraph(navGraph)
        viewModel.titleLiveData.observe(this) { binding.titleText.setText(it) }
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    /**
     * This is created lazily on first access and scoped to this activity.
     */
    val viewModel by viewModels<AuthorizeViewModel>()
}

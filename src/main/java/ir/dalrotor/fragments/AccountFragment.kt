/*
 * Builds the account tab shown inside MainActivity. onCreateView inflates AccountBinding, then
 * either shows the masked username or, when logged out, hides the rows that need an account and
 * turns the username area into a login prompt. Each menu row gets a click handler that opens its
 * activity, while logout clears the session through AppPreferences and asks the parent's wallet
 * view model to reload. onResume reapplies the scroll view's bottom padding from the
 * floating-button preference on every resume, and onSwipe scrolls it back to the top.
 * sessionManager is read from onCreateView onward, so it must already be set by then.
 */
package ir.dalrotor.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.activities.GiftCardActivity
import ir.dalrotor.activities.HelpSupportActivity
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.NotificationActivity
import ir.dalrotor.activities.ProfileActivity
import ir.dalrotor.activities.ReferralActivity
import ir.dalrotor.activities.SecurityActivity
import ir.dalrotor.activities.SettingsActivity
import ir.dalrotor.activities.TransactionsActivity
import ir.dalrotor.binding.AccountBinding
import ir.dalrotor.callbacks.OnSwipeListener
import ir.dalrotor.utils.setGone
import market.nobitex.testnet.R

class AccountFragment : Hilt_AccountFragment(), OnSwipeListener {

    /**
     * Host activity, cast in onCreateView; logout reaches the wallet view model through it.
     */
    lateinit var parent: MainActivity

    lateinit var binding: AccountBinding

    lateinit var sessionManager: AppPreferences

    /**
     * Bound to the looper of the thread that creates the fragment; resumeTask is posted through
     * it.
     */
    private val handler = Handler()
    /**
     * True until the first onResume finishes, so resumeTask is posted only on later resumes.
     */
    private var firstResume = true

    /**
     * Attached only when logged out, as the click listener of the username area; it delegates to
     * requireLogin.
     */
    private fun onLoginClick(view: View) {
        sessionManager.requireLogin()
    }

    private fun onProfileClick(view: View) {
        val profile = sessionManager.getProfileTestnet()

        if (profile != null && profile.level >= 44 || (profile?.level == 44 && profile.verifications.identity)
        ) {
            startActivity(Intent(context, ProfileActivity::class.java))

        } else {
            startActivity(Intent(context, ProfileActivity::class.java))
        }
    }

    private fun onGiftCardClick(view: View) {
        startActivity(Intent(context, GiftCardActivity::class.java))
    }

    /**
     * The logout is tracked before the session is cleared, and the session is cleared before the
     * main screen is reopened with false. A null walletViewModel skips the wallet refresh.
     */
    private fun onLogoutClick(view: View) {
        App.getInstance().analytics.trackLogout()
        sessionManager.clearSession()
        App.getInstance().openMainScreen(false)
        App.getInstance().showToast(getString(R.string.successfully_logged_out))
        parent.walletViewModel?.refreshWallets()
    }

    private fun onTransactionsClick(view: View) {
        startActivity(Intent(context, TransactionsActivity::class.java))
    }

    private fun onSettingsClick(view: View) {
        startActivity(Intent(context, SettingsActivity::class.java))
    }

    private fun onSecurityClick(view: View) {
        startActivity(Intent(context, SecurityActivity::class.java))
    }

    private fun onReferralClick(view: View) {
        startActivity(Intent(context, ReferralActivity::class.java))
    }

    private fun onNotificationClick(view: View) {
        startActivity(Intent(context, NotificationActivity::class.java))
    }

    private fun onHelpClick(view: View) {
        startActivity(Intent(context, HelpSupportActivity::class.java))
    }


    // Shows the first two and last three characters of the username
    private fun showMaskedPhone() {
        val phone: String? = sessionManager.getUsername()
        // A null username, or one shorter than four characters, hides the label instead of masking
        // it.
        if (phone == null || phone.length < 4) {
            binding.accountUsername.visibility = GONE
            return
        }
        // For 12345678 this gives 12*****678; the middle is always exactly five asterisks,
        // whatever the length.
        binding.accountUsername.text =
            phone.substring(0, 2) + "*****" + phone.substring(phone.length - 3)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountBinding.inflate(inflater, container, false)
        parent = activity as MainActivity

        // The testnet notice is shown in both login states.
        binding.testnetNotice.visibility = View.VISIBLE

        if (sessionManager.isLoggedIn()) {
            showMaskedPhone()
        } else {
            // Logged out: the username row becomes the login entry point, and every account-only
            // row and its divider is hidden.
            binding.accountUsernameView.setOnClickListener(this::onLoginClick)
            binding.profile.visibility = GONE
            binding.view1.visibility = GONE
            binding.transactions.visibility = GONE
            binding.view2.visibility = GONE
            binding.referral.visibility = GONE
            binding.view3.visibility = GONE
            binding.logout.visibility = GONE
            binding.view22.setGone()
            binding.notifications.visibility = GONE

            binding.accountUsername.visibility = VISIBLE
            binding.accountUsername.setText(R.string.login_register)
            binding.view5.setGone()
        }

        // Listeners are attached in both states; rows hidden above simply cannot be tapped.
        binding.profile.setOnClickListener(this::onProfileClick)
        binding.logout.setOnClickListener(this::onLogoutClick)
        binding.transactions.setOnClickListener(this::onTransactionsClick)
        binding.settings.setOnClickListener(this::onSettingsClick)
        binding.security.setOnClickListener(this::onSecurityClick)
        binding.referral.setOnClickListener(this::onReferralClick)
        binding.notifications.setOnClickListener(this::onNotificationClick)
        binding.helpSupport.setOnClickListener(this::onHelpClick)
        binding.giftCard.setOnClickListener(this::onGiftCardClick)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(::destroyViewTask)
    }

    private fun destroyViewTask() {
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(::pauseTask)
    }

    private fun pauseTask() {
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes straight after view creation, so it only clears the flag.
        if (!firstResume) {
            handler.post(::resumeTask)
        } else {
            firstResume = false
        }
        // Bottom padding is reserved only while the floating button setting is on; otherwise the
        // padding is reset to zero.
        if (sessionManager.isFloatingButton()) {
            binding.nestedScrollView.setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.bottom_padding)
            )
        } else {
            binding.nestedScrollView.setPadding(0, 0, 0, 0)
        }
    }

    private fun resumeTask() {
    }

    /**
     * A swipe on the tab scrolls the content back to the top.
     */
    override fun onSwipe() {
        binding.nestedScrollView.smoothScrollTo(0, 0)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(::stopTask)
    }

    private fun stopTask() {
    }

}

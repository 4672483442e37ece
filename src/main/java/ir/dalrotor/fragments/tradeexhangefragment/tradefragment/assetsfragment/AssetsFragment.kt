/*
 * Shows the user's wallets inside the trades screen's portfolio tab. The layout is inflated in
 * onCreateView, and the adapter is created and wired in onActivityCreated, after the view exists.
 * Logged-in users get the wallet list observed from MainActivity's wallet view model. Logged-out
 * users, and users with an empty wallet list, get a message in place of the list.
 */
package ir.dalrotor.fragments.tradeexhangefragment.tradefragment.assetsfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ir.dalrotor.adapters.WalletAdapter as WalletAdapter2
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.AssetsFragmentBinding
import ir.dalrotor.TransactionTab as SelectionMode
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.rialdeposit.RialDepositTypeSheet
import ir.dalrotor.models.Wallet
import javax.inject.Inject
import market.nobitex.testnet.R

@AndroidEntryPoint
class AssetsFragment : Hilt_AssetsFragment() {
    lateinit var binding: AssetsFragmentBinding
    @Inject
    lateinit var sessionManager: SessionManager
    /**
     * Local copy of the last non-empty wallet list, refilled on every update and handed to the
     * adapter.
     */
    private val wallets = ArrayList<Wallet>()
    private var walletAdapter: WalletAdapter2? = null
    private fun observeWallets() {
        (requireActivity() as MainActivity).walletViewModel?.let {
            it.getWallets().observe(viewLifecycleOwner) { fetchedWallets ->
                if (fetchedWallets.isEmpty()) displayMessage(
                    getString(R.string.empty_wallets_body),
                    "emptyList"
                )
                else {
                    binding.walletList.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                    binding.messageLayout.visibility = View.GONE
                    binding.depositButton.visibility = View.GONE
                    wallets.clear()
                    wallets.addAll(fetchedWallets)
                    binding.walletList.visibility = View.VISIBLE

                    walletAdapter!!.setWallets(wallets)
                    // Marked loaded after the list is set, so the adapter has the new rows when it
                    // sees the flag.
                    walletAdapter!!.isLoaded = true
                }
            }
        }
    }

    private fun setupWalletList() {
        walletAdapter = WalletAdapter2(requireContext(), SelectionMode.NONE)
        binding.walletList.adapter = walletAdapter

        if (sessionManager.isLoggedIn) {
            observeWallets()
        } else {
            displayMessage(getString(R.string.login_or_register_notice), "unAuthorized")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupWalletList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AssetsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Hides the list and shows the message; the deposit button only appears for an empty wallet list.
    private fun displayMessage(message: String, reason: String) {
        binding.walletList.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.messageLayout.visibility = View.VISIBLE
        binding.messageText.text = message
        binding.depositButton.visibility =
            if (reason.equals("emptyList", ignoreCase = true)) View.VISIBLE else View.GONE
        binding.depositButton.setOnClickListener { openDepositSheet(it) }
    }

    private fun openDepositSheet(view: View) {
        // Opens the rial deposit type sheet on this fragment's child fragment manager.
        RialDepositTypeSheet().show(childFragmentManager, null)
    }
}

/*
 * Shows a bottom sheet that lists the networks of one coin and hands the tapped one to the
 * activity-scoped MainViewModel. newInstance packs the coin and an optional preselected network
 * into the arguments, which onCreate reads before onViewCreated requests that coin's networks.
 * Each successful result refills, in place, the list the NetworkAdapter also holds. The first
 * error triggers a single refresh of the coin list. When the saved coins report an update, the
 * network request for the same coin is repeated.
 */
package ir.dalrotor.activities.withdrawalactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.SheetWithdrawalSelectNetworkBinding
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.models.Network
import ir.dalrotor.viewmodel.MainViewModel
import javax.inject.Inject
import market.nobitex.testnet.R
import vj.p_2

@AndroidEntryPoint
class WithdrawalSelectNetworkSheet : BottomSheetDialogFragment() {
    /**
     * Set on the first error and never reset, so a later failed retry does not start another
     * error, refresh and refetch cycle.
     */
    var errorShown: Boolean = false
    companion object {
        val coinArgKey: String = "coin"
        val networkArgKey: String = "network"
        /**
         * A null network means no row starts out selected.
         */
        fun newInstance(coin: String, network: String?) =
            WithdrawalSelectNetworkSheet().apply {
                arguments = bundleOf(
                    coinArgKey to coin,
                    networkArgKey to network
                )
            }
    }

    val viewModel: MainViewModel by activityViewModels()
    @Inject
    lateinit var sessionManager: SessionManager
    private lateinit var coin: String
    private var network: String? = null
    /**
     * The adapter keeps this same instance, so it is cleared and refilled rather than reassigned.
     */
    private val networks: MutableList<Network> = mutableListOf()
    private lateinit var binding: SheetWithdrawalSelectNetworkBinding
    private lateinit var adapter: NetworkAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply{
            // A missing coin argument becomes an empty string, which is still passed to
            // fetchCoinNetworks.
            coin = getString(coinArgKey, "")
            network = getString(networkArgKey, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetWithdrawalSelectNetworkBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click callback gives a row position that selectNetwork uses as an index into
        // networks.
        adapter = NetworkAdapter(requireContext(), networks) { selectNetwork(it) }
        binding.networksList.adapter = adapter
        binding.hint.text = getString(R.string.select_network_hint_alert_withdrawal)
        viewModel.fetchCoinNetworks(coin)
        viewModel.coinNetworksResult().observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                networks.clear()
                // Beta networks are only listed for sessions with beta access
                networks.addAll(it.data.networks.filter {
                    // Example: a beta network is kept when hasBetaAccess() is true and dropped
                    // when it is false, while a non-beta network is always kept.
                    if (!it.beta) true else sessionManager.hasBetaAccess()
                })
                if (network != null) {
                    // Only rows whose name equals the preselected network are passed on, and the
                    // null-safe call below skips marking when nothing comes back.
                    val selectedNetwork = p_2.P(networks.filter { it.network == network })
                    selectedNetwork?.selected = true
                }
                adapter.notifyDataSetChanged()

            } else if (it is Resource.Error) {
                if (!errorShown) {
                    errorShown = true
                    viewModel.fetchCoins()
                }
            }
        }

        viewModel.coinsResult().observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val response = it.data
                // Coins are saved only when the response carries a "coins" key.
                response.get("coins")?.let { it1 -> viewModel.saveCoins(it1.asJsonArray) }
            }
        }
        viewModel.coinsUpdated().observe(this){
            if(it){
                // Retries the networks request for the same coin after the coin list changes.
                viewModel.fetchCoinNetworks(coin)
            }
        }
    }
    /**
     * pos must be a valid index into the current networks list. The sheet is dismissed before the
     * choice is reported.
     */
    fun selectNetwork(pos:Int){
        dismiss()
        viewModel.onNetworkSelected(networks[pos].coin, networks[pos].network)
    }
}

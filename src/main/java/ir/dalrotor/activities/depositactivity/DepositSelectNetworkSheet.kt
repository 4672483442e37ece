/*
 * Bottom sheet that lists the networks of one coin, passed in its arguments, and marks a
 * preselected network. Tapping a row dismisses the sheet and hands the coin and network to the
 * activity-scoped MainViewModel. If loading fails, the sheet requests options once and inserts the
 * returned coins and networks. When that insert reports true, the sheet loads the coin's networks
 * again.
 */
package ir.dalrotor.activities.depositactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.FragmentDepositSelectNetworkSheetBinding
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.models.Network
import ir.dalrotor.viewmodel.MainViewModel
import ir.dalrotor.result.Result as Resource
import ir.dalrotor.activities.withdrawal_activity.NetworkAdapter
import javax.inject.Inject

@AndroidEntryPoint
class DepositSelectNetworkSheet : Hilt_DepositSelectNetworkSheet() {
    private lateinit var binding: FragmentDepositSelectNetworkSheetBinding
    private lateinit var adapter: NetworkAdapter
    private val networks = ArrayList<Network>()
    @Inject
    lateinit var sessionManager: SessionManager
    /**
     * Limits the options fallback to one attempt per sheet instance, so repeated failures cannot
     * loop.
     */
    var retryShown = false

    companion object {
        val coinKey: String
            get() = COIN
        val networkKey: String
            get() = NETWORK_ARG

        private const val COIN = "coin"
        private const val NETWORK_ARG = "network"

        /**
         * Sets both argument keys. Network may be null, meaning no row is preselected.
         */
        fun newInstance(coin: String, network: String?) = DepositSelectNetworkSheet().apply {
            arguments = bundleOf(COIN to coin, NETWORK_ARG to network)
        }
    }

    private lateinit var coin: String
    private var network: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Arguments must be present, as newInstance ensures, or coin stays uninitialized when
            // onViewCreated reads it. A missing coin key yields "".
            coin = it.getString(COIN, "")
            network = it.getString(NETWORK_ARG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentDepositSelectNetworkSheetBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows report their position, which indexes networks, the same list the adapter shows.
        adapter = NetworkAdapter(requireContext(), networks) { pos ->
            onNetworkSelected(pos)
        }
        binding.recyclerView.adapter = adapter

        viewModel.getCoinWithNetworks(coin)
        viewModel.coinWithNetworks.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    networks.clear()
                    // Beta networks are shown only when the session allows them
                    networks.addAll(resource.value.networks.filter { !it.beta || (it.beta && sessionManager.isBetaEnabled()) })
                    if (network != null) {
                        // Only the first network whose name equals the preselected one is flagged.
                        // If none matches, no row is marked.
                        val selectedNetwork =
                            networks.filter { it.network == network }.firstOrNull()
                        selectedNetwork?.selected = true
                    }
                    adapter.notifyDataSetChanged()
                }

                is Resource.Failure -> {
                    if (!retryShown) {
                        retryShown = true
                        viewModel.getOptions()
                    }
                }

                else -> {}
            }
        }

        viewModel.optionsResult.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    val data = resource.value
                    // Only a "coins" entry in the options object is inserted. Without it, nothing
                    // more happens.
                    val array = data.get("coins")
                    if (array != null) {
                        viewModel.insertCoinAndNetwroks(array.asJsonArray)
                    }
                }

                else -> {}
            }
        }

        viewModel.apply {
            inserted.observe(this@DepositSelectNetworkSheet) {
                // A true insert result reloads the networks, so the coinWithNetworks observer
                // above runs again with the stored data.
                if (it) getCoinWithNetworks(this@DepositSelectNetworkSheet.coin)
            }
        }
    }

    /**
     * Scoped to the activity, so the activity and other fragments see the deposit parameters set
     * here.
     */
    val viewModel: MainViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    fun onNetworkSelected(position: Int) {
        // The sheet closes first, then the tapped network's coin and name go to the view model.
        dismiss()
        viewModel.setDepositParams(networks[position].coin, networks[position].network)
    }


}

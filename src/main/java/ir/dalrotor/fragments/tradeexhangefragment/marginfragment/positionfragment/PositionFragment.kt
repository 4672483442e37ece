/*
 * Shows the user's margin positions in a list and sends each row's clicks to info sheets, a market
 * switch, collateral editing or closing. The adapter is built in onAttach over the shared
 * positions list, and onCreate casts the parent to MarginFragment; the click and load-more
 * callbacks rely on both. Data comes from the MarginViewModel shared with the activity: each
 * positionsResult Success replaces the list, re-expands rows by id, and updates the parent's tab
 * count and the empty view. successEvent and increaseEvent report what the sheets did, show a
 * message and make the parent refresh its orders.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.positionfragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import ir.dalrotor.utils.Resource

import ir.dalrotor.binding.PositionFragmentBinding

import ir.dalrotor.App
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.ClosePositionSheet
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.EditCollateralFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.EditCollateralHostSheet
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.MarginRatioDesSheet
import ir.dalrotor.models.network.Position
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.ViewUtils.showMessage
import ir.dalrotor.utils.gone as toGone
import ir.dalrotor.utils.visible as toVisible

import market.nobitex.testnet.R

import ir.dalrotor.adapters.PositionAdapter

class PositionFragment : Fragment() {
    lateinit var binding: PositionFragmentBinding
    lateinit var parent_fragment: MarginFragment
    val viewModel: MarginViewModel by activityViewModels()
    lateinit var adapter: PositionAdapter
    private val statusFilter = mapOf("status" to "active")
    /**
     * The adapter is given this same list object, so clearing and refilling it changes the
     * adapter's data in place; a notify call must follow each change.
     */
    val positions = mutableListOf<Position>()
    private val defaultStatus: String = "active"
    lateinit var currentPosition: Position
    /**
     * Success replaces every Position object, so expansion is kept by id here and copied back onto
     * the new items after each load.
     */
    val expandedIds: MutableList<Long> = mutableListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // position is the row's index in positions and action is the id of the clicked view; ids
        // not listed here do nothing.
        val onActions: (position: Int, action: Int) -> Unit = { position, action ->
            when (action) {
                R.id.iv_expand -> {
                    val temp = positions[position]
                    temp.isExpanded = !temp.isExpanded
                    if (temp.isExpanded) {
                        // Adding on expand and removing on collapse keeps this list matching what
                        // is on screen, so a reload restores the same expanded rows.
                        expandedIds.add(temp.id)
                    } else {
                        expandedIds.remove(temp.id)
                    }
                    adapter.notifyItemChanged(position)
                }

                R.id.lbl_total_asset -> {
                    // Each label opens the same info sheet with its own title and description
                    // strings.
                    InfoSheetFragment.newInstance(
                        getString(R.string.total_asset), getString(R.string.total_asset_des_margin)
                    ).show(childFragmentManager, null)
                }

                R.id.lbl_margin_ratio -> {
                    MarginRatioDesSheet().show(childFragmentManager, null)
                }

                R.id.lbl_liquid_price -> {
                    InfoSheetFragment.newInstance(
                        getString(R.string.liquid_price), getString(R.string.liquid_price_des)
                    ).show(childFragmentManager, null)
                }

                R.id.lbl_entry_price -> {
                    InfoSheetFragment.newInstance(
                        getString(R.string.entry_price), getString(R.string.entry_price_des)
                    ).show(childFragmentManager, null)
                }

                R.id.lbl_collateral -> {
                    InfoSheetFragment.newInstance(
                        getString(R.string.collateral), getString(R.string.collateral_des)
                    ).show(childFragmentManager, null)
                }

                R.id.lbl_max_renew -> {
                    InfoSheetFragment.newInstance(
                        getString(R.string.max_day_extend), getString(R.string.max_day_extend_des)
                    ).show(childFragmentManager, null)
                }

                R.id.lbl_purchase_commitment -> {
                    InfoSheetFragment.newInstance(
                        getString(R.string.purchase_commitment), getString(R.string.purchase_commitment_des)
                    ).show(childFragmentManager, null)
                }

                R.id.view_market -> {
                    // Switches the parent to this position's pair and then resets its refresh.
                    parent_fragment.setCurrencyPair(
                        positions[position].srcCurrency,
                        positions[position].dstCurrency,
                        0f
                    )
                    parent_fragment.resetRefresh()
                }

                R.id.btn_edit -> {
                    // Saved before the sheet opens so that increaseEvent can later log the market
                    // of the position being edited.
                    currentPosition = positions[position]
                    EditCollateralHostSheet.newInstance(
                        positions[position].getSrc(),
                        positions[position].getDst(),
                        positions[position].id,
                        positions[position].collateral
                    ).show(childFragmentManager, null)
                }

                // Remembered so the collateral analytics below can name a market. It is only
                // assigned here and by the Edit button, which is why those uses check isInitialized.
                R.id.btn_close -> {
                    val temp = positions[position]
                    currentPosition = temp

                    // The sheet gets a word for the sign of the PNL, for example -3.5 gives "loss"
                    // and 0.0 gives an empty string; NaN fails both tests and also gives "loss".
                    val des = when {
                        temp.unrealizedPNL == 0.0 -> {
                            ""
                        }

                        temp.unrealizedPNL > 0 -> {
                            "profit"
                        }

                        else -> {
                            "loss"
                        }
                    }
                    ClosePositionSheet.newInstance(
                        temp.getSrc(),
                        temp.getDst(),
                        temp.liability - temp.liabilityInOrder,
                        temp.totalAsset,
                        temp.id,
                        des
                    ).show(childFragmentManager, null)

                }
            }
        }


        // Load-more callback: the parent raises its visible count and refreshes, and the adapter
        // shows its loading state until the next Success or Error clears it.
        val onAdd: () -> Unit = {
            parent_fragment.increaseVisibleCount()
            parent_fragment.refreshOrders()
            adapter.setLoading(true)
            adapter.notifyDataSetChanged()
        }
        // Built here, before onCreateView, so the view can attach an adapter that already exists;
        // requireContext is valid because onAttach has run.
        adapter = PositionAdapter(requireContext(), positions, onActions, onAdd)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if this fragment is hosted by anything other than a MarginFragment.
        parent_fragment = parentFragment as MarginFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = PositionFragmentBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = adapter
        // Tied to the view's lifecycle, so a recreated view registers again and gets the latest
        // value straight away.
        viewModel.positionsResult.observe(viewLifecycleOwner) {

            when (it) {
                is Resource.Loading -> {

                }

                is Resource.Success -> {
                    adapter.setLoading(false)

                    positions.clear()
                    positions.addAll(it.data.positions)
                    // Rows whose id was expanded before the reload are expanded again; new ids
                    // stay collapsed.
                    for (item in positions) {
                        if (expandedIds.contains(item.id)) {
                            item.isExpanded = true
                        }
                    }
                    // Lets the adapter decide whether to offer loading more rows.
                    adapter.setHasNext(it.data.hasNext)
                    adapter.notifyDataSetChanged()
                    (parentFragment as MarginFragment).setPositionsTab(positions.size.toString())

                    // An empty result shows the empty view instead of the list.
                    if (positions.isEmpty()) {
                        binding.nestedEmpty.toVisible()
                        binding.recyclerView.toGone()
                    } else {
                        binding.nestedEmpty.toGone()
                        binding.recyclerView.toVisible()
                    }

                }

                is Resource.Error -> {
                    // An error only hides the loading state; the rows from the last Success stay
                    // shown.
                    adapter.setLoading(false)
                    adapter.notifyDataSetChanged()
                }

                else -> {}
            }
        }

        viewModel.successEvent.observe(viewLifecycleOwner) {
            // Only true acts; false is ignored.
            if (it) {
                showMessage(binding.root, MessageType.SUCCESS, getString(R.string.success_order))

                parent_fragment.refreshOrders()
                // Reloads positions as well as orders so that a closed or changed position is
                // shown.
                viewModel.reload()
            }

        }

        viewModel.increaseEvent.observe(viewLifecycleOwner) {
            // true means collateral went up and false means it went down; both show a
            // success-style message and refresh the parent's orders.
            if (it) {
                showMessage(binding.root, MessageType.SUCCESS, getString(R.string.collateral_increased))
                // Logs only if a row's Edit or Close button has set currentPosition.
                if (::currentPosition.isInitialized) {
                    App.getInstance().getAnalytics()
                        .logEditCollateral(currentPosition.market, EditCollateralFragment.getIncreaseAmount())
                }
                parent_fragment.refreshOrders()
            } else {
                showMessage(binding.root, MessageType.SUCCESS, getString(R.string.collateral_decreased))
                if (::currentPosition.isInitialized) {
                    App.getInstance().getAnalytics()
                        .logEditCollateral(currentPosition.market, EditCollateralFragment.getDecreaseAmount())
                }
                parent_fragment.refreshOrders()
            }

        }

        return binding.root
    }

    private val viewsById = mutableMapOf<Int, View>()

    /**
     * Empties viewsById; onDestroyView calls it so that no View references stay after the view is
     * gone.
     */
    fun clearViewCache() {
        viewsById.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}

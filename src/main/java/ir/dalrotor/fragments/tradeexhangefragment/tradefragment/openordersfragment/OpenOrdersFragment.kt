/*
 * Shows the user's open spot orders in a list, which can be narrowed to one trading pair or shown
 * in full, and cancels one order or all of them. onCreate builds the adapter and its cancel
 * callbacks, onCreateView inflates the binding, and onActivityCreated attaches the adapter,
 * observes cancel results and sets up login state and the cancel-all button, so both earlier steps
 * must run first. Orders observed from OpenOrdersViewModel are stored in allOrders, updateList
 * filters them into filteredOrders and passes grouped items to the adapter, and updateEmptyState
 * toggles the empty views and reports the count to a parent TradesFragment. A single cancel is
 * sent at once or after a confirmation sheet, depending on a stored preference.
 */
package ir.dalrotor.fragments.tradeexhangefragment.tradefragment.openordersfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import ir.dalrotor.utils.Resource

import dagger.hilt.android.AndroidEntryPoint

import ir.dalrotor.binding.OpenOrdersBinding

import ir.dalrotor.fragments.bottomsheets.CancelOCOOrderSheetFragment
import ir.dalrotor.fragments.bottomsheets.CancelOrderSheetFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment
import ir.dalrotor.models.OpenOrder
import ir.dalrotor.models.OpenOrderType
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.AppPreferences as SessionManager

import javax.inject.Inject

import market.nobitex.testnet.R

import ir.dalrotor.viewmodel.OpenOrdersViewModel

import ir.dalrotor.adapters.OpenOrderAdapter as OpenOrdersAdapter

@AndroidEntryPoint
class OpenOrdersFragment : Hilt_OpenOrdersFragment() {

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Scoped to the activity, so its cancel results are shared with other fragments of the same
     * activity; every single-order cancel goes through it.
     */
    val viewModel: MarginViewModel by activityViewModels()
    /**
     * Assigned in onCreate; the !! calls elsewhere depend on onCreate having run first.
     */
    private var openOrdersViewModel: OpenOrdersViewModel? = null

    /**
     * Replaced wholesale on each observed emission, never appended to, so it mirrors the latest
     * fetched list.
     */
    val allOrders: MutableList<OpenOrder> = mutableListOf()

    /**
     * Rebuilt from allOrders on every updateList call.
     */
    private val filteredOrders: MutableList<OpenOrder> = mutableListOf()

    /**
     * Mirrors the show-all checkbox; while true the pair filters are ignored.
     */
    private var showAll = true

    /**
     * Set through setFilters and only applied on the next updateList call.
     */
    private var srcFilter = ""
    private var dstFilter = ""

    lateinit var binding: OpenOrdersBinding
    lateinit var adapter: OpenOrdersAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter already exists because onCreate runs before this callback.
        binding.rvOpenOrders.adapter = adapter
        // A success triggers a refetch so the canceled order leaves the list; the loading state is
        // ignored.
        viewModel.cancelOrderResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    openOrdersViewModel!!.refreshOrders()
                    ViewUtils.showSnackbar(
                        binding.root, MessageType.SUCCESS,
                        getString(R.string.success_cancel_order)
                    )
                }

                is Resource.Error -> {
                    ViewUtils.showSnackbar(
                        binding.root, MessageType.FAILED,
                        ViewUtils.getErrorMessage(result, requireContext())
                    )
                }

                is Resource.Loading -> {}
            }
        }
        // setupLoginState may start observing orders with viewLifecycleOwner, which is available
        // once the view has been created.
        setupLoginState()
        setupCancelAllButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openOrdersViewModel =
            ViewModelProvider(this)[OpenOrdersViewModel::class.java]
        // The callback reports the outcome of adapter.cancelAllOrders; onDismiss calls
        // setLoading(false), which hides the progress bar and recomputes the empty state.
        adapter =
            OpenOrdersAdapter(
                requireContext(),
                object : OpenOrdersAdapter.CancelCallback {
                    override fun onResult(success: Boolean) {
                        if (success) {
                            openOrdersViewModel!!.refreshOrders()
                            showSnackbar(
                                getString(R.string.all_open_orders_canceled),
                                MessageType.SUCCESS
                            )

                        } else {
                            showSnackbar(
                                getString(R.string.error_cancel_open_orders),
                                MessageType.FAILED
                            )
                        }
                        // Shows the cancel-all button again after setLoading(true) hid it, whether
                        // or not the cancel succeeded.
                        binding.tvCancelOrders.visibility = View.VISIBLE

                    }

                    override fun onDismiss() {
                        setLoading(false)
                    }

                })
        adapter.setOnItemClickListener(object : OpenOrdersAdapter.ItemClickListener {
            override fun onItemClick(type: OpenOrderType, i: Int) {
                // With confirmation off, both order kinds are canceled at once using the id of
                // firstOrder.
                if (!sessionManager.isConfirmCancelOrderEnabled()) {
                    when (type) {
                        is OpenOrderType.NormalOrder -> {
                            viewModel.cancelOrder(type.firstOrder.id.toString())
                        }

                        is OpenOrderType.OcoOrder -> {
                            viewModel.cancelOrder(type.firstOrder.id.toString())

                        }
                    }
                } else {
                    when (type) {
                        is OpenOrderType.NormalOrder -> {
                            // Passes false where setupCancelAllButton passes true with no order;
                            // only a positive sheet result sends the cancel request.
                            val fragment =
                                CancelOrderSheetFragment.Factory.newInstance(type.firstOrder, false, "spot")
                            fragment.show(
                                this@OpenOrdersFragment.parentFragmentManager,
                                null
                            )
                            fragment.setSheetResult(
                                object : CancelOrderSheetFragment.SheetResultListener {
                                    override fun onResult(value: Boolean) {
                                        if (value) {
                                            viewModel.cancelOrder(
                                                type.firstOrder.id.toString()
                                            )
                                        }

                                    }

                                })

                        }

                        is OpenOrderType.OcoOrder -> {
                            // Pick the limit and stop-limit legs of the OCO pair
                            val firstOrder =
                                if (type.firstOrder.type == "Limit") type.firstOrder else type.secondOrder

                            // If firstOrder.type is "Limit", the sheet gets type.firstOrder then
                            // type.secondOrder; if it is "StopLimit", the two are swapped; for any
                            // other type both picks are type.secondOrder.
                            val secondOrder =
                                if (type.firstOrder.type == "StopLimit") type.firstOrder else type.secondOrder
                            val fragment =
                                CancelOCOOrderSheetFragment.Factory.newInstance(
                                    firstOrder,
                                    secondOrder, false, "spot"
                                )
                            fragment.show(
                                this@OpenOrdersFragment.parentFragmentManager,
                                null
                            )
                            fragment.setSheetResult(
                                object : CancelOCOOrderSheetFragment.SheetResult {
                                    override fun onResult(value: Boolean) {
                                        if (value) {
                                            viewModel.cancelOrder(type.firstOrder.id.toString())
                                        }

                                    }

                                })
                        }
                    }
                }

            }

        })
    }


    /**
     * Does nothing until onCreate has set the adapter. With showAll false, srcFilter "BTC" and
     * dstFilter "USDT", an order with src "BTC" and dst "USDT" is kept, src "btc" is dropped
     * because the prefix test is case-sensitive, and dst "IRT" is dropped.
     */
    fun updateList() {
        if (this::adapter.isInitialized) {
            filteredOrders.clear()
            if (showAll) {
                filteredOrders.addAll(allOrders)
            } else {
                // dst must equal dstFilter exactly, while src goes through startsWith with false as
                // its third argument.
                val orders = allOrders.filter { it.src.startsWith(srcFilter, false) && it.dst == dstFilter }
                filteredOrders.addAll(orders)
            }
            // Grouping runs after filtering, and updateEmptyState reads the adapter's grouped
            // items, so the badge counts those items rather than the entries in filteredOrders.
            adapter.setItems(ViewUtils.groupOrders(filteredOrders))
            updateEmptyState()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = OpenOrdersBinding.inflate(layoutInflater, group, false)
        return binding.root
    }


    /**
     * Logged-out users get the login notice and no order observer, so allOrders stays empty; the
     * show-all listener is installed in both cases.
     */
    private fun setupLoginState() {
        if (!sessionManager.isLoggedIn()) {
            binding.tvEmptyMessage.text = getString(R.string.login_or_register_notice)
            binding.layoutContent.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            observeOrders()
        }
        binding.cbShowAll.setOnCheckedChangeListener { _, isChecked ->
            showAll = isChecked
            updateList()
        }
    }

    private fun setupCancelAllButton() {
        binding.tvCancelOrders.setOnClickListener {
            // With confirmation on, the sheet's result callback dismisses it and starts
            // cancel-all; the outcome comes back later through the CancelCallback set in onCreate.
            if (sessionManager.isConfirmCancelAllEnabled()) {
                val fragment =
                    CancelOrderSheetFragment.Factory.newInstance(null, true, "spot")
                fragment.show(
                    this@OpenOrdersFragment.parentFragmentManager,
                    null
                )
                fragment.setSheetResult(
                    object : CancelOrderSheetFragment.SheetResultListener {
                        override fun onResult(value: Boolean) {
                            fragment.dismiss()
                            setLoading(true)
                            adapter.cancelAllOrders()

                        }

                    })

            } else {
                setLoading(true)
                adapter.cancelAllOrders()

            }
        }
    }

    private fun observeOrders() {
        // Null emissions are skipped, so the previous list stays on screen.
        openOrdersViewModel!!.getOpenOrders().observe(viewLifecycleOwner) { subscribed ->
            subscribed?.let {
                allOrders.clear()
                allOrders.addAll(it)
                updateList()
            }
        }
    }

    /**
     * Fetches the open orders again and shows them filtered to the current pair.
     */
    fun refresh() {
        // The refetched orders reach the screen through the observer in observeOrders; the
        // updateList call here re-applies the current filters to what allOrders already holds.
        openOrdersViewModel?.refreshOrders()
        updateList()
    }

    /**
     * Does not redraw the list; a later updateList or refresh call is needed before the new pair
     * shows.
     */
    fun setFilters(src: String, dest: String) {
        srcFilter = src
        dstFilter = dest
    }

    /**
     * Showing the progress bar hides the cancel-all button; when loading ends, updateEmptyState
     * decides that button's visibility from the adapter's items.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.tvCancelOrders.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            updateEmptyState()
        }
    }

    /**
     * Runs after every list rebuild and when loading ends; the badge is only updated when the
     * direct parent fragment is a TradesFragment.
     */
    fun updateEmptyState(){
        if (adapter.getItems().isNotEmpty()) {
            binding.layoutEmpty.visibility = View.GONE
            ViewUtils.visible(binding.tvCancelOrders)
        } else {
            binding.layoutEmpty.visibility = View.VISIBLE
            ViewUtils.gone(binding.tvCancelOrders)
        }
        if (parentFragment is TradesFragment && this::adapter.isInitialized) {
            (parentFragment as TradesFragment).updateOpenOrdersBadge(adapter.getItems().size.toString())
        }
    }

    /**
     * Posts on the activity's content view rather than this fragment's root; the isAdded check
     * keeps requireActivity from throwing when a cancel result arrives after the fragment is
     * detached.
     */
    private fun showSnackbar(message: String, type: MessageType) {
        if (isAdded) {
            val rootView = requireActivity().findViewById<View>(android.R.id.content)
            SnackbarBuilder.Builder(rootView, type)
                .setMessage(message)
                .build()
                .show()
        }
    }
}

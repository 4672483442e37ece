/*
 * Lists the signed-in user's margin open orders and lets them cancel one order or all of them,
 * keeping the parent MarginFragment's data and tab count in step. onCreate builds the adapter and
 * its cancel callbacks before any view exists, onCreateView inflates the binding, and
 * onActivityCreated attaches the adapter and observes the activity-scoped MarginViewModel for
 * order lists and single-cancel results. New orders go into orders, and refreshList copies the
 * ones that pass the filters into filteredOrders, groups them for the adapter and updates the
 * empty state.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.MarginOpenOrderBinding
import ir.dalrotor.App
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.fragments.bottomsheets.CancelOCOOrderSheetFragment
import ir.dalrotor.fragments.bottomsheets.CancelOrderSheetFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel
import ir.dalrotor.models.OpenOrder
import ir.dalrotor.models.OpenOrderType
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.adapters.OpenOrderAdapter
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.show
import javax.inject.Inject
import market.nobitex.testnet.R
import ir.dalrotor.utils.Resource

@AndroidEntryPoint
class MarginOpenOrderFragment : Hilt_MarginOpenOrderFragment() {

// --- ViewBinding ---
lateinit var binding: MarginOpenOrderBinding
@Inject
lateinit var sessionManager: SessionManager

// --- Adapter & ViewModel ---
lateinit var adapter: OpenOrderAdapter
val viewModel: MarginViewModel by activityViewModels()

// --- Data ---
val orders = mutableListOf<OpenOrder>()
/**
 * Rebuilt from orders on every refreshList call and never edited directly.
 */
private val filteredOrders = mutableListOf<OpenOrder>()
/**
 * Set only when a cancel is confirmed through a sheet, and read when a cancel succeeds; while it
 * is null no cancel notification is sent.
 */
var market: String? = null
private var showAll = true
/**
 * Both filters come from setFilter and only apply when showAll is false.
 */
private var srcFilter = ""
private var dstFilter = ""

/**
 * Needs the binding from onCreateView and the adapter from onCreate, so it must run after both.
 */
override fun onActivityCreated(savedInstanceState: Bundle?) {
super.onActivityCreated(savedInstanceState)

// Setup RecyclerView.
binding.rvOpenOrders.adapter = adapter

// Setup views.
setupViews()
setupCancelButton()

// Observe cancel status.
viewModel.cancelMarginOrderResult.observe(viewLifecycleOwner) { status ->
when (status) {
is Resource.Success -> {
(parentFragment as MarginFragment).refreshMarginData()
ViewUtils.showSnackbar(
binding.root,
MessageType.SUCCESS,
getString(R.string.success_cancel_order)
)
if (market != null) {
App.getInstance().getOrderNotifier().orderCanceled(market, "limit")
}
}
is Resource.Error -> {
ViewUtils.showSnackbar(binding.root, MessageType.FAILED, ViewUtils.getErrorMessage(status, requireContext()))
}
is Resource.Loading -> {
}
}
}

// Observe open orders.
viewModel.marginOpenOrders().observe(viewLifecycleOwner) { resource ->
when (resource) {
is Resource.Success -> {
// Each success replaces the whole list rather than merging it into the old one.
orders.clear()
orders.addAll(resource.data.orders)
refreshList()
}
is Resource.Error -> {
}
is Resource.Loading -> {
}
}
}
}

/** Setup views based on authentication state. */
private fun setupViews() {
// A logged-out user sees the login notice in place of the orders, but the show-all listener is
// still attached.
if (!sessionManager.isLoggedIn()) {
binding.tvEmptyMessage.text = getString(R.string.login_or_register_notice)
binding.layoutOrders.visibility = View.GONE
binding.layoutEmpty.visibility = View.VISIBLE
}
binding.cbShowAll.setOnCheckedChangeListener { _, isChecked ->
showAll = isChecked
refreshList()
}
}

/** Refresh order list based on filters. */
fun refreshList() {
// Skips the refresh if it is called before onCreate has built the adapter.
if (!::adapter.isInitialized) return
filteredOrders.clear()
if (showAll) {
filteredOrders.addAll(orders)
} else {
filteredOrders.addAll(orders.filter {
// The source must start with srcFilter (case-sensitive) and the destination must match exactly.
// With "btc"/"usdt", an order btc→usdt is kept, but BTC→usdt and btc→irt are dropped. An empty
// srcFilter matches any source.
it.src.startsWith(srcFilter, ignoreCase = false) && it.dst == dstFilter
})
}
// The empty state and tab count read adapter.items, so they count grouped entries, not raw orders.
adapter.setItems(ViewUtils.groupOrders(filteredOrders))
updateEmptyState()
}

/** Set filter values. */
fun setFilter(src: String, dest: String) {
// Does not refresh the list; the new filters take effect on the next refreshList call.
srcFilter = src
dstFilter = dest
}

override fun onCreate(savedInstanceState: Bundle?) {
super.onCreate(savedInstanceState)

// Initialize adapter.
adapter = OpenOrderAdapter(requireContext(), object : OpenOrderAdapter.CancelCallback {
// Runs after the adapter's cancel-all. Both outcomes reload the parent's margin data and differ
// only in the message shown.
override fun onResult(cancelAll: Boolean) {
if (cancelAll) {
(parentFragment as MarginFragment).refreshMarginData()
showMessage(getString(R.string.all_open_orders_canceled), MessageType.SUCCESS)
} else {
(parentFragment as MarginFragment).refreshMarginData()
showMessage(getString(R.string.error_cancel_open_orders), MessageType.FAILED)
}
// Shows the button again, since setLoading(true) hid it.
binding.tvCancelOrders.visibility = View.VISIBLE
}

// Clearing the loading state also re-runs updateEmptyState.
override fun onDismiss() {
setLoading(false)
}
})

// Setup item action listener.
adapter.setOnItemClickListener(object : OpenOrderAdapter.ItemClickListener {
override fun onItemClick(type: OpenOrderType, position: Int) {
// When this preference is on, a confirmation sheet is shown first. Otherwise the cancel request is
// sent at once and market is left unchanged.
if (sessionManager.isConfirmCancelOrderEnabled()) {
when (type) {
is OpenOrderType.NormalOrder -> {
val sheet = CancelOrderSheetFragment.newInstance(type.firstOrder, false, "margin")
sheet.show(parentFragmentManager, null)
sheet.setSheetResult(object : CancelOrderSheetFragment.SheetResultListener {
override fun onResult(cancelAll: Boolean) {
if (cancelAll) {
viewModel.cancelMarginOrder(type.firstOrder!!.id.toString())
market = type.firstOrder.market
}
}
})
}

is OpenOrderType.OcoOrder -> {
// Each leg is picked by its type string. If the first order is "StopLimit", the second becomes
// buyOrder and the first becomes sellOrder.
val buyOrder = if (type.firstOrder.type == "Limit") type.firstOrder else type.secondOrder
val sellOrder = if (type.firstOrder.type == "StopLimit") type.firstOrder else type.secondOrder
val couple = CancelOCOOrderSheetFragment.newInstance(buyOrder, sellOrder, false, "margin")
couple.show(parentFragmentManager, null)
couple.setSheetResult(object : CancelOCOOrderSheetFragment.SheetResult {
override fun onResult(cancelAll: Boolean) {
if (cancelAll) {
// Only the first order's id is sent in the cancel request for the OCO pair.
viewModel.cancelMarginOrder(type.firstOrder!!.id.toString())
market = type.firstOrder!!.market
}
}
})
}
}
} else {
when (type) {
is OpenOrderType.NormalOrder -> {
viewModel.cancelMarginOrder(type.firstOrder!!.id.toString())
}

is OpenOrderType.OcoOrder -> {
viewModel.cancelMarginOrder(type.firstOrder!!.id.toString())
}
}
}
}
})
}

/** Update loading state. */
fun setLoading(isLoading: Boolean) {
// Loading hides the cancel-all button so it cannot be pressed twice. Ending the load lets
// updateEmptyState decide whether to show the button again.
if (isLoading) {
binding.progressBar.visibility = View.VISIBLE
binding.tvCancelOrders.visibility = View.GONE
} else {
binding.progressBar.visibility = View.GONE
updateEmptyState()
}
}

/** Update empty state visibility. */
fun updateEmptyState() {
// A non-empty list shows the cancel-all button, and an empty one shows the empty layout instead.
if (adapter.items.isNotEmpty()) {
binding.layoutEmpty.visibility = View.GONE
binding.tvCancelOrders.show()
} else {
binding.layoutEmpty.visibility = View.VISIBLE
binding.tvCancelOrders.hide()
}

// Update parent fragment tab count.
if (parentFragment is MarginFragment && ::adapter.isInitialized) {
(parentFragment as MarginFragment).setOpenOrdersTab(adapter.items.size.toString())
}
}

override fun onCreateView(
inflater: LayoutInflater,
container: ViewGroup?,
savedInstanceState: Bundle?
): View? {
binding = MarginOpenOrderBinding.inflate(layoutInflater, container, false)
return binding.root
}

/** Cancel all open orders, asking for confirmation first when enabled. */
private fun setupCancelButton() {
binding.tvCancelOrders.setOnClickListener {
// With confirmation on, cancel-all only runs when the sheet reports a confirming result.
if (sessionManager.isConfirmCancelAllEnabled()) {
val sheet = CancelOrderSheetFragment.newInstance(null, true, "margin")
sheet.show(parentFragmentManager, null)
sheet.setSheetResult(object : CancelOrderSheetFragment.SheetResultListener {
override fun onResult(cancelAll: Boolean) {
// clearAll runs only for a confirming sheet result; the outcome comes back through CancelListener.onResult.
sheet.dismiss()
if (cancelAll) {
setLoading(true)
adapter.cancelAllOrders()
}
}
})
} else {
setLoading(true)
adapter.cancelAllOrders()
}
}
}

/** Show message via Snackbar. */
private fun showMessage(message: String, type: MessageType) {
// Messages can arrive after the fragment is detached, so this check skips the snackbar when there
// is no activity to show it on.
if (isAdded) {
requireActivity().findViewById<View>(android.R.id.content).let {
SnackbarBuilder.Builder(it, type).setMessage(message).build().show()
}
}
}
}

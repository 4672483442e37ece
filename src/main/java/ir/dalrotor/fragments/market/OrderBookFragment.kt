/*
 * Shows the order book of the host MarketActivity's market as separate buy and sell lists and
 * refreshes it every 8 seconds. onCreateView inflates the binding, creates both adapters, fills
 * them with placeholder rows, sets the column labels, gets the OrdersViewModel and starts a
 * self-rescheduling Handler runnable. Each run calls fetchOrderBook, which asks the view model for
 * orders of the cached market and splits the callback's list by side into the two adapters. Pause,
 * stop and destroy remove the pending runnable, and onResume posts it again except on the first
 * resume. refreshLabels re-reads the market, updates the view model's symbols, fetches and
 * relabels.
 */
package ir.dalrotor.fragments.market

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.api.OrdersCallback
import ir.dalrotor.binding.OrderBookBinding
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.Order
import ir.dalrotor.viewmodel.OrdersViewModel
import market.nobitex.testnet.R

class OrderBookFragment : Fragment() {

    private lateinit var buyAdapter: OrderBookAdapter
    private lateinit var sellAdapter: OrderBookAdapter
    /**
     * Snapshot of the activity's market, set only in onCreateView and refreshLabels; every fetch
     * uses the latest snapshot.
     */
    private lateinit var stat: MarketStat
    private lateinit var handler: Handler
    private lateinit var binding :OrderBookBinding
    private lateinit var viewModel: OrdersViewModel
    /**
     * Prevents onResume from posting a second runnable right after startPolling has posted one.
     */
    private var firstResume = true


    /**
     * Adds ten empty Order rows to each side so both lists show rows before the first response
     * arrives; one instance is shared by both lists.
     */
    private fun addPlaceholderOrders() {
        for (i in 0..9) {
            val order = Order()
            (buyAdapter.getOrders() as ArrayList).add(order)
            (sellAdapter.getOrders() as ArrayList).add(order)
        }
    }

    private fun distributeOrders(orders: List<Order>) {
        // An empty result returns early, keeping the placeholders or the previous book instead of
        // clearing both lists.
        if (orders.isEmpty()) return
        val buyOrders = ArrayList<Order>()
        val sellOrders = ArrayList<Order>()
        for (order in orders)
            // The side is lowercased before comparing, and every order whose side is not buy,
            // including unknown values, goes to the sell list.
            if (order.side.toLowerCase() == Order.SIDES.buy) buyOrders.add(order)
            else sellOrders.add(order)
        // Both adapters get freshly built lists, so the placeholder rows are replaced on the first
        // non-empty response.
        buyAdapter.setOrders(buyOrders)
        sellAdapter.setOrders(sellOrders)
    }



    lateinit var refreshRunnable: Runnable

    private fun startPolling() {
        refreshRunnable = object : Runnable {
            override fun run() {
                fetchOrderBook()
                // The delay counts from sending the request, because fetchOrders returns before
                // its callback fires.
                handler.postDelayed(this, 8000L)
            }
        }
        firstResume = true
        handler.post(refreshRunnable)
    }

    private fun setupRecyclerViews() {
        /** orders rv*/
        buyAdapter = OrderBookAdapter(requireActivity(), ArrayList(),Order.SIDES.buy, true, null)
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.buyRecycler.layoutManager = linearLayoutManager
        binding.buyRecycler.itemAnimator = DefaultItemAnimator()
        binding.buyRecycler.adapter = buyAdapter
        binding.buyRecycler.isNestedScrollingEnabled = false
        binding.buyRecycler.isVerticalScrollBarEnabled =false

        sellAdapter = OrderBookAdapter(requireActivity(), ArrayList(),Order.SIDES.sell, true, null)
        val linearLayoutManager2 = LinearLayoutManager(activity)
        binding.sellRecycler.layoutManager = linearLayoutManager2
        binding.sellRecycler.itemAnimator = DefaultItemAnimator()
        binding.sellRecycler.adapter = sellAdapter
        binding.sellRecycler.isNestedScrollingEnabled = false
        binding.sellRecycler.isVerticalScrollBarEnabled =false
    }

    private fun fetchOrderBook() {
        // Reads stat at call time, so after refreshLabels swaps the market the next poll asks for
        // the new pair.
        viewModel.fetchOrders(stat.src, stat.dst, object : OrdersCallback {
            override fun onOrders(orders: List<Order>, lastTradePrice: Double) {
                distributeOrders(orders)
            }
        })
    }

    fun refreshLabels() {
        // Deferred until the fragment is at least started; a call made while it is stopped runs on
        // return.
        lifecycleScope.launchWhenStarted {
            stat = (requireActivity() as MarketActivity).market
            // The symbols are updated before the immediate fetch so the view model works with the
            // new pair.
            viewModel.setSymbols(listOf(stat.src, stat.dst))
            fetchOrderBook()
            binding.amount1.text = String.format(
                "%s (%s)",
                getString(R.string.amount),
                stat.displaySrcCurrency
            )
            binding.price1.text =
                String.format("%s (%s)", getString(R.string.price), stat.displayDstCurrency)
            binding.amount2.text = String.format(
                "%s (%s)",
                getString(R.string.amount),
                stat.displaySrcCurrency
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding= OrderBookBinding.inflate(inflater, container, false)
        val view: View = binding.root
        setupRecyclerViews()
        addPlaceholderOrders()
        stat = (requireActivity() as MarketActivity).market
        binding.amount1.text = String.format(
            "%s (%s)",
            getString(R.string.amount),
            stat.displaySrcCurrency
        )
        binding.price1.text =
            String.format("%s (%s)", getString(R.string.price), stat.displayDstCurrency)
        binding.amount2.text = String.format(
            "%s (%s)",
            getString(R.string.amount),
            stat.displaySrcCurrency
        )


        // Scoped to this fragment and assigned before startPolling, because the posted runnable
        // calls fetchOrderBook, which needs it.
        viewModel = ViewModelProvider(this)[OrdersViewModel::class.java]
        handler = Handler()
        startPolling()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // removeCallbacks does nothing when nothing is queued, so repeating it across lifecycle
        // callbacks is harmless.
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onDestroy() {
        handler.removeCallbacks(refreshRunnable)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume)
            // Restarts polling right after a pause or stop; the first resume only clears the flag.
            handler.post(refreshRunnable)
        else firstResume = false
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(refreshRunnable)
    }
}

/*
 * Shows the recent trades for the market selected in the host MarketActivity and refreshes them
 * every 20 seconds. onCreateView binds the views, builds the adapter over the fragment's own
 * trades list, sets the column labels and starts a self-rescheduling Handler runnable. Each run
 * calls fetchTrades, which requests the trade list asynchronously, parses it with Gson and
 * replaces the list contents in place. The pause, stop and destroy callbacks remove the pending
 * runnable, and onResume posts it again. refreshLabels lets the activity relabel the columns and
 * fetch once after the market changes.
 */
package ir.dalrotor.fragments.market

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.adapters.TradeHistoryAdapter
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.models.Trade
import market.nobitex.testnet.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MarketTradesFragment : Fragment() {

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.tv_price)
    lateinit var tvPrice: TextView

    @BindView(R.id.tv_volume)
    lateinit var tvVolume: TextView

    /**
     * Built over the same trades instance, so updates must mutate that list rather than assign a
     * new one.
     */
    private lateinit var adapter: TradeHistoryAdapter
    /**
     * Filled only by clear plus addAll in fetchTrades, so the adapter keeps seeing this same list.
     */
    private lateinit var trades: ArrayList<Trade>

    lateinit var activity: MarketActivity
    private lateinit var handler: Handler
    lateinit var refreshRunnable: Runnable
    /**
     * Tells onResume to skip the post that follows onCreateView, because startPolling has already
     * posted the runnable and a second copy would double the polling rate.
     */
    private var firstResume = true


    private fun startPolling() {
        refreshRunnable = object : Runnable {
            override fun run() {
                fetchTrades()
                // The fetch is asynchronous, so the 20000 ms delay counts from sending the
                // request, not from its response.
                handler.postDelayed(this, 20000L)
            }
        }
        firstResume = true
        handler.post(refreshRunnable)
    }

    private fun fetchTrades() {
        // Captured before the call so the response can be checked against the market it was
        // requested for.
        val src = activity.market.src
        val dst = activity.market.dst
        // Uses the display destination currency, not dst; for src "abc" and display currency "xyz"
        // the pair is "ABCXYZ".
        val pair = "${activity.market.src.uppercase()}${activity.market.displayDstCurrency.uppercase()}"
        val url = "https://testnetapi.exchange.example/v2/trades/$pair"
        App.getInstance().getSessionStore().getByUrl(url).enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                return
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val apiResponse = ApiResponse(response)
                // A failed or empty response returns early and leaves the current list on screen.
                if (!apiResponse.isSuccess) return
                val data = apiResponse.body
                if (data == null) return
                try {
                val tradesJson = data.getAsJsonArray("trades")
                val trd = App.getInstance().createGson()
                    .fromJson(tradesJson, Array<Trade>::class.java)
                // Uses the market the request was made for. If the market changed while the
                // request was in flight, the response is dropped.
                if (activity.market.src != src || activity.market.dst != dst) return
                // Stamps each parsed trade with the src and dst captured at request time.
                trd.forEach {
                    it.src = src
                    it.dst = dst
                }
                trades.clear()
                trades.addAll(trd.toList())
                adapter.notifyDataSetChanged()
                } catch (e:Exception){

                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_market_trades, container, false)
        ButterKnife.bind(this, view)
        activity = requireActivity() as MarketActivity
        trades = arrayListOf()
        // The adapter receives the market's src and dst once, here; refreshLabels does not rebuild
        // it.
        adapter = TradeHistoryAdapter(
            requireContext(),
            trades,
            activity.market.src,
            activity.market.dst
        )


        val linearLayoutManager = LinearLayoutManager(getActivity())
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isVerticalScrollBarEnabled = false
        val stat = (requireActivity() as MarketActivity).market
        // Header text is the price string followed by the destination display currency in
        // parentheses.
        tvPrice.text = String.format("%s (%s)", getString(R.string.price), stat.displayDstCurrency)
        tvVolume.text = String.format(
            "%s (%s)",
            getString(R.string.volume), stat.displaySrcCurrency
        )

        // The no-argument Handler uses the looper of the calling thread, the main thread here, so
        // the runnable and its view updates run there.
        handler = Handler()
        startPolling()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // removeCallbacks does nothing when no runnable is queued, so calling it from several
        // lifecycle callbacks is harmless.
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
        // Restarts polling at once after a pause or stop, except on the first resume after
        // startPolling.
        if (!firstResume)
            handler.post(refreshRunnable)
        else firstResume = false
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(refreshRunnable)
    }

    fun refreshLabels() {
        // launchWhenStarted postpones the block until the fragment is at least started, so a call
        // made while stopped runs on return; it fetches once without changing the polling
        // schedule.
        lifecycleScope.launchWhenStarted {
            tvPrice.text = String.format(
                "%s (%s)",
                getString(R.string.price), activity.market.displayDstCurrency
            )
            tvVolume.text = String.format(
                "%s (%s)",
                getString(R.string.volume), activity.market.displaySrcCurrency
            )
            fetchTrades()
        }
    }
}

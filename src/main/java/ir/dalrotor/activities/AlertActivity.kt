/*
 * Lets the user create and manage price alerts for one market pair. It shows the pair and polls
 * its current price, compares a typed target price with that price, and lists, adds and deletes
 * alerts. The pair starts from a JSON market passed in the intent, and the user can switch it
 * through a bottom sheet whose chosen text arrives via the market view model. Alert list, creation
 * and deletion results arrive as Idle, Success or Failure states from the alert view model and are
 * mirrored into the shared alerts list, which the adapter reads directly. Deletes are matched to
 * their results through tokens kept in pendingDeletes. Prices for an IRT destination are sent
 * multiplied by 10, while rial market prices are stored divided by 10.
 */
package ir.dalrotor.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxbinding4.widget.textChanges
import ir.dalrotor.App
import ir.dalrotor.AppUtils
import ir.dalrotor.OrderFieldType
import ir.dalrotor.adapters.AlertAdapter
import ir.dalrotor.api.MarketStatsCallback
import ir.dalrotor.result.Result as State
import ir.dalrotor.binding.AlertActivityBinding
import ir.dalrotor.formatAmount
import ir.dalrotor.fragments.SelectedMarketBottomSheet
import ir.dalrotor.fragments.bottom_sheets.AlertTypeSheetFragment
import ir.dalrotor.fragments.bottom_sheets.DeletePriceAlertSheetFragment
import ir.dalrotor.FormatUtilsKt.getDecimalPlaces
import ir.dalrotor.callbacks.Consumer
import ir.dalrotor.callbacks.OnViewClickListener
import ir.dalrotor.models.Alert
import ir.dalrotor.models.MarketStat
import ir.dalrotor.utils.CoinInfoCache
import ir.dalrotor.utils.SnackbarHelper
import ir.dalrotor.utils.SnackbarStyle
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.loadImageUrl
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisibilityFlag
import ir.dalrotor.utils.setVisible
import ir.dalrotor.viewmodel.AlertViewModel
import ir.dalrotor.viewmodel.MarketViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.delay
import market.nobitex.testnet.R

/**
 * Handles row clicks from the adapter: the arrow toggles a row's description and redraws only that
 * row, and the cancel button asks for confirmation before deleting.
 */
class AlertActivity : AlertActivityBase(), OnViewClickListener {
    private val alertViewModel: AlertViewModel by viewModels()
    /**
     * The adapter is built with this same list instance, so every change here must be followed by
     * an adapter notify call for the rows to redraw.
     */
    val alerts: ArrayList<Alert> = arrayListOf()
    /**
     * Direction sent with a new alert. The alert type sheet sets it to the string it returns, and
     * any value other than "+" is labelled as lower than the price.
     */
    var direction = "+"
    /**
     * Created on first use; getToolbar and createBinding hand this same instance to the base
     * class.
     */
    private val binding: AlertActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        AlertActivityBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun createBinding() = binding

    override fun onViewClick(view: View, pos: Int) {
        if (view.id == R.id.iv_arrow) {
            //  show description
            alerts[pos].showDescriotion = !alerts[pos].showDescriotion
            adapter.notifyItemChanged(pos)
        } else if (view.id == R.id.tv_cancel_alert) {

            // The sheet receives only market, price and direction for display. The delete itself
            // starts only when the sheet reports true.
            val priceAlertBottomSheet = DeletePriceAlertSheetFragment.Companion.newInstance(
                alerts[pos].market, alerts[pos].price, alerts[pos].direction
            )
            priceAlertBottomSheet.attachSheetResult(object : Consumer {
                override fun <T> accept(data: T) {
                    if (data is Boolean && data) {
                        deleteAlert(pos)
                    }
                }
            })
            priceAlertBottomSheet.show(supportFragmentManager, priceAlertBottomSheet.tag)
        }
    }

    private val marketViewModel: MarketViewModel by viewModels()
    /**
     * Used only for fetchMarketStat in refreshOnce, while marketViewModel supplies the picked pair
     * text.
     */
    private lateinit var marketStatVM: MarketViewModel
    lateinit var adapter: AlertAdapter
    var source: String = ""
    private var destination: String = ""
    lateinit var market: MarketStat
    /**
     * Current market price in the destination's display unit. A value of 0.0 means unknown, which
     * hides the comparison label.
     */
    var price = 0.0
    /**
     * Guards observePair so the search text observer is registered at most once, however often the
     * market header is tapped.
     */
    private var pairObserved = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        marketStatVM = ViewModelProvider(this).get(MarketViewModel::class.java)

        // The market extra must hold MarketStat JSON. The pair symbols are upper-cased and an RLS
        // destination becomes IRT, so src btc and dst rls give source BTC and destination IRT.
        market = App.get().provideGson().fromJson(
            intent.getStringExtra("market"), MarketStat::class.java
        )
        source = market.src.uppercase(Locale.ROOT)
        destination =
            (if (market.dst.uppercase(Locale.ROOT) == "RLS") "IRT" else market.dst.uppercase(
                Locale.ROOT
            ))

        loadPairImages(source, destination)
        updatePriceUnit(source, destination)
        updateLabels()

        // Tapping the header opens the market picker and starts listening for its selection, which
        // observePair handles.
        binding.marketDetail.setOnClickListener {

            SelectedMarketBottomSheet.newInstance("").apply {
                show(supportFragmentManager, tag)
            }
            observePair()
        }
        // The adapter gets this activity as its click listener, so row taps come back to
        // onViewClick with the row position.
        adapter = AlertAdapter(this, alerts, this)
        binding.recyclerView.adapter = adapter

        //call market stats
        lifecycleScope.launchWhenStarted {
            // Polls the current price every 10 seconds. launchWhenStarted suspends the loop while
            // the activity is not started.
            while (true) {
                refreshOnce()
                delay(10_000)
            }
        }
        // The sheet's string result sets both direction and the label text. Creation validation
        // checks that label text, not direction.
        binding.tvAlertTypeSelect.setOnClickListener {
            val alertTypeSheetFragment = AlertTypeSheetFragment()
            alertTypeSheetFragment.attachSheetResult(object : Consumer {
                override fun <T> accept(data: T) {
                    if (data is String) {
                        direction = data
                        if (data == "+") {
                            binding.tvAlertTypeSelect.text =
                                getString(R.string.higher_than_specefic_price)
                        } else {
                            binding.tvAlertTypeSelect.text = getString(R.string.lower_than_specefic_price)
                        }


                    }
                }
            })
            alertTypeSheetFragment.show(supportFragmentManager, null)


        }
        // Recomputes the comparison label on each edit, using the typed price against the last
        // polled market price held in this.price.
        binding.etPrice.textChanges().subscribe {
            if (it != null) {
                var price = AppUtils.parseAmount(it.toString(), source.lowercase(Locale.ROOT))
                val decimalFormat =
                    DecimalFormat(
                        "0.#",
                        DecimalFormatSymbols(Locale.US)
                    )
                // The label is visible only when both prices are positive, although its text is
                // still written for other values.
                binding.priceThanMarket.visibility =
                    if (price > 0.0 && this.price > 0.0) View.VISIBLE else View.GONE
                val green = ContextCompat.getColor(this, R.color.new_green)
                val red = ContextCompat.getColor(this, R.color.new_red)
                val greenBackGround = ContextCompat.getColor(this, R.color.colorFilledBuy)
                val redbackground = ContextCompat.getColor(this, R.color.colorFilledSell)
                // With market price 100, a typed 90 gives (100 - 90) / 100 * 100 = 10, shown with
                // at most one decimal digit as less than the market. A typed 105 gives 5, shown as
                // higher. Equal prices fall into the higher branch and show 0.
                if (price < this.price) {

                    val calculate = ((this.price - price) / this.price) * 100
                    binding.priceThanMarket.text = getString(R.string.percent)
                    binding.priceThanMarket.append(decimalFormat.format(calculate))
                    binding.priceThanMarket.append(getString(R.string.less_from_market))
                    binding.priceThanMarket.setTextColor(red)
                    binding.priceThanMarket.backgroundTintList = ColorStateList.valueOf(redbackground)

                } else {

                    val calculate = ((price - this.price) / this.price) * 100
                    binding.priceThanMarket.text = getString(R.string.percent)
                    binding.priceThanMarket.append(decimalFormat.format(calculate))
                    binding.priceThanMarket.append(getString(R.string.high_from_market))
                    binding.priceThanMarket.setTextColor(green)
                    binding.priceThanMarket.backgroundTintList = ColorStateList.valueOf(greenBackGround)

                }
            }
        }

        // Checks run in order: alert type chosen, price field not empty, parsed price not zero.
        // The first check that fails shows its message, and nothing is sent.
        binding.btnCreateAlert.setOnClickListener { v ->
            if (binding.tvAlertTypeSelect.text.toString().isEmpty()) {
                showMessage(
                    this.getString(R.string.empty_alert_type),
                    SnackbarStyle.FAILED
                )

            } else if (binding.etPrice.text.toString().isEmpty()) {
                showMessage(this.getString(R.string.empty_price), SnackbarStyle.FAILED)

            } else if (AppUtils.parseAmount(
                    binding.etPrice.text.toString(),
                    source.lowercase(Locale.ROOT)
                ) == 0.0
            ) {
                showMessage(this.getString(R.string.empty_price), SnackbarStyle.FAILED)
            } else {
                val priceInput = AppUtils.parseAmount(
                    binding.etPrice.text.toString(),
                    source.lowercase(Locale.ROOT)
                )
                val rq = HashMap<String, String>()
                // When the destination is IRT, the typed price is in toman and is multiplied by 10
                // for the request, so 50000 becomes 500000.0. Prices for other destinations are
                // sent unchanged.
                val destinationChangeForToman =
                    if (destination == "IRT") priceInput * 10 else priceInput

                // A blank or whitespace-only description is left out of the request, while a
                // non-blank one is sent untrimmed.
                val description = if (binding.etDescription.text.toString().trim().isNotEmpty()) binding.etDescription.text.toString() else null

                // tp and channel are fixed, so every alert made here is a price alert delivered as
                // a notification. The market key joins both symbols, so BTC and IRT give BTCIRT.
                rq["tp"] = "price"
                rq["market"] = source + destination
                rq["direction"] = direction
                rq["price"] = destinationChangeForToman.toString()
                rq["channel"] = "notif"

                description?.let {
                    rq["description"] = description
                }

                alertViewModel.createAlert(rq)


            }


        }

        // Full list load: Idle shows loading, Success replaces the whole list, and Failure either
        // redirects or shows the error panel.
        alertViewModel.alerts.observe(this) { state ->
            binding.pbAlerts.setVisibilityFlag(state is State.Idle)

            when (state) {
                is State.Idle -> {
                    binding.progress.setVisibilityFlag(true)
                    binding.nested.setVisibilityFlag(false)
                }


                is State.Success -> {
                    binding.progress.setVisibilityFlag(false)
                    binding.nested.setVisibilityFlag(true)

                    alerts.clear()
                    alerts.addAll(state.value)
                    updateEmptyState(alerts)
                    adapter.notifyDataSetChanged()
                }

                is State.Failure -> {
                    // This failure message opens the feature request screen for price alerts and
                    // closes this one.
                    if (state.message == "FeatureUnavailable") {
                        startActivity(
                            Intent(
                                this@AlertActivity, FeatureRequestActivity::class.java
                            ).putExtra(
                                "feature_type", "price_alert"
                            )
                        )
                        finish()
                    } else {
                        binding.progress.setVisibilityFlag(false)
                        // The error panel appears only when no list is on screen, so a failed
                        // reload keeps the alerts already shown.
                        if (binding.nested.visibility != View.VISIBLE) {
                            binding.icldue.clFailedRequest.setVisible()
                            binding.icldue.errorText.text = state.message
                        }
                    }
                }
            }
        }

        // Retry hides the error panel and reloads the full list, which comes back through the
        // alerts observer.
        binding.icldue.retryButton.setOnClickListener {
            binding.icldue.clFailedRequest.hide()
            alertViewModel.refreshAlerts()
        }

        // Result of createAlert. On success the new alert goes to the top of the list and is
        // logged to analytics. The form is then cleared, so an alert type must be picked again
        // before the next alert passes validation.
        alertViewModel.alert.observe(this) {
            when (it) {
                is State.Idle -> {
                    setLoading(true)
                }
                is State.Success -> {
                    setLoading(false)
                    alerts.add(0, it.value)
                    adapter.notifyItemInserted(0)
                    adapter.notifyDataSetChanged()
                    App.get().getAnalytics().logAlert(it.value.direction, it.value.market)

                    updateEmptyState(alerts)
                    showMessage(getString(R.string.new_alert_added), SnackbarStyle.SUCCESS)
                    binding.tvAlertTypeSelect.text = ""
                    binding.etPrice.setText("")
                    binding.etDescription.setText("")

                }

                is State.Failure -> {
                    setLoading(false)
                    showMessage(it.message, SnackbarStyle.FAILED)
                }

            }
        }
        // Only a non-null value from consume is handled. Idle shows the progress bar, and both
        // Success and Failure hide it.
        alertViewModel.alertCount.observe(this) {
            it.consume()?.let {
                when (it) {
                    is State.Success -> {

                        binding.progress.setGone()
                        // it.data is the token passed by deleteAlert. The row is looked up by the
                        // alert id recorded for that token.
                        val index = takePendingDelete(it.value)
                        if (index >= 0) {
                            // The row is removed only when its alert is still found, so a result
                            // for an alert that is no longer listed removes nothing.
                            alerts.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        }
                        adapter.notifyDataSetChanged()

                        updateEmptyState(alerts)

                    }

                    is State.Failure -> {
                        binding.progress.setGone()
                        showMessage(it.message, SnackbarStyle.FAILED)
                        // errorCode carries the token of the failed delete. The row leaves the
                        // deleting state so it can be tried again.
                        val index = takePendingDelete(it.status)
                        if (index >= 0) {
                            alerts[index].isDeleting = false
                            adapter.notifyItemChanged(index)
                        }


                    }

                    is State.Idle -> {

                        binding.progress.setVisible()

                    }
                }
            }
        }
    }

    /**
     * Shows the list when it holds any alert, and shows the empty group otherwise.
     */
    private fun updateEmptyState(alerts: ArrayList<Alert>) {
        if (alerts.size > 0) {
            binding.recyclerView.setVisible()
            binding.groupEmpty.setGone()
        } else {
            binding.groupEmpty.setVisible()
            binding.recyclerView.setGone()

        }
    }

    private fun observePair() {
        if (pairObserved) return
        pairObserved = true
        marketViewModel.searchText.observe(this) { pair ->
            if (pair.isNotEmpty()) {
                // Expects text such as "BTC / USDT". A second part after the separator is
                // required, and an RLS destination becomes IRT as in onCreate.
                val parts = pair.split(" / ".toRegex()).toTypedArray()
                source = parts[0].uppercase(Locale.ROOT)
                destination =
                    if (parts[1].uppercase(Locale.ROOT) == "RLS") "IRT" else parts[1].uppercase(Locale.ROOT)
                loadPairImages(source, destination)
                updatePriceUnit(source, destination)
                updateLabels()
                // Clears the form and the comparison label, because a typed price belongs to the
                // previous pair.
                binding.tvAlertTypeSelect.text = ""
                binding.etPrice.setText("")
                binding.etDescription.setText("")
                binding.priceThanMarket.hide()
                refreshOnce()
                // If the new pair matches the last known market, that market's stored price is
                // shown at once. Otherwise the price is cleared to 0.0 until a refreshOnce result
                // arrives.
                if (market.src.equals(source, ignoreCase = true) &&
                    (if (market.dst.equals("RLS", ignoreCase = true)) "IRT" else market.dst)
                        .equals(destination, ignoreCase = true)
                ) {
                    updatePriceFromMarket()
                } else {
                    binding.tvCurrentMarketPrice.text = ""
                    price = 0.0
                }
            }
        }
    }

    /**
     * Each image address is built from the lower-cased symbol.
     */
    private fun loadPairImages(source: String, destination: String) {
        binding.imgSrc.loadImageUrl(
            "https://cdn.exchange.example/crypto/" + source.lowercase(
                Locale.ROOT
            ) + ".png", this
        )
        binding.imgDestnation.loadImageUrl(
            "https://cdn.exchange.example/crypto/" + destination.lowercase(
                Locale.ROOT
            ) + ".png", this
        )
    }

    /**
     * An RLS or IRT destination shows the toman unit; any other destination shows the tether unit.
     */
    private fun updatePriceUnit(source: String, destination: String) {
        if (destination.uppercase(Locale.ROOT) == "RLS" || destination.uppercase(Locale.ROOT) == "IRT") {
            binding.priceUnit.text = getString(R.string.toman)
        } else {
            binding.priceUnit.text = getString(R.string.tether)
        }
    }

    /**
     * Right-aligns the price field for Persian and left-aligns it otherwise, limits its decimal
     * places to the pair's price precision, and orders the symbol labels to suit the text
     * direction.
     */
    fun updateLabels() {
        if (App.get().localeManager.language == "fa") {
            binding.etPrice.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            binding.etPrice.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        binding.etPrice.setPrecious(
            getDecimalPlaces(
                CoinInfoCache.INSTANCE.getPricePrecision(
                    source + if (destination.equals("rls", ignoreCase = true)) "irt" else destination
                ), OrderFieldType.PRICE, destination.isRialCurrency()
            )
        )
        binding.tvEnglishSrc.text = String.format("%s ", *arrayOf(source))
        if (App.get().localeManager.language == "fa") {
            binding.tvEnglishDst.text = String.format("/ %s", *arrayOf(destination))
        } else {
            binding.tvEnglishDst.text = String.format("%s / ", *arrayOf(destination))

        }
        binding.tvPriceType.text =
            String.format(
                "%s / %s", AppUtils.translate(
                    this@AlertActivity, source.lowercase(
                        Locale.ROOT
                    )
                ), AppUtils.translate(
                    this@AlertActivity, destination.lowercase(
                        Locale.ROOT
                    )
                )
            )
    }

    /**
     * Markets displayed in USDT use bestSell formatted with the pair's precision. Other markets
     * show latestDisplay and store latest divided by 10, matching the toman unit used for IRT, so
     * a latest of 600000 gives a price of 60000.0.
     */
    private fun updatePriceFromMarket() {

        if (market.displayDstCurrency == "USDT") {
            val bestSell = market.bestSell
            val spec = CoinInfoCache.INSTANCE.getPricePrecision(market.src + market.dst)
            binding.tvCurrentMarketPrice.text =
                bestSell.toDouble().formatAmount(spec, OrderFieldType.PRICE, market.dst.isRialCurrency())
            price = market.bestSell.toDouble()
        } else {
            binding.tvCurrentMarketPrice.text = market.latestDisplay
            price = market.latest / 10
        }
    }


    /**
     * Every message here is shown as a snackbar on the root view, styled as success or failure.
     */
    private fun showMessage(message: String, style: SnackbarStyle) {
        SnackbarHelper.Builder(
            binding.root, style
        ).setMessage(message).build().show()
    }

    /**
     * Fetches stats for the current pair and applies the first market returned, split as in
     * updatePriceFromMarket. It also replaces market, which observePair later compares against.
     */
    private fun refreshOnce() {
        val vm = marketStatVM
        vm.fetchMarketStat(source, destination, object : MarketStatsCallback {
            override fun onStats(markets: List<MarketStat>) {
                if (markets.isNotEmpty()) {
                    market = markets[0]
                    if (markets[0].displayDstCurrency == "USDT") {
                        val bestSell = markets[0].bestSell
                        val spec = CoinInfoCache.INSTANCE.getPricePrecision(
                            markets[0].src + markets[0].dst
                        )
                        binding.tvCurrentMarketPrice.text = bestSell.toDouble().formatAmount(
                            spec, OrderFieldType.PRICE, markets[0].dst.isRialCurrency()
                        )
                        price = markets[0].bestSell.toDouble()
                    } else {
                        // An IRT market is given dstCurrency rls before its display text is read.
                        if (markets[0].dst.equals("IRT", ignoreCase = true)) markets[0].dstCurrency =
                            "rls"
                        binding.tvCurrentMarketPrice.text = markets[0].latestDisplay
                        price = markets[0].latest / 10
                    }
                }
            }

            // Errors are ignored, so the last shown price text and price stay in place until the
            // next poll.
            override fun onError(err: String) {
            }

        })
    }

    /**
     * While loading, the button text is cleared so the progress bar shows in its place. The text
     * is restored when loading ends.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.btnCreateAlert.text = ""
            binding.pbAlerts.setVisible()

        } else {
            binding.pbAlerts.hide()
            binding.btnCreateAlert.text = resources.getString(R.string.create_alert)

        }

    }

    /**
     * Maps each delete token to the alert it targets until that delete's result arrives.
     */
    private val pendingDeletes = HashMap<Int, Alert>()
    private var nextDeleteToken = 0

    /**
     * Removes the token's entry and finds the alert's current row by id, so a list reload between
     * request and result still reaches the right row. Returns -1 for an unknown token or for an
     * alert no longer listed.
     */
    private fun takePendingDelete(token: Int): Int {
        val alert = pendingDeletes.remove(token) ?: return -1
        return alerts.indexOfFirst { a -> a.id == alert.id }
    }

    /**
     * Tokens only grow, so two deletes in flight never share one. The row is marked as deleting
     * and redrawn until alertCount reports success or failure.
     */
    fun deleteAlert(pos: Int) {
        val token = nextDeleteToken++
        pendingDeletes[token] = alerts[pos]
        alertViewModel.deleteAlert(alerts[pos].id.toString(), token)
        alerts[pos].isDeleting = true
        adapter.notifyItemChanged(pos)
    }
}

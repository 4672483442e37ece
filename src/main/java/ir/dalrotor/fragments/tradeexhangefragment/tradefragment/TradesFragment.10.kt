package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import hi.FragmentTradesBinding
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.activities.MarketActivity
import ir.dalrotor.adapters.OrderBookAdapter
import ir.dalrotor.models.Order
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.ViewUtils
import market.nobitex.testnet.R
import sj.StakingViewModel2
import uh.OrderTypeAdapter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@AndroidEntryPoint
class TradesFragment : Hilt_TradesFragment(), AppBarLayout.OnOffsetChangedListener {
    private var baseCurrency: String? = null
    private var dstCurrency: String? = null
    private var buyPrice = 0.0
    private var lastStopPrice = 0.0
    private var srcWallet: Wallet? = null
    private var dstWallet: Wallet? = null
    private var sellAdapter: OrderBookAdapter? = null
    private var buyAdapter: OrderBookAdapter? = null


    private lateinit var binding: FragmentTradesBinding

    /**
     * Starts as "vertical". updateTabStyles picks which set of views to style by this value.
     */
    private var orientation = "vertical"
    private val viewModel: StakingViewModel2 by activityViewModels()

    @JvmField
    var sessionManager: SessionManager? = null
    private var mainActivity: MainActivity? = null
    private var autoRefreshTimer: OrderTypeAdapter? = null
    /**
     * Registered as a property initializer, because registerForActivityResult must run before the
     * fragment reaches STARTED. The result is ignored.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        StartActivityForResult()
    ) { result: ActivityResult? -> }

    /**
     * Copies the active balances into buyPrice and lastStopPrice and shows them. If the wallet is
     * null or the user is logged out, only the stored value resets to 0 and the text views keep
     * their old text. If a wallet's currency differs from the selected one, ignoring case, nothing
     * changes.
     */
    private fun updateBalances() {

        // Destination wallet balance

        if (dstWallet != null) {
            if (sessionManager!!.isLoggedIn()) {
                if (dstWallet!!.currency.equals(dstCurrency, ignoreCase = true)) {
                    // buyPrice holds the destination wallet's active balance, shown in both the
                    // vertical and horizontal balance views.
                    buyPrice = dstWallet!!.activeBalance.toDouble()
                    binding.buyBalanceTV.text = (AmountFormatter.format(
                        buyPrice, CurrencyHelper.getAmountPattern(
                            dstCurrency!!
                        ), ValueType.AMOUNT, ViewUtils.getFormatMode(dstCurrency!!)
                    )
                            + " " + ViewUtils.getDisplayCurrency(dstCurrency!!).uppercase(
                        Locale.ROOT
                    ))
                    binding.buyBalanceTV2.text = (AmountFormatter.format(
                        buyPrice, CurrencyHelper.getAmountPattern(
                            dstCurrency!!
                        ), ValueType.AMOUNT, ViewUtils.getFormatMode(dstCurrency!!)
                    )
                            + " " + ViewUtils.getDisplayCurrency(dstCurrency!!).uppercase(
                        Locale.ROOT
                    ))
                }
            } else {
                buyPrice = 0.0
            }
        } else {
            buyPrice = 0.0
        }

        // Source wallet balance

        if (srcWallet != null) {
            if (sessionManager!!.isLoggedIn()) {
                if (srcWallet!!.currency.equals(baseCurrency, ignoreCase = true)) {
                    // lastStopPrice holds the source wallet's active balance. Its label uses the
                    // raw base currency code in upper case, not ViewUtils.getDisplayCurrency.
                    lastStopPrice = srcWallet!!.activeBalance.toDouble()
                    binding.sellBalanceTV.text = (AmountFormatter.format(
                        lastStopPrice, CurrencyHelper.getAmountPattern(
                            baseCurrency!!
                        ), ValueType.AMOUNT, ViewUtils.getFormatMode(baseCurrency!!)
                    )
                            + " " + baseCurrency!!.uppercase(
                        Locale.ROOT
                    ))
                    binding.sellBalanceTV2.text = (AmountFormatter.format(
                        lastStopPrice, CurrencyHelper.getAmountPattern(
                            baseCurrency!!
                        ), ValueType.AMOUNT, ViewUtils.getFormatMode(baseCurrency!!)
                    )
                            + " " + baseCurrency!!.uppercase(
                        Locale.ROOT
                    ))
                }
            } else {
                lastStopPrice = 0.0
            }
        } else {
            lastStopPrice = 0.0
        }
    }

    private fun setupOrderBooks() {
        buyAdapter = OrderBookAdapter(
            activity!!,
            ArrayList(),
            Order.SIDES.buy,
            false,
            object : OrderBookAdapter.OnPriceClickListener {
                // A tapped price is copied into both layouts' price inputs so they stay in step,
                // with a short 40 ms vibration as feedback.
                override fun onPriceClick(price: String) {
                    App.getInstance().vibrate(40)
                    binding.priceInput.edittext.setText(price)
                    binding.priceInput2.edittext.setText(price)
                }
            })
        // One adapter instance backs both the vertical and horizontal buy lists, so a single data
        // update refreshes both.
        binding.buyOrdersList.setAdapter(buyAdapter)
        binding.buyOrdersList2.setAdapter(buyAdapter)

        sellAdapter = OrderBookAdapter(
            activity!!,
            ArrayList(),
            Order.SIDES.sell,
            false,
            object : OrderBookAdapter.OnPriceClickListener {
                override fun onPriceClick(price: String) {
                    App.getInstance().vibrate(40)
                    binding.priceInput.edittext.setText(price)
                    binding.priceInput2.edittext.setText(price)
                }
            })
        // As with the buy side, both sell lists share one adapter.
        binding.sellOrdersList.setAdapter(sellAdapter)
        (binding.sellOrdersList.getLayoutManager() as LinearLayoutManager).D2(true)
        binding.sellOrdersList2.setAdapter(sellAdapter)
        (binding.sellOrdersList2.getLayoutManager() as LinearLayoutManager).D2(true)
    }

    /**
     * The coin name is looked up with the currency lowercased, and each label is "<buy/sell word>
     * <coin name>" for both layouts.
     */
    private fun updateBuySellLabels(baseCurrency: String) {
        binding.buyButtonContent.label.text = String.format(
            "%s %s",
            getString(R.string.buy),
            CoinNameResolver.getCoinName(requireActivity(), baseCurrency.lowercase(Locale.getDefault()))
        )
        binding.buyButtonContent2.label.text = String.format(
            "%s %s",
            getString(R.string.buy),
            CoinNameResolver.getCoinName(requireActivity(), baseCurrency.lowercase(Locale.getDefault()))
        )

        // The sell buttons get the sell-styled progress drawable. The buy buttons are left with
        // their own.
        binding.sellButtonContent.progressBar.setProgressDrawable(
            requireContext().getResources()
                .getDrawable(R.drawable.custom_progressbar_sell)
        )
        binding.sellButtonContent.label.text = String.format(
            "%s %s", binding.sellButtonContent.label.getContext().getString(R.string.sell),
            CoinNameResolver.getCoinName(requireActivity(), baseCurrency.lowercase(Locale.getDefault()))
        )

        binding.sellButtonContent2.progressBar.setProgressDrawable(
            requireContext().getResources()
                .getDrawable(R.drawable.custom_progressbar_sell)
        )
        binding.sellButtonContent2.label.text = String.format(
            "%s %s", binding.sellButtonContent2.label.getContext().getString(R.string.sell),
            CoinNameResolver.getCoinName(requireActivity(), baseCurrency.lowercase(Locale.getDefault()))
        )

    }

    /**
     * Only the sell buttons of the two layouts are wired here, and both place a sell order.
     */
    private fun setupClickListeners4() {
        binding.btnSell.setOnClickListener(View.OnClickListener { v: View? -> placeOrder(Order.SIDES.sell) })

        binding.btnSell2.setOnClickListener(View.OnClickListener { v: View? ->
            placeOrder(
                Order.SIDES.sell
            )
        })

    }


    /**
     * Applies the buy-tab look to whichever layout orientation names, compared without case. Only
     * "vertical" and "horizontal" are handled, and any other value leaves the views untouched.
     */
    private fun updateTabStyles() {
        if (orientation.equals("vertical", ignoreCase = true)) {
            binding.bckTabBuy.setColorFilter(Color.TRANSPARENT)
            binding.tabBuyText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
            binding.bckTabSell.setColorFilter(
                ViewUtils.getThemeColor(
                    binding.bckTabSell.getContext(), R.attr.colorDialogBackground
                )
            )
            binding.tabSellText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange2
                )
            )

            // On the buy tab only the buy balance and buy button are visible. The minimum label
            // reads as a purchase minimum.
            ViewUtils.show(binding.buyBalanceTV)
            ViewUtils.hide(binding.sellBalanceTV)
            binding.minimumAmountLabel.text = getString(R.string.minimum_purchase)

            ViewUtils.show(binding.btnBuy)
            ViewUtils.hide(binding.btnSell)
        } else if (orientation.equals("horizontal", ignoreCase = true)) {
            binding.bckTabBuy2.setColorFilter(Color.TRANSPARENT)
            binding.bckTabSell2.setColorFilter(
                ViewUtils.getThemeColor(
                    binding.bckTabSell2.getContext(), R.attr.colorDialogBackground
                )
            )
            binding.tabBuyText2.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )

            binding.tabSellText2.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange2
                )
            )
            ViewUtils.show(binding.buyBalanceTV2)
            ViewUtils.hide(binding.sellBalanceTV2)
            binding.minimumAmountLabel2.text = getString(R.string.minimum_purchase)

            ViewUtils.show(binding.btnBuy2)
            ViewUtils.hide(binding.btnSell2)
        }
    }

    private fun openExchangeMarket(view: View?) {
        val callIntent = Intent(requireActivity(), MarketActivity::class.java)
        // The market path is "<baseCurrency>-<dstCurrency>", taken from the fields as they are at
        // click time.
        callIntent.setData(Uri.parse("https://market.example/panel/exchange/" + baseCurrency + "-" + dstCurrency))
        startActivity(callIntent)
    }

    private fun updateChangePercent(percent: Float) {
        // Zero gets no sign and the neutral gray color. Negative values are shown in red, and
        // positive ones in green.
        if (percent == 0f) {
            binding.changePercentText.text = ""
            binding.changePercentText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_exchange2
                )
            )
        } else if (percent < 0) {
            binding.changePercentText.text = "-"
            binding.changePercentText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRedText
                )
            )
        } else {
            binding.changePercentText.text = "+"
            binding.changePercentText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_up_text
                )
            )
        }
        // Exactly -100 shows "--" in place of a number and overwrites the sign set above; every
        // other value keeps its sign and gets the figure appended.
        if (percent == -100f) {
            binding.changePercentText.text = "--"
        } else {
            // The sign is already written, so the minus is stripped and only the magnitude is
            // appended. The magnitude is rounded to one decimal, and Locale.US keeps '.' as the
            // separator on any device. For example, -3.27 gives "-3.3%", 12.0 gives "+12%", and 0
            // gives "0%".
            binding.changePercentText.append(
                String.format(
                    "%s%%",
                    DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
                        .format(percent.toString().replace("-", "").toDouble())
                )
            )
        }
    }

}

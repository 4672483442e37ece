package ir.dalrotor.fragments.tradeexhangefragment.tradefragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import hi.FragmentTradesBinding
import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.ActionCallback as ConfirmMarginCallback
import ir.dalrotor.OrderSortField as InputField
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.activities.AceptStopRiskActivity
import ir.dalrotor.fragments.bottomsheets.ConfirmSheetFragment
import ir.dalrotor.fragments.bottomsheets.OrderTypeInfoSheetFragment
import ir.dalrotor.fragments.bottomsheets.PriceDifferenceNoticeSheetFragment
import ir.dalrotor.models.Order
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.MessageType
import market.nobitex.testnet.R
import sj.StakingViewModel2
import yi.ConfirmResultListener
import kotlin.math.abs

/**
 * Spot and stop order entry for one market pair, with a vertical and a horizontal layout that each
 * have their own set of views.
 */
@AndroidEntryPoint(Fragment::class)
class TradesFragment() : Hilt_TradesFragment(), AppBarLayout.OnOffsetChangedListener {
    private val viewModel: StakingViewModel2 by activityViewModels()

    @JvmField
    var sessionManager: SessionManager? = null
    private var orderType = 0
    private var orderMode = 0

    private var srcWallet: Wallet? = null
    private var dstWallet: Wallet? = null
    private var lastPrice: Double = 0.0
    private var tabIndex = 0

    private lateinit var binding: FragmentTradesBinding
    private var hasPendingOrder = false
    private var inputField: InputField? = null
    private var orientation: String = "vertical"

    private fun showOrderTypeInfo2(fragment: TradesFragment, modeBtn: View) {
        // Create an instance of BottomSheetFragment
        val bottomSheetFragment = OrderTypeInfoSheetFragment()
        val bundle = Bundle().apply {
            // The sheet receives the current order type and the source "spot".
            putInt("orderType", fragment.orderType) // Pass the selected item
            putString("source", "spot")

        }

        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(fragment.childFragmentManager, null)
    }
    private var baseCurrency: String? = null
    private var dstCurrency: String? = null
    private fun setLimitFieldsVisible(visible: Boolean) {
        if (visible) {
            binding.priceInput2.visibility = View.VISIBLE
            binding.priceTitle2.visibility = View.VISIBLE
            binding.priceHint2.visibility = View.VISIBLE
        } else {
           binding.priceInput2.visibility = View.GONE
            binding.priceTitle2.visibility = View.GONE
            binding.priceHint2.visibility = View.GONE
        }
    }
private fun showStopRiskConfirm() {
    // The flag is saved before the sheet opens, so dismissing the sheet still counts as shown.
    sessionManager!!.setStopRiskShown()

        val sheet = ConfirmSheetFragment.newInstance(
            getString(R.string.stop_risk), getString(R.string.stop_risk_des)
        )
        sheet.assignConfirmResult(object : ConfirmResultListener {
            override fun onConfirm() {
                // Only a confirm opens the acceptance screen. A dismissal starts nothing.
                startActivity(Intent(requireActivity(), AceptStopRiskActivity::class.java))
            }
        })
        sheet.show(childFragmentManager, null)
}
    /**
     * A wallet matching baseCurrency becomes the source and one matching dstCurrency becomes the
     * destination. A later duplicate replaces an earlier one, and wallets that are not in the list
     * keep their previous values.
     */
    private fun updateWallets(wallets: List<Wallet>) {
        for (wallet in wallets ) {
            if(wallet.currency == baseCurrency)
                srcWallet = wallet
             else if (wallet.currency == dstCurrency)
                dstWallet = wallet

        }
        // Balances and minimum labels are refreshed after every update, even when nothing matched.
        updateBalances()
        updateMinOrderLabels()
    }
    private fun updatePriceDifference(marketPrice: Double, tabPrice: Double) {
        // Percent gap between market and tab price, rounded to a whole number. For example, market
        // 105 and tab 100 give round(100 * 5 / 100) = 5, and market 97.5 against 100 gives 3.
        tabIndex = Math.round(100 * (abs(marketPrice - tabPrice)) / tabPrice).toInt()
        // requireContext() throws when the fragment is detached, so the catch block formats the
        // same text from the application resources.
        try {
            binding.priceDifferenceText.text = requireContext().getString(
                R.string.price_difference,
                tabIndex,
                getString(if (marketPrice > tabPrice) R.string.higher else R.string.lower)
            )
            binding.priceDifferenceText2.text = requireContext().getString(
                R.string.price_difference,
                tabIndex,
                getString(if (marketPrice > tabPrice) R.string.higher else R.string.lower)
            )
        } catch (e: Exception) {
            binding.priceDifferenceText.text = App.getInstance().resources.getString(
                R.string.price_difference,
                tabIndex,
                getString(if (marketPrice > tabPrice) R.string.higher else R.string.lower)
            )
            binding.priceDifferenceText2.text = App.getInstance().resources.getString(
                R.string.price_difference,
                tabIndex,
                getString(if (marketPrice > tabPrice) R.string.higher else R.string.lower)
            )
        }
        // 0% hides both the text and the warning, 1–2% shows only the text, and 3% or more also
        // shows the warning. placeOrder later reads the warning's visibility to decide whether to
        // ask for a second confirmation.
        if(tabIndex == 0) {
            binding.priceDifferenceText.visibility = View.GONE
            binding.priceDifferenceWarning.visibility = View.GONE
            binding.priceDifferenceText2.visibility = View.GONE
            binding.priceDifferenceWarning2.visibility = View.GONE
        }
        else if(tabIndex < 3){
            binding.priceDifferenceText.visibility = View.VISIBLE
            binding.priceDifferenceWarning.visibility = View.GONE
            binding.priceDifferenceText2.visibility = View.VISIBLE
            binding.priceDifferenceWarning2.visibility = View.GONE
        }
        else{
            binding.priceDifferenceText.visibility = View.VISIBLE
            binding.priceDifferenceWarning.visibility = View.VISIBLE
            binding.priceDifferenceText2.visibility = View.VISIBLE
            binding.priceDifferenceWarning2.visibility = View.VISIBLE
        }


    }
    private fun placeOrder(side: String) {
        hideKeyboard()
        // An unauthenticated user is sent to login and nothing is validated.
        if (sessionManager!!.isAuthenticated) {

            val srcAmount: Double
            val dstAmount: Double
            val averagePrice: Double
            val stopPrice: Double
            val takeProfitPrice: Double
            // The spot tab reads the price field, while other tabs read the stop-limit price
            // field.
            if(isSpotTab()){
                if(orientation.equals("vertical",true)){
                    srcAmount =
                        CoinNameResolver.resolve(binding.priceInput.edittext.text.toString().replace(",",""), dstCurrency)

                }
                else{
                    srcAmount =
                        CoinNameResolver.resolve(binding.priceInput2.edittext.text.toString().replace(",",""), dstCurrency)

                }

            }
            else{
                if(orientation.equals("vertical",true)){
                    srcAmount =
                        CoinNameResolver.resolve(binding.stopLimitPriceInput.edittext.text.toString().replace(",",""), dstCurrency)

                }
                else{
                    srcAmount =
                        CoinNameResolver.resolve(binding.stopLimitPriceInput2.edittext.text.toString().replace(",",""), dstCurrency)

                }

            }
            // Any orientation other than "vertical" (compared case-insensitively) reads the "2"
            // set of inputs.
            if(orientation.equals("vertical",true)){

                stopPrice =
                    CoinNameResolver.resolve(binding.stopPriceInput.edittext.text.toString().replace(",",""), dstCurrency)
            }
            else{
                stopPrice =
                    CoinNameResolver.resolve(binding.stopPriceInput2.edittext.text.toString().replace(",",""), dstCurrency)

            }
            if(orientation.equals("vertical",true)){
                averagePrice =
                    CoinNameResolver.resolve(binding.stopLimitPriceInput.edittext.text.toString().replace(",",""), dstCurrency)

            }
            else{
                averagePrice =
                    CoinNameResolver.resolve(binding.stopLimitPriceInput2.edittext.text.toString().replace(",",""), dstCurrency)

            }
            if(orientation.equals("vertical",true)){
                dstAmount =
                    CoinNameResolver.resolve(binding.amountInput.edittext.text.toString().replace(",",""),
                        baseCurrency
                    )

            }
            else{
                dstAmount =
                    CoinNameResolver.resolve(binding.amountInput2.edittext.text.toString().replace(",",""), baseCurrency)

            }
            if(orientation.equals("vertical",true)){

                    takeProfitPrice = CoinNameResolver.resolve(
                        binding.totalInput.edittext.text.toString().replace(",", ""), dstCurrency )

            }
            else{
                    takeProfitPrice = CoinNameResolver.resolve(
                        binding.totalInput2.edittext.text.toString().replace(",", ""), dstCurrency )

            }

            // srcAmount must be nonzero only for order types 0, 2 and 4. Every type needs a
            // nonzero dstAmount.
            if (dstAmount == 0.0 || (srcAmount == 0.0 && (orderType == 0 || orderType == 2 || orderType == 4))) {
                App.getInstance().vibrate(40)
                val messageType = MessageType.FAILED
                val message: String = getString(R.string.amount_zero)
                showSnackbar(message, messageType)
                return
            }
            // Types 2, 3 and 4 need a stop price.
            if (stopPrice == 0.0 && (orderType == 2 || orderType == 3 || orderType == 4)) {
                App.getInstance().vibrate(40)
                val messageType = MessageType.FAILED
                val message: String = getString(R.string.amount_zero)
                showSnackbar(message, messageType)
                return
            }
            // Only type 4 needs the value read into averagePrice.
            if (averagePrice == 0.0 && orderType == 4) {
                App.getInstance().vibrate(40)
                val messageType = MessageType.FAILED
                val message: String = getString(R.string.amount_zero)
                showSnackbar(message, messageType)
                return
            }
            // Types 1 and 3 derive the amount from dstAmount through calculateAveragePrice. A
            // result of 0 is reported as insufficient balance rather than as a zero amount.
            val amount: Double =
                if (orderType == 1 || orderType == 3) calculateAveragePrice(dstAmount) else srcAmount
            if (amount == 0.0) {
                App.getInstance().vibrate(40)
                val messageType = MessageType.FAILED
                val message: String =
                    getString(R.string.insufficient_balance_available)
                showSnackbar(message, messageType)
                return
            }

            // For example, dstAmount 0.5 times amount 2,000,000 gives 1,000,000, which is compared
            // against the buy-side balance and the minimum order.
            val overallValue = dstAmount * amount
            // A missing wallet is treated as not enough balance
            if (dstWallet == null || (side == Order.SIDES.buy && overallValue > dstWallet!!.activeBalance.toDouble())) {
                App.getInstance().vibrate(40)
                // These two checks are separate, so an orientation that is neither vertical nor
                // horizontal colors nothing.
                if(orientation.equals("vertical",true)){
                    applyTextColors(binding.textTotalTitle, binding.buyBalanceTV, R.color.new_red)
                }
                if(orientation.equals("horizontal",true)){
                    applyTextColors(binding.textTotalTitle2, binding.buyBalanceTV2, R.color.new_red)
                }

                showLowBalanceSheet()
                return
            }
            // A missing source wallet blocks the order on either side, just as a missing
            // destination wallet does above.
            if (srcWallet == null || (side == Order.SIDES.sell && dstAmount > srcWallet!!.activeBalance.toDouble())) {
                App.getInstance().vibrate(40)
                if(orientation.equals("vertical",true)){
                    applyTextColors(binding.textTotalTitle, binding.sellBalanceTV, R.color.new_red)
                }
                if(orientation.equals("horizontal",true)){
                    applyTextColors(binding.textTotalTitle2, binding.sellBalanceTV2, R.color.new_red)
                }

                showLowBalanceSheet()
                return
            }

            // RLS and IRT markets use the toman minimum; every other quote currency uses the USDT
            // minimum. The minimum applies only when takeProfitPrice itself reaches it. For
            // example, with a minimum of 500,000, a total of 600,000 and an overallValue of
            // 400,000, the alert sheet is shown and the order stops.
            if (dstCurrency.equals(
                    "RLS",
                    ignoreCase = true
                ) || dstCurrency.equals("IRT", ignoreCase = true)
            ) {
                if (takeProfitPrice >= sessionManager!!.minToomanOrder.toDouble()) {
                    if (overallValue < sessionManager!!.minToomanOrder.toDouble()) {
                        showAlertPriceSheet(
                            dstAmount,
                            sessionManager!!.minToomanOrder
                        )

                        return
                    }
                }
            } else {

                if (takeProfitPrice >= sessionManager!!.minUsdtORder.toDouble()) {
                    if (overallValue < sessionManager!!.minUsdtORder.toDouble()) {
                        showAlertPriceSheet(dstAmount, sessionManager!!.minUsdtORder)

                        return
                    }
                }
            }
            // The fee option follows the same RLS/IRT split as the minimum order check.
            val currency =if( dstCurrency.equals("RLS", ignoreCase = true) || (dstCurrency.equals("IRT",
                    ignoreCase = true
                )) ) sessionManager!!.marketInfo.options.fee
            else sessionManager!!.marketInfo.options.feeUsdt

            if(orientation.equals("vertical",true)){
                // When the warning is visible, the order goes through the notice sheet first.
                // Cancel ends the flow without placing anything.
                if(binding.priceDifferenceWarning.visibility == View.VISIBLE ) {

                    val message = PriceDifferenceNoticeSheetFragment(tabIndex,amount,lastPrice,object :
                        ConfirmMarginCallback {
                        override fun onConfirm() {
                            showConfirmOrder(side,dstAmount,amount,currency,stopPrice,averagePrice)

                        }

                        override fun onCancel() {
                        }
                    })
                    message.show(fragmentManager!!,message.getTag())
                }
                else{

                    showConfirmOrder(side,dstAmount,amount,currency,stopPrice,averagePrice)
                }
            }
            else{
                if(binding.priceDifferenceWarning2.visibility == View.VISIBLE ) {

                    val message = PriceDifferenceNoticeSheetFragment(tabIndex,amount,lastPrice,object :
                        ConfirmMarginCallback {
                        override fun onConfirm() {
                            showConfirmOrder(side,dstAmount,amount,currency,stopPrice,averagePrice)

                        }

                        override fun onCancel() {
                        }
                    })
                    message.show(fragmentManager!!,message.getTag())
                }
                else{

                    showConfirmOrder(side,dstAmount,amount,currency,stopPrice,averagePrice)
                }

            }
        }
        else {
            sessionManager!!.redirectToLogin()
        }
    }
}

/*
 * Shows a bottom sheet that confirms one sell or buy conversion between two coins, using an
 * estimate passed in through its arguments. onCreate reads the rate, amount, token and ttl.
 * onActivityCreated draws the amounts and rate, then observes the shared view model's trade and
 * estimate results and starts a countdown. When the countdown ends the estimate is marked invalid,
 * so the confirm button asks for a fresh estimate instead of placing the exchange. A successful
 * estimate replaces the token, ttl and rate, redraws the sheet and restarts the countdown.
 */
package ir.dalrotor.fragments.bottomsheets

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

import databinding.SheetCreateExchangeBinding

import enums.EstimateState

import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.models.ExChange
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.viewmodel.ExchangeViewModel

import java.util.Locale

import market.nobitex.testnet.R

import ir.dalrotor.utils.Resource

@AndroidEntryPoint
class CreateExChangeSheetFragment : Hilt_CreateExChangeSheetFragment() {

    /**
     * Scoped to the host activity, so the sheet sees the same estimate and trade results that the
     * activity's other screens use.
     */
    private val viewModel: ExchangeViewModel by activityViewModels()
    lateinit var binding: SheetCreateExchangeBinding
    private var isSell: Boolean = true
    /**
     * Chooses which way the rate line reads. onCreate sets it equal to isSell, and the swap button
     * flips it.
     */
    private var inverted = false
    lateinit var exchange: ExChange
    private var amount: Double = 0.0
    private var receivedAmount: Double = 0.0
    private var exchangeRate: Double = 0.0
    /**
     * Decimal settings for the source and destination coins, used when formatting amounts and
     * rates.
     */
    private var srcDecimal: String = "1"
    private var destDecimal: String = "1"
    /**
     * Sent with createExchange and replaced by each successful re-estimate; an empty string stands
     * for no token.
     */
    var token: String = ""
    /**
     * Lifetime of the current estimate in seconds. startCountdown uses it to set the timer length.
     */
    private var ttl: Double = 0.0
    lateinit var timer: CountDownTimer
    /**
     * Starts true and becomes false when the countdown finishes. It decides whether confirming
     * trades or asks for a new estimate.
     */
    private var estimateValid = true

    companion object Factory {
        fun newInstance(
            isSell: Boolean,
            exchange: ExChange,
            amount: Double,
            recivedAmount: Double,
            exchageRate: Double,
            srcDecimal: String,
            destDecimal: String,
            token: String?,
            ttl: Double
        ): CreateExChangeSheetFragment {
            // The keys written here must match the ones onCreate reads, including the
            // "recived_amount" and "exchage_rate" spellings.
            return CreateExChangeSheetFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_sell", isSell)
                    putParcelable("exchange", exchange)
                    putDouble("amount", amount)
                    putDouble("recived_amount", recivedAmount)
                    putDouble("exchage_rate", exchageRate)
                    putString("src_decimal", srcDecimal)
                    putString("dest_decimal", destDecimal)
                    // A null token is stored as null; onCreate's getString with a default turns it
                    // into an empty string.
                    putString("token", token)
                    putDouble("ttl", ttl)
                }
            }
        }
    }

    /**
     * While the estimate is still valid, this sends the trade with the current rate and token.
     * Once it has expired it requests a new estimate tagged EXPIRED, and the estimate observer
     * handles the reply.
     */
    private fun onConfirmClick(view: View) {
        if (estimateValid) {
            viewModel.createExchange(
                if (isSell) "sell" else "buy",
                exchange.src,
                exchange.dest,
                amount,
                exchangeRate,
                token
            )
        } else {
            // re estimate
            viewModel.estimate(
                if (isSell) "sell" else "buy",
                exchange.src,
                exchange.dest,
                EstimateState.EXPIRED
            )
        }
    }

    private fun onToggleDirectionClick(view: View) {
        inverted = !inverted
        updateRateText()
    }

    /**
     * Bound to the close button; it only dismisses the sheet.
     */
    private fun onRefreshClick(view: View) {
        dismiss()
    }

    /**
     * Builds the rate line from exchangeRate. Inverted mode shows the rate as is, priced in the
     * destination coin. Otherwise it shows the reciprocal, priced in the source coin.
     */
    fun updateRateText() {
        if (inverted) {
            binding.tvRate.text =
                "1 ${exchange.src} = ${
                    AmountFormatter.formatRate(
                        exchangeRate,
                        ViewUtils.precision(destDecimal, exchange.dest),
                        ValueType.AMOUNT,
                        ViewUtils.isRial(exchange.dest)
                    )
                } ${if (!ViewUtils.isRial(exchange.dest)) exchange.dest else "IRT"}"

        } else {
            // When the destination is rial, the quote is for 10,000 units. For a rate of 500000 it
            // gives 1 / (500000 / 10) * 10000 = 0.2.
            if (ViewUtils.isRial(exchange.dest)) {
                binding.tvRate.text =
                    "10,000 ${if (!ViewUtils.isRial(exchange.dest)) exchange.dest else "IRT"} = ${
                        AmountFormatter.formatRate(
                            1 / (exchangeRate / 10) * 10000,
                            ViewUtils.precision(srcDecimal, exchange.src),
                            ValueType.AMOUNT,
                            ViewUtils.isRial(exchange.src)
                        )
                    } ${exchange.src}"
            } else {
                // For a rate of 4 this shows 1 destination unit = 0.25 source units.
                binding.tvRate.text =
                    "1 ${if (!ViewUtils.isRial(exchange.dest)) exchange.dest else "IRT"} = ${
                        AmountFormatter.formatRate(
                            1 / exchangeRate,
                            ViewUtils.precision(srcDecimal, exchange.src),
                            ValueType.AMOUNT,
                            ViewUtils.isRial(exchange.src)
                        )
                    } ${exchange.src}"
            }
        }
    }

    /**
     * While loading, the button text is cleared so only the progress indicator shows. Afterwards
     * the fixed confirm label comes back.
     */
    fun setLoadingState(loading: Boolean) {
        if (loading) {
            binding.btnConfirm.text = ""
            ViewUtils.show(binding.progressExchange)
        } else {
            binding.btnConfirm.text = "تایید"
            ViewUtils.hide(binding.progressExchange)
        }
    }

    fun setExchangeRate(rate: Double) {
        exchangeRate = rate
    }

    fun setTtl(value: Double) {
        ttl = value
    }

    fun setEstimateValid(valid: Boolean) {
        estimateValid = valid
    }

    private fun bindClickListeners() {
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        binding.btnSwap.setOnClickListener { onToggleDirectionClick(it) }
        binding.btnClose.setOnClickListener { onRefreshClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default, and the lateinit exchange is never set.
        arguments?.let { args ->
            isSell = args.getBoolean("is_sell")
            inverted = isSell
            // Throws when the sheet was created without an exchange, so it must be built through
            // newInstance.
            exchange = args.getParcelable<ExChange>("exchange")!!
            amount = args.getDouble("amount")
            receivedAmount = args.getDouble("recived_amount")
            exchangeRate = args.getDouble("exchage_rate")
            // The default "1" is used when the key is missing or holds null.
            srcDecimal = args.getString("src_decimal", "1")
            destDecimal = args.getString("dest_decimal", "1")
            token = args.getString("token", "");
            ttl = args.getDouble("ttl")
        }

    }

    /**
     * In sell mode the source coin is the top row. In buy mode the two rows swap coins, icons and
     * decimal settings. Either way the rate line is redrawn at the end.
     */
    fun updateUi() {
        if (isSell) {
            ViewUtils.loadImage(
                binding.ivSrc,
                "https://cdn.coins.example/crypto/${
                    ViewUtils.displaySymbol(exchange.src).lowercase(Locale.ROOT)
                }.png",
                requireContext()
            )
            ViewUtils.loadImage(
                binding.ivDest,
                "https://cdn.coins.example/crypto/${
                    ViewUtils.displaySymbol(exchange.dest).lowercase(Locale.ROOT)
                }.png",
                requireContext()
            )
            binding.tvSrcAmount.text =
                AmountFormatter.formatAmount(
                    amount,
                    srcDecimal,
                    ValueType.AMOUNT,
                    ViewUtils.isRial(exchange.src)
                )
            // The received side is derived here, not taken from receivedAmount. An amount of 2 at
            // rate 3 shows 6.
            binding.tvDestAmount.text =
                AmountFormatter.formatAmount(
                    amount * exchangeRate,
                    destDecimal,
                    ValueType.AMOUNT,
                    ViewUtils.isRial(exchange.dest)
                ) // calculated
            binding.tvSrcCoin.text = ViewUtils.displaySymbol(exchange.src).uppercase(
                Locale.ROOT
            )
            binding.tvDestCoin.text = ViewUtils.displaySymbol(exchange.dest).uppercase(
                Locale.ROOT
            )
        } else {
            ViewUtils.loadImage(
                binding.ivSrc,
                "https://cdn.coins.example/crypto/${
                    ViewUtils.displaySymbol(exchange.dest).lowercase(Locale.ROOT)
                }.png",
                requireContext()
            )
            ViewUtils.loadImage(
                binding.ivDest,
                "https://cdn.coins.example/crypto/${
                    ViewUtils.displaySymbol(exchange.src).lowercase(Locale.ROOT)
                }.png",
                requireContext()
            )
            // In buy mode the top row shows the derived amount, formatted with the destination
            // coin's decimals.
            binding.tvSrcAmount.text =
                AmountFormatter.formatAmount(
                    amount * exchangeRate,
                    destDecimal,
                    ValueType.AMOUNT,
                    ViewUtils.isRial(exchange.dest)
                ) // calculated
            binding.tvDestAmount.text =
                AmountFormatter.formatAmount(
                    amount,
                    srcDecimal,
                    ValueType.AMOUNT,
                    ViewUtils.isRial(exchange.src)
                )
            binding.tvSrcCoin.text = ViewUtils.displaySymbol(exchange.dest).uppercase(
                Locale.ROOT
            )
            binding.tvDestCoin.text = ViewUtils.displaySymbol(exchange.src).uppercase(
                Locale.ROOT
            )
        }
        updateRateText()
    }

    override fun onDestroyView() {
        // The timer exists only after startCountdown has run. Cancelling it stops ticks from
        // writing to a view that is being torn down.
        if (::timer.isInitialized) timer.cancel()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetCreateExchangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateUi()
        // Only content not yet handled is acted on, so an old trade result is not replayed when
        // the observer attaches again.
        viewModel.getTradeLiveData().observe(viewLifecycleOwner) { resource ->
            resource.getContentIfNotHandled()?.let { data ->
                binding.btnConfirm.isEnabled = data !is Resource.Loading
                when (data) {
                    is Resource.Error -> {
                        Toast.makeText(
                            requireContext(),
                            CoinNameResolver.resolve(requireContext(), data.message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    is Resource.Loading -> {
                    }

                    is Resource.Success -> {
                        // On success the sheet closes and the view model reloads data for this
                        // exchange.
                        dismiss()
                        viewModel.refreshExchange(exchange)
                    }

                    else -> {

                    }
                }
            }

        }
        bindClickListeners()
        // This callback handles the results of requesting a new estimate. It drives the loading
        // indicator for every state.
        viewModel.getEstimateLiveData().observe(viewLifecycleOwner) {
            setLoadingState(it is Resource.Loading)
            when (it) {
                is Resource.Error -> {
                    // On error the button reads as a re-estimate prompt. estimateValid is left as
                    // it was, so confirming sends another estimate only if the countdown has
                    // already run out.
                    binding.btnConfirm.text = getString(R.string.re_estimate)
                    Toast.makeText(
                        requireContext(),
                        CoinNameResolver.resolve(requireContext(), it.message),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                is Resource.Loading -> {

                }

                is Resource.Success -> {
                    // Missing token or ttl values fall back to an empty string and 0.0. A ttl of 0
                    // gives a zero-length countdown that ends at once and expires the estimate
                    // again.
                    token = it.data.token ?: ""
                    setTtl(it.data.tokenTtl ?: 0.0)
                    setExchangeRate(it.data.price)
                    updateUi()
                    // The running countdown is replaced by one whose length comes from the new ttl.
                    timer.cancel()
                    startCountdown()
                    setEstimateValid(true)
                }

                else -> {

                }
            }
        }
        startCountdown()
    }

    /**
     * Every call assigns a new timer to the field, so onDestroyView and later re-estimates cancel
     * only the latest one.
     */
    private fun startCountdown() {
        // The ttl is truncated to whole seconds, so 29.7 gives 29,000 ms with one tick per second.
        // The duration comes from the latest ttl.
        timer = object : CountDownTimer(ttl.toLong() * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows the whole seconds left on the confirm button, so 29,000 ms remaining is
                // shown as 29.
                binding.btnConfirm.text = getString(
                    R.string.convert_in_seconds,
                    (millisUntilFinished / 1000).toString()
                )
            }

            // Expires the estimate. From this point the confirm button asks for a new estimate
            // instead of creating the exchange.
            override fun onFinish() {
                binding.btnConfirm.text = getString(R.string.re_estimate)
                setEstimateValid(false)
            }

        }
        timer.start()
    }


}

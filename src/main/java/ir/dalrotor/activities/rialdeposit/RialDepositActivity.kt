/*
 * Runs the rial card-deposit screen. It shows the rial wallet balance, offers the user's confirmed
 * bank cards, previews the card-network fee and net amount as the amount is typed, and sends the
 * deposit request. onCreate wires every listener. The amount watcher and the deposit button each
 * parse the field again and apply the same 10,000 to 250,000,000 bounds. submitDeposit builds
 * DepositParams from selectedCard, which loadBankCards or the add-card sheet sets, and on success
 * opens the returned "next" URL and closes the screen.
 */
package ir.dalrotor.activities.rialdeposit

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import ir.dalrotor.binding.RialDepositBinding
import app.persian.NumberToWords as NumberFormatter
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.HistoryActivity
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment as InfoSheetDynamicFragment
import ir.dalrotor.models.BankCard
import ir.dalrotor.models.ShetabFee
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.BankLogoRegistry as BankIconRegistry
import ir.dalrotor.utils.CurrencyHelper
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ir.dalrotor.callbacks.Consumer as SheetResultListener
import market.nobitex.testnet.R
import ir.dalrotor.api.ApiResponse
import com.jakewharton.rxbinding2.widget.RxTextView
import ir.dalrotor.activities.rial_deposit.HiltRialDepositActivity as BaseBindingActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RialDepositActivity : BaseBindingActivity<RialDepositBinding>() {

    companion object {
        private val TAG: String = RialDepositActivity::class.java.simpleName
    }

    /**
     * Stays null until loadBankCards finds a confirmed card or the add-card sheet returns one.
     * submitDeposit refuses to send while it is null, and DepositParams dereferences it with !!,
     * so that check must always come before a DepositParams is built.
     */
    var selectedCard: BankCard? = null
    /**
     * Declared lateinit, so it must be assigned before onCreate reads shetabFee from it, or the
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var sessionManager: SessionManager
    /**
     * Holds the rate, min and max used by the fee preview and the info sheet. It is read once in
     * onCreate, so later changes in the session are not reflected on this screen.
     */
    lateinit var shetabFee: ShetabFee

    /**
     * Holds only confirmed, non-null cards and is refilled from the user profile on every
     * loadBankCards call.
     */
    private val bankCards = mutableListOf<BankCard>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.new_toolbar_color)

        // With no "wallet" extra this is null, and both the history button and the balance label
        // fall back to the wallet stored under code "rls".
        val walletJson: String? = intent.getStringExtra("wallet")
        val wallet: Wallet? = CoinNameResolver.fromJson(walletJson, Wallet::class.java)
        val language = App.get().localeManager.language
        // Has to run before the fee listeners below can fire, since they read shetabFee directly.
        shetabFee = sessionManager.shetabFee


        if (!language.startsWith("fa")) ViewUtils.invisible(binding.tvAmountPersian)

        // Opens history for the passed wallet, or for the stored rial wallet when none was passed,
        // and closes this screen after launching it.
        binding.history.setOnClickListener {
            if (wallet == null) {
                // The rial wallet is read from the local database off the main thread
                lifecycleScope.launch(Dispatchers.IO) {
                    val rlsWallet = App.get().database.walletDao().getWalletByCode("rls")
                    startActivity(
                        Intent(this@RialDepositActivity, HistoryActivity::class.java).apply {
                            putExtra("wallet", CoinNameResolver.toJson(rlsWallet))
                        }
                    )
                    finish()
                }

            } else {
                startActivity(
                    Intent(this, HistoryActivity::class.java).apply {
                        putExtra("wallet", CoinNameResolver.toJson(wallet))
                    }
                )
                finish()
            }

        }


        // The elvis branch runs only when no wallet was passed. updateWalletBalance posts to the
        // UI thread itself, so it can be called from this IO coroutine. If no "rls" wallet is
        // stored, the balance text is left unchanged.
        wallet?.let { updateWalletBalance(it) }
            ?: lifecycleScope.launch(Dispatchers.IO) {
                App.get().database.walletDao().getWalletByCode("rls")?.let { updateWalletBalance(it) }
            }

        loadBankCards()

        binding.cardSelectCart.setOnClickListener {
            showAddBankCardSheet()
        }
        binding.btnAddCart.setOnClickListener {
            showAddBankCardSheet()
        }
        // Limits the amount field's precision to the precision used for the "irt" display
        // currency.
        binding.etAmountMaterial.setPrecious(
            AmountFormatter.getPrecision(
                CurrencyHelper.displayCurrency("irt"),
                ValueType.AMOUNT,
                true
            )
        )

        // The description gets the rate as a percentage plus the formatted min and max. For
        // example, a rate of 0.01 is shown as "1.0".
        binding.feeInfoButton.setOnClickListener {
            val title = getString(R.string.shaparak_fee)
            val message = getString(
                R.string.shapark_fee_description,
                (shetabFee.rate * 100).toString(),
                AmountFormatter.format(
                    shetabFee.min,
                    CurrencyHelper.displayCurrency("irt"),
                    ValueType.AMOUNT,
                    true
                ),
                AmountFormatter.format(
                    shetabFee.max,
                    CurrencyHelper.displayCurrency("irt"),
                    ValueType.AMOUNT,
                    true
                )
            )
            val okText = getString(R.string.info_sheet_ok)
            val infoSheet = InfoSheetDynamicFragment.newInstance(
                title,
                message
            )
            infoSheet.show(supportFragmentManager, null)
        }

        // Runs on every text change. An empty field resets the button label, the words line, the
        // error, the end icon, the fee and the net amount, and disables the button before
        // returning.
        RxTextView.textChanges(binding.etAmountMaterial).subscribe { text ->
            if (text.toString().isEmpty()) {
                binding.btnDeposit.isEnabled = false
                binding.btnDeposit.text = getString(R.string.deposit_toman)
                binding.tvAmountPersian.text = ""
                setAmountError(false, "")
                binding.tiAmount.setEndIconVisible(false)
                binding.tvFee.text = "0"
                binding.tvNetAmount.text = "0"
                return@subscribe
            } else {
                binding.tiAmount.setEndIconVisible(true)
            }
            // The value is read from the field again rather than from the emitted text, so both
            // always match at this point.
            val amount =
                CoinNameResolver.parseAmount(binding.etAmountMaterial.text.toString(), "irt")
            // Amounts under 10,000 carry no fee, so the net amount equals the amount.
            if (amount < 10000.0) {
                binding.tvFee.text = "0"
                binding.tvNetAmount.text = AmountFormatter.format(
                    amount,
                    CurrencyHelper.displayCurrency("irt"),
                    ValueType.AMOUNT,
                    true
                )
            } else {
                // The fee is the rate share of the amount, kept within the fee's min and max
                var fee = amount * shetabFee.rate
                // For example, with rate 0.01, min 500 and max 4,000: an amount of 20,000 gives
                // 200, which is raised to 500, for a net of 19,500. An amount of 1,000,000 gives
                // 10,000, which is capped at 4,000, for a net of 996,000.
                fee = if (fee < shetabFee.min) {
                    shetabFee.min
                } else if (fee > shetabFee.max) {
                    shetabFee.max
                } else {
                    fee
                }
                binding.tvFee.text = AmountFormatter.format(
                    fee,
                    CurrencyHelper.displayCurrency("irt"),
                    ValueType.AMOUNT,
                    true
                )
                binding.tvNetAmount.text =
                    AmountFormatter.format(
                        amount - fee,
                        CurrencyHelper.displayCurrency("irt"),
                        ValueType.AMOUNT,
                        true
                    )
            }
            // The button is enabled only for amounts from 10,000 to 250,000,000 inclusive. Inside
            // that range any earlier field error is cleared.
            if (amount >= 10000.0 && amount <= 250000000.0) {
                binding.btnDeposit.isEnabled = true
                setAmountError(false, "")
            } else {
                binding.btnDeposit.isEnabled = false
            }
            // The amount is divided by 10 and truncated before being turned into words. For
            // example, 12,345 becomes 1,234 followed by the toman label.
            binding.tvAmountPersian.text =
                NumberFormatter.convert((amount / 10).toLong()) + " " + getString(R.string.toman)
        }

        // Parses the field again and applies the same bounds, showing the matching low or high
        // message on the field and stopping before any request is sent.
        binding.btnDeposit.setOnClickListener {
            val balanceAmount =
                CoinNameResolver.parseAmount(binding.etAmountMaterial.text.toString(), "irt")
            if (balanceAmount < 10000) {
                setAmountError(
                    true,
                    getString(
                        R.string.low_shetab_amount,
                        AmountFormatter.format(
                            10000.0,
                            CurrencyHelper.displayCurrency("irt"),
                            ValueType.AMOUNT,
                            true
                        )
                    )
                )
                return@setOnClickListener
            }
            if (balanceAmount > 250000000) {
                setAmountError(
                    true,
                    getString(
                        R.string.high_shetab_amount,
                        AmountFormatter.format(
                            250000000.0,
                            CurrencyHelper.displayCurrency("irt"),
                            ValueType.AMOUNT,
                            true
                        )
                    )
                )
                return@setOnClickListener
            }
            submitDeposit(balanceAmount)

        }

    }

    /**
     * Stops with a toast when no card is selected. Otherwise it shows loading and sends the
     * request asynchronously. Forbidden or bodyless responses end silently. Failures show the
     * body's "message", or else its "code", in localized form. Success needs a deposit.next value
     * other than "#"; the pending flag is then set, the URL opened and the screen closed.
     */
    fun submitDeposit(amount: Double) {
        if (selectedCard == null) {
            ViewUtils.showToast(this, getString(R.string.first_add_bank_card))
            return
        }
        // Keeps the button disabled while the request is in flight, so repeated taps cannot send a
        // second request.
        setLoading(true)
        val params = DepositParams(amount, this@RialDepositActivity)
        App.get().apiService.depositShetab(params)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    // Loading is cleared first, so every return path below leaves the button
                    // usable again.
                    setLoading(false)
                    val apiResponse = ApiResponse(response)
                    if (apiResponse.isForbidden) return
                    apiResponse.body ?: return
                    if (!apiResponse.isSuccessful) {
                        var errorMessage = getString(R.string.failed)
                        // When both fields are present, "message" takes priority over "code".
                        if (apiResponse.body.has("message")) {
                            errorMessage = CoinNameResolver.convertToLocale(
                                App.get().getApplicationContext(),
                                apiResponse.body.get("message").toString()
                            )
                        } else if (apiResponse.body.has("code")) {
                            errorMessage = CoinNameResolver.convertToLocale(
                                App.get().getApplicationContext(),
                                apiResponse.body.get("code").toString()
                            )
                        }
                        ViewUtils.showSnackbar(binding.root, MessageType.FAILED, errorMessage)
                        return
                    }
                    val depositModel: JsonObject? = apiResponse.body.getAsJsonObject("deposit")
                    if (depositModel == null) {
                        ViewUtils.showSnackbar(
                            binding.root,
                            MessageType.FAILED,
                            getString(R.string.failed)
                        )
                        return
                    }
                    if (!depositModel.has("next")) {
                        ViewUtils.showSnackbar(
                            binding.root,
                            MessageType.FAILED,
                            getString(R.string.failed)
                        )
                        return
                    }
                    // A "#" value is treated as having no redirect target and reported as a
                    // failure.
                    if (depositModel.get("next").getAsString() == "#") {
                        ViewUtils.showSnackbar(
                            binding.root,
                            MessageType.FAILED,
                            getString(R.string.failed)
                        )
                        return
                    } else {
                        // Records the pending deposit before the returned URL is opened.
                        App.get().settings.setDepositPending(true)
                        val url: String =
                            apiResponse.body.get("deposit").getAsJsonObject().get("next").getAsString()
                        App.get().openUrl(url)
                    }
                    // This line is reached only after the URL has been opened. Every failure path
                    // above returns earlier and keeps the screen open.
                    finish()
                }

                // On a network failure only a toast is shown, and the screen stays open so the
                // user can try again.
                override fun onFailure(call: Call<JsonObject>, throwable: Throwable) {
                    setLoading(false)
                    App.get().showToast(getString(R.string.network_error))
                }
            })
    }

    /**
     * Passes the current card to the sheet as JSON; when no card is selected, Gson gives "null".
     * Only BankCard results change the selection, and any other result type is ignored.
     */
    private fun showAddBankCardSheet() {
        val cardJson = Gson().toJson(selectedCard)
        val sheetFragment = AddBankCardSheetFragment.factory.newInstance(false, cardJson)

        sheetFragment.setSheetResult(object : SheetResultListener {
            override fun <T> accept(result: T) {
                when (result) {
                    is BankCard -> {
                        selectedCard = result
                        showSelectedCard()
                    }
                }
            }
        })
        sheetFragment.show(supportFragmentManager, null)
    }


    /**
     * Shows just the add button when the profile has no confirmed cards. Otherwise it shows the
     * card row and selects the last confirmed card in profile order.
     */
    fun loadBankCards() {
        bankCards.clear()
        bankCards.addAll(App.get().sessionManager.userProfile.bankCards.filterNotNull().filter { it.confirmed })

        if (bankCards.isEmpty()) {
            ViewUtils.visible(binding.btnAddCart)
            ViewUtils.gone(binding.cardSelectCart)
        } else {
            ViewUtils.gone(binding.btnAddCart)
            ViewUtils.visible(binding.cardSelectCart)
            selectedCard = bankCards[bankCards.size - 1]
            showSelectedCard()
        }
    }

    /**
     * Does nothing when no card is selected.
     */
    private fun showSelectedCard() {
        selectedCard?.let { card ->
            binding.tvBankName.text = card.getBank()
            binding.tvCardNumber.text = card.getNumber()
            val bankIcons = BankIconRegistry.logosByCardPrefix
            val realNumber: String = card.getRealNumber()
            // The first six digits of the card number identify the issuing bank
            val bin = Regex("-").replace(realNumber, "").substring(0, 6)
            // Icons are looked up by "s" plus the six digits. For example, "1234-5678-9012-3456"
            // gives "s123456". The number needs at least six digits once dashes are removed, or
            // substring throws.
            val bankIconRes = bankIcons["s$bin"]
            // An unknown prefix leaves whatever icon was shown before.
            bankIconRes?.let { binding.ivCard.setImageResource(it) }
        }
    }

    /**
     * When isError is false the error is cleared whatever message is passed.
     */
    private fun setAmountError(isError: Boolean, message: String?) {
        if (isError) {
            binding.tiAmount.error = message
        } else {
            binding.tiAmount.error = null
        }
    }


    /**
     * Posts to the UI thread so callers on the IO dispatcher can use it. It shows the active
     * balance with a leading space and the toman label.
     */
    private fun updateWalletBalance(wallet: Wallet) {
        runOnUiThread {
            val balance = wallet.activeBalance
            binding.tvBalance.text = " ${
                AmountFormatter.format(
                    balance.toDouble(),
                    CurrencyHelper.displayCurrency("irt"),
                    ValueType.AMOUNT,
                    true
                )
            } ${getString(R.string.toman)}"
        }
    }

    /**
     * Both states set the button's enabled flag directly. Ending loading always restores the
     * confirm label, which is different from the label the amount watcher sets for an empty field.
     */
    fun setLoading(loading: Boolean) {
        binding.btnDeposit.isEnabled = !loading
        if (loading) {
            binding.btnDeposit.text = ""
            ViewUtils.visible(binding.progress)
        } else {
            ViewUtils.gone(binding.progress)
            binding.btnDeposit.text = getString(R.string.confirm_and_transfer)
        }
    }

    /**
     * Sends every value as a string. An amount of 150000.0 becomes "150000.0", while the redirect
     * address gets the truncated integer 150000 appended. The selected card's id is read with !!,
     * so a DepositParams is built only after the null check in submitDeposit.
     */
    class DepositParams(amount: Double, activity: RialDepositActivity) :
        HashMap<String, String>() {

        init {
            put("amount", amount.toString())
            put(
                "nextRedirectUrl",
                "https://exchange.example/app/wallet/?amount=" + amount.toInt()
            )
            put("selectedCard", activity.selectedCard!!.getId().toString())
        }
    }

    /**
     * Hands the layout's toolbar to the base activity.
     */
    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    /**
     * Inflates the screen layout from this activity's layout inflater.
     */
    override fun createBinding(): RialDepositBinding {
        return RialDepositBinding.inflate(layoutInflater)
    }


}

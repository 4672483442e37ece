/*
 * Runs the bank-card deposit screen. On creation it shows the wallet balance and loads the user's
 * confirmed bank cards, choosing the last one by default. It then tracks the typed amount to
 * restyle the deposit button. A click checks the amount against a range of 10000 to 5e8 inclusive
 * and sends a deposit request carrying the amount and the selected card. If the server replies
 * with a usable `next` link, that link is opened and the activity finishes.
 */
package ir.dalrotor.activities.rial_deposit

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.persian.NumberToWords
import ir.dalrotor.App
import ir.dalrotor.AppUtils
import ir.dalrotor.OrderFieldType
import market.nobitex.testnet.R.id as ViewIds
import ir.dalrotor.activities.HistoryActivity
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.binding.RialDepositBinding
import ir.dalrotor.callbacks.Consumer
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment
import ir.dalrotor.formatAmount
import ir.dalrotor.getDecimalPlaces
import ir.dalrotor.models.BankCard
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.BankLogoRegistry
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import com.jakewharton.rxbinding2.widget.RxTextView
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setInvisible
import ir.dalrotor.utils.setVisible
import ir.dalrotor.utils.showLongToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.nobitex.testnet.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RialDepositActivity : HiltRialDepositActivity<RialDepositBinding>() {

    /**
     * Read by `DepositParams` when building the request, so it must be non-null before
     * `submitDeposit` sends anything; it is set by `loadBankCards` or by the bank-card sheet.
     */
    var selectedCard: BankCard? = null
    private var bankCards: MutableList<BankCard> = ArrayList()
    /**
     * Holds the button label while `setLoading(true)` blanks it so that `setLoading(false)` can
     * put it back.
     */
    private var depositButtonText = ""

    override fun createBinding(): RialDepositBinding {
        return RialDepositBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.new_toolbar_color)

        // The wallet extra may be missing, in which case `wallet` is null and the "rls" wallet is
        // read from the database instead, both for the balance and for the history screen.
        val wallet = AppUtils.fromJson(intent.getStringExtra("wallet"), Wallet::class.java)

        if (!App.get().localeManager.language.startsWith("fa")) {
            binding.tvAmountPersian.setInvisible()
        }

        binding.history.setOnClickListener {
            if (wallet == null) {
                // The DAO lookup runs on the IO dispatcher, and the history screen is started from
                // inside that coroutine.
                lifecycleScope.launch(Dispatchers.IO) {
                    val rlsWallet = App.get().database.walletDao().getWalletByCode("rls")
                    val intent = Intent(this@RialDepositActivity, HistoryActivity::class.java)
                    intent.putExtra("wallet", AppUtils.toJson(rlsWallet))
                    startActivity(intent)
                    finish()
                }
            } else {
                val intent = Intent(this, HistoryActivity::class.java)
                intent.putExtra("wallet", AppUtils.toJson(wallet))
                startActivity(intent)
                finish()
            }
        }

        if (wallet == null) {
            // The database read stays off the main thread, and `withContext(Dispatchers.Main)`
            // switches back before any view is touched.
            lifecycleScope.launch(Dispatchers.IO) {
                val rlsWallet = App.get().database.walletDao().getWalletByCode("rls")
                withContext(Dispatchers.Main) {
                    showRialBalance(rlsWallet)
                }
            }
        } else {
            showRialBalance(wallet)
        }

        loadBankCards()

        binding.cardSelectCart.setOnClickListener { showAddBankCardSheet() }
        binding.btnAddCart.setOnClickListener { showAddBankCardSheet() }

        binding.etAmountMaterial.setPrecious(
            getDecimalPlaces(
                CoinInfoCache.getAmountPrecision("irt"),
                OrderFieldType.AMOUNT,
                true
            )
        )
        // Only restyles the button and labels; the range check that actually blocks a request is
        // repeated in the click listener, so an out-of-range amount leaves the button clickable
        // but greyed.
        RxTextView.textChanges(binding.etAmountMaterial).subscribe { text ->
            if (text.toString().isEmpty()) {
                binding.btnDeposit.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.gray_exchange)
                binding.btnDeposit.setTextColor(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.gray_exchange2
                    )
                )
                binding.btnDeposit.text = getString(R.string.deposit_toman)
                binding.tvAmountPersian.text = ""
                setAmountError(false, "")
                binding.tiAmount.isEndIconVisible = false
            } else {
                binding.tiAmount.isEndIconVisible = true
                // For example, an input parsed to 25000.0 gives a label built from `formatAmount`
                // and words built from 25000 / 10 = 2500.
                val amount = AppUtils.parseAmount(binding.etAmountMaterial.text.toString(), "irt")
                binding.btnDeposit.text =
                    """${getString(R.string.deposit)} ${
                        formatAmount(
                            amount,
                            CoinInfoCache.getAmountPrecision("irt"),
                            OrderFieldType.AMOUNT,
                            true
                        )
                    } ${getString(R.string.toman)}"""
                binding.tvAmountPersian.text =
                    NumberToWords.convert((amount / 10).toLong()) + " " + getString(R.string.toman)

                // Inclusive bounds, matching the click checks below: 10000.0 and 5e8 both count as
                // valid, while 9999 stays grey.
                if (amount >= 10000.0 && amount <= 5e8) {
                    binding.btnDeposit.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.purple_app)
                    binding.btnDeposit.setTextColor(
                        ContextCompat.getColorStateList(
                            this,
                            R.color.colorWhite
                        )
                    )
                    setAmountError(false, "")
                } else {
                    binding.btnDeposit.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_exchange)
                    binding.btnDeposit.setTextColor(
                        ContextCompat.getColorStateList(
                            this,
                            R.color.gray_exchange2
                        )
                    )
                }
            }
        }

        binding.btnDeposit.setOnClickListener {
            val amount = AppUtils.parseAmount(binding.etAmountMaterial.text.toString(), "irt")

            // The amount is parsed again here rather than reusing the watcher's value, so what is
            // sent always matches the current text.
            if (amount < 10000.0) {
                val errorMessage = getString(R.string.low_shetab_amount)
                setAmountError(true, errorMessage)
                return@setOnClickListener
            }

            if (amount > 5e8) {
                val errorMessage = getString(R.string.high_shetab_amount)
                setAmountError(true, errorMessage)
                return@setOnClickListener
            }

            submitDeposit(amount)
        }
    }

    private fun showAddBankCardSheet() {
        // The current selection, possibly null, is passed to the sheet as JSON so it can mark it.
        val selectedCardJson = Gson().toJson(selectedCard)
        val bottomSheet = AddBankCardSheetFragment.factory.newInstance(false, selectedCardJson)
        bottomSheet.setSheetResult(object : Consumer {
            override fun <T : Any> accept(result: T) {
                // Results that are not a `BankCard` are ignored and leave the selection unchanged.
                if (result is BankCard) {
                    selectedCard = result as BankCard?
                    updateSelectedCardView()
                }
            }
        })
        bottomSheet.show(supportFragmentManager, null)
    }

    private fun showRialBalance(wallet: Wallet) {
        binding.tvBalance.text =
            " ${
                formatAmount(
                    wallet.activeBalance.toDouble(),
                    CoinInfoCache.getAmountPrecision("irt"),
                    OrderFieldType.AMOUNT,
                    true
                )
            } ${getString(R.string.toman)}"
    }

    /**
     * Passing `false` clears the error whatever `errorText` is; the watcher relies on this to
     * remove a stale error once the amount is in range.
     */
    private fun setAmountError(isError: Boolean, errorText: String?) {
        if (isError) {
            binding.tiAmount.error = errorText
        } else {
            binding.tiAmount.error = null
        }
    }

    private fun updateSelectedCardView() {
        selectedCard?.let { card ->
            binding.tvBankName.text = card.bank
            binding.tvCardNumber.text = card.number

            // The key is "s" plus the first six digits of `realNumber` with dashes removed, for
            // example "1234-5678-…" gives "s123456". This requires at least six characters after
            // the dashes are removed, or `substring` throws. If no logo is registered, the
            // previous image is kept.
            val logoRes =
                BankLogoRegistry.logosByCardPrefix["s${card.realNumber.replace("-", "").substring(0, 6)}"]
            logoRes?.let {
                binding.ivCard.setImageResource(it)
            }
        }
    }

    /**
     * Calls must pair `true` then `false`. A `false` without a preceding `true` restores an empty
     * label.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            depositButtonText = findViewById<MaterialButton>(ViewIds.btn_deposit).text.toString()
            binding.btnDeposit.text = ""
            binding.progress.setVisible()
        } else {
            binding.progress.setGone()
            binding.btnDeposit.text = depositButtonText
        }
    }

    /**
     * The request is only built inside `let`, which is why `DepositParams` can read `selectedCard`
     * with `!!`; with no card, just a toast is shown.
     */
    fun submitDeposit(amount: Double) {
        selectedCard?.let {
            setLoading(true)
            App.get().sessionStore.depositShetab(DepositParams(amount, this))
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(
                        call: Call<JsonObject?>,
                        response: Response<JsonObject?>
                    ) {
                        // Loading is cleared before any early return, so the button label comes
                        // back on every response path.
                        setLoading(false)
                        val res = ApiResponse(response)

                        // Forbidden and empty-body responses return without any message from this
                        // screen.
                        if (res.isForbidden) return

                        if (res.body == null) return

                        if (!res.isSuccess) {

                            // Falls back to the generic failure text when neither `code` nor
                            // `message` yields anything.
                            var errorMessage = getString(R.string.failed)

                            // first: the deposit limit was hit, second: the code had a translation
                            val translated =
                                if (res.body!!.has("code")) {
                                    // `JsonElement.toString()` keeps the JSON quotes, which is why
                                    // the comparisons below are against a quoted string.
                                    val code = res.body!!.get("code").toString()
                                    errorMessage = AppUtils.convertToLocale(this@RialDepositActivity, code)

                                    // `convertToLocale` is taken to have found a translation when
                                    // it returned something different from the raw code.
                                    val translatedCode = code != errorMessage

                                    (res.body!!.get("code")
                                        .toString() == "\"RialDepositLimitation\"") to translatedCode
                                } else {
                                    false to false
                                }


                            // The message is only used when the code was absent or untranslated,
                            // so a translated code takes priority.
                            val translated2 =
                                if (!translated.second && res.body!!.has("message")) {

                                    val message = res.body!!.get("message").toString()

                                    errorMessage = AppUtils.convertToLocale(this@RialDepositActivity, message)
                                    message == "\"RialDepositLimitation\""

                                } else false


                            App.get().showErrorMessage(errorMessage)
                            // Only the limitation case stops here; other unsuccessful responses
                            // continue to the `deposit` checks, which show `failed` again if no
                            // deposit object is present.
                            if (translated.first || translated2) return
                        }

                        val deposit = res.body!!.getAsJsonObject("deposit")

                        // `getAsJsonObject` yields null when the member is absent.
                        if (deposit == null) {
                            App.get().showErrorMessage(getString(R.string.failed))
                            return
                        }

                        if (!deposit.has("next")) {
                            App.get().showErrorMessage(getString(R.string.failed))
                            return
                        }

                        val url = deposit.get("next").asString
                        // A `next` value of "#" is treated as no usable link.
                        if (url == "#") {
                            App.get().showErrorMessage(getString(R.string.failed))
                            return
                        }

                        // The rial deposit is logged only once a usable redirect link exists, just before
                        // leaving the screen.
                        App.get().analytics.onAddressGenerated(true)

                        // This reads the same `deposit.next` value already checked as `url`.
                        val redirectUrl = res.body!!.get("deposit").asJsonObject.get("next").asString

                        App.get().openUrl(redirectUrl)

                        // The activity is closed once the external page is opened, so returning
                        // does not land on a stale form.
                        finish()
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        // A transport failure gets the network message instead of `failed`.
                        setLoading(false)
                        App.get()
                            .showErrorMessage(getString(R.string.network_error))
                    }


                })
        } ?: run {
            showLongToast(getString(R.string.first_add_bank_card))
        }
    }

    fun loadBankCards() {
        // Clearing first lets repeated calls rebuild the list rather than append duplicates.
        bankCards.clear()

        val bankCardArray = App.get().sessionManager.userProfile.bankCards
        // Null entries and unconfirmed cards are dropped, so only confirmed cards can be selected
        // by default.
        val newBankCards = bankCardArray
            .filterNotNullTo(ArrayList())
            .filter { bankCard ->
                bankCard.confirmed
            }

        bankCards.addAll(newBankCards)

        if (bankCards.isEmpty()) {
            binding.btnAddCart.setVisible()
            binding.cardSelectCart.setGone()
        } else {
            binding.btnAddCart.setGone()
            binding.cardSelectCart.setVisible()
            // The last confirmed card becomes the default. With no cards, `selectedCard` keeps its
            // previous value, null on first load.
            selectedCard = bankCards[bankCards.size - 1]
            updateSelectedCardView()
        }
    }

    /**
     * Sent as string-valued request parameters. For an amount of 25000.0, `amount` becomes
     * "25000.0" and the redirect URL carries `amount=25000`, because `toInt()` truncates any
     * fraction.
     */
    class DepositParams(amount: Double, activity: RialDepositActivity) :
        HashMap<String?, String?>() {
        init {
            put("amount", amount.toString())
            put("nextRedirectUrl", "exampleapp://open?amount=${amount.toInt()}")
            // Throws if no card is selected; `submitDeposit` only builds this after checking
            // `selectedCard`.
            put("selectedCard", activity.selectedCard!!.id.toString())
        }
    }
}

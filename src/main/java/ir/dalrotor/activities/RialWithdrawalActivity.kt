/*
 * Runs the screen for withdrawing the rial wallet balance to a confirmed bank account. On start it
 * reads withdrawal limits from stored options, parses the wallet passed in the intent, and
 * subscribes to the amount field so that every edit recomputes the fee, the net amount and the
 * button style. Choosing an account updates a message about when the transfer should arrive, built
 * from the clock, the weekday and a fixed holiday list. Tapping withdraw checks the amount again
 * and sends a Withdrawal request. That request's reply leads to a rate-limit message, a two-factor
 * sheet, an error, or a confirmation sheet.
 */
package ir.dalrotor.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.OrderFieldType
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.api.ResponseListener
import ir.dalrotor.binding.RialWithdrawalBinding
import ir.dalrotor.callbacks.Consumer
import ir.dalrotor.extractCode
import ir.dalrotor.formatAmount
import ir.dalrotor.AppUtils.fromJson
import ir.dalrotor.getDecimalPlaces
import ir.dalrotor.AppUtils.parseAmount
import ir.dalrotor.AppUtils.toJson
import ir.dalrotor.toPersianDigits
import ir.dalrotor.AppUtils.translate
import ir.dalrotor.fragments.TFABottomSheetFragment
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment
import ir.dalrotor.fragments.bottom_sheets.RialWithdrawalConfirmSheet
import ir.dalrotor.models.BankAccount
import ir.dalrotor.models.Transaction
import ir.dalrotor.models.Wallet
import ir.dalrotor.models.Withdrawal
import ir.dalrotor.utils.BankLogoRegistry
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import com.jakewharton.rxbinding2.widget.RxTextView
import ir.dalrotor.utils.PersianDateUtils
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import ir.dalrotor.utils.showLongToast
import androidx.appcompat.widget.Toolbar
import market.nobitex.testnet.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The binding is built by createBinding and the toolbar is provided to the base class through
 * getToolbar; everything else lives in the fields below, which the text watcher, withdraw and
 * updateTimeMessage all read.
 */
class RialWithdrawalActivity : RialWithdrawalActivityBase<RialWithdrawalBinding>() {
    /**
     * Set from the intent's JSON in onCreate; the history button, the text watcher and withdraw
     * all read it, so it must be assigned before any of them run.
     */
    lateinit var wallet: Wallet
    /**
     * Read by fetchWithdrawLimits; if reading it or the options fails, the exception is caught
     * there and the default limits stay.
     */
    lateinit var sessionManager: AppPreferences

    /**
     * Null until loadBankAccounts finds a confirmed account or the account sheet returns one;
     * withdraw refuses to send while it is null.
     */
    var selectedAccount: BankAccount? = null

    /**
     * Recomputed on every non-empty edit of the amount field and used for the net amount and the
     * button label.
     */
    var fee = 0.0
    /**
     * Holds the withdraw button's label while the progress indicator replaces it; see setLoading.
     */
    private var previousText = ""
    /**
     * Copied into each Withdrawal through setNoTag; nothing shown here changes it from false.
     */
    var noTag = false
    private val bankAccounts: MutableList<BankAccount> = ArrayList()

    /**
     * Display currency code of the wallet, taken from getCurrency(false); used for amount
     * precision and parsing.
     */
    var currency = ""
    /**
     * Defaults used until fetchWithdrawLimits finds rial limits in the stored options; the text
     * watcher and withdraw compare the parsed amount against the min and max values.
     */
    var minWithdraw = 150_000.0
    var maxWithdraw = 5_000_000_000.0
    var withdrawFee = 40_000.0

    override fun createBinding(): RialWithdrawalBinding {
        return RialWithdrawalBinding.inflate(layoutInflater);
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    /**
     * Deferred with launchWhenStarted so the fragment transaction waits until the activity is at
     * least started, since a network reply can arrive while it is in the background.
     */
    private fun showTfaForm() {
        lifecycleScope.launchWhenStarted {
            val bundle = Bundle()
            // These arguments tell the two-factor sheet that the code is for a rial withdrawal.
            bundle.putString("request_type", "withdraw")
            bundle.putBoolean("isRial", true)
            val tfaBottomSheetFragment = TFABottomSheetFragment()
            tfaBottomSheetFragment.arguments = bundle
            tfaBottomSheetFragment.show(supportFragmentManager, tfaBottomSheetFragment.getTag());
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tints the status bar to match the screen's toolbar.
        window.statusBarColor = ContextCompat.getColor(this, R.color.new_toolbar_color)

        // Opens the withdrawal history for this wallet and finishes this screen, so going back
        // does not return here.
        binding.history.setOnClickListener {
            val intent = Intent(this@RialWithdrawalActivity, HistoryActivity::class.java)
            intent.putExtra("type", Transaction.TYPE.withdrawal)
            intent.putExtra("wallet", toJson(wallet))
            startActivity(intent)
            finish()
        }
        // Runs before the watcher is attached, so the first validation already uses the stored
        // limits when they can be read.
        fetchWithdrawLimits()
        // The wallet must be parsed before the precision lookup below and before the text watcher
        // subscribes, since both read currency or the wallet.
        wallet = fromJson(intent.getStringExtra("wallet"), Wallet::class.java)
        currency = wallet.getCurrency(false);



        // Limits how many decimal places the amount field accepts, based on the cached precision
        // for this currency.
        binding.amountInput.setPrecious(
            getDecimalPlaces(
                CoinInfoCache.getAmountPrecision(
                    currency
                ), OrderFieldType.AMOUNT, true
            )
        );
        // Shows the spendable balance formatted with the currency's precision and followed by the
        // toman label.
        var activeBalanceText = wallet.activeBalance.toDouble();
        binding.activeBalance.text = formatAmount(
            activeBalanceText,
            precision = CoinInfoCache.getAmountPrecision(currency),
            type = OrderFieldType.AMOUNT,
            isUsdm = this.currency.isRialCurrency()
        ) + " " + getString(R.string.toman)


        // RxTextView.textChanges emits the field's current text on subscribe, so this block also
        // runs once at start with the empty text and sets the disabled state.
        RxTextView.textChanges(binding.amountInput).subscribe { charSequence ->
            if (charSequence != null) {
                val length = charSequence.toString().length
                // Empty input resets the screen: gray button with its default label, zero fee and
                // net amount, no error, no end icon, and the button disabled.
                if (length == 0) {
                    binding.withdrawalButton.backgroundTintList = ContextCompat.getColorStateList(
                        this,
                        R.color.gray_exchange
                    )
                    binding.withdrawalButton.setTextColor(
                        ContextCompat.getColorStateList(
                            this,
                            R.color.gray_exchange2
                        )
                    )
                    binding.withdrawalButton.text = getString(R.string.irt_withdrawal)
                    binding.fee.text = "0 " + getString(R.string.toman)
                    binding.netAmount.text = formatAmount(
                        0.0,
                        precision = CoinInfoCache.getAmountPrecision(currency),
                        type = OrderFieldType.AMOUNT,
                        isUsdm = this.currency.isRialCurrency()
                    )
                    binding.withdrawalButton.isEnabled = false
                    showError(visibility = false, error = "")
                    binding.amountLayout.setEndIconVisible(false)

                    return@subscribe
                }
                // From here on the amount is non-empty; the end icon shows again and the fee is
                // derived from the parsed amount and the current withdrawFee.
                binding.amountLayout.setEndIconVisible(true)
                val amount: Double = parseAmount(charSequence.toString(), currency);
                fee = Withdrawal.calculateFeeRial(amount, withdrawFee);
                // The fee is truncated to an integer and divided by ten with integer division
                // before it is shown with the toman label; for example a fee of 40000.0 is shown
                // as 4000, and 40005.9 also becomes 4000.
                binding.fee.text = String.format("%s %s", (fee.toInt() / 10), getString(R.string.toman));
                binding.netAmount.text = formatAmount(
                    amount - fee,
                    precision = CoinInfoCache.getAmountPrecision(currency),
                    type = OrderFieldType.AMOUNT,
                    isUsdm = this.currency.isRialCurrency()
                )
                // The button label shows the net amount, amount minus fee, formatted with the
                // precision stored for "irt".
                binding.withdrawalButton.text =
                    getString(R.string.withdrawal) + " " + formatAmount(
                        amount -fee,
                        precision = CoinInfoCache.getAmountPrecision("irt"),
                        type = OrderFieldType.AMOUNT,
                        isUsdm = true
                    )+ " " + getString(R.string.toman)
                // Purple styling only when the amount is within [minWithdraw, maxWithdraw] and not
                // above the active balance; for example with the default limits, 100000 is gray
                // and 200000 is purple if the balance covers it.
                if (amount >= minWithdraw && amount <= maxWithdraw) {
                    if (amount <= wallet.activeBalance.toDouble()) {
                        binding.withdrawalButton.backgroundTintList =
                            ContextCompat.getColorStateList(
                                this,
                                R.color.purple_app
                            )
                        binding.withdrawalButton.setTextColor(
                            ContextCompat.getColorStateList(
                                this,
                                R.color.colorWhite
                            )
                        )
                    } else {
                        binding.withdrawalButton.backgroundTintList =
                            ContextCompat.getColorStateList(
                                this,
                                R.color.gray_exchange
                            )
                        binding.withdrawalButton.setTextColor(
                            ContextCompat.getColorStateList(
                                this,
                                R.color.gray_exchange2
                            )
                        )
                    }
                } else {
                    binding.withdrawalButton.backgroundTintList = ContextCompat.getColorStateList(
                        this,
                        R.color.gray_exchange
                    )
                    binding.withdrawalButton.setTextColor(
                        ContextCompat.getColorStateList(
                            this,
                            R.color.gray_exchange2
                        )
                    )
                }
                // The low-balance error follows only the balance check; limit violations are
                // reported by withdraw when the button is tapped.
                showError(
                    amount > wallet.activeBalance.toDouble(),
                    getString(R.string.low_balance_withdrawal)
                )
                // The button is enabled for any non-empty amount, whatever its styling; withdraw
                // repeats the balance and limit checks before sending anything.
                binding.withdrawalButton.isEnabled = true
            }
        };

        // Fills the field with the full active balance; any "/" in the formatted text becomes "."
        // and setting the text runs the watcher above again.
        binding.amountLayout.setStartIconOnClickListener {
            val amount = wallet.activeBalance.toDouble().toString()
            binding.amountInput.setText(
                formatAmount(
                    amount.toDouble(),
                    precision = CoinInfoCache.getAmountPrecision(currency),
                    type = OrderFieldType.WITHDRAWAL,
                    isUsdm = this.currency.isRialCurrency()
                ).replace("/", ".")
            )
        }
        // An empty code is sent first; the two-factor sheet is opened only if the server rejects
        // the request for that reason.
        binding.withdrawalButton.setOnClickListener {
            withdraw("")
        }
        // Accounts are loaded after the watcher is attached, so selecting the default account also
        // fills in the arrival-time message.
        loadBankAccounts()
        setupClickListeners()
        // Opens the rial withdrawal schedule page in the app's web view.
        binding.rialTime.setOnClickListener {
            App.get()
                .openWebView("https://testnet.exchange.example/pricing#rialWithdrawalSchedule")
        }
    }

    /**
     * Opens the account sheet with the current selection serialized as JSON, which is "null" when
     * none is selected.
     */
    private fun showBankAccountSheet() {


        val sheet = AddBankCardSheetFragment.factory.newInstance(true, Gson().toJson(selectedAccount))
        sheet.setSheetResult(object : Consumer {
            // Only a BankAccount result changes the selection and refreshes the account card; any
            // other result is ignored.
            override fun <T : Any> accept(result: T) {
                if (result is BankAccount) {
                    selectedAccount = result as BankAccount
                    showSelectedAccount()
                }

            }
        })
        sheet.show(supportFragmentManager, null)
    }


    /**
     * Only hours and minutes are parsed, so every result falls on the same base day and
     * before/after comparisons work on the time of day alone; an unpadded value such as "9:5" is
     * also accepted.
     */
    @SuppressLint("SimpleDateFormat")
    private fun parseTime(time: String): Date {
        val format = SimpleDateFormat("HH:mm")
        val date = format.parse(time)
        return date
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectedAccount() {
        if (selectedAccount != null) {
            val bankName = selectedAccount!!.getBank()
            updateTimeMessage(bankName);
            binding.bankName.text = selectedAccount!!.getBank();
            binding.accountNumber.text = selectedAccount!!.getshaba()
            // The logo is looked up by the code extracted from the account's shaba; when no logo
            // is registered, resource 0 leaves the icon empty.
            val number: Int? = BankLogoRegistry.logosByCode.get(selectedAccount!!.getshaba().extractCode())
            if (number != null) {
                binding.accountIcon.setImageResource(number);
            } else {
                binding.accountIcon.setImageResource(0);
            }
        }
    }

    /**
     * Showing sets the text and makes the view visible; hiding also clears the text, so a stale
     * message does not come back when the view is shown again.
     */
    private fun showError(visibility: Boolean, error: String) {
        if (visibility) {
            binding.error.setVisible()
            binding.error.text = error
        } else {
            binding.error.setGone()
            binding.error.text = ""
        }
    }

    /**
     * Searches the profile's full account list, not the filtered bankAccounts field, comparing ids
     * as strings; returns null when no account matches.
     */
    fun  getShabaById(id: String?): String? {
        val bankAccounts = App.get().sessionManager.userProfile.bankAccounts
        for (account in bankAccounts) {
            if (account.id.toString() == id) {
                return account.getshaba()
            }
        }
        return null
    }

    /**
     * Maps a Calendar weekday constant to its localized name; any value outside the seven
     * constants falls back to the Sunday name.
     */
    fun getDayName(day : Int): String {
        return when (day) {
            Calendar.MONDAY -> getString(R.string.Monday)
            Calendar.TUESDAY -> getString(R.string.Tuesday)
            Calendar.WEDNESDAY -> getString(R.string.Wednesday)
            Calendar.THURSDAY -> getString(R.string.Thursday)
            Calendar.FRIDAY -> getString(R.string.Friday)
            Calendar.SATURDAY -> getString(R.string.Saturday)
            Calendar.SUNDAY -> getString(R.string.Sunday)

            else -> getString(R.string.Sunday)
        }
    }

    /**
     * A day counts as closed when it is a Friday or when today's date string exactly matches an
     * entry; the match is plain string equality, so today must use the same format as the list.
     */
    fun isHoliday(today: String, dayOfWeek: Int): Boolean {
        val holidays = listOf(
            "1400/12/29",
            "1401/1/1",
            "1401/1/2",
            "1401/1/3",
            "1401/1/4",
            "1401/1/5",
            "1401/1/13",
            "1401/2/3",
            "1401/2/12",
            "1401/2/13",
            "1401/3/5",
            "1401/3/14",
            "1401/3/15",
            "1401/4/19",
            "1401/4/27",
            "1401/5/16",
            "1401/5/17",
            "1401/7/3",
            "1401/7/5",
            "1401/7/13",
            "1401/10/6",
            "1401/11/15",
            "1401/11/22",
            "1401/11/29",
            "1401/11/17",
            "1401/12/29",
        )

        return dayOfWeek == Calendar.FRIDAY || today in holidays

    }

    /**
     * Performs the checks in a fixed order: missing account (toast), missing text, amount over
     * balance, then below minimum and above maximum, each shown through showError. Only after all
     * of them pass does it lock the button and send the request. otpCode is passed through to
     * Withdrawal.withdraw.
     */
    fun withdraw(otpCode: String?) {
        if (selectedAccount == null) {
            showLongToast(getString(R.string.first_add_bank_acount))
            return
        }
        if (binding.amountInput.text == null) {
            return
        }
        // The same parsing as the text watcher, so the value checked here matches the one shown in
        // the net amount.
        val d = parseAmount(binding.amountInput.text.toString(), currency)
        val accountId = selectedAccount?.let { it.id.toString() }
        if (d > wallet.activeBalance.toDouble()) {
            showError(true, getString(R.string.low_balance_withdrawal))
            return
        }
        if (accountId == null) {
            return
        }
        // The limit error inserts the formatted limit and the toman label into the string
        // resource; for example an amount of 100000 with the default minimum shows the 150000
        // limit.
        if (d < minWithdraw) {
            showError(
                true,
                String.format(
                    getString(R.string.withdrawal_amount_at_least),
                    formatAmount(
                        minWithdraw,
                        precision = CoinInfoCache.getAmountPrecision(currency),
                        type = OrderFieldType.AMOUNT,
                        isUsdm = this.currency.isRialCurrency()
                    ) + " " + getString(
                        R.string.toman
                    )
                )
            )
            return
        }
        if (d > maxWithdraw) {
            showError(
                true,
                String.format(
                    getString(R.string.withdrawal_amount_at_most),
                    formatAmount(
                        maxWithdraw,
                        precision = CoinInfoCache.getAmountPrecision(currency),
                        type = OrderFieldType.AMOUNT,
                        isUsdm = this.currency.isRialCurrency()
                    ) + " " + getString(
                        R.string.toman
                    )
                )
            )
            return
        }
        // Locks the button before the asynchronous call; both onResponse and onError unlock it
        // with setLoading(false).
        setLoading(true)
        val withdrawal = Withdrawal()
        withdrawal.walletId = wallet.id
        // The request uses getCurrency(true), while the display code in currency comes from
        // getCurrency(false).
        withdrawal.currency = wallet.getCurrency(true)
        withdrawal.amount = d
        // The address field carries the bank account's id as a string, not its shaba.
        withdrawal.address = accountId
        withdrawal.tag = ""
        withdrawal.network = null
        withdrawal.setNoTag(this.noTag)
        withdrawal.withdraw(otpCode, object : ResponseListener {
            override fun onResponse(res: ApiResponse) {
                setLoading(false)
                // A forbidden reply is shown as a too-many-requests message and nothing else
                // happens.
                if (res.isForbidden) {
                    App.get()
                        .showErrorMessage(getString(R.string.many_requests_wait))
                    return
                }
                if (!res.isSuccess) {
                    // A failure with the message "msgInvalid2FA" opens the two-factor sheet; any
                    // other message is translated after the JSON quotes that toString adds are
                    // stripped. A failure without a message shows nothing.
                    if (res.body?.get("message") != null) {
                        if (res.body?.get("message")?.asString == "msgInvalid2FA") {
                            showTfaForm()
                        } else
                            App.get().showErrorMessage(
                                translate(
                                    this@RialWithdrawalActivity, res.body!!.get("message").toString()
                                        .replace(Regex("\""), "")
                                )
                            )
                    }
                    return
                }
                // Logs the successful withdrawal with the rial flag and the lowercased request
                // currency.
                App.get().analytics.logWithdrawal(
                    withdrawal.isRial(),
                    wallet.getCurrency(true).lowercase(Locale.ROOT), null
                )

                // Despite its name, accountNumber holds the formatted withdrawal amount d, which
                // the confirmation sheet receives first.
                val accountNumber = formatAmount(
                    d,
                    precision = CoinInfoCache.getAmountPrecision(currency),
                    type = OrderFieldType.AMOUNT,
                    isUsdm = this@RialWithdrawalActivity.currency.isRialCurrency()
                )

                // The shaba is looked up again from the profile by id, and the withdrawal id is
                // read from the reply's "withdraw" object; the !! calls throw if either is
                // missing.
                val shaba = getShabaById(accountId)
                val uniqueId = res.body!!.getAsJsonObject("withdraw").get("id").asString
                val result = toJson(wallet)

                // The confirmation sheet is shown only while the activity is at least started,
                // because a fragment transaction after the state is saved would throw.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    RialWithdrawalConfirmSheet.newInstance(
                        accountNumber,
                        shaba!!,
                        uniqueId,
                        result
                    ).show(supportFragmentManager, null)
                }
            }

            // Transport failures show a generic network error and restore the button.
            override fun onError(error: String) {
                App.get().showErrorMessage(getString(R.string.network_error))
                setLoading(false)
            }
        })
    }

    /**
     * Both the account card and the add button open the same sheet; loadBankAccounts decides which
     * of the two is visible.
     */
    fun setupClickListeners() {
        binding.selectAccountCard.setOnClickListener {
            showBankAccountSheet()
        }
        binding.addAccountButton.setOnClickListener {
            showBankAccountSheet()
        }

    }

    /**
     * The button text is saved on start and restored on stop. The button stays disabled in
     * between, so a second tap can't send another request or save the cleared text.
     */
    fun setLoading(isLoading: Boolean) {
        // Restoring sets enabled from whether the field has text, matching the watcher's rule
        // rather than the amount checks.
        if (isLoading) {
            previousText = binding.withdrawalButton.text.toString()
            binding.withdrawalButton.isEnabled = false
            binding.withdrawalButton.text = ""
            binding.progress.setVisible()
        } else {
            binding.progress.setGone()
            binding.withdrawalButton.text = previousText
            binding.withdrawalButton.isEnabled = !binding.amountInput.text.isNullOrEmpty()
        }
    }

    /**
     * Rebuilds the list from the stored profile, keeping only non-null confirmed accounts. With
     * none it shows the add button; otherwise it shows the card and selects the last confirmed
     * account in profile order.
     */
    fun loadBankAccounts() {
        bankAccounts.clear()

        val allAccounts = App.get().sessionManager.userProfile.bankAccounts
        val filteredAccounts = allAccounts.filter {
            it != null && it.confirmed
        }

        bankAccounts.addAll(filteredAccounts)
        if (bankAccounts.isEmpty()) {
            binding.addAccountButton.setVisible()
            binding.selectAccountCard.setGone()
        } else {
            binding.addAccountButton.setGone()
            binding.selectAccountCard.setVisible()
            selectedAccount = bankAccounts[bankAccounts.size - 1]
            showSelectedAccount()
        }

    }

    /**
     * Looks for the entry whose "coin" is "rls", ignoring case, and reads the FIATMONEY limits
     * under "networkList". Underscores are stripped before parsing, so "150_000" becomes 150000.0.
     */
    fun fetchWithdrawLimits() {
        try {
            val sOptionsV2 = sessionManager.optionsV2
            val jCoinList: JsonArray? = Gson().fromJson(sOptionsV2, JsonArray::class.java)
            // A null or unparsable array makes this throw, and the catch keeps whatever limits
            // were set so far; a missing key after minWithdraw was assigned leaves the new minimum
            // with the old maximum and fee.
            for (coinList in jCoinList!!) {
                val coinObject = coinList.asJsonObject;
                if (coinObject.get("coin").asString.equals("rls", ignoreCase = true)) {
                    val withdrawLimits = coinObject.getAsJsonObject("networkList")
                        .getAsJsonObject("FIATMONEY")
                    minWithdraw =
                        withdrawLimits.get("withdrawMin").asString.replace("_", "").toDouble()
                    maxWithdraw =
                        withdrawLimits.get("withdrawMax").asString.replace("_", "").toDouble()
                    withdrawFee =
                        withdrawLimits.get("withdrawFee").asString.replace("_", "").toDouble()
                }

            }
        } catch (e: Exception) {
            // Keep the default limits when the options can't be read
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTimeMessage(acount: String) {
        val date = Calendar.getInstance();
        // Calendar months start at 0, hence the +1 before the Persian conversion.
        val currentPersianDate = PersianDateUtils.toPersianDateString(
            date.get(Calendar.YEAR),
            date.get(Calendar.MONTH) + 1,
            date.get(Calendar.DAY_OF_MONTH)
        )

        val dayOfWeek = date.get(Calendar.DAY_OF_WEEK)

        // Bank names equal to this constant use the schedule with hourly windows; every other bank
        // uses the schedule below.
        if (acount == "\u0622\u06cc\u0646\u062f\u0647") {

            // Built from unpadded hour and minute, such as "9:5", which parseTime accepts.
            val currentTime =
                parseTime(date.get(Calendar.HOUR_OF_DAY).toString() + ":" + date.get(Calendar.MINUTE))
            val startTime1 = parseTime("00:00")
            val startTime2 = parseTime("08:00")
            val startTime3 = parseTime("09:00")
            val startTime4 = parseTime("20:00")
            val startTime5 = parseTime("21:00")
            val startTime6 = parseTime("22:00")
            val startTime7 = parseTime("23:00")
            val endTime = parseTime("23:59")

            // On a closed day the daytime window adds four hours to the current hour; later
            // evening windows point to fixed early-morning times on the following day.
            if (isHoliday(currentPersianDate, dayOfWeek)) {
                var day = getDayName(dayOfWeek)
                if (currentTime.after(startTime1) && currentTime.before(startTime2)) {
                    val str = getString(R.string.until_9_morning, "$day $currentPersianDate")
                    binding.withdrawalTime.text = str?.toPersianDigits()

                } else if (currentTime.after(startTime2) && currentTime.before(startTime3)) {
                    val str = getString(R.string.until_12_noon, "$day $currentPersianDate")
                    binding.withdrawalTime.text = str?.toPersianDigits()
                } else if (currentTime.after(startTime3) && currentTime.before(startTime4)) {
                    // For example at 14:10 on a closed day the message names "18:00" followed by
                    // today's weekday and date.
                    var time =
                        (date.get(Calendar.HOUR_OF_DAY) + 4).toString() + ":00"
                    val str = getString(R.string.until_hour, "$time $day $currentPersianDate")
                    binding.withdrawalTime.text = str?.toPersianDigits()
                } else if (currentTime.after(startTime4) && currentTime.before(startTime5)) {
                    // Passing false takes the next calendar day even if it is a holiday;
                    // getNextOpenDay also advances date in place.
                    var nextOpenDay = getNextOpenDay(date, false)
                    val str = getString(R.string.until_hour, "00:00 $nextOpenDay")
                    binding.withdrawalTime.text = str?.toPersianDigits()
                } else if (currentTime.after(startTime5) && currentTime.before(startTime6)) {
                    var nextOpenDay = getNextOpenDay(date, false)
                    val str = getString(R.string.until_hour, "01:00 $nextOpenDay")
                    binding.withdrawalTime.text = str?.toPersianDigits()
                } else if (currentTime.after(startTime6) && currentTime.before(startTime7)) {
                    var nextOpenDay = getNextOpenDay(date, false)
                    val str = getString(R.string.until_hour, "02:00 $nextOpenDay")
                    binding.withdrawalTime.text = str?.toPersianDigits()
                } else if (currentTime.after(startTime7) && currentTime.before(endTime)) {
                    var nextOpenDay = getNextOpenDay(date, false)
                    val str = getString(R.string.until_hour, "03:00 $nextOpenDay")
                    binding.withdrawalTime.text = str?.toPersianDigits()


                }
            } else {
                var day = getDayName(dayOfWeek)


                if (currentTime.after(startTime1) && currentTime.before(startTime2)) {

                    val str = getString(R.string.until_9_morning, "$day $currentPersianDate")
                    binding.withdrawalTime.text = str?.toPersianDigits()
                } else if (currentTime.after(startTime2) && currentTime.before(startTime3)) {
                    val str = getString(R.string.until_12_noon, "$day $currentPersianDate")
                    binding.withdrawalTime.text = str?.toPersianDigits()

                } else if (currentTime.after(startTime3) && currentTime.before(startTime5)) {
                    // On an open day between 09:00 and 21:00 the message rounds to the next hour,
                    // or the one after when 45 minutes or more have passed; for example 10:20
                    // gives "11:00" and 10:50 gives "12:00".
                    var time = ""

                    if (date.get(Calendar.MINUTE) < 45) {
                        time = (date.get(Calendar.HOUR_OF_DAY) + 1).toString() + ":00"
                    } else {
                        time = (date.get(Calendar.HOUR_OF_DAY) + 2).toString() + ":00"
                    }
                    val str = getString(R.string.until_hour, "$time $day $currentPersianDate")
                    binding.withdrawalTime.text = str?.toPersianDigits()

                } else if (currentTime.after(startTime5) && currentTime.before(startTime6)) {

                    val str = getString(R.string.until_23_night, "$day $currentPersianDate")
                    binding.withdrawalTime.text = str?.toPersianDigits()
                } else if (currentTime.after(startTime6) && currentTime.before(endTime)) {
                    // Late on an open day the 9 a.m. message names the next calendar day without
                    // skipping holidays.
                    var nextOpenDay = getNextOpenDay(date, false)
                    val str = getString(R.string.until_9_morning, "$nextOpenDay")
                    binding.withdrawalTime.text = str.toPersianDigits()


                }

            }
        } else {
            val currentTime =
                parseTime(date.get(Calendar.HOUR_OF_DAY).toString() + ":" + date.get(Calendar.MINUTE))
            val startTime1 = parseTime("00:00")
            val startTime2 = parseTime("09:00")
            val startTime3 = parseTime("12:30")
            val startTime4 = parseTime("22:00")
            val endTime = parseTime("23:59")

            // On a closed day, for banks outside the constant, every message names the next open
            // day, found by skipping Fridays and listed holidays.
            if (isHoliday(currentPersianDate, dayOfWeek)) {
                var nexOpenDay = getNextOpenDay(date, true)
                if (currentTime.after(startTime1) && currentTime.before(startTime4)) {
                    val str = getString(R.string.four_to_seven_morning, "$nexOpenDay")
                    binding.withdrawalTime.text = str.toPersianDigits()

                } else {
                    val str = getString(R.string.until_12_noon, "$nexOpenDay")
                    binding.withdrawalTime.text = str.toPersianDigits()
                }


            } else {
                var day = getDayName(dayOfWeek)

                // On an open day the message depends on the window: before 09:00 it names noon
                // today, before 12:30 a later time today, and after that the next open day.
                if (currentTime.after(startTime1) && currentTime.before(startTime2)) {
                    val str = getString(R.string.until_12_noon, "$day $currentPersianDate")
                    binding.withdrawalTime.text = str?.toPersianDigits()

                } else if (currentTime.after(startTime2) && currentTime.before(startTime3)) {
                    val str = getString(R.string.until_15_noon, "$day $currentPersianDate")
                    binding.withdrawalTime.text = str?.toPersianDigits()
                } else if (currentTime.after(startTime3) && currentTime.before(startTime4)) {
                    // Both late windows pass true, so the next-day message skips Fridays and
                    // listed holidays.
                    var nextOpenDay = getNextOpenDay(date, true)
                    val str = getString(R.string.four_to_seven_morning, "$nextOpenDay")
                    binding.withdrawalTime.text = str.toPersianDigits()

                } else if (currentTime.after(startTime4) && currentTime.before(endTime)) {
                    var nextOpenDay = getNextOpenDay(date, true)
                    val str = getString(R.string.until_12_noon, "$nextOpenDay")
                    binding.withdrawalTime.text = str.toPersianDigits()
                }
            }
        }
    }

    /**
     * Moves the given Calendar forward in place and returns the weekday name and Persian date of
     * the new day. With isNight it keeps adding days while isHoliday holds; for example on a
     * Thursday it skips Friday and returns Saturday unless that date is listed. Without it, it
     * returns the very next day.
     */
    fun getNextOpenDay(calendar: Calendar, isNight: Boolean): String {

        if (isNight) {
            // Find the next non-holiday, starting from tomorrow
            var nextDay = ""
            var dayOfWeek = 0
            do {
                calendar.add(Calendar.DATE, 1)
                nextDay = PersianDateUtils.toPersianDateString(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            } while (isHoliday(nextDay, dayOfWeek))
            return getDayName(dayOfWeek) + " " + nextDay
        }
        // Without isNight, holidays are not checked and the result is always exactly one day
        // ahead.
        calendar.add(Calendar.DATE, 1)
        var nextDay = PersianDateUtils.toPersianDateString(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        return getDayName(calendar.get(Calendar.DAY_OF_WEEK)) + " " + nextDay

    }


}

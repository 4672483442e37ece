/*
 * Runs a withdrawal screen for one coin on one network, in two modes: an address, tag and amount
 * form, or a Lightning invoice form used when the coin is "btc" and the network is "BTCLN".
 * onCreate reads the coin and network name from intent extras and asks mainViewModel for the
 * network. The network observer stores it, re-subscribes to that coin's wallet LiveData and
 * redraws the form through updateNetworkUi. Text watchers validate the address and amount as the
 * user types, and decode invoices after a pause. submitWithdrawal sends string maps to
 * withdrawalViewModel, whose results open a confirm sheet, a two-factor sheet or an error
 * snackbar. Most methods read `network`, so little works until the first network arrives.
 */
package ir.dalrotor.activities.withdrawalactivity

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.widget.RxTextView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import ir.dalrotor.result.Result as Resource
import ir.dalrotor.activities.withdrawal_activity.Hilt_WithdrawalActivity
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSelectNetworkSheet
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.show
import ir.dalrotor.utils.showOrHide
import ir.dalrotor.utils.showSnackbar
import ir.dalrotor.binding.ActivityWithdrawalNewBinding
import ir.dalrotor.App
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.HistoryActivity
import ir.dalrotor.activities.QRScannerActivity
import ir.dalrotor.fragments.TFABottomSheetFragment
import ir.dalrotor.fragments.addressbook_sheet.AddressBookSheetFragment
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicFragment
import ir.dalrotor.fragments.bottom_sheets.LndCopySheetFragment
import ir.dalrotor.models.AddressBook
import ir.dalrotor.models.Network
import ir.dalrotor.models.Transaction
import ir.dalrotor.models.User
import ir.dalrotor.models.Wallet
import ir.dalrotor.models.network.WithdrawalResponse
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.viewmodel.MainViewModel
import ir.dalrotor.callbacks.Consumer as SheetResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit
import market.nobitex.testnet.R

class WithdrawalActivityNew : Hilt_WithdrawalActivity<ActivityWithdrawalNewBinding>() {

    /**
     * Supplies the view binding that the base class exposes as `binding`, inflated with this
     * activity's layout inflater.
     */
    override fun createBinding(): ActivityWithdrawalNewBinding {
        return ActivityWithdrawalNewBinding.inflate(layoutInflater)
    }

    /**
     * Returns null, so the base class gets no toolbar; the layout's own title text and back button
     * stand in for it.
     */
    override fun getToolbar(): Toolbar? {
        return null
    }

    /**
     * Keys shared by the intent extras read in onCreate and the parameter map that
     * mainViewModel.walletParams emits.
     */
    companion object {
        val coinKey = "coin"
        val networkNameKey = "network_name"
    }

    /**
     * Set from the required extra in onCreate and replaced whenever walletParams emits. Mode
     * checks compare it with the lowercase string "btc".
     */
    lateinit var coin: String
    lateinit var network_name: String
    /**
     * Assigned only by the mainViewModel.network observer. Reading it earlier throws, which is why
     * refreshAmountState and the address watcher first check isInitialized.
     */
    lateinit var network: Network
    /**
     * Null until the wallet LiveData emits. Balance checks are skipped and submissions do nothing
     * while it is null.
     */
    var wallet: Wallet? = null
    /**
     * Not assigned in this class. onCreate reads it right after super.onCreate, so it must already
     * be set by then.
     */
    lateinit var sessionManager: SessionManager

    /**
     * Lightning invoice amount from the last successful decode. It stays 0.0 until then, so a
     * Lightning balance check made before any decode compares 0.0.
     */
    var amount: Double = 0.0


    private var clipboardManager: ClipboardManager? = null

    /**
     * Keeps the wallet LiveData currently observed, so its observers can be removed when a new
     * network arrives. Without this, every network emission would stack another wallet observer.
     */
    private var walletSource: LiveData<*>? = null


    // whether the lightning-invoice paste sheet was already offered
    private var lndSheetShown = false


    /**
     * Read once in onCreate. Its level decides which sheet a WithdrawAmountLimitation failure
     * opens.
     */
    var user: User? = null
        private set

    /**
     * Lightning button label saved while its spinner replaces the text.
     */
    private var savedLightningText: String = ""

    /**
     * Normal withdraw button label saved while its spinner replaces the text.
     */
    private var savedNormalText: String = ""

    val mainViewModel: MainViewModel by viewModels()
    val withdrawalViewModel: WithdrawalViewModel by viewModels()


    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. The scanner echoes back the "code" extra it was launched with, and that
     * code picks the field that receives the scanned text. A result that is not OK, or an unknown
     * code, changes nothing.
     */
    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data ?: return@registerForActivityResult
                // The codes 1001, 1002 and 1003 match the three scan icons wired in bindListeners;
                // a missing code reads as 0 and matches none of them.
                when (data.getIntExtra("code", 0)) {
                    1001 -> binding.etAddress.setText(data.getStringExtra("data"))
                    1002 -> binding.etTag.setText(data.getStringExtra("data"))
                    1003 -> binding.etInvoice.setText(data.getStringExtra("data"))
                }
            }
        }

    /**
     * A case-sensitive prefix test only: "lnbc1..." passes through "lnb", "lntb1..." passes
     * through "lntb", and "LNBC1..." fails.
     */
    private fun isLightningInvoice(value: String): Boolean =
        value.startsWith("lnb") || value.startsWith("lntb")

    /**
     * The address book sheet is opened for the current coin; fillFromAddressBook below is the
     * method that copies an entry into the form.
     */
    private fun openAddressBook() {
        AddressBookSheetFragment.newInstance(coin)
            .show(supportFragmentManager, "sheet")
    }

    /**
     * The code goes into the intent so that scanLauncher can route the scanned result back to the
     * matching field.
     */
    private fun openQrScanner(code: Int) {
        scanLauncher.launch(
            Intent(this, QRScannerActivity::class.java).putExtra("code", code)
        )
    }

    /**
     * Opens the system details page for this app's own package, so a user who permanently denied
     * the camera can grant it there.
     */
    private fun openAppSettings() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Recomputes the withdraw button label and the amount error from the typed amount. Empty text
     * resets the label to the plain title and clears the error, even before the network loads.
     * Otherwise the fee is taken off the parsed amount: with fee "0.5%" and 100 typed, (1 -
     * 0.5/100) * 100 = 99.5; with fee "0.0005" and 0.01 typed, 0.01 - 0.0005 = 0.0095.
     */
    private fun refreshAmountState(amountText: String) {
        if (amountText.isEmpty()) {
            binding.btnWithdraw.text =
                getString(R.string.withdrawal_toolbar, CoinNameResolver.convertToLocale(this, coin.lowercase()))
            binding.tilAmount.error = null
            return
        }
        // Before the network loads, a non-empty amount leaves the label and the error as they are.
        if (!this::network.isInitialized) return

        // submitWithdrawal parses the amount with the same call, so the shown label and the sent
        // amount come from one parse.
        val dividend = CoinNameResolver.parseAmount(amountText, coin)
        var amountMinusFee = if (network.withdrawFee.endsWith("%")) {
            (1 - network.withdrawFee.removeSuffix("%").toDouble() / 100) * dividend
        } else {
            dividend - network.withdrawFee.toDouble()
        }
        // This coin gets a further 10% taken after the network fee, so 99.5 becomes 99.5 - 9.95 =
        // 89.55. The withdrawal success observer repeats the same deduction.
        if (network.coin == "1b_babydoge") {
            amountMinusFee -= (10 * amountMinusFee / 100)
        }

        val formattedReceiving = AmountFormatter.formatAmount(
            amountMinusFee,
            network.withdrawIntegerMultiple,
            ValueType.WITHDRAWAL,
            false
        )
        binding.btnWithdraw.text = getString(
            R.string.withdrawal_btn,
            formattedReceiving,
            CoinNameResolver.convertToLocale(this, coin.lowercase())
        )

        // Errors have a fixed precedence: below the network minimum first, then above the active
        // balance, then none. The minimum is compared with the amount before any fee is taken.
        if (dividend < network.withdrawMin.toDouble()) {
            binding.tilAmount.error = getString(
                R.string.withdrawal_amount_at_least,
                AmountFormatter.formatAmount(
                    network.withdrawMin.toDouble(),
                    network.withdrawIntegerMultiple,
                    ValueType.WITHDRAWAL,
                    false
                )
            )
        } else if (wallet != null && dividend > wallet!!.activeBalance.toDouble()) {
            // The balance check runs only once the wallet has loaded. Until then, an amount above
            // the balance shows no error.
            binding.tilAmount.error = getString(R.string.insufficient_balance)
        } else {
            binding.tilAmount.error = null
        }
    }

    /**
     * Request CAMERA permission, then open the scanner.
     */
    private fun requestCameraThenScan(code: Int) {
        // A granted permission opens the scanner. A permanent denial shows a snackbar that links
        // to the app settings, and a plain denial does nothing. When a rationale is due, the
        // request simply continues, without any rationale UI of its own. Dexter errors show a
        // generic toast.
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    openQrScanner(code)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    if (response.isPermanentlyDenied) {
                        showCameraPermissionSnackbar()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken,
                ) {
                    token.continuePermissionRequest()
                }
            })
            .withErrorListener {
                App.getInstance().showToast(getString(R.string.error_occurred))
            }
            .check()
    }

    /**
     * The sheet is shown only while the activity is at least RESUMED, because a fragment
     * transaction committed after the state is saved throws. Inside apply, `tag` resolves to the
     * new fragment's own tag, which is still null.
     */
    private fun showTfaSheet() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val bundle = Bundle().apply {
                putString("request_type", "withdraw")
                putBoolean("isRial", false)
            }
            TFABottomSheetFragment().apply {
                arguments = bundle
                show(supportFragmentManager, tag)
            }
        }
    }

    /**
     * Called once, at the end of onCreate. The scan codes passed here are the ones scanLauncher
     * routes on. Both withdraw buttons call submitWithdrawal with a null code, and that method
     * picks the mode from coin and network_name.
     */
    fun bindListeners() {
        binding.clSelectNetwork.setOnClickListener {
            // The sheet is given the current coin and network name, so it can show which network
            // is selected.
            WithdrawalSelectNetworkSheet.companion.newInstance(coin, network_name)
                .show(supportFragmentManager, null)
        }
        binding.tilAddress.setEndIconOnClickListener { requestCameraThenScan(1001) }
        binding.tilTag.setEndIconOnClickListener { requestCameraThenScan(1002) }
        binding.tilInvoice.setEndIconOnClickListener { requestCameraThenScan(1003) }
        binding.tilAddress.setStartIconOnClickListener { openAddressBook() }
        binding.tilTag.setStartIconOnClickListener { openAddressBook() }

        binding.btnWithdraw.setOnClickListener { submitWithdrawal(null) }
        binding.btnWithdrawLightning.setOnClickListener { submitWithdrawal(null) }
        binding.btnBack.setOnClickListener { finish() }
        // Fills the amount with the whole active balance, with "/" replaced by "." so the field
        // holds a decimal that parses. Reading network here is sound: wallet is only assigned
        // inside the network observer, after network is set.
        binding.tilAmount.setStartIconOnClickListener {
            wallet?.let {
                binding.etAmount.setText(
                    AmountFormatter.formatAmount(
                        it.activeBalance.toDouble(),
                        network.withdrawIntegerMultiple,
                        ValueType.WITHDRAWAL,
                        false
                    ).replace("/", ".")
                )
            }
        }
        // Sends the withdrawal type and the wallet as JSON, then finishes this screen so Back does
        // not return to it.
        binding.btnHistory.setOnClickListener {
            val intent = Intent(this, HistoryActivity::class.java)
            intent.putExtra("type", Transaction.TYPE.withdrawal)
            intent.putExtra("wallet", CoinNameResolver.toJson(wallet))
            startActivity(intent)
            finish()
        }
    }

    /**
     * Saves and clears the label while the spinner shows, then restores the saved label when
     * loading ends.
     */
    private fun setNormalLoading(isLoading: Boolean) {
        if (isLoading) {
            savedNormalText = binding.btnWithdraw.text.toString()
            binding.btnWithdraw.text = ""
            binding.progress.show()
        } else {
            binding.btnWithdraw.text = savedNormalText
            binding.progress.hide()
        }
    }

    private fun setLightningLoading(isLoading: Boolean) {
        if (isLoading) {
            savedLightningText = binding.btnWithdrawLightning.text.toString()
            binding.btnWithdrawLightning.text = ""
            binding.progressLightning.show()
        } else {
            binding.btnWithdrawLightning.text = savedLightningText
            binding.progressLightning.hide()
        }
    }

    /**
     * Applies the current network's fields to the form.
     */
    private fun updateNetworkUi() {
        binding.tvNetworkType.text = getString(R.string.network_type_title, network.name)
        if (coin == "btc" && network_name == "BTCLN") {
            binding.clLightning.show()
            binding.clNormalWithdrawal.hide()
            try {
                // Every `!!` here throws when there is no clip or no clipboard, and the empty
                // catch turns that into "no sheet". lndSheetShown is set only when the sheet is
                // actually shown.
                if (!lndSheetShown && clipboardManager!!.primaryClip!!.getItemAt(0).text != null &&
                    isLightningInvoice(clipboardManager!!.primaryClip!!.getItemAt(0).text.toString())
                ) {
                    lndSheetShown = true
                    LndCopySheetFragment().show(supportFragmentManager, "sheet_lnd")
                }
            } catch (_: Exception) {
            }
        } else {
            binding.clLightning.hide()
            binding.clNormalWithdrawal.show()

            // A percentage fee such as "0.5%" is shown as written; an absolute fee is formatted
            // with the network's integer multiple.
            binding.tvNetworkFee.text = getString(
                R.string.network_fee,
                AmountFormatter.displayCoin(coin).uppercase(Locale.ROOT),
                if (network.withdrawFee.endsWith("%")) {
                    network.withdrawFee
                } else {
                    AmountFormatter.formatAmount(
                        network.withdrawFee.toDouble(),
                        network.withdrawIntegerMultiple,
                        ValueType.WITHDRAWAL,
                        false
                    )
                }
            )

            binding.tilAmount.hint = getString(R.string.withdrawl_amount) + " (" + coin.uppercase() + ")"
            // Limits how many decimals the amount field accepts, using the precision derived from
            // the network's withdrawIntegerMultiple.
            binding.etAmount.setPrecious(
                AmountFormatter.getPrecision(
                    network.withdrawIntegerMultiple,
                    ValueType.WITHDRAWAL,
                    false
                )
            )
            // The tag fields are visible only when the network requires a memo. submitWithdrawal
            // applies the same flag when it checks and sends the tag.
            binding.gpMemo.showOrHide(network.memoRequired)
            // Re-validate when the network changes
            validateAddress(binding.etAddress.text.toString())
            // The amount is re-checked too, because the fee, the minimum and the multiple all come
            // from the network that just changed.
            refreshAmountState(binding.etAmount.text.toString())
        }
    }

    /**
     * Colours are picked from the theme flag in the app-wide session manager: a light background
     * with black text for the dark theme, a dark background with white text otherwise.
     */
    private fun showCameraPermissionSnackbar() {
        val snackbar = Snackbar
            .make(binding.clMain, R.string.need_camera_access, Snackbar.LENGTH_LONG)
            .setAction(R.string.settings) { openAppSettings() }
        val snackbarTextView: TextView =
            snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text)
        if (App.getInstance().getSessionManager().isDarkTheme()) {
            snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryLight))
            snackbarTextView.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        } else {
            snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            snackbarTextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
        snackbar.show()
    }

    /**
     * Order matters: super.onCreate comes first so binding and sessionManager are ready, then the
     * extras, then the network request, then the observers. Listeners are bound last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor()

        user = sessionManager.getUser()

        clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        // Both extras are required; a missing one throws here.
        coin = intent.getStringExtra(coinKey)!!
        network_name = intent.getStringExtra(networkNameKey)!!
        binding.tvToolbarTitle.text =
            getString(R.string.withdrawal_toolbar, CoinNameResolver.convertToLocale(this, coin.lowercase()))
        binding.btnWithdrawLightning.text =
            getString(R.string.withdrawal_toolbar, CoinNameResolver.convertToLocale(this, coin.lowercase()))

        // Starts loading the network; the result comes back through the network observer below.
        mainViewModel.getSpeceficNetwork(coin, network_name)

        // Each new network drops the old wallet observers and subscribes to the wallet of the
        // current coin.
        mainViewModel.network.observe(this) { result ->
            if (result == null) return@observe
            network = result
            walletSource?.removeObservers(this)
            val source = mainViewModel.getWallet(coin)
            walletSource = source
            // Expects a non-null wallet (result!!). The warning is shown for this coin and is
            // never hidden again on the same screen.
            source.observe(this) { result ->
                wallet = result
                if (coin.equals("1b_babydoge", true)) {
                    binding.tvBabydogeWarninig.show()
                }
                binding.tvBalance.text = coin.uppercase() + " " + AmountFormatter.formatAmount(result!!.activeBalance.toDouble(), network.withdrawIntegerMultiple, ValueType.WITHDRAWAL, false)
            }

            // The wallet usually arrives after this runs, and the wallet observer does not
            // re-check the amount. The balance error therefore waits for the next amount change.
            updateNetworkUi()
        }

        // The normal button shows its spinner while the state is Idle and its label otherwise.
        // Success recomputes the amount received, exactly as refreshAmountState does, and opens
        // the confirm sheet with false for the non-Lightning mode. Failure messages are compared
        // as raw keys.
        withdrawalViewModel.withdrawal.observe(this) { value: Resource<WithdrawalResponse>? ->
            setNormalLoading(value is Resource.Idle)
            when (value) {
                is Resource.Success -> {
                    // The server-echoed amount is used for the confirm sheet, not the typed one.
                    val dividend = value.value

                    var amountMinusFee = if (network.withdrawFee.endsWith("%")) {
                        val fee = network.withdrawFee.removeSuffix("%").toDouble()
                        dividend.withdraw.amount * (1 - fee / 100)
                    } else {
                        (dividend.withdraw.amount - network.withdrawFee.toDouble())
                    }
                    if (network.coin == "1b_babydoge") {
                        amountMinusFee -= (10 * amountMinusFee / 100)
                    }
                    CoinConfirmSheet.newInstance(
                        AmountFormatter.formatAmount(
                            amountMinusFee,
                            network.withdrawIntegerMultiple,
                            ValueType.WITHDRAWAL,
                            false
                        ), dividend.withdraw.address, dividend.withdraw.id.toString(),
                        dividend.withdraw.tag,
                        CoinNameResolver.toJson(wallet),
                        false
                    ).show(supportFragmentManager, null)
                    App.getInstance().getAnalytics().logWithdrawal(false, coin, network.name)
                }

                is Resource.Failure -> {
                    // A two-factor failure opens the code sheet instead of showing an error.
                    if (value.message == "msgInvalid2FA") {
                        showTfaSheet()
                    } else if (value.message == "WithdrawAmountLimitation" && user?.level == 45
                    ) {
                        // Reached only for the limitation key when the user's level equals 45.
                        // Confirming opens the profile plans web page; every other failure shows
                        // the localized message key in a snackbar.
                        InfoSheetDynamicFragment.Companion.newInstance(
                            R.drawable.ic_alert_2,
                            R.string.tradaer_limit_title,
                            R.string.deactivate_trader_level_message,
                            R.string.deactivate_trader_level,
                            R.color.purple_app
                        ).apply {
                            setConfirmListener(object : SheetResultListener {
                                override fun <T> accept(item: T) {
                                    App.getInstance().openUrl("https://testnet.exchange.example/app/profile/plans/")
                                }
                            })
                        }.show(supportFragmentManager, null)
                    } else {
                        binding.root.showSnackbar(
                            MessageType.FAILED,
                            CoinNameResolver.convertToLocale(this, value.message)
                        )
                    }
                }

                else -> {}
            }
        }

        // Replaces coin and network name from the emitted map and reloads the network. The screen
        // then updates through the network observer. A missing key throws.
        mainViewModel.walletParams.observe(this) { queryParams ->
            coin = queryParams[coinKey]!!
            network_name = queryParams[networkNameKey]!!
            mainViewModel.getSpeceficNetwork(coin, network_name)
        }

        // RxTextView.textChanges also emits the current text on subscribe, so this check runs once
        // at startup. Each change clears the error first, and validation re-sets it only once the
        // network is known.
        RxTextView.textChanges(binding.etAddress).subscribe { value: CharSequence ->
            binding.tilAddress.error = null
            if (this::network.isInitialized) {
                validateAddress(value.toString())
            }
        }

        // The error is cleared and then recomputed on every keystroke, so a stale error never
        // outlives the text that caused it.
        RxTextView.textChanges(binding.etAmount).subscribe { value: CharSequence ->
            binding.tilAmount.error = null
            refreshAmountState(value.toString())
        }
        RxTextView.textChanges(binding.etTag).subscribe {
            binding.tilTag.error = null
        }

        // Checking "no tag" clears a pending required-tag error. The tint only mirrors the checked
        // state.
        binding.cbNoTag.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.tilTag.error = null
                binding.cbNoTag.buttonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.purple_app))
            } else {
                binding.cbNoTag.buttonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_exchange2))
            }
        }

        withdrawalViewModel.invoice.observe(this) { value ->
            when (value) {
                is Resource.Idle -> {
                }

                is Resource.Failure -> {
                    // Decode failures show the message key localized; the stored amount and labels
                    // keep their previous values.
                    binding.root.showSnackbar(
                        MessageType.FAILED,
                        CoinNameResolver.convertToLocale(this, value.message)
                    )
                }

                is Resource.Success -> {
                    // With amount 0.001 and fee 0.00001, the button shows 0.00099. The balance
                    // check here uses wallet!!, which has already been read to build the decode
                    // request.
                    val dividend = value.value
                    // If either field is missing, nothing is updated and `amount` keeps its old
                    // value.
                    if (dividend.fee == null || dividend.amount == null) {
                        return@observe
                    }
                    amount = dividend.amount!!
                    if (amount > wallet!!.activeBalance.toDouble()) {
                        binding.tilLightningAmount.error = getString(R.string.insufficient_balance)
                    } else {
                        binding.tilLightningAmount.error = null
                    }
                    binding.tilInvoice.error = null
                    binding.tvLightningNetworkFee.text = getString(
                        R.string.network_fee,
                        AmountFormatter.displayCoin(coin).uppercase(Locale.ROOT),
                        AmountFormatter.formatAmount(
                            dividend.fee!!,
                            network.withdrawIntegerMultiple,
                            ValueType.WITHDRAWAL,
                            false
                        )
                    )
                    binding.tvLightningAmount.text = AmountFormatter.formatAmount(
                        dividend.amount!!,
                        network.withdrawIntegerMultiple,
                        ValueType.WITHDRAWAL,
                        false
                    )
                    binding.btnWithdrawLightning.text = getString(
                        R.string.withdrawal_btn,
                        AmountFormatter.formatAmount(
                            dividend.amount!! - dividend.fee!!,
                            network.withdrawIntegerMultiple,
                            ValueType.WITHDRAWAL,
                            false
                        ),
                        CoinNameResolver.convertToLocale(this, coin.lowercase())
                    )
                }

                else -> {}
            }
        }

        // Debounce waits for 350 ms of no typing before a decode is sent. RxJava's debounce emits
        // on its computation scheduler, so the work is posted to the main dispatcher before it
        // touches views.
        RxTextView
            .textChanges(binding.etInvoice)
            .debounce(350, TimeUnit.MILLISECONDS)
            .subscribe { value ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // Empty text clears the error, a Lightning prefix requests a decode with the
                    // wallet id, and anything else shows the invalid-invoice error. The decode
                    // request reads wallet!!, so it needs a loaded wallet.
                    if (value.isEmpty()) {
                        binding.tilInvoice.error = null
                    } else if (isLightningInvoice(value.toString())) {
                        binding.tilInvoice.error = null
                        withdrawalViewModel.decodeInvoice(
                            hashMapOf(
                                "wallet" to wallet!!.id.toString(),
                                "invoice" to value.toString()
                            )
                        )
                    } else {
                        binding.tilInvoice.error = getString(R.string.invalid_invoice)
                    }
                }
            }


        // Mirrors the normal withdrawal observer for Lightning, with its own spinner and button.
        withdrawalViewModel.lightningWithdrawal.observe(this) { value ->
            setLightningLoading(value is Resource.Idle)
            when (value) {
                is Resource.Success -> {
                    val dividend = value.value
                    // Takes network.withdrawFee off as a plain number, passes the invoice where
                    // the normal flow passes the address, and passes true for Lightning.
                    CoinConfirmSheet.newInstance(
                        AmountFormatter.formatAmount(
                            dividend.withdraw.amount - network.withdrawFee.toDouble(),
                            network.withdrawIntegerMultiple,
                            ValueType.WITHDRAWAL,
                            false
                        ),
                        dividend.withdraw.invoice,
                        dividend.withdraw.id.toString(),
                        dividend.withdraw.tag,
                        CoinNameResolver.toJson(wallet),
                        true
                    ).show(supportFragmentManager, null)
                    App.getInstance().getAnalytics().logWithdrawal(false, coin, network.name)
                }

                is Resource.Failure -> {
                    // Only the two-factor key has special handling here; there is no limitation
                    // branch.
                    if (value.message == "msgInvalid2FA") {
                        showTfaSheet()
                    } else {
                        binding.root.showSnackbar(
                            MessageType.FAILED,
                            CoinNameResolver.convertToLocale(this, value.message)
                        )
                    }
                }

                else -> {}
            }
        }

        bindListeners()
    }

    /**
     * Setting the address text fires the address watcher, so the new address is validated against
     * the current network. An entry without a tag clears the tag field and ticks "no tag", which
     * satisfies the required-tag check.
     */
    fun fillFromAddressBook(addressBook: AddressBook) {
        binding.etAddress.setText(addressBook.address)
        if (addressBook.tag != null) {
            binding.etTag.setText(addressBook.tag)
            binding.cbNoTag.isChecked = false
        } else {
            binding.etTag.setText("")
            binding.cbNoTag.isChecked = true
        }
    }

    /**
     * Sends a withdrawal in the mode chosen by coin and network name. The buttons pass a null
     * code. Lightning requires an invoice prefix and a loaded wallet, and checks the amount from
     * the last decode; it always sends an empty tag with noTag "false". The normal path checks, in
     * order, an empty address, a missing required tag and an empty amount. Each check stops at its
     * first error.
     */
    fun submitWithdrawal(otp: String?) {
        if (coin == "btc" && network_name == "BTCLN") {
            val invoice = binding.etInvoice.text.toString()
            if (!isLightningInvoice(invoice)) {
                binding.tilInvoice.error = getString(R.string.invalid_invoice)
                return
            }
            if (wallet != null) {
                if (amount > wallet!!.activeBalance.toDouble()) {
                    binding.tilLightningAmount.error = getString(R.string.insufficient_balance)
                } else {
                    binding.tilInvoice.error = null
                    binding.tilLightningAmount.error = null
                    withdrawalViewModel.lightningWithdrawal(
                        otp,
                        hashMapOf(
                            "wallet" to wallet!!.id.toString(),
                            "invoice" to invoice,
                            "tag" to "",
                            "network" to network.network,
                            "noTag" to "false"
                        )
                    )
                }
            }
        } else {
            if (binding.etAddress.text.toString().trim()
                    .isEmpty()
            ) {
                binding.tilAddress.error = getString(R.string.empty_address)
                return
            }
            if (network.memoRequired && binding.cbNoTag.isChecked.not() &&
                binding.etTag.text.toString().trim().isEmpty()
            ) {
                binding.tilTag.error = getString(R.string.required_tag)
                return
            }
            if (binding.etAmount.text.toString().trim()
                    .isEmpty()
            ) {
                binding.tilAmount.error = getString(R.string.empty_amount)
                return
            }
            // Errors left by live validation also block the request. For example, an amount below
            // the minimum keeps tilAmount.error set, so the tap returns without sending. The tag
            // error counts only when a memo is required.
            if (binding.tilAddress.error == null && binding.tilAmount.error == null && if (network.memoRequired) binding.tilTag.error == null else true) {
                val dividend = CoinNameResolver.parseAmount(binding.etAmount.text.toString(), coin)
                val address = binding.etAddress.text.toString()
                val memo = if (network.memoRequired) binding.etTag.text.toString() else ""

                // Without a loaded wallet the tap ends here silently, after every field check has
                // passed.
                if (wallet == null) return

                // All values are strings; the amount is the Double's toString, so a parsed 0.5 is
                // sent as "0.5".
                val info = hashMapOf(
                    "wallet" to wallet!!.id.toString(),
                    "amount" to dividend.toString(),
                    "address" to address,
                    "tag" to memo,
                    "network" to network.network
                )
                // noTag is sent only when the network requires a memo and the box is ticked;
                // otherwise the key is absent.
                if (network.memoRequired && binding.cbNoTag.isChecked) {
                    info["noTag"] = "true"
                }
                withdrawalViewModel.withdrawal(otp, info)
            }
        }
    }

    /**
     * Regex.matches needs the whole address to match the network pattern, not just a part of it.
     * An empty address passes here, and submitWithdrawal's empty check catches it. Callers must
     * ensure the network is initialized.
     */
    fun validateAddress(address: String) {
        when {
            address.isNotEmpty() && !Regex(network.addressReg).matches(address) -> {
                binding.tilAddress.error = getString(R.string.invalid_address)
            }
            else -> {
                binding.tilAddress.error = null
            }
        }
    }

    /**
     * Copies the first clip item's text, or an empty string when none exists. The new text then
     * flows through the debounced invoice watcher, which decodes it.
     */
    fun pasteClipboardInvoice() {
        binding.etInvoice.setText(clipboardManager?.primaryClip?.getItemAt(0)?.text?.toString().orEmpty())
    }
}

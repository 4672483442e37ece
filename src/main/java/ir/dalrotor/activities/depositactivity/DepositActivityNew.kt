/*
 * Shows a deposit screen for one coin on one network. It reads the coin and network name from the
 * launching intent, asks the main view model for the wallet and then for the matching network, and
 * redraws the views each time a network arrives. The network observer is the only caller of
 * updateViews, so every refresh path (a new selection map, a reload signal, a successful address
 * generation) ends by requesting the network again. Address and invoice requests go through the
 * deposit view model, whose results toggle the button spinners and then refresh the network, open
 * an invoice fragment or show a failure snackbar. The click handlers read wallet and network
 * directly, so they expect both to be loaded already.
 */
package ir.dalrotor.activities.depositactivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.jakewharton.rxbinding4.widget.textChanges

import dagger.hilt.android.AndroidEntryPoint

import ir.dalrotor.result.Result as Resource

import ir.dalrotor.binding.DepositNewBinding

import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.OrderFieldType as ValueType
import ir.dalrotor.activities.HistoryActivity
import ir.dalrotor.activities.deposit_activity.HiltDepositActivity
import ir.dalrotor.fragments.LightningAddressFragment
import ir.dalrotor.fragments.bottom_sheets.QrCodeSheet
import ir.dalrotor.models.Network
import ir.dalrotor.models.Wallet
import ir.dalrotor.utils.AmountFormatterUtils
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.QrCodeEncoder
import ir.dalrotor.utils.copyToClipboard
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.show
import ir.dalrotor.utils.showSnackbar
import ir.dalrotor.viewmodel.MainViewModel

import java.util.Locale

import javax.inject.Inject

import market.nobitex.testnet.R

@AndroidEntryPoint
class DepositActivityNew : HiltDepositActivity<DepositNewBinding>() {
    /**
     * Supplies the wallet, the selected network, selection changes and reload signals that drive
     * this screen.
     */
    val mainViewModel by viewModels<MainViewModel>()
    val depositViewModel by viewModels<DepositViewModel>()

    @Inject
    lateinit var sessionManager: SessionManager

    companion object {
        // Intent extra keys, also used as keys of the coin/network selection map
        val COIN_KEY = "coin"
        val NETWORK_NAME_KEY = "network_name"
    }

    /**
     * Set from the intent in onCreate and replaced whenever depositParams emits; every network
     * request and every btc/BTC/BTCLN branch reads the current values.
     */
    lateinit var coin: String
    lateinit var network_name: String

    /**
     * Formats the minimum deposit with the same formatter and integer multiple as the amount
     * helper text, then builds the localized sentence around the upper-cased currency; it reads
     * both network and wallet, so both must be set before it runs.
     */
    private fun updateMinDepositText() {
        val minDepositStr = AmountFormatter.formatAmount(network.minDeposit.toDouble(), network.withdrawIntegerMultiple, ValueType.WITHDRAWAL, false)
        val formattedText = AmountFormatterUtils.buildMinDepositText(minDepositStr, wallet.currency.uppercase(Locale.getDefault()), this, App.getInstance().getSettings().getLanguage()!!)
        binding.tvMinDeposit.text = formattedText
    }

    /**
     * Assigned only by the observers in onCreate; reading either before its first value throws,
     * which is why some paths check wallet with isInitialized.
     */
    lateinit var network: Network
    lateinit var wallet: Wallet

    /**
     * While loading, the button label is blanked and the spinner shown; otherwise the generate
     * label with the network name returns and the spinner is hidden.
     */
    private fun ProgressBar.setAddressLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.btnGenerateAddress.text = ""
            show()
        } else {
            binding.btnGenerateAddress.text = getString(R.string.generate_address, network.name)
            gone()
        }
    }

    /**
     * Same toggle for the invoice button, restoring the generate_address label with the network
     * name.
     */
    private fun ProgressBar.setLightningLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.btnGenerateInvoice.text = ""
            show()
        } else {
            binding.btnGenerateInvoice.text = getString(R.string.generate_address, network.name)
            gone()
        }
    }

    /**
     * Rebuilds the whole screen from coin, network_name and network: btc on BTCLN shows only the
     * Lightning panel, and any other pair shows the address panel, with the address-type card only
     * for btc on BTC.
     */
    fun updateViews() {

        binding.tvNetworkType.text = getString(R.string.network_type_title, network.name)
        // Lightning deposits use an invoice instead of a fixed address
        if (coin == "btc" && network_name == "BTCLN") {
            binding.clLightning.show()
            binding.clNormalAddress.gone()
        } else {
            binding.clLightning.gone()
            binding.clNormalAddress.show()
            if (coin == "btc" && network_name == "BTC") {
                binding.cvBtcType.show()
                if (sessionManager.isShowLegacy()) {
                    binding.tvBtcType.text = getString(R.string.legacy_title)
                } else
                    binding.tvBtcType.text = getString(R.string.segvit_tile)
            } else
                binding.cvBtcType.gone()
            // With no address, the QR, address, alert and memo cards are hidden and the generate
            // button is offered; a new address only appears after a later network reload.
            if (network.address == null) {
                binding.tvNoAddress.text = getString(R.string.no_address_exists, coin.uppercase(Locale.ROOT), network.name)
                binding.btnGenerateAddress.text = getString(R.string.generate_address, network.name)
                binding.cvNoAddress.show()
                binding.btnGenerateAddress.show()
                binding.cardQrCode.gone()
                binding.cvAddressAlert.gone()
                binding.cvMemo.gone()
                binding.cvMemoWarniing.gone()
                binding.cvAddress.gone()
            } else {
                binding.cvNoAddress.gone()
                binding.btnGenerateAddress.gone()
                binding.cardQrCode.show()
                binding.cvAddressAlert.show()
                binding.cvAddress.show()
                binding.tvAddress.text = network.address
                // The non-null assertion relies on the null check above; the QR bitmap encodes the
                // address text as shown.
                binding.ivQrCode.setImageBitmap(QrCodeEncoder.INSTANCE.encodeQrCode(network.address!!))
                binding.tvDepositAlert.text = getString(
                    R.string.deposit_alert,
                    CoinNameResolver.convertToLocale(this, coin.lowercase(Locale.ROOT)),
                    network.name
                )
                binding.tvDepositAddressOn.text = getString(
                    R.string.deposit_address_on,
                    CoinNameResolver.convertToLocale(this, coin.lowercase(Locale.ROOT)),
                    network.name
                )
                // Memo card and its warning are shown together, only when the network requires a
                // memo.
                if (network.memoRequired) {
                    binding.cvMemo.show()
                    binding.cvMemoWarniing.show()
                    binding.tvMemo.text = network.tag
                } else {
                    binding.cvMemo.gone()
                    binding.cvMemoWarniing.gone()
                }
            }
            // minDeposit is compared as a double, so a minimum of zero hides the row entirely.
            if (network.minDeposit.toDouble() > 0) {
                binding.layoutMinDeposit.visibility = View.VISIBLE
                updateMinDepositText()
            } else
                binding.layoutMinDeposit.visibility = View.GONE
            if (network.contractAddress != null) {
                binding.layoutContract.visibility = View.VISIBLE
                // Only the last six characters of the contract address are shown
                if (this::wallet.isInitialized)
                    binding.tvContractDes.text = AmountFormatterUtils.buildContractDescription(
                        wallet.currency.uppercase(Locale.ROOT),
                        network.contractAddress!!.substring(network.contractAddress!!.length - 6),
                        this,
                        App.getInstance().getSettings().getLanguage()!!
                    )
                else
                    binding.tvContractDes.gone()

            } else
                binding.layoutContract.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor()
        // Both extras are required; a launch without either throws here.
        coin = intent.getStringExtra(COIN_KEY)!!
        network_name = intent.getStringExtra(NETWORK_NAME_KEY)!!
        binding.tvToolbarTitle.text = getString(R.string.deposit_toolbar, CoinNameResolver.convertToLocale(this, coin.lowercase(Locale.ROOT)))

        // The network is requested only after the wallet arrives, so on first load wallet is
        // normally set before updateViews runs.
        mainViewModel.getWallet(coin).observe(this) {
            wallet = it!!;mainViewModel.getSpeceficNetwork(
            coin,
            network_name
        )
        }
        mainViewModel.network.observe(this) {
            // A null network is ignored and the views keep their previous state.
            if (it != null) {
                network = it
                updateViews()
            }
        }
        // A new selection arrives as a map keyed by COIN_KEY and NETWORK_NAME_KEY; both keys must
        // be present, and the fields are replaced before the network is fetched.
        mainViewModel.depositParams.observe(this) {
            coin = it[COIN_KEY]!!;network_name = it[NETWORK_NAME_KEY]!!;mainViewModel.getSpeceficNetwork(
            coin,
            network_name
        )
        }
        // Any reload signal re-fetches the network for the current coin and network_name.
        mainViewModel.networkReload.observe(this) {
            mainViewModel.getSpeceficNetwork(coin, network_name)
        }
        // Idle counts as in progress: the spinner shows for Idle and hides for every other state.
        // Success does not read the result; it re-fetches the network so the new address reaches
        // the views through updateViews.
        depositViewModel.addressLiveData.observe(this) { event ->
            binding.progressGenerate.setAddressLoading(event is Resource.Idle)
            if (event is Resource.Success) {
                mainViewModel.getSpeceficNetwork(coin, network_name)
                App.getInstance().getEvents().onAddressGenerated(false)
            } else if (event is Resource.Failure) {
                binding.root.showSnackbar(
                    MessageType.FAILED,
                    CoinNameResolver.convertToLocale(this, event.message)
                )
            }
        }
        // On success the invoice fragment replaces the container and goes on the back stack, so
        // back returns to this screen.
        depositViewModel.lightningLiveData.observe(this) { event ->
            binding.progressLightning.setLightningLoading(event is Resource.Idle)
            when (event) {
                is Resource.Success -> {
                    App.getInstance().getEvents().onInvoiceCreated()
                    supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .replace(
                            R.id.container_deposit_new,
                            LightningAddressFragment.factory.newInstance(event.value.deposit.invoice)
                        )
                        .addToBackStack(null).commit()
                }
                is Resource.Failure -> {
                    binding.root.showSnackbar(
                        MessageType.FAILED,
                        CoinNameResolver.convertToLocale(this, event.message)
                    )
                }
                else -> {}
            }
        }
        // Each text change converts the typed amount with the wallet currency and shows it,
        // formatted with the network's integer multiple, as helper text; an empty field clears the
        // helper, and before the wallet loads it is set to an empty string.
        binding.etAmount.textChanges().subscribe { amountStr ->
            if (amountStr != null) {
                if (amountStr.toString().isEmpty())
                    binding.tilAmount.helperText = null
                else {
                    if (this::wallet.isInitialized) {
                        val tetherAmount =
                            AmountFormatterUtils.normalizeAmount(CoinNameResolver.parseAmount(amountStr.toString(), wallet.currency))
                        binding.tilAmount.helperText = AmountFormatter.formatAmount(
                            tetherAmount,
                            network.withdrawIntegerMultiple,
                            ValueType.WITHDRAWAL,
                            false
                        ) + " ${wallet.currency.uppercase(Locale.ROOT)}"
                    } else {
                        binding.tilAmount.helperText = ""
                    }
                }
            }
        }
        bindClickListeners()
    }

    /**
     * Both the network row and the select button open the same network sheet with the current coin
     * and network.
     */
    fun bindClickListeners() {
        binding.layoutNetwork.setOnClickListener {
            DepositSelectNetworkSheet.newInstance(coin, network_name)
                .show(supportFragmentManager, null)
        }
        binding.btnSelectNetwork.setOnClickListener {
            DepositSelectNetworkSheet.newInstance(coin, network_name)
                .show(supportFragmentManager, null)
        }
        binding.btnGenerateAddress.setOnClickListener {
            val depositBody = HashMap<String, String>()
            // A wallet id of exactly 0 sends the currency code; any other id is sent as text under
            // the wallet key.
            if (wallet.id != null && wallet.id == 0)
                depositBody["currency"] = coin
            else
                depositBody["wallet"] = wallet.id.toString()

            // For btc on BTC with legacy chosen, the body carries addressType legacy and no
            // network key; every other case sends network instead.
            if (coin == "btc" && network_name == "BTC" && sessionManager.isShowLegacy())
                depositBody["addressType"] = "legacy"
            else
                depositBody["network"] = network_name

            depositViewModel.generateAddress(coin, network_name, depositBody)
        }
        binding.btnGenerateInvoice.setOnClickListener {
            val invoiceBody = HashMap<String, String>()
            when {
                // The amount must be non-blank and parse to a non-zero value; the parsed double is
                // then truncated to a Long, so 1500.9 becomes 1500.
                binding.etAmount.text.toString().trim().isNotEmpty() && CoinNameResolver.parseAmount(
                    binding.etAmount.text.toString(),
                    wallet.currency
                ) != 0.0 -> {
                    val tetherAmount =
                        CoinNameResolver.parseAmount(binding.etAmount.text.toString(), wallet.currency).toLong()
                    invoiceBody["wallet"] = wallet.id.toString()
                    invoiceBody["amount"] = tetherAmount.toString()
                    depositViewModel.generateLightning(invoiceBody)
                }
                else -> Toast.makeText(this, R.string.empty_amout_error, Toast.LENGTH_SHORT).show()
            }
        }
        // Opens the address-type picker; the choice is read back through
        // sessionManager.isShowLegacy.
        binding.cvBtcType.setOnClickListener {
            BtcTypeSheet().show(supportFragmentManager, null)
        }
        binding.btnCopyAddress.setOnClickListener {
            // Copying is skipped silently when there is no address.
            if (network.address != null)
                this@DepositActivityNew.copyToClipboard(
                    network.address!!
                )
        }
        binding.btnCopyMemo.setOnClickListener {
            if (network.tag != null)
                this@DepositActivityNew.copyToClipboard(
                    network.tag!!
                )
        }
        binding.btnMemoQr.setOnClickListener {
            // The sheet title joins the upper-cased coin and network name, so coin usdt on network
            // TRC20 gives "USDT (TRC20)".
            if (network.tag != null)
                QrCodeSheet.newInstance(
                    "${coin.uppercase(Locale.ROOT)} (${network.name})",
                    network.tag!!,
                    true
                )
                    .show(supportFragmentManager, null)
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnHistory.setOnClickListener {
            // Passes the wallet as JSON under the wallet extra, then closes this screen so back
            // does not return here.
            startActivity(Intent(this, HistoryActivity::class.java).apply {
                putExtra("wallet", CoinNameResolver.toJson(wallet))
            })
            finish()
        }
    }

    /**
     * No toolbar is given to the base class; the title is set on tvToolbarTitle in onCreate
     * instead.
     */
    override fun getToolbar(): Toolbar? = null

    override fun createBinding(): DepositNewBinding {
        return DepositNewBinding.inflate(layoutInflater)
    }
}

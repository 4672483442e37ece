/*
 * Shows a bottom sheet that confirms a pending withdrawal with a six-digit one-time code, then
 * opens the withdrawal history once the server accepts it. onCreate reads the arguments written by
 * newInstance, onCreateView creates the binding, and onActivityCreated fills in the texts, wires
 * the switch, code field and button, and starts SMS user consent. The SMS receiver is registered
 * in onStart and unregistered in onStop. A confirm click sends the code and withdrawal id, and
 * ConfirmCallback clears the loading state before it either toasts a failure or navigates away.
 */
package ir.dalrotor.activities.withdrawalactivity

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.dalrotor.binding.CoinConfirmSheetBinding
import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.activities.HistoryActivity
import ir.dalrotor.models.Transaction
import ir.dalrotor.models.Wallet
import ir.dalrotor.FormatUtilsKt as AmountFormatter
import ir.dalrotor.utils.SmsCodeReceiver as SmsBroadcastReceiver
import ir.dalrotor.utils.SpanTextBuilder
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.show
import com.jakewharton.rxbinding4.widget.textChanges
import market.nobitex.testnet.R
import ir.dalrotor.api.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.JsonObject
import java.util.HashMap
import java.util.regex.Pattern

class CoinConfirmSheet constructor() : BottomSheetDialogFragment() {

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. Only a RESULT_OK result that carries data is handled.
     */
    private val smsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing SMS extra becomes the text "empty", which has no digits, so the code
                // field stays unchanged.
                result.data?.let { data ->
                    val smsText =
                        data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: kotlin.run {
                            "empty"
                        }
                    fillOtpFromSms(smsText)
                }
            }
        }

    // Takes the first six-digit code found in the SMS text
    private fun fillOtpFromSms(smsText: String) {
        // The first alternative is empty, so the match is not anchored: "abc1234567" yields
        // "123456".
        val pattern = Pattern.compile("(|^)\\d{6}")
        val matcher = pattern.matcher(smsText)
        if (matcher.find()) {
            // group(0) is the whole match, which is always exactly the six digits.
            binding.otpInput.setText(matcher.group(0))
        }
    }

    /**
     * Runs only from ConfirmCallback after a successful response.
     */
    private fun openHistory() {
        Intent(
            requireActivity(),
            HistoryActivity::class.java
        ).apply {
            // The history screen receives the withdrawal type and the wallet serialized back to
            // JSON.
            putExtra("type", Transaction.TYPE.withdrawal)
            putExtra("wallet", CoinNameResolver.toJson(wallet))
            startActivity(this)
            // Finishing the host removes the withdrawal screen from the back stack.
            requireActivity().finish()
        }
    }

    /**
     * Holds the receiver registered by the latest onStart, so onStop unregisters that same
     * instance.
     */
    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver

    /**
     * Creates a new receiver on every start. Codes it reports pass through fillOtpFromSms again,
     * so only six digits reach the field.
     */
    private fun registerSmsReceiver() {
        smsBroadcastReceiver = SmsBroadcastReceiver().apply {
            setListener(object : SmsBroadcastReceiver.OnSmsCodeListener {
                override fun onCodeReceived(code: String) {
                    fillOtpFromSms(code)
                }
            })
        }
        requireActivity().registerReceiver(
            smsBroadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        )
    }

    private fun startSmsRetriever() {
        val client = SmsRetriever.getClient(requireActivity())
        // Begins the consent flow for messages from the given sender. Matching
        // SMS_RETRIEVED_ACTION broadcasts reach the receiver registered in onStart.
        client.startSmsUserConsent("5550100")
    }

    /**
     * Holds the sheet so the response can update its views and navigate from it.
     */
    class ConfirmCallback constructor(
        private val sheet: CoinConfirmSheet,

        ) : Callback<JsonObject> {
        override fun onResponse(
            call: Call<JsonObject>,
            response: Response<JsonObject>,
        ) {
            sheet.setLoading(false)
            // The loading state is cleared first. The toast and navigation run only while the
            // sheet is still attached.
            if (!sheet.isAdded) return
            val response2 = ApiResponse(response)
            if (!response2.isSuccess) {
                App.getInstance().showToast(sheet.getString(R.string.failed))
            } else {
                sheet.openHistory()
                App.getInstance().showToast(sheet.getString(R.string.withdrawal_confirmed))
            }
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            sheet.setLoading(false)
            if (!sheet.isAdded) return
            App.getInstance().showToast(sheet.getString(R.string.failed))
        }
    }

    /**
     * While loading, the label is blanked and the button disabled so the request cannot be sent
     * twice. Afterwards the label is restored only when the fragment still has a context.
     */
    fun setLoading(b: Boolean) {
        if (b) {
            binding.progress.show()
            binding.confirmButton.text = ""
            binding.confirmButton.isEnabled = false
        } else {
            binding.progress.hide()
            binding.confirmButton.isEnabled = true
            if (isAdded && context != null) {
                binding.confirmButton.text = binding.confirmButton.context.getString(R.string.confirm)
            }
        }
    }

    /**
     * Passing true enables the button with purple and white colours. Passing false disables it and
     * greys it out.
     */
    private fun updateConfirmButton(a: Boolean) {
        if (a) {
            binding.confirmButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.purple_app)
            binding.confirmButton.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.colorWhite))
            binding.confirmButton.isEnabled = true
        } else {
            binding.confirmButton.isEnabled = false
            binding.confirmButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.gray_exchange)
            binding.confirmButton.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.gray_exchange2))
        }
    }

    override fun onStart() {
        super.onStart()
        registerSmsReceiver()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with registerSmsReceiver in onStart, so each start and stop registers and
        // unregisters one receiver.
        requireActivity().unregisterReceiver(smsBroadcastReceiver)
    }

    lateinit var amount: String
    lateinit var address: String
    lateinit var id: String
    private var memo: String? = null

    lateinit var wallet: Wallet
    private var isLightning: Boolean = false

    /**
     * newInstance always supplies the amount, address and id keys, and any bundle missing one of
     * them throws at the !! operator. The memo may be null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            amount = getString(AMOUNT_KEY)!!
            address = getString(ADDRESS_KEY)!!
            id = getString(ID_KEY)!!
            memo = getString(TAG_KEY)
            CoinNameResolver.fromJson(getString(WALLET_KEY), Wallet::class.java)?.apply {
                wallet = this
            } ?: kotlin.run {
                App.getInstance().showToast(getString(R.string.failed))
                dismiss()
            }
            isLightning = getBoolean(LIGHTNING_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return CoinConfirmSheetBinding.inflate(inflater, container, false).also {
            // Every later method reads this binding, so it must be set before onActivityCreated.
            binding = it
        }.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stops here after a failed wallet parse, so no listeners are wired and no SMS flow
        // starts.
        if (!::wallet.isInitialized) return
        // Lightning withdrawals use invoice wording, other withdrawals use address wording. A null
        // language setting throws at the !! operator.
        if (isLightning) {
            binding.amountText.text = SpanTextBuilder.INSTANCE.buildSendToInvoiceText(
                amount,
                wallet.currency,
                requireContext(),
                App.getInstance().getSettings().getLanguage()!!
            )
        } else {
            binding.amountText.text = SpanTextBuilder.INSTANCE.buildSendToAddressText(amount, wallet.currency, requireContext(), App.getInstance().getSettings().getLanguage()!!)
        }
        binding.addressText.text = address
        // The memo label and value are shown only when a memo was passed.
        memo?.let {
            binding.lblMemo.show()
            binding.tvMemo.show()
            binding.tvMemo.text = it
        }
        // Both this listener and the text listener below check both conditions, so the button is
        // enabled only when the switch is on and the code has exactly six characters, whichever
        // changes last.
        binding.walletSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && binding.otpInput.text.toString().length == 6) {
                updateConfirmButton(true)
            } else {
                updateConfirmButton(false)
            }
        }
        binding.otpInput.textChanges().subscribe {
            if (it.toString().length == 6 && binding.walletSwitch.isChecked) {
                updateConfirmButton(true)
            } else {
                updateConfirmButton(false)
            }
        }
        binding.confirmButton.setOnClickListener {
            val code = binding.otpInput.text.toString()
            // This guard repeats the length check in case a click arrives while the code is short.
            if (code.length < 6) {
                App.getInstance().showToast(getString(R.string.invalid_input))
                return@setOnClickListener
            }
            setLoading(true)
            val params: MutableMap<String, String> = HashMap()
            // The request carries the code under "otp" and the withdrawal id under "withdraw".
            params["otp"] = code
            params["withdraw"] = id
            App.getInstance().getApiService().confirmWithdraw(params).enqueue(
                ConfirmCallback(this)
            )
        }
        // Runs after the views are wired, so a retrieved code lands in a field that is ready.
        startSmsRetriever()
    }

    lateinit var binding: CoinConfirmSheetBinding

    companion object {

        /**
         * These keys are shared by newInstance, onCreate and the public getters, so a bundle built
         * elsewhere with the getters is read the same way.
         */
        private const val AMOUNT_KEY = "amount"
        private const val ADDRESS_KEY = "address"
        private const val TAG_KEY = "tag"
        private const val ID_KEY = "id"
        private const val WALLET_KEY = "wallet"
        private const val LIGHTNING_KEY = "lightning"

        fun getAddressKey() = ADDRESS_KEY

        fun getAmountKey() = AMOUNT_KEY

        fun getIdKey() = ID_KEY

        fun getLightningKey() = LIGHTNING_KEY

        fun getTagKey() = TAG_KEY

        fun getWalletKey() = WALLET_KEY

        /**
         * The wallet must be passed as JSON, since onCreate parses it back into a Wallet.
         */
        fun newInstance(
            amount: String, address: String, id: String, memo: String?, wallet: String, lightning: Boolean
        ) =

            CoinConfirmSheet().apply {
                arguments = Bundle().apply {
                    putString(AMOUNT_KEY, amount)
                    putString(ADDRESS_KEY, address)
                    putString(TAG_KEY, memo)
                    putString(ID_KEY, id)
                    putString(WALLET_KEY, wallet)
                    putBoolean(LIGHTNING_KEY, lightning)
                }
            }
    }
}

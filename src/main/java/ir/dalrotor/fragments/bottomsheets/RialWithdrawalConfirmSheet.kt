/*
 * Shows a sheet that confirms a pending withdrawal. It displays the amount and address from its
 * arguments, takes a six-digit code, and posts that code with the withdrawal id to
 * confirmWithdraw. The confirm button is enabled only while the checkbox is ticked and the code
 * field holds exactly six characters. The checkbox listener and the text watcher both apply that
 * rule. Meanwhile the SMS User Consent flow runs: a receiver registered in onStart hands the
 * consent intent to activityResultLauncher, and the returned message is scanned for a code that is
 * written into the field.
 */
package ir.dalrotor.fragments.bottomsheets

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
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
import ir.dalrotor.utils.SmsBroadcastReceiver
import ir.dalrotor.utils.ViewUtils
import java.util.regex.Pattern
import market.nobitex.testnet.R
import network.ApiResponse
import responses.WithdrawalResponse2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RialWithdrawalConfirmSheet : BottomSheetDialogFragment() {
    lateinit var amount: String
    lateinit var address: String
    lateinit var id: String
    /**
     * Rebuilt from the JSON string passed under walletKey, and serialized again for the history
     * screen in openHistory.
     */
    lateinit var wallet: Wallet
    lateinit var binding: CoinConfirmSheetBinding
    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver
    /**
     * Registered in a property initializer so that it exists before the fragment is created, as
     * the Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleSmsResult(it)
    }

    companion object {
        /**
         * All four values are stored as strings in the arguments bundle, so they survive
         * recreation; wallet must already be the JSON form that onCreate parses.
         */
        fun newInstance(
            amount: String,
            address: String,
            id: String,
            wallet: String,
        ): RialWithdrawalConfirmSheet {
            val fragment = RialWithdrawalConfirmSheet()
            val bundle = Bundle()
            bundle.putString(amountKey, amount)
            bundle.putString(addressKey, address)
            bundle.putString(idKey, id)
            bundle.putString(walletKey, wallet)
            fragment.arguments = bundle
            return fragment
        }

        val walletKey = "wallet"
        val amountKey = "amount"
        val addressKey = "address"
        val idKey = "id"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CoinConfirmSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each getString uses !!, so every key set by newInstance must be present; without
        // arguments the lateinit properties stay unset until their first read.
        val bundle = arguments
        if (bundle != null) {
            amount = bundle.getString(amountKey)!!
            address = bundle.getString(addressKey)!!
            id = bundle.getString(idKey)!!
            wallet = CoinNameResolver.fromJson(bundle.getString(walletKey), Wallet::class.java)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.startSmsRetriever()

        // Requires a non-null currency in the app preferences.
        binding.tvAmount.text = AmountFormatter.formatAmount(
            amount,
            requireContext(),
            App.getInstance().getPreferences().getCurrency()!!
        )
        binding.tvAddress.text = address
        binding.checkbox.setOnCheckedChangeListener(::onCheckChanged)
        // On every text change this applies the same rule as onCheckChanged, so a seventh
        // character or an unticked box disables the button again.
        nd.a_2.a(binding.etOtp)
            .h { s ->
                if (s.toString().length == 6 && binding.checkbox.isChecked)
                    setConfirmEnabled(true)
                else
                    setConfirmEnabled(false)
            }
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
    }

    private fun onConfirmClicked(view: View?) {
        val code = binding.etOtp.text.toString()
        // A click while a request is loading sends nothing.
        if (binding.progress.visibility == View.VISIBLE) return
        // Only codes shorter than six characters are rejected here, with a toast and no request.
        if (code.length < 6) {
            App.getInstance().showToast(getString(R.string.invalid_input))
            return
        }
        // Showing the progress bar blanks the button label and makes the visibility check above
        // drop further clicks until a callback hides it.
        setLoading(true)
        val body = HashMap<String, String>()

        body["otp"] = code
        body["withdraw"] = id
        App.getInstance().getApi().confirmWithdraw(body).enqueue(WithdrawCallback(this))
    }

    /**
     *  Try to retrieve OTP code from withdrawal SMS using the SMS User Consent API (Google Play services)
     */

    private fun startSmsRetriever() {
        val client = SmsRetriever.getClient(requireActivity())
        client.startSmsUserConsent("10000000")
    }

    private fun registerSmsReceiver() {
        // A new receiver is made on each onStart, and onStop unregisters the one from the latest
        // start.
        smsBroadcastReceiver = SmsBroadcastReceiver()
        smsBroadcastReceiver.setListener(object : SmsBroadcastReceiver.Listener {
            override fun onSuccess(intent: Intent) {
                // Opens the system consent screen; its result arrives in handleSmsResult.
                activityResultLauncher.launch(intent)
            }

            override fun onFailure() {

            }

        })
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // SEND_PERMISSION limits delivery to broadcasters that hold that permission.
        requireActivity().registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    private fun handleSmsResult(activityResult: ActivityResult) {
        // If the user declines, the field is left as it is; a missing message becomes "empty",
        // which has no digits and so changes nothing.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            if (data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: "empty"
                extractOtp(message)
            }
        }
    }

    private fun extractOtp(message: String) {

        // Finds the first run of six consecutive digits anywhere in the message: "Code 123456 for
        // 12345678" yields 123456, and a message without such a run leaves the field untouched.
        val pattern = Pattern.compile("(|^)\\d{6}")
        val matcher = pattern.matcher(message)
        if (matcher.find()) {

            // Setting the text fires the watcher, so the button becomes enabled if the box is
            // already ticked.
            binding.etOtp.setText(matcher.group(0))

        }
    }

    /**
     * Register SMS broadcast receiver
     */

    override fun onStart() {
        super.onStart()
        registerSmsReceiver()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(smsBroadcastReceiver)
    }

    private fun onCheckChanged(compoundButton: CompoundButton?, b: Boolean) {
        // Same rule as the text watcher, checked from the checkbox side.
        if (b && binding.etOtp.text.toString().length == 6)
            setConfirmEnabled(true)
        else
            setConfirmEnabled(false)
    }

    private fun setConfirmEnabled(b: Boolean) {
        // Both branches set tint and text colour together with isEnabled, so the look follows the
        // flag.
        if (b) {
            binding.btnConfirm.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.purple_app)
            binding.btnConfirm.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.colorWhite))
            binding.btnConfirm.isEnabled = true
        } else {
            binding.btnConfirm.isEnabled = false
            binding.btnConfirm.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.gray_exchange)
            binding.btnConfirm.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.gray_exchange2))
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(binding.progress)
            binding.btnConfirm.text = ""
        } else {
            ViewUtils.hide(binding.progress)
            // Only restoring the label checks isAdded and context, because a callback can arrive
            // after the sheet is detached.
            if (isAdded && context != null)
                binding.btnConfirm.text = binding.btnConfirm.context.getString(R.string.confirm_transaction)
        }
    }

    private fun openHistory() {
        val intent = Intent(requireActivity(), HistoryActivity::class.java)
        // History opens filtered to withdrawals of this wallet, and the host activity is finished
        // so that it leaves the back stack.
        intent.putExtra("type", Transaction.TYPE.withdrawal)
        intent.putExtra("wallet", CoinNameResolver.toJson(wallet))
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Both callbacks hide the progress bar first, then stop if the sheet is no longer added, so no
     * toast or navigation runs on a detached sheet.
     */
    class WithdrawCallback(private val sheet: RialWithdrawalConfirmSheet) :
        Callback<WithdrawalResponse2> {
        override fun onFailure(call: Call<WithdrawalResponse2>, t: Throwable) {
            sheet.setLoading(false)
            if (!sheet.isAdded) return
            App.getInstance().showToast(sheet.getString(R.string.failed))
        }

        override fun onResponse(
            call: Call<WithdrawalResponse2>,
            response: Response<WithdrawalResponse2>,
        ) {
            sheet.setLoading(false)
            if (!sheet.isAdded) return
            val ar = ApiResponse(response)
            // Success opens history before the toast; a non-success response and a network failure
            // show the same failed message.
            if (ar.isSuccess()) {
                sheet.openHistory()
                App.getInstance().showToast(sheet.getString(R.string.withdrawal_confirmed))
            } else
                App.getInstance().showToast(sheet.getString(R.string.failed))
        }
    }
}

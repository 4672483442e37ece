/*
 * Runs the two-factor setup screen: it fetches a key, shows it for copying or as a QR code, and
 * submits an OTP plus confirmation code. onCreate shows a blocking progress dialog, requests the
 * key after a 400 ms delay and registers LiveData observers that carry each result back. The key
 * from deviceUrl is stored and its secret part shown. A submit with both inputs filled disables
 * the button and calls enableTfa. Each error path dismisses the dialog and shows a message;
 * confirmError and a true tfaEnabled also close the screen.
 */
package ir.dalrotor.activities

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import ir.dalrotor.App
import ir.dalrotor.binding.TfaSettingBinding
import ir.dalrotor.fragments.bottom_sheets.QrCodeSheet
import ir.dalrotor.models.TFAEnabel
import ir.dalrotor.models.TFAEnabelConfirm
import ir.dalrotor.viewmodel.UserSettingViewModel
import market.nobitex.testnet.R

class TFASettingActivity : TFASettingActivityBase() {

    /**
     * Full key string, set only in onKeyReceived; the QR sheet uses it whole, not the shortened
     * text shown on screen.
     */
    private lateinit var key: String
    /**
     * Created first in onCreate; showProgress and dismissProgress assume it is non-null.
     */
    private var progressDialog: ProgressDialog? = null
    val viewModel: UserSettingViewModel by viewModels()

    override fun getToolbar(): Toolbar
        = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(this, R.style.ProgressDialog)
        showProgress()
        // A no-argument Handler posts to the current (main) thread, so the request runs after the
        // observers below are registered.
        Handler().postDelayed({requestTfaKey()}, 400)
        viewModel.deviceUrl.observe(this){  tfaKey-> onKeyReceived(tfaKey) }

        viewModel.confirmError.observe(this) {  message-> onTfaDisabled(message)}

        binding.copyKey.setOnClickListener{ x-> copyKey(x)}
        binding.showKeyQr.setOnClickListener { x-> showQrCodeFromButton(x)}
        binding.submitButton.setOnClickListener { t -> submitTfaCode(t) }

        viewModel.tfaSecret.observe(this) { tfaSecret-> onSubmitReset(tfaSecret)}

        viewModel.enableError.observe(this) { e-> onSubmitError(e)}

        viewModel.tfaEnabled.observe(this){ enable-> onTfaEnabled(enable)}

        viewModel.profileError.observe(this) {e -> showError(e) }


    }

    private fun requestTfaKey() {
        viewModel.confirmTfa(TFAEnabelConfirm("", true))
    }

    private fun onKeyReceived(tfaKey: String) {
        dismissProgress()
        key = tfaKey
        // Shows only the value between "secret=" and "&algorithm".
        binding.key.setText(key.split("secret=")[1].split("&algorithm")[0])
    }

    private fun onTfaDisabled(message: String?) {
        dismissProgress()
        App.get().showErrorMessage(message)
        // A confirm error ends the screen rather than leaving it without a key.
        finish()
    }

    private fun copyKey(view: View) {
        copyToClipboard(this,binding.key.getText().toString())
        App.get().showErrorMessage(getString(R.string.copy_successful))
    }

    private fun showQrCodeFromButton(view: View){
        showQrCodeSheet()
    }

    private fun submitTfaCode(view: View) {
        // The OTP is checked before the SMS code, so only the first empty field is reported.
        if (binding.otpInput.getText().toString().isEmpty())
            App.get().showErrorMessage(getString(R.string.empty_otp))
        else if (binding.smsInput.getText().toString().isEmpty())
            App.get().showErrorMessage(getString(R.string.empty_confirm_code))
        else {
            showProgress();
            // Disabled until onSubmitReset or onSubmitError re-enables it, which blocks repeat
            // submits.
            binding.submitButton.isEnabled = false
            val code = App.get().sessionManager.tfaDeviceId
            viewModel.enableTfa(TFAEnabel(code.toInt(), binding.otpInput.getText().toString(), true, binding.smsInput.getText().toString()))
        }
    }

    private fun onSubmitReset(tfaSecret: String?) {
        // The dialog stays open here; the tfaEnabled and profileError observers dismiss it.
        binding.submitButton.isEnabled = true
        viewModel.loadProfile()
    }

    private fun onSubmitError(error: String?) {
        binding.submitButton.isEnabled = true
        dismissProgress()
        // Only this exact message is swapped for a localized string; other errors are shown as
        // received.
        if(error == "Invalid OTP")
            App.get().showToast(getString(market.nobitex.testnet.R.string.invalid_otp))
        else
            App.get().showToast(error)
    }

    private fun onTfaEnabled(enable: Boolean) {
        dismissProgress()
        if(enable)
            // A false value just dismisses the dialog and leaves the screen open for another try.
            finish()
    }

    private fun showError(message: String?) {
        dismissProgress()
        App.get().showErrorMessage(message)
    }

    private fun showQrCodeSheet(){
        val text = getString(R.string.qr_code_tfa)
        val qrCodeSheet = QrCodeSheet.newInstance(
            text,
            key,false
        )
        qrCodeSheet.show(supportFragmentManager, null)
    }

    private fun showProgress() {
        progressDialog!!.setMessage(getString(R.string.please_wait))
        // Not cancelable, so the user cannot close it while a request is pending.
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    private fun copyToClipboard(context: Context, text: CharSequence) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
    }


    override fun createBinding(): TfaSettingBinding {
        return TfaSettingBinding.inflate(layoutInflater)
    }

    private fun dismissProgress() {
        // The same dialog instance is reused, so a later showProgress reopens it.
        progressDialog!!.cancel()
    }
}

/*
 * Drives the phone-confirmation step of password recovery and registration: it shows the mobile
 * number, counts down before a code can be resent, reads a six-digit code from an SMS, and sends
 * it to the shared AuthorizeViewModel. The source value in the navigation argument picks the
 * branch. "forget" forwards the code to the reset-password screen, and "register" submits the
 * registration form. Each server call reports back through LiveData observers. An invalid-captcha
 * error asks the view model for the captcha types, showCaptcha opens the matching provider, and
 * submitCaptcha sends the solved token back to the right request. The fields captcha, captchaKey,
 * captchaType, welcomeSmsPending and djangoCaptchaFallback carry state between these asynchronous
 * steps.
 */
package ir.dalrotor.authorize.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.arcaptcha.andsdk.ArcaptchaDialog
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.safetynet.SafetyNet
import com.hcaptcha.sdk.HCaptcha
import ir.dalrotor.binding.FragmentConfirmMobileBinding
import ir.dalrotor.App
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.activities.MainActivity
import ir.dalrotor.authorize.model.ConfirmArgument
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import ir.dalrotor.AppUtils.translate as convertToLocale
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.models.Captcha
import ir.dalrotor.authorize.ui.fragments.ConfirmMobileFragmentDirections as ForgetPasswordDirections
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.SmsBroadcastReceiver
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.utils.getThemeColor
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.visible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.nobitex.testnet.R
import ir.dalrotor.utils.Resource
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject

class ConfirmMobileFragment : Hilt_ConfirmMobileFragment() {

    private var _binding: FragmentConfirmMobileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding: FragmentConfirmMobileBinding get() = _binding!!
    /**
     * Scoped to the activity, so the other authorize screens share the same view model and
     * LiveData.
     */
    private val vm: AuthorizeViewModel by activityViewModels()

    @Inject
    lateinit var sessionManager: SessionManager
    private val captchaLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onSmsResult
    )
    val args: ConfirmMobileFragmentArgs by navArgs()
    /**
     * Set from the navigation arguments in onViewCreated, so any method that runs earlier would
     * throw.
     */
    private lateinit var confirmArgument: ConfirmArgument
    /**
     * Starts as the captcha solved on the previous screen; sendWelcomeSms replaces it so the
     * verify button registers with the latest solved captcha.
     */
    private var captcha = ""
    private var captchaType = ""
    private var captchaKey: String? = null
    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver
    /**
     * Cleared again when submitCaptcha consumes it, or when a recovery request fails with
     * InvalidCaptcha.
     */
    private var welcomeSmsPending = false // set after an InvalidCaptcha error; the next solved captcha resends the welcome SMS
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Passed unchanged to the arcaptcha dialog; nothing in this class changes it.
     */
    private var theme = "dark"
    /**
     * Reset by a successful lookup, by an error with code 0, and after the fallback captcha is
     * shown.
     */
    private var djangoCaptchaFallback = false // true after one failed captcha-type request; the next failure falls back to django-captcha


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmArgument = args.confirmArgument
        captcha = confirmArgument.captcha
        captchaKey = confirmArgument.captchaKey
        captchaType = confirmArgument.captchaType
        // Any source other than "forget" or "register" leaves the title unchanged and makes the
        // verify and resend buttons do nothing.
        if (confirmArgument.source == "forget")
            vm.setTitle(getString(R.string.confirm_mobile_number))
        else if (confirmArgument.source == "register")
            vm.setTitle(getString(R.string.register_complete))
        observeCaptchaTypes()
        // A non-null local copy is passed to the helpers and captured by the listeners, so they do
        // not go through the throwing getter.
        val binding = binding
        // The countdown starts at once, so resend stays disabled for the first 120 seconds on this
        // screen.
        startCountdownTimer(binding)
        observeMobileChange(binding)
        observeRecoveryPassword(binding)
        observeVerificationState(binding)
        binding.edtMobile.text = confirmArgument.mobile
        binding.btnVerifyCode.setOnClickListener {
            // Only the text length is checked; the server judges whether the six characters are a
            // valid code.
            if (binding.edtVerificationCode.text.toString().length == 6) {
                if (confirmArgument.source == "forget")
                    // In recovery the code is not checked here; it travels with the mobile number
                    // to the reset-password screen.
                    findNavController().navigate(
                        ForgetPasswordDirections.actionToResetPassword(
                            confirmArgument.mobile,
                            binding.edtVerificationCode.text.toString()
                        )
                    )
                else if (confirmArgument.source == "register")
                    // Reuses the captcha fields held by the fragment, which are either the ones
                    // from the arguments or the last ones stored by sendWelcomeSms.
                    registerUser(captcha, captchaKey, captchaType)
            } else {
                showError(binding, getString(R.string.invalid_input))
            }
        }
        binding.btnResendOtp.setOnClickListener {
            // Clears any earlier field error before a new code is requested.
            binding.tilVerificationCode.error = ""
            if (confirmArgument.source == "forget")
                // Recovery first needs a new captcha, so resend starts with the captcha-type
                // lookup; the solved captcha then reaches sendForgetRequest through submitCaptcha.
                requestDeviceVerification()
            else if (confirmArgument.source == "register")
                // Registration resends with the captcha it already holds; if the server rejects
                // it, observeMobileChange starts a new captcha round.
                sendWelcomeSms(captcha, captchaKey, captchaType)
        }

        // Starts the one-shot SMS User Consent request with the sender argument as written; the
        // matching broadcast is handled by the receiver registered in onStart.
        startSmsListener()
    }

    private fun requestDeviceVerification() {
        // Only starts the lookup; observeCaptchaTypes receives the result and opens the captcha.
        vm.getCaptchaTypes(sessionManager.deviceId)
    }

    private fun registerUser(captcha: String, key: String?, captchaType: String) {
        val info = HashMap<String, String>()
        info["captcha"] = captcha
        info["mobile"] = confirmArgument.mobile
        // orEmpty turns a missing password into an empty string, and the same value fills both
        // password fields.
        info["password1"] = confirmArgument.password.orEmpty()
        info["password2"] = confirmArgument.password.orEmpty()
        info["referrerCode"] = confirmArgument.referrerCode.orEmpty()
        info["otp"] = binding.edtVerificationCode.text.toString()
        info["username"] = confirmArgument.mobile
        info["client"] = "android"
        info["captchaType"] = captchaType
        // The key is sent only when the captcha type provides one; only the fragment's own captcha
        // returns a key.
        key?.let { info["key"] = it }

        // Despite its name, hideProgress shows the progress bar and blanks the button text while
        // registration runs.
        hideProgress()
        vm.register(info)
    }

    @SuppressLint("SetTextI18n")
    private fun showCountdown(binding: FragmentConfirmMobileBinding, time: String) {
        // A block runs just to attach the lint suppression; it adds no scope that matters.
        @SuppressLint("UseCompatLoadingForDrawables") run {
            val params = binding.btnResendOtp.layoutParams
            // LayoutParams width is in pixels, so the button widens to fit the counter text and
            // shrinks back to 320 in showResendButton.
            params.width = 460
            binding.btnResendOtp.layoutParams = params
            // Shows the resource prefix, the zero-padded seconds, then the resource suffix, for
            // example "05" when 5000 ms remain.
            binding.btnResendOtp.text = getString(R.string.in_counter) + time + getString(
                R.string.seconds_counter
            )
            binding.btnResendOtp.isEnabled = false
            binding.btnResendOtp.backgroundTintList = ColorStateList.valueOf(
                requireActivity().getThemeColor(
                    R.attr.colorGraySecondary
                )
            )
            binding.btnResendOtp.setTextColor(
                ColorStateList.valueOf(
                    requireActivity().getThemeColor(
                        R.attr.colorGraySecondary
                    )
                )
            )
            // compoundDrawableTintList exists only from API 23, so older devices keep the
            // drawable's own tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.btnResendOtp.compoundDrawableTintList = ColorStateList.valueOf(
                    requireActivity().getThemeColor(
                        R.attr.colorGraySecondary
                    )
                )
            }
        }
    }

    private fun startCountdownTimer(binding: FragmentConfirmMobileBinding) {
        // Cancels any earlier timer, so a resend that restarts the count does not leave two timers
        // writing to the same button.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        // Runs 120000 ms with a 1000 ms tick; toSeconds truncates, so 119400 ms remaining shows as
        // "119".
        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val timeLeft: String =
                    String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                showCountdown(binding, timeLeft)
            }

            override fun onFinish() {
                // When the timer finishes, the button becomes enabled again and its colors return
                // to purple_app.
                showResendButton(binding)
            }
        }.start()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showResendButton(binding: FragmentConfirmMobileBinding) {
        val params = binding.btnResendOtp.layoutParams
        params.width = 320
        binding.btnResendOtp.layoutParams = params

        binding.btnResendOtp.text = getString(R.string.resend)
        binding.btnResendOtp.isEnabled = true
        binding.btnResendOtp.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireActivity(), R.color.purple_app)
        )
        binding.btnResendOtp.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(requireActivity(), R.color.purple_app)
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.btnResendOtp.compoundDrawableTintList = ColorStateList.valueOf(
                requireActivity().getColor(R.color.purple_app)
            )
        }
    }

    /**
     * Asks the view model to resend the recovery code; the result arrives in
     * observeRecoveryPassword.
     */
    private fun sendForgetRequest(captcha: String, key: String? , captchaType:String) {
        val info = HashMap<String, String>()
        info["captcha"] = captcha
        info["domain"] = "https://testnet.example"
        info["mobile"] = confirmArgument.mobile
        info["client"] = "android"
        info["captchaType"] = captchaType
        // A null key is left out of the request instead of being sent as an empty value.
        key?.let { info["key"] = it}

        vm.forgetPassword(info)
    }

    @SuppressLint("StringFormatMatches")
    private fun observeRecoveryPassword(binding: FragmentConfirmMobileBinding) {
        vm.forgetPasswordResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    showContent()
                    // Only an "InvalidCaptcha" error asks for a new captcha. Clearing the flag
                    // routes the solved captcha to the source action instead of the welcome SMS.
                    if (it.error != null && it.error == "InvalidCaptcha") {
                        welcomeSmsPending = false
                        // This clears welcomeSmsPending, so the solved captcha is routed by source
                        // to sendForgetRequest.
                        vm.getCaptchaTypes(sessionManager.deviceId)
                    } else {
                        // Falls back to the message when the error code is null.
                        showError(binding, it.error ?: it.message)
                    }
                }

                // The Loading state shows the spinner through hideProgress.
                Resource.Loading ->
                    hideProgress()

                is Resource.Success -> {
                    showContent()
                    showSuccess(binding, getString(R.string.sent_recovery_pass_to_mobile))
                    // Restarts the 120-second lock after each code that was sent.
                    startCountdownTimer(binding)
                }
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun observeMobileChange(binding: FragmentConfirmMobileBinding) {
        // Receives the results of sendWelcomeSms requests.
        vm.requestOtpResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    showContent()
                    if (it.error != null && it.error == "InvalidCaptcha") {
                        // This routes the next solved captcha back to sendWelcomeSms instead of
                        // the source action.
                        welcomeSmsPending = true
                        vm.getCaptchaTypes(sessionManager.deviceId)
                    } else {
                        showError(binding, it.error ?: it.message)
                    }
                }

                Resource.Loading ->
                    hideProgress()

                is Resource.Success -> {
                    showContent()
                    showSuccess(binding, getString(R.string.verification_code_for_mobile_number_sent))
                    startCountdownTimer(binding)
                }
            }
        }
    }

    /**
     * Every captcha provider reports here, so one place decides which request receives the token.
     * A pending welcome SMS comes first, and otherwise the source picks recovery or registration.
     */
    private fun submitCaptcha(captcha: String, key: String?, captchaType:String) {
        if (welcomeSmsPending) {
            // The flag is cleared before sending, so a later captcha for another reason is not
            // also used for a resend.
            welcomeSmsPending = false
            sendWelcomeSms(captcha, key, captchaType)
        } else if (confirmArgument.source == "forget")
            sendForgetRequest(captcha, key,captchaType)
        else if (confirmArgument.source == "register")
            registerUser(captcha, key, captchaType)
    }

    private fun sendWelcomeSms(captcha: String, key: String?, captchaType: String) {
        val info = HashMap<String, String>()
        info["usage"] = "welcome_sms"
        info["mobile"] = confirmArgument.mobile
        info["captcha"] = captcha
        info["client"] = "android"
        info["captchaType"] = captchaType
        // A null key leaves the earlier captchaKey in place rather than clearing it.
        key?.let { info["key"] = it; captchaKey = it }
        // Stores the captcha that was just used, so later verify and resend clicks reuse it.
        this.captcha = captcha
        this.captchaType = captchaType
        vm.requestOTP(info)
    }

    @SuppressLint("StringFormatMatches")
    private fun observeVerificationState(binding: FragmentConfirmMobileBinding) {
        // The first Persian literal starts a new captcha round; every other message shows an error
        // snackbar.
        vm.infoMessage.observe(viewLifecycleOwner) {
            showContent()
            when (it) {
                "کپچا به درستی تایید نشده" -> {
                    // No error is shown here; the captcha-type lookup follows, as it does for
                    // InvalidCaptcha.
                    vm.getCaptchaTypes(sessionManager.deviceId)
                }

                "کد تایید به درستی ارسال نشده." -> {
                    showError(binding, getString(R.string.invalid_otp2))
                }

                "IncompleteRegisterError" -> {
                    showError(binding, getString(R.string.send_otp))
                }

                else -> {
                    // Unmatched messages go through the app's translate helper before they are
                    // displayed.
                    showError(binding, convertToLocale(requireActivity(), it))
                }
            }
        }

        vm.tokenEvent.observe(viewLifecycleOwner) {
            showContent()
            // consume is called on every event, and only a non-null token logs the user in.
            val token = it.consume()

            if (token != null) {
                App.getInstance().getTracker().logSignUp()
                // The session is saved before the activity switches, so MainActivity opens already
                // logged in.
                sessionManager.login(confirmArgument.mobile, token)
                showSuccess(binding, getString(R.string.registered_user_success))

                // The 1.5-second delay leaves the success snackbar visible before this activity
                // finishes.
                lifecycleScope.launchWhenCreated {
                    delay(1500L)
                    val intent = Intent(requireActivity(), MainActivity::class.java)
                    intent.putExtra("type", getString(R.string.login))
                    startActivity(intent)
                    requireActivity().finish()
                }
            }
        }

    }

    private fun startSmsListener() {
        // Only one request is started, in onViewCreated; resends do not call it again.
        SmsRetriever.getClient(requireActivity()).startSmsUserConsent("90000000")
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so SMS broadcasts are handled only
        // while the fragment is visible.
        setupSmsRetriever()
    }

    private fun setupSmsRetriever() {
        smsBroadcastReceiver = SmsBroadcastReceiver().also {
            it.setListener(object : SmsBroadcastReceiver.Listener {
                override fun onSuccess(intent: Intent?) {
                    // Launches the consent intent that came with the broadcast; onSmsResult
                    // receives the user's answer.
                    captchaLauncher.launch(intent)
                }

                override fun onFailure() {}
            })
        }
        val smsVerificationFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        requireContext().registerReceiver(
            smsBroadcastReceiver,
            smsVerificationFilter,
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart; each stop removes the receiver that the matching
        // start created.
        requireContext().unregisterReceiver(smsBroadcastReceiver)
    }

    private fun onSmsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                // The "empty" fallback has no six digits, so a missing message leaves the field as
                // it is.
                extractOtpFromSms(message ?: "empty")
            }
        }
    }

    private fun extractOtpFromSms(sms: String) {
        // The empty alternative lets the match start anywhere, so the first run of six digits is
        // used; in "code 123456" it finds "123456".
        val p = Pattern.compile("(|^)\\d{6}")
        val m = p.matcher(sms)
        if (m.find()) {
            binding.edtVerificationCode.setText(m.group(0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Stops the ticks, whose callbacks hold the old binding, from updating views that are
        // already destroyed.
        countDownTimer.cancel()
    }

    private fun showCaptcha(type: String) {
        // Shadows the outer showError inside this method; it ignores the exception and only shows
        // a toast.
        fun showError(it: Exception){
            App.getInstance().showToast(getString(R.string.captcha_cannot_connect))
        }
        when (type) {
            "recaptcha" -> {
                SafetyNet.getClient(requireActivity())
                    .verifyWithRecaptcha(App.getInstance().getRecaptchaSiteKey())
                    .addOnSuccessListener {
                        try {
                            // Indicates communication with reCAPTCHA service was
                            // successful.
                            val userResponseToken = it.tokenResult
                            // A null token makes !! throw; the catch prints it, so nothing is
                            // submitted.
                            submitCaptcha(userResponseToken!!, null,type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    .addOnFailureListener(requireActivity()) {
                        showError(it)
                    }
            }
            "hcaptcha" -> {
                HCaptcha.getClient(requireActivity())
                    .verifyWithHCaptcha(App.getInstance().getHCaptchaSiteKey())
                    .addOnSuccessListener {
                        try {
                            // Shows the progress bar until the submitted request reports back.
                            hideProgress()
                            // Indicates communication with hCaptcha service was
                            // successful.
                            val userResponseToken: String = it.tokenResult
                            submitCaptcha(userResponseToken, null,type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    .addOnFailureListener {
                        App.getInstance().showToast(getString(R.string.hcaptcha_cannot_connect))
                    }
            }
            "arcaptcha" -> {
                // lateinit lets the listener refer to the dialog that the same call returns, so it
                // can dismiss itself.
                lateinit var arcaptchaDialog: ArcaptchaDialog
                arcaptchaDialog = ArcaptchaDialog.getInstance(
                    "YOUR_ARCAPTCHA_SITE_KEY", "testnet.example",
                    theme,
                    "",
                    object: ArcaptchaDialog.ArcaptchaListener {
                        override fun onSuccess(token: String?) {
                            arcaptchaDialog.dismiss()
                            // Dismisses the dialog without submitting anything when the token is
                            // null.
                            if (token == null) {
                                return
                            }
                            submitCaptcha(token, null,type)
                        }

                        override fun onError() {
                            arcaptchaDialog.dismiss()
                        }
                    },
                )
                arcaptchaDialog.show(childFragmentManager, "arcaptcha_dialog_tag")
            }
            else -> {
                // Used for every type not named above, including the "django-captcha" fallback.
                val captchaFragment = DalrotorCaptchaFragment()
                captchaFragment.setCaptchaResultListener(object : DalrotorCaptchaFragment.CaptchaResultListener {
                    override fun onError(message: String) {
                        Log.e("failed", message)
                    }

                    override fun onSuccess(result: Captcha) {
                        submitCaptcha(result.captcha, result.key, type)
                    }
                })
                captchaFragment.show(childFragmentManager, captchaFragment.tag)
                // The dialog cannot be dismissed by the user, so it stays open until it reports a
                // result; its onError only logs.
                captchaFragment.isCancelable = false
            }
        }
    }


    private fun showSuccess(binding: FragmentConfirmMobileBinding, msg: String) {
        // Skips the snackbar when the fragment is detached, since requireActivity would throw.
        if (isAdded)
            SnackbarBuilder.Builder(binding.root, MessageType.SUCCESS)
                .setMessage(msg)
                .setBackgroundColor(requireActivity().getThemeColor(R.attr.backgroundSnackbar))
                .build()
                .show()
    }

    private fun showError(binding: FragmentConfirmMobileBinding, msg: String) {
        if (isAdded)
            SnackbarBuilder.Builder(binding.root, MessageType.WITH_ICON)
                .setMessage(msg)
                .setIcon(R.drawable.ic_error_outline)
                .setBackgroundColor(requireActivity().getThemeColor(R.attr.backgroundSnackbar))
                .build()
                .show()
    }

    /**
     * Hides the progress bar and restores the button text, reversing hideProgress.
     */
    private fun showContent() {
        binding.progressBar.gone()
        binding.btnVerifyCode.text = getString(R.string.ok_continue)
    }

    /**
     * Despite its name, it shows the progress bar and blanks the verify button's text.
     */
    private fun hideProgress() {
        binding.progressBar.visible()
        binding.btnVerifyCode.text = ""
    }

    private fun observeCaptchaTypes() {
        vm.captchaTypeResult.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading ->
                    hideProgress()
                is Resource.Success -> {
                    djangoCaptchaFallback = false
                    showContent()
                    // The type string from the server picks the provider in showCaptcha.
                    showCaptcha(resource.data)
                }
                is Resource.Error -> {
                    when {
                        // An error with code 0 ends the cycle at once: the flag is cleared and the
                        // message is shown as a toast.
                        resource.code == 0 -> {
                            djangoCaptchaFallback = false
                            showContent()
                            App.getInstance().showToast(resource.message)
                        }
                        // Second failure in a row: fall back to the django captcha
                        djangoCaptchaFallback -> {
                            showContent()
                            // After two failures in a row, the fragment's own captcha is shown
                            // without asking the server for a type.
                            showCaptcha("django-captcha")
                            djangoCaptchaFallback = false
                        }
                        // First failure: retry once after a short delay
                        else -> {
                            djangoCaptchaFallback = true
                            // Retries once after 2.5 seconds, and the spinner stays up meanwhile;
                            // a second failure lands in the branch above.
                            lifecycleScope.launch {
                                delay(2500)
                                vm.getCaptchaTypes(sessionManager.deviceId)
                            }
                        }
                    }
                }
            }
        }
    }
}

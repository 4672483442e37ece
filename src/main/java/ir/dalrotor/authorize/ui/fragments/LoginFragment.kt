/*
 * Runs the sign-in screen. The login button checks the entered username and password, then asks
 * the shared view model which captcha this device must solve. The observed answer picks hCaptcha,
 * reCAPTCHA, ArCaptcha or a Django captcha dialog, and the token it yields is sent with the
 * credentials through loginWithCaptcha. Google sign-in instead takes an ID token from the account
 * picker and posts it, asking for a two-factor code in a bottom sheet when the server reports it
 * missing. A login key starts a profile check, whose observer finishes the activity on success or
 * retries with growing delays. Fields such as username, password, tfaCode, loginKey and loginType
 * carry state between these asynchronous callbacks, so each must be set before the request that
 * reads it.
 */
package ir.dalrotor.authorize.ui.fragments

import ir.dalrotor.adapters.SuggestionsAdapter as EmailSuggestionAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.arcaptcha.andsdk.ArcaptchaDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.safetynet.SafetyNet
import com.hcaptcha.sdk.HCaptcha
import ir.dalrotor.utils.Resource
import android.app.Activity
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.FragmentLoginBinding
import ir.dalrotor.App
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.fragments.gift.bottomsheet.TFABottomSheetFragment
import ir.dalrotor.models.Captcha
import ir.dalrotor.utils.SnackbarHelper as CustomSnackbar
import ir.dalrotor.utils.Constants.INSTANCE as EmailDomains
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.hideKeyboard
import ir.dalrotor.utils.hideView
import ir.dalrotor.utils.showView
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ir.dalrotor.callbacks.OnViewClickListener
import market.nobitex.testnet.R

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Backing field for binding; set in onCreateView and cleared in onDestroyView so the view tree
     * is not held once the view is gone.
     */
    private var _binding: FragmentLoginBinding? = null
    /**
     * This throws if read before onCreateView or after onDestroyView.
     */
    val binding: FragmentLoginBinding
        get() = _binding!!
    /**
     * Built in setupEmailSuggestions with the emailSuggestions list; watchEmailInput refills that
     * list and calls notifyDataSetChanged on this adapter.
     */
    private lateinit var emailSuggestionAdapter: EmailSuggestionAdapter
    /**
     * Must be set before startGoogleSignIn runs; onViewCreated builds it before the Google button
     * gets its click listener.
     */
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Assigned only when the ArCaptcha branch runs; that dialog's listener callbacks dismiss it
     * through this field.
     */
    lateinit var arcaptchaDialog: ArcaptchaDialog
    /**
     * Supplies deviceId for every captcha-type request and login body, and stores the session in
     * finishLogin.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Scoped to the activity, so it is shared with any fragment of the same activity that uses
     * activityViewModels; the observers here bind to viewLifecycleOwner.
     */
    val viewModel: AuthorizeViewModel by activityViewModels()

    /**
     * Filled with the bare known domains at setup, then replaced by local@domain entries as the
     * user types.
     */
    private val emailSuggestions = arrayListOf<String>()

    /**
     * Captured on the login click; the Google account email can overwrite it, and analytics and
     * finishLogin both use it.
     */
    private var username: String = ""
    private var password: String = ""
    /**
     * Two-factor code from the form; loginWithCaptcha sends an empty value as "0".
     */
    private var tfaCode: String = ""

    /**
     * ID token from the last successful Google account pick; loginWithGoogleToken does nothing
     * while it is null.
     */
    private var googleIdToken: String? = null
    /**
     * Key from the last login response, kept so profile retries and finishLogin can use it after
     * the asynchronous round trip.
     */
    private var loginKey: String = ""

    /**
     * Theme name passed to the ArCaptcha dialog.
     */
    private var captchaTheme = "dark"
    /**
     * Holds LOGIN_TYPE or GOOGLE_LOGIN and is set just before each request. Analytics logs it, and
     * the MissingOTP handler uses it to choose between the bottom sheet and a snackbar.
     */
    private var loginType: String? = null

    // Set after the first failed captcha-type request; a second failure falls back to the Django captcha.
    private var captchaRetried = false

    // ─── Focus & tint ────────────────────────────────────────────────────────

    private fun applyPrimaryTintOnFocus(b: FragmentLoginBinding, v: View, hasFocus: Boolean) {
        // Only gaining focus changes the tint and losing focus leaves the last one, so the toggle
        // colour follows whichever of the two fields was focused last.
        if (hasFocus) b.passwordLayout.setPasswordVisibilityToggleTintList(
            ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary3)
        )
    }

    /**
     * Counterpart of applyPrimaryTintOnFocus: greys the password toggle when the username field
     * gains focus.
     */
    private fun applyGrayTintOnFocus(b: FragmentLoginBinding, v: View, hasFocus: Boolean) {
        if (hasFocus) b.passwordLayout.setPasswordVisibilityToggleTintList(
            ContextCompat.getColorStateList(requireActivity(), R.color.gray_exchange2)
        )
    }

    private fun bindFocusListeners(b: FragmentLoginBinding) {
        b.password.setOnFocusChangeListener { v, f -> applyPrimaryTintOnFocus(b, v, f) }
        b.username.setOnFocusChangeListener { v, f -> applyGrayTintOnFocus(b, v, f) }
    }

    // ─── Click listeners ─────────────────────────────────────────────────────

    private fun bindClickListeners(b: FragmentLoginBinding) {
        b.imgClearTextUsername.setOnClickListener { b.username.setText("") }
        b.registerText.setOnClickListener { findNavController().navigate(LoginFragmentDirections.toRegister()) }
        b.forgotPasswordText.setOnClickListener { findNavController().navigate(LoginFragmentDirections.toForgetPassword()) }
        b.loginButton.setOnClickListener { onLoginButtonClick(b) }
        b.googleButton.setOnClickListener { startGoogleSignIn() }
    }

    /**
     * Checks the form, then starts the captcha step rather than logging in; the login request
     * itself is sent later by loginWithCaptcha once a captcha is solved.
     */
    private fun onLoginButtonClick(b: FragmentLoginBinding) {
        hideKeyboard()
        username = b.username.text.toString().lowercase().trim()
        password = b.password.text.toString()
        tfaCode = b.tfaCode.text.toString()

        // Checks run in order and stop at the first failure, so an empty username hides an
        // empty-password error.
        if (username.isEmpty()) {
            showErrorSnackbar(getString(R.string.empty_username))
            return
        }
        if (password.isEmpty()) {
            showErrorSnackbar(getString(R.string.empty_password))
            return
        }

        // The spinner stays until a captcha-type result or a login error hides it.
        showLoadingButton()
        viewModel.getCaptchaTypes(sessionManager.deviceId)
    }

    // ─── Email suggestions ───────────────────────────────────────────────────

    private fun setupEmailSuggestions(b: FragmentLoginBinding) {
        // A position of -1 is ignored. A valid position copies that suggestion into the field and
        // hides the list after 125 ms.
        emailSuggestionAdapter = EmailSuggestionAdapter(requireContext(), emailSuggestions, object : OnViewClickListener {
            override fun onViewClick(view: View, position: Int) {
                if (position != -1) {
                    b.username.setText(emailSuggestions[position])
                    // setText fires the text watcher, which shows the list again because the text
                    // contains '@'. Hiding it on a later main-thread pass keeps it hidden.
                    Handler(Looper.getMainLooper()).postDelayed({ hideSuggestions(b) }, 125)
                }
            }
        })
        b.rvEmailSuggest.adapter = emailSuggestionAdapter
        // Starts with the bare domains; the text watcher clears and rebuilds the list later.
        EmailDomains.emailDomains.forEach { emailSuggestions.add(it) }

        // Returning false leaves the editor action to its default handling after the list is
        // hidden.
        b.username.setOnEditorActionListener { v, _, _ ->
            hideView(b.rvEmailSuggest); false
        }
        // Tapping empty space in the layout also dismisses the list.
        b.root.setOnClickListener { hideSuggestionsOnTap(b) }
    }

    private fun hideSuggestions(b: FragmentLoginBinding) = hideView(b.rvEmailSuggest)
    private fun hideSuggestionsOnTap(b: FragmentLoginBinding) = hideView(b.rvEmailSuggest)

    // ─── Successful login ───────────────────────────────────────────────────

    private fun finishLogin(key: String) {
        // Called only when the profile check reports success, with the key stored by the login
        // observer. The session is stored before the view model's login state is cleared.
        sessionManager.login(username, key)
        viewModel.resetLoginState()
        hideLoadingButton()
        // Marks the app as logged in before the activity closes.
        App.get().setLoggedOut(false)
        // Signed in: back to the screen that asked for it.
        requireActivity().finish()
    }

    // ─── Loading state ───────────────────────────────────────────────────────

    private fun hideLoadingButton() {
        // Reverses showLoadingButton: hides the spinner, restores the label and re-enables the
        // button so the user can try again.
        hideView(binding.progressBarButton)
        binding.loginButton.text = getString(R.string.login)
        binding.loginButton.isEnabled = true
    }

    private fun showLoadingButton() {
        showView(binding.progressBarButton)
        // The label is blanked while the spinner shows, and disabling the button stops repeat taps
        // from starting a second captcha or login request.
        binding.loginButton.text = ""
        binding.loginButton.isEnabled = false
    }

    // ─── Error state ─────────────────────────────────────────────────────────

    private fun showErrorSnackbar(message: String) {
        // Skipped when the fragment is not added, which guards late asynchronous callbacks that
        // arrive after it is detached.
        if (isAdded) {
            val snackbar = CustomSnackbar.Builder(binding.root, MessageType.FAILED)
                .setMessage(message)
                .build()
            snackbar.show()
        }
    }

    // ─── Google sign-in ──────────────────────────────────────────────────────

    fun startGoogleSignIn() {
        hideKeyboard()
        // Launches the Google account picker; the result comes back through onActivityResult with
        // RC_SIGN_IN.
        val signInIntent = googleSignInClient.signInIntent
        @Suppress("DEPRECATION")
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Any non-OK result, whatever its request code, resets the button and shows the generic
     * failure, so a cancelled picker also reports "failed". An OK result with RC_SIGN_IN extracts
     * the account.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            hideLoadingButton()
            showErrorSnackbar(getString(R.string.failed))
            return
        }
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed; any exception ends here
                // without a login call.
                val account = task.getResult(ApiException::class.java)
                if (account != null) {
                    googleIdToken = account.idToken
                    // The account email replaces the typed username, so analytics and the stored
                    // session use the Google address.
                    account.email?.let { username = it }
                }
            } catch (e: Exception) {
                showErrorSnackbar(getString(R.string.failed))
                return
            }
            // An empty code is sent first; a later MissingOTP reply reopens this path with a code
            // from the bottom sheet.
            loginWithGoogleToken("")
        }
    }

    // ─── Captcha: type resolution ────────────────────────────────────────────

    /**
     * Observes the captcha type requested for this device.
     *
     *  - Success      → reset the retry flag and start the captcha flow.
     *  - Error(0)     → show the error message.
     *  - Other errors → first failure: wait 2.5s and request the captcha type again.
     *                   Second failure: fall back to the Django captcha.
     *  - Loading      → show spinner.
     */
    private fun observeCaptchaTypes() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again
        // by the next onViewCreated.
        viewModel.captchaTypeResult.observe(viewLifecycleOwner) { result ->
            when {
                result is Resource.Success -> {
                    captchaRetried = false
                    hideLoadingButton()
                    // The !! throws if a success carries no data; the string is the provider name
                    // matched in startCaptchaFlow.
                    startCaptchaFlow(result.data!!)
                }
                result is Resource.Error -> {
                    if (result.code == 0) {
                        captchaRetried = false
                        hideLoadingButton()
                        App.get().showToast(result.message)
                    } else if (captchaRetried) {
                        hideLoadingButton()
                        startCaptchaFlow("django-captcha")
                        // Cleared after the fallback, so the next login click again allows one
                        // retry.
                        captchaRetried = false
                    } else {
                        captchaRetried = true
                        // Uses the fragment's lifecycleScope, so the delayed retry is cancelled if
                        // the fragment is destroyed during the 2.5 s wait.
                        lifecycleScope.launch {
                            delay(2500L)
                            viewModel.getCaptchaTypes(sessionManager.deviceId)
                        }
                    }
                }
                result is Resource.Loading -> {
                    showLoadingButton()
                }
                else -> Unit
            }
        }
    }

    /** Dispatch to the correct provider and eventually call [loginWithCaptcha]. */
    private fun startCaptchaFlow(captchaType: String) {
        // Any name not matched below, including "django-captcha", falls to the else branch.
        when (captchaType) {
            CAPTCHA_HCAPTCHA -> {
                HCaptcha.getClient(requireActivity())
                    .verifyWithHCaptcha(App.get().getHCaptchaSiteKey())
                    .addOnSuccessListener { response ->
                        try {
                            // The spinner is shown again here because the captcha-type success hid
                            // it before the challenge opened.
                            showLoadingButton()
                            loginWithCaptcha(response.tokenResult, null, captchaType)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    .addOnFailureListener {
                        App.get().showToast(getString(R.string.hcaptcha_cannot_connect))
                    }
            }

            CAPTCHA_RECAPTCHA -> {
                SafetyNet.getClient(requireActivity()).verifyWithRecaptcha(App.get().getRecaptchaSiteKey())
                    .addOnSuccessListener { response ->
                        try {
                            loginWithCaptcha(response.tokenResult, null, captchaType)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    .addOnFailureListener(requireActivity()) {
                        App.get().showToast(getString(R.string.captcha_cannot_connect))
                    }
            }

            CAPTCHA_ARCAPTCHA -> {
                // The dialog is stored in arcaptchaDialog before it is shown, so its listener,
                // which fires later, can dismiss it through that field.
                val dialog = ArcaptchaDialog.getInstance(
                    "ARCAPTCHA_SITE_KEY", "testnet.exchange.example", captchaTheme, "",
                    object : ArcaptchaDialog.ArcaptchaListener {
                        override fun onSuccess(token: String?) {
                            arcaptchaDialog.dismiss()
                            // Runs the login call on the main dispatcher because loginWithCaptcha
                            // updates views.
                            lifecycleScope.launch(Dispatchers.Main) {
                                if (token != null) loginWithCaptcha(token, null, captchaType)
                            }
                        }
                        override fun onError() { arcaptchaDialog.dismiss() }
                    }
                )
                arcaptchaDialog = dialog
                arcaptchaDialog.show(parentFragmentManager, "arcaptcha_dialog_tag")
            }

            else -> {
                // Django captcha shown in a dialog
                val captchaDialog = DalrotorCaptchaFragment()
                // A solved Django captcha supplies both the answer and its key, and
                // loginWithCaptcha adds the key to the request.
                captchaDialog.setCaptchaResultListener(object : DalrotorCaptchaFragment.CaptchaResultListener {
                    override fun onSuccess(result: Captcha) {
                        loginWithCaptcha(result.captcha, result.key, captchaType)
                    }
                    override fun onError(message: String) {
                        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
                    }
                })
                if (parentFragmentManager != null) {
                    captchaDialog.show(parentFragmentManager, captchaDialog.tag)
                }
                // Blocks dismissal of the dialog by back press or outside touch.
                captchaDialog.isCancelable = false
            }
        }
    }

    // ─── Final login network call ────────────────────────────────────────────

    /**
     * Builds the login request map and fires the ViewModel call.
     *
     * [captcha]     – The captcha answer or token; "ip" is sent when it is null.
     * [captchaKey]  – The key of the Django captcha, sent only when present.
     */
    fun loginWithCaptcha(captcha: String?, captchaKey: String?, captchaType: String) {
        // Marks this as a password login, which the MissingOTP handler uses to show a snackbar
        // instead of the bottom sheet.
        loginType = LOGIN_TYPE
        // Built from the fields captured on the last login click, plus the same device id used for
        // the captcha-type request.
        val map = hashMapOf(
            "username" to username,
            "password" to password,
            "captcha" to (captcha ?: "ip"),
            "client" to "android",
            "remember" to "yes",
            "device" to sessionManager.deviceId,
        )
        captchaKey?.let { map["key"] = it }
        // Always sent, unlike key, and names the provider that produced the captcha value.
        map["captchaType"] = captchaType

        showLoadingButton()
        // An empty two-factor field is sent as "0"; a typed code such as "123456" is passed
        // unchanged.
        val code = tfaCode.ifEmpty { "0" }
        viewModel.login(code, map)
    }

    /**
     * Two observers split the login outcome. loginResult carries a key that starts the profile
     * check, while loginMessage carries an error code that maps to a snackbar or a follow-up
     * action.
     */
    fun observeLoginResponse() {
        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            App.get().getAnalytics().logLogin(username, true, loginType)
            // The key is kept for profile retries and finishLogin; the button stays in its loading
            // state until that check ends.
            loginKey = result.key
            viewModel.getProfile(loginKey)
        }

        viewModel.loginMessage.observe(viewLifecycleOwner) { error ->
            when (error) {
                ERROR_TFA_MISSING -> {
                    // For a Google login the code is asked for in a bottom sheet and the Google
                    // request is resent; a password login expects the code in the form field.
                    if (loginType != null && loginType == GOOGLE_LOGIN) {
                        lifecycleScope.launchWhenCreated { showTfaSheet(loginType!!) }
                    } else {
                        showErrorSnackbar(getString(R.string.empty_2fa_code))
                    }
                }
                ERROR_TFA_REDUNDANT -> showErrorSnackbar(getString(R.string.redundant_otp))
                ERROR_TFA_INVALID -> showErrorSnackbar(getString(R.string.invalid_otp))
                ERROR_CAPTCHA_INVALID -> showErrorSnackbar(getString(R.string.invalid_captcha))
                "403" -> showErrorSnackbar(getString(R.string.invalid_username_password))
                ERROR_SOCIAL_DISABLED -> showErrorSnackbar(getString(R.string.social_login_disabled))
                ERROR_LOGIN_DISABLED -> showErrorSnackbar(getString(R.string.login_disabled))
                ERROR_LOGIN_IRAN_ONLY -> showErrorSnackbar(getString(R.string.lgoin_iran_only))
                // The server rejected the captcha kind, so the flow restarts from the captcha-type
                // request. hideLoadingButton below still runs, and the button returns to loading
                // only when that request reports Loading.
                ERROR_CAPTCHA_TYPE -> {
                    viewModel.getCaptchaTypes(sessionManager.deviceId)
                }
                else -> showErrorSnackbar(getString(R.string.failed))
            }
            // Runs after every branch, so each error leaves the button usable.
            hideLoadingButton()
        }
    }

    // ─── Google login ────────────────────────────────────────────────────────

    private fun loginWithGoogleToken(tfaCode: String) {
        // Does nothing until onActivityResult has stored a token.
        googleIdToken?.let {
            showLoadingButton()
            loginType = GOOGLE_LOGIN
            // LoginTokenMap reads sessionManager from this fragment to get the device id.
            viewModel.googleLogin(tfaCode, LoginTokenMap(it, this))
        }
    }

    /**
     * Opens the two-factor sheet with the request type as an argument. The entered code is fed
     * back into loginWithGoogleToken, which resends the stored Google token with it.
     */
    private fun showTfaSheet(requestType: String) {
        val args = Bundle().also { it.putString(REQUEST_TYPE_ARG, requestType) }
        val tfaSheet = TFABottomSheetFragment()
        tfaSheet.arguments = args
        tfaSheet.show(parentFragmentManager, tfaSheet.tag)
        tfaSheet.setTfaListener(object : TFABottomSheetFragment.OnCodeEnteredListener {
            override fun onCodeEntered(tfaCode: String) {
                loginWithGoogleToken(tfaCode)
            }
        })
    }

    /**
     * Fills the Google login body on construction with the token, remember set to yes, and the
     * device id from the given fragment's session manager, so it can only be built after
     * injection.
     */
    class LoginTokenMap(token: String, fragment: LoginFragment) : HashMap<String, String>() {
        init {
            put("token", token)
            put("remember", "yes")
            put("device", fragment.sessionManager.deviceId)
        }
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setTitle(getString(R.string.login))

        // Asking for an ID token with this client id is what makes account.idToken available in
        // onActivityResult.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(App.get().getGoogleClientId())
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        // Observers are registered each time the view is created, before any click can trigger the
        // requests they answer.
        observeCaptchaTypes()
        observeLoginResponse()
        observeProfileResponse()

        val b = binding
        bindFocusListeners(b)
        setupEmailSuggestions(b)
        watchEmailInput(b)
        bindClickListeners(b)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // ─── Input watchers ───────────────────────────────────────────────────────

    /**
     * Watches the email field for:
     *  1. Showing / hiding the clear button based on whether text is non-empty.
     *  2. Populating the suggestion list when the user types an '@' sign.
     */
    private fun watchEmailInput(b: FragmentLoginBinding) {
        b.username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Clear button visibility
                if (s.isNotEmpty()) {
                    // Any typed text hides the list first; the '@' check below may show it again.
                    hideView(b.rvEmailSuggest)
                    showView(b.imgClearTextUsername)
                } else {
                    hideView(b.imgClearTextUsername)
                }

                // Email domain suggestions
                if (s.toString().lowercase().contains("@")) {
                    // Rebuilds the list on each change, using a case-sensitive substring test
                    // because only the '@' check lowercases. For "user@gm" the local part is
                    // "user" and the domain part is "gm", so each known domain containing "gm"
                    // yields "user@" plus that domain.
                    emailSuggestions.clear()
                    val localPart = s.toString().substringBefore("@")
                    val domainPart = s.toString().substringAfter("@")
                    for (domain in EmailDomains.emailDomains) {
                        if (domain.contains(domainPart)) emailSuggestions.add("$localPart@$domain")
                    }
                    emailSuggestionAdapter.notifyDataSetChanged()
                    // The list is shown even when no domain matches.
                    showView(b.rvEmailSuggest)
                } else {
                    emailSuggestions.clear()
                    hideView(b.rvEmailSuggest)
                }
            }
        })
    }

    // ─── Profile check ────────────────────────────────────────────────────────

    fun observeProfileResponse() {
        val viewModel = viewModel
        // true finishes the login with the stored key and false retries the profile request; any
        // other result of consume() is ignored.
        viewModel.verifyEmailEvent.observe(viewLifecycleOwner) { resultWrapper ->
            when (resultWrapper.consume()) {
                true -> finishLogin(loginKey)
                false -> {
                    // The retry count lives in the view model, so it survives view recreation; it
                    // is reset only after giving up.
                    viewModel.profileRetryCount = viewModel.profileRetryCount + 1
                    // Allows up to three retries. The fourth false event raises the count to 4,
                    // shows the network error, resets the count and restores the button.
                    if (viewModel.profileRetryCount > 3) {
                        showErrorSnackbar(getString(R.string.unreachable_network))
                        viewModel.profileRetryCount = 0
                        hideLoadingButton()
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            // The delay grows by half a second per retry: 500 ms, then 1000 ms,
                            // then 1500 ms.
                            delay(viewModel.profileRetryCount * 1000L / 2)
                            viewModel.getProfile(loginKey)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult for the Google picker.
         */
        private const val RC_SIGN_IN = 101
        private const val REQUEST_TYPE_ARG = "request_type"
        /**
         * A loginType value; it is also passed to the bottom sheet as its request type.
         */
        private const val GOOGLE_LOGIN = "googleLogin"
        private const val LOGIN_TYPE = "login"

        /**
         * Error strings compared against loginMessage values.
         */
        private const val ERROR_TFA_MISSING = "MissingOTP"
        private const val ERROR_TFA_INVALID = "InvalidOTP"
        private const val ERROR_TFA_REDUNDANT = "RedundantOTP"
        private const val ERROR_CAPTCHA_TYPE = "CaptchaTypeUnacceptable"
        private const val ERROR_CAPTCHA_INVALID = "InvalidCaptcha"
        private const val ERROR_SOCIAL_DISABLED = "SocialLoginDisabled"
        private const val ERROR_LOGIN_DISABLED = "LoginDisabled"
        private const val ERROR_LOGIN_IRAN_ONLY = "LoginIranOnly"

        /**
         * Provider names compared with the captcha-type result; any other name uses the Django
         * captcha dialog.
         */
        private const val CAPTCHA_HCAPTCHA = "hcaptcha"
        private const val CAPTCHA_RECAPTCHA = "recaptcha"
        private const val CAPTCHA_ARCAPTCHA = "arcaptcha"
    }

}

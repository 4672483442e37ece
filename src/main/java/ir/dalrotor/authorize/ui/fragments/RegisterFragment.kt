/*
 * Runs the sign-up screen. The user picks the email or mobile tab, fills in the fields and taps
 * register. The click handler checks the input, then asks the shared AuthorizeViewModel which
 * captcha type to use. observeCaptchaTypes gets that type, showCaptchaDialog runs the matching
 * captcha provider, and submitWithCaptcha sends the token to registerEmail or registerMobile
 * depending on registerType. Results come back through the infoMessage, tokenEvent and
 * requestOtpResult observers, which show snackbars, call sessionManager.login or navigate to the
 * confirm screen. These steps share state through the fragment's own fields (email, mobile,
 * password, referrerCode, captcha, captchaKey, captchaType), so those fields must be set before
 * the observers read them.
 */
package ir.dalrotor.authorize.ui.fragments

import ir.dalrotor.adapters.SuggestionsAdapter as EmailSuggestionAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.arcaptcha.andsdk.ArcaptchaDialog
import com.google.android.gms.safetynet.SafetyNet
import com.hcaptcha.sdk.HCaptcha
import ir.dalrotor.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.FragmentRegisterBinding
import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.authorize.model.ConfirmArgument
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.models.Captcha
import ir.dalrotor.utils.Constants.INSTANCE as EmailDomains
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.utils.ViewUtils as VU
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ir.dalrotor.callbacks.OnViewClickListener
import ir.dalrotor.authorize.ui.fragments.RegisterFragmentDirections as MarketListAdapter
import market.nobitex.testnet.R
import java.util.HashMap
import java.util.ArrayList

@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment() {
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * activityViewModels scopes the ViewModel to the host activity. Other fragments of that
     * activity share the same instance, and it outlives this fragment's view, so results posted to
     * it can arrive after navigation.
     */
    private val viewModel: AuthorizeViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws if it is
     * read outside that window, for example by a delayed callback that runs after the view is
     * gone.
     */
    private var _binding: FragmentRegisterBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Holds either "email" or "mobile", and only showEmailInput and showMobileInput assign it. It
     * decides which input checks run, where submitWithCaptcha sends the request, and which
     * "already registered" message is shown.
     */
    private var registerType: String = "email"

    /**
     * These four fields are copied from the inputs when register is tapped. The observers later
     * read these copies rather than the live views, so edits made after tapping do not change what
     * reaches the confirm screen.
     */
    private var email: String = ""
    private var mobile: String = ""
    private var password: String = ""
    private var referrerCode: String = ""
    /**
     * registerEmail and registerMobile fill captcha and captchaType from the last solved captcha,
     * and all three fields are passed on inside ConfirmArgument. captchaKey is assigned only when
     * a non-null key is supplied, which happens only on the built-in captcha path.
     */
    private var captcha: String = ""
    private var captchaKey: String? = null
    private var captchaType: String = ""
    /**
     * Passed to ArcaptchaDialog as its theme; this class never reassigns it.
     */
    private var captchaTheme: String = "dark"

    /**
     * Records whether the single delayed retry of getCaptchaTypes has already been used after an
     * error with a non-zero code. It is reset to false on success, on a code 0 error, and after
     * the fallback dialog is shown.
     */
    private var captchaRetry: Boolean = false

    /**
     * The same list instance is shared by the adapter and SuggestionClickListener.
     * EmailTextWatcher changes it in place and then notifies the adapter, so replacing it with a
     * new list would leave the adapter showing stale data.
     */
    private val emailSuggestions = ArrayList<String>()
    /**
     * handleEmailSuggestion assigns this. onViewCreated calls that before textChangeListener
     * attaches EmailTextWatcher; reversing the order would make the first email edit throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var emailSuggestionAdapter: EmailSuggestionAdapter

    /**
     * A nested (not inner) class, so it receives the binding and the suggestion list explicitly
     * instead of reaching into the fragment.
     */
    class SuggestionClickListener(private val binding: FragmentRegisterBinding, private val suggestions: List<String>) : OnViewClickListener {
        override fun onViewClick(view: View, position: Int) {
            // NO_POSITION arrives when the clicked item has no adapter position, for example while
            // the list is changing. Indexing with it would go out of bounds.
            if (position != RecyclerView.NO_POSITION) {
                // setText fires EmailTextWatcher. Because the chosen text contains "@", the
                // watcher rebuilds the list and passes it to VU.show again. The hide posted below
                // runs after that, so the final state is the hidden one.
                binding.etEmail.setText(suggestions[position])
                // Posts to the main looper 125 ms later. The lambda holds this binding instance,
                // not the fragment's current one.
                Handler(Looper.getMainLooper()).postDelayed({
                    hideSuggestionList(binding)
                }, 125)
            }
        }

        private fun hideSuggestionList(binding: FragmentRegisterBinding) {
            VU.hide(binding.rvEmailSuggest)
        }
    }

    class EmailTextWatcher(
        private val binding: FragmentRegisterBinding,
        private val fragment: RegisterFragment
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        /**
         * Called after every edit. The first block handles the clear icon; the second rebuilds the
         * suggestions from the text around the first "@".
         */
        override fun afterTextChanged(editable: Editable) {
            if (editable.isNotEmpty()) {
                VU.show(binding.imgClearTextEmail)
                // Whenever the text is non-empty, the list is first passed to VU.hide. The "@"
                // branch below can pass it to VU.show again in the same call.
                VU.hide(binding.rvEmailSuggest)
            } else {
                VU.hide(binding.imgClearTextEmail)
            }

            // lowercase has no effect on "@", so this is just a test for whether the text contains
            // "@".
            if (editable.toString().lowercase().contains("@")) {
                val suggestionLists = EmailDomains.emailDomains
                fragment.emailSuggestions.clear()
                // substringBefore and substringAfter split at the first "@". Example: "ali@gm"
                // gives prefix "ali" and suffix "gm", and each domain containing "gm" becomes
                // "ali@" plus that domain. For "ali@" the suffix is empty, every domain contains
                // "", and so every domain is suggested.
                val emailPrefix = editable.toString().substringBefore("@")
                val emailSuffix = editable.toString().substringAfter("@")
                for (i in suggestionLists) {
                    if (i.contains(emailSuffix)) {
                        fragment.emailSuggestions.add("$emailPrefix@${i}")
                    }
                }
                // The whole list was rebuilt, so a full data-set notification is used instead of
                // per-item changes.
                fragment.emailSuggestionAdapter.notifyDataSetChanged()
                VU.show(binding.rvEmailSuggest)
            } else {
                // Without "@", the list is emptied. This discards the full domain list that
                // handleEmailSuggestion loaded at startup.
                fragment.emailSuggestions.clear()
                VU.hide(binding.rvEmailSuggest)
            }
        }
    }

    /**
     * Only toggles the mobile clear icon. Unlike the email field, the mobile field has no
     * suggestion list.
     */
    class MobileTextWatcher(private val binding: FragmentRegisterBinding) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            if (editable.isNotEmpty()) {
                VU.show(binding.imgClearTextMobile)
            } else {
                VU.hide(binding.imgClearTextMobile)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setTitle(getString(R.string.register))

        // The observers are registered before any click handler exists, so the first request made
        // from a tap always has a listener for its result.
        registerEmailResponse()
        observeMobileRegister()
        observeCaptchaTypes()
        // LengthFilter caps the field at 11 characters. Together with the length < 11 check in the
        // click handler, a mobile number must be exactly 11 characters: "12345" is rejected, and a
        // twelfth character cannot be typed.
        binding.etMobileNumber.filters = arrayOf(InputFilter.LengthFilter(11))
        updateHelperSize()
        handleEmailSuggestion(binding)
        // Makes the email tab the default on every view creation, which sets registerType back to
        // "email".
        showEmailInput(binding)
        initFocusView(binding)
        // Fills both the field and referrerCode from messageLiveData. LiveData delivers its latest
        // value to a new observer, so a value already set is shown again when the screen's view is
        // recreated.
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            binding.etReferrerCode.setText(it)
            referrerCode = it
        }

        binding.tvEmailTab.setOnClickListener {
            showEmailInput(binding)
        }

        binding.tvMobileTab.setOnClickListener {
            showMobileInput(binding)
        }

        setTermsText(binding)
        textChangeListener(binding)
        clearText(binding)

        binding.btnLogin.setOnClickListener {
            findNavController().navigate(MarketListAdapter.actionRegisterToLogin())
        }

        // Clears the shared loading flag when this screen opens.
        viewModel.setLoading(false)

        // Checks run in a fixed order and stop at the first failure. Email checks apply only in
        // email mode and mobile checks only in mobile mode; the other tab's text is still copied
        // but ignored. Nothing is sent to the server from here.
        binding.btnRegister.setOnClickListener {
            VU.hideKeyboard(this)

            // Snapshot of the inputs. The later submit methods and observers read these fields,
            // not the views.
            email = binding.etEmail.text.toString()
            mobile = binding.etMobileNumber.text.toString()
            password = binding.etPassword.text.toString()
            referrerCode = binding.etReferrerCode.text.toString()

            if (registerType == "email" && email.isEmpty()) {
                showErrorSnackbar(getString(R.string.empty_email))
                return@setOnClickListener
            }

            // Patterns.EMAIL_ADDRESS has to match the whole string, so leading or trailing spaces
            // make the address invalid.
            if (registerType == "email" && !Patterns.EMAIL_ADDRESS.matcher(email)
                    .matches()
            ) {
                showErrorSnackbar(getString(R.string.invalid_email))
                return@setOnClickListener
            }

            if (registerType == "mobile" && mobile.isEmpty()) {
                showErrorSnackbar(getString(R.string.empty_mobile))
                return@setOnClickListener
            }

            if (registerType == "mobile" && mobile.length < 11) {
                showErrorSnackbar(getString(R.string.invalid_mobile))
                return@setOnClickListener
            }

            // validatePasswordFields marks each of the three rules as passed or failed and returns
            // false if any rule fails.
            if (!validatePasswordFields(binding)) {
                return@setOnClickListener
            }

            if (!".*[a-zA-Z]+.*".toRegex().matches(binding.etPassword.text.toString())) {
                binding.tvHelperPassword1.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorRed
                    )
                )
                VU.show(binding.tvHelperPassword1)
                return@setOnClickListener
            }

            if (!".*\\d.*".toRegex().matches(binding.etPassword.text.toString())) {
                binding.tvHelperPassword2.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorRed
                    )
                )
                VU.show(binding.tvHelperPassword2)
                return@setOnClickListener
            }

            if (binding.etPassword.text.toString().trim().length < 8) {
                binding.tvHelperPassword3.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorRed
                    )
                )
                VU.show(binding.tvHelperPassword3)
                return@setOnClickListener
            }

            // A registration cannot go further until the terms checkbox is ticked. Tapping tvTerms
            // also toggles this box.
            if (!binding.checkboxAcceptTerms.isChecked) {
                showErrorSnackbar(getString(R.string.accept_gift_card_rules))
                return@setOnClickListener
            }

            // Only asks which captcha to use. The actual registration starts in
            // observeCaptchaTypes after the captcha is solved.
            showLoading()
            viewModel.getCaptchaTypes(sessionManager.deviceId)
        }
    }

    /**
     * Switches to email mode: sets registerType, moves focus and swaps the tab styling. The email
     * clear icon's visibility follows whether the email field has text, and the mobile clear icon
     * is passed to VU.hide.
     */
    private fun showEmailInput(binding: FragmentRegisterBinding) {
        registerType = "email"
        binding.etEmail.requestFocus()
        binding.tvEmailTab.setBackgroundResource(R.drawable.button_fill_gray_4)
        // setBackgroundResource(0) removes the tab's background.
        binding.tvMobileTab.setBackgroundResource(0)
        binding.tvEmailTab.setTextColor(VU.getThemeColor(requireActivity(), R.attr.colorWhite))
        binding.tvMobileTab.setTextColor(VU.getThemeColor(requireActivity(), R.attr.colorGrayPrimary))
        VU.show(binding.textLayoutInputEmail)
        VU.show(binding.tvHelperEmail)
        VU.hide(binding.textLayoutInputMobileNumber)
        VU.hide(binding.tvHelperMobile)
        VU.hide(binding.imgClearTextMobile)
        VU.setVisible(binding.imgClearTextEmail, binding.etEmail.text.toString().isNotEmpty())
    }

    /**
     * Mirror of showEmailInput for the mobile tab. Text already typed in either field is kept when
     * switching tabs.
     */
    private fun showMobileInput(binding: FragmentRegisterBinding) {
        registerType = "mobile"
        binding.etMobileNumber.requestFocus()
        binding.tvMobileTab.setBackgroundResource(R.drawable.button_fill_gray_4)
        binding.tvEmailTab.setBackgroundResource(0)
        binding.tvMobileTab.setTextColor(VU.getThemeColor(requireActivity(), R.attr.colorWhite))
        binding.tvEmailTab.setTextColor(VU.getThemeColor(requireActivity(), R.attr.colorGrayPrimary))
        VU.hide(binding.textLayoutInputEmail)
        VU.hide(binding.tvHelperEmail)
        VU.show(binding.textLayoutInputMobileNumber)
        VU.show(binding.tvHelperMobile)
        VU.hide(binding.imgClearTextEmail)
        VU.setVisible(binding.imgClearTextMobile, binding.etMobileNumber.text.toString().isNotEmpty())
    }

    /**
     * setText("") fires the text watchers, so clearing a field also runs their empty-text
     * branches.
     */
    private fun clearText(binding: FragmentRegisterBinding) {
        binding.imgClearTextMobile.setOnClickListener {
            binding.etMobileNumber.setText("")
        }

        binding.imgClearTextEmail.setOnClickListener {
            binding.etEmail.setText("")
        }
    }

    /**
     * Every captcha provider's success path ends here. The provider token goes in data, and key is
     * non-null only from the built-in captcha.
     */
    private fun submitWithCaptcha(data: String, key: String?, type: String) {
        if (registerType == "mobile") {
            registerMobile(data, key, type)
        } else {
            registerEmail(data, key, type)
        }
    }

    /**
     * Gives the adapter the same emailSuggestions instance that EmailTextWatcher later mutates,
     * then preloads every known domain before any typing happens.
     */
    private fun handleEmailSuggestion(binding: FragmentRegisterBinding) {
        emailSuggestionAdapter = EmailSuggestionAdapter(requireContext(), emailSuggestions, SuggestionClickListener(binding, emailSuggestions))
        binding.rvEmailSuggest.adapter = emailSuggestionAdapter

        val suggestions = EmailDomains.emailDomains
        for (i in suggestions) {
            emailSuggestions.add(i)
        }

        // Returning false means the listener does not consume the editor action, so the keyboard's
        // default action still runs after the list is passed to VU.hide.
        binding.etEmail.setOnEditorActionListener { _, _, _ ->
            VU.hide(binding.rvEmailSuggest)
            false
        }

        binding.root.setOnClickListener {
            VU.hide(binding.rvEmailSuggest)
            VU.hideKeyboard(this)
        }
    }

    /**
     * For each rule exactly one of two complementary branches runs: red text with a failure icon,
     * or white text with a success icon. It runs on every password keystroke and again on submit.
     * Example: "abcdefg1" passes all three rules and returns true; "abc1" fails only the length
     * rule and returns false.
     */
    private fun validatePasswordFields(binding: FragmentRegisterBinding): Boolean {
        var isValid = true

        // matches requires the whole string to fit the pattern, and the ".*" parts allow any
        // surrounding text. Only ASCII letters count here, so a password whose letters are all
        // non-Latin fails this rule.
        if (!".*[a-zA-Z]+.*".toRegex().matches(binding.etPassword.text.toString())) {
            binding.tvHelperPassword1.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorRed
                )
            )
            binding.tvHelperPassword1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_failed_15,
                0,
                0,
                0,
            )
            VU.show(binding.tvHelperPassword1)
            isValid = false
        }

        if (".*[a-zA-Z]+.*".toRegex().matches(binding.etPassword.text.toString())) {
            binding.tvHelperPassword1.setTextColor(
                VU.getThemeColor(requireActivity(), R.attr.colorWhite)
            )
            binding.tvHelperPassword1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_success_15,
                0,
                0,
                0,
            )
            VU.show(binding.tvHelperPassword1)
        }

        if (!".*\\d.*".toRegex().matches(binding.etPassword.text.toString())) {
            binding.tvHelperPassword2.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorRed
                )
            )
            binding.tvHelperPassword2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_failed_15,
                0,
                0,
                0,
            )
            VU.show(binding.tvHelperPassword2)
            isValid = false
        }

        if (".*\\d.*".toRegex().matches(binding.etPassword.text.toString())) {
            binding.tvHelperPassword2.setTextColor(
                VU.getThemeColor(requireActivity(), R.attr.colorWhite)
            )
            binding.tvHelperPassword2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_success_15,
                0,
                0,
                0,
            )
            VU.show(binding.tvHelperPassword2)
        }

        // The length is measured after trim, so outer spaces do not count. "  abc1234 " trims to 7
        // characters and fails.
        if (binding.etPassword.text.toString().trim().length < 8) {
            binding.tvHelperPassword3.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorRed
                )
            )
            binding.tvHelperPassword3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_failed_15,
                0,
                0,
                0,
            )
            VU.show(binding.tvHelperPassword3)
            isValid = false
        }

        if (binding.etPassword.text.toString().trim().length >= 8) {
            binding.tvHelperPassword3.setTextColor(
                VU.getThemeColor(requireActivity(), R.attr.colorWhite)
            )
            binding.tvHelperPassword3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_circle_success_15,
                0,
                0,
                0,
            )
            VU.show(binding.tvHelperPassword3)
        }

        return isValid
    }

    /**
     * A density of 3.0 or more passes viewSmall to VU.hide, and anything lower passes it to
     * VU.show.
     */
    private fun updateHelperSize() {
        if (resources.displayMetrics.density >= 3.0) {
            VU.hide(binding.viewSmall)
        } else {
            VU.show(binding.viewSmall)
        }
    }

    /**
     * Undoes showLoading by passing the button's progress bar to VU.hide and restoring the
     * register label.
     */
    private fun resetRegisterButton() {
        VU.hide(binding.progressBarButton)
        binding.btnRegister.text = getString(R.string.register_label)
    }

    /**
     * All helper texts start hidden. When a field gains focus, only that field's helper is shown.
     * Losing focus does nothing, so a helper stays until another field gains focus. Only password
     * focus gives the visibility toggle the colorPrimary3 tint; every other field resets it to
     * gray.
     */
    private fun initFocusView(binding: FragmentRegisterBinding) {
        VU.hide(binding.tvHelperMobile)
        VU.hide(binding.tvHelperEmail)
        VU.hide(binding.groupHelperTextPassword)

        binding.etMobileNumber.setOnFocusChangeListener { view, b ->
            if (b) {
                VU.show(binding.tvHelperMobile)
                VU.hide(binding.tvHelperEmail)
                VU.hide(binding.groupHelperTextPassword)
                binding.textLayoutInputPassword.setPasswordVisibilityToggleTintList(ContextCompat.getColorStateList(
                    requireActivity(), R.color.gray_exchange2
                ))
            }
        }

        binding.etEmail.setOnFocusChangeListener { view, b ->
            if (b) {
                VU.hide(binding.tvHelperMobile)
                VU.show(binding.tvHelperEmail)
                VU.hide(binding.groupHelperTextPassword)
                binding.textLayoutInputPassword.setPasswordVisibilityToggleTintList(ContextCompat.getColorStateList(
                    requireActivity(), R.color.gray_exchange2
                ))
            }
        }

        binding.etPassword.setOnFocusChangeListener { view, b ->
            if (b) {
                VU.hide(binding.tvHelperMobile)
                VU.hide(binding.tvHelperEmail)
                VU.show(binding.groupHelperTextPassword)
                binding.textLayoutInputPassword.setPasswordVisibilityToggleTintList(ContextCompat.getColorStateList(
                    requireActivity(), R.color.colorPrimary3
                ))
            }
        }

        binding.etReferrerCode.setOnFocusChangeListener { view, b ->
            if (b) {
                VU.hide(binding.tvHelperMobile)
                VU.hide(binding.tvHelperEmail)
                VU.hide(binding.groupHelperTextPassword)
                binding.textLayoutInputPassword.setPasswordVisibilityToggleTintList(ContextCompat.getColorStateList(
                    requireActivity(), R.color.gray_exchange2
                ))
            }
        }
    }

    /**
     * A code 0 error shows a toast and stops. Any other code triggers one retry after 2500 ms. A
     * second failure falls back to the "django-captcha" dialog, which takes the else branch of
     * showCaptchaDialog. Example: code 500, then 500 again gives retry, then the fallback dialog,
     * with captchaRetry ending false.
     */
    private fun observeCaptchaTypes() {
        viewModel.captchaTypeResult.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Loading -> {
                    showLoading()
                }

                is Resource.Error -> {
                    if (response.code == 0) {
                        captchaRetry = false
                        resetRegisterButton()
                        App.getInstance().showToast(response.message)
                    } else {
                        // One delayed retry, then fall back to the built-in captcha
                        if (captchaRetry) {
                            resetRegisterButton()
                            showCaptchaDialog("django-captcha")
                            captchaRetry = false
                        } else {
                            captchaRetry = true
                            // The coroutine uses the fragment's lifecycleScope rather than the
                            // view's, so the retry request can still be made after the view is
                            // gone.
                            lifecycleScope.launch {
                                delay(2500)
                                viewModel.getCaptchaTypes(sessionManager.deviceId)
                            }
                        }
                    }
                }

                is Resource.Success -> {
                    captchaRetry = false
                    resetRegisterButton()
                    // The server-provided type string picks the branch in showCaptchaDialog; any
                    // unrecognised value gets the built-in captcha.
                    showCaptchaDialog(response.data)
                }
            }
        }
    }

    private fun observeMobileRegister() {
        // Handles the OTP request that registerMobile makes. A 429 code means mobile sign-up is
        // disabled. Exactly one fixed English server message maps to "already registered", and
        // every other error is shown as an invalid captcha.
        viewModel.requestOtpResult.observe(viewLifecycleOwner) {
            if (it is Resource.Error) {
                resetRegisterButton()
                if (it.code == 429) {
                    showErrorSnackbar(getString(R.string.register_by_mobile_disabled))
                } else {
                    if (it.message == "A user is already registered with this mobile number.") {
                        showErrorSnackbar(getString(R.string.mobile_is_already_registered))
                    } else {
                        showErrorSnackbar(getString(R.string.invalid_captcha))
                    }

                }
            } else if (it == Resource.Loading) {
                showLoading()
            } else if (it is Resource.Success) {
                resetRegisterButton()
                showSuccessSnackbar(getString(R.string.verification_code_for_mobile_number_sent))
                // Navigates with the fields stored at submit time. The password and referrer code
                // are not in the OTP request, so they reach the confirm screen only through this
                // ConfirmArgument.
                findNavController().navigate(
                    MarketListAdapter.actionRegisterToConfirm(
                        ConfirmArgument(
                            "register",
                            mobile,
                            password,
                            referrerCode,
                            captcha,
                            captchaKey,
                            captchaType
                        )
                    )
                )
            }
        }
    }

    private fun registerEmailResponse() {
        // Each message resets the button first and is then compared with fixed server texts. One
        // of them restarts the captcha flow by requesting captcha types again.
        // "IncompleteRegisterError" leads to the confirm screen, another text maps to the "already
        // registered" message for the current registerType, and anything else is passed through
        // convertToLocale and shown.
        viewModel.infoMessage.observe(viewLifecycleOwner) { message ->
            resetRegisterButton()
            if (message == "کپچا به درستی تایید نشده") {
                viewModel.getCaptchaTypes(sessionManager.deviceId)
            } else if (message == "IncompleteRegisterError") {
                showSuccessSnackbar("کد تایید را ارسال کنید")

                // launchWhenStarted suspends the block while the fragment is below STARTED, so the
                // delayed navigation waits until the screen is visible again.
                lifecycleScope.launchWhenStarted {
                    delay(2000)
                    findNavController().navigate(
                        MarketListAdapter.actionRegisterToConfirm(
                            ConfirmArgument(
                                "register",
                                mobile,
                                password,
                                referrerCode,
                                captcha,
                                captchaKey,
                                captchaType
                            )
                        )
                    )
                }
            } else if (message == "کاربری با آن نام کاربری وجود دارد.") {
                if (registerType == "email") {
                    showErrorSnackbar(getString(R.string.email_is_already_registered))
                } else if (registerType == "mobile") {
                    showErrorSnackbar(getString(R.string.mobile_is_already_registered))
                }
            } else {
                showErrorSnackbar(CoinNameResolver.convertToLocale(requireActivity(), message))
            }
        }

        // Only a non-null token from consume() runs the block below.
        viewModel.tokenEvent.observe(viewLifecycleOwner) { result ->
            result.consume()?.let { token ->
                resetRegisterButton()
                // Logs the sign-up event once for each token that consume returns.
                App.getInstance().getAnalytics().logSignUp()
                showSuccessSnackbar(getString(R.string.registered_user_success))

                // After 2 seconds, email mode calls sessionManager.login with the stored email and
                // the token, while mobile mode goes to the confirm screen instead.
                lifecycleScope.launchWhenStarted {
                    delay(2000)
                    if (registerType == "email") {
                        sessionManager.login(email, token)
                    } else if (registerType == "mobile") {
                        findNavController().navigate(
                            MarketListAdapter.actionRegisterToConfirm(
                                ConfirmArgument(
                                    "register",
                                    mobile,
                                    password,
                                    referrerCode,
                                    captcha,
                                    captchaKey,
                                    captchaType
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the email sign-up request. The email is also sent as username, and the single
     * password field fills both password1 and password2. The captcha values are stored on the
     * fragment so the confirm screen can receive them later.
     */
    private fun registerEmail(data: String, key: String?, type: String) {
        val map = HashMap<String, String>()
        map["captcha"] = data
        map["email"] = email
        map["password1"] = password
        map["password2"] = password
        map["referrerCode"] = referrerCode
        map["username"] = email
        map["client"] = "android"
        map["captchaType"] = type

        // key is present only from the built-in captcha. For the other providers the map has no
        // "key" entry.
        key?.let {
            map["key"] = it
            captchaKey = it
        }

        captcha = data
        captchaType = type

        showLoading()
        viewModel.register(map)
    }

    /**
     * The OTP request carries only the mobile number and the captcha values. Unlike registerEmail,
     * this method does not call showLoading itself.
     */
    private fun registerMobile(data: String, key: String?, type: String) {
        val map = HashMap<String, String>()
        map["usage"] = "welcome_sms"
        map["mobile"] = mobile
        map["captcha"] = data
        map["client"] = "android"
        map["captchaType"] = type

        key?.let {
            map["key"] = it
            captchaKey = it
        }

        captcha = data
        captchaType = type

        viewModel.requestOTP(map)
    }

    /**
     * Picks the Persian or English HTML by whether the locale language is "fa". From API 24 it
     * uses HtmlCompat in legacy mode; below that it uses the one-argument Html.fromHtml.
     */
    private fun setTermsText(binding: FragmentRegisterBinding) {
        val termsText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (App.getInstance().getLocaleManager().getLanguage() == "fa") {
                HtmlCompat.fromHtml(
                    "متن <span style=\"color: #9371da;\"><a href=https://testnet.exchange.example/policies/terms/>قوانین و شروط استفاده</a></span><span style=\"color: #9371da;\">&nbsp;</span>و <span style=\"color: #9371da;\"><a href=https://testnet.exchange.example/policies/privacy/>حریم خصوصی</a></span> ExampleEx را خوانده&zwnj;ام و می&zwnj;پذیرم.",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                HtmlCompat.fromHtml(
                    "I have read and accept the&nbsp;<span style=\"color: #9371da;\"><a href=https://testnet.exchange.example/policies/terms/>  terms and conditions of use </a></span> and<span style=\"color: #9371da;\"><a href=https://testnet.exchange.example/policies/privacy/>&nbsp; privacy</a></span> of ExampleEx.",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        } else {
            if (App.getInstance().getLocaleManager().getLanguage() == "fa") {
                (Html.fromHtml("متن <span style=\"color: #9371da;\"><a href=https://testnet.exchange.example/policies/terms/>قوانین و شروط استفاده</a></span><span style=\"color: #9371da;\">&nbsp;</span>و <span style=\"color: #9371da;\"><a href=https://testnet.exchange.example/policies/privacy/>حریم خصوصی</a></span> ExampleEx را خوانده&zwnj;ام و می&zwnj;پذیرم."))
            } else {
                (Html.fromHtml("I have read and accept the&nbsp;<span style=\"color: #9371da;\"><a href=https://testnet.exchange.example/policies/terms/>  terms and conditions of use </a></span> and<span style=\"color: #9371da;\"><a href=https://testnet.exchange.example/policies/privacy/>&nbsp; privacy</a></span> of ExampleEx."))
            }
        }

        // Without LinkMovementMethod, the anchors in the HTML would be drawn but could not be
        // tapped.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTerms.text = termsText
    }

    private fun showLoading() {
        VU.show(binding.progressBarButton)
        // Clearing the label leaves room in the button for the progress bar that showLoading
        // passes to VU.show.
        binding.btnRegister.text = ""
    }

    /**
     * Runs the captcha provider named by c. Any value other than "recaptcha", "hcaptcha" or
     * "arcaptcha" gets the built-in captcha, including the "django-captcha" fallback.
     */
    private fun showCaptchaDialog(c: String) {
        when (c) {
            "recaptcha" -> {
                // The SafetyNet reCAPTCHA API verifies with the app's site key. The try block
                // catches the exception from tokenResult!! if the token is null, so a missing
                // token is only logged.
                SafetyNet.getClient(requireActivity()).verifyWithRecaptcha(App.getInstance().getRecaptchaSiteKey())
                    .addOnSuccessListener { response ->
                        try {
                            submitWithCaptcha(response.tokenResult!!, null, c)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    .addOnFailureListener(requireActivity()) { exception ->
                        App.getInstance().showToast(getString(R.string.captcha_cannot_connect))
                    }
            }

            "hcaptcha" -> {
                // Unlike the reCAPTCHA path, this one calls showLoading before submitting, so the
                // spinner appears while the hCaptcha token is sent.
                HCaptcha.getClient(requireActivity()).verifyWithHCaptcha(App.getInstance().getHCaptchaSiteKey())
                    .addOnSuccessListener {
                        try {
                            showLoading()
                            submitWithCaptcha(it.tokenResult, null, c)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }.addOnFailureListener {
                        App.getInstance().showToast(getString(R.string.hcaptcha_cannot_connect))
                    }
            }

            "arcaptcha" -> {
                // The dialog is shown under a fixed tag, and both callbacks find it by that tag to
                // dismiss it. A null token dismisses the dialog without submitting anything.
                ArcaptchaDialog.getInstance("YOUR_ARCAPTCHA_SITE_KEY", "testnet.exchange.example", captchaTheme, "", object : ArcaptchaDialog.ArcaptchaListener {
                    override fun onSuccess(token: String?) {
                        (parentFragmentManager.findFragmentByTag("arcaptcha_dialog_tag") as? ArcaptchaDialog)?.dismiss()
                        token?.let { submitWithCaptcha(token, null, c) }
                    }

                    override fun onError() {
                        (parentFragmentManager.findFragmentByTag("arcaptcha_dialog_tag") as? ArcaptchaDialog)?.dismiss()
                    }
                }).show(parentFragmentManager, "arcaptcha_dialog_tag")
            }

            else -> {
                // The built-in captcha is the only provider that returns a key, and the only
                // source of captchaKey.
                val dalrotorCaptchaFragment = DalrotorCaptchaFragment()
                dalrotorCaptchaFragment.setCaptchaResultListener(object : DalrotorCaptchaFragment.CaptchaResultListener {
                    override fun onSuccess(captchaDalrotor: Captcha) {
                        submitWithCaptcha(captchaDalrotor.captcha, captchaDalrotor.key, c)
                    }

                    override fun onError(error: String) {
                        Toast.makeText(requireActivity(), error, Toast.LENGTH_LONG).show()
                    }
                })
                dalrotorCaptchaFragment.show(parentFragmentManager, dalrotorCaptchaFragment.tag)
                // Because the dialog is not cancelable, the user can only leave it through its
                // result callbacks.
                dalrotorCaptchaFragment.isCancelable = false
            }
        }
    }

    private fun showErrorSnackbar(message: String) {
        // isAdded guards requireActivity, which would throw if a late observer callback ran while
        // the fragment was detached.
        if (isAdded) {
            SnackbarBuilder.Builder(binding.root, MessageType.WITH_ICON)
                .setMessage(message)
                .setIcon(R.drawable.ic_error_outline)
                .setBackgroundColor(VU.getThemeColor(requireActivity(), R.attr.backgroundSnackbar))
                .build()
                .show()
        }
    }

    private fun showSuccessSnackbar(message: String) {
        if (isAdded) {
            SnackbarBuilder.Builder(binding.root, MessageType.SUCCESS)
                .setMessage(message)
                .setBackgroundColor(VU.getThemeColor(requireActivity(), R.attr.backgroundSnackbar))
                .build()
                .show()
        }
    }

    /**
     * The password watcher calls validatePasswordFields on each change, so the rule icons update
     * while the user types, before submit.
     */
    private fun textChangeListener(b: FragmentRegisterBinding) {
        b.etEmail.addTextChangedListener(EmailTextWatcher(b, this@RegisterFragment))
        b.etMobileNumber.addTextChangedListener(MobileTextWatcher(b))
        b.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                validatePasswordFields(b)
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Tapping the terms text flips the checkbox, so the user can tick the box by tapping its
        // label as well.
        b.tvTerms.setOnClickListener {
            b.checkboxAcceptTerms.isChecked = !b.checkboxAcceptTerms.isChecked
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack. Nulling the binding
        // releases the old view hierarchy.
        _binding = null
    }
}

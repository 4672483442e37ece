/*
 * Lets a user request a password reset by email or mobile number. A tab choice sets authMethod.
 * The submit button checks the typed value and gets a captcha token from hCaptcha, reCAPTCHA or an
 * in-app captcha dialog, depending on the stored default. It then passes the token and the contact
 * value to the activity-scoped AuthorizeViewModel. The fragment observes forgetPasswordResult to
 * toggle the button spinner and show snackbars. On success, an email request closes the activity,
 * while a mobile request opens the confirm screen with the number.
 */
package ir.dalrotor.authorize.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.safetynet.SafetyNet
import com.hcaptcha.sdk.HCaptcha
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.utils.Resource
import ir.dalrotor.binding.FragmentForgetPassBinding
import ir.dalrotor.App
import ir.dalrotor.authorize.model.ConfirmArgument
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.models.Captcha
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.getThemeColor as ThemedColor
import ir.dalrotor.utils.hide
import ir.dalrotor.utils.hideKeyboard
import ir.dalrotor.utils.show
import kotlinx.coroutines.delay
import market.nobitex.testnet.R
import java.util.HashMap

@AndroidEntryPoint
class ForgetPassFragment : Hilt_ForgetPassFragment() {

    /**
     * Non-null access to binding; throws if used before onCreateView or after onDestroy clears it.
     */
    private val requireBinding get () = binding!!
    private var binding: FragmentForgetPassBinding? = null


    /**
     * Scoped to the activity, so the title and the recovery result are shared with other fragments
     * of that activity.
     */
    private val viewModel by activityViewModels<AuthorizeViewModel>()
    /**
     * Set to "email" or "mobile" by the two form methods; decides which contact key
     * requestRecovery sends and how a success result is handled.
     */
    private var authMethod = ""
    /**
     * email and mobile are copied from the inputs on every submit, so the result observer can
     * still read the number after the mobile field is cleared.
     */
    private var email = ""
    private var mobile = ""


    /**
     * Builds the request body for viewModel.forgetPassword. client is derived from the same stored
     * captcha preference that onSubmitClick uses: "hcaptcha" stays "hcaptcha", "recaptcha" becomes
     * "android", and any other value becomes "django-captcha".
     */
    private fun requestRecovery(captcha: String, key: String?) {
        val map = HashMap<String, String>()

        val captchaType = App.getInstance().getPreferences().getDefaultCaptcha()
        val client = when (captchaType) {
            "hcaptcha" -> "hcaptcha"
            "recaptcha" -> "android"
            else -> "django-captcha"
        }
        map["captcha"] = captcha
        map["domain"] = "https://testnet.exchange.example"

        // Only one contact key is added; if authMethod is neither value, the map carries no
        // contact at all.
        if (authMethod == "email") {
            map["email"] = email
        } else if (authMethod == "mobile") {
            map["mobile"] = mobile
        }
        map["client"] = client
        // Only the in-app captcha supplies a key, pairing the answer with its challenge; the
        // hCaptcha and reCAPTCHA paths pass null, so no key entry is sent.
        if (key != null) {
            map["key"] = key
        }

        viewModel.forgetPassword(map)
    }


    /**
     * Puts the form in email mode. It highlights the email tab, resets the mobile tab and swaps
     * the visible input layout; showMobileForm mirrors this.
     */
    private fun showEmailForm(b: FragmentForgetPassBinding) {
        authMethod = "email"

        b.inputEmail.requestFocus()

        b.tabEmail.setBackgroundResource(R.drawable.button_fill_gray_4)
        // Resource id 0 removes the background from the inactive tab.
        b.tabMobile.setBackgroundResource(0)

        b.tabEmail.setTextColor(requireActivity().ThemedColor(R.attr.colorWhite))
        b.tabMobile.setTextColor(requireActivity().ThemedColor(R.attr.colorGrayPrimary))

        b.textLayoutInputEmail.show()
        b.textLayoutInputMobile.hide()
    }

    private fun showMobileForm(b: FragmentForgetPassBinding) {
        authMethod = "mobile"

        b.inputMobile.requestFocus()

        b.tabMobile.setBackgroundResource(R.drawable.button_fill_gray_4)
        b.tabEmail.setBackgroundResource(0)

        b.tabMobile.setTextColor(requireActivity().ThemedColor(R.attr.colorWhite))
        b.tabEmail.setTextColor(requireActivity().ThemedColor(R.attr.colorGrayPrimary))

        b.textLayoutInputEmail.hide()
        b.textLayoutInputMobile.show()
    }

    private fun setClickListeners(b: FragmentForgetPassBinding) {
        b.tabEmail.setOnClickListener {
            showEmailForm(b)
        }

        b.tabMobile.setOnClickListener {
            showMobileForm(b)
        }

        b.btnBack.setOnClickListener {
            findNavController().navigate(ForgetPassFragmentDirections.actionBack())
        }

        b.btnSubmit.setOnClickListener {
            onSubmitClick(b)
        }
    }

    /**
     * Checks the input for the current mode, then picks the captcha route. Both fields are read
     * whatever the mode. In mobile mode, a 10-character value is rejected, and any value of 11 or
     * more characters passes with no further check.
     */
    private fun onSubmitClick(b: FragmentForgetPassBinding) {
        hideKeyboard()

        email = b.inputEmail.text.toString()
        mobile = b.inputMobile.text.toString()

        if (authMethod == "email"
            && (email.isEmpty()
                    || !Patterns.EMAIL_ADDRESS.matcher(email).matches())
        ) {
            showErrorSnackbar(getString(R.string.invalid_input))
            return
        } else if (authMethod == "mobile" && mobile.length < 11) {
            showErrorSnackbar(getString(R.string.invalid_input))
            return
        }

        val captchaType = App.getInstance().getPreferences().getDefaultCaptcha()

        // Each branch calls showLoading and requestRecovery only from a success callback, so the
        // spinner appears only once a token exists.
        if (captchaType == "hcaptcha") {
            HCaptcha.getClient(requireActivity())
                .verifyWithHCaptcha(App.getInstance().getHCaptchaSiteKey())
                .addOnSuccessListener { response ->
                    if (isAdded) {
                        showLoading()
                        requestRecovery(response.tokenResult, null)
                    }
                }
                .addOnFailureListener { showErrorSnackbar(getString(R.string.hcaptcha_cannot_connect)) }
        } else if (captchaType == "recaptcha") {
            SafetyNet.getClient(requireActivity())
                .verifyWithRecaptcha(App.getInstance().getRecaptchaSiteKey()).apply {
                    addOnSuccessListener { response ->
                        val captcha = response.tokenResult
                        // A null token does nothing. An empty token shows the generic failure
                        // message.
                        if (captcha != null) {
                            if (captcha.isNotEmpty()) {
                                showLoading()
                                requestRecovery(captcha, null)
                            } else {
                                showErrorSnackbar(getString(R.string.failed))
                            }
                        }
                    }

                    // Registered with the activity, so the Task API drops this listener when that
                    // activity stops.
                    addOnFailureListener(requireActivity()) { showErrorSnackbar(getString(R.string.failed)) }
                }
        } else {
            // Any preference value other than the two named providers uses the in-app dialog,
            // whose listener returns both the answer and its key.
            val fragment = DalrotorCaptchaFragment()

            fragment.setCaptchaResultListener(object : DalrotorCaptchaFragment.CaptchaResultListener {
                override fun onError(message: String) {
                    showErrorSnackbar(message)
                }

                override fun onSuccess(captcha: Captcha) {
                    showLoading()
                    requestRecovery(captcha.captcha, captcha.key)
                }
            })

            fragment.show(parentFragmentManager, fragment.tag)
            // Forces the show transaction to run now rather than later. The dialog is then marked
            // non-cancelable, so back presses and outside taps don't dismiss it.
            parentFragmentManager.executePendingTransactions()
            fragment.isCancelable = false
        }
    }

    /**
     * Remove loading from register button
     */
    private fun hideLoading() {
        // Restores the label that showLoading blanked. Both methods go through requireBinding, so
        // they must run only while the view exists.
        requireBinding.progressBarButton.hide()
        requireBinding.btnSubmit.text = getString(R.string.register_label)
    }


    /**
     * Show loading in register button
     */
    private fun showLoading() {
        requireBinding.progressBarButton.show()
        requireBinding.btnSubmit.text = ""
    }

    /**
     * Show error message to the user
     *
     * @param text Message text
     */
    private fun showErrorSnackbar(text: String) {
        // Callbacks can arrive after detachment; this guard skips requireBinding and getString in
        // that case.
        if (isAdded) {
            SnackbarBuilder.Builder(requireBinding.root, MessageType.FAILED)
                .setMessage(text)
                .build().show()
        }
    }

    /**
     * Show success message to the user
     *
     * @param text Message text
     */
    private fun showSuccessSnackbar(text: String) {
        if (isAdded) {
            SnackbarBuilder.Builder(requireBinding.root, MessageType.SUCCESS)
                .setMessage(text)
                .build().show()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgetPassBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * The binding is released here, so any later requireBinding call throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setTitle(getString(R.string.forget_pass_label))

        // Observes with viewLifecycleOwner, so the observer ends with the view. Because the
        // ViewModel outlives the view, a recreated view may receive the last stored result again.
        observeRecoveryResponse()

        // Email is the default mode every time the view is created.
        showEmailForm(requireBinding)

        setClickListeners(requireBinding)
    }

    private fun observeRecoveryResponse(){
        viewModel.forgetPasswordResult.observe(viewLifecycleOwner) {
            when(it) {
                is Resource.Error -> {
                    hideLoading()

                    // One fixed server message text is replaced by the localized invalid_captcha
                    // string; any other message is shown as received.
                    if (it.message == "کپچا به درستی تایید نشده") {
                        showErrorSnackbar(getString(R.string.invalid_captcha))
                    } else {
                        showErrorSnackbar(it.message)
                    }
                }

                Resource.Loading -> {
                    showLoading()
                }
                is Resource.Success -> {
                    hideLoading()

                    if (authMethod == "email") {
                        showSuccessSnackbar(getString(R.string.sent_recovery_pass_to_email))
                        // Waits 2000 ms so the success snackbar can be seen, then finishes the
                        // activity. launchWhenCreated ties the wait to the fragment's lifecycle.
                        lifecycleScope.launchWhenCreated {
                            delay(2000)
                            requireActivity().finish()
                        }

                    } else if (authMethod == "mobile") {
                        showSuccessSnackbar(getString(R.string.sent_recovery_pass_to_mobile))
                        // The confirm screen receives the flow name "forget" and the number saved
                        // in mobile at submit time.
                        findNavController().navigate(
                            ForgetPassFragmentDirections.actionToConfirm(
                                ConfirmArgument(
                                    "forget",
                                    mobile
                                )
                            )
                        )
                        // The input is cleared after navigating, while the mobile field keeps the
                        // submitted number.
                        requireBinding.inputMobile.text = Editable.Factory.getInstance().newEditable("")
                    }
                }
            }
        }
    }
}

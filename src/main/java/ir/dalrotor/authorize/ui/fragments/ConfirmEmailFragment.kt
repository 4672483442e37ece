/*
 * Drives the email verification screen: it shows the address from the navigation arguments, lets
 * the user request a code, and sends a code of six or more characters. Button handlers call the
 * shared AuthorizeViewModel. Three LiveData observers react to the code request, the verification
 * and the profile load, and each one toggles progress indicators and shows snackbars. A successful
 * verification reloads the profile, and that reload's Success decides whether to navigate on. A
 * 120-second CountDownTimer keeps the resend button disabled; it restarts after each successful
 * code request and is cancelled when the view is destroyed.
 */
package ir.dalrotor.authorize.ui.fragments

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ir.dalrotor.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.binding.FragmentConfirmEmailBinding
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.utils.ViewUtils
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import market.nobitex.testnet.R

@AndroidEntryPoint
class ConfirmEmailFragment : Hilt_ConfirmEmailFragment() {
    /**
     * Scoped to the hosting activity, so its LiveData results outlive this view, and LiveData
     * hands its latest value to each new observer when the view is recreated.
     */
    val authViewModel: AuthorizeViewModel by activityViewModels()
    @Inject
    lateinit var sessionManager: SessionManager
    private var countDownTimer: CountDownTimer? = null
    private var email: String = ""
    private var _binding: FragmentConfirmEmailBinding? = null
    val args by navArgs<ConfirmEmailFragmentArgs>()
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!

    override fun onStart() {
        super.onStart()
        // The profile is requested on every start, so returning to this screen checks again
        // whether the email has been verified in the meantime.
        authViewModel.userProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        email = args.email
        binding.emailText.text = email
        // Long addresses get a smaller font: a 29-character email is drawn at 12sp, while a
        // 28-character one stays at 16sp.
        if (email.length > 28) {
            binding.emailText.textSize = 12f
        } else {
            binding.emailText.textSize = 16f
        }
        authViewModel.userProfile()
        startCountdown(binding)
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        observeMobileChange(binding)
        observeProfile(binding)
        observeVerificationResult()
        binding.btnBack.setOnClickListener { onBackClicked(it) }
        binding.btnResend.setOnClickListener { onResendClicked(it) }
        binding.btnConfirm.setOnClickListener { onConfirmClicked(binding, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentConfirmEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the timer here keeps its ticks from updating a binding that no longer belongs
        // to a live view.
        countDownTimer?.cancel()
        countDownTimer = null
        _binding = null
    }

    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun onResendClicked(view: View) {
        val map = HashMap<String, String>()
        // The outcome arrives through requestOtpResult in observeMobileChange, which restarts the
        // countdown on success.
        map["usage"] = "email-verification"
        authViewModel.requestOTP(map)
    }

    private fun onConfirmClicked(binding: FragmentConfirmEmailBinding, view: View) {
        val code = binding.codeInput.text.toString()
        // Codes shorter than six characters are rejected locally without a request; longer ones
        // are sent as typed.
        if (code.length < 6) {
            showError(getString(R.string.invalid_verification_code))
            return
        }
        val map = HashMap<String, String>()
        map["otp"] = binding.codeInput.text.toString()
        authViewModel.verifyEmail(map)
    }

    private fun showProgress() {
        ViewUtils.visible(binding.progressBar)
    }

    private fun hideProgress() {
        ViewUtils.gone(binding.progressBar)
    }

    private fun showSubmitProgress() {
        ViewUtils.visible(binding.progressbarButton)
        // The label is cleared so only the spinner shows; resetSendButton puts the send_code text
        // back.
        binding.btnConfirm.text = ""
    }

    private fun startCountdown(binding: FragmentConfirmEmailBinding) {
        countDownTimer?.cancel()
        // Runs for 120000 ms with a tick every 1000 ms, and onFinish re-enables the resend button.
        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // toSeconds truncates and %02d pads to two digits: 119999 ms gives "119" and 4999
                // ms gives "04".
                val timeLeftFormatted =
                    "%02d".format(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                showResendCounter(binding, timeLeftFormatted)
            }

            override fun onFinish() {
                showResendEnabled(binding)
            }
        }.start()
    }

    private fun showError(it: String?) {
        // A null message falls back to the generic failed string.
        if (it != null) {
            SnackbarBuilder.Builder(binding.root, MessageType.FAILED).setMessage(it).build().show()
        } else {
            SnackbarBuilder.Builder(binding.root, MessageType.FAILED)
                .setMessage(getString(R.string.failed)).build().show()
        }
    }

    private fun observeProfile(binding: FragmentConfirmEmailBinding) {
        authViewModel.profileResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    hideProgress()
                    sessionManager.saveUserProfile(result.data.profile)
                    // The verified case is checked first, so the pending-verification UI is shown
                    // only while the email is not yet verified.
                    if (sessionManager.getCurrentUser().verifications.email) {
                        // After a one-second pause the screen navigates on, but only if it is
                        // still the current destination, so a repeated Success or a user who has
                        // already left does not cause a second navigation.
                        lifecycleScope.launchWhenCreated {
                            delay(1000)
                            if (findNavController().currentDestination!!.id == R.id.confirmEmailFragment) {
                                findNavController().navigate(R.id.authOneIdentityFragment)
                            }
                        }

                    } else if (sessionManager.getCurrentUser().pendingVerifications.email) {
                        // A pending verification reveals the code-entry group and switches the
                        // title to the enter-code wording.
                        binding.pendingVerificationGroup.visibility = View.VISIBLE
                        ViewUtils.invisible(binding.progressbarButton)
                        binding.titleText.setText(R.string.auth_email_text_by_code)
                    }
                }

                is Resource.Error -> {
                    hideProgress()
                    showError(result.message)
                }

                Resource.Loading -> {
                    showProgress()
                }
            }
        }
    }

    private fun observeMobileChange(binding: FragmentConfirmEmailBinding) {
        authViewModel.requestOtpResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    hideProgress()
                    // A successful code request starts a new 120-second countdown.
                    startCountdown(binding)
                    showSnackbar(getString(R.string.registered_successfully))
                }

                is Resource.Error -> {
                    hideProgress()
                    showError(it.message)
                }

                Resource.Loading -> {
                    showProgress()
                }
            }
        }
    }

    private fun observeVerificationResult() {
        authViewModel.verifyEmailResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // On success the profile is fetched again, and observeProfile then decides
                    // whether to navigate.
                    resetSendButton()
                    authViewModel.userProfile()
                }

                is Resource.Error -> {
                    resetSendButton()
                    // Every verification error shows the invalid-code message rather than the
                    // server text.
                    showError(getString(R.string.invalid_verification_code))
                }

                is Resource.Loading -> {
                    showSubmitProgress()
                }

                else -> {
                    resetSendButton()
                    authViewModel.userProfile()
                }
            }
        }
    }

    private fun resetSendButton() {
        ViewUtils.invisible(binding.progressbarButton)
        binding.btnConfirm.text = getString(R.string.send_code)
    }

    private fun showResendCounter(binding: FragmentConfirmEmailBinding, time: String) {
        var params = binding.btnResend.layoutParams
        // Widths are in pixels: the button widens to 430 while the countdown label is shown and
        // narrows to 320 in showResendEnabled.
        params.width = 430
        binding.btnResend.layoutParams = params

        binding.btnResend.text = getString(R.string.in_counter) + time + getString(R.string.seconds_counter)
        binding.btnResend.isEnabled = false
        val grayColor = ViewUtils.themeColor(binding.btnResend.context, R.attr.colorGraySecondary)
        binding.btnResend.backgroundTintList = ColorStateList.valueOf(grayColor)
        binding.btnResend.setTextColor(ColorStateList.valueOf(grayColor))

        // compoundDrawableTintList exists only from API 23 (M), so older devices keep the default
        // icon tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.btnResend.compoundDrawableTintList = ColorStateList.valueOf(grayColor)
        }
    }


    private fun showResendEnabled(binding: FragmentConfirmEmailBinding) {
        var params = binding.btnResend.layoutParams
        params.width = 320
        binding.btnResend.layoutParams = params

        binding.btnResend.text = getString(R.string.resend)
        binding.btnResend.isEnabled = true
        binding.btnResend.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.btnResend.context,
                    R.color.purple_app
                )
            )
        binding.btnResend.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.btnResend.context,
                    R.color.purple_app
                )
            )
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.btnResend.compoundDrawableTintList = ColorStateList.valueOf(
                binding.btnResend.context.getColor(R.color.purple_app)
            )
        }
    }

    private fun showSnackbar(message: String) {
        // isAdded guards getString and requireActivity, which throw when the fragment is detached.
        if (isAdded) {
            SnackbarBuilder
                .Builder(binding.root, MessageType.SUCCESS).setMessage(message)
                .setBackgroundColor(
                    ViewUtils.themeColor(
                        requireActivity(),
                        R.attr.backgroundSnackbar
                    )
                ).build().show()
        }
    }
}

/*
 * Runs a feedback form. It loads categories into a spinner, fills in contact details for a
 * signed-in user, validates the form on submit, then asks the view model which captcha to use and
 * sends the form with that captcha's token. A submit click validates the form and calls
 * getCaptchaTypes. The captcha-type observer then calls sendFeedback, which opens the chosen
 * captcha. That captcha's success callback calls viewModel.addFeedback, and the feedbackResult
 * observer reports the outcome and closes the screen after success. The categories list and the
 * captchaFallback flag carry state between these steps. All three observers are registered in
 * onCreate, before any submit can happen.
 */
package ir.dalrotor.activities

import ir.dalrotor.adapters.FeedbackCategoryAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.arcaptcha.andsdk.ArcaptchaDialog
import com.hcaptcha.sdk.HCaptcha
import ir.dalrotor.utils.Resource
import ir.dalrotor.binding.ActivityFeedbackBinding
import com.hcaptcha.sdk.HCaptchaTokenResponse
import ir.dalrotor.App
import ir.dalrotor.AppPreferences as SessionManager
import ir.dalrotor.AppUtils.translate as convertToLocale
import ir.dalrotor.fragments.DalrotorCaptchaFragment
import ir.dalrotor.models.Captcha
import ir.dalrotor.models.feedbackform.FeedbackCategory
import ir.dalrotor.utils.FeedbackValidator
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.utils.ViewUtils
import ir.dalrotor.utils.formatForDisplay
import ir.dalrotor.viewmodel.FeedbackFormViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import market.nobitex.testnet.R
import com.google.android.gms.safetynet.SafetyNet

/**
 * The binding comes from createBinding, and getToolbar hands the toolbar from the same binding to
 * the base class.
 */
class FeedbackActivity : FeedbackActivityHiltBase<ActivityFeedbackBinding>() {
    /**
     * Supplies login state, the stored user, and the device id sent with each captcha-type
     * request.
     */
    @Inject
    lateinit var sessionManager: SessionManager
    /**
     * Scoped to this activity. It holds the category list, the selected category, the submit
     * result and the captcha-type LiveData observed below.
     */
    private val viewModel : FeedbackFormViewModel by viewModels()
    /**
     * Stays null until categories arrive. The spinner listener reads items back through it.
     */
    private var adapter: FeedbackCategoryAdapter? = null
    lateinit var arcaptchaDialog: ArcaptchaDialog
    /**
     * Each Success appends its data here. When no category is selected, submit and send both fall
     * back to this list's first entry.
     */
    private var categories = mutableListOf<FeedbackCategory>()
    /**
     * Set to true after the first captcha-type error with a non-zero code, so that the next error
     * of that kind falls back instead of retrying again. It is cleared on success, on a zero-code
     * error and after the fallback send.
     */
    private var captchaFallback = false
    /**
     * Used only as the theme argument of the arcaptcha dialog.
     */
    private var captchaTheme = "dark"
    override fun createBinding(): ActivityFeedbackBinding = ActivityFeedbackBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupKeyboardListener()

        // When signed out, the fields keep their layout defaults and stay editable.
        if (sessionManager.isLoggedIn) {
            fillUserInfo()
        }

        binding.submitButton.setOnClickListener { v -> onSubmitClicked(v) }
        // Drives the page spinner, and on success builds the adapter and the selection listener.
        viewModel.categories.observe(this) { result ->
            when (result) {
                is Resource.Error -> {
                    showSnackbar(result.message, MessageType.FAILED)
                    hideSpinner()
                }
                Resource.Loading -> showSpinner()
                is Resource.Success -> {
                    hideSpinner()
                    categories.addAll(result.data)
                    adapter =  FeedbackCategoryAdapter(
                        this,
                        categories,
                    )
                    binding.categorySpinner.adapter = adapter
                    // Stores each pick in the view model. onSubmitClicked and sendFeedback read it
                    // back from selectedCategory.
                    binding.categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // The safe cast yields null for anything that isn't a
                            // FeedbackCategory, and null is passed on as it is.
                            val selectedCategory = adapter?.getItem(position) as? FeedbackCategory
                            viewModel.selectCategory(selectedCategory)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {
                            // Do nothing
                        }
                    }
                }
                else -> {}
            }
        }

        // Only Error re-enables the button. Success keeps it in its loading state until the screen
        // closes.
        viewModel.feedbackResult.observe(this) { result ->
            when (result) {
                is Resource.Error -> {
                    showSnackbar(result.message, MessageType.FAILED)
                    hideSubmitLoading()
                }
                is Resource.Loading -> {}
                is Resource.Success -> {
                    // The empty string is a fallback in case resources is null.
                    val message =  resources?.getString(R.string.feedback_submitted) ?: ""
                    showSnackbar(message, MessageType.SUCCESS)
                    // Waits 2 s so the success snackbar can be seen before finish. Because
                    // lifecycleScope is cancelled on destroy, finish is skipped if the activity is
                    // already gone.
                    lifecycleScope.launch {
                        delay(2000)
                        hideSubmitLoading()
                        finish()
                    }
                }
            }
        }
        // Example: a first error with code 500 sets the flag and re-requests after 2.5 s. A second
        // non-zero error then sends with "django-captcha". A code of 0 shows the message and stops
        // without retrying.
        viewModel.getCaptchaType().observe(this) { resp ->
            when (resp) {
                is Resource.Success -> {
                    // Resets the flag so the next submit starts a fresh retry cycle.
                    captchaFallback = false
                    hideSubmitLoading()
                    sendFeedback(resp.data)
                }

                is Resource.Error -> {
                    // Retry fetching the captcha type once, then fall back to django-captcha
                    if (resp.code == 0) {
                        captchaFallback = false
                        hideSubmitLoading()
                        showSnackbar(resp.message, MessageType.FAILED)
                    } else if (captchaFallback) {
                        hideSubmitLoading()
                        sendFeedback("django-captcha")
                        captchaFallback = false
                    } else {
                        // The submit button stays disabled while waiting, because
                        // hideSubmitLoading is not called on this branch.
                        captchaFallback = true
                        lifecycleScope.launch {
                            delay(2500)
                            val deviceId = sessionManager.deviceId
                            viewModel.getCaptchaTypes(deviceId)
                        }
                    }
                }
                is Resource.Loading -> showSubmitLoading()
            }
        }
    }
    /**
     * The listener runs on every layout pass, so visibility follows the keyboard as it opens and
     * closes.
     */
    fun setupKeyboardListener() {
        val rootView = binding.root
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            updateKeyboardVisibility(rootView, this)
        }
    }
    private fun updateKeyboardVisibility(rootView: View, activity: FeedbackActivity) {
        // This is the window root's height minus the content root's height. Example: at density
        // 2.75 the threshold is 550 px, so a 2400 px window with 1500 px of content gives 900 px
        // and hides bottomLayout.
        val heightDiff = rootView.rootView.height - rootView.height
        val keyboardThreshold = activity.dpToPx(activity, 200)

        if (heightDiff > keyboardThreshold) {
            activity.binding.bottomLayout.visibility = View.GONE
        } else {
            activity.binding.bottomLayout.visibility = View.VISIBLE
        }
    }
    /**
     * The result is truncated by toInt. Example: 200 dp at density 2.625 gives 525 px.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale).toInt()
    }
    /**
     * A field is locked only when the user has a non-empty value for it. If user is null, all
     * three fields are blank and editable.
     */
    private fun fillUserInfo() {
        setHints()
        val user = sessionManager.user
        binding.nameEditText.text = user?.fullName?.formatForDisplay() ?: ""
        binding.emailEditText.text = user?.email?.formatForDisplay() ?: ""
        binding.mobileEditText.text = user?.mobile?.formatForDisplay() ?: ""

        binding.nameEditText.isEnabled = user?.fullName.isNullOrEmpty()
        binding.emailEditText.isEnabled = user?.email.isNullOrEmpty()
        binding.mobileEditText.isEnabled = user?.mobile.isNullOrEmpty()
    }
    /**
     * Only the signed-in path calls this, so the hints are replaced only there.
     */
    private fun setHints() {
        binding.emailInputLayout.hint = getString(R.string.email_address)
        binding.nameInputLayout.hint = getString(R.string.first_name_lastname)
        binding.mobileInputLayout.hint = getString(R.string.mobile_number)
    }
    /**
     * Every message, including server error text, goes through convertToLocale before it is shown.
     */
    private fun showSnackbar(message: String, type: MessageType) {
        SnackbarBuilder.Builder(binding.root, type)
            .setMessage(convertToLocale(this, message))
            .build()
            .show()
    }
    private fun showSpinner() = ViewUtils.show(binding.progressBarSpinner)
    private fun hideSpinner() = ViewUtils.hide(binding.progressBarSpinner)
    /**
     * The label is cleared so the button progress bar shows alone. Disabling the button blocks
     * repeated submits while the captcha flow runs.
     */
    private fun showSubmitLoading() {
        ViewUtils.show(binding.progressBarButton)
        binding.submitButton.text = ""
        binding.submitButton.isEnabled = false
    }
    private fun hideSubmitLoading() {
        ViewUtils.hide(binding.progressBarButton)
        binding.submitButton.text = getString(R.string.submit)
        binding.submitButton.isEnabled = true
    }
    private fun getContactFields(): Triple<String, String, String> {
        // When signed in, the values come from the session user, except an unlocked name field,
        // whose typed text is used. The user must be non-null here, or the !! throws.
        return if (sessionManager.isLoggedIn) {
            val user = sessionManager.user
            val name = if (binding.nameEditText.isEnabled) binding.nameEditText.text.toString() else user!!.fullName
            Triple(name, user!!.email, user.mobile)
        } else {
            Triple(
                binding.nameEditText.text.toString(),
                binding.emailEditText.text.toString(),
                binding.mobileEditText.text.toString()
            )
        }
    }
    /**
     * Only validates and starts the captcha-type request. The actual send happens in sendFeedback
     * once a type arrives.
     */
    private fun onSubmitClicked(v: View) {
        val category =  viewModel.selectedCategory.value
        val selectedCategory = category ?: categories.firstOrNull()
        val description = binding.descriptionEditText.text.toString()
        val (name, email, mobile) = getContactFields()

        val validateResult = FeedbackValidator(this).validate(
            selectedCategory,
            description,
            name,
            mobile,
            email
        )

        if (!validateResult.isValid) {
            // For error code 4 the name field is unlocked. getContactFields then reads the typed
            // name instead of the session value.
            if (validateResult.errorCode == 4) {
                binding.nameEditText.isEnabled = true
            }
            showSnackbar(validateResult.message, MessageType.WARNNING)
            return
        }

        // Loading is shown after the request starts. The observer's Loading branch also shows it.
        val deviceId = sessionManager.deviceId
        viewModel.getCaptchaTypes(deviceId)
        showSubmitLoading()
    }

    /**
     * Shows a fixed message. The button was already re-enabled in the Success branch before
     * sendFeedback ran.
     */
    private fun onHcaptchaFailure(exception: Exception) {
        showSnackbar(
            getString(R.string.hcaptcha_cannot_connect),
            MessageType.FAILED
        )
    }

    private fun onRecaptchaFailure(exception: Exception) {
        showSnackbar(
            getString(R.string.captcha_cannot_connect),
            MessageType.FAILED
        )
    }

    /**
     * The category id falls back in order: the selected category, then the first loaded category,
     * then 0. Any exception is printed and swallowed, so the user sees no message.
     */
    private fun sendWithHcaptchaToken(
        category: FeedbackCategory?,
        description: String,
        name: String,
        mobile: String,
        email: String,
        captchaType: String,
        token: HCaptchaTokenResponse
    ) {
        try {
            val tokenX = token.tokenResult
            viewModel.addFeedback(
                categoryId = category?.id ?: categories.firstOrNull()?.id ?: 0,
                description = description,
                name = name,
                mobile = mobile,
                email = email,
                captchaType = captchaType,
                platform = "android",
                captchaKey = null,
                captcha = tokenX
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the form again at this point rather than reusing the values from click time, and trims
     * the description here. Any type other than the three named ones, "django-captcha" included,
     * goes to the in-app captcha fragment.
     */
    private fun sendFeedback(captchaType: String) {
        val category = viewModel.selectedCategory.value
        val description = binding.descriptionEditText.text.toString().trim()
        val (name, email, mobile) = getContactFields()

        when (captchaType) {
            "hcaptcha" -> {
                // Verification is asynchronous. The callback sends the values captured above, so
                // edits made meanwhile are ignored.
                HCaptcha.getClient(this)
                    .verifyWithHCaptcha(App.getInstance().getHcaptchaSiteKey())
                    .addOnSuccessListener { token ->
                        sendWithHcaptchaToken(
                            category = category,
                            description = description,
                            name = name,
                            mobile = mobile,
                            email = email,
                            captchaType = captchaType,
                            token = token
                        )
                    }
                    .addOnFailureListener { exception ->
                        onHcaptchaFailure(exception)
                    }
            }

            "recaptcha" -> {
                // The failure listener is tied to this activity, so Play Services removes it when
                // the activity stops.
                val recaptchaClient = SafetyNet.getClient(this)
                recaptchaClient.verifyWithRecaptcha(App.getInstance().getRecaptchaSiteKey())
                    .addOnSuccessListener { response ->
                        try {
                            val tokenX: String = response.tokenResult
                            viewModel.addFeedback(
                                categoryId = category?.id ?: categories.firstOrNull()?.id ?: 0,
                                description = description,
                                name = name,
                                mobile = mobile,
                                email = email,
                                captchaType = captchaType,
                                platform = "android",
                                captchaKey = null,
                                captcha = tokenX
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    .addOnFailureListener(this) { exception ->
                        onRecaptchaFailure(exception)
                    }
            }

            "arcaptcha" -> {
                // The dialog is stored in the field before it is shown, so both callbacks can
                // dismiss it.
                arcaptchaDialog = ArcaptchaDialog.getInstance(
                    "YOUR_ARCAPTCHA_SITE_KEY",
                    "testnet.example",
                    captchaTheme,
                    "",
                    object : ArcaptchaDialog.ArcaptchaListener {
                        override fun onSuccess(token: String?) {
                            arcaptchaDialog.dismiss()
                            // Runs on Main. A null token sends nothing, and since the button is
                            // already re-enabled the user can submit again.
                            lifecycleScope.launch(Dispatchers.Main) {
                                token?.let { tokenX ->
                                    viewModel.addFeedback(
                                        categoryId = category?.id ?: categories.firstOrNull()?.id ?: 0,
                                        description = description,
                                        name = name,
                                        mobile = mobile,
                                        email = email,
                                        captchaType = captchaType,
                                        platform = "android",
                                        captchaKey = null,
                                        captcha = tokenX
                                    )
                                }
                            }
                        }

                        // Only closes the dialog. No message is shown.
                        override fun onError() {
                            arcaptchaDialog.dismiss()
                        }
                    }
                )
                arcaptchaDialog.show(supportFragmentManager, "arcaptcha_dialog_tag")
            }

            else -> {
                // On success, the captcha key and the user's answer are sent as captchaKey and
                // captcha, unlike the token-based types, which send a null key.
                val captchaFragment = DalrotorCaptchaFragment()
                captchaFragment.setCaptchaResultListener(object : DalrotorCaptchaFragment.CaptchaResultListener {
                    override fun onSuccess(captcha: Captcha) {
                        viewModel.addFeedback(
                            categoryId = category?.id ?: categories.firstOrNull()?.id ?: 0,
                            description = description,
                            name = name,
                            mobile = mobile,
                            email = email,
                            captchaType = captchaType,
                            platform = "android",
                            captchaKey = captcha.key,
                            captcha = captcha.captcha
                        )
                    }

                    override fun onError(message: String) {
                        showSnackbar(message, MessageType.FAILED)
                    }
                })

                if (supportFragmentManager != null) {
                    captchaFragment.show(supportFragmentManager, captchaFragment.tag)
                }
                // Keeps back presses and outside touches from dismissing the captcha.
                captchaFragment.isCancelable = false
            }
        }
    }

    /**
     * Lets the base class set up the screen's toolbar from this binding.
     */
    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }
}

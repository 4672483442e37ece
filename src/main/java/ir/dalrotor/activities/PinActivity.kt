/*
 * Shows a four-digit PIN keypad that either checks the entered PIN against the one held by
 * SecurePrefs or, in setting mode, stores a new one. Intent extras read in readIntentFlags pick
 * the mode and labels, and the listeners built by bindKeypad append digits to enteredPin and copy
 * each one into the four PIN views. In check mode a full PIN is compared with the stored one. Each
 * failure raises a counter persisted in AppPreferences, which can start a countdown lockout, show
 * a warning, or clear the session and open MainActivity. A fingerprint success and a correct PIN
 * both end in finishWithSuccess with RESULT_OK.
 */
package ir.dalrotor.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.GridLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.ActionCallback
import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.binding.PinBinding
import ir.dalrotor.fragments.NoFingerprintEntryFragment
import ir.dalrotor.utils.FingerprintAuthenticator
import ir.dalrotor.utils.MaskTransformationMethod
import ir.dalrotor.utils.ResultCallback
import ir.dalrotor.utils.SecurePrefs
import ir.dalrotor.utils.setGone
import ir.dalrotor.utils.setVisible
import javax.inject.Inject
import market.nobitex.testnet.R

@AndroidEntryPoint
class PinActivity : PinActivityHiltBase() {
    /**
     * Hilt injects this during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var sessionManager: AppPreferences

    /**
     * True when the activity stores a new PIN instead of checking one. The keypad's slot-9 button
     * then means "done", and the eye toggle is shown.
     */
    var settingPin: Boolean = false
    /**
     * Set only from the intent. In onBackPressed it stops setting mode from writing any result.
     */
    private var changingPin: Boolean = false
    /**
     * While true, back presses are ignored so the screen cannot be dismissed. It is read again in
     * onNewIntent.
     */
    private var lockScreen: Boolean = false
    /**
     * Set only when a PIN is stored while none existed before. onBackPressed reports RESULT_OK in
     * that case.
     */
    var pinSet: Boolean = false
    /**
     * Digits typed so far, never longer than 4. The digit listener refuses input at length 4, and
     * backspace trims one character.
     */
    var enteredPin: String = ""
    /**
     * Current state of the eye toggle. It starts masked, matching the setPinMasked(true) call in
     * onCreate.
     */
    var pinHidden: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is kept in ComponentHolder rather than in a field, so the nested Countdown
        // class, which has no activity reference, can reach the timer view.
        ComponentHolder.setInstance(PinBinding.inflate(layoutInflater))
        setContentView(ComponentHolder.getInstance().root)

        // Masks the digits before the flags run. readIntentFlags then decides whether the eye
        // toggle is visible at all.
        setPinMasked(true)
        readIntentFlags()
        bindKeypad(ComponentHolder.getInstance().gridLayout)

        ComponentHolder.getInstance().tvForgetPassword.setOnClickListener {
            showNoFingerprintEntry()
        }

        // The fingerprint prompt opens automatically only when checking a PIN, never while setting
        // one.
        if (sessionManager.isFingerprintEnabled && !settingPin) {
            showFingerprintPrompt()
        }

        findViewById<AppCompatImageView>(R.id.iv_eye).setOnClickListener {
            pinHidden = !pinHidden
            setPinMasked(pinHidden)
        }

        // Restores a lockout that began before this activity was created. The wait is
        // ONE_MINUTE_IN_MILLI (30000 ms) from the stored failure time. For example, a failure
        // 12000 ms ago leaves 18000 ms, so the timer shows about "00 : 18" and counts down.
        if (sessionManager.wrongPinTime != 0L) {
            if (System.currentTimeMillis() - sessionManager.wrongPinTime < ONE_MINUTE_IN_MILLI) {
                val time = ONE_MINUTE_IN_MILLI - (System.currentTimeMillis() - sessionManager.wrongPinTime)
                ComponentHolder.getInstance().tvTimerPin.setVisible()
                Countdown(time).start()
            }
        }
        // Re-shows the warning if the stored failure count sits exactly at 9.
        if (sessionManager.wrongPin == LIMIT_WRONG_PIN_WARNING) {
            ComponentHolder.getInstance().tvWarningPin.setVisible()
            ComponentHolder.getInstance().tvWarningPin.text = resources.getString(R.string.wrong_pin_warning)
        }

        ComponentHolder.getInstance().tvPin1.transformationMethod = MaskTransformationMethod()
        ComponentHolder.getInstance().tvPin2.transformationMethod = MaskTransformationMethod()
        ComponentHolder.getInstance().tvPin3.transformationMethod = MaskTransformationMethod()
        ComponentHolder.getInstance().tvPin4.transformationMethod = MaskTransformationMethod()
    }

    /**
     * A static nested class, so it reads views only through ComponentHolder. Ticks arrive once per
     * 1000 ms.
     */
    private class Countdown(time: Long) : CountDownTimer(time, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Splits the remaining time into whole minutes and leftover seconds. For example,
            // 75000 ms gives 1 minute and 75 − 60 = 15 seconds, shown as "01 : 15 ".
            ComponentHolder.getInstance().tvTimerPin.text = String.format(
                "%02d : %02d ",
                java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        java.util.concurrent.TimeUnit.MINUTES.toSeconds(
                            java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(
                                millisUntilFinished
                            )
                        )
            )
        }

        /**
         * Hiding the timer view also ends the lockout, because the digit listener checks PINs only
         * while this view is not visible.
         */
        override fun onFinish() {
            ComponentHolder.getInstance().tvTimerPin.setGone()
        }
    }

    /**
     * Only the lock-screen flag is refreshed for a redelivered intent. The mode flags and labels
     * stay as first read.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            lockScreen = it.getBooleanExtra(EXTRA_IS_LOCK_SCREEN, false)
        }
    }

    /**
     * Masked mode uses a text-password input type plus MaskTransformationMethod. Unmasked mode
     * uses a plain number type with no transformation, and the eye icon is swapped to match.
     */
    private fun setPinMasked(masked: Boolean) {
        if (masked) {
            ComponentHolder.getInstance().tvPin1.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                transformationMethod = MaskTransformationMethod()
            }
            ComponentHolder.getInstance().tvPin2.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                transformationMethod = MaskTransformationMethod()
            }
            ComponentHolder.getInstance().tvPin3.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                transformationMethod = MaskTransformationMethod()
            }
            ComponentHolder.getInstance().tvPin4.apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                transformationMethod = MaskTransformationMethod()
            }
            ComponentHolder.getInstance().ivEye.setImageResource(R.drawable.ic_eye)
        } else {
            ComponentHolder.getInstance().tvPin1.apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                transformationMethod = null
            }
            ComponentHolder.getInstance().tvPin2.apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                transformationMethod = null
            }
            ComponentHolder.getInstance().tvPin3.apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                transformationMethod = null
            }
            ComponentHolder.getInstance().tvPin4.apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                transformationMethod = null
            }
            ComponentHolder.getInstance().ivEye.setImageResource(R.drawable.ic_eye_strike)
        }
    }

    /**
     * Wires the 12 grid children by index. Indices 0–8 and 10 are digit buttons, 9 is the
     * fingerprint/done image, and 11 is backspace. Each cast fails if the layout order differs.
     */
    private fun bindKeypad(grid: GridLayout) {
        // Grid positions of the digit buttons; positions 9 and 11 hold the action icons
        val numberSlots = intArrayOf(
            KEYPAD_DIGIT_FIRST, KEYPAD_DIGIT_SECOND, KEYPAD_DIGIT_THIRD, 3, 4, 5, 6, 7, 8,
            KEYPAD_DIGIT_TENTH
        )

        for (index in numberSlots) {
            val button = grid.getChildAt(index) as AppCompatButton
            // The digit is taken from the button's own label, so the layout text decides which
            // digit each key enters.
            button.setOnClickListener { view ->
                if (enteredPin.length >= 4) return@setOnClickListener
                val digit = (view as AppCompatButton).text
                enteredPin += digit
                // The new length picks which PIN view shows the digit and gets the filled
                // background.
                when (enteredPin.length) {
                    1 -> {
                        ComponentHolder.getInstance().tvPin1.text = digit
                        ComponentHolder.getInstance().tvPin1.setBackgroundResource(R.drawable.round_corner_pin_view)
                    }

                    2 -> {
                        ComponentHolder.getInstance().tvPin2.text = digit
                        ComponentHolder.getInstance().tvPin2.setBackgroundResource(R.drawable.round_corner_pin_view)
                    }

                    3 -> {
                        ComponentHolder.getInstance().tvPin3.text = digit
                        ComponentHolder.getInstance().tvPin3.setBackgroundResource(R.drawable.round_corner_pin_view)
                    }

                    4 -> {
                        ComponentHolder.getInstance().tvPin4.text = digit
                        ComponentHolder.getInstance().tvPin4.setBackgroundResource(R.drawable.round_corner_pin_view)
                    }
                }
                // The fourth digit triggers the action: in setting mode it reveals the done icon,
                // otherwise it checks the PIN.
                if (enteredPin.length == 4) {
                    if (settingPin) {
                        ComponentHolder.getInstance().ivFingerprint.visibility = View.VISIBLE
                    } else {
                        // While the lockout timer is visible, a full PIN is neither checked nor
                        // cleared. It stays until backspaced, and the failure count does not
                        // change.
                        if (ComponentHolder.getInstance().tvTimerPin.visibility != View.VISIBLE) {
                            if (SecurePrefs.getPin() == enteredPin) {
                                // Success resets the persisted failure count, so the lockout,
                                // warning and session-clear thresholds start over.
                                sessionManager.wrongPin = 0
                                finishWithSuccess()
                            } else {
                                App.getInstance().showErrorMessage(getString(R.string.wrong_pin))
                                // Clearing waits 250 ms so the fourth digit is briefly visible.
                                // Meanwhile enteredPin still has 4 characters, so the length guard
                                // ignores extra taps.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    clearPinViews()
                                    enteredPin = ""
                                }, 250)
                                // The counter is compared with equality, so each threshold fires
                                // once, on exactly the 5th, 9th and 10th failure.
                                sessionManager.wrongPin = sessionManager.wrongPin + 1
                                // On the 5th failure the start time is persisted so onCreate can
                                // resume the lockout, and a 30000 ms countdown starts.
                                if (sessionManager.wrongPin == LIMIT_WRONG_PIN_TIME) {
                                    ComponentHolder.getInstance().tvTimerPin.setVisible()
                                    sessionManager.wrongPinTime = System.currentTimeMillis()
                                    object : CountDownTimer(ONE_MINUTE_IN_MILLI, 1000) {
                                        override fun onTick(millisUntilFinished: Long) {
                                            // Same minute/second split as Countdown.onTick.
                                            ComponentHolder.getInstance().tvTimerPin.text = String.format(
                                                "%02d : %02d ",
                                                java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(
                                                    millisUntilFinished
                                                ),
                                                java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(
                                                    millisUntilFinished
                                                ) -
                                                        java.util.concurrent.TimeUnit.MINUTES.toSeconds(
                                                            java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(
                                                                millisUntilFinished
                                                            )
                                                        )
                                            )
                                        }

                                        override fun onFinish() {
                                            ComponentHolder.getInstance().tvTimerPin.setGone()
                                        }
                                    }.start()
                                }
                                if (sessionManager.wrongPin == LIMIT_WRONG_PIN_WARNING) {
                                    ComponentHolder.getInstance().tvWarningPin.setVisible()
                                    ComponentHolder.getInstance().tvWarningPin.text = resources.getString(R.string.wrong_pin_warning)
                                }
                                // The 10th failure clears the session and returns to MainActivity.
                                if (sessionManager.wrongPin == LIMIT_WRONG_PIN_HARD) {
                                    navigateToMain()
                                }
                            }
                        }
                    }
                } else {
                    // Reached with fewer than 4 digits; in setting mode the done icon stays hidden
                    // until the PIN is complete.
                    if (settingPin) {
                        ComponentHolder.getInstance().ivFingerprint.visibility = View.GONE
                    }
                }
            }
        }

        val backspaceSlot = KEYPAD_DIGIT_ELEVENTH
        (grid.getChildAt(backspaceSlot) as AppCompatImageView).setOnClickListener {
            // Any deletion makes the PIN incomplete, so the done/fingerprint icon is hidden first.
            ComponentHolder.getInstance().ivFingerprint.visibility = View.GONE
            // The current length names the last filled view, which is emptied and greyed before
            // the string is trimmed. With an empty PIN nothing changes.
            when (enteredPin.length) {
                1 -> {
                    ComponentHolder.getInstance().tvPin1.text = ""
                    ComponentHolder.getInstance().tvPin1.setBackgroundResource(R.drawable.round_corner_pin_view_gray)
                }

                2 -> {
                    ComponentHolder.getInstance().tvPin2.text = ""
                    ComponentHolder.getInstance().tvPin2.setBackgroundResource(R.drawable.round_corner_pin_view_gray)
                }

                3 -> {
                    ComponentHolder.getInstance().tvPin3.text = ""
                    ComponentHolder.getInstance().tvPin3.setBackgroundResource(R.drawable.round_corner_pin_view_gray)
                }

                4 -> {
                    ComponentHolder.getInstance().tvPin4.text = ""
                    ComponentHolder.getInstance().tvPin4.setBackgroundResource(R.drawable.round_corner_pin_view_gray)
                }
            }
            if (enteredPin.isNotEmpty()) {
                enteredPin = enteredPin.substring(0, enteredPin.length - 1)
            }
        }

        // One button with two roles. In setting mode it saves enteredPin and closes with
        // RESULT_OK; when checking, it reopens the fingerprint prompt.
        val fingerprintSlot = KEYPAD_DIGIT_NINTH
        (grid.getChildAt(fingerprintSlot) as AppCompatImageView).setOnClickListener {
            if (settingPin) {
                // The message depends on whether a PIN was stored before this save, and pinSet is
                // raised only for a first-time PIN.
                val messageRes = if (TextUtils.isEmpty(SecurePrefs.getPin())) {
                    pinSet = true
                    getString(R.string.pincode_set_successfully)
                } else {
                    getString(R.string.pincode_changed_successfully)
                }
                SecurePrefs.setPin(enteredPin)
                clearPinViews()
                App.getInstance().showErrorMessage(messageRes)
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showFingerprintPrompt()
            }
        }
    }

    private fun showFingerprintPrompt() {
        val authenticator = FingerprintAuthenticator(this)
        authenticator.authenticate(object : ResultCallback {
            // Authentication errors are only shown. The activity stays open so the user can type
            // the PIN instead.
            override fun onValue(errorMsg: String) {
                App.getInstance().showErrorMessage(errorMsg)
            }

            // This callback is the success path and finishes like a correct PIN.
            override fun onClear() {
                finishWithSuccess()
            }
        })
    }

    /**
     * Only text is reset; the pin views keep their current backgrounds.
     */
    private fun clearPinViews() {
        ComponentHolder.getInstance().tvPin1.text = ""
        ComponentHolder.getInstance().tvPin2.text = ""
        ComponentHolder.getInstance().tvPin3.text = ""
        ComponentHolder.getInstance().tvPin4.text = ""
    }

    fun finishWithSuccess() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Later extras override earlier labels: the new-PIN label replaces the current-PIN label if
     * both flags are set.
     */
    fun readIntentFlags() {
        lockScreen = intent.getBooleanExtra(EXTRA_IS_LOCK_SCREEN, false)
        changingPin = intent.getBooleanExtra(EXTRA_IS_CHANGING_PIN, false)
        if (changingPin) {
            ComponentHolder.getInstance().tvEnterPin.text = getString(R.string.enter_current_pin)
        }
        if (intent.getBooleanExtra(EXTRA_IS_SETTING_NEW_PIN, false)) {
            ComponentHolder.getInstance().tvEnterPin.text = getString(R.string.enter_new_pin)
        }
        settingPin = intent.getBooleanExtra(EXTRA_IS_SETTING_PIN, false)
        // In setting mode the fingerprint view becomes a hidden "done" icon, and the
        // forgot-password link is removed.
        if (settingPin) {
            ComponentHolder.getInstance().ivEye.setVisible()
            ComponentHolder.getInstance().ivFingerprint.setImageResource(R.drawable.ic_done_48)
            ComponentHolder.getInstance().ivFingerprint.visibility = View.GONE
            ComponentHolder.getInstance().tvForgetPassword.visibility = View.GONE
        } else {
            ComponentHolder.getInstance().ivEye.setGone()
            if (sessionManager.isFingerprintEnabled) {
                ComponentHolder.getInstance().ivFingerprint.setImageResource(R.drawable.ic_fingerprint)
                ComponentHolder.getInstance().ivFingerprint.visibility = View.VISIBLE
            } else {
                ComponentHolder.getInstance().ivFingerprint.visibility = View.GONE
            }
        }
    }

    /**
     * With lockScreen set, back does nothing. Otherwise the result is RESULT_OK only after a first
     * PIN was set, RESULT_CANCELED when checking, and left untouched when changing a PIN in
     * setting mode.
     */
    override fun onBackPressed() {
        if (lockScreen) return
        if (settingPin && !changingPin) {
            if (pinSet) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
        } else if (!settingPin) {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
        super.onBackPressed()
    }

    /**
     * The dialog cannot be dismissed by cancelling. Its primary action does nothing, and its
     * secondary action clears the session and opens MainActivity.
     */
    fun showNoFingerprintEntry() {
        val noFingerprint = NoFingerprintEntryFragment(object :
            ActionCallback {
            override fun onPrimaryAction() = Unit

            override fun onSecondaryAction() {
                sessionManager.clearSession()
                startActivity(Intent(this@PinActivity, MainActivity::class.java))
                finish()
            }
        })
        noFingerprint.isCancelable = false
        noFingerprint.show(supportFragmentManager, noFingerprint.tag)
    }

    fun navigateToMain() {
        sessionManager.clearSession()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        /**
         * Boolean extra keys read in readIntentFlags and onNewIntent; each defaults to false when
         * absent.
         */
        const val EXTRA_IS_LOCK_SCREEN = "is_lock_screen"
        const val EXTRA_IS_CHANGING_PIN = "is_changing_pin"
        const val EXTRA_IS_SETTING_NEW_PIN = "is_setting_new_pin"
        const val EXTRA_IS_SETTING_PIN = "is_setting_pin"
        /**
         * Grid child indices used by bindKeypad.
         */
        const val KEYPAD_DIGIT_TENTH = 10
        const val KEYPAD_DIGIT_ELEVENTH = 11
        const val KEYPAD_DIGIT_NINTH = 9
        const val KEYPAD_DIGIT_SECOND = 1
        const val KEYPAD_DIGIT_THIRD = 2
        const val KEYPAD_DIGIT_FIRST = 0
        /**
         * Failure counts that start the lockout, show the warning, and clear the session.
         */
        const val LIMIT_WRONG_PIN_TIME = 5
        const val LIMIT_WRONG_PIN_WARNING = 9
        const val LIMIT_WRONG_PIN_HARD = 10
        /**
         * 30000 ms, the lockout length used both for a new lockout and when restoring one in
         * onCreate.
         */
        const val ONE_MINUTE_IN_MILLI = 30000L
    }
}

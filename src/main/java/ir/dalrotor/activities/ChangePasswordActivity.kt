/*
 * Collects the current, new and confirmation passwords and checks that none is empty and that the
 * new one matches its confirmation. It then hides the keyboard, shows a blocking progress dialog
 * and sends all three to sessionStore.changePassword. On success the fields are cleared. A server
 * error is mapped from its code to a localized snackbar message, and a transport failure shows a
 * generic error. Three eye icons each switch one field between masked and plain text, tracked by
 * the three booleans.
 */
package ir.dalrotor.activities

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonObject
import ir.dalrotor.App
import ir.dalrotor.api.ApiResponse
import ir.dalrotor.binding.ChangePasswordBinding
import ir.dalrotor.utils.MaskTransformationMethod
import market.nobitex.testnet.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordActivity : ChangePasswordActivityBase() {
    /**
     * Created in onCreate; the !! in showProgressDialog and cancelProgressDialog depend on
     * onCreate having run first.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * True means the field is currently masked, which matches the MaskTransformationMethod applied
     * in onCreate. A tap while true unmasks the field and sets the flag to false.
     */
    private var currentPasswordVisible = true
    private var newPasswordVisible = true
    private var confirmPasswordVisible = true

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    companion object {
        /**
         * Hides the soft keyboard using the focused view's window token. If nothing has focus, a
         * new View stands in so the token read has a non-null view.
         */
        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view = activity.currentFocus
            if (view == null) {
                view = View(activity)
            }
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(this, R.style.ProgressDialog)
        val btnSubmit = binding.submitButton
        btnSubmit.setOnClickListener {
            val oldPassword = binding.oldPassword.text.toString()
            val newPassword = binding.newPassword.text.toString()
            val confirmPassword = binding.confirmPassword.text.toString()

            // Only empty strings are rejected here; whitespace is not trimmed, so a password of
            // spaces passes to the server.
            if (oldPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty()) {
                App.getInstance().showErrorMessage(getString(R.string.invalid_input))
                return@setOnClickListener
            }
            // A mismatch such as "abc" against "abd" is caught locally, and no request is sent.
            if (newPassword != confirmPassword) {
                App.getInstance().showErrorMessage(getString(R.string.invalid_password_confirm))
                return@setOnClickListener
            }
            hideKeyboard(this@ChangePasswordActivity)
            // The dialog is not cancelable, so the form cannot be resubmitted until the callback
            // dismisses it.
            showProgressDialog()
            changePassword(
                oldPassword,
                newPassword,
                confirmPassword
            )
        }
        binding.oldPassword.setTransformationMethod(MaskTransformationMethod())
        binding.newPassword.setTransformationMethod(MaskTransformationMethod())
        binding.confirmPassword.setTransformationMethod(MaskTransformationMethod())
        // Example: on the first tap the flag is true, so the else branch runs. It shows ic_eye,
        // switches to plain text, drops the transformation and sets the flag to false. A second
        // tap takes the first branch and masks the field again.
        binding.image1.setOnClickListener { v: View ->
            if (!currentPasswordVisible) {
                v.background = (resources.getDrawable(R.drawable.ic_eye_strike))
                currentPasswordVisible = true
                // The class and variation constants occupy separate bits, so adding them gives the
                // same value as OR-ing them.
                binding.oldPassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.oldPassword.transformationMethod = MaskTransformationMethod()
                // Moves the cursor back to the end after the input type and transformation change,
                // so typing continues after the existing text.
                binding.oldPassword.setSelection(binding.oldPassword.length())
                // Forces left-to-right so the password reads the same in a right-to-left layout.
                binding.oldPassword.textDirection = View.TEXT_DIRECTION_LTR
            } else {
                v.background = resources.getDrawable(R.drawable.ic_eye)
                currentPasswordVisible = false
                binding.oldPassword.setInputType(InputType.TYPE_CLASS_TEXT)
                binding.oldPassword.transformationMethod = null
                binding.oldPassword.setSelection(binding.oldPassword.length())
                binding.oldPassword.textDirection = View.TEXT_DIRECTION_LTR
            }
        }
        // Same toggle as for the old password, driven by newPasswordVisible.
        binding.image2.setOnClickListener { v: View ->
            if (!newPasswordVisible) {
                v.background = (resources.getDrawable(R.drawable.ic_eye_strike))
                newPasswordVisible = true
                binding.newPassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.newPassword.transformationMethod = MaskTransformationMethod()
                binding.newPassword.setSelection(binding.newPassword.length())
                binding.newPassword.textDirection = View.TEXT_DIRECTION_LTR
            } else {
                v.background = resources.getDrawable(R.drawable.ic_eye)
                newPasswordVisible = false
                binding.newPassword.setInputType(InputType.TYPE_CLASS_TEXT)
                binding.newPassword.transformationMethod = null
                binding.newPassword.setSelection(binding.newPassword.length())
                binding.newPassword.textDirection = View.TEXT_DIRECTION_LTR
            }
        }
        // Same toggle again, driven by confirmPasswordVisible for the confirmation field.
        binding.image3.setOnClickListener { v: View ->
            if (!confirmPasswordVisible) {
                v.background = (resources.getDrawable(R.drawable.ic_eye_strike))
                confirmPasswordVisible = true
                binding.confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.confirmPassword.transformationMethod = MaskTransformationMethod()
                binding.confirmPassword.setSelection(binding.confirmPassword.length())
                binding.confirmPassword.textDirection = View.TEXT_DIRECTION_LTR
            } else {
                v.background = resources.getDrawable(R.drawable.ic_eye)
                confirmPasswordVisible = false
                binding.confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT)
                binding.confirmPassword.transformationMethod = null
                binding.confirmPassword.setSelection(binding.confirmPassword.length())
                binding.confirmPassword.textDirection = View.TEXT_DIRECTION_LTR
            }
        }
    }

    override fun createBinding(): ChangePasswordBinding {
        return ChangePasswordBinding.inflate(layoutInflater)
    }

    private fun showProgressDialog() {
        // The !! throws if onCreate has not yet created the dialog.
        progressDialog!!.setMessage(this@ChangePasswordActivity.getString(R.string.please_wait))
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    private fun cancelProgressDialog() {
        progressDialog!!.cancel()
    }

    private fun changePassword(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ) {
        // The map keys are the field names sent in the request.
        val params: MutableMap<String, String> = HashMap()
        params["currentPassword"] = oldPassword
        params["newPassword"] = newPassword
        params["newPasswordConfirm"] = confirmPassword
        // enqueue is asynchronous. Retrofit on Android delivers these callbacks on the main
        // thread, which is why they can touch views directly.
        App.getInstance().sessionStore.changePassword(params)
            .enqueue(object :
                Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    val apiResponse = ApiResponse(response)
                    if (apiResponse.isSuccessful()) {
                        // Success clears the text and focus of all three fields and shows no
                        // message; the activity stays open.
                        binding.oldPassword.setText("")
                        binding.newPassword.setText("")
                        binding.confirmPassword.setText("")
                        binding.oldPassword.clearFocus()
                        binding.newPassword.clearFocus()
                        binding.confirmPassword.clearFocus()
                        cancelProgressDialog()
                    } else {
                        // The error's code field picks the message. Example: "InvalidPassword"
                        // shows invalid_current_password. An unknown code is shown as its raw
                        // string, and a body without a code is shown whole as JSON text.
                        val jMsg = apiResponse.body.get("code")
                        val errorMessage: String = if (jMsg == null) {
                            apiResponse.body.toString()
                        } else {
                            when (jMsg.asString) {
                                "InvalidPassword" -> getString(R.string.invalid_current_password)
                                "InvalidPasswordConfirm" -> getString(
                                    R.string.invalid_password_confirm
                                )
                                "UnacceptablePassword" -> getString(
                                    R.string.unacceptable_password
                                )
                                else -> jMsg.asString
                            }
                        }
                        // The dialog is dismissed before the snackbar appears, so the message is
                        // not hidden behind it.
                        cancelProgressDialog()
                        App.getInstance().showSnackbar(
                            this@ChangePasswordActivity.findViewById(
                                android.R.id.content
                            ), errorMessage
                        )
                    }
                }

                // Reached when no HTTP response arrives, for example on a network error; only a
                // generic failure message is shown.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    cancelProgressDialog()
                    App.getInstance().showErrorMessage(getString(R.string.failed))
                }
            })
    }
}

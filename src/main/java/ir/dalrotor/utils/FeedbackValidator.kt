package ir.dalrotor.utils

import android.content.Context
import android.util.Patterns
import ir.dalrotor.models.feedbackform.FeedbackCategory
import market.nobitex.testnet.R

/**
 * Checks the feedback form before it is sent: a category, the text, a name and a way to answer
 * (an e-mail or a mobile number; an e-mail must be well formed). The first failing rule decides
 * the code: 1 category, 2 text, 3 no contact, 4 name, 5 e-mail.
 */
class FeedbackValidator(private val context: Context) {

    class Result(val isValid: Boolean, val errorCode: Int = 0, val message: String = "")

    fun validate(category: FeedbackCategory?, description: String, name: String?, mobile: String?, email: String?): Result = when {
        category == null -> fail(1, R.string.empty_field)
        description.isBlank() -> fail(2, R.string.error_enter_feedback_text)
        email.isNullOrBlank() && mobile.isNullOrBlank() -> fail(3, R.string.empty_email)
        name.isNullOrBlank() -> fail(4, R.string.empty_username)
        !email.isNullOrBlank() && !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> fail(5, R.string.invalid_email)
        else -> Result(true)
    }

    private fun fail(code: Int, message: Int) = Result(false, code, context.getString(message))
}

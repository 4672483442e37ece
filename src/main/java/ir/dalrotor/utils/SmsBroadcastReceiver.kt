package ir.dalrotor.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS Retriever's user-consent broadcast (after SmsRetriever's startSmsUserConsent):
 * on success hands the consent intent to the listener, which starts it to ask the user for the
 * message; a timeout (five minutes without a message) is reported as a failure.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    interface Listener {
        fun onSuccess(intent: Intent?)

        fun onFailure()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS ->
                listener?.onSuccess(extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT))
            CommonStatusCodes.TIMEOUT -> listener?.onFailure()
        }
    }
}

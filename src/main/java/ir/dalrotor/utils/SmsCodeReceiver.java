package ir.dalrotor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * BroadcastReceiver for SMS auto-retrieval using the SMS Retriever API.
 * Extracts the first sequence of digits in the message as the code.
 */
public final class SmsCodeReceiver extends BroadcastReceiver {

    private OnSmsCodeListener listener;

    /**
     * Set the listener for received SMS codes.
     */
    public void setListener(OnSmsCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (!"com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            return;
        }

        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

        // Only a status code of 0 reads the message. Any other status is dropped without notifying
        // the listener.
        if (status.getStatusCode() == 0) {
            String sms = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            if (sms == null) return;

            // The first run of digits wins, so "Code 4821, valid 2 min" yields "4821". A message
            // without digits reports nothing.
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(sms);
            if (matcher.find()) {
                String code = matcher.group();
                // With no listener set, a found code is discarded rather than kept for later.
                if (listener != null) {
                    listener.onCodeReceived(code);
                }
            }
        }
    }

    /**
     * Interface for SMS code listener callback.
     */
    public interface OnSmsCodeListener {
        void onCodeReceived(String code);
    }
}

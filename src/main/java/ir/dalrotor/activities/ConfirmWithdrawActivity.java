/*
 * Confirms a pending withdrawal. The user enters an OTP, which can be filled in from an SMS, and
 * submits it together with the withdrawal id. On success, or when polling finds the withdrawal
 * already Verified, it opens withdrawal history for the wallet and closes. Polling uses one
 * Handler and one Runnable: onCreate posts the first check, each response reschedules the next in
 * 5 seconds while isPolling is true, and onPause, onStop and onDestroy remove pending runs. The
 * SMS receiver is created in onCreate and registered only between onResume and onPause.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.ActivityConfirmWithdrawBinding;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.result.BaseActivity;
import ir.dalrotor.utils.SmsCodeReceiver;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ConfirmWithdrawActivity extends BaseActivity<ActivityConfirmWithdrawBinding> {
    /**
     * Read from the "id" extra; it stays null when the intent carries no extras.
     */
    private String withdrawalId;
    /**
     * Parsed from the "wallet" JSON extra and passed on to the history screen, serialized to JSON
     * again.
     */
    private Wallet wallet;
    private Handler handler;
    private Runnable pollRunnable;
    /**
     * True only while the activity is resumed, so a status response that arrives after onPause
     * does not reschedule.
     */
    private boolean isPolling;
    private IntentFilter smsFilter;
    private SmsCodeReceiver smsReceiver;

    private static final void onHistoryClicked(ConfirmWithdrawActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openHistory();
    }

    /**
     * Body of pollRunnable: one status request per run.
     */
    private static final void runStatusPoll(ConfirmWithdrawActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.checkWithdrawStatus();
    }

    /**
     * An empty code shows an invalid-input error. Otherwise the spinner is shown and a map with
     * "otp" and "withdraw" is sent to confirmWithdraw. Both callbacks restore the submit label
     * first. Success opens history and shows the confirmed message; a non-success response or a
     * network failure shows the generic failed message.
     */
    private static final void onSubmitClicked(ConfirmWithdrawActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String code = String.valueOf(activity.getBinding().code.getText());
        boolean isEmpty = false;
        if (code.length() == 0) {
            isEmpty = true;
        }

        if (isEmpty) {
            App.getInstance().showErrorMessage(activity.getString(R.string.invalid_input));
        } else {
            activity.showSubmitProgress();
            Map body = (Map) (new HashMap());
            body.put("otp", code);
            body.put("withdraw", activity.getWithdrawalId());
            App.getInstance().getSessionStore().confirmWithdraw(body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    ApiResponse apiResponse = new ApiResponse(response);
                    resetSubmitState(activity);
                    if (!apiResponse.isSuccess()) {
                        App.getInstance().showErrorMessage(activity.getString(R.string.failed));
                    } else {
                        openHistoryOnSuccess(activity);
                        App.getInstance().showErrorMessage(activity.getString(R.string.withdrawal_confirmed));
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    resetSubmitState(activity);
                    App.getInstance().showErrorMessage(activity.getString(R.string.failed));
                }
            });
        }
    }

    private final void showSubmitProgress() {
        this.getBinding().submit.setText("");
        ProgressBar progressBar = this.getBinding().pbSubmit;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbSubmit");
        ViewUtilsKt.setVisible(progressBar);
    }

    /**
     * Static helper that lets the anonymous callbacks reach the private openHistory.
     */
    public static final void openHistoryOnSuccess(ConfirmWithdrawActivity activity) {
        activity.openHistory();
    }

    /**
     * Static helper that lets the callbacks restore the submit button label and hide its spinner.
     */
    public static final void resetSubmitState(ConfirmWithdrawActivity activity) {
        activity.showSubmitLabel();
    }

    /**
     * Fetches the withdrawal and reads withdraw.status. A "Verified" status removes the pending
     * poll and opens history. Any other status, or a network failure, schedules the next check in
     * 5000 ms while isPolling is true. Calling removeCallbacks first leaves at most one run
     * pending. A non-success response, or one without withdraw or status, ends the chain until
     * onResume posts again.
     */
    private final void checkWithdrawStatus() {
        App.getInstance().getSessionStore().getWithdraw(this.withdrawalId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getBody() != null) {
                    JsonObject body = apiResponse.getBody();
                    JsonObject withdrawJson = body.getAsJsonObject("withdraw");
                    if (withdrawJson == null) return;
                    JsonElement statusElement = withdrawJson.get("status");
                    if (statusElement == null) return;
                    String status = statusElement.getAsString();
                    if (Intrinsics.areEqual(status, "Verified")) {
                        Handler statusHandler = ConfirmWithdrawActivity.this.getHandler();
                        Intrinsics.checkNotNull(statusHandler);
                        Runnable runnable = ConfirmWithdrawActivity.this.getPollRunnable();
                        Intrinsics.checkNotNull(runnable);
                        statusHandler.removeCallbacks(runnable);
                        openHistoryOnSuccess(ConfirmWithdrawActivity.this);
                        App.getInstance().showErrorMessage(ConfirmWithdrawActivity.this.getString(R.string.withdrawal_confirmed));
                    } else if (ConfirmWithdrawActivity.this.isPolling) {
                        Handler statusHandler = ConfirmWithdrawActivity.this.getHandler();
                        Intrinsics.checkNotNull(statusHandler);
                        Runnable runnable = ConfirmWithdrawActivity.this.getPollRunnable();
                        Intrinsics.checkNotNull(runnable);
                        statusHandler.removeCallbacks(runnable);
                        statusHandler.postDelayed(runnable, 5000L);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                if (ConfirmWithdrawActivity.this.isPolling) {
                    Handler statusHandler = ConfirmWithdrawActivity.this.getHandler();
                    Intrinsics.checkNotNull(statusHandler);
                    Runnable runnable = ConfirmWithdrawActivity.this.getPollRunnable();
                    Intrinsics.checkNotNull(runnable);
                    statusHandler.removeCallbacks(runnable);
                    statusHandler.postDelayed(runnable, 5000L);
                }
            }
        });
    }

    /**
     * Opens history filtered to withdrawals for this wallet, then finishes, so Back does not
     * return to this confirmation.
     */
    private final void openHistory() {
        Intent intent = new Intent(this, HistoryActivity.class);
        intent.putExtra("type", Transaction.TYPE.withdrawal);
        intent.putExtra("wallet", AppUtils.toJson(this.wallet));
        this.startActivity(intent);
        this.finish();
    }

    private final void showSubmitLabel() {
        this.getBinding().submit.setText(this.getString(R.string.submit));
        ProgressBar progressBar = this.getBinding().pbSubmit;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbSubmit");
        ViewUtilsKt.setGone(progressBar);
    }

    /**
     * Creates the filter for the SMS Retriever broadcast and a receiver that writes the received
     * code into the code field. Registration happens in onResume.
     */
    private final void registerSmsReceiver() {
        this.smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        this.smsReceiver = new SmsCodeReceiver();
        SmsCodeReceiver receiver = this.smsReceiver;
        Intrinsics.checkNotNull(receiver);
        receiver.setListener(new SmsCodeReceiver.OnSmsCodeListener() {
            @Override
            public void onCodeReceived(String code) {
                ConfirmWithdrawActivity.this.getBinding().code.setText(String.valueOf(code));
            }
        });
    }

    /**
     * The SMS Retriever client must be started for the SMS_RETRIEVED broadcast to be delivered.
     */
    private final void startSmsRetriever() {
        SmsRetriever.getClient(this).startSmsRetriever();
    }

    @Override
    public Toolbar getToolbar() {
        return this.getBinding().toolbar;
    }

    /**
     * Reads the amount, address and id extras and posts the first status check at once. onResume
     * removes and re-posts that check, so only one stays pending.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.startSmsRetriever();
        this.registerSmsReceiver();
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.getBinding().amount.setText(extras.getString("amount"));
            this.getBinding().dstAddress.setText(extras.getString("address"));
            this.withdrawalId = extras.getString("id");
        }

        this.wallet = AppUtils.fromJson(this.getIntent().getStringExtra("wallet"), Wallet.class);
        this.getBinding().close.setOnClickListener((view) -> onHistoryClicked(this, view));
        this.handler = new Handler();
        this.pollRunnable = () -> runStatusPoll(this);
        Handler pollHandler = this.handler;
        Intrinsics.checkNotNull(pollHandler);
        Runnable runnable = this.pollRunnable;
        Intrinsics.checkNotNull(runnable);
        pollHandler.post(runnable);
        this.getBinding().submit.setOnClickListener((view) -> onSubmitClicked(this, view));
    }

    /**
     * Removes any pending poll and drops the receiver, which onPause has already unregistered.
     */
    protected void onDestroy() {
        super.onDestroy();
        Handler pollHandler = this.handler;
        Intrinsics.checkNotNull(pollHandler);
        Runnable runnable = this.pollRunnable;
        Intrinsics.checkNotNull(runnable);
        pollHandler.removeCallbacks(runnable);
        this.smsReceiver = null;
    }

    /**
     * Stops polling and unregisters the SMS receiver. This pairs with the registration in
     * onResume.
     */
    protected void onPause() {
        super.onPause();
        this.isPolling = false;
        Handler pollHandler = this.handler;
        Intrinsics.checkNotNull(pollHandler);
        Runnable runnable = this.pollRunnable;
        Intrinsics.checkNotNull(runnable);
        pollHandler.removeCallbacks(runnable);
        this.unregisterReceiver(this.smsReceiver);
    }

    /**
     * Registers the receiver again and restarts polling with an immediate check.
     */
    protected void onResume() {
        super.onResume();
        this.registerReceiver(this.smsReceiver, this.smsFilter);
        this.isPolling = true;
        Handler pollHandler = this.handler;
        Intrinsics.checkNotNull(pollHandler);
        Runnable runnable = this.pollRunnable;
        Intrinsics.checkNotNull(runnable);
        pollHandler.removeCallbacks(runnable);
        pollHandler.post(runnable);
    }

    /**
     * Removes pending polls once more; isPolling is already false from onPause.
     */
    protected void onStop() {
        super.onStop();
        Handler pollHandler = this.handler;
        Intrinsics.checkNotNull(pollHandler);
        Runnable runnable = this.pollRunnable;
        Intrinsics.checkNotNull(runnable);
        pollHandler.removeCallbacks(runnable);
    }

    @Override
    public ActivityConfirmWithdrawBinding createBinding() {
        ActivityConfirmWithdrawBinding binding = ActivityConfirmWithdrawBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    /**
     * Used by the callbacks; returns null until onCreate creates the handler.
     */
    public final Handler getHandler() {
        return this.handler;
    }

    public final Runnable getPollRunnable() {
        return this.pollRunnable;
    }

    public final String getWithdrawalId() {
        return this.withdrawalId;
    }
}

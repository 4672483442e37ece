/*
 * Shows the signed-in user's verification level and withdrawal limits. onCreate creates and shows
 * a non-cancelable progress dialog, then loadUserLevels requests the limitations asynchronously.
 * On success, the callback fills the level badge from the session's cached user, fills the used
 * and maximum withdrawal amounts and the enabled-feature rows from the response body, then
 * dismisses the dialog. A network failure or an unsuccessful response shows a generic error and
 * dismisses the dialog instead. Tapping the levels view opens the user-levels policy page.
 */
package ir.dalrotor.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.ActivityUserLevelBinding;
import ir.dalrotor.models.User;
import ir.dalrotor.result.BaseActivity;
import ir.dalrotor.utils.CoinInfoCache;

import java.util.Objects;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserLevelActivity extends BaseActivity<ActivityUserLevelBinding> {

    /**
     * Created in onCreate; the show and hide helpers dereference it, so they must not run before
     * that.
     */
    private ProgressDialog progressDialog;

    /**
     * Static entry point that the callback uses to cancel the dialog.
     */
    public static void dismissDialog(UserLevelActivity userLevelActivity) {
        userLevelActivity.hideProgressDialog();
    }

    private void hideProgressDialog() {
        this.progressDialog.cancel();
    }

    /**
     * Non-cancelable, so the user cannot dismiss it before the request ends.
     */
    private void showProgressDialog() {
        this.progressDialog.setMessage(getString(R.string.please_wait));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public ActivityUserLevelBinding createBinding() { return ActivityUserLevelBinding.inflate(getLayoutInflater()); }
    @Override
    public Toolbar getToolbar() { return getBinding().toolbar; }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be created before showProgressDialog, which uses it.
        this.progressDialog = new ProgressDialog(this, R.style.ProgressDialog);
        showProgressDialog();
        loadUserLevels();
        // Tapping the levels view opens the policy page.
        getBinding().levels.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openPolicyPage(view);
            }
        });
    }

    public void loadUserLevels() {
        App.getInstance().getSessionStore().getUserLimitations().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                String message = th.getMessage();
                App.getInstance().showErrorMessage(UserLevelActivity.this.getString(R.string.failed));
                dismissDialog(UserLevelActivity.this);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                // The level comes from the session's stored user, not from this response; only the
                // limits and features are read from the body.
                if (apiResponse.isSuccess()) {
                    User user = App.getInstance().getUserSession().getUser();
                    Integer level = user.getLevel();
                    // Nested checks map the level: 0 is not verified, 40 shows 0, 44 shows 1, 45
                    // shows trader, 46 shows 2, 90 shows 3 and 92 shows special account. Any other
                    // value, such as 50, shows its own number with medal 1. A null level fails
                    // every comparison and lands on that default, so the text becomes null.
                    if (level == null || level.intValue() != 0) {
                        if (level == null || level.intValue() != 40) {
                            if (level == null || level.intValue() != 44) {
                                if (level == null || level.intValue() != 45) {
                                    if (level == null || level.intValue() != 46) {
                                        if (level == null || level.intValue() != 90) {
                                            if (level == null || level.intValue() != 92) {
                                                UserLevelActivity.this.getBinding().levelIcon.setImageResource(R.drawable.ic_medal_1);
                                                UserLevelActivity.this.getBinding().level.setText(String.valueOf(user.getLevel()));
                                            } else {
                                                // INVISIBLE hides the word but keeps its space in the layout.
                                                UserLevelActivity.this.getBinding().levelWord.setVisibility(View.INVISIBLE);
                                                UserLevelActivity.this.getBinding().levelIcon.setImageResource(R.drawable.ic_medal_1);
                                                UserLevelActivity.this.getBinding().level.setText(UserLevelActivity.this.getResources().getString(R.string.special_account));
                                            }
                                        } else {
                                            UserLevelActivity.this.getBinding().levelIcon.setImageResource(R.drawable.ic_medal_1);
                                            UserLevelActivity.this.getBinding().level.setText("3");
                                        }
                                    } else {
                                        UserLevelActivity.this.getBinding().levelIcon.setImageResource(R.drawable.ic_medal_2);
                                        UserLevelActivity.this.getBinding().level.setText("2");
                                    }
                                } else {
                                    // Trader (level 45) gets medal 2 only when bank account, bank
                                    // card, identity, mobile and email are all verified; otherwise
                                    // it gets medal 3.
                                    if (user.getVerifications().getBankAccount() && user.getVerifications().getBankCard() && user.getVerifications().getIdentity() && user.getVerifications().getMobile() && user.getVerifications().getEmail()) {
                                        UserLevelActivity.this.getBinding().levelIcon.setImageResource(R.drawable.ic_medal_2);
                                    } else {
                                        UserLevelActivity.this.getBinding().levelIcon.setImageResource(R.drawable.ic_medal_3);
                                    }
                                    UserLevelActivity.this.getBinding().level.setText(UserLevelActivity.this.getString(R.string.trader));
                                }
                            } else {
                                UserLevelActivity.this.getBinding().levelIcon.setImageResource(R.drawable.ic_medal_3);
                                UserLevelActivity.this.getBinding().level.setText("1");
                            }
                        } else {
                            UserLevelActivity.this.getBinding().levelIcon.setImageResource(R.drawable.ic_medal_3);
                            UserLevelActivity.this.getBinding().level.setText("0");
                        }
                    } else {
                        // Level 0 leaves the icon as laid out and only replaces the text.
                        UserLevelActivity.this.getBinding().levelWord.setVisibility(View.INVISIBLE);
                        UserLevelActivity.this.getBinding().level.setText(UserLevelActivity.this.getResources().getString(R.string.not_verified));
                    }
                    // Each limit object needs used and limit members; Gson returns null for a
                    // missing member, so an absent key throws at the next call.
                    JsonObject limitations = apiResponse.getBody().getAsJsonObject("limitations");
                    JsonObject limits = limitations.getAsJsonObject("limits");
                    // Every amount, including the coin limits, uses the rls amount precision and
                    // the AMOUNT field type.
                    UserLevelActivity.this.getBinding().rialDaily.setText(FormatUtilsKt.formatAmount(limits.getAsJsonObject("withdrawRialDaily").get("used").getAsDouble(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                    UserLevelActivity.this.getBinding().rialDailyMax.setText(FormatUtilsKt.formatAmount(limits.getAsJsonObject("withdrawRialDaily").get("limit").getAsDouble(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                    UserLevelActivity.this.getBinding().coinDaily.setText(FormatUtilsKt.formatAmount(limits.getAsJsonObject("withdrawCoinDaily").get("used").getAsDouble(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                    UserLevelActivity.this.getBinding().coinDailyMax.setText(FormatUtilsKt.formatAmount(limits.getAsJsonObject("withdrawCoinDaily").get("limit").getAsDouble(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                    UserLevelActivity.this.getBinding().totalDaily.setText(FormatUtilsKt.formatAmount(limits.getAsJsonObject("withdrawTotalDaily").get("used").getAsDouble(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                    UserLevelActivity.this.getBinding().totalDailyMax.setText(FormatUtilsKt.formatAmount(limits.getAsJsonObject("withdrawTotalDaily").get("limit").getAsDouble(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                    UserLevelActivity.this.getBinding().totalMonthly.setText(FormatUtilsKt.formatAmount(limits.getAsJsonObject("withdrawTotalMonthly").get("used").getAsDouble(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                    UserLevelActivity.this.getBinding().totalMonthlyMax.setText(FormatUtilsKt.formatAmount(limits.getAsJsonObject("withdrawTotalMonthly").get("limit").getAsDouble(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                    JsonObject features = apiResponse.getBody().getAsJsonObject("limitations").getAsJsonObject("features");
                    // Each true flag reveals the limitations section and its own row. Nothing is
                    // hidden here, so false flags leave the views as inflated.
                    if (features.get("crypto_trade").getAsBoolean()) {
                        UserLevelActivity.this.getBinding().limitations.setVisibility(View.VISIBLE);
                        UserLevelActivity.this.getBinding().cryptoTrade.setVisibility(View.VISIBLE);
                    }
                    if (features.get("rial_trade").getAsBoolean()) {
                        UserLevelActivity.this.getBinding().limitations.setVisibility(View.VISIBLE);
                        UserLevelActivity.this.getBinding().rialTrade.setVisibility(View.VISIBLE);
                    }
                    if (features.get("coin_deposit").getAsBoolean()) {
                        UserLevelActivity.this.getBinding().limitations.setVisibility(View.VISIBLE);
                        UserLevelActivity.this.getBinding().coinDeposit.setVisibility(View.VISIBLE);
                    }
                    if (features.get("rial_deposit").getAsBoolean()) {
                        UserLevelActivity.this.getBinding().limitations.setVisibility(View.VISIBLE);
                        UserLevelActivity.this.getBinding().rialDeposit.setVisibility(View.VISIBLE);
                    }
                    if (features.get("coin_withdrawal").getAsBoolean()) {
                        UserLevelActivity.this.getBinding().limitations.setVisibility(View.VISIBLE);
                        UserLevelActivity.this.getBinding().coinWithdrawal.setVisibility(View.VISIBLE);
                    }
                    if (features.get("rial_withdrawal").getAsBoolean()) {
                        UserLevelActivity.this.getBinding().limitations.setVisibility(View.VISIBLE);
                        UserLevelActivity.this.getBinding().rialWithdrawal.setVisibility(View.VISIBLE);
                    }
                    // The dialog is dismissed only after all fields are filled.
                    dismissDialog(UserLevelActivity.this);
                } else {
                    // Unsuccessful response: same message and dismissal as a network failure.
                    App.getInstance().showErrorMessage(UserLevelActivity.this.getString(R.string.failed));
                    dismissDialog(UserLevelActivity.this);
                }
            }
        });
    }

    /**
     * Opens the user-levels policy page in the app's web view.
     */
    private static void openPolicyPage(View view) {
        App.getInstance().openWebView("https://testnet.exchange.example/policies/user-levels/");
    }
}

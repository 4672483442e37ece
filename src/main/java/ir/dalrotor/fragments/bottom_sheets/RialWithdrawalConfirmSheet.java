/*
 * Confirms a pending rial withdrawal with a six-character code in a bottom sheet, sends the
 * confirmation to the server and, on success, opens the withdrawal history. newInstance packs the
 * amount, the address, the withdrawal id and a wallet JSON string into the arguments, and onCreate
 * reads them back, parsing the wallet with AppUtils.fromJson. onActivityCreated shows the amount
 * and the account. The checkbox and code-field listeners keep the confirm button enabled only
 * while the box is checked and the code has exactly six characters. onConfirmClick posts the code
 * and id, with the progress bar shown during the request.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.widget.RxTextView;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.HistoryActivity;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.RialConfirmSheetBinding;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.SpanTextBuilder;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public final class RialWithdrawalConfirmSheet extends BottomSheetDialogFragment {
    /**
     * Argument keys shared by newInstance and onCreate; both sides read these same constants, so a
     * bundle written by one is readable by the other.
     */
    private static final String AMOUNT;
    private static final String ADDRESS;
    private static final String ID;
    private static final String WALLET;
    public static final Companion Companion;

    /**
     * These fields stay null until onCreate or a setter fills them; their getters throw instead of
     * returning null.
     */
    public String amount;
    public String address;
    public RialConfirmSheetBinding mBinding;
    public String id;
    public Wallet wallet;

    static {
        AMOUNT = "amount";
        ADDRESS = "address";
        ID = "id";
        WALLET = "wallet";

        Companion = new Companion(null);
    }

    /** Kotlin callers reach the companion's factory as RialWithdrawalConfirmSheet.newInstance. */
    public static RialWithdrawalConfirmSheet newInstance(String amount, String address, String id, String wallet) {
        return Companion.newInstance(amount, address, id, wallet);
    }

    public final static class Companion {

        private Companion() {

        }

        /**
         * Each companion getter forwards to the static key getter, which returns the matching
         * constant.
         */
        public final String getADDRESS() {
            return RialWithdrawalConfirmSheet.getKeyAddress();
        }

        public final String getAMOUNT() {
            return RialWithdrawalConfirmSheet.getKeyAmount();
        }

        public final String getID() {
            return RialWithdrawalConfirmSheet.getKeyId();
        }

        public final String getWALLET() {
            return RialWithdrawalConfirmSheet.getKeyWallet();
        }

        /**
         * All four values must be non-null, and wallet must be JSON text, because onCreate parses
         * it back into a Wallet.
         */
        public final RialWithdrawalConfirmSheet newInstance(
                String amount,
                String address,
                String id,
                String wallet) {
            Intrinsics.checkNotNullParameter(amount, "amount");
            Intrinsics.checkNotNullParameter(address, "address");
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(wallet, "wallet");
            RialWithdrawalConfirmSheet rialWithdrawalConfirmSheet = new RialWithdrawalConfirmSheet();
            Bundle bundle = new Bundle();
            bundle.putString(RialWithdrawalConfirmSheet.Companion.getAMOUNT(), amount);
            bundle.putString(RialWithdrawalConfirmSheet.Companion.getADDRESS(), address);
            bundle.putString(RialWithdrawalConfirmSheet.Companion.getID(), id);
            bundle.putString(RialWithdrawalConfirmSheet.Companion.getWALLET(), wallet);
            Unit unit = Unit.INSTANCE;
            rialWithdrawalConfirmSheet.setArguments(bundle);
            return rialWithdrawalConfirmSheet;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final String getKeyAmount() {
        return AMOUNT;
    }

    public static final String getKeyAddress() {
        return ADDRESS;
    }

    public static final String getKeyId() {
        return ID;
    }

    public static final String getKeyWallet() {
        return WALLET;
    }

    /**
     * Throws an uninitialized-property exception while amount is unset, as on a sheet created
     * without arguments.
     */
    public final String getAmount() {
        String str = this.amount;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amount");
        }
        return str;
    }

    public final void setAmount(String amount) {
        Intrinsics.checkNotNullParameter(amount, "<set-?>");
        this.amount = amount;
    }

    public final String getAddress() {
        String str = this.address;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("address");
        }
        return str;
    }

    public final void setAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    /**
     * Reads the field id; this value is sent under the key withdraw when confirming.
     */
    public final String getWithdrawalId() {
        String str = this.id;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
        }
        return str;
    }

    public final void setWithdrawalId(String withdrawalId) {
        Intrinsics.checkNotNullParameter(withdrawalId, "<set-?>");
        this.id = withdrawalId;
    }

    public final Wallet getWallet() {
        Wallet wallet = this.wallet;
        if (wallet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wallet");
        }
        return wallet;
    }

    public final void setWallet(Wallet wallet) {
        Intrinsics.checkNotNullParameter(wallet, "<set-?>");
        this.wallet = wallet;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Bundle arguments;
        super.onCreate(bundle);
        // Without arguments every field stays null, and the getAmount call in onActivityCreated
        // then throws.
        if (!(getArguments() == null || (arguments = getArguments()) == null)) {
            String amountString = arguments.getString(AMOUNT);
            // Each string key must be present: a missing amount, address or id makes the check
            // throw here.
            Intrinsics.checkNotNull(amountString);
            Intrinsics.checkNotNullExpressionValue(amountString, "it.getString(AMOUNT)!!");
            setAmount(amountString);
            String addressString = arguments.getString(ADDRESS);
            Intrinsics.checkNotNull(addressString);
            Intrinsics.checkNotNullExpressionValue(addressString, "it.getString(ADDRESS)!!");
            setAddress(addressString);
            String idString = arguments.getString(ID);
            Intrinsics.checkNotNull(idString);
            Intrinsics.checkNotNullExpressionValue(idString, "it.getString(ID)!!");
            setWithdrawalId(idString);
            // The parsed wallet must be non-null; a wallet string that parses to null throws at
            // the following check.
            Object fromJson = AppUtils.fromJson(arguments.getString(WALLET), Wallet.class);
            Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(it.getString(WALLET),Wallet::class.java)");
            setWallet((Wallet) fromJson);
        }
    }

    /**
     * Throws until onCreateView has stored the inflated binding.
     */
    public final RialConfirmSheetBinding getBinding() {
        RialConfirmSheetBinding rialConfirmSheetBinding = this.mBinding;
        if (rialConfirmSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return rialConfirmSheetBinding;
    }

    public final void setBinding(RialConfirmSheetBinding rialConfirmSheetBinding) {
        Intrinsics.checkNotNullParameter(rialConfirmSheetBinding, "<set-?>");
        this.mBinding = rialConfirmSheetBinding;
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        RialConfirmSheetBinding inflate = RialConfirmSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        TextView priceView = getBinding().price;
        SpanTextBuilder stringBuilder = SpanTextBuilder.INSTANCE;
        String amountValue = getAmount();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The current language must be non-null; it goes with the amount and context into the
        // builder that produces the styled price text.
        String currentLocale = App.getInstance().getLocaleManager().getLanguage();
        Intrinsics.checkNotNull(currentLocale);
        priceView.setText(stringBuilder.buildSendToAccountText(amountValue, requireContext, currentLocale));
        getBinding().account.setText(getAddress());
        // The checkbox and code listeners test the same rule from opposite sides, so the button is
        // right whichever input changes last.
        getBinding().transactionCheck.setOnCheckedChangeListener((button, isChecked) -> onTotpCheckChanged(this, button, isChecked));
        // RxTextView emits the current text as soon as it is subscribed, so the button state is
        // set right away: an empty field disables it.
        RxTextView.textChanges(getBinding().smsCode).subscribe(text -> onOtpTextChanged(this, text));
        getBinding().confirm.setOnClickListener(view -> onConfirmClick(this, view));
    }

    private static final void onTotpCheckChanged(RialWithdrawalConfirmSheet this$0, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Checked with 123456 enables the button; checked with 12345, or unchecked with any code,
        // disables it.
        if (!isChecked || this$0.getBinding().smsCode.getText().toString().length() != 6) {
            this$0.updateConfirmButton(false);
        } else {
            this$0.updateConfirmButton(true);
        }
    }

    private static final void onOtpTextChanged(RialWithdrawalConfirmSheet this$0, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        // The length counts every character, spaces included, so exactly six characters are needed
        // to enable the button.
        if (charSequence.toString().length() != 6 || !this$0.getBinding().transactionCheck.isChecked()) {
            this$0.updateConfirmButton(false);
        } else {
            this$0.updateConfirmButton(true);
        }
    }

    private static final void onConfirmClick(RialWithdrawalConfirmSheet rialWithdrawalConfirmSheet, View view) {
        Intrinsics.checkNotNullParameter(rialWithdrawalConfirmSheet, "this$0");
        String otp = rialWithdrawalConfirmSheet.getBinding().smsCode.getText().toString();
        // A click while a request is loading sends nothing.
        if (rialWithdrawalConfirmSheet.getBinding().progress.getVisibility() == View.VISIBLE) {
            return;
        }
        // Only codes shorter than six characters are rejected here; the enable rule already
        // requires exactly six.
        if (otp.length() < 6) {
            App.getInstance().showErrorMessage(rialWithdrawalConfirmSheet.getString(R.string.invalid_input));
            return;
        }
        // The visible progress bar set here is what the check above reads, so repeated clicks
        // during the request send nothing.
        rialWithdrawalConfirmSheet.setLoading(true);
        // The request body carries the typed code under otp and the withdrawal id under withdraw.
        Map hashMap = new HashMap();
        hashMap.put("otp", otp);
        hashMap.put("withdraw", rialWithdrawalConfirmSheet.getWithdrawalId());
        App.getInstance().getSessionStore().confirmWithdraw(hashMap).enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // When the sheet is no longer attached, nothing is touched, since getString and
                // the binding calls need a live fragment.
                if (!rialWithdrawalConfirmSheet.isAdded()) {
                    return;
                }
                // Loading is cleared before the result is checked, so the button text comes back
                // on both the success and the failure path.
                rialWithdrawalConfirmSheet.setLoading(false);
                ApiResponse apiResponse = new ApiResponse(response);
                // On failure the sheet stays open with the same code, so the user can try again.
                if (!apiResponse.isSuccess()) {
                    App.getInstance().showErrorMessage(rialWithdrawalConfirmSheet.getString(R.string.failed));
                    return;
                }
                // Success opens the history screen and finishes the host activity; the
                // confirmation text is then shown through showErrorMessage.
                RialWithdrawalConfirmSheet.onWithdrawalSuccess(rialWithdrawalConfirmSheet);
                App.getInstance().showErrorMessage(rialWithdrawalConfirmSheet.getString(R.string.withdrawal_confirmed));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                if (!rialWithdrawalConfirmSheet.isAdded()) {
                    return;
                }
                // A network failure resets the button and shows the same failed message as a
                // rejected response.
                rialWithdrawalConfirmSheet.setLoading(false);
                App.getInstance().showErrorMessage(rialWithdrawalConfirmSheet.getString(R.string.failed));
            }
        });
    }

    /**
     * Disabled uses the gray tint and gray text; enabled uses the purple tint with white text.
     */
    private final void updateConfirmButton(boolean enabled) {
        if (!enabled) {
            getBinding().confirm.setEnabled(false);
            getBinding().confirm.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_exchange));
            getBinding().confirm.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.gray_exchange2));
            return;
        }
        getBinding().confirm.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.purple_app));
        getBinding().confirm.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.colorWhite));
        getBinding().confirm.setEnabled(true);
    }

    /**
     * Static entry point used by the request callback to reach the private openHistory.
     */
    public static final void onWithdrawalSuccess(RialWithdrawalConfirmSheet rialWithdrawalConfirmSheet) {
        rialWithdrawalConfirmSheet.openHistory();
    }

    /**
     * Opens the history filtered to withdrawals for this wallet, passing the wallet back as JSON,
     * then finishes the current activity so it is removed from the back stack.
     */
    private final void openHistory() {
        Intent intent = new Intent(requireActivity(), HistoryActivity.class);
        intent.putExtra("type", Transaction.TYPE.withdrawal);
        intent.putExtra("wallet", AppUtils.toJson(getWallet()));
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * While loading, the button text is cleared and the progress bar is visible; that visibility
     * is the flag onConfirmClick checks.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            ProgressBar progressBar = getBinding().progress;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
            ViewUtilsKt.setVisible(progressBar);
            getBinding().confirm.setText("");
            return;
        }
        ProgressBar progressBar = getBinding().progress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
        ViewUtilsKt.setGone(progressBar);
        getBinding().confirm.setText(getString(R.string.confirm));
    }
}

/*
 * Confirms a withdrawal with a six-digit SMS code inside a bottom sheet. Companion.newInstance
 * packs amount, address, memo, id, wallet JSON and a lightning flag into arguments, and onCreate
 * reads them back into fields. onCreateView inflates the binding. onActivityCreated fills the
 * amount, address and optional memo, then wires the checkbox, the code field and the confirm
 * button. The button is enabled only while the box is checked and the code has exactly six
 * characters. A click sends otp and withdraw id to confirmWithdraw and, on success, opens
 * withdrawal history and finishes the host activity.
 */
package ir.dalrotor.activities.withdrawal_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import g.i.e.o_2;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CoinConfirmSheet extends BottomSheetDialogFragment {

    /**
     * Argument keys. The Companion methods map to them as a=address, b=amount, c=id, d=lightning,
     * e=tag (which carries the memo) and f=wallet.
     */
    private final static String AMOUNT_KEY = "amount";
    private final static String ADDRESS_KEY = "address";
    private final static String TAG_KEY = "tag";
    private final static String ID_KEY = "id";
    private final static String WALLET_KEY = "wallet";
    private final static String LIGHTNING_KEY = "lightning";

    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView; getBinding throws if it is read before that.
     */
    public RialConfirmSheetBinding binding;
    public static final String getAddressKey() {
        return ADDRESS_KEY;
    }

    public static final String getAmountKey() {
        return AMOUNT_KEY;
    }

    public static final String getIdKey() {
        return ID_KEY;
    }

    public static final String getLightningKey() {
        return LIGHTNING_KEY;
    }

    public static final String getTagKey() {
        return TAG_KEY;
    }

    public static final String getWalletKey() {
        return WALLET_KEY;
    }

    /**
     * Static bridge that the confirm callback uses to reach the private startHistoryActivity.
     */
    public static final void openHistory(CoinConfirmSheet coinConfirmSheet) {
        coinConfirmSheet.startHistoryActivity();
    }

    private final void startHistoryActivity() {

        // Opens history filtered to withdrawals, with this sheet's wallet passed as JSON text,
        // then finishes the host activity.
        Intent i = new Intent(requireActivity(), HistoryActivity.class);
        i.putExtra("type", Transaction.TYPE.withdrawal);
        i.putExtra("wallet", AppUtils.toJson(getWallet()));
        startActivity(i);
        requireActivity().finish();
    }

    /**
     * Enables the button only when the box becomes checked and the code already has exactly 6
     * characters. For example, checking the box with code "12345" disables it, and so does
     * unchecking it with "123456".
     */
    private static final void onConfirmCheckChanged(CoinConfirmSheet coinConfirmSheet, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(coinConfirmSheet, "this$0");
        if (isChecked) {
            RialConfirmSheetBinding sheetBinding = coinConfirmSheet.getBinding();
            if (sheetBinding.smsCode.getText().toString().length() == 6) {
                coinConfirmSheet.setConfirmButtonEnabled(true);
                return;
            }
        }
        coinConfirmSheet.setConfirmButtonEnabled(false);
    }

    /**
     * Same rule seen from the text side: a 6-character code enables the button only if the
     * checkbox is already checked. A code of 5 or 7 characters disables it.
     */
    private static final void onOtpTextChanged(CoinConfirmSheet coinConfirmSheet, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(coinConfirmSheet, "this$0");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        if (charSequence.toString().length() == 6) {
            RialConfirmSheetBinding sheetBinding = coinConfirmSheet.getBinding();
            if (sheetBinding.transactionCheck.isChecked()) {
                coinConfirmSheet.setConfirmButtonEnabled(true);
                return;
            }
        }
        coinConfirmSheet.setConfirmButtonEnabled(false);
    }

    private static final void onConfirmClicked(CoinConfirmSheet coinConfirmSheet, View view) {
        Intrinsics.checkNotNullParameter(coinConfirmSheet, "this$0");
        String smsCode = coinConfirmSheet.getBinding().smsCode.getText().toString();
        // A second guard at click time: a code shorter than 6 shows an invalid-input message and
        // sends nothing. Longer codes pass this test, but the button is enabled only at exactly 6.
        if (smsCode.length() < 6) {
            App.getInstance().showErrorMessage(coinConfirmSheet.getString(R.string.invalid_input));
            return;
        }
        // Loading clears the label and disables the button, so the request cannot be sent again
        // while it is in flight.
        coinConfirmSheet.setLoading(true);
        Map<String, String> params = new HashMap<>();
        params.put("otp", smsCode);
        params.put("withdraw", coinConfirmSheet.getWithdrawalId());
        // The request body has two entries: "otp" holds the typed code and "withdraw" holds the id
        // read from the arguments.
        App.getInstance().getSessionStore().confirmWithdraw(params).enqueue(new Callback<o_2>() {
            @Override
            public void onFailure(Call<o_2> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // The sheet may no longer be added when the callback arrives. getString and the
                // binding views would then fail, so the failure is dropped.
                if (!coinConfirmSheet.isAdded()) {
                    return;
                }
                coinConfirmSheet.setLoading(false);
                App.getInstance().showErrorMessage(coinConfirmSheet.getString(R.string.failed));
            }

            @Override
            public void onResponse(Call<o_2> call, Response<o_2> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Same guard as in onFailure: a response that arrives after the sheet left its
                // host is ignored.
                if (!coinConfirmSheet.isAdded()) {
                    return;
                }
                coinConfirmSheet.setLoading(false);
                // Any response that ApiResponse does not report as a success shows the generic
                // failure message. The sheet stays open, and loading has already ended, so the
                // user can try again.
                if (!new ApiResponse(response).isSuccess()) {
                    App.getInstance().showErrorMessage(coinConfirmSheet.getString(R.string.failed));
                    return;
                }
                // On success, history opens first. The confirmation text then goes through the
                // same app-wide message call used for errors.
                CoinConfirmSheet.openHistory(coinConfirmSheet);
                App.getInstance().showErrorMessage(coinConfirmSheet.getString(R.string.withdrawal_confirmed));
            }
        });
    }

    private final void setConfirmButtonEnabled(boolean enabled) {
        // The enabled and disabled states differ in tint and text colour as well as in isEnabled;
        // all three are set together so the look matches the state.
        if (enabled) {
            getBinding().confirm.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.purple_app));
            getBinding().confirm.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.colorWhite));
            getBinding().confirm.setEnabled(true);
            return;
        }
        getBinding().confirm.setEnabled(false);
        getBinding().confirm.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_exchange));
        getBinding().confirm.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.gray_exchange2));
    }


    /**
     * Read from arguments in onCreate. It chooses formatLightningAmount instead of formatAmount
     * for the price line.
     */
    private boolean lightning;

    /**
     * Optional memo, read from the tag argument; it may be null.
     */
    private String memo;
    public String amount;
    public String address;
    public String id;
    public Wallet wallet;


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The two branches differ only in the SpanTextBuilder formatter. getAmount and getWallet
        // throw if onCreate found no arguments, and a null language code fails checkNotNull.
        if (lightning) {
            TextView textView = getBinding().price;
            SpanTextBuilder spanTextBuilder = SpanTextBuilder.instance;
            String amount = getAmount();
            String currency = getWallet().getCurrency();
            Intrinsics.checkNotNullExpressionValue(currency, "wallet.currency");
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String languageCode = App.getInstance().getLocaleManager().getLanguageCode();
            Intrinsics.checkNotNull(languageCode);
            textView.setText(spanTextBuilder.formatLightningAmount(amount, currency, context, languageCode));
        } else {
            TextView textView = getBinding().price;
            SpanTextBuilder spanTextBuilder = SpanTextBuilder.instance;
            String amount = getAmount();
            String currency = getWallet().getCurrency();
            Intrinsics.checkNotNullExpressionValue(currency, "wallet.currency");
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String languageCode = App.getInstance().getLocaleManager().getLanguageCode();
            Intrinsics.checkNotNull(languageCode);
            textView.setText(spanTextBuilder.formatAmount(amount, currency, context, languageCode));
        }
        getBinding().account.setText(getAddress());
        final String memoText = memo;
        // The memo label and text are made visible only when a memo was passed; otherwise they
        // keep their layout visibility.
        if (memoText != null) {
            TextView memoLabelView = getBinding().memoLabel;
            Intrinsics.checkNotNullExpressionValue(memoLabelView, "binding.lblMemo");
            ViewUtilsKt.show(memoLabelView);
            TextView memoView = getBinding().memo;
            Intrinsics.checkNotNullExpressionValue(memoView, "binding.tvMemo");
            ViewUtilsKt.show(memoView);
            getBinding().memo.setText(memoText);
        }
        // Until the first checkbox or code event, the button keeps whatever state the layout gives
        // it.
        getBinding().transactionCheck.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isChecked) -> onConfirmCheckChanged(CoinConfirmSheet.this, compoundButton, isChecked));

        // The handler given here passes each CharSequence it receives to onOtpTextChanged.
        g.j.a.b.a.a(getBinding().smsCode).g((CharSequence charSequence) -> onOtpTextChanged(CoinConfirmSheet.this, charSequence));

        getBinding().confirm.setOnClickListener((View view) -> onConfirmClicked(CoinConfirmSheet.this, view));

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, every field stays unset and the later getters throw. With arguments,
        // amount, address, id and wallet are required, and a missing one fails the null checks
        // here. Memo may be null, and lightning defaults to false when absent.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String amount = arguments.getString(Companion.b());
            Intrinsics.checkNotNull(amount);
            Intrinsics.checkNotNullExpressionValue(amount, "it.getString(AMOUNT)!!");
            setAmount(amount);
            String address = arguments.getString(Companion.a());
            Intrinsics.checkNotNull(address);
            Intrinsics.checkNotNullExpressionValue(address, "it.getString(ADDRESS)!!");
            setAddress(address);
            String id = arguments.getString(Companion.c());
            Intrinsics.checkNotNull(id);
            Intrinsics.checkNotNullExpressionValue(id, "it.getString(ID)!!");
            setId(id);
            setMemo(arguments.getString(Companion.e()));
            // The wallet arrives as JSON text and is parsed back with AppUtils.fromJson; a null
            // result fails the check that follows.
            Object fromJson = AppUtils.fromJson(arguments.getString(Companion.f()), Wallet.class);
            Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(it.getString(WALLET),Wallet::class.java)");
            setWallet((Wallet) fromJson);
            setLightning(arguments.getBoolean(Companion.d()));
        }
    }


    public final String getAddress() {
        String value = address;
        if (value != null) {
            return value;
        }
        // Reading the field before onCreate set it throws UninitializedPropertyAccessException.
        // The throw null after that call is never reached. The other getters follow the same
        // pattern.
        Intrinsics.throwUninitializedPropertyAccessException("address");
        throw null;
    }

    public final String getAmount() {
        String value = amount;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("amount");
        throw null;
    }

    public final RialConfirmSheetBinding getBinding() {
        RialConfirmSheetBinding rialConfirmSheetBinding = binding;
        if (rialConfirmSheetBinding != null) {
            return rialConfirmSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToParent false, because the returned root is added to the container
        // by the fragment machinery.
        RialConfirmSheetBinding inflate = RialConfirmSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    public final String getWithdrawalId() {
        String value = id;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("id");
        throw null;
    }


    public final Wallet getWallet() {
        Wallet value = wallet;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("wallet");
        throw null;
    }

    public final void setAddress(String value) {
        // These non-null setters throw on null. setMemo and setLightning accept any value.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        address = value;
    }

    public final void setAmount(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        amount = value;
    }

    public final void setBinding(RialConfirmSheetBinding rialConfirmSheetBinding) {
        Intrinsics.checkNotNullParameter(rialConfirmSheetBinding, "<set-?>");
        binding = rialConfirmSheetBinding;
    }

    public final void setId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        id = value;
    }

    public final void setLightning(boolean value) {
        lightning = value;
    }

    public final void setMemo(String value) {
        memo = value;
    }

    public final void setWallet(Wallet value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        wallet = value;
    }

    public final void setLoading(boolean loading) {
        // While loading, the progress bar is shown and the button's text is cleared, so the bar
        // stands in for the label.
        if (loading) {
            ProgressBar progressBar = getBinding().progress;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
            ViewUtilsKt.show(progressBar);
            getBinding().confirm.setText("");
            getBinding().confirm.setEnabled(false);
            return;
        }
        // Leaving the loading state enables the button and restores its label, whatever the
        // checkbox and code state.
        ProgressBar progressBar = getBinding().progress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
        ViewUtilsKt.hide(progressBar);
        getBinding().confirm.setEnabled(true);
        getBinding().confirm.setText(getString(R.string.confirm_transaction));
    }

    public static final class Companion {
        private Companion() {
        }

        public final String a() {
            return CoinConfirmSheet.getAddressKey();
        }

        public final String b() {
            return CoinConfirmSheet.getAmountKey();
        }

        public final String c() {
            return CoinConfirmSheet.getIdKey();
        }

        public final String d() {
            return CoinConfirmSheet.getLightningKey();
        }

        public final String e() {
            return CoinConfirmSheet.getTagKey();
        }

        public final String f() {
            return CoinConfirmSheet.getWalletKey();
        }

        /**
         * Builds the sheet with its arguments. Memo is the only nullable input and is stored under
         * the tag key. The wallet must already be JSON text, to match the parse in onCreate.
         */
        public final CoinConfirmSheet newInstance(String amount, String address, String id, String memo, String wallet, boolean lightning) {
            Intrinsics.checkNotNullParameter(amount, "amount");
            Intrinsics.checkNotNullParameter(address, "address");
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(wallet, "wallet");
            final CoinConfirmSheet coinConfirmSheet = new CoinConfirmSheet();
            Bundle bundle = new Bundle();
            bundle.putString(Companion.b(), amount);
            bundle.putString(Companion.a(), address);
            bundle.putString(Companion.e(), memo);
            bundle.putString(Companion.c(), id);
            bundle.putString(Companion.f(), wallet);
            bundle.putBoolean(Companion.d(), lightning);
            Unit unit = Unit.INSTANCE;
            coinConfirmSheet.setArguments(bundle);
            return coinConfirmSheet;
        }

        /**
         * Constructor taking a marker parameter that it ignores; it delegates to the private
         * constructor so the static Companion field can be created.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

/*
 * Confirmation sheet for joining a liquidity pool: it reads the pool and the amount from the
 * navigation arguments, fills the summary views, and enables confirm only while both checkboxes
 * are checked. Confirming asks the sheet's own ViewModel to submit the participation. The loading,
 * error and success LiveData are observed through the adapter classes, which call the private
 * handlers via the static forward methods. On success the sheet refreshes the activity-shared
 * wallet ViewModel, navigates up and posts an empty fragment result. binding exists only between
 * onCreateView and onDestroy, so all view access goes through getBinding.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ir.dalrotor.binding.LiquidityPoolParticipationConfirmationBinding;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.AppUtils;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.models.LiquidityPoolModel;
import ir.dalrotor.models.UserDelegationResponse;
import ir.dalrotor.utils.CurrencyHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import ir.dalrotor.viewmodel.WalletViewModel;

public final class LiquidityPoolParticipationConfirmationBottomSheet
        extends Hilt_LiquidityPoolParticipationConfirmationBottomSheet {

    /**
     * Set in onCreateView and cleared in onDestroy. getBinding throws NullPointerException while
     * it is null.
     */
    @Nullable
    private LiquidityPoolParticipationConfirmationBinding binding;
    @NonNull
    private final Lazy viewModelLazy;
    @NonNull
    private final NavArgsLazy<BottomSheetArgs> argsLazy;
    @NonNull
    private final Lazy sharedViewModelLazy;

    /**
     * Filled from the arguments in onViewCreated, together with amount. populateViews and
     * submitParticipation read both fields, so neither may run earlier.
     */
    private LiquidityPoolModel liquidityPool;
    private double amount;
    /**
     * The constructor only builds lazies, because the arguments and the activity are not available
     * yet. Nothing is resolved until the first getValue.
     */
    public LiquidityPoolParticipationConfirmationBottomSheet() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // FragmentSupplier returns this sheet, so this lazy yields the sheet itself as the
        // ViewModelStoreOwner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(fragmentSupplier));

        // The screen ViewModel lives in this fragment's store and is cleared with it.
        // WalletViewModel, below, lives in the activity's store.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LiquidityPoolParticipationConfirmationViewModel.class), new OwnerViewModelStoreSupplier(ownerLazy), new OwnerFactorySupplier(this, ownerLazy));
        sharedViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WalletViewModel.class), new FragmentViewModelStoreSupplier(this), new FragmentFactorySupplier(this));

        // Arguments are parsed into BottomSheetArgs on the first getArgs call. A fragment without
        // arguments throws IllegalStateException at that point.
        argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(BottomSheetArgs.class), new FragmentArgumentsSupplier(this));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle args) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, args);

        liquidityPool = getArgs().getLiquidityPool();
        // "12.5" gives 12.5. A string such as "1,5" makes parseDouble throw NumberFormatException.
        amount = Double.parseDouble(getArgs().getAmount());

        populateViews();

        // The observers are bound to the view lifecycle owner, so they stop with the view and are
        // not stacked on the fragment when the view is recreated.
        Function1 onSuccess = new SuccessObserverAdapter(this);
        getViewModel().getUserDelegation().observe(getViewLifecycleOwner(), value -> onSuccess.invoke(value));
        Function1 onLoading = new LoadingObserverAdapter(this);
        getViewModel().getLoading().observe(getViewLifecycleOwner(), value -> onLoading.invoke(value));
        Function1 onFailure = new FailureObserverAdapter(this);
        getViewModel().getErrorMessage().observe(getViewLifecycleOwner(), value -> onFailure.invoke(value));
    }

    private void populateViews() {
        LiquidityPoolParticipationConfirmationBinding binding = getBinding();

        // A null APR shows as "0.0%", while 12.5 shows as "12.5%" through string concatenation of
        // the Double.
        Double apr = liquidityPool.getAPR();
        binding.tvApr.setText((apr != null ? apr : 0.0) + "%");
        binding.tvAmount.setText(FormatUtilsKt.format(amount, CurrencyHelper.INSTANCE.getSymbol(liquidityPool.getCurrency()), OrderFieldType.AMOUNT, ViewUtils.getPrecision(liquidityPool.getCurrency())));
        // Locale.ROOT keeps case mapping independent of the device language, so a lowercase "i"
        // still becomes "I" under a Turkish locale.
        binding.tvCurrency.setText(liquidityPool.getCurrency().toUpperCase(Locale.ROOT));

        final String avatarUrl = "https://cdn.exchange.example/crypto/" + liquidityPool.getCurrency().toLowerCase(Locale.ROOT) + ".png";
        ViewUtils.loadImage(binding.ivCoin, avatarUrl, requireContext());
        binding.tvEndDate.setText(String.valueOf(ViewUtils.formatDate(liquidityPool.getEndDate())));

        setupTermsLinks();

        // Each listener enables confirm only when its own new state and the other box are both
        // checked. For example, checking accept while terms is unchecked leaves the button
        // disabled.
        binding.cbAcceptCondition.setOnCheckedChangeListener(
            (CompoundButton checkBox, boolean isChecked) ->
                updateConfirmButtonFromAccept(binding, checkBox, isChecked)
        );

        binding.cbTermsAndPrivacy.setOnCheckedChangeListener(
            (CompoundButton checkBox, boolean isChecked) ->
                updateConfirmButtonFromTerms(binding, checkBox, isChecked)
        );

        binding.btnConfirm.setOnClickListener(
            (View v) -> submitParticipation(this, v)
        );
    }

    private static void updateConfirmButtonFromAccept(LiquidityPoolParticipationConfirmationBinding binding, CompoundButton checkBox, boolean isChecked) {
        binding.btnConfirm.setEnabled(isChecked && binding.cbTermsAndPrivacy.isChecked());
    }

    private static void updateConfirmButtonFromTerms(LiquidityPoolParticipationConfirmationBinding binding, CompoundButton checkBox, boolean isChecked) {
        binding.btnConfirm.setEnabled(isChecked && binding.cbAcceptCondition.isChecked());
    }

    private static void submitParticipation(LiquidityPoolParticipationConfirmationBottomSheet sheet, View v) {
        // The amount is sent as a plain decimal string, not the original text. "100" becomes
        // "100.0", and values of 10^7 or more are never written in scientific notation.
        sheet.getViewModel().addLiquidityPoolParticipation(sheet.liquidityPool.getId(), BigDecimal.valueOf(sheet.amount).toPlainString());
    }

    /**
     * Splits each label into spans: a link range in the app's purple color that opens a web page,
     * and neighbouring ranges given callbacks that toggle the matching checkbox.
     */
    private void setupTermsLinks() {
        LiquidityPoolParticipationConfirmationBinding binding = getBinding();

        int acceptStart, acceptEnd, termsStart, termsEnd;

        // The clickable ranges differ between the English and the default texts
        if (Intrinsics.areEqual(Locale.getDefault().getLanguage(), getString(market.nobitex.testnet.R.string.en))) {
            // In English the accept link runs from 28 to the end of the text, so the trailing
            // toggle range further down is zero-length. The terms link covers 25..50 and its
            // toggle covers 50..end.
            acceptEnd = binding.tvAcceptCondition.getText().length();
            acceptStart = 28;
            termsStart = 25;
            termsEnd = 50;
        } else {
            // In other languages the accept link covers 8..24, with toggles on 0..8 and 24..end.
            // The terms link covers 0..14, with its toggle on 14..end.
            acceptEnd = 24;
            acceptStart = 8;
            termsStart = 0;
            termsEnd = 14;
        }

        // A local class so that it can start the activity through the enclosing sheet. Its
        // ACTION_VIEW intent goes to whatever app handles the address, and startActivity throws
        // ActivityNotFoundException if no app does.
        final class OpenProfitLink extends Lambda implements Function0 {
            OpenProfitLink() {
                super(0);
            }

            public final void openLink() {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://testnet.exchange.example/liquidity-pool-terms#calculate-profit"));
                LiquidityPoolParticipationConfirmationBottomSheet.this.startActivity(intent);
            }

            @Override
            public Object invoke() {
                openLink();
                return Unit.INSTANCE;
            }
        }

        ViewUtils.setClickableSpan(binding.tvAcceptCondition, acceptStart, acceptEnd, true, ContextCompat.getColor(requireContext(), market.nobitex.testnet.R.color.purple_app),
            new OpenProfitLink());

        // The text before and after the link toggles the accept checkbox, which also fires its
        // listener and updates the confirm button.
        ViewUtils.setClickableSpan(binding.tvAcceptCondition, 0, acceptStart, false, null,
            new ToggleAcceptCheckBox(binding));
        ViewUtils.setClickableSpan(binding.tvAcceptCondition, acceptEnd, binding.tvAcceptCondition.getText().length(), false, null,
            new ToggleAcceptCheckBoxLink(binding));

        final class OpenTermsLink extends Lambda implements Function0 {
            OpenTermsLink() {
                super(0);
            }

            public final void openLink() {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://testnet.exchange.example/liquidity-pool-terms#terms-and-conditions"));
                LiquidityPoolParticipationConfirmationBottomSheet.this.startActivity(intent);
            }

            @Override
            public Object invoke() {
                openLink();
                return Unit.INSTANCE;
            }
        }

        // The terms label gets the same layout as the accept label: a purple link range, then a
        // toggle range for the rest of the text.
        ViewUtils.setClickableSpan(binding.tvTermsAndPrivacy, termsStart, termsEnd, true, ContextCompat.getColor(requireContext(), market.nobitex.testnet.R.color.purple_app),
            new OpenTermsLink());

        ViewUtils.setClickableSpan(binding.tvTermsAndPrivacy, termsEnd, binding.tvTermsAndPrivacy.getText().length(), false, null,
            new ToggleTermsCheckBox(binding));
    }

    /**
     * The error text is first passed through AppUtils.resolve. When that returns null, no snackbar
     * is shown.
     */
    private void observerFailed(String e) {
        String y = AppUtils.resolve(requireContext(), e);
        if (y != null)
            ViewUtils.showSnackbar(getBinding().getRoot(), SnackbarStyle.FAILED, y);
    }

    /**
     * While loading, the button is disabled, its text blanked and the progress bar shown.
     * Afterwards the text is set to the ok string and the button follows the checkboxes again.
     */
    private void observerLoading(boolean loading) {
        if (loading) {
            ViewUtils.show(getBinding().progressbar);
            getBinding().btnConfirm.setEnabled(false);
            getBinding().btnConfirm.setText("");
        } else {
            ViewUtils.hide(getBinding().progressbar);
            getBinding().btnConfirm.setEnabled(getBinding().cbAcceptCondition.isChecked() && getBinding().cbTermsAndPrivacy.isChecked());
            getBinding().btnConfirm.setText(getString(market.nobitex.testnet.R.string.ok));
        }
    }

    /**
     * Tracks the currency, refreshes wallets through the activity-scoped ViewModel (which outlives
     * this sheet), navigates up, and then publishes an empty bundle under
     * "participation_confirmation_key" for any listener on that key.
     */
    private void observerSuccess(UserDelegationResponse response) {
        App.getInstance().getAnalyticsTracker().trackParticipation(liquidityPool.getCurrency());

        getSharedViewModel().refreshWallets();

        androidx.navigation.fragment.FragmentKt.findNavController(this).navigateUp();

        FragmentKt.setFragmentResult(this, "participation_confirmation_key", androidx.core.os.BundleKt.bundleOf());
    }

    private LiquidityPoolParticipationConfirmationViewModel getViewModel() { return (LiquidityPoolParticipationConfirmationViewModel) viewModelLazy.getValue(); }
    private WalletViewModel getSharedViewModel() { return (WalletViewModel) sharedViewModelLazy.getValue(); }
    private BottomSheetArgs getArgs() { return argsLazy.getValue(); }
    /**
     * Throws NullPointerException when called before onCreateView or after onDestroy.
     */
    private LiquidityPoolParticipationConfirmationBinding getBinding() { Intrinsics.checkNotNull(binding); return binding; }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = LiquidityPoolParticipationConfirmationBinding.inflate(inflater, container, false);
        View coordinatorLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
        return coordinatorLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is released in onDestroy rather than onDestroyView, so between those two calls
        // it still refers to the old views.
        binding = null;
    }

    /**
     * These static bridges let the separate adapter classes in this package reach the private
     * observer methods.
     */
    public static final void forwardFailure(
            LiquidityPoolParticipationConfirmationBottomSheet sheet,
            String error
    ) {
        sheet.observerFailed(error);
    }

    public static final void forwardLoading(
            LiquidityPoolParticipationConfirmationBottomSheet sheet,
            boolean loading
    ) {
        sheet.observerLoading(loading);
    }

    public static final void forwardSuccess(
            LiquidityPoolParticipationConfirmationBottomSheet sheet,
            UserDelegationResponse response
    ) {
        sheet.observerSuccess(response);
    }

    /**
     * Emptied in onDestroyView, so no View held here is kept past the fragment's view.
     */
    @NonNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

/*
 * Shows one liquidity-pool participation. The pool id from the navigation arguments selects a
 * delegation in the shared participate view model. Each delegation it emits is stored, triggers a
 * calendar fetch and rebinds every text, image, list and button. Observers tied to the view
 * lifecycle route the transaction list, its failure and loading flag, the selected delegation and
 * the decrease result into private handlers through small function-reference classes. Decreasing
 * runs through the end-date dialog, then the participate destination, then a fragment result under
 * decrease_key that opens the decrease destination, and finally observeDecreasePair.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import ir.dalrotor.binding.FragmentLiquidityPoolInParticipateDetailsBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.AppUtils;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolInfoBottomSheet;
import ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolViewModel;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateViewModel;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.decreasePraticipateConfirmation.LiquidityPoolParticipateDecreaseConfirmationViewModel;
import ir.dalrotor.models.UserDelegationResponse;
import ir.dalrotor.utils.CurrencyHelper;
import ir.dalrotor.utils.SingleLiveEvent;
import ir.dalrotor.utils.ViewUtils;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.LazyKt;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LiquidityPoolInParticipateDetailsFragment extends Hilt_LiquidityPoolInParticipateDetailsFragment {
    /**
     * Assigned in onCreateView and set back to null in onDestroyView; every other read goes
     * through getBinding.
     */
    private FragmentLiquidityPoolInParticipateDetailsBinding binding;
    private final Lazy decreaseConfirmationViewModel$delegate;
    private final Lazy detailsViewModel$delegate;
    private final Lazy mainViewModel$delegate;
    private final Lazy participateViewModel$delegate;
    /**
     * Copied from the navigation arguments in onViewCreated and zero before that. It is used to
     * select the delegation, fetch its calendar and update its balance.
     */
    private int poolId;
    /**
     * Replaced on every delegation emission by bindDelegationDetails. While it is still null,
     * observeTransactions shows the list but drops the items.
     */
    private CalenderTransactionAdapter calenderTransactionAdapter;
    /**
     * Written only by observeParticipate. Every read first checks for null and throws
     * UninitializedPropertyAccessException naming userDelegation, so no handler that reads it may
     * run before the first emission.
     */
    private UserDelegationResponse userDelegation;
    /**
     * NavArgsLazy builds the args object from the bundle when getArgs first reads it;
     * NavArgsProvider throws if the fragment has no arguments.
     */
    private final NavArgsLazy navArgs$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(LiquidityPoolInParticipateDetailsArgs.class), new NavArgsProvider(this));
    /**
     * Cleared with the binding when the view is destroyed.
     */
    public Map<Integer, View> viewsById = new LinkedHashMap();

    public void clearViewCache() {
        this.viewsById.clear();
    }

    /**
     * Only the details view model goes through an owner built from this fragment itself. The other
     * three pass the fragment to providers that read the store through requireActivity() when invoked. Screens
     * resolving the same class from one store share the same instance.
     */
    public LiquidityPoolInParticipateDetailsFragment() {
        // LazyThreadSafetyMode.NONE does no locking, so this delegate must be read from a single
        // thread. Here it is read when the details view model is first resolved.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(new FragmentProvider(this)));
        // One lazy owner feeds both the store provider and the factory provider, so both consult
        // the same owner.
        this.detailsViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LiquidityPoolInParticipateDetailsViewModel.class), new DetailsViewModelStoreProvider(owner), new DetailsViewModelFactoryProvider(this, owner));
        // The three activity-scoped view models below all use this same pattern of a store
        // provider and a factory provider, each taking only this fragment.
        this.mainViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainLiquidityPoolViewModel.class), new MainViewModelStoreProvider(this), new MainViewModelFactoryProvider(this));
        this.participateViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LiquidityPoolInParticipateViewModel.class), new ParticipateViewModelStoreProvider(this), new ParticipateViewModelFactoryProvider(this));
        this.decreaseConfirmationViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LiquidityPoolParticipateDecreaseConfirmationViewModel.class), new DecreaseViewModelStoreProvider(this), new DecreaseViewModelFactoryProvider(this));
    }

    /**
     * The cast matches the class passed to NavArgsLazy above.
     */
    private final LiquidityPoolInParticipateDetailsArgs getArgs() {
        return (LiquidityPoolInParticipateDetailsArgs) this.navArgs$delegate.getValue();
    }

    /**
     * Each of these getters resolves its view model on the first call and returns the same
     * instance afterwards.
     */
    private final LiquidityPoolInParticipateDetailsViewModel getDetailsViewModel() {
        return (LiquidityPoolInParticipateDetailsViewModel) this.detailsViewModel$delegate.getValue();
    }

    private final MainLiquidityPoolViewModel getMainViewModel() {
        return (MainLiquidityPoolViewModel) this.mainViewModel$delegate.getValue();
    }

    private final LiquidityPoolInParticipateViewModel getParticipateViewModel() {
        return (LiquidityPoolInParticipateViewModel) this.participateViewModel$delegate.getValue();
    }

    private final LiquidityPoolParticipateDecreaseConfirmationViewModel getDecreaseViewModel() {
        return (LiquidityPoolParticipateDecreaseConfirmationViewModel) this.decreaseConfirmationViewModel$delegate.getValue();
    }

    /**
     * Valid only between onCreateView setting the binding and onDestroyView resetting it to null.
     */
    private final FragmentLiquidityPoolInParticipateDetailsBinding getBinding() {
        FragmentLiquidityPoolInParticipateDetailsBinding fragmentLiquidityPoolInParticipateDetailsBinding = this.binding;
        // Called outside the view lifecycle, this throws instead of returning null.
        Intrinsics.checkNotNull(fragmentLiquidityPoolInParticipateDetailsBinding);
        return fragmentLiquidityPoolInParticipateDetailsBinding;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The arguments are read after super.onViewCreated. Every handler that uses poolId can
        // only run after this assignment, because observers are registered on the next lines.
        this.poolId = getArgs().getPoolId();
        // The selection comes before the observers are attached. LiveData hands its latest value
        // to an observer once it becomes active, so the selected delegation still arrives.
        getParticipateViewModel().selectDelegation(this.poolId);
        observeViewModels();
        // Receives the amount chosen in the decrease bottom sheet
        final class DecreaseResultListener extends Lambda implements Function2 {
            public final void onResult(String requestKey, Bundle result) {
                // Bundle.getDouble returns 0.0 for a missing key, so a result without an amount
                // still navigates, and the decrease argument becomes "0.0".
                double amount = result.getDouble("decrease_amount_key");
                LiquidityPoolInParticipateDetailsFragment.access$navigateToDecrease(LiquidityPoolInParticipateDetailsFragment.this, amount);
            }

            DecreaseResultListener() {
                super(2);
            }

            @Override
            public Object invoke(Object requestKey, Object result) {
                onResult((String) requestKey, (Bundle) result);
                return Unit.INSTANCE;
            }
        }
        // FragmentKt registers on the parent fragment manager, tied to this fragment's lifecycle.
        // Registering the same key again replaces the earlier listener, so each onViewCreated
        // leaves exactly one listener.
        FragmentKt.setFragmentResultListener(this, "decrease_key", new DecreaseResultListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = FragmentLiquidityPoolInParticipateDetailsBinding.inflate(inflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Drops the binding and the cached views. Nothing may call getBinding after this until onCreateView
     * inflates again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        clearViewCache();
    }

    /**
     * Five streams, all tied to the owner from getViewLifecycleOwner(): the transactions list, its failure, its
     * loading flag, the selected delegation and the confirmed decrease pair.
     */
    private final void observeViewModels() {
        // Each pair below has the same shape: a LiveData from a view model, the view lifecycle
        // owner, and a function reference that forwards to a private handler through a static
        // access method.
        LiveData transactions = getDetailsViewModel().getCalenderItems();
        LifecycleOwner owner = getViewLifecycleOwner();
        Function1 transactionsObserver = new TransactionsObserver(this);
        // The lambda adapts the Function1 to LiveData's Observer interface, and the Unit result is
        // discarded.
        transactions.observe(owner, value -> transactionsObserver.invoke(value));
        LiveData transactionsFailed = getDetailsViewModel().getErrorMessage();
        LifecycleOwner owner2 = getViewLifecycleOwner();
        Function1 transactionsFailedObserver = new TransactionsFailedObserver(this);
        transactionsFailed.observe(owner2, value -> transactionsFailedObserver.invoke(value));
        LiveData transactionsLoading = getDetailsViewModel().getLoading();
        LifecycleOwner owner3 = getViewLifecycleOwner();
        Function1 transactionsLoadingObserver = new TransactionsLoadingObserver(this);
        transactionsLoading.observe(owner3, value -> transactionsLoadingObserver.invoke(value));
        // The selected delegation drives the whole screen, because observeParticipate stores it,
        // starts the calendar fetch and rebinds everything.
        LiveData selectedDelegation = getParticipateViewModel().getSelectedDelegation();
        LifecycleOwner owner4 = getViewLifecycleOwner();
        Function1 participateObserver = new ParticipateObserver(this);
        selectedDelegation.observe(owner4, value -> participateObserver.invoke(value));
        // The decrease result comes from the activity-scoped confirmation view model, so another
        // screen sharing that store can set it.
        SingleLiveEvent decreasePair = getDecreaseViewModel().getDecreaseResult();
        LifecycleOwner owner5 = getViewLifecycleOwner();
        Function1 decreasePairObserver = new DecreasePairObserver(this);
        decreasePair.observe(owner5, value -> decreasePairObserver.invoke(value));
    }

    /**
     * Runs on every delegation emission. It resets every click listener and replaces the adapter
     * each time, and it needs both a live binding and a set userDelegation.
     */
    private final void bindDelegationDetails() {
        UserDelegationResponse userDelegationResponse;
        FragmentLiquidityPoolInParticipateDetailsBinding binding = getBinding();
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LiquidityPoolInParticipateDetailsFragment.onBackClicked(LiquidityPoolInParticipateDetailsFragment.this, view);
            }
        });
        TextView textView = binding.tvCurrency;
        UserDelegationResponse userDelegationResponse2 = this.userDelegation;
        UserDelegationResponse userDelegationResponse3 = null;
        if (userDelegationResponse2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse2 = null;
        }
        String currency = userDelegationResponse2.getCurrency();
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps case mapping independent of the device language; under a Turkish
        // locale, for example, a lowercase i would become a dotted capital I.
        String upperCase = currency.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        textView.setText(upperCase);
        TextView currencyNameView = binding.tvCurrencyName;
        StringBuilder nameBuilder = new StringBuilder().append('(');
        Context context = getContext();
        UserDelegationResponse delegationForName = this.userDelegation;
        if (delegationForName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            delegationForName = null;
        }
        // Produces an opening parenthesis, the coin name from AppUtils.getCoinName and a closing
        // parenthesis.
        currencyNameView.setText(nameBuilder.append(AppUtils.getCoinName(context, delegationForName.getCurrency())).append(')').toString());
        CircleImageView circleImageView = binding.ivCoin;
        Intrinsics.checkNotNullExpressionValue(circleImageView, "ivCoin");
        StringBuilder urlBuilder = new StringBuilder().append("https://cdn.exchange.example/crypto/");
        UserDelegationResponse delegationForIcon = this.userDelegation;
        if (delegationForIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            delegationForIcon = null;
        }
        String lowerCase = delegationForIcon.getCurrency().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // The icon address is a fixed prefix, then the lowercased currency code, then .png; a
        // currency of BTC gives a path ending in btc.png.
        String iconUrl = urlBuilder.append(lowerCase).append(".png").toString();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        ViewUtils.loadImage(circleImageView, iconUrl, requireContext);
        TextView textView2 = binding.tvBalance;
        UserDelegationResponse userDelegationResponse4 = this.userDelegation;
        if (userDelegationResponse4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse4 = null;
        }
        // formatAmount adds a space and the uppercased currency after the number formatted for
        // that currency.
        textView2.setText(formatAmount(userDelegationResponse4.getBalance()));
        TextView textView3 = binding.tvDelegatedBalance;
        UserDelegationResponse userDelegationResponse5 = this.userDelegation;
        if (userDelegationResponse5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse5 = null;
        }
        textView3.setText(formatAmount(userDelegationResponse5.getBalance()));
        TextView textView4 = binding.tvApr;
        StringBuilder sb = new StringBuilder();
        UserDelegationResponse userDelegationResponse6 = this.userDelegation;
        if (userDelegationResponse6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse6 = null;
        }
        Double apr = userDelegationResponse6.getPool().getAPR();
        // A null APR shows as 0.0%. Because StringBuilder.append(double) uses Double.toString, an
        // APR of 20 shows as 20.0% and 12.5 shows as 12.5%.
        textView4.setText(sb.append(apr != null ? apr.doubleValue() : 0.0d).append('%').toString());
        ProgressBar progressBar = binding.progressCapacity;
        UserDelegationResponse userDelegationResponse7 = this.userDelegation;
        if (userDelegationResponse7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse7 = null;
        }
        double filledCapacity = userDelegationResponse7.getPool().getFilledCapacity();
        UserDelegationResponse userDelegationResponse8 = this.userDelegation;
        if (userDelegationResponse8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse8 = null;
        }
        // The int cast truncates toward zero: 37.5 filled out of 50 gives 75, and 1 out of 3 gives
        // 33.
        progressBar.setProgress((int) ((filledCapacity / userDelegationResponse8.getPool().getCapacity()) * 100));
        TextView textView5 = binding.tvFilledCapacity;
        StringBuilder sb2 = new StringBuilder();
        UserDelegationResponse userDelegationResponse9 = this.userDelegation;
        if (userDelegationResponse9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse9 = null;
        }
        // The raw double is appended here rather than formatAmount's output, so 1500 in btc reads
        // "1500.0 BTC" and 10000000 reads "1.0E7 BTC".
        StringBuilder append = sb2.append(userDelegationResponse9.getPool().getFilledCapacity()).append(' ');
        UserDelegationResponse userDelegationResponse10 = this.userDelegation;
        if (userDelegationResponse10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse10 = null;
        }
        String upperCase2 = userDelegationResponse10.getCurrency().toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        textView5.setText(append.append(upperCase2).toString());
        TextView textView6 = binding.tvCapacity;
        Object[] objArr = new Object[1];
        UserDelegationResponse userDelegationResponse11 = this.userDelegation;
        if (userDelegationResponse11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        } else {
            userDelegationResponse = userDelegationResponse11;
        }
        objArr[0] = formatAmount(userDelegationResponse.getPool().getCapacity());
        // lp_capacity is a format string whose single argument is the capacity already run through
        // formatAmount.
        textView6.setText(getString(market.nobitex.testnet.R.string.lp_capacity, objArr));
        TextView textView7 = binding.tvCurrentProfit;
        StringBuilder sb3 = new StringBuilder();
        UserDelegationResponse userDelegationResponse12 = this.userDelegation;
        if (userDelegationResponse12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse12 = null;
        }
        // Profit always uses the irt amount pattern and the toman suffix, whatever the
        // delegation's currency.
        textView7.setText(sb3.append(FormatUtilsKt.format(userDelegationResponse12.getPool().getCurrentProfit(), CurrencyHelper.INSTANCE.getAmountPattern("irt"), OrderFieldType.AMOUNT, true)).append(getString(market.nobitex.testnet.R.string.toman)).toString());
        RecyclerView recyclerView = binding.rvTransactions;
        UserDelegationResponse userDelegationResponse13 = this.userDelegation;
        if (userDelegationResponse13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
        } else {
            userDelegationResponse3 = userDelegationResponse13;
        }
        String currency2 = userDelegationResponse3.getCurrency();
        CalenderTransactionAdapter transactionAdapter = new CalenderTransactionAdapter(currency2);
        // Kept in the field because observeTransactions feeds items into it later. Each new
        // adapter starts from the current currency.
        this.calenderTransactionAdapter = transactionAdapter;
        recyclerView.setAdapter(transactionAdapter);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Called after the adapter setup; it reads both getBinding and the main view model.
        updateJoinButtonState();
        binding.ivProfitInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LiquidityPoolInParticipateDetailsFragment.onProfitInfoClicked(LiquidityPoolInParticipateDetailsFragment.this, view);
            }
        });
        binding.btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LiquidityPoolInParticipateDetailsFragment.onIncreaseClicked(LiquidityPoolInParticipateDetailsFragment.this, view);
            }
        });
        binding.btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LiquidityPoolInParticipateDetailsFragment.onDecreaseClicked(LiquidityPoolInParticipateDetailsFragment.this, view);
            }
        });
    }

    private static final void onBackClicked(LiquidityPoolInParticipateDetailsFragment liquidityPoolInParticipateDetailsFragment, View view) {
        liquidityPoolInParticipateDetailsFragment.navigateUp();
    }

    private static final void onProfitInfoClicked(LiquidityPoolInParticipateDetailsFragment liquidityPoolInParticipateDetailsFragment, View view) {
        liquidityPoolInParticipateDetailsFragment.showProfitInfo();
    }

    private static final void onIncreaseClicked(LiquidityPoolInParticipateDetailsFragment liquidityPoolInParticipateDetailsFragment, View view) {
        UserDelegationResponse userDelegationResponse = liquidityPoolInParticipateDetailsFragment.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        // Uses the id of the delegation's pool, not the poolId field taken from the arguments.
        liquidityPoolInParticipateDetailsFragment.navigateToPool(userDelegationResponse.getPool().getId());
    }

    private static final void onDecreaseClicked(LiquidityPoolInParticipateDetailsFragment liquidityPoolInParticipateDetailsFragment, View view) {
        // Decreasing always passes through the end-date dialog first; the next step starts only
        // from the dialog's confirm listener.
        liquidityPoolInParticipateDetailsFragment.showEndDateDialog();
    }

    // The increase button is only enabled while the pool still has free capacity
    private final void updateJoinButtonState() {
        MainLiquidityPoolViewModel mainViewModel = getMainViewModel();
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        // If the main view model does not find this pool, the enabled state of the button is left
        // as it was.
        if (mainViewModel.findPoolById(userDelegationResponse.getPool().getId()) != null) {
            View increaseButton = getBinding().btnIncrease;
            UserDelegationResponse userDelegationResponse2 = this.userDelegation;
            if (userDelegationResponse2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
                userDelegationResponse2 = null;
            }
            double capacity = userDelegationResponse2.getPool().getCapacity();
            UserDelegationResponse userDelegationResponse3 = this.userDelegation;
            if (userDelegationResponse3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
                userDelegationResponse3 = null;
            }
            // Worked example: capacity 100 and filled 100 leave 0, which disables the button;
            // filled 99.5 leaves 0.5, which enables it.
            increaseButton.setEnabled(capacity - userDelegationResponse3.getPool().getFilledCapacity() > 0.0d);
        }
    }

    /**
     * Both the amount pattern and the precision come from the delegation's currency. The result is
     * the formatted number, one space, then the uppercased currency.
     */
    private final String formatAmount(double amount) {
        StringBuilder sb = new StringBuilder();
        CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        UserDelegationResponse userDelegationResponse2 = null;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        String formatKey = currencyHelper.getAmountPattern(userDelegationResponse.getCurrency());
        OrderFieldType valueType = OrderFieldType.AMOUNT;
        UserDelegationResponse userDelegationResponse3 = this.userDelegation;
        if (userDelegationResponse3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse3 = null;
        }
        StringBuilder append = sb.append(FormatUtilsKt.format(amount, formatKey, valueType, ViewUtils.getPrecision(userDelegationResponse3.getCurrency()))).append(' ');
        UserDelegationResponse userDelegationResponse4 = this.userDelegation;
        if (userDelegationResponse4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
        } else {
            userDelegationResponse2 = userDelegationResponse4;
        }
        String upperCase = userDelegationResponse2.getCurrency().toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        return append.append(upperCase).toString();
    }

    // Applies a confirmed decrease; leaves the screen once nothing is left in the pool
    private final void observeDecreasePair(Pair<Double, Boolean> pair) {
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        // The remainder is taken from the balance held before updateBalance runs. A balance of 10
        // decreased by 4 leaves 6, so the screen stays; decreased by 10 it leaves 0, so the screen
        // navigates up.
        double remaining = userDelegationResponse.getBalance() - ((Number) pair.getFirst()).doubleValue();
        getParticipateViewModel().updateBalance(this.poolId, ((Number) pair.getFirst()).doubleValue());
        // The button state is recomputed from the current userDelegation after the balance update
        // is requested.
        updateJoinButtonState();
        // A true second element takes precedence over the balance check and goes to the default
        // tab instead of navigating up.
        if (pair.getSecond().booleanValue()) {
            navigateToDefaultTab();
            return;
        }
        if (remaining <= 0.0d) {
            navigateUp();
        }
    }

    private final void observeParticipate(UserDelegationResponse userDelegationResponse) {
        // Stored first because bindDelegationDetails and every later handler read userDelegation.
        this.userDelegation = userDelegationResponse;
        // The fetch is keyed by poolId from the arguments; its list, error and loading values
        // reach the details observers registered in observeViewModels.
        getDetailsViewModel().fetchCurrentCalender(this.poolId);
        bindDelegationDetails();
    }

    private final void observeTransactions(List<CalenderItem> list) {
        RecyclerView recyclerView = getBinding().rvTransactions;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvTransactions");
        // The list is shown before the adapter check, so it becomes visible even when the items
        // are dropped.
        ViewUtils.show(recyclerView);
        CalenderTransactionAdapter transactionAdapter = this.calenderTransactionAdapter;
        if (transactionAdapter == null) {
            return;
        }
        transactionAdapter.setItems(list);
    }

    private final void observeTransactionsFailed(String message) {
        MaterialButton materialButton = getBinding().btnRefresh;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnRefresh");
        ViewUtils.show(materialButton);
        // The listener is set again on every failure; the refresh button stays visible until the
        // next loading true hides it.
        getBinding().btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LiquidityPoolInParticipateDetailsFragment.onRefreshClicked(LiquidityPoolInParticipateDetailsFragment.this, view);
            }
        });
    }

    private static final void onRefreshClicked(LiquidityPoolInParticipateDetailsFragment liquidityPoolInParticipateDetailsFragment, View view) {
        LiquidityPoolInParticipateDetailsViewModel detailsViewModel = liquidityPoolInParticipateDetailsFragment.getDetailsViewModel();
        UserDelegationResponse userDelegationResponse = liquidityPoolInParticipateDetailsFragment.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        // The refetch here is keyed by the delegation's own id from getId().
        detailsViewModel.fetchCurrentCalender(userDelegationResponse.getId());
    }

    private final void observeTransactionsLoading(boolean loading) {
        // While loading, the shimmer is shown and both the list and the refresh button are hidden.
        // When loading ends only the shimmer is hidden, and the list comes back through
        // observeTransactions while the button comes back through observeTransactionsFailed.
        if (loading) {
            ShimmerFrameLayout shimmerFrameLayout = getBinding().shimmerCalender;
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimmerCalender");
            ViewUtils.show(shimmerFrameLayout);
            RecyclerView recyclerView = getBinding().rvTransactions;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvTransactions");
            ViewUtils.hide(recyclerView);
            MaterialButton materialButton = getBinding().btnRefresh;
            Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnRefresh");
            ViewUtils.hide(materialButton);
            return;
        }
        ShimmerFrameLayout shimmerFrameLayout2 = getBinding().shimmerCalender;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout2, "binding.shimmerCalender");
        ViewUtils.hide(shimmerFrameLayout2);
    }

    /**
     * The amount travels as plain decimal text; 2.5 becomes "2.5", 1.0E7 "10000000".
     */
    private final void navigateToDecrease(double amount) {
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        // The whole current delegation travels along with the amount text.
        NavHostFragment.findNavController(this).navigate(ParticipateNavDirections.INSTANCE.toDecrease(userDelegationResponse, BigDecimal.valueOf(amount).toPlainString()));
    }

    private final void navigateToDefaultTab() {
        NavHostFragment.findNavController(this).navigate(ParticipateNavDirections.INSTANCE.toDefaultTab("1"));
    }

    private final void openDecreaseParticipateBottomSheet() {
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        // Navigates to the toParticipate destination, carrying the current delegation.
        NavHostFragment.findNavController(this).navigate(ParticipateNavDirections.INSTANCE.toParticipate(userDelegationResponse));
    }

    private final void navigateToPool(int poolId) {
        NavHostFragment.findNavController(this).navigate(ParticipateNavDirections.INSTANCE.toPool(poolId));
    }

    private final void navigateUp() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    private final void showProfitInfo() {
        // Shown on the child fragment manager with no tag, so the sheet belongs to this fragment.
        LiquidityPoolInfoBottomSheet.Companion.newInstance(market.nobitex.testnet.R.string.liquidity_pool_approximate_profit_in_year, market.nobitex.testnet.R.string.liquidity_pool_approximate_profit_in_year_info).show(getChildFragmentManager(), null);
    }

    private final void showEndDateDialog() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        LiquidityPoolEndDateDialog endDateDialog = new LiquidityPoolEndDateDialog(context);
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        UserDelegationResponse userDelegationResponse2 = null;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        // The pool end date is shown in the yyyy-MM-dd pattern.
        endDateDialog.setEndDate(ViewUtils.formatDate(userDelegationResponse.getPool().getEndDate(), true, "yyyy-MM-dd"));
        UserDelegationResponse userDelegationResponse3 = this.userDelegation;
        if (userDelegationResponse3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
        } else {
            userDelegationResponse2 = userDelegationResponse3;
        }
        // The remaining days are cast to int and compared with exactly 1; the last-day flag is set
        // only when the cast gives 1.
        endDateDialog.setLastDay(((int) ViewUtils.getRemainDaysToEndDiscount(userDelegationResponse2.getPool().getEndDate())) == 1);
        // On confirm, OpenDecreaseSheetFunction calls openDecreaseParticipateBottomSheet on this
        // fragment.
        endDateDialog.setOnConfirmListener(new OpenDecreaseSheetFunction(this));
        endDateDialog.show();
    }

    /**
     * These static bridges let the function-reference and listener classes reach private methods;
     * each one only forwards its arguments.
     */
    public static final void access$observeDecreasePair(LiquidityPoolInParticipateDetailsFragment fragment, Pair pair) {
        fragment.observeDecreasePair(pair);
    }

    public static final void access$observeParticipate(LiquidityPoolInParticipateDetailsFragment fragment, UserDelegationResponse response) {
        fragment.observeParticipate(response);
    }

    public static final void access$observeTransactions(LiquidityPoolInParticipateDetailsFragment fragment, List list) {
        fragment.observeTransactions(list);
    }

    public static final void access$observeTransactionsFailed(LiquidityPoolInParticipateDetailsFragment fragment, String message) {
        fragment.observeTransactionsFailed(message);
    }

    public static final void access$observeTransactionsLoading(LiquidityPoolInParticipateDetailsFragment fragment, boolean loading) {
        fragment.observeTransactionsLoading(loading);
    }

    public static final void access$navigateToDecrease(LiquidityPoolInParticipateDetailsFragment fragment, double amount) {
        fragment.navigateToDecrease(amount);
    }

    public static final void access$openDecreaseParticipateBottomSheet(LiquidityPoolInParticipateDetailsFragment fragment) {
        fragment.openDecreaseParticipateBottomSheet();
    }
}

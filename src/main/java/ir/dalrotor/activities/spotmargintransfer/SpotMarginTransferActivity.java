/*
 * Screen that moves a coin's balance between the spot and margin wallets. The chosen coin and the
 * direction (isSpotWallet) live in fields. Picking a coin or switching direction clears the amount
 * field and gives MarginViewModel the coin for the source wallet; the spot or margin wallet
 * observer then writes that wallet's balance into amount and the balance label. The transfer
 * button builds a TransferRequest from these fields. The result observer toggles the progress bar,
 * shows a message and, on success, refetches wallets in both view models.
 */
package ir.dalrotor.activities.spotmargintransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import ir.dalrotor.binding.ActivitySpotMarginTransferBinding;

import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.spotmargintransfer.bottomsheets.ChoseWalletSheet;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel;
import ir.dalrotor.models.MarginWallet;
import ir.dalrotor.models.TransferRequest;
import ir.dalrotor.models.TransferResponse;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.utils.CurrencyHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtils;
import ir.dalrotor.AppPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

import ir.dalrotor.utils.Resource;

import ir.dalrotor.viewmodel.WalletViewModel;

public final class SpotMarginTransferActivity extends SpotMarginTransferActivityBase {
  private WalletViewModel walletViewModel;

  public Map<Integer, View> viewCache = new LinkedHashMap();

  /**
   * Resolved on the first getViewModel call from the activity's ViewModelStore and default
   * factory; every later access returns the same MarginViewModel.
   */
  private final Lazy viewModelDelegate;

  /**
   * Cleared by the margin list observer after the first emission. Later lists, such as the refetch
   * after a successful transfer, are therefore not added to marginWallets.
   */
  private boolean initialLoad = true;

  private List<MarginWallet> marginWallets = new ArrayList();

  /**
   * When true the transfer goes from spot to margin, and when false from margin to spot. It sets
   * both ends of the request and decides which balance observer is active.
   */
  private boolean isSpotWallet = true;

  /**
   * Empty only until setupCoinSelector sets it to rls in onCreate.
   */
  private String coin = "";

  /**
   * Balance of the current source wallet for the selected coin. The wallet observers set it and
   * the max button reads it; it stays 0.0 until one of them runs.
   */
  private double amount;

  /**
   * Field-injected and read through getSessionManager, which throws rather than return null.
   */
  @Inject
  public AppPreferences sessionManager;

  /**
   * Only builds the lazy delegate here. The view model itself is resolved on the first
   * getViewModel call.
   */
  public SpotMarginTransferActivity() {
    var factoryProvider = new DefaultFactoryProvider(this);
    var viewModelStore = new ViewModelStoreProvider(this);
    viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MarginViewModel.class), viewModelStore, factoryProvider);
  }

  @Override
  public Toolbar getToolbar() {
    return null;
  }

  private final MarginViewModel getViewModel() {
    return (MarginViewModel)viewModelDelegate.getValue();
  }

  /**
   * Exactly one of login and transfer is shown. The choice follows the login state read here, and
   * this runs from onCreate and again from onResume.
   */
  private final void setupButtons() {
    AppCompatButton loginButton = getBinding().btnLogin;
    Intrinsics.checkNotNullExpressionValue(loginButton, "binding.btnLogin");
    ViewUtils.setVisibleOrGone(loginButton, !getSessionManager().isLoggedIn());

    AppCompatButton transferButton = getBinding().btnTransfer;
    Intrinsics.checkNotNullExpressionValue(transferButton, "binding.btnTransfer");
    ViewUtils.setVisibleOrGone(transferButton, getSessionManager().isLoggedIn());

    // setOnClickListener replaces the earlier listener, so the repeated calls from onResume do not
    // stack handlers.
    getBinding().btnLogin.setOnClickListener((view) -> {
        onLoginClick(this, view);
    });
    getBinding().btnTransfer.setOnClickListener((view) -> {
        onTransferClick(this, view);
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    setupButtons();
  }

  private static final void onLoginClick(SpotMarginTransferActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // After the login screen returns, onResume runs setupButtons again, which shows the transfer
    // button once the user is logged in.
    this$0.startActivity(new Intent(this$0, AuthorizeActivity.class));
  }

  private static final void onTransferClick(SpotMarginTransferActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // The amount is sent as the decimal string of the parsed value, e.g. 1.5 becomes "1.5". A rial
    // amount is typed in toman, as the field's label says, and sent in rials.
    Double value = this$0.getBinding().etAmount.getDoubleValue() * (ViewUtils.isRial(this$0.coin) ? 10 : 1);
    MarginViewModel viewModel = this$0.getViewModel();
    // The direction strings come from isSpotWallet. With it false, for example, the source is
    // "margin" and the destination "spot".
    TransferRequest request = new TransferRequest(this$0.coin, BigDecimal.valueOf(value).toPlainString(), this$0.isSpotWallet ? "spot" : "margin", this$0.isSpotWallet ? "margin" : "spot");
    // The outcome arrives through getTransferResult and is handled by the result observer
    // registered in onCreate.
    viewModel.transfer(request);
  }

  /**
   * Clearing the amount keeps a value typed for the old coin from being sent for the new one.
   * Setting the precision from the coin limits typed decimals to that coin's amount precision.
   */
  private final void updateCoin(String coin) {
    this.coin = coin;
    getBinding().tvCoinName.setText(AppUtils.getCoinName(this, coin));
    ImageView coinIcon = getBinding().ivCoin;
    Intrinsics.checkNotNullExpressionValue(coinIcon, "binding.ivCoin");
    // The icon path is built from the normalized symbol.
    ViewUtils.loadImage(coinIcon, "https://cdn.exchange.example/crypto/" + ViewUtils.normalizeCurrency(coin) + ".png", this);
    getBinding().etAmount.setText((CharSequence)"");
    getBinding().tvAmountCurrency.setText(AppUtils.getCoinName(this, ViewUtils.normalizeCurrency(coin)));
    getBinding().tvBalanceCurrency.setText(AppUtils.getCoinName(this, ViewUtils.normalizeCurrency(coin)));
    getBinding().etAmount.setCurrency(coin);
    getBinding().etAmount.setNumberPrecious(FormatUtilsKt.getPrecision(CurrencyHelper.fromSymbol(ViewUtils.normalizeCurrency(coin)), OrderFieldType.AMOUNT, ViewUtils.isRial(coin)));
    // Only the source wallet's symbol is updated. Each wallet observer also checks isSpotWallet,
    // so only the source wallet's observer writes to amount and the label.
    if (this.isSpotWallet) {
      getViewModel().setSpotWalletSymbol(coin);
    } else {
      getViewModel().setMarginWalletSymbol(coin);
    }

  }

  private static final void onBackClick(SpotMarginTransferActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.finish();
  }

  private static final void onSwitchWallet(SpotMarginTransferActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Flips the direction. The amount is cleared because the max amount and the balance now belong
    // to the other wallet.
    this$0.isSpotWallet = (this$0.isSpotWallet ^ true);
    this$0.getBinding().etAmount.setText((CharSequence)"");
    MarginViewModel viewModel;
    if (this$0.isSpotWallet) {
      viewModel = this$0.getViewModel();
      viewModel.setSpotWalletSymbol(this$0.coin);
    } else {
      viewModel = this$0.getViewModel();
      viewModel.setMarginWalletSymbol(this$0.coin);
    }

    CharSequence fromWalletText = this$0.getBinding().tvFromWallet.getText();
    // The label swap reads the label's current text, not isSpotWallet. The two stay matched as
    // long as both start in the spot-to-margin state.
    if (Intrinsics.areEqual(fromWalletText, this$0.getString(R.string.spot_wallet))) {
      this$0.getBinding().tvFromWallet.setText((CharSequence)this$0.getString(R.string.margin_wallet));
      this$0.getBinding().tvToWallet.setText((CharSequence)this$0.getString(R.string.spot_wallet));
    } else {
      this$0.getBinding().tvFromWallet.setText((CharSequence)this$0.getString(R.string.spot_wallet));
      this$0.getBinding().tvToWallet.setText((CharSequence)this$0.getString(R.string.margin_wallet));
    }

  }

  /**
   * This and the three adapters below pass each LiveData value to the matching Function1 observer
   * built in onCreate.
   */
  private static final void observeMarginWalletList(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    tmp0.invoke(p0);
  }

  private static final void observeTransferResponse(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    tmp0.invoke(p0);
  }

  private static final void observeSpotWallet(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    tmp0.invoke(p0);
  }

  private static final void observeMarginWallet(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    tmp0.invoke(p0);
  }

  private static final void onMaxClick(SpotMarginTransferActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Fills the field with the latest source balance, or with 0.0 if no balance observer has run
    // yet.
    this$0.getBinding().etAmount.setValue(this$0.amount);
  }

  private final void setupCoinSelector() {
    // Sets rls as the starting coin, so coin is filled before any observer formats a balance with
    // it.
    this.updateCoin("rls");
    getBinding().layoutCoin.setOnClickListener((view) -> {
        onCoinSelectClick(this, view);
    });
  }

  private static final void onCoinSelectClick(SpotMarginTransferActivity this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // The sheet reports the chosen symbol to WalletSelectCallback, which routes it back to
    // updateCoin through setCoin.
    ChoseWalletSheet sheet = new ChoseWalletSheet(new WalletSelectCallback(this$0));
    FragmentManager fragmentManager = this$0.getSupportFragmentManager();

    sheet.show(fragmentManager, null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Obtained through a plain ViewModelProvider, separately from the lazily built
    // MarginViewModel. The result observer uses it to refresh wallets after a success.
    walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
    // Disabled until the amount field has text; the watcher added below enables it again.
    getBinding().btnTransfer.setEnabled(false);
    getBinding().btnBack.setOnClickListener((view) -> {
        onBackClick(this, view);
    });
    setupButtons();
    setupCoinSelector();
    getBinding().btnSwitchWallet.setOnClickListener((view) -> {
        onSwitchWallet(this, view);
    });
    LiveData marginWalletsData = getViewModel().getMarginWallets();
    // Only the first emitted list is kept.
    final class MarginWalletsObserver extends Lambda implements Function1 {
      public final void handle(List<MarginWallet> it) {
        if (SpotMarginTransferActivity.this.initialLoad) {
          List wallets = SpotMarginTransferActivity.this.marginWallets;
          // Throws if the first emitted list is null.
          Intrinsics.checkNotNullExpressionValue(it, "it");
          wallets.addAll(it);
          SpotMarginTransferActivity.this.initialLoad = false;
        }

      }

      MarginWalletsObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        handle((List) o);
        return Unit.INSTANCE;
      }
    }
    Function1 marginWalletsObserver = new MarginWalletsObserver();
    marginWalletsData.observe(this, (o) -> {
        observeMarginWalletList(marginWalletsObserver, o);
    });
    LiveData transferResultData = getViewModel().getTransferResult();
    final class TransferResultObserver extends Lambda implements Function1 {
        public final void handle(Resource<TransferResponse> it) {
            ProgressBar progressBar = SpotMarginTransferActivity.this.getBinding().progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
            // While loading, the button text is blanked and the progress bar shown. Any other
            // state hides the bar and restores the label.
            boolean loading = it instanceof Resource.Loading;
            ViewUtils.setVisible(progressBar, loading);
            if (loading) {
                SpotMarginTransferActivity.this.getBinding().btnTransfer.setText((CharSequence)"");
            } else {
                SpotMarginTransferActivity.this.getBinding().btnTransfer.setText(R.string.transfer);
            }

            if (it instanceof Resource.Success) {
                ConstraintLayout root = SpotMarginTransferActivity.this.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                SnackbarStyle messageType = SnackbarStyle.SUCCESS;
                String message = SpotMarginTransferActivity.this.getString(R.string.transferd_successfully);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.transferd_successfully)");
                ViewUtils.showMessage(root, messageType, message);
                SpotMarginTransferActivity.this.getBinding().etAmount.setText((CharSequence)"");
                // On success both wallet sources are refetched. The refetched margin list does not
                // refill marginWallets, because initialLoad is already false.
                SpotMarginTransferActivity.getViewModelOf(SpotMarginTransferActivity.this).fetchMarginWallets();
                WalletViewModel walletViewModel = getWalletViewModel(SpotMarginTransferActivity.this);
                // walletViewModel is assigned in onCreate before this observer is registered, so
                // this throw only fires if that order changes.
                if (walletViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("walletViewModel");
                    walletViewModel = null;
                }
                walletViewModel.refreshWallets();
            } else if (it instanceof Resource.Error) {
                ConstraintLayout root = SpotMarginTransferActivity.this.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                SnackbarStyle messageType = SnackbarStyle.FAILED;
                // The snackbar text is taken from the error resource.
                String errorMessage = ViewUtils.getErrorMessage((Resource.Error) it, SpotMarginTransferActivity.this);
                ViewUtils.showMessage(root, messageType, errorMessage);
            }

        }

        TransferResultObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            handle((Resource) o);
            return Unit.INSTANCE;
        }
    }
    Function1 transferResultObserver = new TransferResultObserver();
    transferResultData.observe(this, (o) -> {
        observeTransferResponse(transferResultObserver, o);
    });
    TextView amountInput = getBinding().etAmount;
    Intrinsics.checkNotNullExpressionValue(amountInput, "binding.etAmount");
    // The watcher is added after setupCoinSelector, so the clear in the first updateCoin call does
    // not reach it; the explicit disable above covers that start.
    amountInput.addTextChangedListener((TextWatcher)(new TextWatcher() {
      public void afterTextChanged(Editable s) {
        View transferButton = SpotMarginTransferActivity.this.getBinding().btnTransfer;
        Integer length;
        if (s != null) {
          length = s.length();
        } else {
          length = null;
        }

        // Throws on a null Editable. Otherwise the button is enabled exactly when the field has
        // text: a clear from a coin change, a switch or a success leaves length 0 and disables it.
        Intrinsics.checkNotNull(length);
        transferButton.setEnabled(length > 0);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    }));
    // Placeholder shown until a wallet observer writes a balance.
    getBinding().tvBalance.setText((CharSequence)getString(R.string.double_dash));
    LiveData spotWalletData = getViewModel().getSpotWallet();
    final class SpotWalletObserver extends Lambda implements Function1 {
        public final void handle(Wallet it) {
            // Only the source wallet updates amount and the label. Spot emissions are ignored
            // while the transfer is from margin, and null wallets are skipped.
            if (SpotMarginTransferActivity.this.isSpotWallet && it != null) {
                Number activeBalance = it.getActiveBalance();
                Intrinsics.checkNotNullExpressionValue(activeBalance, "it.activeBalance");
                SpotMarginTransferActivity.this.setAmount(activeBalance.doubleValue());
                // Formatted with the coin's currency, the amount field type and the rial flag, so
                // the label matches the precision set on the input.
                SpotMarginTransferActivity.this.getBinding().tvBalance.setText(FormatUtilsKt.format(SpotMarginTransferActivity.this.getAmount(), CurrencyHelper.fromSymbol(SpotMarginTransferActivity.this.getCoin()), OrderFieldType.AMOUNT, ViewUtils.isRial(SpotMarginTransferActivity.this.getCoin())));
            }

        }

        SpotWalletObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            handle((Wallet) o);
            return Unit.INSTANCE;
        }
    }
    Function1 spotWalletObserver = new SpotWalletObserver();
    spotWalletData.observe(this, (o) -> {
        observeSpotWallet(spotWalletObserver, o);
    });
    LiveData marginWalletData = getViewModel().getMarginWallet();
    final class MarginWalletObserver extends Lambda implements Function1 {
        public final void handle(MarginWallet it) {
            // The margin counterpart of the spot observer. It acts only when margin is the source
            // and the wallet is non-null.
            if (!SpotMarginTransferActivity.this.isSpotWallet && it != null) {
                SpotMarginTransferActivity.this.setAmount(it.getActiveBalance());
                SpotMarginTransferActivity.this.getBinding().tvBalance.setText(FormatUtilsKt.format(it.getActiveBalance(), CurrencyHelper.fromSymbol(SpotMarginTransferActivity.this.getCoin()), OrderFieldType.AMOUNT, ViewUtils.isRial(SpotMarginTransferActivity.this.getCoin())));
            }

        }

        MarginWalletObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            handle((MarginWallet) o);
            return Unit.INSTANCE;
        }
    }
    Function1 marginWalletObserver = new MarginWalletObserver();
    marginWalletData.observe(this, (o) -> {
        observeMarginWallet(marginWalletObserver, o);
    });
    getBinding().btnMax.setOnClickListener((view) -> {
        onMaxClick(this, view);
    });
  }

  /**
   * Static accessors that let the local observer classes reach private state. getWalletViewModel
   * returns the raw field, which is null before onCreate assigns it.
   */
  public static final MarginViewModel getViewModelOf(SpotMarginTransferActivity activity) {
    return activity.getViewModel();
  }

  public static final WalletViewModel getWalletViewModel(SpotMarginTransferActivity activity) {
    return activity.walletViewModel;
  }

  // Lets WalletSelectCallback switch the selected coin.
  public static final void setCoin(SpotMarginTransferActivity activity, String coin) {
    activity.updateCoin(coin);
  }

  @Override
  public ActivitySpotMarginTransferBinding createBinding() {
    // Inflates the layout with this activity's inflater and throws on a null binding.
    ActivitySpotMarginTransferBinding binding = ActivitySpotMarginTransferBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
    return binding;
  }

  public final AppPreferences getSessionManager() {
    AppPreferences manager = this.sessionManager;
    // Throws UninitializedPropertyAccessException when injection has not set sessionManager yet,
    // so callers never receive null.
    if (manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
      manager = null;
    }

    return manager;
  }

  public final String getCoin() {
    return this.coin;
  }

  public final double getAmount() {
    return this.amount;
  }

  /**
   * Written by both wallet observers; onMaxClick reads it.
   */
  public final void setAmount(double amount) {
    this.amount = amount;
  }
}

/*
 * Shows one row per wallet with coin name, localized name, icon and balances, and sends a row tap
 * to a screen chosen by the TransactionTab given at construction. With NONE, rows show coin
 * amounts plus a converted value: in toman, or in tether mode the rial value divided by rialRate.
 * Other tabs hide the closed group, and a tap opens a deposit, withdrawal or history flow. The
 * display flags and rialRate have plain setters that do not refresh rows, so changes take effect
 * on the next bind, while setWallets replaces the list and rebinds everything. The view holder
 * reads adapter state through the static access$ helpers.
 */
package ir.dalrotor.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.TransactionTab;
import ir.dalrotor.activities.HistoryActivity;
import ir.dalrotor.activities.RialWithdrawalActivity;
import ir.dalrotor.activities.WalletActivity;
import ir.dalrotor.activities.depositactivity.DepositSelectNetworkSheet;
import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSelectNetworkSheet;
import ir.dalrotor.binding.WalletRowBinding;
import ir.dalrotor.fragments.walletfragment.spotwalletfragment.FundsFragment;
import ir.dalrotor.models.User;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {
    /**
     * Holds the dialog from the latest showPlanDialog call so the cancel and confirm handlers can
     * dismiss it; it stays null until the first call.
     */
    public AlertDialog alertDialog;
    private final Context context;
    /**
     * When true, every row shows its expanded gpOpen group; otherwise it shows the compact
     * gpClosed group.
     */
    private boolean openGroupVisible;
    /**
     * Fixed at construction; NONE means the portfolio view with balances, and any other value
     * makes the row a picker for that operation.
     */
    private final TransactionTab operation;
    /**
     * Divisor that turns rial values into tether amounts in tether mode; the constructor default
     * applies until setRialRate is called. Example: rialBalance 1,000,000 at rate 250,000 shows 4.
     */
    private double rialRate;
    /**
     * Selects tether labels and rialBalance/rialRate amounts instead of toman labels and undivided
     * rialBalance amounts.
     */
    private boolean tetherMode;
    /**
     * Starts as an empty list so getItemCount returns 0 before setWallets is called.
     */
    private List<? extends Wallet> wallets;
    /**
     * Defaults to true; false masks every amount with asterisks and hides the unit labels.
     */
    private boolean balanceVisible;
    /** Set by the spot portfolio page once its first wallet list has arrived. */
    private boolean loaded;

    public WalletAdapter(Context context, TransactionTab transactionTab) {
        this.context = context;
        this.operation = transactionTab;
        this.wallets = CollectionsKt.emptyList();
        this.balanceVisible = true;
        this.rialRate = 250000.0d;
    }

    /**
     * Static accessor the inner view holder uses to reach the adapter's context.
     */
    public static final Context access$getContext$p(WalletAdapter walletAdapter) {
        return walletAdapter.context;
    }

    /**
     * Static accessor giving the view holder the current wallet list to index by the tapped
     * position.
     */
    public static final List access$getWallets$p(WalletAdapter walletAdapter) {
        return walletAdapter.wallets;
    }

    /**
     * Static accessor giving the view holder the fixed operation tab.
     */
    public static final TransactionTab access$getOperation$p(WalletAdapter walletAdapter) {
        return walletAdapter.operation;
    }

    /**
     * Lets the view holder open the plan dialog, which is private to the adapter.
     */
    public static final void access$showPlanDialog(WalletAdapter walletAdapter, View view) {
        walletAdapter.showPlanDialog(view);
    }

    /**
     * Builds a fresh dialog from dialog_message on every call and stores it in alertDialog before
     * showing it, so the buttons always dismiss the newest dialog.
     */
    private final void showPlanDialog(View anchorView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        ViewGroup contentRoot = (ViewGroup) anchorView.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_message, contentRoot, false);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView confirmView = (TextView) dialogView.findViewById(R.id.tv_confirm);
        final WalletAdapter adapter = this;
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogCancel(adapter, view);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogConfirm(adapter, view);
            }
        });
        builder.setView(dialogView);
        AlertDialog create = builder.create();
        // This must happen before show, because both button handlers reach the dialog only through
        // getAlertDialog.
        setAlertDialog(create);
        Window window = getAlertDialog().getWindow();
        // Transparent background so the layout's own shape is visible
        window.setBackgroundDrawable(new ColorDrawable(0));
        getAlertDialog().show();
    }

    /**
     * Cancel only closes the dialog.
     */
    private static final void onDialogCancel(WalletAdapter adapter, View view) {
        adapter.getAlertDialog().dismiss();
    }

    /**
     * Confirm opens the plans page in the app's web view, then closes the dialog.
     */
    private static final void onDialogConfirm(WalletAdapter adapter, View view) {
        App.getInstance().openWebView("https://testnet.exchange.example/app/profile/plans/");
        adapter.getAlertDialog().dismiss();
    }

    /**
     * Does not notify the adapter; rows change only when they are next bound, for example after
     * setWallets.
     */
    public final void setBalanceVisible(boolean visible) {
        this.balanceVisible = visible;
    }

    public final AlertDialog getAlertDialog() {
        return this.alertDialog;
    }

    /**
     * Returns the current list reference, not a copy.
     */
    public final List<Wallet> getWallets() {
        return (List<Wallet>) this.wallets;
    }

    @Override
    public void onBindViewHolder(WalletViewHolder walletViewHolder, int position) {
        // Rows are recycled, so each visibility flag below sets its views in both branches instead
        // of relying on the layout's defaults.
        Wallet wallet = this.wallets.get(position);
        // This code drives the displayed name, the icon URL and the precision lookup for the whole
        // bind.
        String currency = wallet.getCurrency(true);
        TextView coinName = walletViewHolder.getBinding().walletRowCurrency;
        String upperCase = currency.toUpperCase();
        coinName.setText(FormatUtilsKt.toDisplayCurrency(upperCase));
        TextView coinLocalName = walletViewHolder.getBinding().walletRowCurrencyFull;
        Object[] formatArgs = new Object[1];
        Context context = this.context;
        String lowerCase = currency.toLowerCase(Locale.ROOT);
        formatArgs[0] = AppUtils.translate(context, lowerCase);
        // Wraps the translated name in parentheses; a translation "Bitcoin" becomes "(Bitcoin)".
        String format = String.format("(%s)", formatArgs);
        coinLocalName.setText(format);
        ImageView imageView = walletViewHolder.getBinding().walletCryptoIcon;
        // The icon URL is the fixed address prefix followed by the currency code as returned above
        // and ".png".
        ViewUtilsKt.loadImageUrl(imageView, "https://cdn.exchange.example/crypto/" + currency + ".png", this.context);
        // One precision per coin, reused for every coin amount in this row; converted totals use
        // the usdt or rls precision instead.
        String amountPrecision = CoinInfoCache.INSTANCE.getAmountPrecision(currency);
        // Exactly one of the two groups is visible, depending on the adapter-wide flag.
        if (this.openGroupVisible) {
            Group openGroup = walletViewHolder.getBinding().gpOpen;
            ViewUtilsKt.setVisible(openGroup);
            Group closedGroup = walletViewHolder.getBinding().gpClosed;
            ViewUtilsKt.setGone(closedGroup);
        } else {
            Group openGroup = walletViewHolder.getBinding().gpOpen;
            ViewUtilsKt.setGone(openGroup);
            Group closedGroup = walletViewHolder.getBinding().gpClosed;
            ViewUtilsKt.setVisible(closedGroup);
        }
        // Balance fields are filled only on the portfolio tab; other tabs just hide the closed
        // group in the final branch.
        if (this.operation == TransactionTab.NONE) {
            // Unit labels are shown here and hidden in the masked branch, so toggling
            // balanceVisible restores or removes them on rebind.
            if (this.balanceVisible) {
                TextView totalCurrency = walletViewHolder.getBinding().tvTotalCurrency;
                ViewUtilsKt.setVisible(totalCurrency);
                TextView amountOpenCurrency = walletViewHolder.getBinding().tvAmountOpenCurrency;
                ViewUtilsKt.setVisible(amountOpenCurrency);
                TextView inOrderAmountType = walletViewHolder.getBinding().tvInOrderAmountType;
                ViewUtilsKt.setVisible(inOrderAmountType);
                TextView availableAmountType = walletViewHolder.getBinding().tvAvilableAmountType;
                ViewUtilsKt.setVisible(availableAmountType);
                TextView inOrderBalanceType = walletViewHolder.getBinding().tvInOrderBalanceType;
                ViewUtilsKt.setVisible(inOrderBalanceType);
                TextView availableBalanceType = walletViewHolder.getBinding().tvAvilableBalanceType;
                ViewUtilsKt.setVisible(availableBalanceType);
                // A zero balance shows a dash instead of a formatted amount in both the closed and
                // open views; the closed text still carries the currency code.
                if (Intrinsics.areEqual(wallet.getBalance(), 0.0d)) {
                    TextView amountClosed = walletViewHolder.getBinding().tvAmountClosed;
                    String upperCase2 = currency.toUpperCase(Locale.ROOT);
                    amountClosed.setText(Intrinsics.stringPlus(upperCase2, " - "));
                    walletViewHolder.getBinding().tvAmountOpen.setText(" - ");
                } else {
                    TextView amountClosed = walletViewHolder.getBinding().tvAmountClosed;
                    String upperCase3 = currency.toUpperCase();
                    String displayCurrency = FormatUtilsKt.toDisplayCurrency(upperCase3);
                    Number balance = wallet.getBalance();
                    amountClosed.setText(displayCurrency + " " + FormatUtilsKt.formatAmount(balance.doubleValue(), amountPrecision, OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(currency)));
                    TextView amountOpen = walletViewHolder.getBinding().tvAmountOpen;
                    Number balance2 = wallet.getBalance();
                    amountOpen.setText(FormatUtilsKt.formatAmount(balance2.doubleValue(), amountPrecision, OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(currency)));
                }
                // The open layout's currency label is set whether or not the balance was zero.
                TextView amountOpenCurrencyLabel = walletViewHolder.getBinding().tvAmountOpenCurrency;
                String upperCase4 = currency.toUpperCase();
                amountOpenCurrencyLabel.setText(FormatUtilsKt.toDisplayCurrency(upperCase4));
                // Blocked and active balances follow the same rule: zero shows a dash, and
                // anything else is formatted with the coin precision and the rial flag.
                if (Intrinsics.areEqual(wallet.getBlockedBalance(), 0.0d)) {
                    walletViewHolder.getBinding().tvInOrderAmount.setText(" - ");
                } else {
                    TextView inOrderAmount = walletViewHolder.getBinding().tvInOrderAmount;
                    Number blockedBalance = wallet.getBlockedBalance();
                    inOrderAmount.setText(FormatUtilsKt.formatAmount(blockedBalance.doubleValue(), amountPrecision, OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(currency)));
                }
                if (Intrinsics.areEqual(wallet.getActiveBalance(), 0.0d)) {
                    walletViewHolder.getBinding().tvAvilableAmount.setText(" - ");
                } else {
                    TextView availableAmount = walletViewHolder.getBinding().tvAvilableAmount;
                    Number activeBalance = wallet.getActiveBalance();
                    availableAmount.setText(FormatUtilsKt.formatAmount(activeBalance.doubleValue(), amountPrecision, OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(currency)));
                }
                TextView inOrderAmountTypeLabel = walletViewHolder.getBinding().tvInOrderAmountType;
                String upperCase5 = currency.toUpperCase();
                inOrderAmountTypeLabel.setText(FormatUtilsKt.toDisplayCurrency(upperCase5));
                TextView availableAmountTypeLabel = walletViewHolder.getBinding().tvAvilableAmountType;
                String upperCase6 = currency.toUpperCase();
                availableAmountTypeLabel.setText(FormatUtilsKt.toDisplayCurrency(upperCase6));
                // Both modes share one shape: set the labels, then either take a "no value yet"
                // path when rialBalance is zero or split rialBalance into available and in-order
                // parts.
                if (this.tetherMode) {
                    walletViewHolder.getBinding().tvInOrderBalanceType.setText(this.context.getString(R.string.tether));
                    walletViewHolder.getBinding().tvTotalCurrency.setText(this.context.getString(R.string.tether));
                    walletViewHolder.getBinding().tvAvilableBalanceType.setText(this.context.getString(R.string.tether));
                    // Here rialBalance is zero, so the displayed coin balance decides between a
                    // dash and the calculating text.
                    if (wallet.getRialBalance() == 0.0d) {
                        double parsedBalance = 0.0d;
                        try {
                            Number balance3 = wallet.getBalance();
                            // Round-trips the balance through formatAmount so the check uses the
                            // balance as displayed at the coin's precision; if the text does not
                            // parse, the caught exception leaves parsedBalance at 0 and the dash
                            // path is taken.
                            parsedBalance = Double.parseDouble(FormatUtilsKt.formatAmount(balance3.doubleValue(), amountPrecision, OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(currency)));
                        } catch (Exception unused) {
                        }
                        // A positive balance without a rial value means the price is still being fetched
                        if (parsedBalance <= 0.0d || wallet.getCurrency().equals("pmn")) {
                            // Reached when the displayed balance is zero or less, and for pmn
                            // whatever its balance.
                            walletViewHolder.getBinding().tvBalanceClosed.setText(Intrinsics.stringPlus(" - ", this.context.getString(R.string.tether)));
                            walletViewHolder.getBinding().tvTotal.setText(" - ");
                            TextView totalCurrencyView = walletViewHolder.getBinding().tvTotalCurrency;
                            ViewUtilsKt.setVisible(totalCurrencyView);
                        } else {
                            // The unit label is hidden while the calculating text fills the total.
                            walletViewHolder.getBinding().tvBalanceClosed.setText(this.context.getString(R.string.calculating_agian));
                            walletViewHolder.getBinding().tvTotal.setText(this.context.getString(R.string.calculating_agian));
                            TextView totalCurrencyView = walletViewHolder.getBinding().tvTotalCurrency;
                            ViewUtilsKt.setGone(totalCurrencyView);
                        }
                        // Available and in-order values are dashes on both sub-paths whenever
                        // rialBalance is zero.
                        walletViewHolder.getBinding().tvAvilableBalance.setText(" - ");
                        walletViewHolder.getBinding().tvInOrderBalance.setText(" - ");
                    } else {
                        TextView totalCurrencyView = walletViewHolder.getBinding().tvTotalCurrency;
                        ViewUtilsKt.setVisible(totalCurrencyView);
                        // Converted totals use the usdt precision and pass false as the rial flag,
                        // since they are tether amounts.
                        walletViewHolder.getBinding().tvBalanceClosed.setText(FormatUtilsKt.formatAmount(wallet.getRialBalance() / this.rialRate, CoinInfoCache.INSTANCE.getAmountPrecision("usdt"), OrderFieldType.AMOUNT, false) + " " + this.context.getString(R.string.tether));
                        walletViewHolder.getBinding().tvTotal.setText(FormatUtilsKt.formatAmount(wallet.getRialBalance() / this.rialRate, CoinInfoCache.INSTANCE.getAmountPrecision("usdt"), OrderFieldType.AMOUNT, false));
                        double activeBalance2 = wallet.getActiveBalance();
                        Number balance4 = wallet.getBalance();
                        // Split the rial value by the share of the balance that is available
                        double activePercent = (activeBalance2 / balance4.doubleValue()) * 100;
                        // Example: active 3 of balance 4 gives 75%; with rialBalance 1,000,000
                        // that is 750,000 available and 250,000 in orders, shown in tether mode as
                        // 3 and 1 at rate 250,000.
                        double availableRial = (wallet.getRialBalance() * activePercent) / 100;
                        double inOrderRial = (wallet.getRialBalance() * (100 - activePercent)) / 100;
                        walletViewHolder.getBinding().tvAvilableBalance.setText(FormatUtilsKt.formatAmount(availableRial / this.rialRate, CoinInfoCache.INSTANCE.getAmountPrecision("usdt"), OrderFieldType.AMOUNT, false));
                        walletViewHolder.getBinding().tvInOrderBalance.setText(FormatUtilsKt.formatAmount(inOrderRial / this.rialRate, CoinInfoCache.INSTANCE.getAmountPrecision("usdt"), OrderFieldType.AMOUNT, false));
                    }
                } else {
                    // Toman mode mirrors the tether branch, but it passes rialBalance to
                    // formatAmount without dividing by rialRate, using the rls precision and a
                    // true rial flag.
                    walletViewHolder.getBinding().tvInOrderBalanceType.setText(this.context.getString(R.string.toman));
                    walletViewHolder.getBinding().tvTotalCurrency.setText(this.context.getString(R.string.toman));
                    walletViewHolder.getBinding().tvAvilableBalanceType.setText(this.context.getString(R.string.toman));
                    if (wallet.getRialBalance() == 0.0d) {
                        double parsedBalance = 0.0d;
                        try {
                            Number balance5 = wallet.getBalance();
                            parsedBalance = Double.parseDouble(FormatUtilsKt.formatAmount(balance5.doubleValue(), amountPrecision, OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(currency)));
                        } catch (Exception unused2) {
                        }
                        // Same dash rule as tether mode: a zero, negative or unparsable displayed
                        // balance, or the pmn currency.
                        if (parsedBalance <= 0.0d || wallet.getCurrency().equals("pmn")) {
                            walletViewHolder.getBinding().tvBalanceClosed.setText(Intrinsics.stringPlus(" - ", this.context.getString(R.string.toman)));
                            walletViewHolder.getBinding().tvTotal.setText(" - ");
                            TextView totalCurrencyView = walletViewHolder.getBinding().tvTotalCurrency;
                            ViewUtilsKt.setVisible(totalCurrencyView);
                        } else {
                            walletViewHolder.getBinding().tvBalanceClosed.setText(this.context.getString(R.string.calculating_agian));
                            walletViewHolder.getBinding().tvTotal.setText(this.context.getString(R.string.calculating_agian));
                            TextView totalCurrencyView = walletViewHolder.getBinding().tvTotalCurrency;
                            ViewUtilsKt.setGone(totalCurrencyView);
                        }
                        walletViewHolder.getBinding().tvAvilableBalance.setText(" - ");
                        walletViewHolder.getBinding().tvInOrderBalance.setText(" - ");
                    } else {
                        TextView totalCurrencyView = walletViewHolder.getBinding().tvTotalCurrency;
                        ViewUtilsKt.setVisible(totalCurrencyView);
                        walletViewHolder.getBinding().tvBalanceClosed.setText(FormatUtilsKt.formatAmount(wallet.getRialBalance(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true) + " " + this.context.getString(R.string.toman));
                        walletViewHolder.getBinding().tvTotal.setText(FormatUtilsKt.formatAmount(wallet.getRialBalance(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                        double activeBalance3 = wallet.getActiveBalance();
                        Number balance6 = wallet.getBalance();
                        // Same proportional split as in tether mode, without the rialRate
                        // division.
                        double activePercent = (activeBalance3 / balance6.doubleValue()) * 100;
                        double availableRial = (wallet.getRialBalance() * activePercent) / 100;
                        double inOrderRial = (wallet.getRialBalance() * (100 - activePercent)) / 100;
                        walletViewHolder.getBinding().tvAvilableBalance.setText(FormatUtilsKt.formatAmount(availableRial, CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                        walletViewHolder.getBinding().tvInOrderBalance.setText(FormatUtilsKt.formatAmount(inOrderRial, CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                    }
                }
            } else {
                // Masked mode hides every unit label, so only asterisks remain visible.
                TextView totalCurrency = walletViewHolder.getBinding().tvTotalCurrency;
                ViewUtilsKt.setGone(totalCurrency);
                TextView amountOpenCurrency = walletViewHolder.getBinding().tvAmountOpenCurrency;
                ViewUtilsKt.setGone(amountOpenCurrency);
                TextView inOrderAmountType = walletViewHolder.getBinding().tvInOrderAmountType;
                ViewUtilsKt.setGone(inOrderAmountType);
                TextView availableAmountType = walletViewHolder.getBinding().tvAvilableAmountType;
                ViewUtilsKt.setGone(availableAmountType);
                TextView inOrderBalanceType = walletViewHolder.getBinding().tvInOrderBalanceType;
                ViewUtilsKt.setGone(inOrderBalanceType);
                TextView availableBalanceType = walletViewHolder.getBinding().tvAvilableBalanceType;
                ViewUtilsKt.setGone(availableBalanceType);
                // Balances are hidden: mask every amount
                walletViewHolder.getBinding().tvBalanceClosed.setText("*****");
                // Coin amounts get a single asterisk and converted values get five.
                walletViewHolder.getBinding().tvAmountClosed.setText("*");
                walletViewHolder.getBinding().tvTotal.setText("*****");
                walletViewHolder.getBinding().tvAmountOpen.setText("*");
                walletViewHolder.getBinding().tvAvilableBalance.setText("*****");
                walletViewHolder.getBinding().tvInOrderBalance.setText("*****");
                walletViewHolder.getBinding().tvInOrderAmount.setText("*");
                walletViewHolder.getBinding().tvAvilableAmount.setText("*");
            }
        } else {
            // Non-portfolio tabs drop the closed group, while the open group still follows
            // openGroupVisible from above.
            Group closedGroup = walletViewHolder.getBinding().gpClosed;
            ViewUtilsKt.setGone(closedGroup);
        }
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        WalletRowBinding inflate = WalletRowBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        return new WalletViewHolder(inflate);
    }

    public final void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    /**
     * Like the other display setters, this does not rebind rows.
     */
    public final void setRialRate(double rialRate) {
        this.rialRate = rialRate;
    }

    /**
     * The only setter that calls notifyDataSetChanged, so calling it after the flag setters
     * redraws every row with the new flags.
     */
    public final void setWallets(List<? extends Wallet> list) {
        this.wallets = list;
        notifyDataSetChanged();
    }

    public final void setOpenGroupVisible(boolean visible) {
        this.openGroupVisible = visible;
    }

    public final void setTetherMode(boolean tetherMode) {
        this.tetherMode = tetherMode;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public int getItemCount() {
        return this.wallets.size();
    }

    /**
     * The holder registers itself as the root's click listener once at creation, so each tap
     * resolves the wallet from the holder's current layout position.
     */
    public final class WalletViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final WalletRowBinding binding;

        public WalletViewHolder(WalletRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        public final WalletRowBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // The layout position indexes the adapter's current wallets list at the moment of the
            // tap.
            int layoutPosition = getLayoutPosition();
            Wallet wallet = (Wallet) WalletAdapter.access$getWallets$p(WalletAdapter.this).get(layoutPosition);
            // Only the exact code "rls" counts as rial, compared on getCurrency() without the
            // flag.
            boolean isRial = Intrinsics.areEqual(wallet.getCurrency(), "rls");
            // The portfolio tab opens WalletActivity with the currency under the "currency" extra,
            // for rial and coins alike.
            if (WalletAdapter.access$getOperation$p(WalletAdapter.this) == TransactionTab.NONE) {
                Intent intent = new Intent(WalletAdapter.access$getContext$p(WalletAdapter.this), WalletActivity.class);
                intent.putExtra("currency", wallet.getCurrency(false));
                WalletAdapter.access$getContext$p(WalletAdapter.this).startActivity(intent);
            } else {
                // Reads the session user; the level check below applies only to the withdrawal
                // tab.
                User user = App.getInstance().getSession().getUser();
                Number level = user.getLevel();
                level.intValue();
                if (WalletAdapter.access$getOperation$p(WalletAdapter.this) == TransactionTab.WITHDRAWAL) {
                    Integer userLevel = user.getLevel();
                    // Level 45 users get the plan dialog instead of a crypto withdrawal
                    if (userLevel != null && userLevel.intValue() == 45 && !isRial) {
                        WalletAdapter.access$showPlanDialog(WalletAdapter.this, view);
                        return;
                    }
                }
                TransactionTab operation = WalletAdapter.access$getOperation$p(WalletAdapter.this);
                // Rial wallets go to dedicated activities with the wallet as JSON under "wallet";
                // other coins open a network-selection bottom sheet.
                switch (operation) {
                    case DEPOSIT: {
                        if (isRial) {
                            Intent intent = new Intent(WalletAdapter.access$getContext$p(WalletAdapter.this), RialDepositActivity.class);
                            intent.putExtra("wallet", AppUtils.toJson(wallet));
                            WalletAdapter.access$getContext$p(WalletAdapter.this).startActivity(intent);
                            break;
                        }
                        DepositSelectNetworkSheet.Companion companion = DepositSelectNetworkSheet.Companion;
                        String walletCurrency = wallet.getCurrency();
                        // The context is cast to AppCompatActivity to reach its fragment manager,
                        // so the adapter must be built with such an activity.
                        companion.newInstance(walletCurrency, null).show(((AppCompatActivity) WalletAdapter.access$getContext$p(WalletAdapter.this)).getSupportFragmentManager(), null);
                        break;
                    }
                    case WITHDRAWAL: {
                        if (isRial) {
                            Intent intent = new Intent(WalletAdapter.access$getContext$p(WalletAdapter.this), RialWithdrawalActivity.class);
                            intent.putExtra("wallet", AppUtils.toJson(wallet));
                            WalletAdapter.access$getContext$p(WalletAdapter.this).startActivity(intent);
                            break;
                        }
                        WithdrawalSelectNetworkSheet.Companion companion = WithdrawalSelectNetworkSheet.companion;
                        String walletCurrency = wallet.getCurrency();
                        companion.newInstance(walletCurrency, null).show(((AppCompatActivity) WalletAdapter.access$getContext$p(WalletAdapter.this)).getSupportFragmentManager(), null);
                        break;
                    }
                    case HISTORY: {
                        // History passes the wallet as JSON and then finishes the current
                        // activity, so the context must be an Activity.
                        Intent intent = new Intent(WalletAdapter.access$getContext$p(WalletAdapter.this), HistoryActivity.class);
                        intent.putExtra("wallet", AppUtils.toJson(wallet));
                        WalletAdapter.access$getContext$p(WalletAdapter.this).startActivity(intent);
                        ((Activity) WalletAdapter.access$getContext$p(WalletAdapter.this)).finish();
                        break;
                    }
                    default: {
                        // Any other tab also sends the wallet JSON and then finishes the host
                        // activity.
                        Intent intent = new Intent(WalletAdapter.access$getContext$p(WalletAdapter.this), FundsFragment.class);
                        intent.putExtra("wallet", AppUtils.toJson(wallet));
                        WalletAdapter.access$getContext$p(WalletAdapter.this).startActivity(intent);
                        ((Activity) WalletAdapter.access$getContext$p(WalletAdapter.this)).finish();
                        break;
                    }
                }
            }
        }
    }
}

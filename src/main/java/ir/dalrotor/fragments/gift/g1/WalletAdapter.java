/*
 * Binds wallets to rows that have an open view group and a closed view group. Each row shows the
 * balance in the wallet's own currency and its rial value, either as toman or converted to tether.
 * setWallets swaps the list and rebinds all rows. onBindViewHolder resets each row to the closed
 * group, formats amounts with the currency's precision from CoinInfoCache, and splits the rial
 * value into available and in-order parts by the ratio of active to total balance. A tap on a row
 * passes its wallet to the WalletClickListener.
 */
package ir.dalrotor.fragments.gift.g1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.WalletRowBinding;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {
    private final Context context;
    private final WalletClickListener listener;
    /**
     * Divisor used for tether values. Only the constructor sets it.
     */
    private double rialPerUsdt;
    /**
     * When true, rial values are divided by rialPerUsdt and labelled tether; when false, they are
     * shown as toman without conversion.
     */
    private boolean showTether;
    /**
     * Starts empty, so getItemCount is zero until setWallets runs. setWallets stores the caller's
     * list as given.
     */
    private List<? extends Wallet> wallets;

    public interface WalletClickListener {
        void onWalletClick(Wallet wallet);
    }

    public final class WalletViewHolder extends RecyclerView.ViewHolder {
        private final WalletRowBinding binding;

        public WalletViewHolder(WalletRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final WalletRowBinding getBinding() {
            return this.binding;
        }
    }

    public WalletAdapter(Context context, WalletClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.wallets = CollectionsKt.emptyList();
        // fixed rate used to convert rial balances to tether
        this.rialPerUsdt = 250000.0d;
    }

    /**
     * Sends the wallet captured when the tapped row was last bound.
     */
    private static final void onWalletClicked(WalletAdapter adapter, Wallet wallet, View view) {
        adapter.getListener().onWalletClick(wallet);
    }

    public final WalletClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
        final Wallet wallet = this.wallets.get(position);
        // This one currency code drives the short label, the translated full name, the icon
        // address and the amount precision.
        String currency = wallet.getCurrency(true);
        TextView walletRowCurrency = holder.getBinding().walletRowCurrency;
        String upperCase = currency.toUpperCase();
        walletRowCurrency.setText(FormatUtilsKt.toDisplayCurrency(upperCase));
        TextView walletRowCurrencyFull = holder.getBinding().walletRowCurrencyFull;
        Context context = this.context;
        String lowerCase = currency.toLowerCase(Locale.ROOT);
        // Wraps the translated name in parentheses; for example, a translated name X is shown as
        // (X).
        String format = String.format("(%s)", Arrays.copyOf(new Object[]{AppUtils.translate(context, lowerCase)}, 1));
        walletRowCurrencyFull.setText(format);
        ImageView imageView = holder.getBinding().walletCryptoIcon;
        ViewUtilsKt.loadImageUrl(imageView, "https://cdn.exchange.example/crypto/" + currency + ".png", this.context);
        String amountPrecision = CoinInfoCache.INSTANCE.getAmountPrecision(currency);
        // Every bind starts the row with the open group hidden and the closed group shown, so a
        // reused row never keeps the open state of its previous wallet. The unit labels are made
        // visible again for the same reason.
        Group group = holder.getBinding().gpOpen;
        ViewUtilsKt.setGone(group);
        Group group2 = holder.getBinding().gpClosed;
        ViewUtilsKt.setVisible(group2);
        ViewUtilsKt.setVisible(holder.getBinding().tvTotalCurrency);
        ViewUtilsKt.setVisible(holder.getBinding().tvAmountOpenCurrency);
        ViewUtilsKt.setVisible(holder.getBinding().tvInOrderAmountType);
        ViewUtilsKt.setVisible(holder.getBinding().tvAvilableAmountType);
        ViewUtilsKt.setVisible(holder.getBinding().tvInOrderBalanceType);
        ViewUtilsKt.setVisible(holder.getBinding().tvAvilableBalanceType);
        TextView tvAmountClosed = holder.getBinding().tvAmountClosed;
        String upperCase2 = currency.toUpperCase();
        String displayCurrency = FormatUtilsKt.toDisplayCurrency(upperCase2);
        Number balance = wallet.getBalance();
        double doubleValue = balance.doubleValue();
        OrderFieldType orderFieldType = OrderFieldType.AMOUNT;
        // The last formatAmount argument is true only for rial currencies, and this holds for the
        // balance, blocked and active amounts alike.
        tvAmountClosed.setText(displayCurrency + " " + FormatUtilsKt.formatAmount(doubleValue, amountPrecision, orderFieldType, ViewUtilsKt.isRialCurrency(currency)));
        TextView tvAmountOpen = holder.getBinding().tvAmountOpen;
        Number balance2 = wallet.getBalance();
        tvAmountOpen.setText(FormatUtilsKt.formatAmount(balance2.doubleValue(), amountPrecision, orderFieldType, ViewUtilsKt.isRialCurrency(currency)));
        TextView tvAmountOpenCurrency = holder.getBinding().tvAmountOpenCurrency;
        String upperCase3 = currency.toUpperCase();
        tvAmountOpenCurrency.setText(FormatUtilsKt.toDisplayCurrency(upperCase3));
        TextView tvInOrderAmount = holder.getBinding().tvInOrderAmount;
        Number blockedBalance = wallet.getBlockedBalance();
        tvInOrderAmount.setText(FormatUtilsKt.formatAmount(blockedBalance.doubleValue(), amountPrecision, orderFieldType, ViewUtilsKt.isRialCurrency(currency)));
        TextView tvAvilableAmount = holder.getBinding().tvAvilableAmount;
        Number activeBalance = wallet.getActiveBalance();
        tvAvilableAmount.setText(FormatUtilsKt.formatAmount(activeBalance.doubleValue(), amountPrecision, orderFieldType, ViewUtilsKt.isRialCurrency(currency)));
        TextView tvInOrderAmountType = holder.getBinding().tvInOrderAmountType;
        String upperCase4 = currency.toUpperCase();
        tvInOrderAmountType.setText(FormatUtilsKt.toDisplayCurrency(upperCase4));
        TextView tvAvilableAmountType = holder.getBinding().tvAvilableAmountType;
        String upperCase5 = currency.toUpperCase();
        tvAvilableAmountType.setText(FormatUtilsKt.toDisplayCurrency(upperCase5));
        if (this.showTether) {
            holder.getBinding().tvInOrderBalanceType.setText(this.context.getString(R.string.tether));
            holder.getBinding().tvTotalCurrency.setText(this.context.getString(R.string.tether));
            holder.getBinding().tvAvilableBalanceType.setText(this.context.getString(R.string.tether));
            // A rial value of exactly zero shows dashes in all four value fields instead of
            // computed numbers.
            if (wallet.getRialBalance() == 0.0d) {
                holder.getBinding().tvBalanceClosed.setText(Intrinsics.stringPlus(" - ", this.context.getString(R.string.tether)));
                holder.getBinding().tvTotal.setText("-");
                holder.getBinding().tvAvilableBalance.setText("-");
                holder.getBinding().tvInOrderBalance.setText("-");
            } else {
                // Example: a rial value of 5,000,000 at the fixed rate of 250,000 shows 20,
                // formatted with usdt precision and the rial flag off.
                holder.getBinding().tvBalanceClosed.setText(FormatUtilsKt.formatAmount(wallet.getRialBalance() / this.rialPerUsdt, CoinInfoCache.INSTANCE.getAmountPrecision("usdt"), OrderFieldType.AMOUNT, false) + " " + this.context.getString(R.string.tether));
                holder.getBinding().tvTotal.setText(FormatUtilsKt.formatAmount(wallet.getRialBalance() / this.rialPerUsdt, CoinInfoCache.INSTANCE.getAmountPrecision("usdt"), OrderFieldType.AMOUNT, false));
                double activeBalance2 = wallet.getActiveBalance();
                Number balance3 = wallet.getBalance();
                // Gives the active share of the balance as a percent. The rial value is split by
                // it, and the in-order part is the remainder rather than getBlockedBalance.
                // Example: active 3 of balance 4 gives 75, so a rial value of 1,000,000 splits
                // into 750,000 available and 250,000 in order, which are shown as 3 and 1 tether.
                double doubleValue2 = (activeBalance2 / balance3.doubleValue()) * 100;
                double rialBalance = (wallet.getRialBalance() * doubleValue2) / 100.0d;
                double rialBalance2 = (wallet.getRialBalance() * (100 - doubleValue2)) / 100.0d;
                holder.getBinding().tvAvilableBalance.setText(FormatUtilsKt.formatAmount(rialBalance / this.rialPerUsdt, CoinInfoCache.INSTANCE.getAmountPrecision("usdt"), OrderFieldType.AMOUNT, false));
                holder.getBinding().tvInOrderBalance.setText(FormatUtilsKt.formatAmount(rialBalance2 / this.rialPerUsdt, CoinInfoCache.INSTANCE.getAmountPrecision("usdt"), OrderFieldType.AMOUNT, false));
            }
        } else {
            holder.getBinding().tvInOrderBalanceType.setText(this.context.getString(R.string.toman));
            holder.getBinding().tvTotalCurrency.setText(this.context.getString(R.string.toman));
            holder.getBinding().tvAvilableBalanceType.setText(this.context.getString(R.string.toman));
            if (wallet.getRialBalance() == 0.0d) {
                holder.getBinding().tvBalanceClosed.setText(Intrinsics.stringPlus(" - ", this.context.getString(R.string.toman)));
                holder.getBinding().tvTotal.setText("-");
                holder.getBinding().tvAvilableBalance.setText("-");
                holder.getBinding().tvInOrderBalance.setText("-");
            } else {
                // The toman branch formats the rial value directly, with rls precision, the rial
                // flag set and no conversion.
                holder.getBinding().tvBalanceClosed.setText(FormatUtilsKt.formatAmount(wallet.getRialBalance(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true) + " " + this.context.getString(R.string.toman));
                holder.getBinding().tvTotal.setText(FormatUtilsKt.formatAmount(wallet.getRialBalance(), CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                double activeBalance3 = wallet.getActiveBalance();
                Number balance4 = wallet.getBalance();
                // Same percentage split as in the tether branch, but the parts stay in rial units.
                double doubleValue3 = (activeBalance3 / balance4.doubleValue()) * 100;
                double rialBalance3 = (wallet.getRialBalance() * doubleValue3) / 100.0d;
                double rialBalance4 = (wallet.getRialBalance() * (100 - doubleValue3)) / 100.0d;
                holder.getBinding().tvAvilableBalance.setText(FormatUtilsKt.formatAmount(rialBalance3, CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
                holder.getBinding().tvInOrderBalance.setText(FormatUtilsKt.formatAmount(rialBalance4, CoinInfoCache.INSTANCE.getAmountPrecision("rls"), OrderFieldType.AMOUNT, true));
            }
        }
        // The click listener is replaced on every bind, so a reused row reports its current
        // wallet.
        holder.getBinding().constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletAdapter.onWalletClicked(WalletAdapter.this, wallet, view);
            }
        });
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WalletRowBinding inflate = WalletRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new WalletViewHolder(inflate);
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row is rebound. No
     * per-item change notifications are sent.
     */
    public final void setWallets(List<? extends Wallet> wallets) {
        this.wallets = wallets;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.wallets.size();
    }
}

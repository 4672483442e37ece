/*
 * Lists wallets as tappable rows for choosing a coin. Each row shows the wallet's currency code in
 * upper case, its translated name in parentheses and a coin icon, while the balance views are
 * hidden. A tap reports only the row's current adapter position to an IndexListener, so the caller
 * must map that index back to its own list. The wallet list belongs to the caller, which filters
 * it in place and notifies this adapter.
 */
package ir.dalrotor.activities.address_book.wallet_list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.WalletRowBinding;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.IndexListener;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import market.nobitex.testnet.R;

public final class WalletListAdapter extends RecyclerView.Adapter<WalletListAdapter.WalletViewHolder> {
    private final Context context;

    /**
     * The caller's list, read and never changed here. In this package it is the fragment's
     * filteredWallets, so positions index the filtered list.
     */
    private final ArrayList<Wallet> wallets;
    private final IndexListener listener;

    public WalletListAdapter(Context context, ArrayList<Wallet> wallets, IndexListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(wallets, "wallets");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.wallets = wallets;
        this.listener = listener;
    }

    public final IndexListener getListener() {
        return this.listener;
    }

    @Override 
    public void onBindViewHolder(WalletViewHolder walletViewHolder, int i) {
        Intrinsics.checkNotNullParameter(walletViewHolder, "holder");
        Object obj = this.wallets.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "wallets.get(position)");
        Wallet wallet = (Wallet) obj;
        // The white tint is set only in the light theme. Otherwise the background tint from the
        // layout is left as it is.
        if (App.getInstance().getUserSession().isLightTheme()) {
            walletViewHolder.getBinding().constraintLayout.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.colorWhite)));
        }

        // This one currency string drives the code label, the translated name and the icon URL.
        String currency = wallet.getCurrency(true);
        TextView textView = walletViewHolder.getBinding().walletRowCurrency;
        Intrinsics.checkNotNullExpressionValue(currency, "c");
        // For a currency of btc, the label reads BTC. The translated name uses the Locale.ROOT
        // lowercase form btc as its key.
        String upperCase =  currency.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        textView.setText(upperCase);
        TextView textView2 = walletViewHolder.getBinding().walletRowCurrencyFull;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] objArr = new Object[1];
        String lowerCurrency = currency.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCurrency, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        objArr[0] = AppUtils.translate(this.context, lowerCurrency);
        // Wraps the translated name in parentheses for the second label.
        String format = String.format("(%s)", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView2.setText(format);
        ImageView imageView = walletViewHolder.getBinding().walletCryptoIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.walletCryptoIcon");
        // The icon file name is the currency string plus ".png", on a fixed image host.
        String iconUrl = "https://cdn.coinapp.example/crypto/" + ((Object) currency) + ".png";
        Context context2 = walletViewHolder.getBinding().walletCryptoIcon.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "holder.binding.walletCryptoIcon.context");
        ViewUtilsKt.loadImageUrl(imageView, iconUrl, context2);
        // The closed-state amount and balance views and the open-state group are all hidden, so a
        // row shows only the coin's identity.
        walletViewHolder.getBinding().tvAmountClosed.setVisibility(View.GONE);
        walletViewHolder.getBinding().tvBalanceClosed.setVisibility(View.GONE);
        Group group = walletViewHolder.getBinding().gpOpen;
        Intrinsics.checkNotNullExpressionValue(group, "holder.binding.gpOpen");
        ViewUtilsKt.setGone(group);
        walletViewHolder.getBinding().getRoot().setOnClickListener(
                view -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    Intrinsics.checkNotNullParameter(walletViewHolder, "$holder");
                    // The position is read at click time. It is NO_POSITION (-1) when the row no
                    // longer stands for an item, and then the tap is ignored.
                    int position = walletViewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        this.getListener().onIndexChanged(position);
                    }
                });
    }

    @Override 
    public WalletViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates with the adapter's stored context, not the parent's, and leaves attaching to
        // RecyclerView.
        WalletRowBinding inflate = WalletRowBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new WalletViewHolder(inflate);
    }

    @Override 
    public int getItemCount() {
        // Reads the live size of the caller's list.
        return this.wallets.size();
    }

    /**
     * Holds the row binding so bind calls reach the row's views directly.
     */
    public static final class WalletViewHolder extends RecyclerView.ViewHolder {
        private final WalletRowBinding binding;

        public WalletViewHolder(WalletRowBinding walletRowBinding) {
            super(walletRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(walletRowBinding, "binding");
            this.binding = walletRowBinding;
        }

        public final WalletRowBinding getBinding() {
            return this.binding;
        }
    }
}

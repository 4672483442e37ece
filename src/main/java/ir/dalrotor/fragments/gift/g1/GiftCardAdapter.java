/*
 * Binds a list of GiftCard items to history rows in a RecyclerView. onCreateViewHolder inflates
 * one GiftCardHistoryRowBinding per holder, and onBindViewHolder fills it from the card at that
 * position: the sentence, the amount with its currency symbol, the currency icon, a converted date
 * and the card design image. Rial cards are shown in toman through a formatted equivalent string.
 * showRedeemDate is fixed at construction and picks which of two dates every row shows.
 */
package ir.dalrotor.fragments.gift.g1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.GiftCardHistoryRowBinding;
import ir.dalrotor.fragments.gift.model.GiftCard;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.PersianDateUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.text.ParseException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.GiftCardViewHolder> {
    /**
     * Used to inflate rows, read string resources and start image loads.
     */
    private final Context context;
    /**
     * Read on every bind and never changed here. The adapter sends no change notifications, so a
     * caller that edits this list must notify the adapter itself.
     */
    private final List<GiftCard> cards;
    private final boolean showRedeemDate;

    /**
     * Keeps the inflated binding so each bind reaches the row views directly.
     */
    public final class GiftCardViewHolder extends RecyclerView.ViewHolder {
        private final GiftCardHistoryRowBinding binding;

        public GiftCardViewHolder(GiftCardHistoryRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final GiftCardHistoryRowBinding getBinding() {
            return this.binding;
        }
    }

    public GiftCardAdapter(Context context, List<GiftCard> cards, boolean showRedeemDate) {
        this.context = context;
        this.cards = cards;
        this.showRedeemDate = showRedeemDate;
    }

    @Override
    public void onBindViewHolder(GiftCardViewHolder holder, int position) {
        // Rows whose status is exactly "Canceled" get their text, icons and images cleared instead of bound.
        if (Intrinsics.areEqual(this.cards.get(position).getGift_status(), "Canceled")) {
            holder.getBinding().giftText.setText("");
            holder.getBinding().giftSymbol.setText("");
            holder.getBinding().giftValue.setText("");
            holder.getBinding().giftDate.setText("");
            com.bumptech.glide.Glide.with(this.context).clear(holder.getBinding().giftImgIcon);
            com.bumptech.glide.Glide.with(this.context).clear(holder.getBinding().cardImg);
            // Returning here skips every later step, including the date text and both image loads.
            return;
        }
        holder.getBinding().giftText.setText(this.cards.get(position).getGift_sentence());
        String currency = this.cards.get(position).getCurrency();
        // Cards that are not canceled must carry a non-null currency. Each checkNotNull on it
        // throws NullPointerException otherwise, and nothing in this method catches that.
        Intrinsics.checkNotNull(currency);
        // For rial cards the symbol gets the toman string; for all other cards it gets the raw
        // currency code.
        if (ViewUtilsKt.isRialCurrency(currency)) {
            holder.getBinding().giftSymbol.setText(this.context.getString(R.string.toman));
        } else {
            holder.getBinding().giftSymbol.setText(this.cards.get(position).getCurrency());
        }
        String currency2 = this.cards.get(position).getCurrency();
        Intrinsics.checkNotNull(currency2);
        // Rial cards hide the symbol and put the unit into the gift_irt_equivalent string; other
        // cards show the raw amount next to a visible symbol.
        if (ViewUtilsKt.isRialCurrency(currency2)) {
            AppCompatTextView appCompatTextView = holder.getBinding().giftSymbol;
            ViewUtilsKt.setGone(appCompatTextView);
            try {
                TextView giftValue = holder.getBinding().giftValue;
                Context context = this.context;
                int i2 = R.string.gift_irt_equivalent;
                Object[] objArr = new Object[1];
                String amount = this.cards.get(position).getAmount();
                Intrinsics.checkNotNull(amount);
                // The amount arrives as text and is parsed, then formatted with the irt precision
                // from CoinInfoCache. A null amount, or text that Double.parseDouble rejects,
                // lands in the catch, which shows the amount exactly as it came.
                objArr[0] = FormatUtilsKt.formatAmount(Double.parseDouble(amount), CoinInfoCache.INSTANCE.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true);
                giftValue.setText(context.getString(i2, objArr));
            } catch (Exception unused) {
                holder.getBinding().giftValue.setText(this.cards.get(position).getAmount());
            }
        } else {
            holder.getBinding().giftValue.setText(this.cards.get(position).getAmount());
            AppCompatTextView appCompatTextView2 = holder.getBinding().giftSymbol;
            // Making the symbol visible again matters because holders are reused: a row last bound
            // to a rial card would otherwise keep it hidden.
            ViewUtilsKt.setVisible(appCompatTextView2);
        }
        String currency3 = this.cards.get(position).getCurrency();
        Intrinsics.checkNotNull(currency3);
        // The icon address is built from the currency code, but rial cards use a fixed irt icon
        // instead of their own code.
        if (ViewUtilsKt.isRialCurrency(currency3)) {
            AppCompatImageView appCompatImageView = holder.getBinding().giftImgIcon;
            ViewUtilsKt.loadImageUrl(appCompatImageView, "https://cdn.exchange.example/crypto/irt.png", this.context);
        } else {
            AppCompatImageView appCompatImageView2 = holder.getBinding().giftImgIcon;
            ViewUtilsKt.loadImageUrl(appCompatImageView2, "https://cdn.exchange.example/crypto/" + this.cards.get(position).getCurrency() + ".png", this.context);
        }
        try {
            // The called Kotlin code does not declare ParseException; this lets javac accept the catch.
            if (false) {
                throw (ParseException) null;
            }
            // With showRedeemDate the redeem date is shown under the received_date label;
            // otherwise the creation date is shown under the buy_date label. A null date leaves
            // the date text empty.
            holder.getBinding().giftDate.setText("");
            // Clearing the text first also removes a date left behind by a card this holder showed
            // earlier.
            if (this.showRedeemDate) {
                if (this.cards.get(position).getRedeem_date() != null) {
                    String redeem_date = this.cards.get(position).getRedeem_date();
                    Intrinsics.checkNotNull(redeem_date);
                    // Only the text before the first 'T' is kept and then split on '-'. The value
                    // must therefore start with numeric year, month and day in that order. Parts
                    // 0, 1 and 2 go to PersianDateUtils.toPersianDateString, and the result is
                    // appended to the label.
                    List<String> dateParts = StringsKt.split(StringsKt.split(redeem_date, new String[]{"T"}, false, 0).get(0), new String[]{"-"}, false, 0);
                    holder.getBinding().giftDate.setText(Intrinsics.stringPlus(this.context.getString(R.string.received_date), PersianDateUtils.toPersianDateString(Integer.parseInt(dateParts.get(0)), Integer.parseInt(dateParts.get(1)), Integer.parseInt(dateParts.get(2)))));
                }
            } else if (this.cards.get(position).getCreated_at() != null) {
                String created_at = this.cards.get(position).getCreated_at();
                Intrinsics.checkNotNull(created_at);
                // Uses the same parsing as the redeem branch, applied to created_at and shown
                // under the buy_date label.
                List<String> dateParts2 = StringsKt.split(StringsKt.split(created_at, new String[]{"T"}, false, 0).get(0), new String[]{"-"}, false, 0);
                holder.getBinding().giftDate.setText(Intrinsics.stringPlus(this.context.getString(R.string.buy_date), PersianDateUtils.toPersianDateString(Integer.parseInt(dateParts2.get(0)), Integer.parseInt(dateParts2.get(1)), Integer.parseInt(dateParts2.get(2)))));
            }
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        try {
            // The called Kotlin code does not declare ParseException; this lets javac accept the catch.
            if (false) {
                throw (ParseException) null;
            }
            AppCompatImageView appCompatImageView3 = holder.getBinding().cardImg;
            // The design name is placed directly into the image address, followed by a front-side
            // suffix.
            ViewUtilsKt.loadImageUrl(appCompatImageView3, "https://cdn.exchange.example/product/gift/" + this.cards.get(position).getCard_design() + "-front.png", this.context);
        } catch (ParseException e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public GiftCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GiftCardHistoryRowBinding inflate = GiftCardHistoryRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new GiftCardViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Counts every card, canceled ones included, so canceled cards still take up a row.
        return this.cards.size();
    }
}

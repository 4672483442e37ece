/*
 * Lists profit report entries, such as daily results, using one of two row layouts for the whole
 * list. Each row shows a title, a total in the "irt" precision and a percent, coloured gray, green
 * or red. When showAmounts is false, the figures are replaced by asterisks and the percent badge
 * is hidden. Tapping a row's info icon passes the view and the row's current position to the click
 * listener given at construction. The compact flag is read in getItemViewType, whose result drives
 * which holder onCreateViewHolder builds and which branch onBindViewHolder runs.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.PortfolioRowBinding;
import ir.dalrotor.binding.RowVerticalPortfolioBinding;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.ProfitItem;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

import market.nobitex.testnet.R;

public final class ProfitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed for the adapter's life, so every row uses the same view type.
     */
    private final boolean compact;
    private OnViewClickListener itemClickListener;
    private final Context context;
    private final ArrayList<ProfitItem> items;
    /**
     * Read on each bind, so a change only shows up on rows bound afterwards.
     */
    private boolean showAmounts;

    public ProfitAdapter(Context context, ArrayList<ProfitItem> items, boolean compact, OnViewClickListener itemClickListener, boolean showAmounts) {
        this.context = context;
        this.items = items;
        this.compact = compact;
        this.itemClickListener = itemClickListener;
        this.showAmounts = showAmounts;
    }

    public final class ProfitCardHolder extends RecyclerView.ViewHolder {
        private final RowVerticalPortfolioBinding binding;

        public ProfitCardHolder(RowVerticalPortfolioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final RowVerticalPortfolioBinding getBinding() {
            return binding;
        }
    }

    public final class ProfitCompactHolder extends RecyclerView.ViewHolder {
        private final PortfolioRowBinding binding;

        public ProfitCompactHolder(PortfolioRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final PortfolioRowBinding getBinding() {
            return binding;
        }
    }

    public final OnViewClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Only stores the flag and does not notify the adapter; the caller must trigger a rebind for
     * visible rows to update.
     */
    public final void setShowAmounts(boolean showAmounts) {
        this.showAmounts = showAmounts;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // compact true gives type 0, which onCreateViewHolder turns into a
        // RowVerticalPortfolioBinding ProfitCardHolder. compact false gives type 1, a
        // PortfolioRowBinding ProfitCompactHolder.
        return compact ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            RowVerticalPortfolioBinding binding = RowVerticalPortfolioBinding.inflate(
                    LayoutInflater.from(context), parent, false);
            return new ProfitCardHolder(binding);
        } else {
            PortfolioRowBinding binding = PortfolioRowBinding.inflate(
                    LayoutInflater.from(context), parent, false);
            return new ProfitCompactHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the position argument, which matches the data being bound.
        ProfitItem item = items.get(position);

        // The branch follows the holder class created for the view type; only the card holder also
        // shows the report date.
        if (holder instanceof ProfitCardHolder) {
            ProfitCardHolder cardHolder = (ProfitCardHolder) holder;
            cardHolder.getBinding().tvDay.setText(item.getTitle());
            cardHolder.getBinding().tvDate.setText(item.getReport_date());

            if (showAmounts) {
                ViewUtilsKt.setVisible(cardHolder.getBinding().cvProfitPercent);
                // The percent uses a fixed "0.01" precision with the PRICE field type and gets a
                // "%" suffix.
                cardHolder.getBinding().profitsPercent.setText(FormatUtilsKt.formatAmount(item.getTotal_percent(), "0.01", OrderFieldType.PRICE, false) + "%");
                cardHolder.getBinding().tvTotal.setText(FormatUtilsKt.formatAmount(item.getTotal_value(), CoinInfoCache.INSTANCE.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true));

                // Neutral is decided by the total value, but the other colour branches go by the
                // percent's sign. A value of 0 with a percent of 5.0 shows gray. A nonzero value
                // with a percent of exactly 0.0 matches no branch and keeps the colours from the
                // holder's previous bind.
                boolean isNeutral = item.getTotal_value() == 0;
                if (isNeutral) {
                    cardHolder.getBinding().tvTotal.setTextColor(ViewUtilsKt.getThemeColor(context, R.attr.colorWhite));
                    cardHolder.getBinding().cvProfitPercent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_gray_dashbord));
                    cardHolder.getBinding().profitsPercent.setTextColor(ViewUtilsKt.getThemeColor(context, R.attr.colorWhite));
                    // Made invisible rather than gone, so the arrow keeps its space and the badge
                    // layout does not shift.
                    ViewUtilsKt.setInvisible(cardHolder.getBinding().ivProfitPercent);
                } else if (item.getTotal_percent() > 0.0) {
                    ViewUtilsKt.setVisible(cardHolder.getBinding().cvProfitPercent);
                    cardHolder.getBinding().tvTotal.setTextColor(ContextCompat.getColor(context, R.color.color_green_dashbord));
                    cardHolder.getBinding().profitsPercent.setTextColor(ContextCompat.getColor(context, R.color.color_green_dashbord));
                    cardHolder.getBinding().cvProfitPercent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_green_dark));
                    // Green arrow up for gains; the tint is applied with SRC_IN so only the icon
                    // shape takes the colour.
                    cardHolder.getBinding().ivProfitPercent.setImageResource(R.drawable.ic_dropup);
                    cardHolder.getBinding().ivProfitPercent.setColorFilter(ContextCompat.getColor(context, R.color.color_green_dashbord), PorterDuff.Mode.SRC_IN);
                    ViewUtilsKt.setVisible(cardHolder.getBinding().ivProfitPercent);
                } else if (item.getTotal_percent() < 0.0) {
                    ViewUtilsKt.setVisible(cardHolder.getBinding().cvProfitPercent);
                    cardHolder.getBinding().tvTotal.setTextColor(ContextCompat.getColor(context, R.color.color_red_dashbord));
                    cardHolder.getBinding().profitsPercent.setTextColor(ContextCompat.getColor(context, R.color.color_red_dashbord));
                    cardHolder.getBinding().cvProfitPercent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_red_dark));
                    // Red arrow down for losses, tinted the same way as the gain arrow.
                    cardHolder.getBinding().ivProfitPercent.setImageResource(R.drawable.ic_dropdown_arrow);
                    cardHolder.getBinding().ivProfitPercent.setColorFilter(ContextCompat.getColor(context, R.color.color_red_dashbord), PorterDuff.Mode.SRC_IN);
                    ViewUtilsKt.setVisible(cardHolder.getBinding().ivProfitPercent);
                }
            } else {
                // Hidden mode removes the badge and masks the total; the arrow and percent text
                // keep whatever the last bind left.
                ViewUtilsKt.setGone(cardHolder.getBinding().cvProfitPercent);
                cardHolder.getBinding().tvTotal.setTextColor(ViewUtilsKt.getThemeColor(context, R.attr.colorWhite));
                cardHolder.getBinding().tvTotal.setText("*******");
            }

            // The listener is fetched and the adapter position read at click time, so a row that
            // has moved reports its current index.
            cardHolder.getBinding().ivInfo.setOnClickListener(v -> {
                getItemClickListener().onViewClick(v, cardHolder.getAdapterPosition());
            });

        } else if (holder instanceof ProfitCompactHolder) {
            ProfitCompactHolder compactHolder = (ProfitCompactHolder) holder;
            compactHolder.getBinding().tvDay.setText(item.getTitle());

            // Applies the same sign and neutral rules as the card branch, except that the percent
            // is formatted with the AMOUNT field type.
            if (showAmounts) {
                compactHolder.getBinding().tvTotal.setText(FormatUtilsKt.formatAmount(item.getTotal_value(), CoinInfoCache.INSTANCE.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true));
                compactHolder.getBinding().profitsPercent.setText(FormatUtilsKt.formatAmount(item.getTotal_percent(), "0.01", OrderFieldType.AMOUNT, false) + "%");

                boolean isNeutral = item.getTotal_value() == 0;
                if (isNeutral) {
                    // The badge is made visible here because, unlike the card branch, there is no
                    // earlier call showing it before the colour choice.
                    ViewUtilsKt.setVisible(compactHolder.getBinding().cvProfitPercent);
                    compactHolder.getBinding().tvTotal.setTextColor(ViewUtilsKt.getThemeColor(context, R.attr.colorWhite));
                    compactHolder.getBinding().cvProfitPercent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_gray_dashbord));
                    compactHolder.getBinding().profitsPercent.setTextColor(ViewUtilsKt.getThemeColor(context, R.attr.colorWhite));
                    ViewUtilsKt.setInvisible(compactHolder.getBinding().ivProfitPercent);
                } else if (item.getTotal_percent() > 0.0) {
                    ViewUtilsKt.setVisible(compactHolder.getBinding().cvProfitPercent);
                    compactHolder.getBinding().tvTotal.setTextColor(ContextCompat.getColor(context, R.color.color_green_dashbord));
                    compactHolder.getBinding().profitsPercent.setTextColor(ContextCompat.getColor(context, R.color.color_green_dashbord));
                    compactHolder.getBinding().cvProfitPercent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_green_dark));
                    compactHolder.getBinding().ivProfitPercent.setImageResource(R.drawable.ic_dropup);
                    compactHolder.getBinding().ivProfitPercent.setColorFilter(ContextCompat.getColor(context, R.color.color_green_dashbord), PorterDuff.Mode.SRC_IN);
                    ViewUtilsKt.setVisible(compactHolder.getBinding().ivProfitPercent);
                } else if (item.getTotal_percent() < 0.0) {
                    ViewUtilsKt.setVisible(compactHolder.getBinding().cvProfitPercent);
                    compactHolder.getBinding().tvTotal.setTextColor(ContextCompat.getColor(context, R.color.color_red_dashbord));
                    compactHolder.getBinding().profitsPercent.setTextColor(ContextCompat.getColor(context, R.color.color_red_dashbord));
                    compactHolder.getBinding().cvProfitPercent.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_red_dark));
                    compactHolder.getBinding().ivProfitPercent.setImageResource(R.drawable.ic_dropdown_arrow);
                    compactHolder.getBinding().ivProfitPercent.setColorFilter(ContextCompat.getColor(context, R.color.color_red_dashbord), PorterDuff.Mode.SRC_IN);
                    ViewUtilsKt.setVisible(compactHolder.getBinding().ivProfitPercent);
                }
            } else {
                // Hidden mode matches the card branch: badge gone, total replaced by asterisks.
                ViewUtilsKt.setGone(compactHolder.getBinding().cvProfitPercent);
                compactHolder.getBinding().tvTotal.setTextColor(ViewUtilsKt.getThemeColor(context, R.attr.colorWhite));
                compactHolder.getBinding().tvTotal.setText("*******");
            }

            // Reports the current adapter position at click time, as in the card branch.
            compactHolder.getBinding().ivInfo.setOnClickListener(v -> {
                getItemClickListener().onViewClick(v, compactHolder.getAdapterPosition());
            });
        }
    }
}

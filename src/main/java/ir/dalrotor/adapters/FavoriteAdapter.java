/*
 * Shows favourite markets as checkable rows and tells a selection listener which rows are checked.
 * onBindViewHolder fills a row through FavoriteViewHolder.bind, records the row's checkbox state
 * in checkedRows under the holder's absolute adapter position, and then attaches a change listener
 * that sends later toggles through handleCheckChanged. checkedRows is shared by all three: bind
 * reads it to restore a row, and the other two write it. The selection listener must be set before
 * the first row is bound, because both binding and toggling fetch it through getSelectionListener,
 * which throws while it is unset.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.binding.FavoriteMarketRowBinding;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

/**
 * Rows of favourite markets with checkboxes. The listener hears each row's selection state when
 * the row is first bound and on every toggle.
 */
public final class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {
    /**
     * Must be set through setSelectionListener or assignSelectionListener before any row is bound;
     * until then getSelectionListener throws.
     */
    public FavoriteAdapter.FavoriteSelectionListener selectionListener;
    private final Context context;
    /**
     * Kept as passed in and read by position on every bind and toggle; nothing in the adapter adds
     * to it or removes from it.
     */
    private final List<MarketStat> favoriteMarkets;
    // Each bound row's checkbox state by position, so a row bound again shows it as it was left.
    private final Map<Integer, Boolean> checkedRows = new HashMap<>();

    /**
     * The cast only changes the static element type; the adapter only reads elements from the
     * list.
     */
    @SuppressWarnings("unchecked")
    public FavoriteAdapter(Context ctx, List<? extends MarketStat> favoriteMarkets) {
        super();
        this.context = ctx;
        this.favoriteMarkets = (List<MarketStat>) favoriteMarkets;
    }

    /**
     * Runs on each checkbox toggle that follows binding. The background follows the new state, and
     * the state is stored under the holder's current absolute position so bind can restore it. The
     * listener then hears that position with the pair's currencies. The currencies are read at
     * position, the index captured when the row was bound, while the stored and reported index is
     * read from the holder at toggle time.
     */
    private static final void handleCheckChanged(FavoriteAdapter.FavoriteViewHolder holder, FavoriteAdapter adapter, int position, CompoundButton button, boolean isChecked) {
        holder.getBinding().rowLayout
                .setBackgroundResource(button.isChecked() ? R.drawable.layout_gray_stroke_purple3_corner4
                : R.drawable.layout_gray_stroke_gray_corner4);
        FavoriteAdapter.FavoriteSelectionListener listener = adapter.getSelectionListener();
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        adapter.checkedRows.put(absoluteAdapterPosition, button.isChecked());
        String src = adapter.getFavoriteMarkets().get(position).getSrc();
        String dst = adapter.getFavoriteMarkets().get(position).getDst();
        listener.onItemSelected(absoluteAdapterPosition, src, dst, button.isChecked());
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<MarketStat> getFavoriteMarkets() {
        return this.favoriteMarkets;
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException, naming onItemSelected, while no
     * listener is set, so any bind or toggle before setSelectionListener fails here.
     */
    public final FavoriteAdapter.FavoriteSelectionListener getSelectionListener() {
        FavoriteAdapter.FavoriteSelectionListener listener = this.selectionListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onItemSelected");
            throw null;
        }

        return listener;
    }

    @Override
    public void onBindViewHolder(final FavoriteAdapter.FavoriteViewHolder holder, final int position) {
        // bind runs before the new change listener is attached. The listener left from the
        // previous binding is cleared first, so on a recycled row its setChecked(true) reaches
        // no listener.
        holder.getBinding().checkBox.setOnCheckedChangeListener(null);
        // bind restores the checkbox from checkedRows before the put below, so the value stored
        // next is the restored state, or true for a row not seen before.
        holder.bind(this.favoriteMarkets.get(position));
        FavoriteAdapter.FavoriteSelectionListener listener = this.getSelectionListener();
        // For example, position 3 bound for the first time has no entry: bind checks it, put
        // returns null and the listener hears (3, src, dst, true). If the user then unchecks it,
        // the toggle stores false; when position 3 is bound again, bind unchecks it, put returns
        // false and nothing is reported.
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        String src = this.favoriteMarkets.get(position).getSrc();
        String dst = this.favoriteMarkets.get(position).getDst();
        // Only a row's first binding reports it (as selected); bound again, the row keeps the
        // state the listener has already heard.
        if (this.checkedRows.put(absoluteAdapterPosition, holder.getBinding().checkBox.isChecked()) == null) {
            listener.onItemSelected(absoluteAdapterPosition, src, dst, holder.getBinding().checkBox.isChecked());
        }
        // Attached only after the state is restored and reported, so the setChecked call in bind
        // never reaches handleCheckChanged; the anonymous listener keeps this bind's position.
        holder.getBinding().checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FavoriteAdapter.handleCheckChanged(holder, FavoriteAdapter.this, position, buttonView, isChecked);
            }
        });
    }

    @Override
    public FavoriteAdapter.FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FavoriteMarketRowBinding binding = FavoriteMarketRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FavoriteAdapter.FavoriteViewHolder(binding);
    }

    public final void setSelectionListener(FavoriteAdapter.FavoriteSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Same effect as setSelectionListener; either one supplies the listener.
     */
    public final void assignSelectionListener(FavoriteAdapter.FavoriteSelectionListener onItemSelected) {
        this.setSelectionListener(onItemSelected);
    }

    @Override
    public int getItemCount() {
        return this.favoriteMarkets.size();
    }

    public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private final FavoriteMarketRowBinding binding;

        public FavoriteViewHolder(FavoriteMarketRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fills one row from a market and sets its checkbox from checkedRows. The source icon URL
         * uses getSrc() as returned, and the destination icon URL uses the lowercased display
         * destination currency, so a display destination of USDT loads .../usdt.png.
         */
        public final void bind(MarketStat marketStat) {
            FavoriteMarketRowBinding binding = this.binding;
            FavoriteAdapter adapter = FavoriteAdapter.this;
            // A row starts checked; bound again, it takes back the state it was left in.
            binding.checkBox.setChecked(!Boolean.FALSE.equals(adapter.checkedRows.get(this.getAbsoluteAdapterPosition())));
            CircleImageView imgSrc = binding.imgSrc;
            String srcUrl = "https://cdn.exchange.example/crypto/" + marketStat.getSrc() + ".png";
            Context srcContext = binding.imgSrc.getContext();
            ViewUtilsKt.loadImageUrl(imgSrc, srcUrl, srcContext);
            AppCompatImageView imgDestnation = binding.imgDestnation;
            String displayDstCurrency = marketStat.getDisplayDstCurrency();
            String lowerDst = displayDstCurrency.toLowerCase(Locale.ROOT);
            String dstUrl = "https://cdn.exchange.example/crypto/" + lowerDst + ".png";
            Context dstContext = this.getBinding().imgDestnation.getContext();
            ViewUtilsKt.loadImageUrl(imgDestnation, dstUrl, dstContext);
            Context adapterContext = adapter.getContext();
            String src = marketStat.getSrc();
            String lowerSrc = src.toLowerCase(Locale.ROOT);
            // The translated name is looked up with the lowercased source code.
            binding.tvSrcPersian.setText(AppUtils.translate(adapterContext, lowerSrc));
            String displaySrcCurrency = marketStat.getDisplaySrcCurrency();
            binding.tvSrcName.setText(FormatUtilsKt.toDisplayCurrency(displaySrcCurrency));
            // Gives the destination suffix, for example " / USDT".
            String format = String.format(" / %s", Arrays.copyOf(new Object[]{marketStat.getDisplayDstCurrency()}, 1));
            binding.tvDescName.setText(format);
        }

        public final FavoriteMarketRowBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Receives the row's absolute adapter position, the pair's source and destination currencies,
     * and whether the row is now checked.
     */
    public interface FavoriteSelectionListener {
        void onItemSelected(int position, String srcCurrency, String dstCurrency, boolean checked);
    }
}

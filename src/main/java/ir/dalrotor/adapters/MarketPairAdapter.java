/*
 * Shows stored search-history entries as rows and turns a row tap into a (pair, market type)
 * callback. setMarkets replaces the whole list and clearMarkets empties it, each followed by a
 * full refresh. onBindViewHolder splits each entry at its first "|": the first part is the row's
 * text, and the second picks the badge and goes to the PairClickListener. The tap handler reads
 * the listener field when the tap happens, so a listener attached after the rows were bound still
 * receives taps.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.SearchHistoryRowBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Market search history. Each entry is stored as "SRC/DST|marketType", e.g. "BTC/USDT|Binance";
 * the row shows the pair and flags Binance markets.
 */
public final class MarketPairAdapter extends RecyclerView.Adapter<MarketPairAdapter.PairViewHolder> {
    private final Context context;
    private final ArrayList<String> markets = new ArrayList<>();
    private PairClickListener clickListener;

    public MarketPairAdapter(Context context) {
        this.context = context;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * only show after the next call.
     */
    public void setMarkets(List<String> entries) {
        markets.clear();
        markets.addAll(entries);
        notifyDataSetChanged();
    }

    public void clearMarkets() {
        markets.clear();
        notifyDataSetChanged();
    }

    public void attachClickListener(PairClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public PairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PairViewHolder(SearchHistoryRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(PairViewHolder holder, int position) {
        // The limit of 2 keeps any later "|" inside the type. An entry with no "|" gives a single
        // part, so its type is empty: "ETH/IRT" shows no badge and reports type "" on tap.
        String[] entry = markets.get(position).split("\\|", 2);
        String pair = entry[0];
        String marketType = entry.length > 1 ? entry[1] : "";
        holder.binding.tvPair.setText(pair);
        holder.binding.groupBinance.setVisibility("Binance".equals(marketType) ? android.view.View.VISIBLE : android.view.View.GONE);
        holder.binding.getRoot().setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPairClick(pair, marketType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    public interface PairClickListener {
        void onPairClick(String pair, String marketType);
    }

    public static final class PairViewHolder extends RecyclerView.ViewHolder {
        final SearchHistoryRowBinding binding;

        PairViewHolder(SearchHistoryRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

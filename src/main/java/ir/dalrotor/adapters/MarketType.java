/*
 * Shows a list of theme options as tappable labels and passes the tapped ThemeOption to an
 * OnItemSelectedListener. setItems replaces the adapter's own copy of the options and redraws
 * every row. Each bind sets the label text and attaches the click handler to the label view only,
 * so taps elsewhere on the row are not reported. The listener field is read when the tap happens,
 * not when the row is bound.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.TopicTicketRowBinding;
import ir.dalrotor.options.ThemeOption;

import java.util.ArrayList;

/**
 * Rows of the widget theme sheet: one label per option; a tap hands the option to the listener.
 */
public final class MarketType extends RecyclerView.Adapter<MarketType.ThemeViewHolder> {
    private final Context context;
    private final ArrayList<ThemeOption> options = new ArrayList<>();
    private OnItemSelectedListener listener;

    public MarketType(Context context) {
        this.context = context;
    }

    /**
     * Copies the items, so the caller's list can change afterwards without changing the shown rows
     * until the next call.
     */
    public void setItems(ArrayList<ThemeOption> items) {
        options.clear();
        options.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(TopicTicketRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        ThemeOption option = options.get(position);
        holder.binding.tvTitle.setText(option.getLabel());
        // The option is captured per bind, so a recycled row reports the option it was last bound
        // to.
        holder.binding.tvTitle.setOnClickListener(view -> listener.onItemSelected(option));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ThemeOption theme);
    }

    static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        final TopicTicketRowBinding binding;

        ThemeViewHolder(TopicTicketRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

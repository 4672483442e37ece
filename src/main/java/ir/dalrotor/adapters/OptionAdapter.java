/*
 * Shows a list of language options as tappable labels and passes the tapped LanguageOption to an
 * OnOptionSelectedListener. setItems swaps in a copy of the given options and redraws all rows.
 * Each bind writes the label and puts the click handler on the label view alone, so only taps on
 * the text are reported. The listener is looked up at tap time, not captured when the row is
 * bound.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.TopicTicketRowBinding;
import ir.dalrotor.options.LanguageOption;

import java.util.ArrayList;

/**
 * Rows of the widget language sheet: one label per option; a tap hands the option to the listener.
 */
public final class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
    private final Context context;
    private final ArrayList<LanguageOption> options = new ArrayList<>();
    private OnOptionSelectedListener listener;

    public OptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is copied, so later edits to it do not reach the shown rows until setItems
     * is called again.
     */
    public void setItems(ArrayList<LanguageOption> items) {
        options.clear();
        options.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(TopicTicketRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        LanguageOption option = options.get(position);
        holder.binding.tvTitle.setText(option.getLabel());
        // Each bind replaces the previous handler, so a recycled row hands over the option of its
        // latest bind.
        holder.binding.tvTitle.setOnClickListener(view -> listener.onOptionSelected(option));
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(LanguageOption language);
    }

    static final class OptionViewHolder extends RecyclerView.ViewHolder {
        final TopicTicketRowBinding binding;

        OptionViewHolder(TopicTicketRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

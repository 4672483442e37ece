/*
 * Shows a list of strings as tappable rows and reports the tapped string to a SelectionListener.
 * The tag given at construction sets the boolean passed with each selection.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.ProvinceSpinnerItemBinding;

import java.util.List;

public final class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
    private final Context context;
    private final List<String> items;
    private final SelectionListener listener;
    /**
     * Compared case-sensitively to "Province"; only that exact value makes selections report true.
     */
    private final String tag;

    public interface SelectionListener {
        void onItemSelected(String name, boolean isProvince);
    }

    public StringListAdapter(Context context, List<String> list, SelectionListener listener, String tag) {
        this.context = context;
        this.items = list;
        this.listener = listener;
        this.tag = tag;
    }

    public final class StringViewHolder extends RecyclerView.ViewHolder {
        private final ProvinceSpinnerItemBinding binding;

        public StringViewHolder(ProvinceSpinnerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ProvinceSpinnerItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        // The name is captured at bind time, so the click reports exactly the text this row
        // displays.
        String name = items.get(holder.getAdapterPosition());
        holder.getBinding().nameText.setText(name);

        // The listener is set again on each bind because recycled holders would otherwise report
        // the previous row's name.
        holder.getBinding().nameText.setOnClickListener(v -> {
            // Tapping a row only calls the listener; the adapter keeps no selection state.
            if (tag.equals("Province")) {
                listener.onItemSelected(name, true);
            } else {
                listener.onItemSelected(name, false);
            }
        });
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProvinceSpinnerItemBinding binding = ProvinceSpinnerItemBinding.inflate(
                LayoutInflater.from(context), parent, false);
        return new StringViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Shows each MultiItem of a caller-owned list as a card row with a title and a check button,
 * styled from the item's selected flag. The adapter only reads that flag and changes neither the
 * list nor any item. A new selection therefore appears only after the caller updates the items and
 * the row is rebound. Taps on the card and on the check button both go to one listener, with the
 * tapped view and the bound position.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.RowMultiTypeBinding;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.MultiItem;

import java.util.ArrayList;

import market.nobitex.testnet.R;

import static ir.dalrotor.utils.ViewUtilsKt.resolveThemeAttribute;

/**
 * Adapter for a list of [MultiItem] rows, each with a title and a check
 * button; selected rows get a highlighted title and card stroke. Clicks on
 * the row or on its button are reported with the row position.
 */
public final class MultiItemAdapter extends RecyclerView.Adapter<MultiItemAdapter.MultiItemViewHolder> {

    private final Context context;
    /**
     * Kept by reference and used for both the item count and each bind.
     */
    private final ArrayList<MultiItem> items;
    private OnViewClickListener itemClickListener;

    public MultiItemAdapter(
            Context context,
            ArrayList<MultiItem> items,
            OnViewClickListener itemClickListener
    ) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MultiItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowMultiTypeBinding binding = RowMultiTypeBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        );

        return new MultiItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiItemViewHolder holder, int position) {
        MultiItem item = items.get(position);
        holder.binding.typeLabel.setText(item.getTitle());
        // Set on every bind so a recycled row's check button always uses the radio_button colour
        // list.
        holder.binding.checkBox.setButtonTintList(ContextCompat.getColorStateList(context, R.color.radio_button));
        // Each branch sets title colour, card stroke and both the checked and selected states, so
        // a recycled holder never keeps its previous look. For example, a row reused from a
        // selected item turns back to gray text with a light stroke.
        if (item.getSelected()) {
            holder.binding.typeLabel.setTextColor(resolveThemeAttribute(context, R.attr.colorWhite));
            holder.binding.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.color_purple_wallet));
            holder.binding.checkBox.setChecked(true);
            holder.binding.checkBox.setSelected(true);
        } else {
            holder.binding.typeLabel.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dashbord));
            holder.binding.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.color_gray_dashbord_light));
            holder.binding.checkBox.setChecked(false);
            holder.binding.checkBox.setSelected(false);
        }
        // Both listeners report the position captured at this bind, and a tap throws if the
        // listener is null.
        holder.binding.getRoot().setOnClickListener(v -> itemClickListener.onViewClick(v, position));
        holder.binding.checkBox.setOnClickListener(it -> itemClickListener.onViewClick(it, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OnViewClickListener getItemClickListener() {
        return itemClickListener;
    }

    public final class MultiItemViewHolder extends RecyclerView.ViewHolder {
        private final RowMultiTypeBinding binding;

        public MultiItemViewHolder(RowMultiTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RowMultiTypeBinding getBinding() {
            return binding;
        }
    }
}

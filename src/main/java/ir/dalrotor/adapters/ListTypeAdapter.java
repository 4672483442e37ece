/*
 * Binds each ListType of a caller-owned list to a card row and paints the row as selected or not
 * from the item's own flag. Taps on the row and on its radio button both go to one listener. The
 * adapter only reads the list and the flags and never changes them. A new selection therefore
 * shows only after the caller updates the items and the row is bound again. The tapped view is
 * passed to the listener along with the position, so the listener can tell a row tap from a button
 * tap.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.RowListTypeBinding;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.ListType;

import java.util.ArrayList;

import market.nobitex.testnet.R;

import static ir.dalrotor.utils.ViewUtilsKt.resolveThemeAttribute;

/**
 * Adapter for a list of [ListType] rows, each with a title, an icon and a
 * radio button; the selected row is highlighted. Clicks on the row or on
 * its radio button are reported with the row position.
 */
public final class ListTypeAdapter extends RecyclerView.Adapter<ListTypeAdapter.ListTypeViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied, and read directly by getItemCount and onBindViewHolder, so
     * the caller's edits show once rows are rebound.
     */
    private final ArrayList<ListType> items;
    private OnViewClickListener itemClickListener;

    public ListTypeAdapter(Context context, ArrayList<ListType> items, OnViewClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ListTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowListTypeBinding binding = RowListTypeBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ListTypeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ListTypeViewHolder holder, final int position) {
        ListType listType = items.get(position);

        holder.binding.titleText.setText(listType.getTitle());
        holder.binding.icon.setImageResource(listType.getIcon());
        // The tint is applied on every bind, so a recycled row always carries the radio_button
        // colour list.
        holder.binding.radioButton.setButtonTintList(ContextCompat.getColorStateList(context, R.color.radio_button));
        // Both branches set the same five properties because holders are recycled. Without the
        // else branch, a row reused from a selected item would keep its white text, purple stroke,
        // white icon and checked button.
        if (listType.getSelected()) {
            holder.binding.titleText.setTextColor(resolveThemeAttribute(context, R.attr.colorWhite));
            holder.binding.listTypeCard.setStrokeColor(ContextCompat.getColor(context, R.color.color_purple_wallet));
            holder.binding.icon.setColorFilter(resolveThemeAttribute(context, R.attr.colorWhite), PorterDuff.Mode.SRC_IN);
            holder.binding.radioButton.setChecked(true);
            holder.binding.radioButton.setSelected(true);
        } else {
            holder.binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dashbord));
            holder.binding.listTypeCard.setStrokeColor(ContextCompat.getColor(context, R.color.color_gray_dashbord_light));
            holder.binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.color_gray_dashbord), PorterDuff.Mode.SRC_IN);
            holder.binding.radioButton.setChecked(false);
            holder.binding.radioButton.setSelected(false);
        }
        // The lambdas capture the position given to this bind, and that index is what a tap
        // reports. If the listener is null, the tap throws a NullPointerException.
        holder.binding.getRoot().setOnClickListener(it -> itemClickListener.onViewClick(it, position));
        holder.binding.radioButton.setOnClickListener(it -> itemClickListener.onViewClick(it, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OnViewClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Inner class holding the row binding, which onBindViewHolder reads through the field directly
     * rather than the getter.
     */
    public final class ListTypeViewHolder extends RecyclerView.ViewHolder {

        private final RowListTypeBinding binding;

        public ListTypeViewHolder(RowListTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RowListTypeBinding getBinding() {
            return binding;
        }
    }
}

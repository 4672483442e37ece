/*
 * Renders a list of SingleItem rows as cards with a title, an optional icon and a radio button,
 * and highlights the selected entries. The caller's list is held directly. A tap on the card and a
 * tap on the radio button both go to the same OnViewClickListener with the bound position, so the
 * caller decides what selection means and updates the items.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.RowListTypeBinding;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.SingleItem;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

import market.nobitex.testnet.R;

public final class SingleItemAdapter extends RecyclerView.Adapter<SingleItemAdapter.SingleItemViewHolder> {

    /**
     * This is the caller's own list, not a copy; changes to it appear once the caller notifies the
     * adapter.
     */
    private final ArrayList<SingleItem> items;
    private final Context context;
    private OnViewClickListener itemClickListener;
    /**
     * When true, the icon is tinted white for selected rows and gray otherwise; when false the
     * drawable keeps its own colors.
     */
    private final boolean tintIcons;

    public SingleItemAdapter(Context context, ArrayList<SingleItem> items, OnViewClickListener itemClickListener, boolean tintIcons) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.tintIcons = tintIcons;
    }

    public final OnViewClickListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void onBindViewHolder(SingleItemViewHolder holder, int position) {
        SingleItem item = items.get(position);
        RowListTypeBinding binding = holder.getBinding();
        
        binding.titleText.setText(item.getTitle());

        // A null icon hides the image. Any other value is used as a drawable resource id, and the
        // view is made visible again, which matters when a holder that hid its icon is reused.
        if (item.getIcon() == null) {
            ViewUtilsKt.setGone(binding.icon);
        } else {
            binding.icon.setVisibility(View.VISIBLE);
            binding.icon.setImageResource(item.getIcon());
        }
        // The radio tint list is reapplied on each bind.
        binding.radioButton.setButtonTintList(ContextCompat.getColorStateList(context, R.color.radio_button));
        // Every styled property is set in both branches, so a recycled holder never keeps colors
        // or a checked state from the row it showed before.
        if (item.getSelected()) {
            binding.titleText.setTextColor(ViewUtilsKt.resolveThemeAttribute(context, R.attr.colorWhite, null, false, 6, null));
            binding.listTypeCard.setStrokeColor(ContextCompat.getColor(context, R.color.color_purple_wallet));

            if (tintIcons) {
                binding.icon.setColorFilter(ViewUtilsKt.resolveThemeAttribute(context, R.attr.colorWhite, null, false, 6, null), PorterDuff.Mode.SRC_IN);
            }
            binding.radioButton.setChecked(true);
            binding.radioButton.setSelected(true);
        } else {
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dashbord));
            binding.listTypeCard.setStrokeColor(ContextCompat.getColor(context, R.color.color_gray_dashbord_light));
            if (tintIcons) {
                binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.color_gray_dashbord), PorterDuff.Mode.SRC_IN);
            }
            binding.radioButton.setChecked(false);
            binding.radioButton.setSelected(false);
        }

        // Using lambdas for click listeners - captures 'position'
        binding.getRoot().setOnClickListener(view -> getItemClickListener().onViewClick(view, position));
        // The radio button gets its own listener, so a tap directly on it also reaches the
        // listener with the same position as a tap on the card.
        binding.radioButton.setOnClickListener(view -> getItemClickListener().onViewClick(view, position));
    }

    @Override
    public SingleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowListTypeBinding binding = RowListTypeBinding.inflate(LayoutInflater.from(context), parent, false);
        return new SingleItemViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class SingleItemViewHolder extends RecyclerView.ViewHolder {
        private final RowListTypeBinding binding;

        public SingleItemViewHolder(RowListTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final RowListTypeBinding getBinding() {
            return binding;
        }
    }
}

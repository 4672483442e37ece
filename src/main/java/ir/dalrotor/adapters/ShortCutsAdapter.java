/*
 * Draws shortcut tiles and reports taps. How each tile looks depends on the item's own flags, on
 * an editMode flag fixed at construction, and on a WidgetState the caller can change through
 * setState. onBindViewHolder sets every view it controls on each call, because holders are
 * recycled and a tile may have shown something else before. A tap passes the item, this adapter
 * and the holder's current absolute position to the ShortCutClickListener. The state is only read
 * while binding, so after setState the caller has to notify the adapter for tiles already on
 * screen to redraw.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import ir.dalrotor.binding.CustomShortcutBinding;
import ir.dalrotor.models.ShortCut;
import ir.dalrotor.navigation.WidgetState;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class ShortCutsAdapter extends RecyclerView.Adapter<ShortCutsAdapter.ShortCutViewHolder> {
    private final Context context;
    /**
     * Fixed for the adapter's lifetime; the new badge can appear only while it is true.
     */
    private boolean editMode;
    private final List<ShortCut> items;
    private ShortCutClickListener listener;
    /**
     * Read on each bind; changing it alone does not redraw tiles that are already bound.
     */
    private WidgetState state;

    public interface ShortCutClickListener {
        void onShortCutAction(ShortCut shortCut, ShortCutsAdapter shortCutsAdapter, int position);
    }

    /**
     * Stores the caller's list by reference. The listener and state are required and checked under
     * the names "clickListner" and "shortCutState".
     */
    public ShortCutsAdapter(Context context, List<ShortCut> list, ShortCutClickListener shortCutClickListener, WidgetState widgetState, boolean editMode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(shortCutClickListener, "clickListner");
        Intrinsics.checkNotNullParameter(widgetState, "shortCutState");
        this.context = context;
        this.items = list;
        this.listener = shortCutClickListener;
        this.state = widgetState;
        this.editMode = editMode;
    }

    public final ShortCutClickListener getListener() {
        return this.listener;
    }

    public final WidgetState getState() {
        return this.state;
    }

    public final void setState(WidgetState widgetState) {
        Intrinsics.checkNotNullParameter(widgetState, "<set-?>");
        this.state = widgetState;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ShortCutViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        CustomShortcutBinding inflate = CustomShortcutBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        return new ShortCutViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ShortCutViewHolder shortCutViewHolder, final int position) {
        Intrinsics.checkNotNullParameter(shortCutViewHolder, "holder");
        // Uses the holder's absolute position rather than the bound position, so the item matches where the holder
        // sits now.
        ShortCut shortCut = this.items.get(shortCutViewHolder.getAbsoluteAdapterPosition());
        // The new badge shows only when editMode is on and the item is new. It is hidden in every
        // other case, including all of normal mode.
        if (this.editMode) {
            if (shortCut.isNew()) {
                MaterialCardView materialCardView = shortCutViewHolder.getBinding().badgeNew;
                Intrinsics.checkNotNullExpressionValue(materialCardView, "holder.binding.badgeNew");
                ViewUtilsKt.setVisible(materialCardView);
            } else {
                MaterialCardView materialCardView2 = shortCutViewHolder.getBinding().badgeNew;
                Intrinsics.checkNotNullExpressionValue(materialCardView2, "holder.binding.badgeNew");
                ViewUtilsKt.setGone(materialCardView2);
            }
        } else {
            MaterialCardView materialCardView3 = shortCutViewHolder.getBinding().badgeNew;
            Intrinsics.checkNotNullExpressionValue(materialCardView3, "holder.binding.badgeNew");
            ViewUtilsKt.setGone(materialCardView3);
        }
        // The icon tint is set on every bind, new_green for is_green items and colorPrimary3 for
        // the rest, so a recycled tile never keeps the previous item's colour.
        if (shortCut.is_green()) {
            shortCutViewHolder.getBinding().ivShortcutIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.new_green), PorterDuff.Mode.SRC_IN);
        } else {
            shortCutViewHolder.getBinding().ivShortcutIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.colorPrimary3), PorterDuff.Mode.SRC_IN);
        }
        // Name and icon are resolved from resource names stored in the model.
        int identifier = this.context.getResources().getIdentifier(shortCut.getName_res(), "string", this.context.getPackageName());
        // getIdentifier returns 0 when no string resource has that name, and getString(0) then
        // throws Resources.NotFoundException, so name_res has to name an existing string.
        shortCutViewHolder.getBinding().tvShortcutName.setText(this.context.getResources().getString(identifier));
        // The icon is looked up the same way, by drawable name, and loaded into the icon view
        // through Glide using the adapter's context.
        Glide.with(this.context).load(this.context.getResources().getIdentifier(shortCut.getIcon(), "drawable", this.context.getPackageName())).into(shortCutViewHolder.getBinding().ivShortcutIcon);
        // The handler reads the position at tap time, not bind time, so any moves since the bind
        // are taken into account.
        shortCutViewHolder.getBinding().getRoot().setOnClickListener(view -> onBindViewHolder$lambda$0(this, shortCut, shortCutViewHolder, view));
        // An empty slot is drawn as a dashed gray box with its icon, action and name hidden. The
        // early return skips the state handling below, which applies only to real shortcuts.
        if (shortCut.isEmpty()) {
            shortCutViewHolder.getBinding().container.setBackgroundResource(R.drawable.dashed_border_gray_4);
            ImageView imageView = shortCutViewHolder.getBinding().ivShortcutIcon;
            Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.ivShortcutIcon");
            ViewUtilsKt.setGone(imageView);
            ImageView imageView2 = shortCutViewHolder.getBinding().ivAction;
            Intrinsics.checkNotNullExpressionValue(imageView2, "holder.binding.ivAction");
            ViewUtilsKt.setGone(imageView2);
            TextView textView = shortCutViewHolder.getBinding().tvShortcutName;
            Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.tvShortcutName");
            ViewUtilsKt.setGone(textView);
            return;
        }
        // Background resource 0 removes any dashed border left from an empty slot this holder
        // showed before. The three views are made visible for the same reason, and the state below
        // may hide the action view again.
        shortCutViewHolder.getBinding().container.setBackgroundResource(0);
        ImageView imageView3 = shortCutViewHolder.getBinding().ivShortcutIcon;
        Intrinsics.checkNotNullExpressionValue(imageView3, "holder.binding.ivShortcutIcon");
        ViewUtilsKt.setVisible(imageView3);
        ImageView imageView4 = shortCutViewHolder.getBinding().ivAction;
        Intrinsics.checkNotNullExpressionValue(imageView4, "holder.binding.ivAction");
        ViewUtilsKt.setVisible(imageView4);
        TextView textView2 = shortCutViewHolder.getBinding().tvShortcutName;
        Intrinsics.checkNotNullExpressionValue(textView2, "holder.binding.tvShortcutName");
        ViewUtilsKt.setVisible(textView2);
        // Action icon by state: NORMAL hides it. REMOVE shows the remove icon only on deletable
        // items. FULL shows a gray add icon on every item. ADD_ENABLE shows an add icon that is
        // gray for selected items and green for the rest.
        if (this.state == WidgetState.NORMAL) {
            ImageView imageView5 = shortCutViewHolder.getBinding().ivAction;
            Intrinsics.checkNotNullExpressionValue(imageView5, "holder.binding.ivAction");
            ViewUtilsKt.setGone(imageView5);
        } else if (this.state == WidgetState.REMOVE) {
            shortCutViewHolder.getBinding().ivAction.setImageResource(R.drawable.ic_remove);
            // Clears a tint that FULL or ADD_ENABLE may have left on this recycled view, so the
            // remove icon keeps its own colours.
            shortCutViewHolder.getBinding().ivAction.clearColorFilter();
            if (shortCut.isDeletable()) {
                ImageView imageView6 = shortCutViewHolder.getBinding().ivAction;
                Intrinsics.checkNotNullExpressionValue(imageView6, "holder.binding.ivAction");
                ViewUtilsKt.setVisible(imageView6);
            } else {
                ImageView imageView7 = shortCutViewHolder.getBinding().ivAction;
                Intrinsics.checkNotNullExpressionValue(imageView7, "holder.binding.ivAction");
                ViewUtilsKt.setGone(imageView7);
            }
        } else if (this.state == WidgetState.FULL) {
            ImageView imageView8 = shortCutViewHolder.getBinding().ivAction;
            Intrinsics.checkNotNullExpressionValue(imageView8, "holder.binding.ivAction");
            ViewUtilsKt.setVisible(imageView8);
            shortCutViewHolder.getBinding().ivAction.setImageResource(R.drawable.ic_add);
            shortCutViewHolder.getBinding().ivAction.setColorFilter(ContextCompat.getColor(this.context, R.color.shortcut_gray), PorterDuff.Mode.SRC_IN);
        } else if (this.state == WidgetState.ADD_ENABLE) {
            ImageView imageView9 = shortCutViewHolder.getBinding().ivAction;
            Intrinsics.checkNotNullExpressionValue(imageView9, "holder.binding.ivAction");
            ViewUtilsKt.setVisible(imageView9);
            shortCutViewHolder.getBinding().ivAction.setImageResource(R.drawable.ic_add);
            if (shortCut.isSelected()) {
                shortCutViewHolder.getBinding().ivAction.setColorFilter(ContextCompat.getColor(this.context, R.color.shortcut_gray), PorterDuff.Mode.SRC_IN);
            } else {
                shortCutViewHolder.getBinding().ivAction.setColorFilter(ContextCompat.getColor(this.context, R.color.new_green), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Passes this adapter along with the item, so the listener can call back into it, for example
     * setState, from inside the callback.
     */
    private static final void onBindViewHolder$lambda$0(ShortCutsAdapter shortCutsAdapter, ShortCut shortCut, ShortCutViewHolder shortCutViewHolder, View view) {
        Intrinsics.checkNotNullParameter(shortCutsAdapter, "this$0");
        Intrinsics.checkNotNullParameter(shortCut, "$short_cut");
        Intrinsics.checkNotNullParameter(shortCutViewHolder, "$holder");
        shortCutsAdapter.listener.onShortCutAction(shortCut, shortCutsAdapter, shortCutViewHolder.getAbsoluteAdapterPosition());
    }

    public final class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private final CustomShortcutBinding binding;

        public ShortCutViewHolder(CustomShortcutBinding customShortcutBinding) {
            super(customShortcutBinding.getRoot());
            Intrinsics.checkNotNullParameter(customShortcutBinding, "binding");
            this.binding = customShortcutBinding;
        }

        public final CustomShortcutBinding getBinding() {
            return this.binding;
        }
    }
}

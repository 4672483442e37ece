/*
 * Shows groups of shortcuts. Each row is a titled section that hosts its own nested RecyclerView.
 * The title comes from the group's string resource id, and the nested list uses the adapter object
 * stored in the ShortCutList, which is attached again each time its row is bound. The outer
 * adapter only lays out the sections; what the nested rows show and do is left to those adapters.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.CustomShortcutSelectBinding;
import ir.dalrotor.models.ShortCutList;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ShortCutListsAdapter extends RecyclerView.Adapter<ShortCutListsAdapter.ShortCutListViewHolder> {
    private final Context context;
    /**
     * The caller's list itself, not a copy.
     */
    private final ArrayList<ShortCutList> items;

    public ShortCutListsAdapter(Context context, ArrayList<ShortCutList> arrayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "items");
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ShortCutListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        CustomShortcutSelectBinding inflate = CustomShortcutSelectBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        return new ShortCutListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ShortCutListViewHolder shortCutListViewHolder, int position) {
        Intrinsics.checkNotNullParameter(shortCutListViewHolder, "holder");
        // Reads by the holder's absolute position, not the bound position.
        Object obj = this.items.get(shortCutListViewHolder.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "items[holder.absoluteAdapterPosition]");
        ShortCutList shortCutList = (ShortCutList) obj;
        // getName_res here is a string resource id, resolved with the adapter's context.
        shortCutListViewHolder.getBinding().titleText.setText(this.context.getString(shortCutList.getName_res()));
        // With nested scrolling off, the inner list does not join nested scrolling with its
        // parent, so the outer container handles the scroll.
        shortCutListViewHolder.getBinding().rvItems.setNestedScrollingEnabled(false);
        // Setting the group's own adapter on a recycled inner list replaces whatever group that
        // list showed before.
        shortCutListViewHolder.getBinding().rvItems.setAdapter(shortCutList.getAdapter());
    }

    public final class ShortCutListViewHolder extends RecyclerView.ViewHolder {
        private final CustomShortcutSelectBinding binding;

        public ShortCutListViewHolder(CustomShortcutSelectBinding customShortcutSelectBinding) {
            super(customShortcutSelectBinding.getRoot());
            Intrinsics.checkNotNullParameter(customShortcutSelectBinding, "binding");
            this.binding = customShortcutSelectBinding;
        }

        public final CustomShortcutSelectBinding getBinding() {
            return this.binding;
        }
    }
}

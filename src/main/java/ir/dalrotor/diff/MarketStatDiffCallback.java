/*
 * Tells RecyclerView's DiffUtil how two MarketStat lists relate: positions are the same entry when
 * their ids match, and unchanged when the objects are equal. Both lists are stored as given and
 * only read.
 */
package ir.dalrotor.diff;

import androidx.recyclerview.widget.DiffUtil;

import ir.dalrotor.models.MarketStat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MarketStatDiffCallback extends DiffUtil.Callback {

    private final List<MarketStat> oldList;

    private final List<MarketStat> newList;

    public MarketStatDiffCallback(List<? extends MarketStat> oldItems, List<? extends MarketStat> newItems) {
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // The unchecked casts let wildcard lists be stored as List<MarketStat>; since the lists
        // are only read here, no element of a different subtype is ever added.
        this.oldList = (List<MarketStat>) oldItems;
        this.newList = (List<MarketStat>) newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares ids with ==, unlike the equals-based Intrinsics.areEqual used for contents.
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}

/*
 * Tells RecyclerView's DiffUtil how two Comment lists relate. Two positions count as the same
 * entry when their createdAt values match, and as unchanged when the whole Comment objects are
 * equal. Both lists are stored as given and only read, through get and size.
 */
package ir.dalrotor.diff;

import androidx.recyclerview.widget.DiffUtil;

import ir.dalrotor.models.ticketing.Comment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CommentDiffCallback extends DiffUtil.Callback {
    private final List<Comment> oldList;

    private final List<Comment> newList;

    public CommentDiffCallback(List<Comment> oldItems, List<Comment> newItems) {
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        this.oldList = oldItems;
        this.newList = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Relies on Comment.equals; DiffUtil only asks this for pairs that areItemsTheSame already
        // matched.
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is null-tolerant, so two comments that both have a null createdAt
        // count as the same item.
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getCreatedAt(), newList.get(newItemPosition).getCreatedAt());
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

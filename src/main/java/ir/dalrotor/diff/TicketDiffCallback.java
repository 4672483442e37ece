/*
 * Tells RecyclerView's DiffUtil how two Ticket lists relate. Positions are the same entry when
 * their ids are equal, and unchanged when the whole Ticket objects are equal. Both lists are
 * stored as given and only read, through get and size.
 */
package ir.dalrotor.diff;

import androidx.recyclerview.widget.DiffUtil;

import ir.dalrotor.models.ticketing.Ticket;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TicketDiffCallback extends DiffUtil.Callback {

    private final List<Ticket> oldList;

    private final List<Ticket> newList;

    public TicketDiffCallback(List<Ticket> oldItems, List<Ticket> newItems) {
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        this.oldList = oldItems;
        this.newList = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Relies on Ticket.equals; DiffUtil only asks this for pairs whose ids already matched.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Ids go through Intrinsics.areEqual, so the comparison uses equals and treats two null
        // ids as equal.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getId(), this.newList.get(newItemPosition).getId());
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}

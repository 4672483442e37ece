package ir.dalrotor.fragments;

import ir.dalrotor.models.ticketing.Ticket;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders tickets by id, newest (highest id) first.
public final class TicketIdComparator<T> implements Comparator<T> {
    // Sorts tickets by id, newest first
    @Override
    public final int compare(T t, T t2) {
        // obj2 is passed before obj; swapping them would flip the order.
        // Arguments are swapped for descending order. Example: ids 4 and 7 compare as 7 against 4,
        // so 7 comes first. Elements must be Ticket or the cast throws.
        return ComparisonsKt.compareValues(((Ticket) t2).getId(), ((Ticket) t).getId());
    }
}

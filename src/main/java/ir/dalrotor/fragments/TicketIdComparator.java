package ir.dalrotor.fragments;

import ir.dalrotor.models.ticketing.Ticket;

import java.util.Comparator;

import k.a0.a;

public final class TicketIdComparator<T> implements Comparator {
    // Sorts tickets by id, newest first
    @Override
    public final int compare(Object obj, Object obj2) {
        // obj2 is passed before obj; swapping them would flip the order.
        return a.a(((Ticket) obj2).getId(), ((Ticket) obj).getId());
    }
}

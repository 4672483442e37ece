/*
 * Copies a PaymentAccount's id, account, service, owner, confirmed flag and status, in that order,
 * into a new BankAccount.
 */
package ir.dalrotor.models;

import kotlininternal.Intrinsics;

public final class PaymentAccountKt {
    public static final BankAccount toBankAccount(PaymentAccount account) {
        Intrinsics.h(account, "<this>");
        return new BankAccount(account.getId(), account.getAccount(), account.getService(), account.getOwner(), account.getConfirmed(), account.getStatus());
    }
}

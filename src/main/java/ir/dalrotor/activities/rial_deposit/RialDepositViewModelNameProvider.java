package ir.dalrotor.activities.rial_deposit;

import h.b.c;

import j.a.a;

public final class RialDepositViewModelNameProvider implements a {
    /**
     * Returns the same name as RialDepositViewModelName, after passing it through c.d.
     */
    public static String getViewModelClassName() {
        String name = RialDepositViewModelName.getViewModelClassName();
        c.d(name);
        return name;
    }
}

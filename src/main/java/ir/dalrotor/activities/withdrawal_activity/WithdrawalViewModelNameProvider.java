/*
 * Exposes that class name as a Provider<String>. Both the static accessor and get() return it
 * after a non-null check that throws if the name were null.
 */
package ir.dalrotor.activities.withdrawal_activity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawalViewModelNameProvider implements Provider<String> {
    public static String getViewModelName() {
        String name = WithdrawalViewModelName.getViewModelClassName();
        Preconditions.checkNotNullFromProvides(name);
        return name;
    }

    @Override
    public String get() {
        return getViewModelName();
    }
}

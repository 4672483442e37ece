package ir.dalrotor.activities.rial_deposit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RialDepositViewModelNameProvider implements Provider<String> {
    /**
     * Returns the same name as RialDepositViewModelName, after checking it is not null.
     */
    public static String getViewModelName() {
        String name = RialDepositViewModelName.getViewModelClassName();
        Preconditions.checkNotNullFromProvides(name);
        return name;
    }

    @Override
    public String get() {
        return getViewModelName();
    }
}

/*
 * Serves the history view model name as a Provider. getName fetches the string, and Dagger's check
 * throws NullPointerException if it is null.
 */
package ir.dalrotor.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryViewModelNameProvider implements Provider {
    @Override
    public String get() {
        return getName();
    }

    public static String getName() {
        String name = HistoryViewModelName.getName();
        Preconditions.checkNotNullFromProvides(name);
        return name;
    }
}

package ir.dalrotor.activities.deposit_activity;

import javax.inject.Provider;

/**
 * Provides the deposit view model's class name, the key of its factory in the view model map.
 */
public final class DepositViewModelNameProvider implements Provider<String> {
    public static String getViewModelName() {
        return "ir.dalrotor.activities.depositactivity.DepositViewModel";
    }

    @Override
    public String get() {
        return getViewModelName();
    }
}

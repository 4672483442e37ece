/*
 * Static helper that writes the given AppPreferences straight into the fragment's sessionManager
 * field.
 */
package ir.dalrotor.fragments.tradeexhangefragment.exChangeFragment;

import ir.dalrotor.AppPreferences;

public final class ExChangeFragmentFieldInjector {

    public static void injectExChangeField(ExChangeFragment exChangeFragment, AppPreferences appPreferences) {
        exChangeFragment.sessionManager = appPreferences;
    }
}

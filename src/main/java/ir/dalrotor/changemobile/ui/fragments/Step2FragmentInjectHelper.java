/*
 * Assigns the given AppPreferences to the step-two fragment's sessionManager field, so it must run
 * before the fragment reads that field.
 */
package ir.dalrotor.changemobile.ui.fragments;

import ir.dalrotor.AppPreferences;

public final class Step2FragmentInjectHelper {

    public static void injectDependency(ChangeMobileStep2Fragment changeMobileStep2Fragment, AppPreferences appPreferences) {
        changeMobileStep2Fragment.sessionManager = appPreferences;
    }

}

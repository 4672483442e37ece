/*
 * Assigns the given AppPreferences to the step-one fragment's sessionManager field, so it must run
 * before the fragment reads that field.
 */
package ir.dalrotor.changemobile.ui.fragments;

import ir.dalrotor.AppPreferences;

public final class Step1FragmentInjectHelper {

    public static void injectDependency(ChangeMobileStep1Fragment changeMobileStep1Fragment, AppPreferences appPreferences) {
        changeMobileStep1Fragment.sessionManager = appPreferences;
    }

}

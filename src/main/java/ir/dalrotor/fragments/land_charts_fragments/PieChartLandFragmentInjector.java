/*
 * Puts the given AppPreferences into the fragment's sessionManager field, which is its only
 * injection step.
 */
package ir.dalrotor.fragments.land_charts_fragments;

import ir.dalrotor.AppPreferences;

public final class PieChartLandFragmentInjector {

    public static void inject(PieChartLandFragment fragment, AppPreferences preferences) {
       fragment.sessionManager = preferences;

    }
}

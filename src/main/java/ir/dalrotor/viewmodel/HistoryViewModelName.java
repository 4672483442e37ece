/*
 * Returns a fixed string that names the history view model class.
 */
package ir.dalrotor.viewmodel;

public final class HistoryViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.HistoryViewModel";
    }
}

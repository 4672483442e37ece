/*
 * Returns a fixed string that names the transactions view model class.
 */
package ir.dalrotor.viewmodel;

public final class TransactionsViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.TransactionsViewModel";
    }
}

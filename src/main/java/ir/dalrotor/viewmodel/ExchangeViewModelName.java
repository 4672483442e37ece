/*
 * Returns a fixed string that names the exchange view model class.
 */
package ir.dalrotor.viewmodel;

public final class ExchangeViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.ExchangeViewModel";
    }
}

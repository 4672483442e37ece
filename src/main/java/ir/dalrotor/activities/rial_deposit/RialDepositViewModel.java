/*
 * Declares a ViewModel subclass with no fields or methods of its own.
 */
package ir.dalrotor.activities.rial_deposit;

import androidx.lifecycle.ViewModel;

public final class RialDepositViewModel extends ViewModel {
}

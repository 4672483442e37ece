/*
 * Single-method callback with no arguments and no result, named for dismiss events.
 */
package ir.dalrotor.callbacks;

public interface OnDismissListener {
    void onDismiss();
}

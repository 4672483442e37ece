/*
 * Single-method callback with no arguments and no result, named onOpen.
 */
package ir.dalrotor.callbacks;

public interface OnOpenListener {
    void onOpen();
}

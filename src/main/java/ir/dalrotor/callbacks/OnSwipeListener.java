/*
 * Single-method callback with no arguments and no result, named onSwipe.
 */
package ir.dalrotor.callbacks;

public interface OnSwipeListener {
    void onSwipe();
}

/*
 * Single-method callback with no arguments and no result, named onMore.
 */
package ir.dalrotor.callbacks;

public interface OnMoreListener {
    void onMore();
}

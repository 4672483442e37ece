/*
 * Single-method callback that hands the implementer one int index.
 */
package ir.dalrotor.callbacks;

public interface OnIndexListener {
    void onIndex(int index);
}

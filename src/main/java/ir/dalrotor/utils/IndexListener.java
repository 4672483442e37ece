/*
 * Single-method callback that receives an int index.
 */
package ir.dalrotor.utils;

public interface IndexListener {
    void onIndexChanged(int index);
}

/*
 * Single-method callback with no arguments and no result, named onQuery.
 */
package ir.dalrotor.callbacks;

public interface OnQueryListener {
    void onQuery();
}

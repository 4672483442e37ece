/*
 * Two-outcome listener: either the value was cleared, or a string arrived.
 */
package ir.dalrotor.utils;

public interface ResultCallback {
    void onClear();
    void onValue(String value);
}

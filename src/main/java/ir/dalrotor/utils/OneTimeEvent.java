/*
 * Wraps one value so only the first consume call returns it, and every later call returns null.
 */
package ir.dalrotor.utils;

public class OneTimeEvent<T> {
    private final T value;

    private boolean consumed;

    public OneTimeEvent(T value) {
        this.value = value;
    }

    public final T consume() {
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return value;
        }
    }
}

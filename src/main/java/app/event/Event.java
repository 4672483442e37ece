/*
 * Abstract event carrying a payload, a nullable integer code and a priority; each of the three
 * static factories builds a SimpleEvent with a null code.
 */
package app.event;

public abstract class Event<T> {
    public static <T> Event<T> ofDefault(T t) {
        return new SimpleEvent(null, t, Priority.DEFAULT);
    }

    public static <T> Event<T> ofVeryLow(T t) {
        return new SimpleEvent(null, t, Priority.VERY_LOW);
    }

    public static <T> Event<T> ofHighest(T t) {
        return new SimpleEvent(null, t, Priority.HIGHEST);
    }

    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();
}

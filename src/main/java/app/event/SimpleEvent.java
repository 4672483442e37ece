/*
 * Immutable Event implementation created by the Event factories. It rejects a null payload or
 * priority when built, so equals, hashCode and toString can use both without null checks; only
 * code may be null.
 */
package app.event;

final class SimpleEvent<T> extends Event<T> {
    private final Integer code;
    private final T payload;
    private final Priority priority;

    /**
     * Throws NullPointerException naming the field when payload or priority is null; code is
     * stored as given, null included.
     */
    SimpleEvent(Integer code, T payload, Priority priority) {
        this.code = code;
        if (payload != null) {
            this.payload = payload;
            if (priority != null) {
                this.priority = priority;
                return;
            }
            throw new NullPointerException("Null priority");
        }
        throw new NullPointerException("Null payload");
    }

    public Integer getCode() {
        return this.code;
    }

    public T getPayload() {
        return this.payload;
    }

    public Priority getPriority() {
        return this.priority;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any Event, not only SimpleEvent, and compares code null-safely before payload
        // and priority.
        if (obj instanceof Event) {
            Integer num = this.code;
            if (num != null ? num.equals(((Event) obj).getCode()) : ((Event) obj).getCode() == null) {
                if (this.payload.equals(((Event) obj).getPayload()) && this.priority.equals(((Event) obj).getPriority())) {
                    return true;
                }
            }
        }
        return false;
    }

    public int hashCode() {
        Integer num = this.code;
        // Mixes the three fields with the multiplier 1000003, treating a null code as 0, so events
        // that are equal by equals get equal hashes.
        return (((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    public String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}

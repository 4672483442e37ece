/*
 * Priority levels that the Event factories attach to new events.
 */
package app.event;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}

/*
 * Callback contract receiving one item, with its type inferred separately on each call.
 */
package ir.dalrotor.callbacks;

public interface Consumer {
    public <T> void accept(T item);
}

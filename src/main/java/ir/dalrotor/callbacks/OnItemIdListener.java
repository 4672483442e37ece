/*
 * Single-method callback that hands the implementer one long item id.
 */
package ir.dalrotor.callbacks;

public interface OnItemIdListener {
    void onItemId(long itemId);
}

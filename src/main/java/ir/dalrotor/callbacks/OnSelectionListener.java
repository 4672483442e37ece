/*
 * Two-method callback: one receives a boxed Integer selection, the other reports clearing it.
 */
package ir.dalrotor.callbacks;

public interface OnSelectionListener  {
    void onSelected(Integer selected);
    void onClearSelection();


}

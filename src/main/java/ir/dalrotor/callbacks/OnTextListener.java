/*
 * Callback pair: one method receives the new text string, the other reports clearing.
 */
package ir.dalrotor.callbacks;

public interface OnTextListener {
    void onTextChanged(String newValue);
    void onClear();
}

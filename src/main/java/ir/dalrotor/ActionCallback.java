package ir.dalrotor;

/**
 * Implementers must supply both actions, even when one of them does nothing.
 */
public interface ActionCallback {

    // Confirm/cancel callers name the same two actions onConfirm/onCancel; an implementer
    // overrides one name of each pair and the other calls through.
    default void onPrimaryAction() {
        onConfirm();
    }

    default void onSecondaryAction() {
        onCancel();
    }

    default void onConfirm() {
        onPrimaryAction();
    }

    default void onCancel() {
        onSecondaryAction();
    }
}

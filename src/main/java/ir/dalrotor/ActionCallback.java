package ir.dalrotor;

/**
 * Implementers must supply both actions, even when one of them does nothing.
 */
public interface ActionCallback {

    void onPrimaryAction();

    void onSecondaryAction();
}

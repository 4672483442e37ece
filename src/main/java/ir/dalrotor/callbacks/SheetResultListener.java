package ir.dalrotor.callbacks;

/**
 * What a bottom sheet hands back to the screen that opened it: the chosen item, a code or a flag.
 */
public interface SheetResultListener {
    <T> void onResult(T result);
}

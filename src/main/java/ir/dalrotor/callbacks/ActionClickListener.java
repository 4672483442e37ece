package ir.dalrotor.callbacks;

/**
 * What a confirm sheet tells its opener when the user accepts; cancelling only closes the sheet.
 */
public interface ActionClickListener {
    void onAccept();
}

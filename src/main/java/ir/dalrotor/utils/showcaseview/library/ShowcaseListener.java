/*
 * Callback interface that onStepChanged notifies with an int step id.
 */
package ir.dalrotor.utils.showcaseview.library;

public interface ShowcaseListener {

    void onStepChanged(int stepId);
}

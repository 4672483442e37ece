package ir.dalrotor.activities;

/**
 * Injects dependencies into a FeedbackActivity instance passed in by the caller.
 */
public interface FeedbackActivityInjector {
    void inject(FeedbackActivity feedbackActivity);
}

package ir.dalrotor.activities.staking.fragment;

/** Injects CancelQuestionSheetFragment; the app's component implements it. */
public interface CancelQuestionSheetInjector {
    void injectCancelQuestionSheetFragment(CancelQuestionSheetFragment fragment);
}

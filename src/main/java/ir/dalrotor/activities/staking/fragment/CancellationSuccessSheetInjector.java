package ir.dalrotor.activities.staking.fragment;

/** Injects CancellationSuccessSheetFragment; the app's component implements it. */
public interface CancellationSuccessSheetInjector {
    void injectCancellationSuccessSheetFragment(CancellationSuccessSheetFragment fragment);
}

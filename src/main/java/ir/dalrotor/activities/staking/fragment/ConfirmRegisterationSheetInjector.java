package ir.dalrotor.activities.staking.fragment;

/** Injects ConfirmRegisterationSheetFragment; the app's component implements it. */
public interface ConfirmRegisterationSheetInjector {
    void injectConfirmRegisterationSheetFragment(ConfirmRegisterationSheetFragment fragment);
}

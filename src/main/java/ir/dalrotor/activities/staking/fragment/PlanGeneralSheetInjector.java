package ir.dalrotor.activities.staking.fragment;

/** Injects PlanGeneralSheetFragment; the app's component implements it. */
public interface PlanGeneralSheetInjector {
    void injectPlanGeneralSheetFragment(PlanGeneralSheetFragment fragment);
}

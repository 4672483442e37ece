package ir.dalrotor.activities.staking.fragment;

/** Injects PlanFragment; the app's component implements it. */
public interface PlanFragmentInjector {
    void injectPlanFragment(PlanFragment fragment);
}

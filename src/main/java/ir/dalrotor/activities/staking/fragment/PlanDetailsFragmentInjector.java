package ir.dalrotor.activities.staking.fragment;

/** Injects PlanDetailsFragment; the app's component implements it. */
public interface PlanDetailsFragmentInjector {
    void injectPlanDetailsFragment(PlanDetailsFragment fragment);
}

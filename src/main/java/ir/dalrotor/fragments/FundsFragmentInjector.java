package ir.dalrotor.fragments;

/**
 * Injection entry point for FundsFragment; declares only the single inject method.
 */
public interface FundsFragmentInjector {
  void inject(FundsFragment fundsFragment);
}

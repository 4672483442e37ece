package ir.dalrotor.activities.salecalculator.fragment;

/**
 * Injection entry point for CalcTargetPriceFragment; declares only the single inject method.
 */
public interface CalcTargetPriceFragment_GeneratedInjector {
  void injectCalcTargetPriceFragment(CalcTargetPriceFragment fragment);
}

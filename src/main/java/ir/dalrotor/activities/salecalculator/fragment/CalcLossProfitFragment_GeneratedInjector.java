package ir.dalrotor.activities.salecalculator.fragment;

/**
 * Injection entry point for CalcLossProfitFragment; declares only the single inject method.
 */
public interface CalcLossProfitFragment_GeneratedInjector {
  void injectCalcLossProfitFragment(CalcLossProfitFragment fragment);
}

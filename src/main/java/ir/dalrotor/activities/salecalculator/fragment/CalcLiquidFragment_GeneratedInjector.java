package ir.dalrotor.activities.salecalculator.fragment;

/**
 * Injection entry point for CalcLiquidFragment; declares only the single inject method.
 */
public interface CalcLiquidFragment_GeneratedInjector {
  void injectCalcLiquidFragment(CalcLiquidFragment fragment);
}

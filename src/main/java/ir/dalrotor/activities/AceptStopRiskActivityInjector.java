package ir.dalrotor.activities;

/**
 * AceptStopRiskActivityHiltBase casts the result of generatedComponent() to this type before calling it.
 */
public interface AceptStopRiskActivityInjector {
  void inject(AceptStopRiskActivity aceptStopRiskActivity);
}

package ir.dalrotor.activities;

/**
 * RegisterActivityHiltBase casts the result of generatedComponent() to this type before calling it.
 */
public interface RegisterActivityInjector {
  void inject(RegisterActivity registerActivity);
}

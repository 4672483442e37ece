package ir.dalrotor.activities;

/**
 * LoginHiltBase casts the result of generatedComponent() to this type before calling it.
 */
public interface LoginActivityInjector {
  void injectLogin(LoginActivity loginActivity);
}

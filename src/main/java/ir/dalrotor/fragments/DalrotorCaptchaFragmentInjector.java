package ir.dalrotor.fragments;

/**
 * Injection entry point for DalrotorCaptchaFragment; declares only the single inject method.
 */
public interface DalrotorCaptchaFragmentInjector {
  void injectDalrotorCaptchaFragment(DalrotorCaptchaFragment dalrotorCaptchaFragment);
}

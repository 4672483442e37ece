package ir.dalrotor.fragments.tradeexhangefragment.tradefragment.openordersfragment;

/**
 * Injection entry point for OpenOrdersFragment (Hilt's generated-injector shape); the fragment component
 * implements it and Hilt_OpenOrdersFragment casts to it.
 */
public interface OpenOrdersComponent {
  void inject(OpenOrdersFragment openOrdersFragment);
}

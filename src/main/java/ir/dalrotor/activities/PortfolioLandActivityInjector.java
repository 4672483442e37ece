package ir.dalrotor.activities;

/**
 * PortfolioLandActivityHiltBase casts the result of generatedComponent() to this type before calling it.
 */
public interface PortfolioLandActivityInjector {
  void inject(Portfolio_land_activity portfolioLandActivity);
}

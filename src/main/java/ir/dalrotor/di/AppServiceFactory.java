/*
 * Static provider that returns the module's ApiService and throws if the provider method yields
 * null.
 */
package ir.dalrotor.di;

import dagger.internal.Preconditions;

import ir.dalrotor.api.ApiService;

public final class AppServiceFactory {
  public static ApiService provide(AppServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideService());
  }
}

/*
 * Static provider that gets CoinDao from DatabaseModule for the given AppDatabase and throws on a
 * null result.
 */
package ir.dalrotor.di;

import dagger.internal.Preconditions;

import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.CoinDao;

public final class CoinDaoFactory {
  public static CoinDao provide(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoinDao(appDatabase));
  }
}

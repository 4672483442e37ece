/*
 * Static provider that asks DatabaseModule for the ExChangeDao of the given AppDatabase and throws
 * if it is null.
 */
package ir.dalrotor.di;

import dagger.internal.Preconditions;

import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.ExChangeDao;

public final class ExChangeDaoFactory {
  public static ExChangeDao provide(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideExChangeDao(appDatabase));
  }
}

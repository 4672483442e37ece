/*
 * Static provider that asks DatabaseModule for the WalletDao of the given AppDatabase and throws
 * if it is null.
 */
package ir.dalrotor.di;

import dagger.internal.Preconditions;

import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.WalletDao;

public final class WalletDaoFactory {
  public static WalletDao provide(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletDao(appDatabase));
  }
}

/*
 * Static provider that asks DatabaseModule for the AppDatabase and throws at once if the module
 * returns null.
 */
package ir.dalrotor.di;

import android.content.Context;

import dagger.internal.Preconditions;

import ir.dalrotor.database.AppDatabase;

public final class AppDatabaseFactory {
  public static AppDatabase provide(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}

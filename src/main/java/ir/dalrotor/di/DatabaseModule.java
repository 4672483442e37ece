/*
 * Provides the app database and three DAOs (wallet, exchange and coin) to the dependency graph.
 * provideAppDatabase fetches the database from AppDatabase.getInstance, and each DAO method reads
 * its DAO off a database passed in, so the database has to be provided before any DAO. Every
 * method checks its argument and its result with Kotlin's Intrinsics, so a null surfaces as an
 * immediate exception instead of being handed downstream.
 */
package ir.dalrotor.di;

import android.content.Context;

import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.CoinDao;
import ir.dalrotor.database.ExChangeDao;
import ir.dalrotor.database.WalletDao;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {

    public final AppDatabase provideAppDatabase(Context context) {

        Intrinsics.checkNotNullParameter(context,"context");
        AppDatabase database = AppDatabase.getInstance(context);
        // The quoted text only appears in the exception message thrown when getInstance returns
        // null.
        Intrinsics.checkNotNullExpressionValue(database, "getDatabase(context)");

        return database;
    }

    public final WalletDao provideWalletDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase,"appDatabase");
        WalletDao walletDao  = appDatabase.walletDao();
        Intrinsics.checkNotNullExpressionValue(walletDao,"appDatabase.walletDao()");
        return walletDao;
    }

    public final ExChangeDao provideExChangeDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase,"appDatabase");
        ExChangeDao exChangeDao  = appDatabase.exChangeDao();
        Intrinsics.checkNotNullExpressionValue(exChangeDao,"appDatabase.exChangeDao()");
        return exChangeDao;
    }

    public final CoinDao provideCoinDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase,"appDatabase");
        CoinDao coinDao  = appDatabase.coinDao();
        Intrinsics.checkNotNullExpressionValue(coinDao,"appDatabase.coinDao()");
        return coinDao;
    }


}

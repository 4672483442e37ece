/*
 * Assigns a WalletDao to an AppPreferences instance's database field from outside that class.
 */
package ir.dalrotor;

import androidx.annotation.NonNull;

import ir.dalrotor.database.WalletDao;

public final class DatabaseInjector {
    
    public static void injectDatabase(@NonNull AppPreferences instance, @NonNull WalletDao walletDao) {
        instance.database = walletDao;
    }
}

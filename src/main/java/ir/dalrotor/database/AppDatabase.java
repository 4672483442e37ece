/*
 * Room database root that exposes eleven DAO accessors, a lazily built process-wide instance and
 * four schema migrations. getInstance builds the database once, using the application context so
 * no shorter-lived context is held. It registers the migrations and falls back to destructive
 * migration for any version path they do not cover. The migrations add columns or tables with
 * plain SQL, which must match what Room expects for the entities, because Room checks the schema
 * after migrating.
 */
package ir.dalrotor.database;

import android.content.Context;

import androidx.room.migration.Migration;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Volatile so that a thread reading it outside the lock sees a fully built instance.
     */
    private static volatile AppDatabase instance;
    /**
     * File name given to the Room builder; it is read only when the instance is first built.
     */
    private static volatile String databaseName = "dalrotor";

    public abstract AddressBookDao addressBookDao();

    public abstract CoinDao coinDao();

    public abstract CustomMessageDao messageDao();

    public abstract ExChangeDao exChangeDao();

    public abstract MarketStatDao marketStatDao();

    public abstract NetworkDao networkDao();

    public abstract OpenOrderDao openOrderDao();

    public abstract OrderDao orderDao();

    public abstract ProfitsDataDao profitsDataDao();

    public abstract StateDao stateDao();

    public abstract WalletDao walletDao();


    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from building two databases. The context matters
     * only on the first call.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(
                            context.getApplicationContext(), AppDatabase.class, databaseName);
                    // Only the steps 5→6, 7→8, 8→9 and 12→13 are registered here.
                    databaseBuilder.addMigrations(MIGRATION_5_6, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_12_13);
                    // If an upgrade has no complete chain of registered migrations, for example 6
                    // to 7, Room drops and recreates the tables, losing their rows, instead of
                    // throwing.
                    databaseBuilder.fallbackToDestructiveMigration();
                    instance = databaseBuilder.build();

                }
            }
        }
        return instance;
    }

    /**
     * Each ADD COLUMN keeps existing wallet rows and leaves the new text columns NULL in them.
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE wallet ADD COLUMN btc_address text");
            database.execSQL("ALTER TABLE wallet ADD COLUMN btc_tag text");
            database.execSQL("ALTER TABLE wallet ADD COLUMN legacy_address text");
            database.execSQL("ALTER TABLE wallet ADD COLUMN legacy_tag text");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE wallet ADD COLUMN bsc_address text");
            database.execSQL("ALTER TABLE wallet ADD COLUMN bsc_tag text");
        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // IF NOT EXISTS lets this step run without failing on a database that already has the
            // table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `CustomMesssage` (`id` INTEGER NOT NULL," +
                    " `form` INTEGER NOT NULL, `title` TEXT, `text` TEXT, `link` TEXT, `image` " +
                    "TEXT, `viewd` INTEGER NOT NULL," +
                    "`importance` INTEGER NOT NULL, `dismissible` INTEGER NOT NULL, PRIMARY KEY(`id`))");


            // AUTOINCREMENT makes SQLite assign ids that are never reused, even after rows are
            // deleted.
            database.execSQL("CREATE TABLE IF NOT EXISTS `States` (`id` INTEGER PRIMARY KEY " +
                    "AUTOINCREMENT NOT NULL, `value` INTEGER NOT NULL)");

            // Text and REAL copies of each total are both NOT NULL, so every insert must supply
            // all eight values.
            database.execSQL(" CREATE TABLE IF NOT EXISTS `ProfitsData` (`id` INTEGER PRIMARY KEY " +
                    "AUTOINCREMENT NOT NULL, " +
                    "`report_date` TEXT NOT NULL," +
                    " `total_profit` TEXT NOT NULL, " +
                    "`total_profit_percentage` TEXT NOT NULL, " +
                    "`total_balance` TEXT NOT NULL, " +
                    "`total_profit_d` REAL NOT NULL, " +
                    "`total_profit_percentage_d` REAL NOT NULL, " +
                    "`total_balance_d` REAL NOT NULL)");
        }
    };

    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing open_order rows get NULL in the new mode column.
            database.execSQL("ALTER TABLE open_order ADD COLUMN mode text");
        }
    };
}

/*
 * Defines the SQLite schema for twelve entity tables and hands out the data-access objects that
 * read and write them. The helper built in createOpenHelper creates the tables and stores a schema
 * hash when the file is new. After a migration, onValidateSchema checks every table against the
 * layout described here. onOpen then keeps the connection and starts the invalidation tracker,
 * which watches the same twelve table names, so observed queries refresh when those tables change.
 * clearAllTables empties every table in one transaction. Each DAO getter builds its implementation
 * lazily, at most once per database instance, under this instance's lock.
 */
package ir.dalrotor.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The DDL strings, the dropped and cleared table lists, the tracker's name list and the validation
 * maps all spell the same twelve table names. Renaming or adding a table means editing each of
 * these places together with the schema version.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO slot stays null until its getter first runs. It is volatile so that a thread
     * reading a non-null reference without the lock also sees the fully constructed object it
     * points to.
     */
    private volatile OpenOrderDao _openOrderDao;
    /**
     * Both this slot and _coinNetworkDao are filled with a CoinNetworkDao, but each getter builds
     * its own instance, so two separate objects of that class can exist at once.
     */
    private volatile CoinDao _coinDao;
    private volatile MarketStatDao _marketStatDao;
    private volatile OrderDao _orderDao;
    private volatile NetworkDao _coinNetworkDao;
    private volatile WalletDao _walletDao;
    private volatile ExChangeDao _exchangeDao;
    private volatile AddressBookDao _addressBookDao;
    private volatile CustomMessageDao _customMessageDao;
    private volatile ProfitsDataDao _profitsDataDao;
    private volatile StateDao _stateDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here shadows another and no view is declared.
        // Change notifications are therefore keyed only by the plain table names that follow.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers can be registered only for names in this list, and the names must match the
        // real table names exactly, including case and the spelling CustomMesssage. A table left
        // out here would never notify observers of its changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallet","order","marketstat","open_order","AddressBook","CustomMesssage","States","ProfitsData","ExChange","Coin","Network","NetworkDetail");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // 13 is the schema version (13: open_order keeps each OCO leg's mode). Any change to the tables below needs a higher version and a
        // matching migration. Otherwise an existing file whose stored hash no longer matches is
        // refused on open, or is dropped and rebuilt if destructive fallback was enabled on the
        // builder.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
            // Runs on a file that has no schema yet. It builds every table, then writes the
            // identity hash that later opens compare against.
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // id_ is the key and may be given as null, because an INTEGER PRIMARY KEY takes
                // the next AUTOINCREMENT value in that case. The separate id column is ordinary
                // nullable data. The two rial columns are the only NOT NULL ones in this table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wallet` (`id_` INTEGER PRIMARY KEY AUTOINCREMENT, `active_balance` REAL, `blocked_balance` REAL, `currency` TEXT, `id` INTEGER, `balance` REAL, `rial_balance` REAL NOT NULL, `rial_balance_sell` REAL NOT NULL)");
                // The name order is a reserved SQL word, so it must stay in backticks here and in
                // every statement that touches this table, or the SQL fails to parse.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `order` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `side` TEXT, `type` TEXT, `src_currency` TEXT, `dst_currency` TEXT, `market` TEXT, `price` TEXT, `average_price` REAL, `total_price` REAL, `fee` REAL, `amount` REAL, `matched_amount` REAL, `unmatched_amount` TEXT, `status` TEXT, `partial` INTEGER NOT NULL, `is_my_order` INTEGER NOT NULL, `stopPrice` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `marketstat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_currency` TEXT, `dst_currency` TEXT, `day_low` TEXT, `day_change` REAL, `day_close` TEXT, `latest` REAL, `best_buy` REAL, `best_sell` REAL, `day_open` TEXT, `volume_dst` REAL, `day_high` TEXT, `is_closed` INTEGER, `volume_src` TEXT, `market_type` TEXT)");
                // id has no AUTOINCREMENT, so ids are supplied by the caller rather than drawn
                // from a counter. A row that reuses an existing id collides with the row already
                // stored. mode is nullable, so rows written without it read back as null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `open_order` (`id` INTEGER NOT NULL, `side` TEXT, `amount` REAL NOT NULL, `date` TEXT, `src` TEXT, `dst_currency` TEXT, `type` TEXT, `market` TEXT, `price` TEXT, `matched_amount` REAL NOT NULL, `stopPrice` TEXT, `mode` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AddressBook` (`wallet_src` TEXT NOT NULL, `address` TEXT NOT NULL, `tag` TEXT, `title` TEXT NOT NULL, `user_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // Like open_order, this key is caller-supplied, so the same message id always maps
                // to the same row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomMesssage` (`id` INTEGER NOT NULL, `form` INTEGER NOT NULL, `title` TEXT, `text` TEXT, `link` TEXT, `image` TEXT, `viewd` INTEGER NOT NULL, `importance` INTEGER NOT NULL, `dismissible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Each state is a single integer value keyed by an auto-assigned id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `States` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` INTEGER NOT NULL)");
                // Each figure is kept twice: a NOT NULL TEXT copy and a NOT NULL REAL copy (the _d
                // columns). An insert must supply both.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfitsData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `report_date` TEXT NOT NULL, `total_profit` TEXT NOT NULL, `total_profit_percentage` TEXT NOT NULL, `total_balance` TEXT NOT NULL, `total_profit_d` REAL NOT NULL, `total_profit_percentage_d` REAL NOT NULL, `total_balance_d` REAL NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ExChange` (`src` TEXT NOT NULL, `dest` TEXT NOT NULL, `decimal_amount_src` TEXT NOT NULL, `decimal_amount_dest` TEXT NOT NULL, `min_exchange_src` REAL NOT NULL, `min_exchange_dest` REAL NOT NULL, `max_exchange_src` REAL NOT NULL, `max_exchange_dest` REAL NOT NULL, `is_closed` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Coin` (`coin` TEXT NOT NULL, `displayPrecision` TEXT NOT NULL, `defaultNetwork` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Network` (`beta` INTEGER NOT NULL, `addressReg` TEXT NOT NULL, `coin` TEXT NOT NULL, `depositEnable` INTEGER NOT NULL, `name` TEXT NOT NULL, `network` TEXT NOT NULL, `withdrawEnable` INTEGER NOT NULL, `withdrawIntegerMultiple` TEXT NOT NULL, `withdrawFee` TEXT NOT NULL, `withdrawMax` TEXT NOT NULL, `withdrawMin` TEXT NOT NULL, `contractAddress` TEXT, `memoRequired` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `minDeposit` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NetworkDetail` (`coin` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT, `tag` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // Holds a single row with the schema hash. The helper reads it on every open to
                // decide whether the file matches this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE uses a fixed key, so running this again overwrites the one row
                // instead of adding a second. The string must equal the first hash passed to
                // RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c4f16c139e8fda03785c59c529e2894')");
            }

            // Used when the helper falls back to rebuilding the schema. All twelve tables go, and
            // their rows are lost before createAllTables runs again.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `wallet`");
                _db.execSQL("DROP TABLE IF EXISTS `order`");
                _db.execSQL("DROP TABLE IF EXISTS `marketstat`");
                _db.execSQL("DROP TABLE IF EXISTS `open_order`");
                _db.execSQL("DROP TABLE IF EXISTS `AddressBook`");
                _db.execSQL("DROP TABLE IF EXISTS `CustomMesssage`");
                _db.execSQL("DROP TABLE IF EXISTS `States`");
                _db.execSQL("DROP TABLE IF EXISTS `ProfitsData`");
                _db.execSQL("DROP TABLE IF EXISTS `ExChange`");
                _db.execSQL("DROP TABLE IF EXISTS `Coin`");
                _db.execSQL("DROP TABLE IF EXISTS `Network`");
                _db.execSQL("DROP TABLE IF EXISTS `NetworkDetail`");
                // mCallbacks holds the builder's callbacks and is null when none were added, hence
                // the check. The indexed loop notifies them in the order they were registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after the tables exist on a new file, so builder callbacks can seed rows into
            // them.
            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker starts and before callbacks run. Any
                // query a callback issues then goes through a live database whose changes are
                // already being tracked.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before any migration step. It removes the helper's full-text sync triggers so a
            // migration can alter tables without them firing. No full-text tables are declared in
            // this schema.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares every table on disk with the schema the entities expect.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsWallet = new HashMap<String, TableInfo.Column>(8);
                // The Column arguments are name, type affinity, not-null flag, primary-key
                // position, default value, and origin. For id_ this reads as INTEGER, nullable,
                // first (and only) key column, and no default. Non-key columns use position 0.
                _columnsWallet.put("id_", new TableInfo.Column("id_", "INTEGER", false, 1, null, 1));
                _columnsWallet.put("active_balance", new TableInfo.Column("active_balance", "REAL", false, 0, null, 1));
                _columnsWallet.put("blocked_balance", new TableInfo.Column("blocked_balance", "REAL", false, 0, null, 1));
                _columnsWallet.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
                _columnsWallet.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                _columnsWallet.put("balance", new TableInfo.Column("balance", "REAL", false, 0, null, 1));
                // true here matches the NOT NULL in the wallet DDL. If a migration adds this
                // column without NOT NULL, the flags differ and validation fails even though the
                // column exists.
                _columnsWallet.put("rial_balance", new TableInfo.Column("rial_balance", "REAL", true, 0, null, 1));
                _columnsWallet.put("rial_balance_sell", new TableInfo.Column("rial_balance_sell", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWallet = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWallet = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWallet = new TableInfo("wallet", _columnsWallet, _foreignKeysWallet, _indicesWallet);
                // If the table is missing, the read returns a layout with no columns. That cannot
                // equal the expected one, so a missing table is reported the same way as a changed
                // one.
                final TableInfo _existingWallet = TableInfo.read(_db, "wallet");
                // Columns are compared as a name-keyed map, so column order in the DDL does not
                // matter. Name, affinity, nullability and key position all do. A false result
                // makes the helper throw with this message, which names the table, its model
                // class, and both layouts.
                if (! _infoWallet.equals(_existingWallet)) {
                    return new RoomOpenHelper.ValidationResult(false, "wallet(ir.dalrotor.models.Wallet).\n"
                            + " Expected:\n" + _infoWallet + "\n"
                            + " Found:\n" + _existingWallet);
                }
                final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(18);
                // Unlike wallet's id_, this key is declared NOT NULL, so the expected flag is
                // true. Each table's key flag must mirror its own DDL.
                _columnsOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsOrder.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsOrder.put("side", new TableInfo.Column("side", "TEXT", false, 0, null, 1));
                _columnsOrder.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsOrder.put("src_currency", new TableInfo.Column("src_currency", "TEXT", false, 0, null, 1));
                _columnsOrder.put("dst_currency", new TableInfo.Column("dst_currency", "TEXT", false, 0, null, 1));
                _columnsOrder.put("market", new TableInfo.Column("market", "TEXT", false, 0, null, 1));
                _columnsOrder.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                _columnsOrder.put("average_price", new TableInfo.Column("average_price", "REAL", false, 0, null, 1));
                _columnsOrder.put("total_price", new TableInfo.Column("total_price", "REAL", false, 0, null, 1));
                _columnsOrder.put("fee", new TableInfo.Column("fee", "REAL", false, 0, null, 1));
                _columnsOrder.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, 1));
                _columnsOrder.put("matched_amount", new TableInfo.Column("matched_amount", "REAL", false, 0, null, 1));
                _columnsOrder.put("unmatched_amount", new TableInfo.Column("unmatched_amount", "TEXT", false, 0, null, 1));
                _columnsOrder.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsOrder.put("partial", new TableInfo.Column("partial", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("is_my_order", new TableInfo.Column("is_my_order", "INTEGER", true, 0, null, 1));
                _columnsOrder.put("stopPrice", new TableInfo.Column("stopPrice", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOrder = new TableInfo("order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
                // The table name is passed unquoted here because it is read as a value rather than
                // parsed as SQL, so the reserved word causes no trouble.
                final TableInfo _existingOrder = TableInfo.read(_db, "order");
                if (! _infoOrder.equals(_existingOrder)) {
                    return new RoomOpenHelper.ValidationResult(false, "order(ir.dalrotor.models.Order).\n"
                            + " Expected:\n" + _infoOrder + "\n"
                            + " Found:\n" + _existingOrder);
                }
                final HashMap<String, TableInfo.Column> _columnsMarketstat = new HashMap<String, TableInfo.Column>(15);
                _columnsMarketstat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMarketstat.put("src_currency", new TableInfo.Column("src_currency", "TEXT", false, 0, null, 1));
                _columnsMarketstat.put("dst_currency", new TableInfo.Column("dst_currency", "TEXT", false, 0, null, 1));
                _columnsMarketstat.put("day_low", new TableInfo.Column("day_low", "TEXT", false, 0, null, 1));
                _columnsMarketstat.put("day_change", new TableInfo.Column("day_change", "REAL", false, 0, null, 1));
                _columnsMarketstat.put("day_close", new TableInfo.Column("day_close", "TEXT", false, 0, null, 1));
                _columnsMarketstat.put("latest", new TableInfo.Column("latest", "REAL", false, 0, null, 1));
                _columnsMarketstat.put("best_buy", new TableInfo.Column("best_buy", "REAL", false, 0, null, 1));
                _columnsMarketstat.put("best_sell", new TableInfo.Column("best_sell", "REAL", false, 0, null, 1));
                _columnsMarketstat.put("day_open", new TableInfo.Column("day_open", "TEXT", false, 0, null, 1));
                _columnsMarketstat.put("volume_dst", new TableInfo.Column("volume_dst", "REAL", false, 0, null, 1));
                _columnsMarketstat.put("day_high", new TableInfo.Column("day_high", "TEXT", false, 0, null, 1));
                _columnsMarketstat.put("is_closed", new TableInfo.Column("is_closed", "INTEGER", false, 0, null, 1));
                _columnsMarketstat.put("volume_src", new TableInfo.Column("volume_src", "TEXT", false, 0, null, 1));
                _columnsMarketstat.put("market_type", new TableInfo.Column("market_type", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMarketstat = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMarketstat = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMarketstat = new TableInfo("marketstat", _columnsMarketstat, _foreignKeysMarketstat, _indicesMarketstat);
                final TableInfo _existingMarketstat = TableInfo.read(_db, "marketstat");
                if (! _infoMarketstat.equals(_existingMarketstat)) {
                    return new RoomOpenHelper.ValidationResult(false, "marketstat(ir.dalrotor.models.MarketStat).\n"
                            + " Expected:\n" + _infoMarketstat + "\n"
                            + " Found:\n" + _existingMarketstat);
                }
                final HashMap<String, TableInfo.Column> _columnsOpenOrder = new HashMap<String, TableInfo.Column>(11);
                // The expectation here uses id as key position 1 with NOT NULL, matching PRIMARY
                // KEY(`id`) in the open_order DDL.
                _columnsOpenOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsOpenOrder.put("side", new TableInfo.Column("side", "TEXT", false, 0, null, 1));
                _columnsOpenOrder.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
                _columnsOpenOrder.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsOpenOrder.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, 1));
                _columnsOpenOrder.put("dst_currency", new TableInfo.Column("dst_currency", "TEXT", false, 0, null, 1));
                _columnsOpenOrder.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsOpenOrder.put("market", new TableInfo.Column("market", "TEXT", false, 0, null, 1));
                _columnsOpenOrder.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                _columnsOpenOrder.put("matched_amount", new TableInfo.Column("matched_amount", "REAL", true, 0, null, 1));
                _columnsOpenOrder.put("stopPrice", new TableInfo.Column("stopPrice", "TEXT", false, 0, null, 1));
                // A migration that brings an older file up to this version has to create mode as
                // nullable TEXT, or this comparison rejects the upgraded table.
                _columnsOpenOrder.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOpenOrder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOpenOrder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOpenOrder = new TableInfo("open_order", _columnsOpenOrder, _foreignKeysOpenOrder, _indicesOpenOrder);
                final TableInfo _existingOpenOrder = TableInfo.read(_db, "open_order");
                if (! _infoOpenOrder.equals(_existingOpenOrder)) {
                    return new RoomOpenHelper.ValidationResult(false, "open_order(ir.dalrotor.models.OpenOrder).\n"
                            + " Expected:\n" + _infoOpenOrder + "\n"
                            + " Found:\n" + _existingOpenOrder);
                }
                final HashMap<String, TableInfo.Column> _columnsAddressBook = new HashMap<String, TableInfo.Column>(6);
                _columnsAddressBook.put("wallet_src", new TableInfo.Column("wallet_src", "TEXT", true, 0, null, 1));
                _columnsAddressBook.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsAddressBook.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                _columnsAddressBook.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsAddressBook.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                // Key columns declared without NOT NULL are expected with a false flag. That holds
                // for AddressBook, ExChange, Coin, Network and NetworkDetail.
                _columnsAddressBook.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAddressBook = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAddressBook = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAddressBook = new TableInfo("AddressBook", _columnsAddressBook, _foreignKeysAddressBook, _indicesAddressBook);
                final TableInfo _existingAddressBook = TableInfo.read(_db, "AddressBook");
                if (! _infoAddressBook.equals(_existingAddressBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "AddressBook(ir.dalrotor.models.AddressBook).\n"
                            + " Expected:\n" + _infoAddressBook + "\n"
                            + " Found:\n" + _existingAddressBook);
                }
                final HashMap<String, TableInfo.Column> _columnsCustomMesssage = new HashMap<String, TableInfo.Column>(9);
                _columnsCustomMesssage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCustomMesssage.put("form", new TableInfo.Column("form", "INTEGER", true, 0, null, 1));
                _columnsCustomMesssage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsCustomMesssage.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                _columnsCustomMesssage.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
                _columnsCustomMesssage.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsCustomMesssage.put("viewd", new TableInfo.Column("viewd", "INTEGER", true, 0, null, 1));
                _columnsCustomMesssage.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, null, 1));
                _columnsCustomMesssage.put("dismissible", new TableInfo.Column("dismissible", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomMesssage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCustomMesssage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCustomMesssage = new TableInfo("CustomMesssage", _columnsCustomMesssage, _foreignKeysCustomMesssage, _indicesCustomMesssage);
                final TableInfo _existingCustomMesssage = TableInfo.read(_db, "CustomMesssage");
                if (! _infoCustomMesssage.equals(_existingCustomMesssage)) {
                    return new RoomOpenHelper.ValidationResult(false, "CustomMesssage(ir.dalrotor.models.CustomMesssage).\n"
                            + " Expected:\n" + _infoCustomMesssage + "\n"
                            + " Found:\n" + _existingCustomMesssage);
                }
                final HashMap<String, TableInfo.Column> _columnsStates = new HashMap<String, TableInfo.Column>(2);
                // States has two NOT NULL INTEGER columns with id as the key, so any layout with
                // extra or nullable columns fails here.
                _columnsStates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStates.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStates = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStates = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStates = new TableInfo("States", _columnsStates, _foreignKeysStates, _indicesStates);
                final TableInfo _existingStates = TableInfo.read(_db, "States");
                if (! _infoStates.equals(_existingStates)) {
                    return new RoomOpenHelper.ValidationResult(false, "States(ir.dalrotor.models.States).\n"
                            + " Expected:\n" + _infoStates + "\n"
                            + " Found:\n" + _existingStates);
                }
                final HashMap<String, TableInfo.Column> _columnsProfitsData = new HashMap<String, TableInfo.Column>(8);
                // All eight ProfitsData columns are expected NOT NULL, including the TEXT and REAL
                // copies of each figure.
                _columnsProfitsData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsProfitsData.put("report_date", new TableInfo.Column("report_date", "TEXT", true, 0, null, 1));
                _columnsProfitsData.put("total_profit", new TableInfo.Column("total_profit", "TEXT", true, 0, null, 1));
                _columnsProfitsData.put("total_profit_percentage", new TableInfo.Column("total_profit_percentage", "TEXT", true, 0, null, 1));
                _columnsProfitsData.put("total_balance", new TableInfo.Column("total_balance", "TEXT", true, 0, null, 1));
                _columnsProfitsData.put("total_profit_d", new TableInfo.Column("total_profit_d", "REAL", true, 0, null, 1));
                _columnsProfitsData.put("total_profit_percentage_d", new TableInfo.Column("total_profit_percentage_d", "REAL", true, 0, null, 1));
                _columnsProfitsData.put("total_balance_d", new TableInfo.Column("total_balance_d", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProfitsData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProfitsData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProfitsData = new TableInfo("ProfitsData", _columnsProfitsData, _foreignKeysProfitsData, _indicesProfitsData);
                final TableInfo _existingProfitsData = TableInfo.read(_db, "ProfitsData");
                if (! _infoProfitsData.equals(_existingProfitsData)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProfitsData(ir.dalrotor.models.ProfitsData).\n"
                            + " Expected:\n" + _infoProfitsData + "\n"
                            + " Found:\n" + _existingProfitsData);
                }
                final HashMap<String, TableInfo.Column> _columnsExChange = new HashMap<String, TableInfo.Column>(10);
                // ExChange has no composite key: only id at position 1 is a key column, while src
                // and dest are plain NOT NULL text.
                _columnsExChange.put("src", new TableInfo.Column("src", "TEXT", true, 0, null, 1));
                _columnsExChange.put("dest", new TableInfo.Column("dest", "TEXT", true, 0, null, 1));
                _columnsExChange.put("decimal_amount_src", new TableInfo.Column("decimal_amount_src", "TEXT", true, 0, null, 1));
                _columnsExChange.put("decimal_amount_dest", new TableInfo.Column("decimal_amount_dest", "TEXT", true, 0, null, 1));
                _columnsExChange.put("min_exchange_src", new TableInfo.Column("min_exchange_src", "REAL", true, 0, null, 1));
                _columnsExChange.put("min_exchange_dest", new TableInfo.Column("min_exchange_dest", "REAL", true, 0, null, 1));
                _columnsExChange.put("max_exchange_src", new TableInfo.Column("max_exchange_src", "REAL", true, 0, null, 1));
                _columnsExChange.put("max_exchange_dest", new TableInfo.Column("max_exchange_dest", "REAL", true, 0, null, 1));
                _columnsExChange.put("is_closed", new TableInfo.Column("is_closed", "INTEGER", true, 0, null, 1));
                _columnsExChange.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExChange = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExChange = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExChange = new TableInfo("ExChange", _columnsExChange, _foreignKeysExChange, _indicesExChange);
                final TableInfo _existingExChange = TableInfo.read(_db, "ExChange");
                if (! _infoExChange.equals(_existingExChange)) {
                    return new RoomOpenHelper.ValidationResult(false, "ExChange(ir.dalrotor.models.ExChange).\n"
                            + " Expected:\n" + _infoExChange + "\n"
                            + " Found:\n" + _existingExChange);
                }
                final HashMap<String, TableInfo.Column> _columnsCoin = new HashMap<String, TableInfo.Column>(4);
                _columnsCoin.put("coin", new TableInfo.Column("coin", "TEXT", true, 0, null, 1));
                _columnsCoin.put("displayPrecision", new TableInfo.Column("displayPrecision", "TEXT", true, 0, null, 1));
                _columnsCoin.put("defaultNetwork", new TableInfo.Column("defaultNetwork", "TEXT", true, 0, null, 1));
                _columnsCoin.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCoin = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCoin = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCoin = new TableInfo("Coin", _columnsCoin, _foreignKeysCoin, _indicesCoin);
                final TableInfo _existingCoin = TableInfo.read(_db, "Coin");
                if (! _infoCoin.equals(_existingCoin)) {
                    return new RoomOpenHelper.ValidationResult(false, "Coin(ir.dalrotor.models.Coin).\n"
                            + " Expected:\n" + _infoCoin + "\n"
                            + " Found:\n" + _existingCoin);
                }
                final HashMap<String, TableInfo.Column> _columnsNetwork = new HashMap<String, TableInfo.Column>(16);
                // Of Network's sixteen columns, only contractAddress is nullable. The key is id,
                // which is the last column in the DDL, but map comparison makes that position
                // irrelevant.
                _columnsNetwork.put("beta", new TableInfo.Column("beta", "INTEGER", true, 0, null, 1));
                _columnsNetwork.put("addressReg", new TableInfo.Column("addressReg", "TEXT", true, 0, null, 1));
                _columnsNetwork.put("coin", new TableInfo.Column("coin", "TEXT", true, 0, null, 1));
                _columnsNetwork.put("depositEnable", new TableInfo.Column("depositEnable", "INTEGER", true, 0, null, 1));
                _columnsNetwork.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsNetwork.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
                _columnsNetwork.put("withdrawEnable", new TableInfo.Column("withdrawEnable", "INTEGER", true, 0, null, 1));
                _columnsNetwork.put("withdrawIntegerMultiple", new TableInfo.Column("withdrawIntegerMultiple", "TEXT", true, 0, null, 1));
                _columnsNetwork.put("withdrawFee", new TableInfo.Column("withdrawFee", "TEXT", true, 0, null, 1));
                _columnsNetwork.put("withdrawMax", new TableInfo.Column("withdrawMax", "TEXT", true, 0, null, 1));
                _columnsNetwork.put("withdrawMin", new TableInfo.Column("withdrawMin", "TEXT", true, 0, null, 1));
                _columnsNetwork.put("contractAddress", new TableInfo.Column("contractAddress", "TEXT", false, 0, null, 1));
                _columnsNetwork.put("memoRequired", new TableInfo.Column("memoRequired", "INTEGER", true, 0, null, 1));
                _columnsNetwork.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
                _columnsNetwork.put("minDeposit", new TableInfo.Column("minDeposit", "TEXT", true, 0, null, 1));
                _columnsNetwork.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNetwork = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNetwork = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNetwork = new TableInfo("Network", _columnsNetwork, _foreignKeysNetwork, _indicesNetwork);
                final TableInfo _existingNetwork = TableInfo.read(_db, "Network");
                if (! _infoNetwork.equals(_existingNetwork)) {
                    return new RoomOpenHelper.ValidationResult(false, "Network(ir.dalrotor.models.Network).\n"
                            + " Expected:\n" + _infoNetwork + "\n"
                            + " Found:\n" + _existingNetwork);
                }
                final HashMap<String, TableInfo.Column> _columnsNetworkDetail = new HashMap<String, TableInfo.Column>(5);
                // coin and name are NOT NULL, while address and tag may be null, matching the
                // NetworkDetail DDL.
                _columnsNetworkDetail.put("coin", new TableInfo.Column("coin", "TEXT", true, 0, null, 1));
                _columnsNetworkDetail.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsNetworkDetail.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsNetworkDetail.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                _columnsNetworkDetail.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNetworkDetail = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNetworkDetail = new TableInfo("NetworkDetail", _columnsNetworkDetail, _foreignKeysNetworkDetail, _indicesNetworkDetail);
                final TableInfo _existingNetworkDetail = TableInfo.read(_db, "NetworkDetail");
                if (! _infoNetworkDetail.equals(_existingNetworkDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "NetworkDetail(ir.dalrotor.models.NetworkDetail).\n"
                            + " Expected:\n" + _infoNetworkDetail + "\n"
                            + " Found:\n" + _existingNetworkDetail);
                }
                // Reached only when all twelve tables matched, so the upgraded file is accepted.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Left empty, so nothing runs after migrations finish.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }
        }, "0c4f16c139e8fda03785c59c529e2894", "fe970e8075c0f928084091f96c5744b1");
        // The first hash must match the row written into room_master_table. The second is an
        // alternative hash the helper also accepts when checking an existing file; any other
        // stored value makes the open fail.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        // The name comes from the builder. The underlying helper treats a null name as an
        // in-memory database with no file.
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // Which SQLite helper is used depends on the factory supplied on the builder. All schema
        // handling still flows through _openCallback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row of all twelve tables while keeping the schema. Because DELETE keeps each
     * AUTOINCREMENT counter, a table whose last id was 5 hands out 6 to its next insert, not 1.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread (unless the builder allowed main-thread queries),
        // since the deletes and VACUUM can take a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Wrapping all twelve deletes in one transaction means either every table is emptied
            // or, if one statement throws, endTransaction rolls the rest back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `wallet`");
            // order needs backticks here for the same reserved-word reason as in its CREATE
            // statement.
            _db.execSQL("DELETE FROM `order`");
            _db.execSQL("DELETE FROM `marketstat`");
            _db.execSQL("DELETE FROM `open_order`");
            _db.execSQL("DELETE FROM `AddressBook`");
            _db.execSQL("DELETE FROM `CustomMesssage`");
            _db.execSQL("DELETE FROM `States`");
            _db.execSQL("DELETE FROM `ProfitsData`");
            _db.execSQL("DELETE FROM `ExChange`");
            _db.execSQL("DELETE FROM `Coin`");
            _db.execSQL("DELETE FROM `Network`");
            _db.execSQL("DELETE FROM `NetworkDetail`");
            // Marks the transaction for commit. Without this line, endTransaction would roll back
            // every delete.
            super.setTransactionSuccessful();
        } finally {
            // This runs even after a failed delete, so the rollback happens and the connection is
            // never left inside an open transaction.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log into the main file. The query result is
            // closed at once because only its side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When the caller had an outer transaction
            // open, it is skipped and the freed space stays in the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No automatic migrations are declared. Every version step therefore needs a Migration on the
     * builder, or destructive fallback, when an older file is opened.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    /**
     * Empty because no automatic migration needs a spec class.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation needs, so the database
     * can check that the builder supplies every one of them.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(WalletDao.class, WalletDao_Impl.emptyClassList());
        _typeConvertersMap.put(OrderDao.class, OrderDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MarketStatDao.class, MarketStatDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(OpenOrderDao.class, OpenOrderDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AddressBookDao.class, AddressBookDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CustomMessageDao.class, CustomMessageDao_Impl.getRequiredConverters());
        // CoinDao and NetworkDao both report the converter list of CoinNetworkDao, because that
        // class implements both of them.
        _typeConvertersMap.put(CoinDao.class, CoinNetworkDao.getRequiredConverters());
        _typeConvertersMap.put(ExChangeDao.class, ExchangeDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NetworkDao.class, CoinNetworkDao.getRequiredConverters());
        _typeConvertersMap.put(ProfitsDataDao.class, ProfitsDataDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(StateDao.class, StateDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking. The unlocked read gives the fast path once the slot is set. The
     * second null test under the lock stops two threads that both saw null from each building an
     * instance.
     */
    @Override
    public AddressBookDao addressBookDao() {
        if (_addressBookDao != null) {
            return _addressBookDao;
        } else {
            synchronized(this) {
                if(_addressBookDao == null) {
                    _addressBookDao = new AddressBookDaoImpl(this);
                }
                // Returning from inside the lock hands back the instance that won, even if this
                // thread did not create it.
                return _addressBookDao;
            }
        }
    }

    /**
     * Fills _coinNetworkDao only. coinDao keeps a separate slot and creates its own
     * CoinNetworkDao, so the two getters return different objects.
     */
    @Override
    public NetworkDao networkDao() {
        if (_coinNetworkDao != null) {
            return _coinNetworkDao;
        } else {
            synchronized(this) {
                if(_coinNetworkDao == null) {
                    _coinNetworkDao = new CoinNetworkDao(this);
                }
                return _coinNetworkDao;
            }
        }
    }

    /**
     * Same lazy, locked creation, backed by ExchangeDaoImpl and stored in _exchangeDao.
     */
    @Override
    public ExChangeDao exChangeDao() {
        if (_exchangeDao != null) {
            return _exchangeDao;
        } else {
            synchronized(this) {
                if(_exchangeDao == null) {
                    _exchangeDao = new ExchangeDaoImpl(this);
                }
                return _exchangeDao;
            }
        }
    }

    /**
     * Same pattern for open orders. The instance is tied to this database and lives as long as it
     * does.
     */
    @Override
    public OpenOrderDao openOrderDao() {
        if (_openOrderDao != null) {
            return _openOrderDao;
        } else {
            synchronized(this) {
                if(_openOrderDao == null) {
                    _openOrderDao = new OpenOrderDaoImpl(this);
                }
                return _openOrderDao;
            }
        }
    }

    /**
     * messageDao is the getter name for the CustomMessageDao slot, backed by
     * CustomMessageDao_Impl.
     */
    @Override
    public CustomMessageDao messageDao() {
        if (_customMessageDao != null) {
            return _customMessageDao;
        } else {
            synchronized(this) {
                if(_customMessageDao == null) {
                    _customMessageDao = new CustomMessageDao_Impl(this);
                }
                return _customMessageDao;
            }
        }
    }

    /**
     * Same lazy creation for the order table's DAO, built at most once per database instance.
     */
    @Override
    public OrderDao orderDao() {
        if (_orderDao != null) {
            return _orderDao;
        } else {
            synchronized(this) {
                if(_orderDao == null) {
                    _orderDao = new OrderDaoImpl(this);
                }
                return _orderDao;
            }
        }
    }

    /**
     * Same pattern for market statistics, backed by MarketStatDaoImpl.
     */
    @Override
    public MarketStatDao marketStatDao() {
        if (_marketStatDao != null) {
            return _marketStatDao;
        } else {
            synchronized(this) {
                if(_marketStatDao == null) {
                    _marketStatDao = new MarketStatDaoImpl(this);
                }
                return _marketStatDao;
            }
        }
    }

    /**
     * Builds a CoinNetworkDao of its own, distinct from the one networkDao returns. Only state
     * kept inside that class would be split between the two.
     */
    @Override
    public CoinDao coinDao() {
        if (_coinDao != null) {
            return _coinDao;
        } else {
            synchronized(this) {
                if(_coinDao == null) {
                    _coinDao = new CoinNetworkDao(this);
                }
                return _coinDao;
            }
        }
    }

    /**
     * Same lazy, locked creation, backed by WalletDao_Impl.
     */
    @Override
    public WalletDao walletDao() {
        if (_walletDao != null) {
            return _walletDao;
        } else {
            synchronized(this) {
                if(_walletDao == null) {
                    _walletDao = new WalletDao_Impl(this);
                }
                return _walletDao;
            }
        }
    }

    /**
     * Same pattern, backed by ProfitsDataDaoImpl and stored in _profitsDataDao.
     */
    @Override
    public ProfitsDataDao profitsDataDao() {
        if (_profitsDataDao != null) {
            return _profitsDataDao;
        } else {
            synchronized(this) {
                if(_profitsDataDao == null) {
                    _profitsDataDao = new ProfitsDataDaoImpl(this);
                }
                return _profitsDataDao;
            }
        }
    }

    /**
     * Same pattern, backed by StateDao_Impl and stored in _stateDao.
     */
    @Override
    public StateDao stateDao() {
        if (_stateDao != null) {
            return _stateDao;
        } else {
            synchronized(this) {
                if(_stateDao == null) {
                    _stateDao = new StateDao_Impl(this);
                }
                return _stateDao;
            }
        }
    }
}

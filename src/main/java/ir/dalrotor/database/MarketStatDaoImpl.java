/*
 * Stores and reads market statistics rows in the marketstat SQLite table through a RoomDatabase,
 * as the concrete form of MarketStatDao. Writes go through an insertion adapter that binds the
 * fifteen MarketStat fields in column order. Deletes by market type use one reusable shared
 * statement, and both kinds of write run inside database transactions. Blocking reads acquire a
 * pooled RoomSQLiteQuery, bind arguments, walk a Cursor and build MarketStat objects column by
 * column, then close the cursor and release the query. Observable reads wrap that same mapping in
 * a Callable given to the invalidation tracker, so each returned LiveData re-runs its query
 * whenever marketstat changes.
 */
package ir.dalrotor.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.dalrotor.models.MarketStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method here follows one pattern: acquire a statement, bind its parameters by 1-based
 * index, run it against __db, then hand the statement back. Read methods also map each cursor row
 * into a new MarketStat, looking up every column by name. Changing the marketstat schema therefore
 * means changing the insert column list, the bind indexes and every column lookup together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MarketStatDaoImpl extends MarketStatDao {
    // The database every statement, cursor and transaction in this class runs against. The
    // constructor also passes it to each adapter and shared statement so they compile against the
    // same connection.
    private final RoomDatabase __db;

    // Compiles the INSERT from createQuery once and reuses it for each row passed to insertAll. It
    // is used only inside the transaction insertAll opens.
    private final EntityInsertionAdapter<MarketStat> __insertionAdapterOfMarketStat;

    // A single compiled DELETE with one market_type placeholder, shared by every deleteByKey call.
    // Callers must pair each acquire with a release so the next caller can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByMarketType;

    // Stores the database, then builds the insertion adapter and the delete-by-market-type
    // statement. Building them does not run any SQL; each compiles its query the first time it is
    // used.
    public MarketStatDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMarketStat = new EntityInsertionAdapter<MarketStat>(__db) {
            @Override
            public String createQuery() {
                // The column list and the fifteen placeholders must stay in the same order as the
                // bind indexes below. nullif turns a bound id of 0 into NULL, so a new object
                // whose id is still 0 does not write a literal 0 key. INSERT OR ABORT makes a
                // constraint conflict abort the statement with an exception instead of replacing
                // or skipping the row.
                return "INSERT OR ABORT INTO `marketstat` (`id`,`src_currency`,`dst_currency`,`day_low`,`day_change`,`day_close`,`latest`,`best_buy`,`best_sell`,`day_open`,`volume_dst`,`day_high`,`is_closed`,`volume_src`,`market_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MarketStat value) {
                // Index 1 takes the id as a long. Every other index goes to bindNull when its
                // field is null, so a missing value is stored as SQL NULL rather than a default.
                stmt.bindLong(1, value.getId());
                // src_currency is read straight from the public srcCurrency field, while the other
                // columns go through getters. Both paths bind a string or NULL at index 2.
                if (value.srcCurrency == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.srcCurrency);
                }
                if (value.getDstCurrency() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDstCurrency());
                }
                // day_low, day_close, day_open, day_high and volume_src are bound as text.
                // day_change, latest, best_buy, best_sell and volume_dst are bound as
                // floating-point values. The read methods below use the same split when they
                // rebuild a MarketStat.
                if (value.getDayLow() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDayLow());
                }
                // day_change is bound with bindDouble, so its value is widened to double on the
                // way in. The read methods fetch it back with getFloat.
                if (value.getDayChange() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getDayChange());
                }
                if (value.getDayClose() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDayClose());
                }
                if (value.getLatest() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getLatest());
                }
                if (value.getBestBuy() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getBestBuy());
                }
                if (value.getBestSell() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindDouble(9, value.getBestSell());
                }
                if (value.getDayOpen() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDayOpen());
                }
                if (value.getVolumeDst() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getVolumeDst());
                }
                if (value.getDayHigh() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDayHigh());
                }
                // The nullable Boolean becomes a tri-state integer: true is stored as 1, false as
                // 0, and null stays NULL. The read side turns any non-zero value back into true.
                final Integer _tmp = value.isClosed() == null ? null : (value.isClosed() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp);
                }
                if (value.getVolumeSrc() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getVolumeSrc());
                }
                // market_type is the last column, at index 15. The delete statement, several
                // observe queries and getLatest all filter on it, so rows inserted with a null
                // market type are matched by none of those filters.
                if (value.getMarketType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMarketType());
                }
            }
        };
        // Created but never kept: no query uses these statements.
        new EntityDeletionOrUpdateAdapter<MarketStat>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `marketstat` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MarketStat value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM marketstat";
                return _query;
            }
        };
        // Kept in a field so deleteByKey can acquire it. The single placeholder is bound to the
        // market type, and every row whose market_type equals it is removed.
        this.__preparedStmtOfDeleteByMarketType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM marketstat WHERE market_type= ?";
                return _query;
            }
        };
    }

    // Returns an empty list because every MarketStat column maps straight to a text, integer or
    // real SQL type, so no type converter classes are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the base implementation inside a single transaction.
    @Override
    public void replaceAll(List<MarketStat> trades, String marketType) {
        // If the base method throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back everything written since beginTransaction. Nested beginTransaction calls made
        // inside, if any, become part of this one transaction.
        __db.beginTransaction();
        try {
            super.replaceAll(trades, marketType);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    void deleteByKey(final String marketType) {
        // Checks that the calling thread is not inside a suspending transaction before doing
        // blocking work on the database.
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled DELETE. The finally block below returns it, even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMarketType.acquire();
        // A null market type is bound as SQL NULL. Because market_type = NULL is never true in
        // SQL, that call deletes no rows.
        if (marketType == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, marketType);
        }
        // The delete runs in its own transaction. When replaceAll calls it, the transaction joins
        // the outer one.
        __db.beginTransaction();
        try {
            // Runs the DELETE and returns the number of rows removed. For example, three rows with
            // the bound market type give 3, and this method discards the count.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after endTransaction, so the statement is not handed to another caller
            // while this transaction may still be finishing.
            __preparedStmtOfDeleteByMarketType.release(_stmt);
        }
    }

    @Override
    public LiveData<List<MarketStat>> observeAll() {
        // Selects up to five rows of one fixed market type whose day_change is below zero, sorted
        // ascending so the largest drop comes first. For example, stored changes of -3, -1, -7 and
        // -2 come back as -7, -3, -2, -1. Rows with a NULL day_change fail the comparison and are
        // left out.
        final String _sql = "SELECT * from marketstat where day_change < 0 and market_type = 'Dalrotor' order by day_change  limit 5";
        // Takes a pooled query with no arguments. It is not released after one run, because the
        // LiveData re-executes it on every change. It is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs off the main thread when the LiveData becomes active, and again after
        // any write to the marketstat table. The false argument means the query is not wrapped in
        // a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"marketstat"}, false, new Callable<List<MarketStat>>() {
            @Override
            public List<MarketStat> call() throws Exception {
                // Opens a fresh cursor for each run. The false argument returns the cursor as is
                // rather than copying it into memory, and null means the query cannot be
                // cancelled.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, not by position, so the order of columns in
                    // SELECT * does not matter. A missing column throws an exception instead of
                    // reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSrcCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "src_currency");
                    final int _cursorIndexOfDstCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
                    final int _cursorIndexOfDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "day_low");
                    final int _cursorIndexOfDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "day_change");
                    final int _cursorIndexOfDayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "day_close");
                    final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
                    final int _cursorIndexOfBestBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "best_buy");
                    final int _cursorIndexOfBestSell = CursorUtil.getColumnIndexOrThrow(_cursor, "best_sell");
                    final int _cursorIndexOfDayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "day_open");
                    final int _cursorIndexOfVolumeDst = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_dst");
                    final int _cursorIndexOfDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "day_high");
                    final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
                    final int _cursorIndexOfVolumeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_src");
                    final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
                    // Presizes the list to the row count, at most five here because of the LIMIT.
                    final List<MarketStat> _result = new ArrayList<MarketStat>(_cursor.getCount());
                    // One MarketStat is built per row, with every column copied before the object
                    // is added to the list.
                    while (_cursor.moveToNext()) {
                        final MarketStat _item;
                        _item = new MarketStat();
                        final int _tmpId;
                        // id is read as a plain int with no null check, so it is the only field
                        // without a null path.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        // src_currency is assigned directly to the public field. Every later
                        // column goes through its setter.
                        if (_cursor.isNull(_cursorIndexOfSrcCurrency)) {
                            _item.srcCurrency = null;
                        } else {
                            _item.srcCurrency = _cursor.getString(_cursorIndexOfSrcCurrency);
                        }
                        final String _tmpDstCurrency;
                        if (_cursor.isNull(_cursorIndexOfDstCurrency)) {
                            _tmpDstCurrency = null;
                        } else {
                            _tmpDstCurrency = _cursor.getString(_cursorIndexOfDstCurrency);
                        }
                        _item.setDstCurrency(_tmpDstCurrency);
                        final String _tmpDayLow;
                        if (_cursor.isNull(_cursorIndexOfDayLow)) {
                            _tmpDayLow = null;
                        } else {
                            _tmpDayLow = _cursor.getString(_cursorIndexOfDayLow);
                        }
                        _item.setDayLow(_tmpDayLow);
                        final Float _tmpDayChange;
                        if (_cursor.isNull(_cursorIndexOfDayChange)) {
                            _tmpDayChange = null;
                        } else {
                            // day_change is fetched as a float. For example, a stored 2.5 comes
                            // back as 2.5f, and values that need more precision than a float holds
                            // are rounded to the nearest float.
                            _tmpDayChange = _cursor.getFloat(_cursorIndexOfDayChange);
                        }
                        _item.setDayChange(_tmpDayChange);
                        final String _tmpDayClose;
                        if (_cursor.isNull(_cursorIndexOfDayClose)) {
                            _tmpDayClose = null;
                        } else {
                            _tmpDayClose = _cursor.getString(_cursorIndexOfDayClose);
                        }
                        _item.setDayClose(_tmpDayClose);
                        final Double _tmpLatest;
                        if (_cursor.isNull(_cursorIndexOfLatest)) {
                            _tmpLatest = null;
                        } else {
                            // latest, best_buy, best_sell and volume_dst keep double precision.
                            // Each is boxed so that NULL can be stored as null.
                            _tmpLatest = _cursor.getDouble(_cursorIndexOfLatest);
                        }
                        _item.setLatest(_tmpLatest);
                        final Double _tmpBestBuy;
                        if (_cursor.isNull(_cursorIndexOfBestBuy)) {
                            _tmpBestBuy = null;
                        } else {
                            _tmpBestBuy = _cursor.getDouble(_cursorIndexOfBestBuy);
                        }
                        _item.setBestBuy(_tmpBestBuy);
                        final Double _tmpBestSell;
                        if (_cursor.isNull(_cursorIndexOfBestSell)) {
                            _tmpBestSell = null;
                        } else {
                            _tmpBestSell = _cursor.getDouble(_cursorIndexOfBestSell);
                        }
                        _item.setBestSell(_tmpBestSell);
                        final String _tmpDayOpen;
                        if (_cursor.isNull(_cursorIndexOfDayOpen)) {
                            _tmpDayOpen = null;
                        } else {
                            _tmpDayOpen = _cursor.getString(_cursorIndexOfDayOpen);
                        }
                        _item.setDayOpen(_tmpDayOpen);
                        final Double _tmpVolumeDst;
                        if (_cursor.isNull(_cursorIndexOfVolumeDst)) {
                            _tmpVolumeDst = null;
                        } else {
                            _tmpVolumeDst = _cursor.getDouble(_cursorIndexOfVolumeDst);
                        }
                        _item.setVolumeDst(_tmpVolumeDst);
                        final String _tmpDayHigh;
                        if (_cursor.isNull(_cursorIndexOfDayHigh)) {
                            _tmpDayHigh = null;
                        } else {
                            _tmpDayHigh = _cursor.getString(_cursorIndexOfDayHigh);
                        }
                        _item.setDayHigh(_tmpDayHigh);
                        final Integer _tmpIsClosed;
                        if (_cursor.isNull(_cursorIndexOfIsClosed)) {
                            _tmpIsClosed = null;
                        } else {
                            _tmpIsClosed = _cursor.getInt(_cursorIndexOfIsClosed);
                        }
                        // Rebuilds the Boolean from the tri-state integer: NULL gives null, 0
                        // gives false, and 1 (or any other non-zero value) gives true.
                        _item.setIsClosed(_tmpIsClosed == null ? null : _tmpIsClosed != 0);
                        final String _tmpVolumeSrc;
                        if (_cursor.isNull(_cursorIndexOfVolumeSrc)) {
                            _tmpVolumeSrc = null;
                        } else {
                            _tmpVolumeSrc = _cursor.getString(_cursorIndexOfVolumeSrc);
                        }
                        _item.setVolumeSrc(_tmpVolumeSrc);
                        final String _tmpMarketType;
                        if (_cursor.isNull(_cursorIndexOfMarketType)) {
                            _tmpMarketType = null;
                        } else {
                            _tmpMarketType = _cursor.getString(_cursorIndexOfMarketType);
                        }
                        _item.setMarketType(_tmpMarketType);
                        _result.add(_item);
                    }
                    // Returns an empty list, never null, when no row has a negative change.
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query stays acquired so the next
                    // invalidation can run it again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query to the pool once the callable is garbage-collected, which
                // happens only after the LiveData holding it is no longer reachable.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<MarketStat>> observeAllSorted() {
        // Mirrors observeAll for rising rows: up to five rows of the same fixed market type with
        // day_change above zero, largest first. For example, changes of 1.2, 4.0, 0.5 and 3.1 come
        // back as 4.0, 3.1, 1.2, 0.5. A change of exactly 0 is in neither this list nor
        // observeAll's.
        final String _sql = "SELECT * from marketstat where day_change > 0 and market_type = 'Dalrotor' order by day_change desc limit 5";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches the same marketstat table, so a replaceAll or insertAll refreshes both top-five
        // lists.
        return __db.getInvalidationTracker().createLiveData(new String[]{"marketstat"}, false, new Callable<List<MarketStat>>() {
            @Override
            public List<MarketStat> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSrcCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "src_currency");
                    final int _cursorIndexOfDstCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
                    final int _cursorIndexOfDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "day_low");
                    final int _cursorIndexOfDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "day_change");
                    final int _cursorIndexOfDayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "day_close");
                    final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
                    final int _cursorIndexOfBestBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "best_buy");
                    final int _cursorIndexOfBestSell = CursorUtil.getColumnIndexOrThrow(_cursor, "best_sell");
                    final int _cursorIndexOfDayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "day_open");
                    final int _cursorIndexOfVolumeDst = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_dst");
                    final int _cursorIndexOfDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "day_high");
                    final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
                    final int _cursorIndexOfVolumeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_src");
                    final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
                    // The LIMIT 5 keeps the list at five entries or fewer.
                    final List<MarketStat> _result = new ArrayList<MarketStat>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MarketStat _item;
                        _item = new MarketStat();
                        final int _tmpId;
                        // Each row copies id first, then the remaining columns in table order, the
                        // same order the insertion adapter binds them.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        if (_cursor.isNull(_cursorIndexOfSrcCurrency)) {
                            _item.srcCurrency = null;
                        } else {
                            _item.srcCurrency = _cursor.getString(_cursorIndexOfSrcCurrency);
                        }
                        final String _tmpDstCurrency;
                        if (_cursor.isNull(_cursorIndexOfDstCurrency)) {
                            _tmpDstCurrency = null;
                        } else {
                            _tmpDstCurrency = _cursor.getString(_cursorIndexOfDstCurrency);
                        }
                        _item.setDstCurrency(_tmpDstCurrency);
                        final String _tmpDayLow;
                        if (_cursor.isNull(_cursorIndexOfDayLow)) {
                            _tmpDayLow = null;
                        } else {
                            _tmpDayLow = _cursor.getString(_cursorIndexOfDayLow);
                        }
                        _item.setDayLow(_tmpDayLow);
                        final Float _tmpDayChange;
                        if (_cursor.isNull(_cursorIndexOfDayChange)) {
                            _tmpDayChange = null;
                        } else {
                            // Same float read as in observeAll, so ordering in SQL and the values
                            // returned here can differ in the last digits of precision.
                            _tmpDayChange = _cursor.getFloat(_cursorIndexOfDayChange);
                        }
                        _item.setDayChange(_tmpDayChange);
                        final String _tmpDayClose;
                        if (_cursor.isNull(_cursorIndexOfDayClose)) {
                            _tmpDayClose = null;
                        } else {
                            _tmpDayClose = _cursor.getString(_cursorIndexOfDayClose);
                        }
                        _item.setDayClose(_tmpDayClose);
                        final Double _tmpLatest;
                        if (_cursor.isNull(_cursorIndexOfLatest)) {
                            _tmpLatest = null;
                        } else {
                            _tmpLatest = _cursor.getDouble(_cursorIndexOfLatest);
                        }
                        _item.setLatest(_tmpLatest);
                        final Double _tmpBestBuy;
                        if (_cursor.isNull(_cursorIndexOfBestBuy)) {
                            _tmpBestBuy = null;
                        } else {
                            _tmpBestBuy = _cursor.getDouble(_cursorIndexOfBestBuy);
                        }
                        _item.setBestBuy(_tmpBestBuy);
                        final Double _tmpBestSell;
                        if (_cursor.isNull(_cursorIndexOfBestSell)) {
                            _tmpBestSell = null;
                        } else {
                            _tmpBestSell = _cursor.getDouble(_cursorIndexOfBestSell);
                        }
                        _item.setBestSell(_tmpBestSell);
                        final String _tmpDayOpen;
                        if (_cursor.isNull(_cursorIndexOfDayOpen)) {
                            _tmpDayOpen = null;
                        } else {
                            _tmpDayOpen = _cursor.getString(_cursorIndexOfDayOpen);
                        }
                        _item.setDayOpen(_tmpDayOpen);
                        final Double _tmpVolumeDst;
                        if (_cursor.isNull(_cursorIndexOfVolumeDst)) {
                            _tmpVolumeDst = null;
                        } else {
                            _tmpVolumeDst = _cursor.getDouble(_cursorIndexOfVolumeDst);
                        }
                        _item.setVolumeDst(_tmpVolumeDst);
                        final String _tmpDayHigh;
                        if (_cursor.isNull(_cursorIndexOfDayHigh)) {
                            _tmpDayHigh = null;
                        } else {
                            _tmpDayHigh = _cursor.getString(_cursorIndexOfDayHigh);
                        }
                        _item.setDayHigh(_tmpDayHigh);
                        final Integer _tmpIsClosed;
                        if (_cursor.isNull(_cursorIndexOfIsClosed)) {
                            _tmpIsClosed = null;
                        } else {
                            _tmpIsClosed = _cursor.getInt(_cursorIndexOfIsClosed);
                        }
                        // NULL is_closed stays null on the object, so callers must handle a
                        // missing flag as well as true and false.
                        _item.setIsClosed(_tmpIsClosed == null ? null : _tmpIsClosed != 0);
                        final String _tmpVolumeSrc;
                        if (_cursor.isNull(_cursorIndexOfVolumeSrc)) {
                            _tmpVolumeSrc = null;
                        } else {
                            _tmpVolumeSrc = _cursor.getString(_cursorIndexOfVolumeSrc);
                        }
                        _item.setVolumeSrc(_tmpVolumeSrc);
                        final String _tmpMarketType;
                        if (_cursor.isNull(_cursorIndexOfMarketType)) {
                            _tmpMarketType = null;
                        } else {
                            _tmpMarketType = _cursor.getString(_cursorIndexOfMarketType);
                        }
                        _item.setMarketType(_tmpMarketType);
                        _result.add(_item);
                    }
                    // An empty list reaches observers when no row has a positive change.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled query for this LiveData once its callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public List<MarketStat> getAll() {
        // Reads every row of every market type with no filter or order. The order of the list is
        // whatever SQLite returns.
        final String _sql = "SELECT * FROM marketstat";
        // A blocking read: the query is acquired, used once and released in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Blocks the calling thread, so the check guards against use inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // Unlike the observe methods, this runs on the calling thread and returns when the cursor
        // has been read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSrcCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "src_currency");
            final int _cursorIndexOfDstCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
            final int _cursorIndexOfDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "day_low");
            final int _cursorIndexOfDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "day_change");
            final int _cursorIndexOfDayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "day_close");
            final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
            final int _cursorIndexOfBestBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "best_buy");
            final int _cursorIndexOfBestSell = CursorUtil.getColumnIndexOrThrow(_cursor, "best_sell");
            final int _cursorIndexOfDayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "day_open");
            final int _cursorIndexOfVolumeDst = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_dst");
            final int _cursorIndexOfDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "day_high");
            final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
            final int _cursorIndexOfVolumeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_src");
            final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
            // Sized to the whole table. For an empty table this gives a capacity of 0 and the
            // method returns an empty list.
            final List<MarketStat> _result = new ArrayList<MarketStat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MarketStat _item;
                _item = new MarketStat();
                final int _tmpId;
                // id is read with getInt, so only its low 32 bits are kept if a larger value was
                // stored.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                if (_cursor.isNull(_cursorIndexOfSrcCurrency)) {
                    _item.srcCurrency = null;
                } else {
                    _item.srcCurrency = _cursor.getString(_cursorIndexOfSrcCurrency);
                }
                final String _tmpDstCurrency;
                if (_cursor.isNull(_cursorIndexOfDstCurrency)) {
                    _tmpDstCurrency = null;
                } else {
                    _tmpDstCurrency = _cursor.getString(_cursorIndexOfDstCurrency);
                }
                _item.setDstCurrency(_tmpDstCurrency);
                final String _tmpDayLow;
                if (_cursor.isNull(_cursorIndexOfDayLow)) {
                    _tmpDayLow = null;
                } else {
                    _tmpDayLow = _cursor.getString(_cursorIndexOfDayLow);
                }
                _item.setDayLow(_tmpDayLow);
                final Float _tmpDayChange;
                if (_cursor.isNull(_cursorIndexOfDayChange)) {
                    _tmpDayChange = null;
                } else {
                    // day_change comes back as a Float, matching the setter, even though it was
                    // bound as a double.
                    _tmpDayChange = _cursor.getFloat(_cursorIndexOfDayChange);
                }
                _item.setDayChange(_tmpDayChange);
                final String _tmpDayClose;
                if (_cursor.isNull(_cursorIndexOfDayClose)) {
                    _tmpDayClose = null;
                } else {
                    _tmpDayClose = _cursor.getString(_cursorIndexOfDayClose);
                }
                _item.setDayClose(_tmpDayClose);
                final Double _tmpLatest;
                if (_cursor.isNull(_cursorIndexOfLatest)) {
                    _tmpLatest = null;
                } else {
                    _tmpLatest = _cursor.getDouble(_cursorIndexOfLatest);
                }
                _item.setLatest(_tmpLatest);
                final Double _tmpBestBuy;
                if (_cursor.isNull(_cursorIndexOfBestBuy)) {
                    _tmpBestBuy = null;
                } else {
                    _tmpBestBuy = _cursor.getDouble(_cursorIndexOfBestBuy);
                }
                _item.setBestBuy(_tmpBestBuy);
                final Double _tmpBestSell;
                if (_cursor.isNull(_cursorIndexOfBestSell)) {
                    _tmpBestSell = null;
                } else {
                    _tmpBestSell = _cursor.getDouble(_cursorIndexOfBestSell);
                }
                _item.setBestSell(_tmpBestSell);
                final String _tmpDayOpen;
                if (_cursor.isNull(_cursorIndexOfDayOpen)) {
                    _tmpDayOpen = null;
                } else {
                    _tmpDayOpen = _cursor.getString(_cursorIndexOfDayOpen);
                }
                _item.setDayOpen(_tmpDayOpen);
                final Double _tmpVolumeDst;
                if (_cursor.isNull(_cursorIndexOfVolumeDst)) {
                    _tmpVolumeDst = null;
                } else {
                    _tmpVolumeDst = _cursor.getDouble(_cursorIndexOfVolumeDst);
                }
                _item.setVolumeDst(_tmpVolumeDst);
                final String _tmpDayHigh;
                if (_cursor.isNull(_cursorIndexOfDayHigh)) {
                    _tmpDayHigh = null;
                } else {
                    _tmpDayHigh = _cursor.getString(_cursorIndexOfDayHigh);
                }
                _item.setDayHigh(_tmpDayHigh);
                final Integer _tmpIsClosed;
                if (_cursor.isNull(_cursorIndexOfIsClosed)) {
                    _tmpIsClosed = null;
                } else {
                    _tmpIsClosed = _cursor.getInt(_cursorIndexOfIsClosed);
                }
                // is_closed maps back through the same null, 0 and non-zero rule as every other
                // read.
                _item.setIsClosed(_tmpIsClosed == null ? null : _tmpIsClosed != 0);
                final String _tmpVolumeSrc;
                if (_cursor.isNull(_cursorIndexOfVolumeSrc)) {
                    _tmpVolumeSrc = null;
                } else {
                    _tmpVolumeSrc = _cursor.getString(_cursorIndexOfVolumeSrc);
                }
                _item.setVolumeSrc(_tmpVolumeSrc);
                final String _tmpMarketType;
                if (_cursor.isNull(_cursorIndexOfMarketType)) {
                    _tmpMarketType = null;
                } else {
                    _tmpMarketType = _cursor.getString(_cursorIndexOfMarketType);
                }
                _item.setMarketType(_tmpMarketType);
                _result.add(_item);
            }
            // Returns all rows in one list, which can be large for a big table because every row
            // is built before returning.
            return _result;
        } finally {
            // The cursor is closed before the query is released. Both run even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MarketStat> getByNames(List<String> syms) {
        // Builds the SQL text at call time because the IN list needs one placeholder per symbol.
        // For example, syms of ["btc", "eth"] give "SELECT * FROM marketstat where src_currency in
        // (?,?) and dst_currency like 'rls'".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM marketstat where src_currency in (");
        final int _inputSize = syms.size();
        // Appends exactly syms.size() comma-separated question marks. For example, a size of 3
        // appends "?,?,?".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // LIKE with no wildcard acts as an equality test that ignores ASCII case in SQLite, so
        // dst_currency values of "rls" and "RLS" both match.
        _stringBuilder.append(") and dst_currency like 'rls'");
        final String _sql = _stringBuilder.toString();
        // One argument per symbol and nothing else. The acquired query is sized to this count so
        // every placeholder gets a binding.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds the symbols in list order from index 1. A null entry is bound as NULL, which no
        // src_currency value equals, so it adds no rows. A duplicate symbol matches the same rows
        // only once, because IN treats the list as a set.
        for (String _item : syms) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The binding above runs before this check, so a failed check still leaves the acquired
        // query unreleased.
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread and returns rows for the matching symbols in no fixed order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSrcCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "src_currency");
            final int _cursorIndexOfDstCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
            final int _cursorIndexOfDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "day_low");
            final int _cursorIndexOfDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "day_change");
            final int _cursorIndexOfDayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "day_close");
            final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
            final int _cursorIndexOfBestBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "best_buy");
            final int _cursorIndexOfBestSell = CursorUtil.getColumnIndexOrThrow(_cursor, "best_sell");
            final int _cursorIndexOfDayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "day_open");
            final int _cursorIndexOfVolumeDst = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_dst");
            final int _cursorIndexOfDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "day_high");
            final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
            final int _cursorIndexOfVolumeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_src");
            final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
            // Presized to the match count, which can be smaller than syms.size() when some symbols
            // have no row.
            final List<MarketStat> _result = new ArrayList<MarketStat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MarketStat _item_1;
                _item_1 = new MarketStat();
                final int _tmpId;
                // The row object gets a name that differs from the loop variable used for binding
                // above.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                if (_cursor.isNull(_cursorIndexOfSrcCurrency)) {
                    _item_1.srcCurrency = null;
                } else {
                    _item_1.srcCurrency = _cursor.getString(_cursorIndexOfSrcCurrency);
                }
                final String _tmpDstCurrency;
                if (_cursor.isNull(_cursorIndexOfDstCurrency)) {
                    _tmpDstCurrency = null;
                } else {
                    _tmpDstCurrency = _cursor.getString(_cursorIndexOfDstCurrency);
                }
                _item_1.setDstCurrency(_tmpDstCurrency);
                final String _tmpDayLow;
                if (_cursor.isNull(_cursorIndexOfDayLow)) {
                    _tmpDayLow = null;
                } else {
                    _tmpDayLow = _cursor.getString(_cursorIndexOfDayLow);
                }
                _item_1.setDayLow(_tmpDayLow);
                final Float _tmpDayChange;
                if (_cursor.isNull(_cursorIndexOfDayChange)) {
                    _tmpDayChange = null;
                } else {
                    // day_change is read as a float here too, so every method returns the same
                    // type for it.
                    _tmpDayChange = _cursor.getFloat(_cursorIndexOfDayChange);
                }
                _item_1.setDayChange(_tmpDayChange);
                final String _tmpDayClose;
                if (_cursor.isNull(_cursorIndexOfDayClose)) {
                    _tmpDayClose = null;
                } else {
                    _tmpDayClose = _cursor.getString(_cursorIndexOfDayClose);
                }
                _item_1.setDayClose(_tmpDayClose);
                final Double _tmpLatest;
                if (_cursor.isNull(_cursorIndexOfLatest)) {
                    _tmpLatest = null;
                } else {
                    _tmpLatest = _cursor.getDouble(_cursorIndexOfLatest);
                }
                _item_1.setLatest(_tmpLatest);
                final Double _tmpBestBuy;
                if (_cursor.isNull(_cursorIndexOfBestBuy)) {
                    _tmpBestBuy = null;
                } else {
                    _tmpBestBuy = _cursor.getDouble(_cursorIndexOfBestBuy);
                }
                _item_1.setBestBuy(_tmpBestBuy);
                final Double _tmpBestSell;
                if (_cursor.isNull(_cursorIndexOfBestSell)) {
                    _tmpBestSell = null;
                } else {
                    _tmpBestSell = _cursor.getDouble(_cursorIndexOfBestSell);
                }
                _item_1.setBestSell(_tmpBestSell);
                final String _tmpDayOpen;
                if (_cursor.isNull(_cursorIndexOfDayOpen)) {
                    _tmpDayOpen = null;
                } else {
                    _tmpDayOpen = _cursor.getString(_cursorIndexOfDayOpen);
                }
                _item_1.setDayOpen(_tmpDayOpen);
                final Double _tmpVolumeDst;
                if (_cursor.isNull(_cursorIndexOfVolumeDst)) {
                    _tmpVolumeDst = null;
                } else {
                    _tmpVolumeDst = _cursor.getDouble(_cursorIndexOfVolumeDst);
                }
                _item_1.setVolumeDst(_tmpVolumeDst);
                final String _tmpDayHigh;
                if (_cursor.isNull(_cursorIndexOfDayHigh)) {
                    _tmpDayHigh = null;
                } else {
                    _tmpDayHigh = _cursor.getString(_cursorIndexOfDayHigh);
                }
                _item_1.setDayHigh(_tmpDayHigh);
                final Integer _tmpIsClosed;
                if (_cursor.isNull(_cursorIndexOfIsClosed)) {
                    _tmpIsClosed = null;
                } else {
                    _tmpIsClosed = _cursor.getInt(_cursorIndexOfIsClosed);
                }
                _item_1.setIsClosed(_tmpIsClosed == null ? null : _tmpIsClosed != 0);
                final String _tmpVolumeSrc;
                if (_cursor.isNull(_cursorIndexOfVolumeSrc)) {
                    _tmpVolumeSrc = null;
                } else {
                    _tmpVolumeSrc = _cursor.getString(_cursorIndexOfVolumeSrc);
                }
                _item_1.setVolumeSrc(_tmpVolumeSrc);
                final String _tmpMarketType;
                if (_cursor.isNull(_cursorIndexOfMarketType)) {
                    _tmpMarketType = null;
                } else {
                    _tmpMarketType = _cursor.getString(_cursorIndexOfMarketType);
                }
                _item_1.setMarketType(_tmpMarketType);
                _result.add(_item_1);
            }
            // Returns an empty list when no symbol matches.
            return _result;
        } finally {
            // Closing and releasing happen in the finally block, so a failed column lookup still
            // returns the query to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MarketStat getBySymbol(String source, String destination, String marketType) {
        // Looks up a single pair by source currency, destination currency and market type, using
        // exact and case-sensitive matches with =.
        final String _sql = "SELECT * FROM marketstat WHERE src_currency= ? AND dst_currency = ? AND market_type=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Any null argument is bound as NULL. Since col = NULL is never true, a call with a null
        // argument always returns null.
        if (source == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, source);
        }
        if (destination == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, destination);
        }
        if (marketType == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, marketType);
        }
        __db.assertNotSuspendingTransaction();
        // No LIMIT is applied, but only the first row is read below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSrcCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "src_currency");
            final int _cursorIndexOfDstCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
            final int _cursorIndexOfDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "day_low");
            final int _cursorIndexOfDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "day_change");
            final int _cursorIndexOfDayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "day_close");
            final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
            final int _cursorIndexOfBestBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "best_buy");
            final int _cursorIndexOfBestSell = CursorUtil.getColumnIndexOrThrow(_cursor, "best_sell");
            final int _cursorIndexOfDayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "day_open");
            final int _cursorIndexOfVolumeDst = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_dst");
            final int _cursorIndexOfDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "day_high");
            final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
            final int _cursorIndexOfVolumeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_src");
            final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
            final MarketStat _result;
            // moveToFirst is false when no row matched. If several rows match, only the first is
            // mapped, and with no ORDER BY which row comes first is up to SQLite.
            if (_cursor.moveToFirst()) {
                _result = new MarketStat();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The single-row path copies the same fifteen columns as the list readers, so the
                // two mappings must be kept in step.
                _result.setId(_tmpId);
                if (_cursor.isNull(_cursorIndexOfSrcCurrency)) {
                    _result.srcCurrency = null;
                } else {
                    _result.srcCurrency = _cursor.getString(_cursorIndexOfSrcCurrency);
                }
                final String _tmpDstCurrency;
                if (_cursor.isNull(_cursorIndexOfDstCurrency)) {
                    _tmpDstCurrency = null;
                } else {
                    _tmpDstCurrency = _cursor.getString(_cursorIndexOfDstCurrency);
                }
                _result.setDstCurrency(_tmpDstCurrency);
                final String _tmpDayLow;
                if (_cursor.isNull(_cursorIndexOfDayLow)) {
                    _tmpDayLow = null;
                } else {
                    _tmpDayLow = _cursor.getString(_cursorIndexOfDayLow);
                }
                _result.setDayLow(_tmpDayLow);
                final Float _tmpDayChange;
                if (_cursor.isNull(_cursorIndexOfDayChange)) {
                    _tmpDayChange = null;
                } else {
                    // Same float read of day_change as in the list methods.
                    _tmpDayChange = _cursor.getFloat(_cursorIndexOfDayChange);
                }
                _result.setDayChange(_tmpDayChange);
                final String _tmpDayClose;
                if (_cursor.isNull(_cursorIndexOfDayClose)) {
                    _tmpDayClose = null;
                } else {
                    _tmpDayClose = _cursor.getString(_cursorIndexOfDayClose);
                }
                _result.setDayClose(_tmpDayClose);
                final Double _tmpLatest;
                if (_cursor.isNull(_cursorIndexOfLatest)) {
                    _tmpLatest = null;
                } else {
                    _tmpLatest = _cursor.getDouble(_cursorIndexOfLatest);
                }
                _result.setLatest(_tmpLatest);
                final Double _tmpBestBuy;
                if (_cursor.isNull(_cursorIndexOfBestBuy)) {
                    _tmpBestBuy = null;
                } else {
                    _tmpBestBuy = _cursor.getDouble(_cursorIndexOfBestBuy);
                }
                _result.setBestBuy(_tmpBestBuy);
                final Double _tmpBestSell;
                if (_cursor.isNull(_cursorIndexOfBestSell)) {
                    _tmpBestSell = null;
                } else {
                    _tmpBestSell = _cursor.getDouble(_cursorIndexOfBestSell);
                }
                _result.setBestSell(_tmpBestSell);
                final String _tmpDayOpen;
                if (_cursor.isNull(_cursorIndexOfDayOpen)) {
                    _tmpDayOpen = null;
                } else {
                    _tmpDayOpen = _cursor.getString(_cursorIndexOfDayOpen);
                }
                _result.setDayOpen(_tmpDayOpen);
                final Double _tmpVolumeDst;
                if (_cursor.isNull(_cursorIndexOfVolumeDst)) {
                    _tmpVolumeDst = null;
                } else {
                    _tmpVolumeDst = _cursor.getDouble(_cursorIndexOfVolumeDst);
                }
                _result.setVolumeDst(_tmpVolumeDst);
                final String _tmpDayHigh;
                if (_cursor.isNull(_cursorIndexOfDayHigh)) {
                    _tmpDayHigh = null;
                } else {
                    _tmpDayHigh = _cursor.getString(_cursorIndexOfDayHigh);
                }
                _result.setDayHigh(_tmpDayHigh);
                final Integer _tmpIsClosed;
                if (_cursor.isNull(_cursorIndexOfIsClosed)) {
                    _tmpIsClosed = null;
                } else {
                    _tmpIsClosed = _cursor.getInt(_cursorIndexOfIsClosed);
                }
                // Same tri-state rule for is_closed: null, false or true.
                _result.setIsClosed(_tmpIsClosed == null ? null : _tmpIsClosed != 0);
                final String _tmpVolumeSrc;
                if (_cursor.isNull(_cursorIndexOfVolumeSrc)) {
                    _tmpVolumeSrc = null;
                } else {
                    _tmpVolumeSrc = _cursor.getString(_cursorIndexOfVolumeSrc);
                }
                _result.setVolumeSrc(_tmpVolumeSrc);
                final String _tmpMarketType;
                if (_cursor.isNull(_cursorIndexOfMarketType)) {
                    _tmpMarketType = null;
                } else {
                    _tmpMarketType = _cursor.getString(_cursorIndexOfMarketType);
                }
                _result.setMarketType(_tmpMarketType);
            } else {
                // No match gives a null result, never an empty MarketStat.
                _result = null;
            }
            return _result;
        } finally {
            // Both run whether a row was found or not.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<MarketStat>> observeByPair(String pair, String marketType) {
        // The pair argument is matched against dst_currency and marketType against market_type,
        // returning all rows that share a destination currency within one market.
        final String _sql = "SELECT * from marketstat WHERE dst_currency= ? and market_type= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Arguments are bound once here. Every later re-run of the LiveData uses these same
        // values, so a different pair needs a new call.
        if (pair == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pair);
        }
        if (marketType == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, marketType);
        }
        // Each write to marketstat re-runs this query with the bound pair and market type and
        // delivers a fresh list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"marketstat"}, false, new Callable<List<MarketStat>>() {
            @Override
            public List<MarketStat> call() throws Exception {
                // A new cursor is opened and closed on every re-run, while the bound statement is
                // kept.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSrcCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "src_currency");
                    final int _cursorIndexOfDstCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
                    final int _cursorIndexOfDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "day_low");
                    final int _cursorIndexOfDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "day_change");
                    final int _cursorIndexOfDayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "day_close");
                    final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
                    final int _cursorIndexOfBestBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "best_buy");
                    final int _cursorIndexOfBestSell = CursorUtil.getColumnIndexOrThrow(_cursor, "best_sell");
                    final int _cursorIndexOfDayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "day_open");
                    final int _cursorIndexOfVolumeDst = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_dst");
                    final int _cursorIndexOfDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "day_high");
                    final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
                    final int _cursorIndexOfVolumeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_src");
                    final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
                    // Presized to the rows matching the bound destination currency.
                    final List<MarketStat> _result = new ArrayList<MarketStat>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MarketStat _item;
                        _item = new MarketStat();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // The id is copied as an int with no null check, as in every reader here.
                        _item.setId(_tmpId);
                        if (_cursor.isNull(_cursorIndexOfSrcCurrency)) {
                            _item.srcCurrency = null;
                        } else {
                            _item.srcCurrency = _cursor.getString(_cursorIndexOfSrcCurrency);
                        }
                        final String _tmpDstCurrency;
                        if (_cursor.isNull(_cursorIndexOfDstCurrency)) {
                            _tmpDstCurrency = null;
                        } else {
                            _tmpDstCurrency = _cursor.getString(_cursorIndexOfDstCurrency);
                        }
                        _item.setDstCurrency(_tmpDstCurrency);
                        final String _tmpDayLow;
                        if (_cursor.isNull(_cursorIndexOfDayLow)) {
                            _tmpDayLow = null;
                        } else {
                            _tmpDayLow = _cursor.getString(_cursorIndexOfDayLow);
                        }
                        _item.setDayLow(_tmpDayLow);
                        final Float _tmpDayChange;
                        if (_cursor.isNull(_cursorIndexOfDayChange)) {
                            _tmpDayChange = null;
                        } else {
                            // day_change comes back as a float here as well.
                            _tmpDayChange = _cursor.getFloat(_cursorIndexOfDayChange);
                        }
                        _item.setDayChange(_tmpDayChange);
                        final String _tmpDayClose;
                        if (_cursor.isNull(_cursorIndexOfDayClose)) {
                            _tmpDayClose = null;
                        } else {
                            _tmpDayClose = _cursor.getString(_cursorIndexOfDayClose);
                        }
                        _item.setDayClose(_tmpDayClose);
                        final Double _tmpLatest;
                        if (_cursor.isNull(_cursorIndexOfLatest)) {
                            _tmpLatest = null;
                        } else {
                            _tmpLatest = _cursor.getDouble(_cursorIndexOfLatest);
                        }
                        _item.setLatest(_tmpLatest);
                        final Double _tmpBestBuy;
                        if (_cursor.isNull(_cursorIndexOfBestBuy)) {
                            _tmpBestBuy = null;
                        } else {
                            _tmpBestBuy = _cursor.getDouble(_cursorIndexOfBestBuy);
                        }
                        _item.setBestBuy(_tmpBestBuy);
                        final Double _tmpBestSell;
                        if (_cursor.isNull(_cursorIndexOfBestSell)) {
                            _tmpBestSell = null;
                        } else {
                            _tmpBestSell = _cursor.getDouble(_cursorIndexOfBestSell);
                        }
                        _item.setBestSell(_tmpBestSell);
                        final String _tmpDayOpen;
                        if (_cursor.isNull(_cursorIndexOfDayOpen)) {
                            _tmpDayOpen = null;
                        } else {
                            _tmpDayOpen = _cursor.getString(_cursorIndexOfDayOpen);
                        }
                        _item.setDayOpen(_tmpDayOpen);
                        final Double _tmpVolumeDst;
                        if (_cursor.isNull(_cursorIndexOfVolumeDst)) {
                            _tmpVolumeDst = null;
                        } else {
                            _tmpVolumeDst = _cursor.getDouble(_cursorIndexOfVolumeDst);
                        }
                        _item.setVolumeDst(_tmpVolumeDst);
                        final String _tmpDayHigh;
                        if (_cursor.isNull(_cursorIndexOfDayHigh)) {
                            _tmpDayHigh = null;
                        } else {
                            _tmpDayHigh = _cursor.getString(_cursorIndexOfDayHigh);
                        }
                        _item.setDayHigh(_tmpDayHigh);
                        final Integer _tmpIsClosed;
                        if (_cursor.isNull(_cursorIndexOfIsClosed)) {
                            _tmpIsClosed = null;
                        } else {
                            _tmpIsClosed = _cursor.getInt(_cursorIndexOfIsClosed);
                        }
                        // is_closed follows the same 1, 0 or NULL rule as the other readers.
                        _item.setIsClosed(_tmpIsClosed == null ? null : _tmpIsClosed != 0);
                        final String _tmpVolumeSrc;
                        if (_cursor.isNull(_cursorIndexOfVolumeSrc)) {
                            _tmpVolumeSrc = null;
                        } else {
                            _tmpVolumeSrc = _cursor.getString(_cursorIndexOfVolumeSrc);
                        }
                        _item.setVolumeSrc(_tmpVolumeSrc);
                        final String _tmpMarketType;
                        if (_cursor.isNull(_cursorIndexOfMarketType)) {
                            _tmpMarketType = null;
                        } else {
                            _tmpMarketType = _cursor.getString(_cursorIndexOfMarketType);
                        }
                        _item.setMarketType(_tmpMarketType);
                        _result.add(_item);
                    }
                    // A null pair or market type always yields an empty list, because the =
                    // comparisons with NULL are never true.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The two bound values stay held by the pooled query until this release.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<MarketStat>> observeByRange(String range, String marketType) {
        // The range argument is matched against src_currency and marketType against market_type,
        // so this returns every destination for one source currency in one market.
        final String _sql = "SELECT * FROM marketstat WHERE src_currency= ? AND market_type=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null range is bound as NULL, and the LiveData then always delivers an empty list.
        if (range == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, range);
        }
        if (marketType == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, marketType);
        }
        // Re-queried after every change to marketstat, with the same two bound values.
        return __db.getInvalidationTracker().createLiveData(new String[]{"marketstat"}, false, new Callable<List<MarketStat>>() {
            @Override
            public List<MarketStat> call() throws Exception {
                // Each run reads the current table state, so observers see rows written by
                // replaceAll only after its transaction commits.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSrcCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "src_currency");
                    final int _cursorIndexOfDstCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
                    final int _cursorIndexOfDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "day_low");
                    final int _cursorIndexOfDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "day_change");
                    final int _cursorIndexOfDayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "day_close");
                    final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
                    final int _cursorIndexOfBestBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "best_buy");
                    final int _cursorIndexOfBestSell = CursorUtil.getColumnIndexOrThrow(_cursor, "best_sell");
                    final int _cursorIndexOfDayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "day_open");
                    final int _cursorIndexOfVolumeDst = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_dst");
                    final int _cursorIndexOfDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "day_high");
                    final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
                    final int _cursorIndexOfVolumeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_src");
                    final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
                    // Presized to the rows sharing the bound source currency.
                    final List<MarketStat> _result = new ArrayList<MarketStat>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MarketStat _item;
                        _item = new MarketStat();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        if (_cursor.isNull(_cursorIndexOfSrcCurrency)) {
                            _item.srcCurrency = null;
                        } else {
                            _item.srcCurrency = _cursor.getString(_cursorIndexOfSrcCurrency);
                        }
                        final String _tmpDstCurrency;
                        if (_cursor.isNull(_cursorIndexOfDstCurrency)) {
                            _tmpDstCurrency = null;
                        } else {
                            _tmpDstCurrency = _cursor.getString(_cursorIndexOfDstCurrency);
                        }
                        _item.setDstCurrency(_tmpDstCurrency);
                        final String _tmpDayLow;
                        if (_cursor.isNull(_cursorIndexOfDayLow)) {
                            _tmpDayLow = null;
                        } else {
                            _tmpDayLow = _cursor.getString(_cursorIndexOfDayLow);
                        }
                        _item.setDayLow(_tmpDayLow);
                        final Float _tmpDayChange;
                        if (_cursor.isNull(_cursorIndexOfDayChange)) {
                            _tmpDayChange = null;
                        } else {
                            // day_change is read as a float, as in every other reader.
                            _tmpDayChange = _cursor.getFloat(_cursorIndexOfDayChange);
                        }
                        _item.setDayChange(_tmpDayChange);
                        final String _tmpDayClose;
                        if (_cursor.isNull(_cursorIndexOfDayClose)) {
                            _tmpDayClose = null;
                        } else {
                            _tmpDayClose = _cursor.getString(_cursorIndexOfDayClose);
                        }
                        _item.setDayClose(_tmpDayClose);
                        final Double _tmpLatest;
                        if (_cursor.isNull(_cursorIndexOfLatest)) {
                            _tmpLatest = null;
                        } else {
                            _tmpLatest = _cursor.getDouble(_cursorIndexOfLatest);
                        }
                        _item.setLatest(_tmpLatest);
                        final Double _tmpBestBuy;
                        if (_cursor.isNull(_cursorIndexOfBestBuy)) {
                            _tmpBestBuy = null;
                        } else {
                            _tmpBestBuy = _cursor.getDouble(_cursorIndexOfBestBuy);
                        }
                        _item.setBestBuy(_tmpBestBuy);
                        final Double _tmpBestSell;
                        if (_cursor.isNull(_cursorIndexOfBestSell)) {
                            _tmpBestSell = null;
                        } else {
                            _tmpBestSell = _cursor.getDouble(_cursorIndexOfBestSell);
                        }
                        _item.setBestSell(_tmpBestSell);
                        final String _tmpDayOpen;
                        if (_cursor.isNull(_cursorIndexOfDayOpen)) {
                            _tmpDayOpen = null;
                        } else {
                            _tmpDayOpen = _cursor.getString(_cursorIndexOfDayOpen);
                        }
                        _item.setDayOpen(_tmpDayOpen);
                        final Double _tmpVolumeDst;
                        if (_cursor.isNull(_cursorIndexOfVolumeDst)) {
                            _tmpVolumeDst = null;
                        } else {
                            _tmpVolumeDst = _cursor.getDouble(_cursorIndexOfVolumeDst);
                        }
                        _item.setVolumeDst(_tmpVolumeDst);
                        final String _tmpDayHigh;
                        if (_cursor.isNull(_cursorIndexOfDayHigh)) {
                            _tmpDayHigh = null;
                        } else {
                            _tmpDayHigh = _cursor.getString(_cursorIndexOfDayHigh);
                        }
                        _item.setDayHigh(_tmpDayHigh);
                        final Integer _tmpIsClosed;
                        if (_cursor.isNull(_cursorIndexOfIsClosed)) {
                            _tmpIsClosed = null;
                        } else {
                            _tmpIsClosed = _cursor.getInt(_cursorIndexOfIsClosed);
                        }
                        // The same null, 0 and non-zero mapping for is_closed.
                        _item.setIsClosed(_tmpIsClosed == null ? null : _tmpIsClosed != 0);
                        final String _tmpVolumeSrc;
                        if (_cursor.isNull(_cursorIndexOfVolumeSrc)) {
                            _tmpVolumeSrc = null;
                        } else {
                            _tmpVolumeSrc = _cursor.getString(_cursorIndexOfVolumeSrc);
                        }
                        _item.setVolumeSrc(_tmpVolumeSrc);
                        final String _tmpMarketType;
                        if (_cursor.isNull(_cursorIndexOfMarketType)) {
                            _tmpMarketType = null;
                        } else {
                            _tmpMarketType = _cursor.getString(_cursorIndexOfMarketType);
                        }
                        _item.setMarketType(_tmpMarketType);
                        _result.add(_item);
                    }
                    // Delivers an empty list when the source currency has no rows in that market.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the two-argument query when its callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<MarketStat>> observeByType(String type, String range) {
        // The type argument binds to market_type at index 1 and range binds to dst_currency at
        // index 2, the reverse of observeByPair's order. The trailing space in the SQL has no
        // effect.
        final String _sql = "SELECT * FROM marketstat WHERE market_type=? AND dst_currency=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Binding order matters: swapping these two blocks would compare the market type against
        // dst_currency.
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        if (range == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, range);
        }
        // Watches marketstat like the other observable reads, so the list refreshes after any
        // insert or delete on the table.
        return __db.getInvalidationTracker().createLiveData(new String[]{"marketstat"}, false, new Callable<List<MarketStat>>() {
            @Override
            public List<MarketStat> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSrcCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "src_currency");
                    final int _cursorIndexOfDstCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
                    final int _cursorIndexOfDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "day_low");
                    final int _cursorIndexOfDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "day_change");
                    final int _cursorIndexOfDayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "day_close");
                    final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
                    final int _cursorIndexOfBestBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "best_buy");
                    final int _cursorIndexOfBestSell = CursorUtil.getColumnIndexOrThrow(_cursor, "best_sell");
                    final int _cursorIndexOfDayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "day_open");
                    final int _cursorIndexOfVolumeDst = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_dst");
                    final int _cursorIndexOfDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "day_high");
                    final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
                    final int _cursorIndexOfVolumeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_src");
                    final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
                    // Presized to the rows found for this market type and destination currency.
                    final List<MarketStat> _result = new ArrayList<MarketStat>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MarketStat _item;
                        _item = new MarketStat();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        if (_cursor.isNull(_cursorIndexOfSrcCurrency)) {
                            _item.srcCurrency = null;
                        } else {
                            _item.srcCurrency = _cursor.getString(_cursorIndexOfSrcCurrency);
                        }
                        final String _tmpDstCurrency;
                        if (_cursor.isNull(_cursorIndexOfDstCurrency)) {
                            _tmpDstCurrency = null;
                        } else {
                            _tmpDstCurrency = _cursor.getString(_cursorIndexOfDstCurrency);
                        }
                        _item.setDstCurrency(_tmpDstCurrency);
                        final String _tmpDayLow;
                        if (_cursor.isNull(_cursorIndexOfDayLow)) {
                            _tmpDayLow = null;
                        } else {
                            _tmpDayLow = _cursor.getString(_cursorIndexOfDayLow);
                        }
                        _item.setDayLow(_tmpDayLow);
                        final Float _tmpDayChange;
                        if (_cursor.isNull(_cursorIndexOfDayChange)) {
                            _tmpDayChange = null;
                        } else {
                            // day_change is read as a float once more.
                            _tmpDayChange = _cursor.getFloat(_cursorIndexOfDayChange);
                        }
                        _item.setDayChange(_tmpDayChange);
                        final String _tmpDayClose;
                        if (_cursor.isNull(_cursorIndexOfDayClose)) {
                            _tmpDayClose = null;
                        } else {
                            _tmpDayClose = _cursor.getString(_cursorIndexOfDayClose);
                        }
                        _item.setDayClose(_tmpDayClose);
                        final Double _tmpLatest;
                        if (_cursor.isNull(_cursorIndexOfLatest)) {
                            _tmpLatest = null;
                        } else {
                            _tmpLatest = _cursor.getDouble(_cursorIndexOfLatest);
                        }
                        _item.setLatest(_tmpLatest);
                        final Double _tmpBestBuy;
                        if (_cursor.isNull(_cursorIndexOfBestBuy)) {
                            _tmpBestBuy = null;
                        } else {
                            _tmpBestBuy = _cursor.getDouble(_cursorIndexOfBestBuy);
                        }
                        _item.setBestBuy(_tmpBestBuy);
                        final Double _tmpBestSell;
                        if (_cursor.isNull(_cursorIndexOfBestSell)) {
                            _tmpBestSell = null;
                        } else {
                            _tmpBestSell = _cursor.getDouble(_cursorIndexOfBestSell);
                        }
                        _item.setBestSell(_tmpBestSell);
                        final String _tmpDayOpen;
                        if (_cursor.isNull(_cursorIndexOfDayOpen)) {
                            _tmpDayOpen = null;
                        } else {
                            _tmpDayOpen = _cursor.getString(_cursorIndexOfDayOpen);
                        }
                        _item.setDayOpen(_tmpDayOpen);
                        final Double _tmpVolumeDst;
                        if (_cursor.isNull(_cursorIndexOfVolumeDst)) {
                            _tmpVolumeDst = null;
                        } else {
                            _tmpVolumeDst = _cursor.getDouble(_cursorIndexOfVolumeDst);
                        }
                        _item.setVolumeDst(_tmpVolumeDst);
                        final String _tmpDayHigh;
                        if (_cursor.isNull(_cursorIndexOfDayHigh)) {
                            _tmpDayHigh = null;
                        } else {
                            _tmpDayHigh = _cursor.getString(_cursorIndexOfDayHigh);
                        }
                        _item.setDayHigh(_tmpDayHigh);
                        final Integer _tmpIsClosed;
                        if (_cursor.isNull(_cursorIndexOfIsClosed)) {
                            _tmpIsClosed = null;
                        } else {
                            _tmpIsClosed = _cursor.getInt(_cursorIndexOfIsClosed);
                        }
                        // is_closed is rebuilt with the same tri-state rule.
                        _item.setIsClosed(_tmpIsClosed == null ? null : _tmpIsClosed != 0);
                        final String _tmpVolumeSrc;
                        if (_cursor.isNull(_cursorIndexOfVolumeSrc)) {
                            _tmpVolumeSrc = null;
                        } else {
                            _tmpVolumeSrc = _cursor.getString(_cursorIndexOfVolumeSrc);
                        }
                        _item.setVolumeSrc(_tmpVolumeSrc);
                        final String _tmpMarketType;
                        if (_cursor.isNull(_cursorIndexOfMarketType)) {
                            _tmpMarketType = null;
                        } else {
                            _tmpMarketType = _cursor.getString(_cursorIndexOfMarketType);
                        }
                        _item.setMarketType(_tmpMarketType);
                        _result.add(_item);
                    }
                    // Empty when either bound value is null or nothing matches.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns this query to the pool once the callable is garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<MarketStat> observeLatest() {
        // Both LIKE patterns have no wildcards, so they act as equality tests that ignore ASCII
        // case. For example, "USDT"/"RLS" matches as well as "usdt"/"rls". market_type is not
        // filtered, so a pair stored under several market types gives several candidate rows.
        final String _sql = "SELECT * FROM marketstat where src_currency like 'usdt' and dst_currency like 'rls'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Produces a single MarketStat rather than a list, and still re-runs after every write to
        // marketstat.
        return __db.getInvalidationTracker().createLiveData(new String[]{"marketstat"}, false, new Callable<MarketStat>() {
            @Override
            public MarketStat call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSrcCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "src_currency");
                    final int _cursorIndexOfDstCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
                    final int _cursorIndexOfDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "day_low");
                    final int _cursorIndexOfDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "day_change");
                    final int _cursorIndexOfDayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "day_close");
                    final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
                    final int _cursorIndexOfBestBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "best_buy");
                    final int _cursorIndexOfBestSell = CursorUtil.getColumnIndexOrThrow(_cursor, "best_sell");
                    final int _cursorIndexOfDayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "day_open");
                    final int _cursorIndexOfVolumeDst = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_dst");
                    final int _cursorIndexOfDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "day_high");
                    final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
                    final int _cursorIndexOfVolumeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_src");
                    final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
                    final MarketStat _result;
                    // Only the first matching row is kept, and with no ORDER BY which one it is
                    // can change between runs when several market types hold this pair.
                    if (_cursor.moveToFirst()) {
                        _result = new MarketStat();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // This single-row mapping copies the same fifteen columns as
                        // getBySymbol's.
                        _result.setId(_tmpId);
                        if (_cursor.isNull(_cursorIndexOfSrcCurrency)) {
                            _result.srcCurrency = null;
                        } else {
                            _result.srcCurrency = _cursor.getString(_cursorIndexOfSrcCurrency);
                        }
                        final String _tmpDstCurrency;
                        if (_cursor.isNull(_cursorIndexOfDstCurrency)) {
                            _tmpDstCurrency = null;
                        } else {
                            _tmpDstCurrency = _cursor.getString(_cursorIndexOfDstCurrency);
                        }
                        _result.setDstCurrency(_tmpDstCurrency);
                        final String _tmpDayLow;
                        if (_cursor.isNull(_cursorIndexOfDayLow)) {
                            _tmpDayLow = null;
                        } else {
                            _tmpDayLow = _cursor.getString(_cursorIndexOfDayLow);
                        }
                        _result.setDayLow(_tmpDayLow);
                        final Float _tmpDayChange;
                        if (_cursor.isNull(_cursorIndexOfDayChange)) {
                            _tmpDayChange = null;
                        } else {
                            // day_change comes back as a float for the one row.
                            _tmpDayChange = _cursor.getFloat(_cursorIndexOfDayChange);
                        }
                        _result.setDayChange(_tmpDayChange);
                        final String _tmpDayClose;
                        if (_cursor.isNull(_cursorIndexOfDayClose)) {
                            _tmpDayClose = null;
                        } else {
                            _tmpDayClose = _cursor.getString(_cursorIndexOfDayClose);
                        }
                        _result.setDayClose(_tmpDayClose);
                        final Double _tmpLatest;
                        if (_cursor.isNull(_cursorIndexOfLatest)) {
                            _tmpLatest = null;
                        } else {
                            _tmpLatest = _cursor.getDouble(_cursorIndexOfLatest);
                        }
                        _result.setLatest(_tmpLatest);
                        final Double _tmpBestBuy;
                        if (_cursor.isNull(_cursorIndexOfBestBuy)) {
                            _tmpBestBuy = null;
                        } else {
                            _tmpBestBuy = _cursor.getDouble(_cursorIndexOfBestBuy);
                        }
                        _result.setBestBuy(_tmpBestBuy);
                        final Double _tmpBestSell;
                        if (_cursor.isNull(_cursorIndexOfBestSell)) {
                            _tmpBestSell = null;
                        } else {
                            _tmpBestSell = _cursor.getDouble(_cursorIndexOfBestSell);
                        }
                        _result.setBestSell(_tmpBestSell);
                        final String _tmpDayOpen;
                        if (_cursor.isNull(_cursorIndexOfDayOpen)) {
                            _tmpDayOpen = null;
                        } else {
                            _tmpDayOpen = _cursor.getString(_cursorIndexOfDayOpen);
                        }
                        _result.setDayOpen(_tmpDayOpen);
                        final Double _tmpVolumeDst;
                        if (_cursor.isNull(_cursorIndexOfVolumeDst)) {
                            _tmpVolumeDst = null;
                        } else {
                            _tmpVolumeDst = _cursor.getDouble(_cursorIndexOfVolumeDst);
                        }
                        _result.setVolumeDst(_tmpVolumeDst);
                        final String _tmpDayHigh;
                        if (_cursor.isNull(_cursorIndexOfDayHigh)) {
                            _tmpDayHigh = null;
                        } else {
                            _tmpDayHigh = _cursor.getString(_cursorIndexOfDayHigh);
                        }
                        _result.setDayHigh(_tmpDayHigh);
                        final Integer _tmpIsClosed;
                        if (_cursor.isNull(_cursorIndexOfIsClosed)) {
                            _tmpIsClosed = null;
                        } else {
                            _tmpIsClosed = _cursor.getInt(_cursorIndexOfIsClosed);
                        }
                        // is_closed uses the tri-state rule here too.
                        _result.setIsClosed(_tmpIsClosed == null ? null : _tmpIsClosed != 0);
                        final String _tmpVolumeSrc;
                        if (_cursor.isNull(_cursorIndexOfVolumeSrc)) {
                            _tmpVolumeSrc = null;
                        } else {
                            _tmpVolumeSrc = _cursor.getString(_cursorIndexOfVolumeSrc);
                        }
                        _result.setVolumeSrc(_tmpVolumeSrc);
                        final String _tmpMarketType;
                        if (_cursor.isNull(_cursorIndexOfMarketType)) {
                            _tmpMarketType = null;
                        } else {
                            _tmpMarketType = _cursor.getString(_cursorIndexOfMarketType);
                        }
                        _result.setMarketType(_tmpMarketType);
                    } else {
                        // When the pair is missing, observers receive null, so they must handle a
                        // null value rather than expect an empty MarketStat.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run, while the query stays for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the zero-argument query to the pool when its callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public List<MarketStat> getLatest() {
        // Returns every row whose market_type differs from one fixed excluded value. A row with a
        // NULL market_type is also left out, because NOT (NULL = 'x') evaluates to NULL, which
        // WHERE treats as false. For example, market types "a", NULL and the excluded value give
        // only the "a" row.
        final String _sql = "SELECT * FROM marketstat WHERE NOT market_type='Binance'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A blocking read like getAll, checked the same way before touching the database.
        __db.assertNotSuspendingTransaction();
        // Runs once on the calling thread, and the finally block below releases the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSrcCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "src_currency");
            final int _cursorIndexOfDstCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
            final int _cursorIndexOfDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "day_low");
            final int _cursorIndexOfDayChange = CursorUtil.getColumnIndexOrThrow(_cursor, "day_change");
            final int _cursorIndexOfDayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "day_close");
            final int _cursorIndexOfLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "latest");
            final int _cursorIndexOfBestBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "best_buy");
            final int _cursorIndexOfBestSell = CursorUtil.getColumnIndexOrThrow(_cursor, "best_sell");
            final int _cursorIndexOfDayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "day_open");
            final int _cursorIndexOfVolumeDst = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_dst");
            final int _cursorIndexOfDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "day_high");
            final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
            final int _cursorIndexOfVolumeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_src");
            final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
            // Presized to the rows that passed the market-type filter.
            final List<MarketStat> _result = new ArrayList<MarketStat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MarketStat _item;
                _item = new MarketStat();
                final int _tmpId;
                // id is copied first as an int, as in every other reader.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                if (_cursor.isNull(_cursorIndexOfSrcCurrency)) {
                    _item.srcCurrency = null;
                } else {
                    _item.srcCurrency = _cursor.getString(_cursorIndexOfSrcCurrency);
                }
                final String _tmpDstCurrency;
                if (_cursor.isNull(_cursorIndexOfDstCurrency)) {
                    _tmpDstCurrency = null;
                } else {
                    _tmpDstCurrency = _cursor.getString(_cursorIndexOfDstCurrency);
                }
                _item.setDstCurrency(_tmpDstCurrency);
                final String _tmpDayLow;
                if (_cursor.isNull(_cursorIndexOfDayLow)) {
                    _tmpDayLow = null;
                } else {
                    _tmpDayLow = _cursor.getString(_cursorIndexOfDayLow);
                }
                _item.setDayLow(_tmpDayLow);
                final Float _tmpDayChange;
                if (_cursor.isNull(_cursorIndexOfDayChange)) {
                    _tmpDayChange = null;
                } else {
                    // day_change is read as a float to match the setter type.
                    _tmpDayChange = _cursor.getFloat(_cursorIndexOfDayChange);
                }
                _item.setDayChange(_tmpDayChange);
                final String _tmpDayClose;
                if (_cursor.isNull(_cursorIndexOfDayClose)) {
                    _tmpDayClose = null;
                } else {
                    _tmpDayClose = _cursor.getString(_cursorIndexOfDayClose);
                }
                _item.setDayClose(_tmpDayClose);
                final Double _tmpLatest;
                if (_cursor.isNull(_cursorIndexOfLatest)) {
                    _tmpLatest = null;
                } else {
                    _tmpLatest = _cursor.getDouble(_cursorIndexOfLatest);
                }
                _item.setLatest(_tmpLatest);
                final Double _tmpBestBuy;
                if (_cursor.isNull(_cursorIndexOfBestBuy)) {
                    _tmpBestBuy = null;
                } else {
                    _tmpBestBuy = _cursor.getDouble(_cursorIndexOfBestBuy);
                }
                _item.setBestBuy(_tmpBestBuy);
                final Double _tmpBestSell;
                if (_cursor.isNull(_cursorIndexOfBestSell)) {
                    _tmpBestSell = null;
                } else {
                    _tmpBestSell = _cursor.getDouble(_cursorIndexOfBestSell);
                }
                _item.setBestSell(_tmpBestSell);
                final String _tmpDayOpen;
                if (_cursor.isNull(_cursorIndexOfDayOpen)) {
                    _tmpDayOpen = null;
                } else {
                    _tmpDayOpen = _cursor.getString(_cursorIndexOfDayOpen);
                }
                _item.setDayOpen(_tmpDayOpen);
                final Double _tmpVolumeDst;
                if (_cursor.isNull(_cursorIndexOfVolumeDst)) {
                    _tmpVolumeDst = null;
                } else {
                    _tmpVolumeDst = _cursor.getDouble(_cursorIndexOfVolumeDst);
                }
                _item.setVolumeDst(_tmpVolumeDst);
                final String _tmpDayHigh;
                if (_cursor.isNull(_cursorIndexOfDayHigh)) {
                    _tmpDayHigh = null;
                } else {
                    _tmpDayHigh = _cursor.getString(_cursorIndexOfDayHigh);
                }
                _item.setDayHigh(_tmpDayHigh);
                final Integer _tmpIsClosed;
                if (_cursor.isNull(_cursorIndexOfIsClosed)) {
                    _tmpIsClosed = null;
                } else {
                    _tmpIsClosed = _cursor.getInt(_cursorIndexOfIsClosed);
                }
                // is_closed becomes null, false or true by the same rule.
                _item.setIsClosed(_tmpIsClosed == null ? null : _tmpIsClosed != 0);
                final String _tmpVolumeSrc;
                if (_cursor.isNull(_cursorIndexOfVolumeSrc)) {
                    _tmpVolumeSrc = null;
                } else {
                    _tmpVolumeSrc = _cursor.getString(_cursorIndexOfVolumeSrc);
                }
                _item.setVolumeSrc(_tmpVolumeSrc);
                final String _tmpMarketType;
                if (_cursor.isNull(_cursorIndexOfMarketType)) {
                    _tmpMarketType = null;
                } else {
                    _tmpMarketType = _cursor.getString(_cursorIndexOfMarketType);
                }
                _item.setMarketType(_tmpMarketType);
                _result.add(_item);
            }
            // Returns an empty list when every row is of the excluded market type or has a NULL
            // market type.
            return _result;
        } finally {
            // Closing the cursor and then releasing the query runs on both the normal and the
            // exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(List<MarketStat> trades) {
        // Fails fast if called from a suspending transaction, because the insert below blocks.
        __db.assertNotSuspendingTransaction();
        // Wraps the whole batch so it commits or rolls back as one unit. When replaceAll calls
        // this, the transaction joins the outer one.
        __db.beginTransaction();
        try {
            // Binds and executes the compiled INSERT once per list element, in list order. Because
            // of INSERT OR ABORT, a conflict on any row throws. For example, if the second of
            // three rows conflicts, the exception skips setTransactionSuccessful and none of the
            // three is kept.
            __insertionAdapterOfMarketStat.insert(trades);
            // Reached only when every row inserted, so only then is the batch committed.
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction on both paths: it commits after setTransactionSuccessful and
            // rolls back otherwise.
            __db.endTransaction();
        }
    }

}

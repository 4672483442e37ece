/*
 * Stores, clears and observes rows of the open_order table through Room's low-level helpers.
 * insertAll pushes a list through insertionAdapter's INSERT OR REPLACE, and deleteAll runs
 * clearStatement's unconditional DELETE. Each of them first asserts it is off the main thread and
 * then works inside its own transaction. replaceAll wraps the superclass's replace in an outer
 * transaction, so nested writes commit or roll back together. observeAll hands a Callable to the
 * invalidation tracker, which reruns its SELECT and rebuilds the whole OpenOrder list whenever
 * open_order changes.
 */
package ir.dalrotor.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.dalrotor.models.OpenOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class OpenOrderDaoImpl extends OpenOrderDao {
    /**
     * Every write, transaction and query here goes through this database, including the Callable
     * built in observeAll, which reads it from the enclosing instance.
     */
    private final RoomDatabase database;

    /**
     * Holds the compiled INSERT OR REPLACE used by insertAll; the adapter reuses one statement for
     * all rows of a list.
     */
    private final EntityInsertionAdapter<OpenOrder> insertionAdapter;

    /**
     * Shared DELETE statement for deleteAll; it must be acquired before use and released
     * afterwards so the pooled statement can be handed out again.
     */
    private final SharedSQLiteStatement clearStatement;

    public OpenOrderDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OpenOrder>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Twelve placeholders in this exact column order; bind below must fill positions 1
                // to 12 in the same order, or values land in the wrong columns. On a uniqueness or
                // primary-key conflict, OR REPLACE makes SQLite delete the conflicting row and
                // insert this one instead of failing.
                return "INSERT OR REPLACE INTO `open_order` (`id`,`side`,`amount`,`date`,`src`,`dst_currency`,`type`,`market`,`price`,`matched_amount`,`stopPrice`,`mode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final OpenOrder entity) {
                // The id is bound as given, with no nullif, so an id of 0 is stored as 0 rather
                // than left for SQLite to assign.
                statement.bindLong(1, entity.getId());
                // Each nullable String column follows this pattern, binding SQL NULL explicitly
                // when the getter returns null instead of handing null to bindString.
                if (entity.getSide() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSide());
                }
                // amount is bound with bindDouble and has no null branch, so it always stores a
                // number.
                statement.bindDouble(3, entity.getAmount());
                if (entity.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDate());
                }
                if (entity.getSrc() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSrc());
                }
                // getDst feeds the dst_currency column; the field name and the column name differ,
                // and the column name is the one that must match the SQL above.
                if (entity.getDst() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDst());
                }
                if (entity.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getType());
                }
                if (entity.getMarket() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMarket());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPrice());
                }
                // matched_amount is likewise always bound as a number, never NULL.
                statement.bindDouble(10, entity.getMatchedAmount());
                if (entity.getStopPrice() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getStopPrice());
                }
                if (entity.getMode() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getMode());
                }
            }
        };
        new  EntityDeletionOrUpdateAdapter<OpenOrder>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `open_order` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final OpenOrder entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // No WHERE clause, so one execution removes every row of open_order.
                final String _query = "DELETE FROM open_order";
                return _query;
            }
        };
    }

    /**
     * Empty because every mapped column is a long, double or String that the cursor and statement
     * handle directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void replaceAll(final List<OpenOrder> orders) {
        // beginTransaction() and endTransaction() bracket the whole replace.
        // setTransactionSuccessful() is reached only when super.replaceAll returns normally, while
        // endTransaction() runs on both paths. The deleteAll and insertAll calls made inside each
        // have their own beginTransaction()/setTransactionSuccessful()/endTransaction() bracket
        // within this pair.
        this.database.beginTransaction();
        try {
            // On Android SQLite an inner transaction that ends without setTransactionSuccessful
            // marks the outer one as failed. A throw from any nested write therefore rolls back
            // every earlier write made in the same call, not only its own.
            super.replaceAll(orders);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    void insertAll(final List<OpenOrder> orders) {
        // assertNotMainThread() comes before the
        // beginTransaction()/setTransactionSuccessful()/endTransaction() bracket.
        // setTransactionSuccessful() is skipped if insert throws, but endTransaction() is not.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The adapter runs one INSERT per list element inside this transaction; an empty list
            // inserts nothing, and the transaction still commits.
            this.insertionAdapter.insert(orders);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    void deleteAll() {
        // Checked before acquire(), so a main-thread call throws without ever taking the shared
        // statement.
        this.database.assertNotMainThread();
        // The statement from acquire() is obtained before beginTransaction(). It is passed to
        // release() in finally, after endTransaction(), so release() still receives it when the
        // delete throws.
        final SupportSQLiteStatement stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // The returned count of deleted rows is not used; success is signalled only by
            // reaching setTransactionSuccessful.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(stmt);
        }
    }

    @Override
    public LiveData<List<OpenOrder>> observeAll() {
        final String _sql = "SELECT * from open_order";
        // The query has no arguments, hence 0. This one acquired statement is reused by every
        // rerun of call() for the life of the LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array lists only open_order, so only writes to that table trigger a rerun;
        // false means call() is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {
                "open_order"}, false, new Callable<List<OpenOrder>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<OpenOrder> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are looked up by name on each run, so the column order of SELECT *
                    // does not matter; a column missing from the table makes the lookup throw
                    // before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
                    final int _cursorIndexOfDst = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfMatchedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "matched_amount");
                    final int _cursorIndexOfStopPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "stopPrice");
                    final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    // Sized to the row count; an empty table yields an empty list, never null.
                    final List<OpenOrder> _result = new ArrayList<OpenOrder>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OpenOrder _item;
                        _item = new OpenOrder();
                        final int _tmpId;
                        // id has no isNull check; a NULL id reads back as 0.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpSide;
                        if (_cursor.isNull(_cursorIndexOfSide)) {
                            _tmpSide = null;
                        } else {
                            _tmpSide = _cursor.getString(_cursorIndexOfSide);
                        }
                        _item.setSide(_tmpSide);
                        final double _tmpAmount;
                        // No isNull check here, so a NULL amount comes back as 0.0, the value a
                        // cursor gives for NULL read as double; matched_amount below behaves the
                        // same way.
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        _item.setAmount(_tmpAmount);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _item.setDate(_tmpDate);
                        final String _tmpSrc;
                        if (_cursor.isNull(_cursorIndexOfSrc)) {
                            _tmpSrc = null;
                        } else {
                            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
                        }
                        _item.setSrc(_tmpSrc);
                        final String _tmpDst;
                        if (_cursor.isNull(_cursorIndexOfDst)) {
                            _tmpDst = null;
                        } else {
                            _tmpDst = _cursor.getString(_cursorIndexOfDst);
                        }
                        _item.setDst(_tmpDst);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpMarket;
                        if (_cursor.isNull(_cursorIndexOfMarket)) {
                            _tmpMarket = null;
                        } else {
                            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
                        }
                        _item.setMarket(_tmpMarket);
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        _item.setPrice(_tmpPrice);
                        final double _tmpMatchedAmount;
                        _tmpMatchedAmount = _cursor.getDouble(_cursorIndexOfMatchedAmount);
                        _item.setMatchedAmount(_tmpMatchedAmount);
                        final String _tmpStopPrice;
                        if (_cursor.isNull(_cursorIndexOfStopPrice)) {
                            _tmpStopPrice = null;
                        } else {
                            _tmpStopPrice = _cursor.getString(_cursorIndexOfStopPrice);
                        }
                        _item.setStopPrice(_tmpStopPrice);
                        // The same NULL-to-null rule as the other String columns, written as a
                        // single conditional expression.
                        _item.setMode(_cursor.isNull(_cursorIndexOfMode) ? null : _cursor.getString(_cursorIndexOfMode));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is released even when a column lookup or a
                    // setter throws partway through.
                    _cursor.close();
                }
            }
        });
    }
}

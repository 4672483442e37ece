/*
 * Writes, clears and observes the ProfitsData table through Room's low-level helpers. insertAll
 * runs insertionAdapter's INSERT OR ABORT inside a transaction, and deleteAll runs the shared
 * unconditional DELETE in one too. Both assert they are off the main thread. replaceAll wraps the
 * inherited delete-then-insert in an outer transaction, so both steps commit or neither does.
 * getAllProfits returns LiveData that reruns SELECT * whenever profitsdata changes and builds each
 * ProfitsData through its eight-argument constructor.
 */
package ir.dalrotor.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.dalrotor.models.ProfitsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ProfitsDataDaoImpl extends ProfitsDataDao {
    /**
     * The database used by every write, transaction and query here, including the Callable in
     * getAllProfits.
     */
    private final RoomDatabase database;

    /**
     * Compiled INSERT OR ABORT used by insertAll, reused for each element of the list.
     */
    private final EntityInsertionAdapter<ProfitsData> insertionAdapter;

    /**
     * Shared DELETE for deleteAll; each use must pair acquire() with release().
     */
    private final SharedSQLiteStatement clearStatement;

    public ProfitsDataDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProfitsData>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL and any other id unchanged, so id 5 is
                // inserted as 5 and id 0 as NULL. OR ABORT makes a constraint violation throw,
                // which skips setTransactionSuccessful in insertAll.
                return "INSERT OR ABORT INTO `ProfitsData` (`id`,`report_date`,`total_profit`,`total_profit_percentage`,`total_balance`,`total_profit_d`,`total_profit_percentage_d`,`total_balance_d`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final ProfitsData entity) {
                // Bound as a long into the nullif placeholder, so 0 is the value that gets
                // replaced.
                statement.bindLong(1, entity.getId());
                // The four text columns bind SQL NULL when their getter returns null.
                if (entity.getReport_date() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getReport_date());
                }
                if (entity.getTotal_profit() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTotal_profit());
                }
                if (entity.getTotal_profit_percentage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTotal_profit_percentage());
                }
                if (entity.getTotal_balance() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTotal_balance());
                }
                // The three _d columns are bound with bindDouble and no null branch, so they
                // always hold numbers, next to the text versions bound above.
                statement.bindDouble(6, entity.getTotal_profit_d());
                statement.bindDouble(7, entity.getTotal_profit_percentage_d());
                statement.bindDouble(8, entity.getTotal_balance_d());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // SQLite table names are case-insensitive, so lowercase profitsdata names the same
                // table as `ProfitsData` in the insert, and every row is removed.
                final String _query = "DELETE FROM profitsdata";
                return _query;
            }
        };
    }

    /**
     * Empty because all columns map to int, String or double and need no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    void deleteAll() {
        // Checked before acquire(), so a main-thread call throws without taking the shared
        // statement.
        this.database.assertNotMainThread();
        // The statement from acquire() is obtained before beginTransaction(). It is passed to
        // release() in finally, after endTransaction(), so release() still receives it when the
        // delete throws.
        final SupportSQLiteStatement stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(stmt);
        }
    }

    @Override
    public void replaceAll(final List<ProfitsData> items) {
        // super.replaceAll calls deleteAll and then insertAll, each with its own
        // beginTransaction()/setTransactionSuccessful()/endTransaction() bracket. This outer pair
        // reaches setTransactionSuccessful() only if both return normally.
        this.database.beginTransaction();
        try {
            // A nested transaction that ends unsuccessfully marks this outer one as failed. If
            // insertAll aborts on a conflict, the delete already run inside this call is rolled
            // back and the old rows remain.
            super.replaceAll(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<ProfitsData>> getAllProfits() {
        final String _sql = "SELECT * from profitsdata";
        // No arguments, so 0. This statement is reused for every rerun and is released only in
        // finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only profitsdata is tracked, so inserts, updates or deletes on it rerun call(); false
        // means the read runs outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {
                "profitsdata"}, false, new Callable<List<ProfitsData>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<ProfitsData> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so SELECT * order does not matter, and
                    // a missing column throws before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "report_date");
                    final int _cursorIndexOfTotalProfit = CursorUtil.getColumnIndexOrThrow(_cursor, "total_profit");
                    final int _cursorIndexOfTotalProfitPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "total_profit_percentage");
                    final int _cursorIndexOfTotalBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "total_balance");
                    final int _cursorIndexOfTotalProfitD = CursorUtil.getColumnIndexOrThrow(_cursor, "total_profit_d");
                    final int _cursorIndexOfTotalProfitPercentageD = CursorUtil.getColumnIndexOrThrow(_cursor, "total_profit_percentage_d");
                    final int _cursorIndexOfTotalBalanceD = CursorUtil.getColumnIndexOrThrow(_cursor, "total_balance_d");
                    // Sized to the row count; an empty table gives an empty list.
                    final List<ProfitsData> _result = new ArrayList<ProfitsData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProfitsData _item;
                        final int _tmpId;
                        // Values are collected into locals first because the item is built in one
                        // constructor call after all eight columns are read, not through setters.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpReport_date;
                        // Text columns check isNull so NULL stays null rather than becoming a
                        // string.
                        if (_cursor.isNull(_cursorIndexOfReportDate)) {
                            _tmpReport_date = null;
                        } else {
                            _tmpReport_date = _cursor.getString(_cursorIndexOfReportDate);
                        }
                        final String _tmpTotal_profit;
                        if (_cursor.isNull(_cursorIndexOfTotalProfit)) {
                            _tmpTotal_profit = null;
                        } else {
                            _tmpTotal_profit = _cursor.getString(_cursorIndexOfTotalProfit);
                        }
                        final String _tmpTotal_profit_percentage;
                        if (_cursor.isNull(_cursorIndexOfTotalProfitPercentage)) {
                            _tmpTotal_profit_percentage = null;
                        } else {
                            _tmpTotal_profit_percentage = _cursor.getString(_cursorIndexOfTotalProfitPercentage);
                        }
                        final String _tmpTotal_balance;
                        if (_cursor.isNull(_cursorIndexOfTotalBalance)) {
                            _tmpTotal_balance = null;
                        } else {
                            _tmpTotal_balance = _cursor.getString(_cursorIndexOfTotalBalance);
                        }
                        final double _tmpTotal_profit_d;
                        // No isNull check on the three _d columns; a NULL reads as 0.0.
                        _tmpTotal_profit_d = _cursor.getDouble(_cursorIndexOfTotalProfitD);
                        final double _tmpTotal_profit_percentage_d;
                        _tmpTotal_profit_percentage_d = _cursor.getDouble(_cursorIndexOfTotalProfitPercentageD);
                        final double _tmpTotal_balance_d;
                        _tmpTotal_balance_d = _cursor.getDouble(_cursorIndexOfTotalBalanceD);
                        // The argument order must match the constructor's parameters, with id, the
                        // four text values and then the three doubles; swapping two of the same
                        // type would compile but store values in the wrong fields.
                        _item = new ProfitsData(_tmpId,_tmpReport_date,_tmpTotal_profit,_tmpTotal_profit_percentage,_tmpTotal_balance,_tmpTotal_profit_d,_tmpTotal_profit_percentage_d,_tmpTotal_balance_d);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so a failure while mapping still frees the cursor.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    void insertAll(final List<ProfitsData> items) {
        // assertNotMainThread() comes before the
        // beginTransaction()/setTransactionSuccessful()/endTransaction() bracket.
        // setTransactionSuccessful() is skipped if insert throws, but endTransaction() is not.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // One INSERT runs per element; an empty list inserts nothing and the transaction still
            // commits.
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}

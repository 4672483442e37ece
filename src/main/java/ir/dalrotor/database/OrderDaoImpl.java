/*
 * Answers OrderDao's single query. getOrdersByCurrencies binds the two currency codes into a
 * pooled RoomSQLiteQuery and hands a Callable to the database's invalidation tracker, which reruns
 * it whenever the `order` table changes. Each run maps every cursor row to a new Order. SQL NULL
 * stays null for the String and Double fields, and the two integer flag columns become booleans.
 * The bound statement is shared by every rerun and goes back to the pool only when the Callable is
 * finalized.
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

import ir.dalrotor.models.Order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class OrderDaoImpl extends OrderDao {
    /**
     * The database that the query and its invalidation tracking run against; the Callable in
     * getOrdersByCurrencies reads it from the enclosing instance.
     */
    private final RoomDatabase database;

    public OrderDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        new  EntityInsertionAdapter<Order>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR ABORT INTO `order` (`id`,`date`,`side`,`type`,`src_currency`,`dst_currency`,`market`,`price`,`average_price`,`total_price`,`fee`,`amount`,`matched_amount`,`unmatched_amount`,`status`,`partial`,`is_my_order`,`stopPrice`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final Order entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDate());
                }
                if (entity.getSide() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSide());
                }
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }
                if (entity.getSrcCurrency() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSrcCurrency());
                }
                if (entity.getDstCurrency() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDstCurrency());
                }
                if (entity.getMarket() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMarket());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPrice());
                }
                if (entity.getAveragePrice() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getAveragePrice());
                }
                if (entity.getTotalPrice() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.getTotalPrice());
                }
                if (entity.getFee() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, entity.getFee());
                }
                if (entity.getAmount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.getAmount());
                }
                if (entity.getMatchedAmount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, entity.getMatchedAmount());
                }
                if (entity.getUnmatchedAmount() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getUnmatchedAmount());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getStatus());
                }
                final int _tmp;
                _tmp = entity.isPartial() ? 1 : 0;
                statement.bindLong(16, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isMyOrder() ? 1 : 0;
                statement.bindLong(17, _tmp_1);
                if (entity.getStopPrice() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getStopPrice());
                }
            }
        };
        new  EntityDeletionOrUpdateAdapter<Order>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `order` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final Order entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `order` WHERE src_currency = ? AND dst_currency = ?";
            }
        };
    }

    /**
     * Empty because every column read here maps to an int, Double, String or 0/1 integer flag,
     * which the cursor handles without a converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<Order>> getOrdersByCurrencies(final String srcCurrency,
            final String dstCurrency) {
        // The table name is quoted with backquotes because ORDER is an SQL keyword and would not
        // parse bare.
        final String _sql = "SELECT * from `order` WHERE src_currency = ? AND dst_currency = ?";
        // Two arguments, matching the two placeholders; the values are bound once here and reused
        // on every rerun.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null code binds SQL NULL, and since `src_currency = NULL` is never true in SQL, a call
        // such as (null, "USDT") yields an empty list rather than rows whose source is NULL.
        if (srcCurrency == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, srcCurrency);
        }
        // The second placeholder takes the destination code under the same null rule.
        _argIndex = 2;
        if (dstCurrency == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dstCurrency);
        }
        // Only the table named order is tracked, so writes to it trigger a rerun of call(); false
        // means the read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {
                "order"}, false, new Callable<List<Order>>() {
            @Override
            protected void finalize() {
                // Returns the pooled query only once the Callable is garbage-collected, after the
                // LiveData holding it is gone.
                _statement.release();
            }

            @Override
            public List<Order> call() {
                // Executes the same bound statement each time, so every rerun filters on the
                // currency pair fixed at the call.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are found by column name on each run, so the column order of SELECT
                    // * is irrelevant; a missing column throws before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSrcCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "src_currency");
                    final int _cursorIndexOfDstCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_currency");
                    final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAveragePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "average_price");
                    final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
                    final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfMatchedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "matched_amount");
                    final int _cursorIndexOfUnmatchedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "unmatched_amount");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "partial");
                    final int _cursorIndexOfIsMyOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_order");
                    final int _cursorIndexOfStopPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "stopPrice");
                    // Sized to the row count, so a pair with no orders returns an empty list, not
                    // null.
                    final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Order _item;
                        _item = new Order();
                        final int _tmpId;
                        // id has no isNull check; a NULL id would read as 0.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _item.setDate(_tmpDate);
                        final String _tmpSide;
                        if (_cursor.isNull(_cursorIndexOfSide)) {
                            _tmpSide = null;
                        } else {
                            _tmpSide = _cursor.getString(_cursorIndexOfSide);
                        }
                        _item.setSide(_tmpSide);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpSrcCurrency;
                        if (_cursor.isNull(_cursorIndexOfSrcCurrency)) {
                            _tmpSrcCurrency = null;
                        } else {
                            _tmpSrcCurrency = _cursor.getString(_cursorIndexOfSrcCurrency);
                        }
                        _item.setSrcCurrency(_tmpSrcCurrency);
                        final String _tmpDstCurrency;
                        if (_cursor.isNull(_cursorIndexOfDstCurrency)) {
                            _tmpDstCurrency = null;
                        } else {
                            _tmpDstCurrency = _cursor.getString(_cursorIndexOfDstCurrency);
                        }
                        _item.setDstCurrency(_tmpDstCurrency);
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
                        // The price and amount columns held as Double check isNull first, so NULL
                        // stays null. For example, a NULL fee gives getFee() == null while a
                        // stored 0 gives 0.0; a plain getDouble would turn both into 0.0.
                        final Double _tmpAveragePrice;
                        if (_cursor.isNull(_cursorIndexOfAveragePrice)) {
                            _tmpAveragePrice = null;
                        } else {
                            _tmpAveragePrice = _cursor.getDouble(_cursorIndexOfAveragePrice);
                        }
                        _item.setAveragePrice(_tmpAveragePrice);
                        final Double _tmpTotalPrice;
                        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                            _tmpTotalPrice = null;
                        } else {
                            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
                        }
                        _item.setTotalPrice(_tmpTotalPrice);
                        final Double _tmpFee;
                        if (_cursor.isNull(_cursorIndexOfFee)) {
                            _tmpFee = null;
                        } else {
                            _tmpFee = _cursor.getDouble(_cursorIndexOfFee);
                        }
                        _item.setFee(_tmpFee);
                        final Double _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        }
                        _item.setAmount(_tmpAmount);
                        final Double _tmpMatchedAmount;
                        if (_cursor.isNull(_cursorIndexOfMatchedAmount)) {
                            _tmpMatchedAmount = null;
                        } else {
                            _tmpMatchedAmount = _cursor.getDouble(_cursorIndexOfMatchedAmount);
                        }
                        _item.setMatchedAmount(_tmpMatchedAmount);
                        // unmatched_amount is read as text, unlike amount and matched_amount, so a
                        // stored number comes back as its string form.
                        final String _tmpUnmatchedAmount;
                        if (_cursor.isNull(_cursorIndexOfUnmatchedAmount)) {
                            _tmpUnmatchedAmount = null;
                        } else {
                            _tmpUnmatchedAmount = _cursor.getString(_cursorIndexOfUnmatchedAmount);
                        }
                        _item.setUnmatchedAmount(_tmpUnmatchedAmount);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final boolean _tmpPartial;
                        final int _tmp;
                        // Stored as an integer flag; any nonzero value reads as true, so 1 or 2
                        // give true, while 0 or NULL, which reads as 0, give false.
                        _tmp = _cursor.getInt(_cursorIndexOfPartial);
                        _tmpPartial = _tmp != 0;
                        _item.setPartial(_tmpPartial);
                        final boolean _tmpIsMyOrder;
                        final int _tmp_1;
                        // The same integer-to-boolean rule for is_my_order; its setter is named
                        // setMyOrder.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyOrder);
                        _tmpIsMyOrder = _tmp_1 != 0;
                        _item.setMyOrder(_tmpIsMyOrder);
                        final String _tmpStopPrice;
                        if (_cursor.isNull(_cursorIndexOfStopPrice)) {
                            _tmpStopPrice = null;
                        } else {
                            _tmpStopPrice = _cursor.getString(_cursorIndexOfStopPrice);
                        }
                        _item.setStopPrice(_tmpStopPrice);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even when a lookup or setter
                    // throws midway.
                    _cursor.close();
                }
            }
        });
    }
}

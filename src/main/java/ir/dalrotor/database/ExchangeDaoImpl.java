/*
 * Stores exchange pairs in the exchange table and reads them back as ExChange objects. The
 * constructor builds an insertion adapter and a shared delete statement once, and the write
 * methods wrap them in transactions. insertExChanges also wraps the superclass's insertExChanges
 * in a transaction of its own. Five reads consider only open pairs (is_closed = 0): two keep one
 * row per dest or per src, and three match src and/or dest with LIKE. Each read maps columns by
 * name, builds the ExChange from nine values, then sets the id, which the constructor does not
 * take.
 */
package ir.dalrotor.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.dalrotor.models.ExChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExchangeDaoImpl extends ExChangeDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR ABORT, so a row that breaks a table constraint throws and the
   * surrounding transaction is never marked successful.
   */
  private final EntityInsertionAdapter<ExChange> __insertionAdapterOfExChange;

  /**
   * DELETE with no WHERE clause. It is compiled once and shared, so each use must acquire it and
   * release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExChanges;

  public ExchangeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExChange = new EntityInsertionAdapter<ExChange>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders in column order with id last; bind must fill them in that same order.
        return "INSERT OR ABORT INTO `ExChange` (`src`,`dest`,`decimal_amount_src`,`decimal_amount_dest`,`min_exchange_src`,`min_exchange_dest`,`max_exchange_src`,`max_exchange_dest`,`is_closed`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Null strings bind as SQL NULL because bindString rejects null.
      @Override
      public void bind(final SupportSQLiteStatement statement, final ExChange entity) {
        if (entity.getSrc() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSrc());
        }
        if (entity.getDest() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDest());
        }
        if (entity.getDecimal_amount_src() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDecimal_amount_src());
        }
        if (entity.getDecimal_amount_dest() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDecimal_amount_dest());
        }
        // The four limits are bound as doubles, while the two decimal amount fields above are
        // bound as strings.
        statement.bindDouble(5, entity.getMin_exchange_src());
        statement.bindDouble(6, entity.getMin_exchange_dest());
        statement.bindDouble(7, entity.getMax_exchange_src());
        statement.bindDouble(8, entity.getMax_exchange_dest());
        // is_closed is stored as 1 for true and 0 for false. Every read's is_closed = 0 filter
        // depends on this.
        final int _tmp = entity.is_closed() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // id is an Integer: null binds NULL, and any other value is bound as a long.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllExChanges = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exchange";
        return _query;
      }
    };
  }

  /**
   * Removes every row, open or closed. The row count from executeUpdateDelete is ignored.
   */
  @Override
  void deleteAllExChanges() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in finally,
    // after endTransaction, so it goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExChanges.acquire();
    // If the delete throws, setTransactionSuccessful is skipped and endTransaction leaves the
    // table unchanged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExChanges.release(_stmt);
    }
  }

  /**
   * Wraps the superclass's insertExChanges in one transaction, so whatever it writes to this
   * database either commits together or rolls back together when anything throws.
   */
  @Override
  public void insertExChanges(final List<ExChange> exchangeList) {
    __db.beginTransaction();
    try {
      // Any beginTransaction made inside this call nests in the outer transaction, and its changes
      // commit only when this outer transaction ends successfully.
      super.insertExChanges(exchangeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction. A constraint failure on, say, the third row throws
   * and also undoes the first two rows.
   */
  @Override
  void insertExChangeList(final List<ExChange> exchangeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list commits an empty transaction and changes nothing.
      __insertionAdapterOfExChange.insert(exchangeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one open row for each distinct dest.
   */
  @Override
  public List<ExChange> getAllExChanges() {
    // SQLite lets the ungrouped columns of a grouped row come from any one row in the group. For
    // example, open rows (A,X), (B,X) and (A,Y) give two results: one for X whose src is A or B,
    // and one for Y.
    final String _sql = "SELECT * from exchange where is_closed = 0 group by dest";
    // Pooled statement with no arguments; it is released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name. A missing column throws instead of reading
      // the wrong field.
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfDest = CursorUtil.getColumnIndexOrThrow(_cursor, "dest");
      final int _cursorIndexOfDecimalAmountSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal_amount_src");
      final int _cursorIndexOfDecimalAmountDest = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal_amount_dest");
      final int _cursorIndexOfMinExchangeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "min_exchange_src");
      final int _cursorIndexOfMinExchangeDest = CursorUtil.getColumnIndexOrThrow(_cursor, "min_exchange_dest");
      final int _cursorIndexOfMaxExchangeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "max_exchange_src");
      final int _cursorIndexOfMaxExchangeDest = CursorUtil.getColumnIndexOrThrow(_cursor, "max_exchange_dest");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // With no open rows the result is an empty list, never null.
      final List<ExChange> _result = new ArrayList<ExChange>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExChange _item;
        final String _tmpSrc;
        // Text columns are checked with isNull, so SQL NULL stays null.
        if (_cursor.isNull(_cursorIndexOfSrc)) {
          _tmpSrc = null;
        } else {
          _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
        }
        final String _tmpDest;
        if (_cursor.isNull(_cursorIndexOfDest)) {
          _tmpDest = null;
        } else {
          _tmpDest = _cursor.getString(_cursorIndexOfDest);
        }
        final String _tmpDecimal_amount_src;
        if (_cursor.isNull(_cursorIndexOfDecimalAmountSrc)) {
          _tmpDecimal_amount_src = null;
        } else {
          _tmpDecimal_amount_src = _cursor.getString(_cursorIndexOfDecimalAmountSrc);
        }
        final String _tmpDecimal_amount_dest;
        if (_cursor.isNull(_cursorIndexOfDecimalAmountDest)) {
          _tmpDecimal_amount_dest = null;
        } else {
          _tmpDecimal_amount_dest = _cursor.getString(_cursorIndexOfDecimalAmountDest);
        }
        final double _tmpMin_exchange_src;
        _tmpMin_exchange_src = _cursor.getDouble(_cursorIndexOfMinExchangeSrc);
        final double _tmpMin_exchange_dest;
        _tmpMin_exchange_dest = _cursor.getDouble(_cursorIndexOfMinExchangeDest);
        final double _tmpMax_exchange_src;
        _tmpMax_exchange_src = _cursor.getDouble(_cursorIndexOfMaxExchangeSrc);
        final double _tmpMax_exchange_dest;
        _tmpMax_exchange_dest = _cursor.getDouble(_cursorIndexOfMaxExchangeDest);
        final boolean _tmpIs_closed;
        final int _tmp_closed;
        // is_closed is read as an int, and nonzero means closed. Because of the WHERE filter, it
        // always comes out false here.
        _tmp_closed = _cursor.getInt(_cursorIndexOfIsClosed);
        _tmpIs_closed = _tmp_closed != 0;
        // The constructor does not take id, so id is read after the object is built and set
        // through setId.
        _item = new ExChange(_tmpSrc,_tmpDest,_tmpDecimal_amount_src,_tmpDecimal_amount_dest,_tmpMin_exchange_src,_tmpMin_exchange_dest,_tmpMax_exchange_src,_tmpMax_exchange_dest,_tmpIs_closed);
        final Integer _tmpId;
        // A NULL id stays null; any other value is read with getInt.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getAllExChanges but grouped by src. It returns one open row per distinct src, with
   * dest and limits taken from one of that src's rows.
   */
  @Override
  public List<ExChange> getExChangeList() {
    final String _sql = "SELECT * from exchange where is_closed = 0 group by src";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfDest = CursorUtil.getColumnIndexOrThrow(_cursor, "dest");
      final int _cursorIndexOfDecimalAmountSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal_amount_src");
      final int _cursorIndexOfDecimalAmountDest = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal_amount_dest");
      final int _cursorIndexOfMinExchangeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "min_exchange_src");
      final int _cursorIndexOfMinExchangeDest = CursorUtil.getColumnIndexOrThrow(_cursor, "min_exchange_dest");
      final int _cursorIndexOfMaxExchangeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "max_exchange_src");
      final int _cursorIndexOfMaxExchangeDest = CursorUtil.getColumnIndexOrThrow(_cursor, "max_exchange_dest");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<ExChange> _result = new ArrayList<ExChange>(_cursor.getCount());
      // Uses the same row mapping as getAllExChanges; when columns change, keep the two in step.
      while (_cursor.moveToNext()) {
        final ExChange _item;
        final String _tmpSrc;
        if (_cursor.isNull(_cursorIndexOfSrc)) {
          _tmpSrc = null;
        } else {
          _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
        }
        final String _tmpDest;
        if (_cursor.isNull(_cursorIndexOfDest)) {
          _tmpDest = null;
        } else {
          _tmpDest = _cursor.getString(_cursorIndexOfDest);
        }
        final String _tmpDecimal_amount_src;
        if (_cursor.isNull(_cursorIndexOfDecimalAmountSrc)) {
          _tmpDecimal_amount_src = null;
        } else {
          _tmpDecimal_amount_src = _cursor.getString(_cursorIndexOfDecimalAmountSrc);
        }
        final String _tmpDecimal_amount_dest;
        if (_cursor.isNull(_cursorIndexOfDecimalAmountDest)) {
          _tmpDecimal_amount_dest = null;
        } else {
          _tmpDecimal_amount_dest = _cursor.getString(_cursorIndexOfDecimalAmountDest);
        }
        final double _tmpMin_exchange_src;
        _tmpMin_exchange_src = _cursor.getDouble(_cursorIndexOfMinExchangeSrc);
        final double _tmpMin_exchange_dest;
        _tmpMin_exchange_dest = _cursor.getDouble(_cursorIndexOfMinExchangeDest);
        final double _tmpMax_exchange_src;
        _tmpMax_exchange_src = _cursor.getDouble(_cursorIndexOfMaxExchangeSrc);
        final double _tmpMax_exchange_dest;
        _tmpMax_exchange_dest = _cursor.getDouble(_cursorIndexOfMaxExchangeDest);
        final boolean _tmpIs_closed;
        final int _tmp_closed;
        _tmp_closed = _cursor.getInt(_cursorIndexOfIsClosed);
        _tmpIs_closed = _tmp_closed != 0;
        _item = new ExChange(_tmpSrc,_tmpDest,_tmpDecimal_amount_src,_tmpDecimal_amount_dest,_tmpMin_exchange_src,_tmpMin_exchange_dest,_tmpMax_exchange_src,_tmpMax_exchange_dest,_tmpIs_closed);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one open pair by src and dest, or returns null when none matches.
   */
  @Override
  public ExChange getExChange(final String src, final String dest) {
    // LIKE ignores case for ASCII letters and treats % and _ in the arguments as wildcards, so the
    // match need not be exact. A null src or dest binds NULL, LIKE NULL matches no row, and the
    // method then returns null.
    final String _sql = "SELECT * from exchange where src like ? and dest like ? and is_closed = 0";
    // Two arguments, bound in the order they appear in the SQL: 1 is src and 2 is dest.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (src == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, src);
    }
    if (dest == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, dest);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfDest = CursorUtil.getColumnIndexOrThrow(_cursor, "dest");
      final int _cursorIndexOfDecimalAmountSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal_amount_src");
      final int _cursorIndexOfDecimalAmountDest = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal_amount_dest");
      final int _cursorIndexOfMinExchangeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "min_exchange_src");
      final int _cursorIndexOfMinExchangeDest = CursorUtil.getColumnIndexOrThrow(_cursor, "min_exchange_dest");
      final int _cursorIndexOfMaxExchangeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "max_exchange_src");
      final int _cursorIndexOfMaxExchangeDest = CursorUtil.getColumnIndexOrThrow(_cursor, "max_exchange_dest");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final ExChange _result;
      // Only the first matching row is used. If several open rows match, the query does not fix
      // which one comes first.
      if (_cursor.moveToFirst()) {
        final String _tmpSrc;
        if (_cursor.isNull(_cursorIndexOfSrc)) {
          _tmpSrc = null;
        } else {
          _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
        }
        final String _tmpDest;
        if (_cursor.isNull(_cursorIndexOfDest)) {
          _tmpDest = null;
        } else {
          _tmpDest = _cursor.getString(_cursorIndexOfDest);
        }
        final String _tmpDecimal_amount_src;
        if (_cursor.isNull(_cursorIndexOfDecimalAmountSrc)) {
          _tmpDecimal_amount_src = null;
        } else {
          _tmpDecimal_amount_src = _cursor.getString(_cursorIndexOfDecimalAmountSrc);
        }
        final String _tmpDecimal_amount_dest;
        if (_cursor.isNull(_cursorIndexOfDecimalAmountDest)) {
          _tmpDecimal_amount_dest = null;
        } else {
          _tmpDecimal_amount_dest = _cursor.getString(_cursorIndexOfDecimalAmountDest);
        }
        final double _tmpMin_exchange_src;
        _tmpMin_exchange_src = _cursor.getDouble(_cursorIndexOfMinExchangeSrc);
        final double _tmpMin_exchange_dest;
        _tmpMin_exchange_dest = _cursor.getDouble(_cursorIndexOfMinExchangeDest);
        final double _tmpMax_exchange_src;
        _tmpMax_exchange_src = _cursor.getDouble(_cursorIndexOfMaxExchangeSrc);
        final double _tmpMax_exchange_dest;
        _tmpMax_exchange_dest = _cursor.getDouble(_cursorIndexOfMaxExchangeDest);
        final boolean _tmpIs_closed;
        final int _tmp_closed;
        _tmp_closed = _cursor.getInt(_cursorIndexOfIsClosed);
        _tmpIs_closed = _tmp_closed != 0;
        _result = new ExChange(_tmpSrc,_tmpDest,_tmpDecimal_amount_src,_tmpDecimal_amount_dest,_tmpMin_exchange_src,_tmpMin_exchange_dest,_tmpMax_exchange_src,_tmpMax_exchange_dest,_tmpIs_closed);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        // As in the list reads, the id is set after construction.
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every open pair whose dest matches the argument under LIKE. A null dest matches
   * nothing and gives an empty list.
   */
  @Override
  public List<ExChange> getExChangesByCoin(final String dest) {
    final String _sql = "SELECT * from exchange where dest like ? and is_closed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (dest == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, dest);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfDest = CursorUtil.getColumnIndexOrThrow(_cursor, "dest");
      final int _cursorIndexOfDecimalAmountSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal_amount_src");
      final int _cursorIndexOfDecimalAmountDest = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal_amount_dest");
      final int _cursorIndexOfMinExchangeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "min_exchange_src");
      final int _cursorIndexOfMinExchangeDest = CursorUtil.getColumnIndexOrThrow(_cursor, "min_exchange_dest");
      final int _cursorIndexOfMaxExchangeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "max_exchange_src");
      final int _cursorIndexOfMaxExchangeDest = CursorUtil.getColumnIndexOrThrow(_cursor, "max_exchange_dest");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized from the cursor's count and is empty when nothing matches.
      final List<ExChange> _result = new ArrayList<ExChange>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExChange _item;
        final String _tmpSrc;
        if (_cursor.isNull(_cursorIndexOfSrc)) {
          _tmpSrc = null;
        } else {
          _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
        }
        final String _tmpDest;
        if (_cursor.isNull(_cursorIndexOfDest)) {
          _tmpDest = null;
        } else {
          _tmpDest = _cursor.getString(_cursorIndexOfDest);
        }
        final String _tmpDecimal_amount_src;
        if (_cursor.isNull(_cursorIndexOfDecimalAmountSrc)) {
          _tmpDecimal_amount_src = null;
        } else {
          _tmpDecimal_amount_src = _cursor.getString(_cursorIndexOfDecimalAmountSrc);
        }
        final String _tmpDecimal_amount_dest;
        if (_cursor.isNull(_cursorIndexOfDecimalAmountDest)) {
          _tmpDecimal_amount_dest = null;
        } else {
          _tmpDecimal_amount_dest = _cursor.getString(_cursorIndexOfDecimalAmountDest);
        }
        final double _tmpMin_exchange_src;
        _tmpMin_exchange_src = _cursor.getDouble(_cursorIndexOfMinExchangeSrc);
        final double _tmpMin_exchange_dest;
        _tmpMin_exchange_dest = _cursor.getDouble(_cursorIndexOfMinExchangeDest);
        final double _tmpMax_exchange_src;
        _tmpMax_exchange_src = _cursor.getDouble(_cursorIndexOfMaxExchangeSrc);
        final double _tmpMax_exchange_dest;
        _tmpMax_exchange_dest = _cursor.getDouble(_cursorIndexOfMaxExchangeDest);
        final boolean _tmpIs_closed;
        final int _tmp_closed;
        _tmp_closed = _cursor.getInt(_cursorIndexOfIsClosed);
        _tmpIs_closed = _tmp_closed != 0;
        _item = new ExChange(_tmpSrc,_tmpDest,_tmpDecimal_amount_src,_tmpDecimal_amount_dest,_tmpMin_exchange_src,_tmpMin_exchange_dest,_tmpMax_exchange_src,_tmpMax_exchange_dest,_tmpIs_closed);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every open pair whose src matches the argument under LIKE. A null src matches nothing
   * and gives an empty list.
   */
  @Override
  public List<ExChange> getExChangesByNetwork(final String src) {
    final String _sql = "SELECT * from exchange where src like ? and is_closed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (src == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, src);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfDest = CursorUtil.getColumnIndexOrThrow(_cursor, "dest");
      final int _cursorIndexOfDecimalAmountSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal_amount_src");
      final int _cursorIndexOfDecimalAmountDest = CursorUtil.getColumnIndexOrThrow(_cursor, "decimal_amount_dest");
      final int _cursorIndexOfMinExchangeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "min_exchange_src");
      final int _cursorIndexOfMinExchangeDest = CursorUtil.getColumnIndexOrThrow(_cursor, "min_exchange_dest");
      final int _cursorIndexOfMaxExchangeSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "max_exchange_src");
      final int _cursorIndexOfMaxExchangeDest = CursorUtil.getColumnIndexOrThrow(_cursor, "max_exchange_dest");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<ExChange> _result = new ArrayList<ExChange>(_cursor.getCount());
      // Uses the same row mapping as the other list reads; each row becomes one ExChange with its
      // id set afterwards.
      while (_cursor.moveToNext()) {
        final ExChange _item;
        final String _tmpSrc;
        if (_cursor.isNull(_cursorIndexOfSrc)) {
          _tmpSrc = null;
        } else {
          _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
        }
        final String _tmpDest;
        if (_cursor.isNull(_cursorIndexOfDest)) {
          _tmpDest = null;
        } else {
          _tmpDest = _cursor.getString(_cursorIndexOfDest);
        }
        final String _tmpDecimal_amount_src;
        if (_cursor.isNull(_cursorIndexOfDecimalAmountSrc)) {
          _tmpDecimal_amount_src = null;
        } else {
          _tmpDecimal_amount_src = _cursor.getString(_cursorIndexOfDecimalAmountSrc);
        }
        final String _tmpDecimal_amount_dest;
        if (_cursor.isNull(_cursorIndexOfDecimalAmountDest)) {
          _tmpDecimal_amount_dest = null;
        } else {
          _tmpDecimal_amount_dest = _cursor.getString(_cursorIndexOfDecimalAmountDest);
        }
        final double _tmpMin_exchange_src;
        _tmpMin_exchange_src = _cursor.getDouble(_cursorIndexOfMinExchangeSrc);
        final double _tmpMin_exchange_dest;
        _tmpMin_exchange_dest = _cursor.getDouble(_cursorIndexOfMinExchangeDest);
        final double _tmpMax_exchange_src;
        _tmpMax_exchange_src = _cursor.getDouble(_cursorIndexOfMaxExchangeSrc);
        final double _tmpMax_exchange_dest;
        _tmpMax_exchange_dest = _cursor.getDouble(_cursorIndexOfMaxExchangeDest);
        final boolean _tmpIs_closed;
        final int _tmp_closed;
        _tmp_closed = _cursor.getInt(_cursorIndexOfIsClosed);
        _tmpIs_closed = _tmp_closed != 0;
        _item = new ExChange(_tmpSrc,_tmpDest,_tmpDecimal_amount_src,_tmpDecimal_amount_dest,_tmpMin_exchange_src,_tmpMin_exchange_dest,_tmpMax_exchange_src,_tmpMax_exchange_dest,_tmpIs_closed);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column maps to a String, double, boolean or
   * Integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

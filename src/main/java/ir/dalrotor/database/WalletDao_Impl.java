/*
 * Stores Wallet rows in the wallet table and NetworkDetail rows in the NetworkDetail table of a
 * Room database. The constructor prepares reusable insert, update and delete statements once, and
 * write methods wrap them in a transaction so a failure rolls back every row of the call. Reads
 * either run once off the main thread and release their query, or return LiveData that re-runs the
 * same bound query whenever the wallet table changes. Shared helpers bind nullable values and turn
 * cursor rows into Wallet objects, so the column order in the SQL and in the binders must stay in
 * step.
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

import ir.dalrotor.models.NetworkDetail;
import ir.dalrotor.models.Wallet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDao_Impl extends WalletDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Wallet> __insertionAdapterOfWallet;

  private final EntityInsertionAdapter<NetworkDetail> __insertionAdapterOfNetworkDetail;

  private final EntityDeletionOrUpdateAdapter<Wallet> __updateAdapterOfWallet;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWallets;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNetworkDetails;

  public WalletDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing row on a primary or unique key
    // replaces that row instead of failing the insert.
    this.__insertionAdapterOfWallet = new EntityInsertionAdapter<Wallet>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `wallet` (`id_`,`active_balance`,`blocked_balance`,`currency`,`id`,`balance`,`rial_balance`,`rial_balance_sell`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallet value) {
        __bindWallet(stmt, value);
      }
    };
    this.__insertionAdapterOfNetworkDetail = new EntityInsertionAdapter<NetworkDetail>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NetworkDetail` (`coin`,`name`,`address`,`tag`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkDetail value) {
        // Each null getter maps to bindNull, so absent values are stored as SQL NULL; positions 1
        // to 4 take text and position 5 takes id as an integer.
        if (value.getCoin() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCoin());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTag());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    this.__updateAdapterOfWallet = new EntityDeletionOrUpdateAdapter<Wallet>(__db) {
      @Override
      public String createQuery() {
        // The eight SET placeholders are filled by the same helper as the insert. The ninth, in
        // WHERE, takes the current id_ to find the row, so id_ is both written and matched.
        return "UPDATE OR ABORT `wallet` SET `id_` = ?,`active_balance` = ?,`blocked_balance` = ?,`currency` = ?,`id` = ?,`balance` = ?,`rial_balance` = ?,`rial_balance_sell` = ? WHERE `id_` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallet value) {
        __bindWallet(stmt, value);
        // With a null id_ the WHERE clause compares id_ = NULL, which is never true in SQL. The
        // update then changes no rows and updateWallet returns 0.
        if (value.getId_() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId_());
        }
      }
    };
    // SharedSQLiteStatement compiles this DELETE once and lends it out through acquire and
    // release, so repeated deleteWallets calls reuse one statement.
    this.__preparedStmtOfDeleteWallets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wallet";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNetworkDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NetworkDetail";
        return _query;
      }
    };
  }

  // Binds the eight wallet columns in the order the INSERT and UPDATE list them, and positions 1
  // to 8 must match both column lists or values land in the wrong columns. Boxed fields map null
  // to bindNull, while rial_balance and rial_balance_sell are bound directly with no null branch.
  private static void __bindWallet(SupportSQLiteStatement stmt, Wallet value) {
    if (value.getId_() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId_());
    }
    if (value.getActiveBalance() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindDouble(2, value.getActiveBalance());
    }
    if (value.getBlockedBalance() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindDouble(3, value.getBlockedBalance());
    }
    if (value.getCurrency() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getCurrency());
    }
    if (value.getId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.getId());
    }
    if (value.getBalance() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindDouble(6, value.getBalance());
    }
    stmt.bindDouble(7, value.getRialBalance());
    stmt.bindDouble(8, value.getRialBalanceSell());
  }

  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  void insertWallets(List<Wallet> wallets) {
    __db.assertNotMainThread();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // back, so the list is stored all or nothing. For example, a failure on the third of five
    // wallets leaves none of the five.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWallet.insert(wallets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertNetworkDetails(List<NetworkDetail> details) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetworkDetail.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateWallet(Wallet wallet) {
    __db.assertNotMainThread();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this wallet and returns how many rows it changed. The return
      // inside try still passes through endTransaction before leaving.
      _total += __updateAdapterOfWallet.handle(wallet);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllWallets(List<Wallet> wallets) {
    // The base class's method runs inside this one transaction, so all the writes it makes commit
    // together or are rolled back together if it throws.
    __db.beginTransaction();
    try {
      super.replaceAllWallets(wallets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceNetworkDetails(List<NetworkDetail> details) {
    __db.beginTransaction();
    try {
      super.replaceNetworkDetails(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWallets() {
    __db.assertNotMainThread();
    // The shared statement is acquired before the transaction and released only after
    // endTransaction in finally, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWallets.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWallets.release(_stmt);
    }
  }

  @Override
  public void deleteNetworkDetails() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNetworkDetails.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNetworkDetails.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    // clearAllTables empties every table of the database, not only wallet and NetworkDetail.
    __db.clearAllTables();
  }

  @Override
  public LiveData<List<Wallet>> getLiveAllWallets() {
    final String _sql = "SELECT * FROM wallet";
    // The query is bound once and kept for the LiveData's whole life. The invalidation tracker
    // re-runs call() whenever the wallet table changes, so the statement is released only in
    // finalize and not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"wallet"}, false, new Callable<List<Wallet>>() {
      @Override
      public List<Wallet> call() throws Exception {
        return __queryWallets(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Wallet> getAllWallets() {
    final String _sql = "SELECT * FROM wallet";
    // One-shot read: the statement is released in finally right after the rows are copied out,
    // whether or not the query throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    try {
      return __queryWallets(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<Wallet> getLiveWallet(String currencyCode) {
    final String _sql = "SELECT * FROM wallet WHERE currency = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null currencyCode binds NULL, and currency = NULL matches no row, so the LiveData then
    // holds null.
    __bindNullable(_statement, 1, currencyCode);
    return __db.getInvalidationTracker().createLiveData(new String[]{"wallet"}, false, new Callable<Wallet>() {
      @Override
      public Wallet call() throws Exception {
        return __queryWallet(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Wallet getWalletByCode(String currencyCode) {
    final String _sql = "SELECT * FROM wallet WHERE currency = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindNullable(_statement, 1, currencyCode);
    __db.assertNotMainThread();
    try {
      return __queryWallet(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Wallet getWalletByAddress(String address) {
    // Callers pass the wallet's currency code.
    return getWalletByCode(address);
  }

  @Override
  public LiveData<List<Wallet>> getWalletsByCodes(List<String> currencyCodes) {
    // Builds one placeholder per code, so three codes give SELECT * FROM wallet WHERE currency IN
    // (?,?,?), with arguments bound at positions 1, 2 and 3 in list order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM wallet WHERE currency IN (");
    final int _inputSize = currencyCodes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : currencyCodes) {
      __bindNullable(_statement, _argIndex, _item);
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"wallet"}, false, new Callable<List<Wallet>>() {
      @Override
      public List<Wallet> call() throws Exception {
        return __queryWallets(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<NetworkDetail> getNetworkDetails(String currencyCode) {
    final String _sql = "SELECT * FROM NetworkDetail WHERE coin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindNullable(_statement, 1, currencyCode);
    __db.assertNotMainThread();
    // Once the cursor is open, the finally block closes it and releases the statement even when a
    // column lookup or row read throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow resolves each column by name once, before the loop, and throws
      // IllegalArgumentException if the result lacks one.
      final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<NetworkDetail> _result = new ArrayList<NetworkDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // coin and name are read without a null check and passed to the constructor, while address
        // and tag turn SQL NULL into null. id is set separately because the constructor takes only
        // these four values.
        final NetworkDetail _item = new NetworkDetail(_cursor.getString(_cursorIndexOfCoin), _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag));
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Shared by every query with a text argument; a null goes through bindNull so bindString never
  // receives null.
  private static void __bindNullable(RoomSQLiteQuery _statement, int _argIndex, String value) {
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
  }

  // Reads every row of an already-bound statement but does not release it. LiveData queries reuse
  // the statement across runs, while one-shot reads release it themselves.
  private List<Wallet> __queryWallets(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Wallet> _result = new ArrayList<Wallet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_irDalrotorModelsWallet(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // moveToFirst picks the first row, so with several wallets of the same currency only one is
  // returned, and with none the result is null.
  private Wallet __queryWallet(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_irDalrotorModelsWallet(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  // Looks up the eight column indexes by name on each call, that is once per row, then copies each
  // value. Boxed fields get null for SQL NULL, while the two rial columns are read with getDouble
  // and no null check.
  private Wallet __entityCursorConverter_irDalrotorModelsWallet(Cursor cursor) {
    final Wallet _entity = new Wallet();
    final int _cursorIndexOfId_ = CursorUtil.getColumnIndexOrThrow(cursor, "id_");
    final int _cursorIndexOfActiveBalance = CursorUtil.getColumnIndexOrThrow(cursor, "active_balance");
    final int _cursorIndexOfBlockedBalance = CursorUtil.getColumnIndexOrThrow(cursor, "blocked_balance");
    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
    final int _cursorIndexOfRialBalance = CursorUtil.getColumnIndexOrThrow(cursor, "rial_balance");
    final int _cursorIndexOfRialBalanceSell = CursorUtil.getColumnIndexOrThrow(cursor, "rial_balance_sell");
    _entity.setId_(cursor.isNull(_cursorIndexOfId_) ? null : cursor.getInt(_cursorIndexOfId_));
    _entity.setActiveBalance(cursor.isNull(_cursorIndexOfActiveBalance) ? null : cursor.getDouble(_cursorIndexOfActiveBalance));
    _entity.setBlockedBalance(cursor.isNull(_cursorIndexOfBlockedBalance) ? null : cursor.getDouble(_cursorIndexOfBlockedBalance));
    _entity.setCurrency(cursor.isNull(_cursorIndexOfCurrency) ? null : cursor.getString(_cursorIndexOfCurrency));
    _entity.setId(cursor.isNull(_cursorIndexOfId) ? null : cursor.getInt(_cursorIndexOfId));
    _entity.setBalance(cursor.isNull(_cursorIndexOfBalance) ? null : cursor.getDouble(_cursorIndexOfBalance));
    _entity.setRialBalance(cursor.getDouble(_cursorIndexOfRialBalance));
    _entity.setRialBalanceSell(cursor.getDouble(_cursorIndexOfRialBalanceSell));
    return _entity;
  }
}

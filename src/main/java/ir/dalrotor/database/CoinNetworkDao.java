/*
 * Stores and reads coins, their networks and per-network detail rows in a Room SQLite database, as
 * a subclass of CoinDao. The constructor builds three insert adapters and three shared delete or
 * update statements, all bound to one RoomDatabase. Each write runs inside a transaction that
 * commits only if no exception was thrown before setTransactionSuccessful. Each of the three reads
 * binds its arguments to LIKE patterns and returns the first matching row, or null.
 * getCoinWithNetworks reads one coin row and then attaches the Network rows whose coin column
 * matches that row's stored coin value, using a batched IN query inside the same transaction.
 */
package ir.dalrotor.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.dalrotor.models.Coin;
import ir.dalrotor.models.CoinWithNetworks;
import ir.dalrotor.models.Network;
import ir.dalrotor.models.NetworkDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CoinNetworkDao extends CoinDao {
  /**
   * Database that every statement, query and transaction in this class runs against; the adapters
   * and shared statements below are built on it too, so their writes happen inside the
   * transactions opened here.
   */
  private final RoomDatabase __db;
  /**
   * Insert adapters hold an INSERT statement and rebind it for each entity; in each bind method
   * the parameter positions must follow the column order of its createQuery string.
   */
  private final EntityInsertionAdapter<Coin> __insertionAdapterOfCoin;
  private final EntityInsertionAdapter<Network> __insertionAdapterOfNetwork;
  private final EntityInsertionAdapter<NetworkDetail> __insertionAdapterOfNetworkDetail;
  /**
   * Shared statements are acquired before use and released afterwards in a finally block, so the
   * compiled statement can be reused by the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCoins;
  private final SharedSQLiteStatement __preparedStmtOfDeleteNetworks;
  private final SharedSQLiteStatement __preparedStmtOfUpdateNetwork;
  public CoinNetworkDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoin = new EntityInsertionAdapter<Coin>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a uniqueness or other constraint violation throw, so the insert call
        // fails instead of skipping or replacing the row.
        return "INSERT OR ABORT INTO `Coin` (`coin`,`displayPrecision`,`defaultNetwork`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coin value) {
        // Each nullable getter binds SQL NULL when it returns null; positions 1 to 4 follow the
        // column list above, so reordering one without the other writes values into the wrong
        // columns.
        if (value.getCoin() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCoin());
        }
        if (value.getDisplayPrecision() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayPrecision());
        }
        if (value.getDefaultNetwork() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDefaultNetwork());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    this.__insertionAdapterOfNetwork = new EntityInsertionAdapter<Network>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Network` (`beta`,`addressReg`,`coin`,`depositEnable`,`name`,`network`,`withdrawEnable`,`withdrawIntegerMultiple`,`withdrawFee`,`withdrawMax`,`withdrawMin`,`contractAddress`,`memoRequired`,`isDefault`,`minDeposit`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Network value) {
        // Booleans are stored as integers, 1 for true and 0 for false; the reads below turn any
        // nonzero value back into true.
        final int _tmp;
        _tmp = value.getBeta() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.getAddressReg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddressReg());
        }
        if (value.getCoin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoin());
        }
        final int _tmp_1;
        _tmp_1 = value.getDepositEnable() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getNetwork() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNetwork());
        }
        final int _tmp_2;
        _tmp_2 = value.getWithdrawEnable() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.getWithdrawIntegerMultiple() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWithdrawIntegerMultiple());
        }
        if (value.getWithdrawFee() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWithdrawFee());
        }
        if (value.getWithdrawMax() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWithdrawMax());
        }
        if (value.getWithdrawMin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWithdrawMin());
        }
        if (value.getContractAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContractAddress());
        }
        final int _tmp_3;
        _tmp_3 = value.getMemoRequired() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDefault() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        if (value.getMinDeposit() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMinDeposit());
        }
        // Id is bound last, at position 16, matching the final column of the INSERT list.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    this.__insertionAdapterOfNetworkDetail = new EntityInsertionAdapter<NetworkDetail>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `NetworkDetail` (`coin`,`name`,`address`,`tag`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkDetail value) {
        // Positions 1 to 5 follow coin, name, address, tag, id in the column list above.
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
    // Deletes every row of the coin table, since the statement has no WHERE clause.
    this.__preparedStmtOfDeleteCoins = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from coin";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNetworks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from network";
        return _query;
      }
    };
    // Writes address and tag into NetworkDetail rows whose coin and name equal the bound values
    // exactly, not by LIKE; values are bound in the order address, tag, coin, name.
    this.__preparedStmtOfUpdateNetwork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update NetworkDetail set address=?,tag =? where coin=? and name=?";
        return _query;
      }
    };
  }

  /**
   * Fills each list in _map with the Network rows whose coin column equals that list's key. The
   * lists are filled in place, so callers read results from the same map they passed in. Keys with
   * no matching row keep an empty list, and an empty map returns without running any query.
   */
  private void __fetchRelationshipNetworkAsIrDalrotorModelsNetwork(
      final ArrayMap<String, ArrayList<Network>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Keeps each query within 999 bound parameters, the long-standing SQLite default limit. A
    // larger map is split into sub-maps of at most 999 keys that hold the caller's lists, and each
    // sub-map is fetched recursively; for example 2100 keys run as batches of 999, 999 and 102.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<Network>> _tmpMap = new ArrayMap<String, ArrayList<Network>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a batch reaches 999 keys it is fetched and a new sub-map is started; its values are
        // the caller's lists, so rows still land in _map.
        if (_tmpIndex == 999) {
          __fetchRelationshipNetworkAsIrDalrotorModelsNetwork(_tmpMap);
          _tmpMap = new ArrayMap<String, ArrayList<Network>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the remainder, such as the 102 keys left after two full batches of 999; a map
      // whose size is an exact multiple of 999 leaves nothing to flush.
      if (_tmpIndex > 0) {
        __fetchRelationshipNetworkAsIrDalrotorModelsNetwork(_tmpMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `beta`,`addressReg`,`coin`,`depositEnable`,`name`,`network`,`withdrawEnable`,`withdrawIntegerMultiple`,`withdrawFee`,`withdrawMax`,`withdrawMin`,`contractAddress`,`memoRequired`,`isDefault`,`minDeposit`,`id` FROM `Network` WHERE `coin` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key, so a map of 3 keys yields IN (?,?,?) and _argCount is 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL; since IN never matches NULL, that key's list stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a coin column no row can be routed to a list, so the method returns with every
      // list unchanged; the finally block still closes the cursor.
      final int _cursorIndexOfCoin = CursorUtil.getColumnIndex(_cursor, "coin");
      if (_cursorIndexOfCoin == -1) {
        return;
      }
      // Fixed positions work because the SELECT above names its 16 columns in exactly this order.
      final int _cursorIndexOfBeta = 0;
      final int _cursorIndexOfAddressReg = 1;
      final int _cursorIndexOfCoin_1 = 2;
      final int _cursorIndexOfDepositEnable = 3;
      final int _cursorIndexOfName = 4;
      final int _cursorIndexOfNetwork = 5;
      final int _cursorIndexOfWithdrawEnable = 6;
      final int _cursorIndexOfWithdrawIntegerMultiple = 7;
      final int _cursorIndexOfWithdrawFee = 8;
      final int _cursorIndexOfWithdrawMax = 9;
      final int _cursorIndexOfWithdrawMin = 10;
      final int _cursorIndexOfContractAddress = 11;
      final int _cursorIndexOfMemoRequired = 12;
      final int _cursorIndexOfIsDefault = 13;
      final int _cursorIndexOfMinDeposit = 14;
      final int _cursorIndexOfId = 15;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfCoin);
        // Each row goes to the list whose key equals its coin value; a row whose coin is not a key
        // in this map is skipped.
        ArrayList<Network> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Network _item_1;
          final boolean _tmpBeta;
          _tmpBeta = _cursor.getInt(_cursorIndexOfBeta) != 0;
          final String _tmpAddressReg;
          if (_cursor.isNull(_cursorIndexOfAddressReg)) {
            _tmpAddressReg = null;
          } else {
            _tmpAddressReg = _cursor.getString(_cursorIndexOfAddressReg);
          }
          final String _tmpCoin;
          if (_cursor.isNull(_cursorIndexOfCoin_1)) {
            _tmpCoin = null;
          } else {
            _tmpCoin = _cursor.getString(_cursorIndexOfCoin_1);
          }
          final boolean _tmpDepositEnable;
          _tmpDepositEnable = _cursor.getInt(_cursorIndexOfDepositEnable) != 0;
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpNetwork;
          if (_cursor.isNull(_cursorIndexOfNetwork)) {
            _tmpNetwork = null;
          } else {
            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
          }
          final boolean _tmpWithdrawEnable;
          _tmpWithdrawEnable = _cursor.getInt(_cursorIndexOfWithdrawEnable) != 0;
          final String _tmpWithdrawIntegerMultiple;
          if (_cursor.isNull(_cursorIndexOfWithdrawIntegerMultiple)) {
            _tmpWithdrawIntegerMultiple = null;
          } else {
            _tmpWithdrawIntegerMultiple = _cursor.getString(_cursorIndexOfWithdrawIntegerMultiple);
          }
          final String _tmpWithdrawFee;
          if (_cursor.isNull(_cursorIndexOfWithdrawFee)) {
            _tmpWithdrawFee = null;
          } else {
            _tmpWithdrawFee = _cursor.getString(_cursorIndexOfWithdrawFee);
          }
          final String _tmpWithdrawMax;
          if (_cursor.isNull(_cursorIndexOfWithdrawMax)) {
            _tmpWithdrawMax = null;
          } else {
            _tmpWithdrawMax = _cursor.getString(_cursorIndexOfWithdrawMax);
          }
          final String _tmpWithdrawMin;
          if (_cursor.isNull(_cursorIndexOfWithdrawMin)) {
            _tmpWithdrawMin = null;
          } else {
            _tmpWithdrawMin = _cursor.getString(_cursorIndexOfWithdrawMin);
          }
          final String _tmpContractAddress;
          if (_cursor.isNull(_cursorIndexOfContractAddress)) {
            _tmpContractAddress = null;
          } else {
            _tmpContractAddress = _cursor.getString(_cursorIndexOfContractAddress);
          }
          final boolean _tmpMemoRequired;
          _tmpMemoRequired = _cursor.getInt(_cursorIndexOfMemoRequired) != 0;
          final boolean _tmpIsDefault;
          _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
          final String _tmpMinDeposit;
          if (_cursor.isNull(_cursorIndexOfMinDeposit)) {
            _tmpMinDeposit = null;
          } else {
            _tmpMinDeposit = _cursor.getString(_cursorIndexOfMinDeposit);
          }
          _item_1 = new Network(_tmpBeta,_tmpAddressReg,_tmpCoin,_tmpDepositEnable,_tmpName,_tmpNetwork,_tmpWithdrawEnable,_tmpWithdrawIntegerMultiple,_tmpWithdrawFee,_tmpWithdrawMax,_tmpWithdrawMin,_tmpContractAddress,_tmpMemoRequired,_tmpIsDefault,_tmpMinDeposit);
          // Network's constructor takes no id, so the id is read separately and set after
          // construction.
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            // getInt reads the stored integer as a 32-bit value to fit the Integer id.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          _item_1.setId(_tmpId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are needed, since every column maps directly to a String, a boolean or an
   * Integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllNetworks() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNetworks.acquire();
    __db.beginTransaction();
    try {
      // Deletes every Network row; the returned row count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // If the delete threw, setTransactionSuccessful was skipped and endTransaction rolls it
      // back; the statement is released in both cases so the next call can reuse it.
      __db.endTransaction();
      __preparedStmtOfDeleteNetworks.release(_stmt);
    }
  }

  @Override
  public void replaceCoins(List<Coin> coins) {
    // Wraps the inherited replaceCoins in one transaction, so whatever database work it does
    // through this DAO commits together or, on an exception, is rolled back together.
    __db.beginTransaction();
    try {
      super.replaceCoins(coins);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCoins() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoins.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCoins.release(_stmt);
    }
  }

  @Override
  public void replaceNetworks(List<Network> networks) {
    // Same transaction wrapping as replaceCoins, applied to the inherited replaceNetworks.
    __db.beginTransaction();
    try {
      super.replaceNetworks(networks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first coin row whose coin matches the argument as a LIKE pattern, with its
   * networks attached, or null when nothing matches. LIKE treats % and _ as wildcards and ignores
   * ASCII case, so passing btc can return a row stored as BTC; a null argument binds NULL, which
   * matches no row.
   */
  @Override
  public CoinWithNetworks getCoinWithNetworks(String coin) {
    final String _sql = "select * from coin where coin.coin like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (coin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coin);
    }
    __db.assertNotMainThread();
    // The coin query and the network query run in one transaction, so the coin row and its
    // networks are read from one consistent state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
        final int _cursorIndexOfDisplayPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPrecision");
        final int _cursorIndexOfDefaultNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultNetwork");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final ArrayMap<String, ArrayList<Network>> _collectionNetworks = new ArrayMap<String, ArrayList<Network>>();
        // First pass: each matched row's coin value becomes a key with an empty list, so rows with
        // the same coin value share one list.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfCoin);
          ArrayList<Network> _tmpNetworksCollection = _collectionNetworks.get(_tmpKey);
          if (_tmpNetworksCollection == null) {
            _tmpNetworksCollection = new ArrayList<Network>();
            _collectionNetworks.put(_tmpKey, _tmpNetworksCollection);
          }
        }
        // Rewinds to before the first row so the cursor can be read again after the network
        // lookup.
        _cursor.moveToPosition(-1);
        // The keys are the stored coin values read from the rows, not the argument, so networks
        // are matched to what each coin row actually holds.
        __fetchRelationshipNetworkAsIrDalrotorModelsNetwork(_collectionNetworks);
        final CoinWithNetworks _result;
        // Only the first row becomes the result; the networks of any further matched rows are
        // fetched but then discarded.
        if(_cursor.moveToFirst()) {
          final Coin _tmpCoin;
          // Coin is null only when all four columns are NULL; any non-null column produces a Coin.
          if (!(_cursor.isNull(_cursorIndexOfCoin) && _cursor.isNull(_cursorIndexOfDisplayPrecision) && _cursor.isNull(_cursorIndexOfDefaultNetwork) && _cursor.isNull(_cursorIndexOfId))) {
            final String _tmpCoin_1;
            if (_cursor.isNull(_cursorIndexOfCoin)) {
              _tmpCoin_1 = null;
            } else {
              _tmpCoin_1 = _cursor.getString(_cursorIndexOfCoin);
            }
            final String _tmpDisplayPrecision;
            if (_cursor.isNull(_cursorIndexOfDisplayPrecision)) {
              _tmpDisplayPrecision = null;
            } else {
              _tmpDisplayPrecision = _cursor.getString(_cursorIndexOfDisplayPrecision);
            }
            final String _tmpDefaultNetwork;
            if (_cursor.isNull(_cursorIndexOfDefaultNetwork)) {
              _tmpDefaultNetwork = null;
            } else {
              _tmpDefaultNetwork = _cursor.getString(_cursorIndexOfDefaultNetwork);
            }
            _tmpCoin = new Coin(_tmpCoin_1,_tmpDisplayPrecision,_tmpDefaultNetwork);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _tmpCoin.setId(_tmpId);
          }  else  {
            _tmpCoin = null;
          }
          // Uses the same stored coin value as in the first pass; if no list is found a fresh
          // empty one is used, so CoinWithNetworks never gets null networks.
          ArrayList<Network> _tmpNetworksCollection_1 = _collectionNetworks.get(_cursor.getString(_cursorIndexOfCoin));
          if (_tmpNetworksCollection_1 == null) {
            _tmpNetworksCollection_1 = new ArrayList<Network>();
          }
          _result = new CoinWithNetworks(_tmpCoin,_tmpNetworksCollection_1);
        } else {
          _result = null;
        }
        // Marks the transaction successful before returning; endTransaction in the outer finally
        // then commits it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and returns the pooled query object; the transaction ends after both,
        // in the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first Network whose coin and network columns both match the arguments as LIKE
   * patterns, or null when none match; a null argument binds NULL, which LIKE never matches, so
   * the result is null too.
   */
  @Override
  public Network getNetwork(String coin, String network) {
    final String _sql = "select * from network where coin like ? and network like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (coin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coin);
    }
    _argIndex = 2;
    if (network == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, network);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query uses select *; a missing column makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfBeta = CursorUtil.getColumnIndexOrThrow(_cursor, "beta");
      final int _cursorIndexOfAddressReg = CursorUtil.getColumnIndexOrThrow(_cursor, "addressReg");
      final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
      final int _cursorIndexOfDepositEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "depositEnable");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfWithdrawEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawEnable");
      final int _cursorIndexOfWithdrawIntegerMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawIntegerMultiple");
      final int _cursorIndexOfWithdrawFee = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawFee");
      final int _cursorIndexOfWithdrawMax = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMax");
      final int _cursorIndexOfWithdrawMin = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMin");
      final int _cursorIndexOfContractAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "contractAddress");
      final int _cursorIndexOfMemoRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "memoRequired");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfMinDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "minDeposit");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final Network _result;
      // Only the first matching row is read; if several rows match the patterns, the rest are
      // ignored.
      if(_cursor.moveToFirst()) {
        final boolean _tmpBeta;
        _tmpBeta = _cursor.getInt(_cursorIndexOfBeta) != 0;
        final String _tmpAddressReg;
        if (_cursor.isNull(_cursorIndexOfAddressReg)) {
          _tmpAddressReg = null;
        } else {
          _tmpAddressReg = _cursor.getString(_cursorIndexOfAddressReg);
        }
        final String _tmpCoin;
        if (_cursor.isNull(_cursorIndexOfCoin)) {
          _tmpCoin = null;
        } else {
          _tmpCoin = _cursor.getString(_cursorIndexOfCoin);
        }
        final boolean _tmpDepositEnable;
        _tmpDepositEnable = _cursor.getInt(_cursorIndexOfDepositEnable) != 0;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNetwork;
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _tmpNetwork = null;
        } else {
          _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
        }
        final boolean _tmpWithdrawEnable;
        _tmpWithdrawEnable = _cursor.getInt(_cursorIndexOfWithdrawEnable) != 0;
        final String _tmpWithdrawIntegerMultiple;
        if (_cursor.isNull(_cursorIndexOfWithdrawIntegerMultiple)) {
          _tmpWithdrawIntegerMultiple = null;
        } else {
          _tmpWithdrawIntegerMultiple = _cursor.getString(_cursorIndexOfWithdrawIntegerMultiple);
        }
        final String _tmpWithdrawFee;
        if (_cursor.isNull(_cursorIndexOfWithdrawFee)) {
          _tmpWithdrawFee = null;
        } else {
          _tmpWithdrawFee = _cursor.getString(_cursorIndexOfWithdrawFee);
        }
        final String _tmpWithdrawMax;
        if (_cursor.isNull(_cursorIndexOfWithdrawMax)) {
          _tmpWithdrawMax = null;
        } else {
          _tmpWithdrawMax = _cursor.getString(_cursorIndexOfWithdrawMax);
        }
        final String _tmpWithdrawMin;
        if (_cursor.isNull(_cursorIndexOfWithdrawMin)) {
          _tmpWithdrawMin = null;
        } else {
          _tmpWithdrawMin = _cursor.getString(_cursorIndexOfWithdrawMin);
        }
        final String _tmpContractAddress;
        if (_cursor.isNull(_cursorIndexOfContractAddress)) {
          _tmpContractAddress = null;
        } else {
          _tmpContractAddress = _cursor.getString(_cursorIndexOfContractAddress);
        }
        final boolean _tmpMemoRequired;
        _tmpMemoRequired = _cursor.getInt(_cursorIndexOfMemoRequired) != 0;
        final boolean _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
        final String _tmpMinDeposit;
        if (_cursor.isNull(_cursorIndexOfMinDeposit)) {
          _tmpMinDeposit = null;
        } else {
          _tmpMinDeposit = _cursor.getString(_cursorIndexOfMinDeposit);
        }
        _result = new Network(_tmpBeta,_tmpAddressReg,_tmpCoin,_tmpDepositEnable,_tmpName,_tmpNetwork,_tmpWithdrawEnable,_tmpWithdrawIntegerMultiple,_tmpWithdrawFee,_tmpWithdrawMax,_tmpWithdrawMin,_tmpContractAddress,_tmpMemoRequired,_tmpIsDefault,_tmpMinDeposit);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        // The id column is applied after construction, as in the relationship fetch above.
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as getNetwork, but on NetworkDetail: coin and name are LIKE patterns, and the
   * first match or null is returned.
   */
  @Override
  public NetworkDetail getNetworkDetail(String coin, String name) {
    final String _sql = "select * from networkdetail where coin like ? and name like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (coin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coin);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final NetworkDetail _result;
      if(_cursor.moveToFirst()) {
        final String _tmpCoin;
        if (_cursor.isNull(_cursorIndexOfCoin)) {
          _tmpCoin = null;
        } else {
          _tmpCoin = _cursor.getString(_cursorIndexOfCoin);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _result = new NetworkDetail(_tmpCoin,_tmpName,_tmpAddress,_tmpTag);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        // Id is set after construction because NetworkDetail's constructor takes only the four
        // text columns.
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
   * Inserts the coins in one transaction; if any insert aborts on a constraint, the exception
   * skips setTransactionSuccessful and every coin from this call is rolled back.
   */
  @Override
  public void insertCoins(List<Coin> coins) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoin.insert(coins);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch insert as insertCoins, for Network rows.
   */
  @Override
  public void insertNetworks(List<Network> networks) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetwork.insert(networks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one NetworkDetail row; a constraint conflict throws, and the rollback leaves nothing
   * written.
   */
  @Override
  public void insertNetworkDetail(NetworkDetail networkDetail) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetworkDetail.insert(networkDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets address and tag on NetworkDetail rows whose coin and name equal coin and network exactly,
   * and returns how many rows changed; 0 means no row matched.
   */
  @Override
  public int updateNetwork(String address, String tag, String coin, String network) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNetwork.acquire();
    int _argIndex = 1;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    _argIndex = 2;
    if (tag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tag);
    }
    _argIndex = 3;
    if (coin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coin);
    }
    _argIndex = 4;
    // The network argument fills the name placeholder at position 4.
    if (network == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, network);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE changed, and that count is
      // returned after the commit is marked.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNetwork.release(_stmt);
    }
  }
}

/*
 * Implements AddressBookDao's two reads on a RoomDatabase. Each method binds its arguments into a
 * pooled RoomSQLiteQuery, then gives a Callable to the invalidation tracker, which reruns it to
 * refresh the returned LiveData whenever the addressbook table is marked changed. The Callable
 * opens a cursor, finds each column's position by name once, builds one AddressBook per row, and
 * closes the cursor in a finally block. The pooled statement goes back to Room only when the
 * Callable is finalized.
 */
package ir.dalrotor.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.dalrotor.models.AddressBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressBookDaoImpl extends AddressBookDao {
  // Database that every query runs against; its invalidation tracker drives the LiveData these
  // methods return.
  private final RoomDatabase __db;

  public AddressBookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insert, delete and update adapters are created but not kept.
    new EntityInsertionAdapter<AddressBook>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `AddressBook` (`wallet_src`,`address`,`tag`,`title`,`user_id`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AddressBook value) {
        if (value.getWallet_src() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getWallet_src());
        }
        if (value.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAddress());
        }
        if (value.getTag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTag());
        }
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
        if (value.getUser_id() == null) {
          statement.bindNull(5);
        } else {
          // user_id is a String on the entity, so it is bound as text here, while both queries
          // below bind their user_id argument as a long.
          statement.bindString(5, value.getUser_id());
        }
        // id is a nullable Integer, so it is bound either as a long or as NULL.
        if (value.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getId());
        }
      }
    };
    // Deletes by id alone; a null id binds NULL, and since `id = NULL` is never true in SQL, such
    // an entity deletes nothing.
    new EntityDeletionOrUpdateAdapter<AddressBook>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AddressBook` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AddressBook value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
    // Seven placeholders: six SET values followed by the id used in the WHERE clause.
    new EntityDeletionOrUpdateAdapter<AddressBook>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AddressBook` SET `wallet_src` = ?,`address` = ?,`tag` = ?,`title` = ?,`user_id` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AddressBook value) {
        if (value.getWallet_src() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getWallet_src());
        }
        if (value.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAddress());
        }
        if (value.getTag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTag());
        }
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
        if (value.getUser_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUser_id());
        }
        if (value.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getId());
        }
        // The seventh placeholder gets the same id as the sixth, so the matched row keeps its key;
        // for id 4 the statement ends as SET ... `id` = 4 WHERE `id` = 4.
        if (value.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getId());
        }
      }
    };
  }

  // The entity needs no type converters, so an empty list is returned.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the rows matching both arguments, newest id first. For wallet_src "a" and user_id 7,
  // with matching rows of ids 3 and 5, the list is [5, 3]. A null wallet_src binds NULL, which
  // matches no row in `wallet_src=?`, so the list is empty.
  @Override
  public LiveData<List<AddressBook>> getAddressBooks(String wallet_src, int user_id) {
    final String _sql = "select * from addressbook where wallet_src=? and user_id =? order by id desc";
    // Takes a statement from Room's pool, sized for the two placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (wallet_src == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wallet_src);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, user_id);
    // Watches the addressbook table; the false flag means the Callable is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"addressbook"}, false, new Callable<List<AddressBook>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<AddressBook> call() throws Exception {
        // Runs the bound statement; the finally block closes the cursor even when a column lookup
        // or row read throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once before the loop; a missing column makes
          // getColumnIndexOrThrow throw instead of returning -1.
          final int _cursorIndexOfWalletSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_src");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the row count so the list does not grow while rows are added.
          final List<AddressBook> _result = new ArrayList<AddressBook>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpWallet_src;
            if (_cursor.isNull(_cursorIndexOfWalletSrc)) {
              _tmpWallet_src = null;
            } else {
              _tmpWallet_src = _cursor.getString(_cursorIndexOfWalletSrc);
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
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpUser_id;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUser_id = null;
            } else {
              _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            }
            final AddressBook _item;
            // The constructor takes the five non-key columns; the id is filled in afterwards
            // through setId.
            _item = new AddressBook(_tmpWallet_src,_tmpAddress,_tmpTag,_tmpTitle,_tmpUser_id);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // A NULL id stays null on the item instead of becoming 0.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same reading and mapping as getAddressBooks, filtered only by user_id. For user_id 7 with rows
  // of ids 2 and 9, one of them under another wallet_src, the list is [9, 2].
  @Override
  public LiveData<List<AddressBook>> getAddressBooksByUserId(int user_id) {
    final String _sql = "select * from addressbook where user_id =? order by id desc";
    // One placeholder, for user_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"addressbook"}, false, new Callable<List<AddressBook>>() {
      @Override
      protected void finalize() {
        // Released on finalize for the same reason as in getAddressBooks, since call() is rerun on
        // each change.
        _statement.release();
      }

      @Override
      public List<AddressBook> call() throws Exception {
        // Each rerun opens a new cursor on the same bound statement and closes it before
        // returning.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWalletSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_src");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<AddressBook> _result = new ArrayList<AddressBook>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpWallet_src;
            if (_cursor.isNull(_cursorIndexOfWalletSrc)) {
              _tmpWallet_src = null;
            } else {
              _tmpWallet_src = _cursor.getString(_cursorIndexOfWalletSrc);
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
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpUser_id;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUser_id = null;
            } else {
              _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            }
            final AddressBook _item;
            // Built from the five non-key columns, with the id set below, exactly as in
            // getAddressBooks.
            _item = new AddressBook(_tmpWallet_src,_tmpAddress,_tmpTag,_tmpTitle,_tmpUser_id);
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
        }
      }
    });
  }
}

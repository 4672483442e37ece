/*
 * Implements custom message storage on a Room database. Two statement adapters, built once in the
 * constructor, write rows, and three queries read rows back into CustomMesssage objects. Each
 * write runs in its own transaction, so a thrown error rolls back the whole call. The two list
 * reads run on the caller's thread and return a new list each time. observeUnviewed instead gives
 * Room's invalidation tracker a query that it re-runs whenever the custommesssage table changes.
 * Every read maps columns by name, turns SQL NULL into Java null for the four text columns, and
 * turns the stored 0/1 back into the dismissible flag.
 */
package ir.dalrotor.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.dalrotor.models.CustomMesssage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CustomMessageDao_Impl extends CustomMessageDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR IGNORE. A message that breaks a table constraint, such as a repeated
   * key, is dropped without an error, and the stored copy keeps its old values, viewd included.
   */
  private final EntityInsertionAdapter<CustomMesssage> __insertionAdapterOfCustomMesssage;

  /**
   * Rewrites every column of the row whose id equals the entity's id. UPDATE OR ABORT makes a
   * constraint failure throw and undo that one statement.
   */
  private final EntityDeletionOrUpdateAdapter<CustomMesssage> __updateAdapterOfCustomMesssage;

  public CustomMessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomMesssage = new EntityInsertionAdapter<CustomMesssage>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 follow the column order listed here, and bind below must fill them
        // in that same order.
        return "INSERT OR IGNORE INTO `CustomMesssage` (`id`,`form`,`title`,`text`,`link`,`image`,`viewd`,`importance`,`dismissible`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Null strings are bound as SQL NULL through bindNull, because bindString rejects null.
      @Override
      public void bind(final SupportSQLiteStatement statement, final CustomMesssage entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getForm());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getText());
        }
        if (entity.getLink() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLink());
        }
        if (entity.getImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImage());
        }
        statement.bindLong(7, entity.getViewd());
        statement.bindLong(8, entity.getImportance());
        // Booleans are stored as integers, true as 1 and false as 0, which matches the != 0 test
        // used when reading.
        final int _tmp = entity.getDismissible() ? 1 : 0;
        statement.bindLong(9, _tmp);
      }
    };
    this.__updateAdapterOfCustomMesssage = new EntityDeletionOrUpdateAdapter<CustomMesssage>(__db) {
      @Override
      public String createQuery() {
        // The tenth placeholder is the WHERE id. Because it is bound from the same id as column 1,
        // the update never moves a row to a new id.
        return "UPDATE OR ABORT `CustomMesssage` SET `id` = ?,`form` = ?,`title` = ?,`text` = ?,`link` = ?,`image` = ?,`viewd` = ?,`importance` = ?,`dismissible` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CustomMesssage entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getForm());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getText());
        }
        if (entity.getLink() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLink());
        }
        if (entity.getImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImage());
        }
        statement.bindLong(7, entity.getViewd());
        statement.bindLong(8, entity.getImportance());
        final int _tmp = entity.getDismissible() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // Placeholder 10 picks the row to rewrite, using the entity's current id.
        statement.bindLong(10, entity.getId());
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the rows already written.
   */
  @Override
  public void insertAll(final List<CustomMesssage> messages) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list still opens and commits a transaction, but changes nothing.
      __insertionAdapterOfCustomMesssage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the update adapter, not the insert one. Only a row whose id is already stored is changed,
   * and an id with no row leaves the table as it was.
   */
  @Override
  public void insert(final CustomMesssage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE once; the affected-row count it returns is not
      // used here.
      __updateAdapterOfCustomMesssage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the unviewed rows whose form is 1 or 2, read synchronously on the caller's thread.
   */
  @Override
  public List<CustomMesssage> getUnviewedNotices() {
    // The lowercase table name still finds CustomMesssage because SQLite table names are not
    // case-sensitive.
    final String _sql = "SELECT * from custommesssage where viewd = 0 and form in (1,2)";
    // Takes a pooled statement with no bind arguments. It must be released in the finally block
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfForm = CursorUtil.getColumnIndexOrThrow(_cursor, "form");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfViewd = CursorUtil.getColumnIndexOrThrow(_cursor, "viewd");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfDismissible = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissible");
      // getCount sizes the list up front. With no matching rows the method returns an empty list,
      // never null.
      final List<CustomMesssage> _result = new ArrayList<CustomMesssage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomMesssage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpForm;
        _tmpForm = _cursor.getInt(_cursorIndexOfForm);
        final String _tmpTitle;
        // Each nullable text column is checked with isNull, so SQL NULL stays null instead of
        // being read as a string.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpViewd;
        _tmpViewd = _cursor.getInt(_cursorIndexOfViewd);
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        final boolean _tmpDismissible;
        final int _tmp;
        // dismissible is read as an int, and any nonzero value counts as true; for example, 1
        // becomes true and 0 becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfDismissible);
        _tmpDismissible = _tmp != 0;
        _item = new CustomMesssage(_tmpId,_tmpForm,_tmpTitle,_tmpText,_tmpLink,_tmpImage,_tmpViewd,_tmpImportance,_tmpDismissible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the unviewed rows whose form is 3. Because notices use forms 1 and 2, no row appears
   * in both lists.
   */
  @Override
  public List<CustomMesssage> getUnviewedPopups() {
    final String _sql = "SELECT * from custommesssage where viewd = 0 and form = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfForm = CursorUtil.getColumnIndexOrThrow(_cursor, "form");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfViewd = CursorUtil.getColumnIndexOrThrow(_cursor, "viewd");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfDismissible = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissible");
      final List<CustomMesssage> _result = new ArrayList<CustomMesssage>(_cursor.getCount());
      // Uses the same row mapping as getUnviewedNotices; when columns change, keep the two in
      // step.
      while (_cursor.moveToNext()) {
        final CustomMesssage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpForm;
        _tmpForm = _cursor.getInt(_cursorIndexOfForm);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpViewd;
        _tmpViewd = _cursor.getInt(_cursorIndexOfViewd);
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        final boolean _tmpDismissible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDismissible);
        _tmpDismissible = _tmp != 0;
        _item = new CustomMesssage(_tmpId,_tmpForm,_tmpTitle,_tmpText,_tmpLink,_tmpImage,_tmpViewd,_tmpImportance,_tmpDismissible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Covers every form, so notices and popups both show up here while their viewd is 0.
   */
  @Override
  public LiveData<List<CustomMesssage>> observeUnviewed() {
    final String _sql = "SELECT * from custommesssage where viewd = 0";
    // Unlike the one-shot reads, this statement lives as long as the LiveData and is reused on
    // each re-run, so it is not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the custommesssage table and calls call() again each time that table is
    // invalidated while the LiveData is active. false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"custommesssage"}, false, new Callable<List<CustomMesssage>>() {
      @Override
      public List<CustomMesssage> call() {
        // Runs once for each refresh. Only the cursor is closed here, because the statement is
        // needed for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfForm = CursorUtil.getColumnIndexOrThrow(_cursor, "form");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfViewd = CursorUtil.getColumnIndexOrThrow(_cursor, "viewd");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfDismissible = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissible");
          final List<CustomMesssage> _result = new ArrayList<CustomMesssage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomMesssage _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpForm;
            _tmpForm = _cursor.getInt(_cursorIndexOfForm);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpViewd;
            _tmpViewd = _cursor.getInt(_cursorIndexOfViewd);
            final int _tmpImportance;
            _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
            final boolean _tmpDismissible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDismissible);
            _tmpDismissible = _tmp != 0;
            _item = new CustomMesssage(_tmpId,_tmpForm,_tmpTitle,_tmpText,_tmpLink,_tmpImage,_tmpViewd,_tmpImportance,_tmpDismissible);
            _result.add(_item);
          }
          // Each run builds a fresh list, which the LiveData passes on to its observers.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, since every column maps to a long, int, String or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

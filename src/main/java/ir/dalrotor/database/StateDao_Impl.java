/*
 * Room-side implementation of StateDao that keeps the database reference; it declares no queries
 * and lists no required converters.
 */
package ir.dalrotor.database;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StateDao_Impl extends StateDao {
  private final RoomDatabase __db;

  public StateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

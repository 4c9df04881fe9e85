/*
 * Looks up one item_name in HLink_Dictionary by dict code, item code and locale, runs the read
 * through CoroutinesRoom.execute with the caller's Continuation, and yields null when nothing
 * matches.
 */
package com.huawei.smartcampus.core.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class DictionaryDao_Impl implements DictionaryDao {
  private final RoomDatabase __db;

  public DictionaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object queryDictionaryItemName(final String dictCode, final String itemCode,
      final String locale, Continuation<? super String> continuation) {
    final String _sql = "SELECT item_name FROM HLink_Dictionary where dict_code = ? " +
            "and item_code=? and locale=? LIMIT 1";
    // Bound in order dict_code, item_code, locale; a null argument binds NULL, which matches no
    // row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (dictCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dictCode);
    }
    _argIndex = 2;
    if (itemCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemCode);
    }
    _argIndex = 3;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // Index 0 is item_name, the only selected column; a NULL item_name also gives null,
            // the same as no row.
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally returns the pooled statement
          // even when reading fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}

/*
 * Stores and reads server address records and their per-login-URL token records through a Room
 * database. The constructor prepares reusable insert, update and delete statement holders. The
 * write methods and two of the lookups are suspending calls run through CoroutinesRoom.execute,
 * which resumes the Kotlin Continuation with the result. Two other reads return LiveData that
 * reruns its query whenever the invalidation tracker reports a change to HLINK_ServerAddress. Rows
 * are matched by login URL or base URL, and a single-row lookup with no match yields null.
 */
package com.huawei.smartcampus.core.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerAddressDao_Impl implements ServerAddressDao {
  // Database that every statement, transaction and cursor in this class goes through; the adapters
  // below are bound to this same instance.
  private final RoomDatabase __db;

  // Writes a full ServerAddress row; INSERT OR REPLACE removes any existing row that conflicts on
  // a uniqueness constraint and inserts the new one in its place, rather than failing.
  private final EntityInsertionAdapter<ServerAddress> __insertionAdapterOfServerAddress;

  // Writes a token row for a login URL, with the same replace-on-conflict behaviour as the address
  // insert.
  private final EntityInsertionAdapter<ServerAddressAsset> __insertionAdapterOfServerAddressAsset;

  // Rewrites an existing token row located by its login URL.
  private final EntityDeletionOrUpdateAdapter<ServerAddressAsset> __updateAdapterOfServerAddressAsset;

  // Delete-by-login-URL statement, shared across calls; each call acquires it and must release it
  // so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteServerAddress;

  // Only records SQL text and binding rules here; nothing touches the database until one of the
  // DAO methods runs.
  public ServerAddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerAddress = new EntityInsertionAdapter<ServerAddress>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers 1 to 7 that bind uses below, so a
        // reordered column list must be matched there.
        return "INSERT OR REPLACE INTO `HLINK_ServerAddress` (`server_name`,`login_url`,`base_url`,`server_port`,`server_desc`,`rent_id`,`cert_auth_flag`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerAddress value) {
        // Each field is checked for null first and written as SQL NULL, since bindString and
        // bindLong take non-null values.
        if (value.getServerName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerName());
        }
        if (value.getLoginUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLoginUrl());
        }
        if (value.getBaseUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBaseUrl());
        }
        // The port is an Integer; testing for null before bindLong avoids unboxing a null into a
        // long, which would throw.
        if (value.getServerPort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getServerPort());
        }
        if (value.getServerDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getServerDesc());
        }
        if (value.getRentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRentId());
        }
        if (value.getCertAuthFlag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCertAuthFlag());
        }
      }
    };
    this.__insertionAdapterOfServerAddressAsset = new EntityInsertionAdapter<ServerAddressAsset>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 map to login_url, access_token and asset_handle in that order.
        return "INSERT OR REPLACE INTO `HLink_ServerAddressAsset` (`login_url`,`access_token`,`asset_handle`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerAddressAsset value) {
        if (value.getLoginUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLoginUrl());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        if (value.getAssetHandle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssetHandle());
        }
      }
    };
    this.__updateAdapterOfServerAddressAsset = new EntityDeletionOrUpdateAdapter<ServerAddressAsset>(__db) {
      @Override
      public String createQuery() {
        // login_url is both set and used as the WHERE key, so the row keeps its key and only the
        // token and handle change; OR REPLACE deletes any other row that would conflict after the
        // update.
        return "UPDATE OR REPLACE `HLink_ServerAddressAsset` SET `login_url` = ?,`access_token` = ?,`asset_handle` = ? WHERE `login_url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerAddressAsset value) {
        if (value.getLoginUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLoginUrl());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        if (value.getAssetHandle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssetHandle());
        }
        // Placeholder 4 is the WHERE key and is bound from the same login URL as placeholder 1.
        if (value.getLoginUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteServerAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names are case-insensitive, so login_Url refers to the login_url column.
        final String _query = "DELETE FROM HLINK_ServerAddress WHERE login_Url = ?";
        return _query;
      }
    };
  }

  // Runs the insert on Room's background executor with inTransaction set, so the caller suspends
  // until the write has committed or failed.
  @Override
  public Object insert(final ServerAddress serverAddress,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is skipped and the finally block ends the
          // transaction unmarked, rolling the write back.
          __insertionAdapterOfServerAddress.insert(serverAddress);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transaction pattern as insert, applied to a token row.
  @Override
  public Object insertServerAddressAsset(final ServerAddressAsset serverAddressAsset,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfServerAddressAsset.insert(serverAddressAsset);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handle returns the number of rows changed, which is ignored here; an asset whose login URL
  // matches no row changes nothing and raises no error.
  @Override
  public Object updateServerAddressAsset(final ServerAddressAsset serverAddressAsset,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfServerAddressAsset.handle(serverAddressAsset);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // A null loginUrl is bound as SQL NULL; because NULL = NULL is not true in SQL, that call
  // deletes no rows.
  @Override
  public Object deleteServerAddress(final String loginUrl,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens before the transaction opens; the statement is held until the finally
        // block returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServerAddress.acquire();
        int _argIndex = 1;
        if (loginUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, loginUrl);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the statement is never handed to another caller while
          // this transaction is still open.
          __preparedStmtOfDeleteServerAddress.release(_stmt);
        }
      }
    }, continuation);
  }

  // Unlike the suspending reads, the query object here is acquired once and reused for every rerun
  // of the LiveData, so it is released only in finalize and never after each query.
  @Override
  public LiveData<List<ServerAddress>> getServerAddress() {
    final String _sql = "SELECT * from HLINK_ServerAddress";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which table to watch; any write to
    // HLINK_ServerAddress triggers a fresh call. The false flag means the query runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HLINK_ServerAddress"}, false, new Callable<List<ServerAddress>>() {
      @Override
      public List<ServerAddress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, before iterating, and a missing
          // column throws instead of yielding wrong fields.
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
          final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "login_url");
          final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
          final int _cursorIndexOfServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "server_port");
          final int _cursorIndexOfServerDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "server_desc");
          final int _cursorIndexOfRentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_id");
          final int _cursorIndexOfCertAuthFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_auth_flag");
          // Capacity comes from the row count; an empty table yields an empty list, never null.
          final List<ServerAddress> _result = new ArrayList<ServerAddress>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ServerAddress _item;
            final String _tmpServerName;
            _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            final String _tmpLoginUrl;
            _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
            final String _tmpBaseUrl;
            _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
            final Integer _tmpServerPort;
            // isNull is checked because getInt returns 0 for NULL, which would turn a missing port
            // into port 0.
            if (_cursor.isNull(_cursorIndexOfServerPort)) {
              _tmpServerPort = null;
            } else {
              _tmpServerPort = _cursor.getInt(_cursorIndexOfServerPort);
            }
            final String _tmpServerDesc;
            _tmpServerDesc = _cursor.getString(_cursorIndexOfServerDesc);
            final String _tmpRentId;
            _tmpRentId = _cursor.getString(_cursorIndexOfRentId);
            final String _tmpCertAuthFlag;
            _tmpCertAuthFlag = _cursor.getString(_cursorIndexOfCertAuthFlag);
            _item = new ServerAddress(_tmpServerName,_tmpLoginUrl,_tmpBaseUrl,_tmpServerPort,_tmpServerDesc,_tmpRentId,_tmpCertAuthFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the reused query object when the callable is garbage-collected, since no single
      // query run owns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one address by base URL, binding the argument before the work is dispatched; the
  // statement is used once and released in the finally block.
  @Override
  public Object queryServerAddressByBaseUrl(final String baseUrl,
      Continuation<? super ServerAddress> continuation) {
    // LIMIT 1 with no ORDER BY means that if several rows share a base URL, SQLite decides which
    // one comes back.
    final String _sql = "SELECT * FROM HLINK_ServerAddress where base_Url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (baseUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, baseUrl);
    }
    // The true flag plus the explicit transaction make this read run on the transaction executor,
    // unlike the login URL lookup below, which passes false.
    return CoroutinesRoom.execute(__db, true, new Callable<ServerAddress>() {
      @Override
      public ServerAddress call() throws Exception {
        __db.beginTransaction();
        try {
          final ServerAddress _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
            final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "login_url");
            final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
            final int _cursorIndexOfServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "server_port");
            final int _cursorIndexOfServerDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "server_desc");
            final int _cursorIndexOfRentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_id");
            final int _cursorIndexOfCertAuthFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_auth_flag");
            // moveToFirst returns false on an empty result, which is how a missing base URL
            // becomes a null return.
            if(_cursor.moveToFirst()) {
              final String _tmpServerName;
              _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
              final String _tmpLoginUrl;
              _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
              final String _tmpBaseUrl;
              _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
              final Integer _tmpServerPort;
              if (_cursor.isNull(_cursorIndexOfServerPort)) {
                _tmpServerPort = null;
              } else {
                _tmpServerPort = _cursor.getInt(_cursorIndexOfServerPort);
              }
              final String _tmpServerDesc;
              _tmpServerDesc = _cursor.getString(_cursorIndexOfServerDesc);
              final String _tmpRentId;
              _tmpRentId = _cursor.getString(_cursorIndexOfRentId);
              final String _tmpCertAuthFlag;
              _tmpCertAuthFlag = _cursor.getString(_cursorIndexOfCertAuthFlag);
              _result = new ServerAddress(_tmpServerName,_tmpLoginUrl,_tmpBaseUrl,_tmpServerPort,_tmpServerDesc,_tmpRentId,_tmpCertAuthFlag);
            } else {
              _result = null;
            }
            // Marked successful only after the row has been read; a read error skips this and the
            // transaction ends without commit.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Cursor is closed before the query object is released, and both happen before
            // endTransaction in the outer finally.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same single-row lookup as by base URL, keyed on login URL and run without a transaction.
  @Override
  public Object queryServerAddressByLoginUrl(final String loginUrl,
      Continuation<? super ServerAddress> continuation) {
    final String _sql = "SELECT * FROM HLINK_ServerAddress where login_Url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loginUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginUrl);
    }
    // false means no transaction wraps this read; the statement is still used once and released in
    // the finally block.
    return CoroutinesRoom.execute(__db, false, new Callable<ServerAddress>() {
      @Override
      public ServerAddress call() throws Exception {
        final ServerAddress _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
          final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "login_url");
          final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
          final int _cursorIndexOfServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "server_port");
          final int _cursorIndexOfServerDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "server_desc");
          final int _cursorIndexOfRentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_id");
          final int _cursorIndexOfCertAuthFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_auth_flag");
          if(_cursor.moveToFirst()) {
            final String _tmpServerName;
            _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            final String _tmpLoginUrl;
            _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
            final String _tmpBaseUrl;
            _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
            final Integer _tmpServerPort;
            if (_cursor.isNull(_cursorIndexOfServerPort)) {
              _tmpServerPort = null;
            } else {
              _tmpServerPort = _cursor.getInt(_cursorIndexOfServerPort);
            }
            final String _tmpServerDesc;
            _tmpServerDesc = _cursor.getString(_cursorIndexOfServerDesc);
            final String _tmpRentId;
            _tmpRentId = _cursor.getString(_cursorIndexOfRentId);
            final String _tmpCertAuthFlag;
            _tmpCertAuthFlag = _cursor.getString(_cursorIndexOfCertAuthFlag);
            _result = new ServerAddress(_tmpServerName,_tmpLoginUrl,_tmpBaseUrl,_tmpServerPort,_tmpServerDesc,_tmpRentId,_tmpCertAuthFlag);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Observable form of queryServerAddressByLoginUrl: the LiveData emits null while no row matches
  // and emits again after any change to HLINK_ServerAddress, even one to an unrelated row.
  @Override
  public LiveData<ServerAddress> queryServerAddress(final String loginUrl) {
    final String _sql = "SELECT * FROM HLINK_ServerAddress where login_Url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loginUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginUrl);
    }
    // The bound argument stays fixed for the lifetime of this LiveData, so each rerun looks up the
    // same login URL.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HLINK_ServerAddress"}, false, new Callable<ServerAddress>() {
      @Override
      public ServerAddress call() throws Exception {
        final ServerAddress _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
          final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "login_url");
          final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
          final int _cursorIndexOfServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "server_port");
          final int _cursorIndexOfServerDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "server_desc");
          final int _cursorIndexOfRentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_id");
          final int _cursorIndexOfCertAuthFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_auth_flag");
          if(_cursor.moveToFirst()) {
            final String _tmpServerName;
            _tmpServerName = _cursor.getString(_cursorIndexOfServerName);
            final String _tmpLoginUrl;
            _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
            final String _tmpBaseUrl;
            _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
            final Integer _tmpServerPort;
            if (_cursor.isNull(_cursorIndexOfServerPort)) {
              _tmpServerPort = null;
            } else {
              _tmpServerPort = _cursor.getInt(_cursorIndexOfServerPort);
            }
            final String _tmpServerDesc;
            _tmpServerDesc = _cursor.getString(_cursorIndexOfServerDesc);
            final String _tmpRentId;
            _tmpRentId = _cursor.getString(_cursorIndexOfRentId);
            final String _tmpCertAuthFlag;
            _tmpCertAuthFlag = _cursor.getString(_cursorIndexOfCertAuthFlag);
            _result = new ServerAddress(_tmpServerName,_tmpLoginUrl,_tmpBaseUrl,_tmpServerPort,_tmpServerDesc,_tmpRentId,_tmpCertAuthFlag);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object must survive for later reruns and is
          // released in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the token row for a login URL; a null return means no token row has been stored for that
  // URL.
  @Override
  public Object queryServerAddressAssetByLoginUrl(final String loginUrl,
      Continuation<? super ServerAddressAsset> continuation) {
    // SQLite table names are case-insensitive, so HLINK_ServerAddressAsset names the same table
    // that the HLink_ServerAddressAsset insert and update statements write.
    final String _sql = "SELECT * FROM HLINK_ServerAddressAsset where login_Url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loginUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginUrl);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<ServerAddressAsset>() {
      @Override
      public ServerAddressAsset call() throws Exception {
        final ServerAddressAsset _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "login_url");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfAssetHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_handle");
          if(_cursor.moveToFirst()) {
            final String _tmpLoginUrl;
            _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            final String _tmpAssetHandle;
            _tmpAssetHandle = _cursor.getString(_cursorIndexOfAssetHandle);
            // Each of the three strings may be null if the stored column is NULL, since getString
            // returns null for NULL values.
            _result = new ServerAddressAsset(_tmpLoginUrl,_tmpAccessToken,_tmpAssetHandle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}

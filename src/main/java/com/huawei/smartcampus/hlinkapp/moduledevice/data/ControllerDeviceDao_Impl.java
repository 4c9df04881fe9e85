/*
 * Stores and reads cached controller records in the xai_controller_info table, using Room's bridge
 * for suspend functions. The constructor builds two statement adapters that share one binder, so
 * insert and update write the six columns in the same parameter order. Each method wraps its work
 * in a Callable passed to CoroutinesRoom.execute, which suspends the caller until the database
 * work finishes. The writes run inside an explicit transaction, while the query acquires a pooled
 * statement and releases it after reading. A lookup by MAC address yields one record or null.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the xai_controller_info table, keyed by macAddress.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ControllerDeviceDao_Impl implements ControllerDeviceDao {
    private final RoomDatabase __db;

    // Runs INSERT OR REPLACE: a row with the same macAddress is removed and the new one inserted,
    // so inserting the same address twice leaves one row holding the latest values.
    private final EntityInsertionAdapter<ControllerDeviceCache> __insertionAdapterOfControllerDeviceCache;

    // Runs the UPDATE keyed on macAddress; handle changes only a row that already exists.
    private final EntityDeletionOrUpdateAdapter<ControllerDeviceCache> __updateAdapterOfControllerDeviceCache;

    /**
     * dao constructor.
     * @param __db db
     */
    public ControllerDeviceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfControllerDeviceCache = new EntityInsertionAdapter<ControllerDeviceCache>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `xai_controller_info` (`macAddress`,`controller_json`,"
                    + "`trans_channel`,`connect_date`,`auth_user_name`,`auth_password`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ControllerDeviceCache value) {
                bindControllerDeviceCache(stmt, value);
            }
        };
        this.__updateAdapterOfControllerDeviceCache = new EntityDeletionOrUpdateAdapter<ControllerDeviceCache>(__db) {
            @Override
            public String createQuery() {
                // The key is set to the same value it is matched on, so an update never moves a
                // record to another MAC address.
                return "UPDATE OR REPLACE `xai_controller_info` SET `macAddress` = ?,`controller_json` = ?,"
                    + "`trans_channel` = ?,`connect_date` = ?,`auth_user_name` = ?,`auth_password` = ? "
                    + "WHERE `macAddress` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ControllerDeviceCache value) {
                bindControllerDeviceCache(stmt, value);
                // Parameter 7 is the WHERE key.
                if (value.getMacAddress() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMacAddress());
                }
            }
        };
    }

    // Binds parameters 1 to 6 in the column order that both statements list, so reordering columns
    // in either SQL string needs the same reordering here. Nullable strings and the nullable date
    // bind SQL NULL; trans_channel is a primitive and always binds a number.
    private static void bindControllerDeviceCache(SupportSQLiteStatement stmt, ControllerDeviceCache value) {
        if (value.getMacAddress() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getMacAddress());
        }
        if (value.getDeviceInfo() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getDeviceInfo());
        }
        stmt.bindLong(3, value.getTransChannel());
        if (value.getConnectDate() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, value.getConnectDate());
        }
        if (value.getAuthUserName() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getAuthUserName());
        }
        if (value.getAuthPassword() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getAuthPassword());
        }
    }

    @Override
    public Object insertControllerDevice(final ControllerDeviceCache deviceInfo,
        Continuation<? super Unit> continuation) {
        // The true flag marks the work as a transaction, so Room runs it on its transaction
        // executor while the caller suspends.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is never reached, and endTransaction
                // rolls the insert back before the exception reaches the caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfControllerDeviceCache.insert(deviceInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateControllerDevice(final ControllerDeviceCache deviceInfo,
        Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of rows changed, and that count is dropped:
                    // updating a MAC address that has no row completes without error and writes
                    // nothing.
                    __updateAdapterOfControllerDeviceCache.handle(deviceInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryControllerDevice(final String macAddress,
        Continuation<? super ControllerDeviceCache> continuation) {
        final String _sql = "SELECT * FROM xai_controller_info WHERE macAddress = ?";
        // The statement comes from Room's shared pool and must be released, which the finally
        // block below does after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null address binds NULL, and in SQL macAddress = NULL matches no row, so the result is
        // null.
        if (macAddress == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, macAddress);
        }
        return CoroutinesRoom.execute(__db, false, new Callable<ControllerDeviceCache>() {
            @Override
            public ControllerDeviceCache call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * doesn't matter; a
                    // missing column throws IllegalArgumentException.
                    final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
                    final int _cursorIndexOfDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_json");
                    final int _cursorIndexOfTransChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_channel");
                    final int _cursorIndexOfConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_date");
                    final int _cursorIndexOfAuthUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_user_name");
                    final int _cursorIndexOfAuthPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_password");
                    final ControllerDeviceCache _result;
                    // Only the first row is read; macAddress is the primary key, so there is never
                    // more than one.
                    if (_cursor.moveToFirst()) {
                        final String _tmpMacAddress;
                        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                        final String _tmpDeviceInfo;
                        _tmpDeviceInfo = _cursor.getString(_cursorIndexOfDeviceInfo);
                        final int _tmpTransChannel;
                        _tmpTransChannel = _cursor.getInt(_cursorIndexOfTransChannel);
                        final Long _tmpConnectDate;
                        // Checked before getLong so that a stored NULL date comes back as null
                        // rather than as a number.
                        if (_cursor.isNull(_cursorIndexOfConnectDate)) {
                            _tmpConnectDate = null;
                        } else {
                            _tmpConnectDate = _cursor.getLong(_cursorIndexOfConnectDate);
                        }
                        final String _tmpAuthUserName;
                        _tmpAuthUserName = _cursor.getString(_cursorIndexOfAuthUserName);
                        final String _tmpAuthPassword;
                        _tmpAuthPassword = _cursor.getString(_cursorIndexOfAuthPassword);
                        _result = new ControllerDeviceCache(_tmpMacAddress, _tmpDeviceInfo, _tmpTransChannel,
                            _tmpConnectDate, _tmpAuthUserName, _tmpAuthPassword);
                    } else {
                        // No cached row for this MAC address.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs even when reading throws, so on every path the cursor is closed and the
                    // pooled statement is returned.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}

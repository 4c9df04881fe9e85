/*
 * Stores and reads LampDevice rows. Two helpers keep the two write statements and the two queries
 * in step: bindLampDevice fills parameters 1 to 12 in table column order for both insert and
 * update, and readLampDevice turns the cursor's current row back into a LampDevice. Writes run
 * inside a transaction through CoroutinesRoom; the queries bind their arguments on the caller's
 * thread and read rows on Room's dispatcher, releasing cursor and query in finally blocks.
 */
package com.huawei.smartcampus.core.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the HLink_LampDevice table, keyed by the device name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LampDeviceDao_Impl implements LampDeviceDao {
    private final RoomDatabase __db;

    // INSERT OR REPLACE: a device whose key already exists is replaced as a whole row, not merged.
    private final EntityInsertionAdapter<LampDevice> __insertionAdapterOfLampDevice;

    // Update adapter that finds the row by name alone; rent_id is only written, never matched.
    private final EntityDeletionOrUpdateAdapter<LampDevice> __updateAdapterOfLampDevice;

    /**
     * dao constructor.
     * @param __db db
     */
    public LampDeviceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLampDevice = new EntityInsertionAdapter<LampDevice>(__db) {
            @Override
            public String createQuery() {
                // This column order fixes the bind indexes: rent_id is 1, name 2, and so on to
                // active_status at 12, matching bindLampDevice.
                return "INSERT OR REPLACE INTO `HLink_LampDevice` (`rent_id`,`name`,`product_type`,"
                    + "`product_model`,`desc`,`relative_position`,`device_type`,`gis`,`manufacturer`,"
                    + "`serialNumber`,`groupId`,`active_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LampDevice value) {
                // Sharing bindLampDevice with the update keeps both statements' first twelve
                // parameters identical.
                bindLampDevice(stmt, value);
            }
        };
        this.__updateAdapterOfLampDevice = new EntityDeletionOrUpdateAdapter<LampDevice>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE: an update that would break a constraint is skipped, not applied.
                return "UPDATE OR IGNORE `HLink_LampDevice` SET `rent_id` = ?,`name` = ?,`product_type` = ?,"
                    + "`product_model` = ?,`desc` = ?,`relative_position` = ?,`device_type` = ?,`gis` = ?,"
                    + "`manufacturer` = ?,`serialNumber` = ?,`groupId` = ?,`active_status` = ? "
                    + "WHERE `name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LampDevice value) {
                // Fills 1 to 12 exactly as the insert does, so only the key is added after it.
                bindLampDevice(stmt, value);
                // Parameter 13 is the WHERE key.
                if (value.getName() == null) {
                    // A null name binds NULL, and name = NULL matches no row, so the update then
                    // changes nothing.
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getName());
                }
            }
        };
    }

    // Binds in table column order; a device with rent id "r1", name "lamp-1" and status 1 gets 1 =
    // "r1", 2 = "lamp-1" and 12 = 1 as a long, with every null string bound as NULL.
    private static void bindLampDevice(SupportSQLiteStatement stmt, LampDevice value) {
        bindString(stmt, 1, value.getRentId());
        bindString(stmt, 2, value.getName());
        bindString(stmt, 3, value.getProductType());
        bindString(stmt, 4, value.getProductModel());
        bindString(stmt, 5, value.getDesc());
        bindString(stmt, 6, value.getRelativePosition());
        bindString(stmt, 7, value.getDeviceType());
        bindString(stmt, 8, value.getGis());
        bindString(stmt, 9, value.getManufacturer());
        bindString(stmt, 10, value.getSerialNumber());
        bindString(stmt, 11, value.getGroupId());
        // activeStatus is an Integer: null stays NULL, any other value is widened to a long.
        if (value.getActiveStatus() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindLong(12, value.getActiveStatus());
        }
    }

    // Null-aware string bind used for the eleven text columns.
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Object insert(final LampDevice[] lampdevices, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole array goes in one transaction: if the third of three devices fails,
                // endTransaction rolls back the first two as well, and an empty array commits
                // nothing.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfLampDevice.insert(lampdevices);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final LampDevice lampDevice, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle's row count is dropped; an update for a name not in the table changes
                    // nothing and reports no error.
                    __updateAdapterOfLampDevice.handle(lampDevice);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLampDeviceList(final String rentId, final int activeStatus,
        Continuation<? super List<LampDevice>> continuation) {
        // A row must match both values; rows whose active_status is NULL never match, since NULL =
        // ? is not true in SQL.
        final String _sql = "SELECT * FROM HLink_LampDevice WHERE rent_id = ? AND active_status = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (rentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, rentId);
        }
        // activeStatus is a primitive int, so it is always bound as a number, never NULL.
        _statement.bindLong(2, activeStatus);
        return CoroutinesRoom.execute(__db, false, new Callable<List<LampDevice>>() {
            @Override
            public List<LampDevice> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // No matching rows give an empty list, never null.
                    final List<LampDevice> _result = new ArrayList<LampDevice>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readLampDevice(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLampDeviceByName(final String rentId, final String name,
        Continuation<? super LampDevice> continuation) {
        // With no LIMIT or ORDER BY, if several rows match, moveToFirst takes whichever one SQLite
        // returns first.
        final String _sql = "SELECT * FROM HLink_LampDevice WHERE rent_id = ? AND name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (rentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, rentId);
        }
        if (name == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, name);
        }
        return CoroutinesRoom.execute(__db, false, new Callable<LampDevice>() {
            @Override
            public LampDevice call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Null when no row has that rent id and name.
                    return _cursor.moveToFirst() ? readLampDevice(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Reads the row the cursor is on and does not move it; the caller's loop or moveToFirst
    // positions it. Column indexes are looked up on every call, so a list of n rows repeats the
    // lookups n times.
    private static LampDevice readLampDevice(Cursor _cursor) {
        final Integer _tmpActiveStatus;
        final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
        // getInt gives 0 for NULL, so the null check keeps a missing status null.
        if (_cursor.isNull(_cursorIndexOfActiveStatus)) {
            _tmpActiveStatus = null;
        } else {
            _tmpActiveStatus = _cursor.getInt(_cursorIndexOfActiveStatus);
        }
        // Arguments follow the table's column order, with active status last.
        return new LampDevice(
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "rent_id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "product_type")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "product_model")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "desc")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "relative_position")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "device_type")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gis")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "groupId")),
            _tmpActiveStatus);
    }
}

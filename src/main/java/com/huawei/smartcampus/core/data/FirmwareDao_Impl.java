/*
 * Stores and reads DdcFirmware rows: insert, update and delete each run one statement inside a
 * transaction, and the two queries map cursor rows into DdcFirmware by column name. The
 * constructor builds the two entity adapters and the delete statement once; each call borrows a
 * statement and must hand it back in a finally block after the transaction ends. Seen from Java,
 * every method is a suspend function that takes a Continuation and returns Object, and
 * CoroutinesRoom.execute moves the work off the calling thread.
 */
package com.huawei.smartcampus.core.data;

import android.database.Cursor;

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

/**
 * Room DAO over the HLINK_Firmware table, keyed by file_name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FirmwareDao_Impl implements FirmwareDao {
    private final RoomDatabase __db;

    // Insert adapter using INSERT OR REPLACE, so inserting a file whose file_name already exists
    // replaces the old row instead of failing.
    private final EntityInsertionAdapter<DdcFirmware> __insertionAdapterOfDdcFirmware;

    // Update adapter; it binds file_name both as a new value and as the WHERE key, so an update
    // can never rename a file.
    private final EntityDeletionOrUpdateAdapter<DdcFirmware> __updateAdapterOfDdcFirmware;

    // Reusable delete statement; acquire and release must bracket each use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteFile;

    /**
     * dao constructor.
     * @param __db db
     */
    public FirmwareDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDdcFirmware = new EntityInsertionAdapter<DdcFirmware>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes below: file_name is 1, file_type 2,
                // file_fullpath 3 and file_intime 4.
                return "INSERT OR REPLACE INTO `HLINK_Firmware` (`file_name`,`file_type`,"
                    + "`file_fullpath`,`file_intime`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DdcFirmware value) {
                // Each null getter binds SQL NULL, so a DdcFirmware whose getFileInTime() is null
                // stores NULL in file_intime.
                if (value.getFileName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFileName());
                }
                if (value.getFileType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileType());
                }
                if (value.getFileFullpath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileFullpath());
                }
                if (value.getFileInTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFileInTime());
                }
            }
        };
        this.__updateAdapterOfDdcFirmware = new EntityDeletionOrUpdateAdapter<DdcFirmware>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: if the new values would break a uniqueness constraint, SQLite
                // removes the clashing row and applies the update.
                return "UPDATE OR REPLACE `HLINK_Firmware` SET `file_name` = ?,`file_type` = ?,"
                    + "`file_fullpath` = ?,`file_intime` = ? WHERE `file_name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DdcFirmware value) {
                if (value.getFileName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFileName());
                }
                if (value.getFileType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileType());
                }
                if (value.getFileFullpath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileFullpath());
                }
                if (value.getFileInTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFileInTime());
                }
                // Parameter 5 is the WHERE key and repeats parameter 1, so for "a.bin" the
                // statement is SET file_name = 'a.bin' WHERE file_name = 'a.bin'; a null name
                // binds NULL, which matches no row, so nothing is updated.
                if (value.getFileName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFileName());
                }
            }
        };
        this.__preparedStmtOfDeleteFile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HLINK_Firmware where file_name = ?";
            }
        };
    }

    @Override
    public Object insertFile(final DdcFirmware fileInfo, Continuation<? super Unit> continuation) {
        // Passing true runs the callable on the database's transaction dispatcher instead of the
        // query one.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Only a successful insert reaches setTransactionSuccessful; if it throws,
                // endTransaction in finally rolls the insert back and the exception reaches the
                // caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDdcFirmware.insert(fileInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateFile(final DdcFirmware fileInfo, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns how many rows changed, which is dropped, so updating a file
                    // that is not stored silently does nothing.
                    __updateAdapterOfDdcFirmware.handle(fileInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteFile(final String fileName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is borrowed and bound before the transaction opens, and the
                // release in the finally block lets the next call reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFile.acquire();
                // A null name binds NULL, and file_name = NULL is never true in SQL, so the delete
                // then removes nothing.
                if (fileName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, fileName);
                }
                __db.beginTransaction();
                try {
                    // Deleting a name with no row changes zero rows and is not treated as an
                    // error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteFile.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getFileList(Continuation<? super List<DdcFirmware>> continuation) {
        final String _sql = "SELECT * from HLINK_Firmware";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passing false runs the read outside a transaction on Room's query dispatcher.
        return CoroutinesRoom.execute(__db, false, new Callable<List<DdcFirmware>>() {
            @Override
            public List<DdcFirmware> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once before the loop, by name, so they do not
                    // depend on the table's column order; a missing column throws
                    // IllegalArgumentException.
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    final int _cursorIndexOfFileFullpath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_fullpath");
                    final int _cursorIndexOfFileInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_intime");
                    // The list is sized from the row count; an empty table yields an empty list,
                    // never null.
                    final List<DdcFirmware> _result = new ArrayList<DdcFirmware>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DdcFirmware _item;
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        final String _tmpFileType;
                        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                        final String _tmpFileFullpath;
                        _tmpFileFullpath = _cursor.getString(_cursorIndexOfFileFullpath);
                        final String _tmpFileInTime;
                        _tmpFileInTime = _cursor.getString(_cursorIndexOfFileInTime);
                        _item = new DdcFirmware(_tmpFileName, _tmpFileType, _tmpFileFullpath, _tmpFileInTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query in finally frees them even when a
                    // row fails to map; after release Room may reuse the query object, so it must
                    // not be touched again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryFile(final String fileName, Continuation<? super DdcFirmware> continuation) {
        final String _sql = "SELECT * FROM HLINK_Firmware where file_name = ? LIMIT 1";
        // Acquired and bound on the caller's thread; SQLite parameters start at 1, so the file
        // name is parameter 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (fileName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileName);
        }
        return CoroutinesRoom.execute(__db, false, new Callable<DdcFirmware>() {
            @Override
            public DdcFirmware call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    final int _cursorIndexOfFileFullpath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_fullpath");
                    final int _cursorIndexOfFileInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_intime");
                    final DdcFirmware _result;
                    // moveToFirst is false when no row matches, so the caller gets null rather
                    // than an exception for a missing file.
                    if (_cursor.moveToFirst()) {
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        final String _tmpFileType;
                        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                        final String _tmpFileFullpath;
                        _tmpFileFullpath = _cursor.getString(_cursorIndexOfFileFullpath);
                        final String _tmpFileInTime;
                        _tmpFileInTime = _cursor.getString(_cursorIndexOfFileInTime);
                        _result = new DdcFirmware(_tmpFileName, _tmpFileType, _tmpFileFullpath, _tmpFileInTime);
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

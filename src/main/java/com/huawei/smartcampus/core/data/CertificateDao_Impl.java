/*
 * Stores and reads certificate records in the HLINK_Certificate table through Room, with each
 * method running as a Kotlin suspend call via CoroutinesRoom.execute. The three writes run inside
 * an explicit transaction that commits only when setTransactionSuccessful is reached, so an
 * exception ends the transaction without committing. Insert and update reuse adapters built once
 * in the constructor, and delete reuses a shared statement that is acquired and released on each
 * call. The two reads acquire a fresh query on each call and map columns by name into
 * DdcCertificate objects.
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
 * CertificateDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CertificateDao_Impl implements CertificateDao {
    // Shared by every adapter, statement and query below; the adapters are bound to it at
    // construction.
    private final RoomDatabase __db;

    // Built once here and reused for every insert; its bind fills the four placeholders from one
    // DdcCertificate.
    private final EntityInsertionAdapter<DdcCertificate> __insertionAdapterOfDdcCertificate;

    private final EntityDeletionOrUpdateAdapter<DdcCertificate> __updateAdapterOfDdcCertificate;

    // Compiled once and handed out by acquire; each caller must release it, as deleteCertficate
    // does in its finally block.
    private final SharedSQLiteStatement __preparedStmtOfDeleteCertficate;

    /**
     * dao constructor.
     * @param __db db
     */
    public CertificateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDdcCertificate = new EntityInsertionAdapter<DdcCertificate>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing one on a uniqueness
                // constraint replaces it instead of failing.
                return "INSERT OR REPLACE INTO `HLINK_Certificate` (`cert_type`,`cert_name`,"
                    + "`cert_fullpath`,`cert_intime`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DdcCertificate value) {
                // Placeholders 1 to 4 follow the column list. A null getter binds SQL NULL, since
                // bindString does not accept null.
                if (value.getCertType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCertType());
                }
                if (value.getCertName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCertName());
                }
                if (value.getCertFullpath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCertFullpath());
                }
                if (value.getCertInTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCertInTime());
                }
            }
        };
        this.__updateAdapterOfDdcCertificate = new EntityDeletionOrUpdateAdapter<DdcCertificate>(__db) {
            @Override
            public String createQuery() {
                // The fifth placeholder selects the row by its cert_name, so the record is matched
                // by name and the name is rewritten to the same value. For example, a certificate
                // named a with a new path changes only the row whose cert_name is a, and changes
                // no row if none exists.
                return "UPDATE OR REPLACE `HLINK_Certificate` SET `cert_type` = ?,`cert_name` = ?,"
                    + "`cert_fullpath` = ?,`cert_intime` = ? WHERE `cert_name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DdcCertificate value) {
                if (value.getCertType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCertType());
                }
                if (value.getCertName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCertName());
                }
                if (value.getCertFullpath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCertFullpath());
                }
                if (value.getCertInTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCertInTime());
                }
                // A null name binds NULL into the WHERE clause, and cert_name = NULL is never true
                // in SQL, so such an update changes no row.
                if (value.getCertName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCertName());
                }
            }
        };
        this.__preparedStmtOfDeleteCertficate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HLINK_Certificate where cert_name = ?";
            }
        };
    }

    @Override
    public Object insertCertficate(final DdcCertificate cert, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run this on its transaction executor; the returned Object is
        // the suspend result, either the value or the suspension marker.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDdcCertificate.insert(cert);
                    // Marks the transaction for commit only after insert has returned; if insert
                    // throws, endTransaction in finally ends it without committing.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateCertficate(final DdcCertificate cert, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle runs the UPDATE bound from cert, and the count of changed rows is
                    // ignored.
                    __updateAdapterOfDdcCertificate.handle(cert);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteCertficate(final String certName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCertficate.acquire();
                // Binding happens before the transaction begins. A null name deletes nothing,
                // because cert_name = NULL matches no row.
                if (certName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, certName);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after the transaction ends, on success or failure, so the shared
                    // statement can be acquired again.
                    __preparedStmtOfDeleteCertficate.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getCerticateList(Continuation<? super List<DdcCertificate>> continuation) {
        final String _sql = "SELECT * from HLINK_Certificate";
        // Takes zero bind arguments. The query is acquired outside the callable and released in
        // its finally block once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // False runs the read without a transaction.
        return CoroutinesRoom.execute(__db, false, new Callable<List<DdcCertificate>>() {
            @Override
            public List<DdcCertificate> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so a missing column throws instead of reading
                    // the wrong index.
                    final int _cursorIndexOfCertType = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_type");
                    final int _cursorIndexOfCertName = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_name");
                    final int _cursorIndexOfCertFullpath = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_fullpath");
                    final int _cursorIndexOfCertInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_intime");
                    // Sized to the row count; an empty table yields an empty list, never null.
                    final List<DdcCertificate> _result = new ArrayList<DdcCertificate>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DdcCertificate _item;
                        final String _tmpCertType;
                        _tmpCertType = _cursor.getString(_cursorIndexOfCertType);
                        final String _tmpCertName;
                        _tmpCertName = _cursor.getString(_cursorIndexOfCertName);
                        final String _tmpCertFullpath;
                        _tmpCertFullpath = _cursor.getString(_cursorIndexOfCertFullpath);
                        final String _tmpCertInTime;
                        _tmpCertInTime = _cursor.getString(_cursorIndexOfCertInTime);
                        _item = new DdcCertificate(_tmpCertType, _tmpCertName, _tmpCertFullpath, _tmpCertInTime);
                        _result.add(_item);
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
    public Object queryCertficate(final String certName, Continuation<? super DdcCertificate> continuation) {
        final String _sql = "SELECT * FROM HLINK_Certificate where cert_name = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bound before execution, and the callable reuses this bound query. A null name binds NULL
        // and so finds no row, giving a null result.
        int _argIndex = 1;
        if (certName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, certName);
        }
        return CoroutinesRoom.execute(__db, false, new Callable<DdcCertificate>() {
            @Override
            public DdcCertificate call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCertType = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_type");
                    final int _cursorIndexOfCertName = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_name");
                    final int _cursorIndexOfCertFullpath = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_fullpath");
                    final int _cursorIndexOfCertInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_intime");
                    final DdcCertificate _result;
                    // LIMIT 1 leaves at most one row; when there is none, moveToFirst is false and
                    // the caller receives null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpCertType;
                        _tmpCertType = _cursor.getString(_cursorIndexOfCertType);
                        final String _tmpCertName;
                        _tmpCertName = _cursor.getString(_cursorIndexOfCertName);
                        final String _tmpCertFullpath;
                        _tmpCertFullpath = _cursor.getString(_cursorIndexOfCertFullpath);
                        final String _tmpCertInTime;
                        _tmpCertInTime = _cursor.getString(_cursorIndexOfCertInTime);
                        _result = new DdcCertificate(_tmpCertType, _tmpCertName, _tmpCertFullpath, _tmpCertInTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and then releasing the query in finally frees both even
                    // when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}

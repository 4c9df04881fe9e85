/*
 * Implements LogReportDao over the Room table HLINK_LogReport. Its four text columns, log_name,
 * ddc_name, log_fullpath and log_intime, map one-to-one onto LogReport's getters and constructor
 * arguments. The constructor builds three statement objects once, and every call shares them: an
 * insert adapter, an update adapter and a reusable delete statement, all tied to the one
 * RoomDatabase in __db. Each method is a suspend function in Java form that hands a Callable to
 * CoroutinesRoom.execute. The three writes pass true so they run as transactions, while the two
 * reads pass false and build a fresh RoomSQLiteQuery per call. log_name is the column used to
 * find, update and delete single rows.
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

public final class LogReportDao_Impl implements LogReportDao {
    /**
     * Every statement and query below compiles against this database, and it also supplies the
     * begin, mark and end transaction calls used by the writes.
     */
    private final RoomDatabase __db;
    /**
     * Used for INSERT OR REPLACE, so a new LogReport that clashes with an existing row on a unique
     * or primary key replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<LogReport> __insertionAdapterOfLogReport;
    /**
     * One compiled DELETE that is acquired, bound and released on each deleteLogReport call rather
     * than rebuilt.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteLogReport;
    private final EntityDeletionOrUpdateAdapter<LogReport> __updateAdapterOfLogReport;

    public LogReportDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfLogReport = new EntityInsertionAdapter<LogReport>(roomDatabase) {

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LogReport logReport) {
                // SQLite bind indexes start at 1, and a null field must go through bindNull, so
                // each getter is checked: getLogName goes to 1, getDdcName to 2, getLogFullpath to
                // 3 and getLogInTime to 4, matching the column list in createQuery.
                if (logReport.getLogName() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, logReport.getLogName());
                }
                if (logReport.getDdcName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, logReport.getDdcName());
                }
                if (logReport.getLogFullpath() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, logReport.getLogFullpath());
                }
                if (logReport.getLogInTime() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, logReport.getLogInTime());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `HLINK_LogReport` (`log_name`,`ddc_name`,`log_fullpath`,`log_intime`) VALUES (?,?,?,?)";
            }
        };
        this.__updateAdapterOfLogReport = new EntityDeletionOrUpdateAdapter<LogReport>(roomDatabase) {

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LogReport logReport) {
                if (logReport.getLogName() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, logReport.getLogName());
                }
                if (logReport.getDdcName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, logReport.getDdcName());
                }
                if (logReport.getLogFullpath() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, logReport.getLogFullpath());
                }
                if (logReport.getLogInTime() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, logReport.getLogInTime());
                }
                // Position 5 is the WHERE key, filled from the same getLogName as position 1, so
                // the update finds the row by the object's own log_name and can never rename it; a
                // null log_name makes WHERE log_name = NULL match no row.
                if (logReport.getLogName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, logReport.getLogName());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE means that if the new values break a uniqueness constraint, the
                // conflicting row is deleted rather than the update being aborted.
                return "UPDATE OR REPLACE `HLINK_LogReport` SET `log_name` = ?,`ddc_name` = ?,`log_fullpath` = ?,`log_intime` = ? WHERE `log_name` = ?";
            }
        };
        this.__preparedStmtOfDeleteLogReport = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM HLINK_LogReport where log_name = ?";
            }
        };
    }

    @Override // com.huawei.smartcampus.core.data.LogReportDao
    public Object insertLogReport(final LogReport logReport, Continuation<? super Unit> continuation) {
        // Passing true makes Room run the Callable as a write transaction off the caller's thread;
        // the returned Object is the suspend result, Unit on success.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The transaction commits only if setTransactionSuccessful runs; if insert throws,
                // endTransaction in the finally block rolls back and the exception reaches the
                // caller's coroutine.
                LogReportDao_Impl.this.__db.beginTransaction();
                try {
                    LogReportDao_Impl.this.__insertionAdapterOfLogReport.insert(logReport);
                    LogReportDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LogReportDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.huawei.smartcampus.core.data.LogReportDao
    public Object updateLogReport(final LogReport logReport, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                LogReportDao_Impl.this.__db.beginTransaction();
                try {
                    // handle runs the UPDATE once and returns a row count that is discarded here,
                    // so updating a log_name that is not stored completes quietly with no change.
                    LogReportDao_Impl.this.__updateAdapterOfLogReport.handle(logReport);
                    LogReportDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LogReportDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.huawei.smartcampus.core.data.LogReportDao
    public Object deleteLogReport(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // A null name binds NULL, and log_name = NULL matches nothing in SQL, so that call
                // deletes no rows.
                SupportSQLiteStatement acquire = LogReportDao_Impl.this.__preparedStmtOfDeleteLogReport.acquire();
                String s = str;
                if (s == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, s);
                }
                LogReportDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    LogReportDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LogReportDao_Impl.this.__db.endTransaction();
                    // Released after endTransaction whether the delete succeeded or threw, so the
                    // shared statement can be handed to the next call.
                    LogReportDao_Impl.this.__preparedStmtOfDeleteLogReport.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.huawei.smartcampus.core.data.LogReportDao
    public Object getLogReportList(Continuation<? super List<LogReport>> continuation) {
        // Takes no arguments; the Callable owns this query from here and releases it after
        // reading.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from HLINK_LogReport", 0);
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<LogReport>>() {

            @Override // java.util.concurrent.Callable
            public List<LogReport> call() throws Exception {
                // false leaves the cursor as returned rather than copying it, and null passes no
                // cancellation signal.
                Cursor query = DBUtil.query(LogReportDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are found by name, so the order of SELECT * does not matter, and a
                    // missing column throws instead of reading the wrong field.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "log_name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ddc_name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "log_fullpath");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "log_intime");
                    // Sized to the row count up front; an empty table gives an empty list, never
                    // null.
                    ArrayList<LogReport> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new LogReport(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4)));
                    }
                    return arrayList;
                } finally {
                    // Both the cursor and the pooled query are freed even when building a row
                    // throws.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.huawei.smartcampus.core.data.LogReportDao
    public Object queryLogReport(String str, Continuation<? super LogReport> continuation) {
        // LIMIT 1 returns at most one row even if several share a log_name, and the argument is
        // bound here, before the Callable runs.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM HLINK_LogReport where log_name = ? LIMIT 1", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, new Callable<LogReport>() {

            @Override // java.util.concurrent.Callable
            public LogReport call() throws Exception {
                LogReport logReport;
                Cursor query = DBUtil.query(LogReportDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "log_name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ddc_name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "log_fullpath");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "log_intime");
                    // No matching row gives null, and so does a null argument because log_name =
                    // NULL matches nothing; the suspend caller receives it as a nullable
                    // LogReport.
                    if (query.moveToFirst()) {
                        logReport = new LogReport(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4));
                    } else {
                        logReport = null;
                    }
                    return logReport;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}

/*
 * Implements PersonInfoDao, an abstract class rather than an interface, over the Room table
 * HLink_PersonInfo, whose ten columns map to PersonInfo's getters and constructor arguments in the
 * same order. Rows are looked up and deleted by login_url, and login_status is stored as INTEGER
 * 1, 0 or NULL from PersonInfo's Boolean. insert is a blocking call with its own transaction,
 * savePersonInfo wraps the superclass's own logic in a suspending transaction, and deleteAll runs
 * through CoroutinesRoom.execute. Reads are either a LiveData that re-queries whenever the table
 * changes or a one-shot suspend lookup by URL.
 */
package com.huawei.smartcampus.core.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class PersonInfoDao_Impl extends PersonInfoDao {
    /**
     * Shared by every method; its invalidation tracker also drives the LiveData returned by
     * queryCurrentPersonInfo.
     */
    private final RoomDatabase __db;
    /**
     * Writes with INSERT OR REPLACE, so saving a PersonInfo that clashes on a unique or primary
     * key overwrites the stored row instead of failing.
     */
    private final EntityInsertionAdapter<PersonInfo> __insertionAdapterOfPersonInfo;
    /**
     * Deletes only the rows whose login_url equals the bound value, not the whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PersonInfoDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfPersonInfo = new EntityInsertionAdapter<PersonInfo>(roomDatabase) {

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PersonInfo personInfo) {
                // Positions 1 to 7 take user_name, login_account, login_url, phone_number, email,
                // logo and role_label in that order; each null field is bound as NULL.
                if (personInfo.getUserName() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, personInfo.getUserName());
                }
                if (personInfo.getLoginAccount() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, personInfo.getLoginAccount());
                }
                if (personInfo.getLoginUrl() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, personInfo.getLoginUrl());
                }
                if (personInfo.getPhoneNumber() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, personInfo.getPhoneNumber());
                }
                if (personInfo.getEmail() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, personInfo.getEmail());
                }
                if (personInfo.getLogo() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, personInfo.getLogo());
                }
                if (personInfo.getRole_label() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, personInfo.getRole_label());
                }
                // The Boolean is stored as INTEGER: true binds 1, false binds 0 and null binds
                // NULL; the read side turns any non-zero value back into true and NULL into null.
                Boolean loginStatus = personInfo.getLoginStatus();
                Integer num = null;
                if (loginStatus == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    num = loginStatus.booleanValue() ? 1 : 0;
                    if (num == null) {
                        supportSQLiteStatement.bindNull(8);
                    } else {
                        supportSQLiteStatement.bindLong(8, (long) num.intValue());
                    }
                }
                if (personInfo.getCampusName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, personInfo.getCampusName());
                }
                // Position 10, the last placeholder, takes getUserPassword for the user_password
                // column.
                if (personInfo.getUserPassword() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, personInfo.getUserPassword());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `HLink_PersonInfo` (`user_name`,`login_account`,`login_url`,`phone_number`,`email`,`logo`,`role_label`,`login_status`,`campus_name`,`user_password`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE from HLink_PersonInfo where login_url = ?";
            }
        };
    }

    @Override // com.huawei.smartcampus.core.data.PersonInfoDao
    public void insert(PersonInfo personInfo) {
        // This is Room's guard against running this blocking write on a coroutine context
        // inherited from a suspending transaction while the current thread is outside that
        // transaction; it throws there instead of writing.
        this.__db.assertNotSuspendingTransaction();
        // The transaction is committed only if insert returns; an exception skips
        // setTransactionSuccessful, so endTransaction rolls back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPersonInfo.insert(personInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.smartcampus.core.data.PersonInfoDao
    public Object savePersonInfo(final PersonInfo personInfo, Continuation<? super Unit> continuation) {
        // runs the inherited implementation inside a database transaction
        return RoomDatabaseKt.withTransaction(this.__db, new Function1<Continuation<? super Unit>, Object>() {

            @Override
            public Object invoke(Continuation<? super Unit> innerContinuation) {
                // PersonInfoDao_Impl.super selects the PersonInfoDao body, not this override, so
                // there is no recursion; every database call that body makes runs in the
                // surrounding transaction, and an exception rolls all of them back.
                return PersonInfoDao_Impl.super.savePersonInfo(personInfo, innerContinuation);
            }
        }, continuation);
    }

    @Override // com.huawei.smartcampus.core.data.PersonInfoDao
    public Object deleteAll(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // A null URL binds NULL, which no login_url equals, so such a call removes
                // nothing.
                SupportSQLiteStatement acquire = PersonInfoDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                String s = str;
                if (s == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, s);
                }
                PersonInfoDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    PersonInfoDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PersonInfoDao_Impl.this.__db.endTransaction();
                    // Released after endTransaction, even on failure, so the compiled DELETE is
                    // free for the next call.
                    PersonInfoDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.huawei.smartcampus.core.data.PersonInfoDao
    public LiveData<PersonInfo> queryCurrentPersonInfo(String str) {
        // Requires login_status = 1 as well as a matching login_url, so a row stored with false or
        // NULL status is not returned.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * from HLink_PersonInfo where login_status = 1 and login_url = ? LIMIT 1", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The tracker watches HLink_PersonInfo and re-runs call whenever that table is written,
        // pushing a fresh PersonInfo or null to observers; false means the read runs without a
        // transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"HLink_PersonInfo"}, false, new Callable<PersonInfo>() {

            @Override
            protected void finalize() {
                // The same bound query serves every re-run, so it is released only when this
                // Callable is finalized, not after each read.
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public PersonInfo call() throws Exception {
                PersonInfo personInfo;
                Cursor query = DBUtil.query(PersonInfoDao_Impl.this.__db, acquire, false, null);
                try {
                    // Indexes are resolved by name on each run, so a column added or reordered in
                    // the table does not shift the mapping.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "user_name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "login_account");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "login_url");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "phone_number");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "email");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "logo");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "role_label");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "login_status");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "campus_name");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "user_password");
                    // An empty result gives null, which the LiveData emits as a value, so
                    // observers must handle null.
                    if (query.moveToFirst()) {
                        personInfo = new PersonInfo(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Boolean.valueOf(query.getInt(columnIndexOrThrow8) != 0), query.getString(columnIndexOrThrow9), query.getString(columnIndexOrThrow10));
                    } else {
                        personInfo = null;
                    }
                    return personInfo;
                } finally {
                    // Only the cursor is closed, so the query stays usable for the next
                    // invalidation.
                    query.close();
                }
            }
        });
    }

    @Override // com.huawei.smartcampus.core.data.PersonInfoDao
    public Object queryCurrentPersonInfoByURL(String str, Continuation<? super PersonInfo> continuation) {
        // Unlike queryCurrentPersonInfo, this read ignores login_status, so it returns the row for
        // the URL whether or not it is marked logged in.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * from HLink_PersonInfo where login_url = ? LIMIT 1", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // A one-shot read: false runs it outside a transaction, and the caller gets a PersonInfo
        // or null when the coroutine resumes.
        return CoroutinesRoom.execute(this.__db, false, new Callable<PersonInfo>() {

            @Override // java.util.concurrent.Callable
            public PersonInfo call() throws Exception {
                PersonInfo personInfo;
                Cursor query = DBUtil.query(PersonInfoDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "user_name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "login_account");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "login_url");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "phone_number");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "email");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "logo");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "role_label");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "login_status");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "campus_name");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "user_password");
                    if (query.moveToFirst()) {
                        personInfo = new PersonInfo(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Boolean.valueOf(query.getInt(columnIndexOrThrow8) != 0), query.getString(columnIndexOrThrow9), query.getString(columnIndexOrThrow10));
                    } else {
                        personInfo = null;
                    }
                    return personInfo;
                } finally {
                    query.close();
                    // Released here because this query is used once, in contrast to the LiveData
                    // version that keeps its query alive.
                    acquire.release();
                }
            }
        }, continuation);
    }
}

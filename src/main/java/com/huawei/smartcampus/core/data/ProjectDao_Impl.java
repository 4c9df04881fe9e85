/*
 * Stores and reads Project rows. Writes (a batch insert and deletes by rent id or by rent id plus
 * project id) run one statement in a transaction through CoroutinesRoom. getList is a one-shot
 * paged read, while searchProjectByName returns LiveData that re-runs the same bound query
 * whenever Room's invalidation tracker reports a change to HLink_Project and the LiveData is
 * active. Both reads turn rows into Project objects through readProjects.
 */
package com.huawei.smartcampus.core.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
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
 * Room DAO over the HLink_Project table, keyed by rent_id and project_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDao_Impl implements ProjectDao {
    private final RoomDatabase __db;

    // INSERT OR REPLACE: re-inserting a project with the same key overwrites its name and
    // description.
    private final EntityInsertionAdapter<Project> __insertionAdapterOfProject;

    // Deletes every project of one rent id.
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    // Deletes one project, matched on rent id and project id together.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * dao constructor.
     * @param __db db
     */
    public ProjectDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProject = new EntityInsertionAdapter<Project>(__db) {
            @Override
            public String createQuery() {
                // Column order fixes bind indexes: rent_id 1, project_id 2, project_name 3,
                // project_description 4.
                return "INSERT OR REPLACE INTO `HLink_Project` (`rent_id`,`project_id`,`project_name`,"
                    + "`project_description`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Project value) {
                // Each null getter binds SQL NULL.
                if (value.getRentId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRentId());
                }
                if (value.getProjectId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProjectId());
                }
                if (value.getProjectName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProjectName());
                }
                if (value.getProjectDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProjectDescription());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HLink_Project WHERE rent_id = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HLink_Project WHERE rent_id = ? AND project_id = ?";
            }
        };
    }

    @Override
    public Object insert(final Project[] projects, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The array is inserted in one transaction, so a failure on any element rolls
                    // back the elements before it.
                    __insertionAdapterOfProject.insert(projects);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final String rentId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is borrowed before the transaction and returned in the
                // finally block after it ends.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
                // A null rent id binds NULL, which equals nothing in SQL, so no project is
                // deleted.
                if (rentId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, rentId);
                }
                __db.beginTransaction();
                try {
                    // The count of deleted rows is dropped; deleting an unknown rent id is not an
                    // error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDelete.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final String rentId, final String projectId,
        Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                if (rentId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, rentId);
                }
                // Both keys must match; deleteById("r1", "p9") leaves every other project of "r1"
                // untouched.
                if (projectId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, projectId);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<Project>> searchProjectByName(final String rentId, final String projectName) {
        // LIKE uses projectName exactly as passed, so the caller adds any % wildcards: "%lamp%"
        // matches "Street Lamp", since SQLite LIKE ignores ASCII case by default, while "lamp"
        // alone matches only a name equal to it.
        final String _sql = "SELECT * FROM HLink_Project WHERE rent_id = ? AND project_name LIKE ?";
        // The statement is reused on every re-run of the LiveData query, so it is released only
        // when the callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (rentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, rentId);
        }
        if (projectName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, projectName);
        }
        // The LiveData watches only HLink_Project and, with false, runs the query outside a
        // transaction each time the table changes while it is observed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"HLink_Project"}, false, new Callable<List<Project>>() {
            @Override
            public List<Project> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each run builds a new list, so observers get a fresh list after every
                    // change.
                    return readProjects(_cursor);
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

    @Override
    public Object getList(final String rentId, final String projectName, final int limit,
        final int offset, Continuation<? super List<Project>> continuation) {
        // No ORDER BY, so pages follow SQLite's row order; limit 20 with offset 40 returns matches
        // 41 to 60, and a negative limit means no upper bound in SQLite.
        final String _sql = "SELECT * FROM HLink_Project WHERE rent_id = ? AND project_name LIKE ? "
            + "LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        if (rentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, rentId);
        }
        if (projectName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, projectName);
        }
        // Limit and offset are bound as integers after the two text arguments, matching the order
        // of the placeholders in the SQL.
        _statement.bindLong(3, limit);
        _statement.bindLong(4, offset);
        return CoroutinesRoom.execute(__db, false, new Callable<List<Project>>() {
            @Override
            public List<Project> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readProjects(_cursor);
                } finally {
                    _cursor.close();
                    // Unlike the LiveData query, this one releases its statement right after the
                    // single run.
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Starts from the cursor's current position, which is before the first row for a fresh query,
    // and looks up column indexes once by name; a missing column throws IllegalArgumentException.
    private static List<Project> readProjects(Cursor _cursor) {
        final int _cursorIndexOfRentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_id");
        final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
        final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
        final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "project_description");
        // No rows give an empty list, never null.
        final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final String _tmpRentId;
            _tmpRentId = _cursor.getString(_cursorIndexOfRentId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            final String _tmpProjectDescription;
            _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
            // Constructor arguments follow the column order: rent id, project id, name,
            // description.
            _result.add(new Project(_tmpRentId, _tmpProjectId, _tmpProjectName, _tmpProjectDescription));
        }
        return _result;
    }
}

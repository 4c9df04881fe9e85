/*
 * Stores and reads controller templates and controller config status rows in two SQLite tables
 * through a Room database. The constructor prepares two insertion adapters and two reusable delete
 * statements, which the write methods use later. Each method hands a Callable to
 * CoroutinesRoom.execute along with the caller's Continuation, so each acts as a suspend function
 * whose result goes back to the caller's coroutine. Writes pass true and also open an explicit
 * transaction, while reads pass false. Each read binds its arguments to a pooled RoomSQLiteQuery,
 * maps the cursor rows onto entity objects, and then returns the query to the pool.
 */
package com.huawei.smartcampus.core.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ControllerDao_Impl implements ControllerDao {
  /**
   * The one database all methods share; it supplies the transactions, the compiled statements and
   * the query cursors.
   */
  private final RoomDatabase __db;

  /**
   * Writes a ControllerTemplate row with INSERT OR REPLACE, so a row that clashes with an existing
   * key replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<ControllerTemplate> __insertionAdapterOfControllerTemplate;

  /**
   * Writes a ControllerConfigStatus row with INSERT OR REPLACE, so saving the same key again
   * overwrites the stored config_status.
   */
  private final EntityInsertionAdapter<ControllerConfigStatus> __insertionAdapterOfControllerConfigStatus;

  /**
   * Reusable compiled DELETE that matches on both rent_id and project_id; every acquire must be
   * paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectControllerTemplate;

  /**
   * DELETE that matches on rent_id alone, used by the overload that takes no projectId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectControllerTemplate_1;

  public ControllerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfControllerTemplate = new EntityInsertionAdapter<ControllerTemplate>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders follow the column list order, and the bind numbers 1 to 8 below
        // must match that order.
        return "INSERT OR REPLACE INTO `HLink_ControllerTemplate` (`rent_id`,`project_id`,`controller_number`,`controller_type`,`wiring_diagram_path`,`wiring_diagram_check_sum`,`logic_path`,`logic_check_sum`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ControllerTemplate value) {
        // A null getter value is bound as SQL NULL instead of being passed to bindString.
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
        if (value.getControllerNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getControllerNumber());
        }
        if (value.getControllerType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getControllerType());
        }
        if (value.getWiringDiagramPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWiringDiagramPath());
        }
        if (value.getWiringDiagramCheckSum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWiringDiagramCheckSum());
        }
        if (value.getLogicPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogicPath());
        }
        if (value.getLogicCheckSum() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogicCheckSum());
        }
      }
    };
    this.__insertionAdapterOfControllerConfigStatus = new EntityInsertionAdapter<ControllerConfigStatus>(__db) {
      @Override
      public String createQuery() {
        // Four placeholders in column order: rent_id is 1, project_id is 2, controller_number is 3
        // and config_status is 4.
        return "INSERT OR REPLACE INTO `HLink_ControllerConfigStatus` (`rent_id`,`project_id`,`controller_number`,`config_status`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ControllerConfigStatus value) {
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
        if (value.getControllerNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getControllerNumber());
        }
        if (value.getConfigStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConfigStatus());
        }
      }
    };
    // Only the SQL text is supplied here; SharedSQLiteStatement compiles it on first acquire and
    // reuses it afterwards.
    this.__preparedStmtOfDeleteProjectControllerTemplate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names case-insensitively, so project_Id names the same column as
        // project_id.
        final String _query = "DELETE FROM HLink_ControllerTemplate WHERE rent_id = ? AND project_Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProjectControllerTemplate_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HLink_ControllerTemplate WHERE rent_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object batchInsertControllerTemplate(final ControllerTemplate[] controllerTemplates,
      Continuation<? super Unit> continuation) {
    // Passing true marks the work as transactional for CoroutinesRoom; the explicit begin and end
    // below wrap the whole array.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All templates in the array go in one transaction. If any insert throws,
          // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
          // batch. An empty array commits an empty transaction.
          __insertionAdapterOfControllerTemplate.insert(controllerTemplates);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs on both paths but commits only when setTransactionSuccessful was
          // reached.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertConfigStatus(final ControllerConfigStatus configStatus,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A single row in its own transaction; an exception rolls it back and reaches the
          // caller's coroutine.
          __insertionAdapterOfControllerConfigStatus.insert(configStatus);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteProjectControllerTemplate(final String rentId, final String projectId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens inside the Callable, so the shared statement is held only while this
        // call runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectControllerTemplate.acquire();
        int _argIndex = 1;
        // A null rentId binds NULL, and because rent_id = NULL is never true in SQL, the delete
        // then removes nothing.
        if (rentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rentId);
        }
        _argIndex = 2;
        if (projectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, projectId);
        }
        __db.beginTransaction();
        try {
          // Removes every matching row; the count of affected rows is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, on failure as well, so the next call can acquire
          // the shared statement again.
          __preparedStmtOfDeleteProjectControllerTemplate.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteProjectControllerTemplate(final String rentId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same flow as the two-argument overload, but it removes every template under the rent_id
        // whatever its project.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectControllerTemplate_1.acquire();
        int _argIndex = 1;
        if (rentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rentId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProjectControllerTemplate_1.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object queryProjectControllerTemplate(final String rentId, final String projectId,
      final int limit, final int offset, Continuation<? super List<ControllerTemplate>> continuation) {
    final String _sql = "SELECT * FROM HLink_ControllerTemplate WHERE rent_id = ? AND project_id = ? " +
            " LIMIT ? OFFSET ?";
    // The pooled query is sized for four arguments and bound here, before the Callable runs, so
    // the values are fixed when execute is called.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (rentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rentId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 3;
    // Example: limit 20 with offset 40 skips the first 40 matching rows and returns at most the
    // next 20.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    // false means a plain read with no transaction around it.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ControllerTemplate>>() {
      @Override
      public List<ControllerTemplate> call() throws Exception {
        // No cancellation signal is passed, and the cursor is not copied first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name; a missing column throws instead of
          // reading a wrong index.
          final int _cursorIndexOfRentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfControllerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_number");
          final int _cursorIndexOfControllerType = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_type");
          final int _cursorIndexOfWiringDiagramPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wiring_diagram_path");
          final int _cursorIndexOfWiringDiagramCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "wiring_diagram_check_sum");
          final int _cursorIndexOfLogicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logic_path");
          final int _cursorIndexOfLogicCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "logic_check_sum");
          // Sized from the row count, so the list does not grow during the loop.
          final List<ControllerTemplate> _result = new ArrayList<ControllerTemplate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ControllerTemplate _item;
            _item = new ControllerTemplate();
            final String _tmpRentId;
            // getString gives null for a NULL column, so nullable fields come back null on the
            // entity.
            _tmpRentId = _cursor.getString(_cursorIndexOfRentId);
            _item.setRentId(_tmpRentId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpControllerNumber;
            _tmpControllerNumber = _cursor.getString(_cursorIndexOfControllerNumber);
            _item.setControllerNumber(_tmpControllerNumber);
            final String _tmpControllerType;
            _tmpControllerType = _cursor.getString(_cursorIndexOfControllerType);
            _item.setControllerType(_tmpControllerType);
            final String _tmpWiringDiagramPath;
            _tmpWiringDiagramPath = _cursor.getString(_cursorIndexOfWiringDiagramPath);
            _item.setWiringDiagramPath(_tmpWiringDiagramPath);
            final String _tmpWiringDiagramCheckSum;
            _tmpWiringDiagramCheckSum = _cursor.getString(_cursorIndexOfWiringDiagramCheckSum);
            _item.setWiringDiagramCheckSum(_tmpWiringDiagramCheckSum);
            final String _tmpLogicPath;
            _tmpLogicPath = _cursor.getString(_cursorIndexOfLogicPath);
            _item.setLogicPath(_tmpLogicPath);
            final String _tmpLogicCheckSum;
            _tmpLogicCheckSum = _cursor.getString(_cursorIndexOfLogicCheckSum);
            _item.setLogicCheckSum(_tmpLogicCheckSum);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool on every path, including
          // mapping errors.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object queryControllerTemplate(final String rentId, final String projectId,
      final String controllerNumber,
      Continuation<? super ControllerTemplate> continuation) {
    final String _sql = "SELECT * FROM HLink_ControllerTemplate WHERE rent_id = ? AND project_id = ? " +
            " and controller_number = ?";
    // Three arguments: rent_id, project_id and controller_number, bound in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (rentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rentId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 3;
    if (controllerNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, controllerNumber);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<ControllerTemplate>() {
      @Override
      public ControllerTemplate call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfControllerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_number");
          final int _cursorIndexOfControllerType = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_type");
          final int _cursorIndexOfWiringDiagramPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wiring_diagram_path");
          final int _cursorIndexOfWiringDiagramCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "wiring_diagram_check_sum");
          final int _cursorIndexOfLogicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logic_path");
          final int _cursorIndexOfLogicCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "logic_check_sum");
          final ControllerTemplate _result;
          // Only the first row is read. Any further matching rows are ignored, and no match gives
          // null.
          if(_cursor.moveToFirst()) {
            _result = new ControllerTemplate();
            final String _tmpRentId;
            _tmpRentId = _cursor.getString(_cursorIndexOfRentId);
            _result.setRentId(_tmpRentId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            _result.setProjectId(_tmpProjectId);
            final String _tmpControllerNumber;
            _tmpControllerNumber = _cursor.getString(_cursorIndexOfControllerNumber);
            _result.setControllerNumber(_tmpControllerNumber);
            final String _tmpControllerType;
            _tmpControllerType = _cursor.getString(_cursorIndexOfControllerType);
            _result.setControllerType(_tmpControllerType);
            final String _tmpWiringDiagramPath;
            _tmpWiringDiagramPath = _cursor.getString(_cursorIndexOfWiringDiagramPath);
            _result.setWiringDiagramPath(_tmpWiringDiagramPath);
            final String _tmpWiringDiagramCheckSum;
            _tmpWiringDiagramCheckSum = _cursor.getString(_cursorIndexOfWiringDiagramCheckSum);
            _result.setWiringDiagramCheckSum(_tmpWiringDiagramCheckSum);
            final String _tmpLogicPath;
            _tmpLogicPath = _cursor.getString(_cursorIndexOfLogicPath);
            _result.setLogicPath(_tmpLogicPath);
            final String _tmpLogicCheckSum;
            _tmpLogicCheckSum = _cursor.getString(_cursorIndexOfLogicCheckSum);
            _result.setLogicCheckSum(_tmpLogicCheckSum);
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

  @Override
  public Object queryConfigStatus(final String rentId, final String projectId,
      final List<String> controllerNumberList,
      Continuation<? super List<ControllerConfigStatus>> continuation) {
    // The IN list length depends on the input, so the SQL is built on each call instead of being
    // held as a constant.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM HLink_ControllerConfigStatus WHERE rent_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND project_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND controller_number IN (");
    // A null list throws NullPointerException here, before anything is bound.
    final int _inputSize = controllerNumberList.size();
    // Example: three controller numbers append ?,?,? to give IN (?,?,?), and the argument count
    // becomes 2 + 3 = 5.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (rentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rentId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 3;
    // List items take positions 3 onward in iteration order; with three items they fill 3, 4 and
    // 5, which matches _argCount.
    for (String _item : controllerNumberList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<ControllerConfigStatus>>() {
      @Override
      public List<ControllerConfigStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfControllerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_number");
          final int _cursorIndexOfConfigStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "config_status");
          final List<ControllerConfigStatus> _result = new ArrayList<ControllerConfigStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ControllerConfigStatus _item_1;
            final String _tmpRentId;
            _tmpRentId = _cursor.getString(_cursorIndexOfRentId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpControllerNumber;
            _tmpControllerNumber = _cursor.getString(_cursorIndexOfControllerNumber);
            final String _tmpConfigStatus;
            _tmpConfigStatus = _cursor.getString(_cursorIndexOfConfigStatus);
            // Built through the four-argument constructor in column order instead of through
            // setters.
            _item_1 = new ControllerConfigStatus(_tmpRentId,_tmpProjectId,_tmpControllerNumber,_tmpConfigStatus);
            _result.add(_item_1);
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

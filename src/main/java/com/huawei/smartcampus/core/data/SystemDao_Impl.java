/*
 * Persists and reads two tables through Room: system records in HLink_System and controller points
 * in HLink_Controller_Point. Every public method hands a Callable to CoroutinesRoom.execute, so
 * callers suspend while the database work runs on Room's executor. Writes use insertion adapters
 * or shared delete statements, all built once in the constructor and reused afterwards. Each write
 * is wrapped in a begin/successful/end transaction. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, map cursor columns by name into entity objects, and release both the cursor and
 * the query in a finally block. Every String argument is bound as SQL NULL when it is null,
 * otherwise as text.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.smartcampus.hilinkapp.common.data.AuditLog;
import com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of SystemDao; all its state is fixed at construction and shared
 * across calls, so one instance can serve many concurrent suspending calls.
 */
@SuppressWarnings("unchecked")
public final class SystemDao_Impl implements SystemDao {
  /**
   * Database every adapter, statement and query in this class runs against; also supplies the
   * transactions.
   */
  private final RoomDatabase __db;

  /**
   * Writes SystemInfo rows; reused by insert for each batch.
   */
  private final EntityInsertionAdapter<SystemInfo> __insertionAdapterOfSystemInfo;

  /**
   * Writes ControllerPoint rows, including the flattened audit-log columns; reused by
   * saveControllerPoints.
   */
  private final EntityInsertionAdapter<ControllerPoint> __insertionAdapterOfControllerPoint;

  /**
   * Deletes systems matching rent, project and controller number; backs the three-argument delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Deletes every system of one rent id; backs the one-argument delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  /**
   * Deletes systems matching rent and project; backs the two-argument delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_2;

  /**
   * Builds the adapters and shared statements once, so their SQL text is fixed for the lifetime of
   * this DAO and only the bound values change per call.
   */
  public SystemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemInfo = new EntityInsertionAdapter<SystemInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides with an existing key overwrite that row instead
        // of failing, so saving the same system twice acts as an update.
        return "INSERT OR REPLACE INTO `HLink_System` (`rent_id`,`project_id`,`controller_number`,`name`,`description`,`manufacturer_id`,`model`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemInfo value) {
        // Placeholder positions follow the column list above: 1 is rent_id and 7 is model. A null
        // property stores SQL NULL rather than an empty string.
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
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getManufacturerId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getManufacturerId());
        }
        if (value.getModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModel());
        }
      }
    };
    this.__insertionAdapterOfControllerPoint = new EntityInsertionAdapter<ControllerPoint>(__db) {
      @Override
      public String createQuery() {
        // Thirty-three columns, one per placeholder. Positions 29 to 33 are filled from the nested
        // AuditLog object rather than from ControllerPoint itself.
        return "INSERT OR REPLACE INTO `HLink_Controller_Point` (`project_id`,`controller_number`,`point_name`,`io_port`,`point_desc`,`device_name`,`cable_device_end`,`cable_controller_end`,`cable_type`,`interface_type`,`function_code`,`function_name`,`function_unit`,`signal_type`,`input_min_val`,`input_max_val`,`output_min_val`,`output_max_val`,`lower_limit`,`upper_limit`,`signal_type_min_val`,`signal_type_max_val`,`measurement_min_val`,`measurement_max_val`,`controller_id`,`serial_number`,`default_val`,`group_id`,`create_user_id`,`create_date`,`modify_user_id`,`modify_date`,`rent_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ControllerPoint value) {
        // Positions 1 to 28 map one to one onto ControllerPoint getters in the column order of the
        // INSERT, so reordering either side shifts every later value into the wrong column.
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
        if (value.getControllerNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getControllerNumber());
        }
        if (value.getPointName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPointName());
        }
        if (value.getIoPort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIoPort());
        }
        if (value.getPointDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPointDesc());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceName());
        }
        if (value.getCableDeviceEnd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCableDeviceEnd());
        }
        if (value.getCableControllerEnd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCableControllerEnd());
        }
        if (value.getCableType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCableType());
        }
        if (value.getInterfaceType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInterfaceType());
        }
        if (value.getFunctionCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFunctionCode());
        }
        if (value.getFunctionName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFunctionName());
        }
        if (value.getFunctionUnit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFunctionUnit());
        }
        if (value.getSignalType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSignalType());
        }
        if (value.getInputMinVal() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInputMinVal());
        }
        if (value.getInputMaxVal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInputMaxVal());
        }
        if (value.getOutputMinVal() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOutputMinVal());
        }
        if (value.getOutputMaxVal() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOutputMaxVal());
        }
        if (value.getLowerLimit() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLowerLimit());
        }
        if (value.getUpperLimit() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUpperLimit());
        }
        if (value.getSignalTypeMinVal() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSignalTypeMinVal());
        }
        if (value.getSignalTypeMaxVal() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSignalTypeMaxVal());
        }
        if (value.getMeasurementMinVal() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMeasurementMinVal());
        }
        if (value.getMeasurementMaxVal() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMeasurementMaxVal());
        }
        if (value.getControllerId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getControllerId());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSerialNumber());
        }
        if (value.getDefaultVal() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDefaultVal());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGroupId());
        }
        // The audit log is stored flattened into five columns of the same row. Its rent id lands
        // in rent_id, the column that queryControllerPoint filters on.
        final AuditLog _tmpAuditLog = value.getAuditLog();
        if (_tmpAuditLog != null) {
          if (_tmpAuditLog.getCreateUserId() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpAuditLog.getCreateUserId());
          }
          // The dates are primitive longs, so they are bound directly with no null check whenever
          // an AuditLog exists.
          stmt.bindLong(30, _tmpAuditLog.getCreateDate());
          if (_tmpAuditLog.getModifyUserId() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpAuditLog.getModifyUserId());
          }
          stmt.bindLong(32, _tmpAuditLog.getModifyDate());
          if (_tmpAuditLog.getRentId() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpAuditLog.getRentId());
          }
        } else {
          // With no AuditLog all five audit columns, including rent_id, become NULL. Because the
          // SQL test rent_id = ? is never true for NULL, such a point cannot be found by
          // queryControllerPoint.
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
      }
    };
    // Acquire hands out the compiled statement and release returns it, so the same prepared SQL is
    // reused across calls instead of being recompiled.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HLink_System WHERE rent_id = ? AND project_id = ? AND controller_number = ?";
        return _query;
      }
    };
    // Without project or controller filters, this removes every system row that shares the given
    // rent id.
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HLink_System WHERE rent_id = ?";
        return _query;
      }
    };
    // Middle scope: removes all controllers' systems within one project of one rent id.
    this.__preparedStmtOfDelete_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HLink_System WHERE rent_id = ? AND project_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces all given systems as one unit. The true flag asks Room to run the callable
   * in its transaction context. An empty array runs an empty transaction and changes nothing.
   */
  @Override
  public Object insert(final SystemInfo[] systems, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the whole array atomic: if any row throws, nothing from
        // this batch is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSystemInfo.insert(systems);
          // Marking success before endTransaction is what commits. An exception skips this line,
          // so endTransaction rolls the batch back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always runs, so a failed insert never leaves the transaction open on this connection.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same atomic batch pattern as insert, applied to controller points; each point replaces any row
   * with a colliding key.
   */
  @Override
  public Object saveControllerPoints(final ControllerPoint[] controllerPoints,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfControllerPoint.insert(controllerPoints);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes the systems matching all three keys. A null argument binds NULL, and since rent_id =
   * NULL is never true in SQL, that call deletes nothing.
   */
  @Override
  public Object delete(final String rentId, final String projectId, final String controllerNumber,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound inside the callable, on the worker thread, right after acquiring the
        // shared statement, so the binding and the execution use the same statement instance.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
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
        _argIndex = 3;
        if (controllerNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, controllerNumber);
        }
        // The delete runs inside its own transaction, giving the same commit-or-rollback behaviour
        // as the inserts.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement goes back to its pool only after the transaction ends, whether the
          // delete succeeded or threw, so the next caller can acquire it.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Broadest delete: binds only rent_id, then removes all matching systems. The flow is acquire,
   * bind, transaction, release, as in the three-key overload.
   */
  @Override
  public Object delete(final String rentId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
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
          __preparedStmtOfDelete_1.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Two-key overload: for example, rentId r1 and projectId p1 remove every controller's systems
   * under p1 but keep r1's other projects.
   */
  @Override
  public Object delete(final String rentId, final String projectId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_2.acquire();
        int _argIndex = 1;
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
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete_2.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the systems for one rent, project and controller, sorted by name. When nothing
   * matches, the result is an empty list, not null.
   */
  @Override
  public Object getList(final String rentId, final String projectId,
      final String controllerNumber, Continuation<? super List<SystemInfo>> continuation) {
    // ORDER BY name gives callers a stable alphabetical order; without it SQLite may return rows
    // in any order.
    final String _sql = "SELECT * FROM HLink_System WHERE rent_id = ? AND project_id = ? AND controller_number = ? ORDER BY name";
    // The 3 is the number of placeholders and must match the question marks in the SQL. The query
    // comes from a shared pool and has to be released.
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
    // Unlike the deletes, the arguments were bound above on the caller's thread. The false flag
    // means this read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<SystemInfo>>() {
      @Override
      public List<SystemInfo> call() throws Exception {
        // The false argument skips cancellation-signal support. The cursor must be closed in the
        // finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the table's physical column order does not matter. A
          // missing column throws before any row is read.
          final int _cursorIndexOfRentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfControllerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_id");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          // Pre-sizes the list to the row count. For example, 4 matching rows give capacity 4 with
          // no regrowth.
          final List<SystemInfo> _result = new ArrayList<SystemInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemInfo _item;
            final String _tmpRentId;
            _tmpRentId = _cursor.getString(_cursorIndexOfRentId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpControllerNumber;
            _tmpControllerNumber = _cursor.getString(_cursorIndexOfControllerNumber);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpManufacturerId;
            _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            // Every column is read with getString, so a NULL column becomes a null field on the
            // SystemInfo.
            _item = new SystemInfo(_tmpRentId,_tmpProjectId,_tmpControllerNumber,_tmpName,_tmpDescription,_tmpManufacturerId,_tmpModel);
            _result.add(_item);
          }
          // Returned only after the loop has copied every row, so the list stays valid after the
          // cursor is closed.
          return _result;
        } finally {
          _cursor.close();
          // Releasing hands the query back to Room's pool. It must come after the cursor is
          // closed, because the cursor was built from it.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one controller point by rent, project, controller number and IO port. It returns null
   * when no row matches, and the first row when several do.
   */
  @Override
  public Object queryControllerPoint(final String rentId, final String projectId,
      final String controllerNumber, final String ioPort,
      Continuation<? super ControllerPoint> continuation) {
    // Here rent_id is the column filled from the point's AuditLog, so only points saved with an
    // AuditLog whose rent id equals the argument can match.
    final String _sql = "SELECT * FROM HLink_Controller_Point WHERE rent_id = ? AND project_id = ? AND controller_number = ? and io_port = ?";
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
    if (controllerNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, controllerNumber);
    }
    _argIndex = 4;
    if (ioPort == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ioPort);
    }
    // The read runs outside a transaction, as in getList. The four arguments were bound before
    // this call.
    return CoroutinesRoom.execute(__db, false, new Callable<ControllerPoint>() {
      @Override
      public ControllerPoint call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfControllerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_number");
          final int _cursorIndexOfPointName = CursorUtil.getColumnIndexOrThrow(_cursor, "point_name");
          final int _cursorIndexOfIoPort = CursorUtil.getColumnIndexOrThrow(_cursor, "io_port");
          final int _cursorIndexOfPointDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "point_desc");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfCableDeviceEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "cable_device_end");
          final int _cursorIndexOfCableControllerEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "cable_controller_end");
          final int _cursorIndexOfCableType = CursorUtil.getColumnIndexOrThrow(_cursor, "cable_type");
          final int _cursorIndexOfInterfaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "interface_type");
          final int _cursorIndexOfFunctionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "function_code");
          final int _cursorIndexOfFunctionName = CursorUtil.getColumnIndexOrThrow(_cursor, "function_name");
          final int _cursorIndexOfFunctionUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "function_unit");
          final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_type");
          final int _cursorIndexOfInputMinVal = CursorUtil.getColumnIndexOrThrow(_cursor, "input_min_val");
          final int _cursorIndexOfInputMaxVal = CursorUtil.getColumnIndexOrThrow(_cursor, "input_max_val");
          final int _cursorIndexOfOutputMinVal = CursorUtil.getColumnIndexOrThrow(_cursor, "output_min_val");
          final int _cursorIndexOfOutputMaxVal = CursorUtil.getColumnIndexOrThrow(_cursor, "output_max_val");
          final int _cursorIndexOfLowerLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "lower_limit");
          final int _cursorIndexOfUpperLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "upper_limit");
          final int _cursorIndexOfSignalTypeMinVal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_type_min_val");
          final int _cursorIndexOfSignalTypeMaxVal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_type_max_val");
          final int _cursorIndexOfMeasurementMinVal = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_min_val");
          final int _cursorIndexOfMeasurementMaxVal = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_max_val");
          final int _cursorIndexOfControllerId = CursorUtil.getColumnIndexOrThrow(_cursor, "controller_id");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfDefaultVal = CursorUtil.getColumnIndexOrThrow(_cursor, "default_val");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "create_user_id");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfModifyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_user_id");
          final int _cursorIndexOfModifyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_date");
          // rent_id is resolved last because it belongs to the audit log group, not to the point's
          // own fields.
          final int _cursorIndexOfRentId = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_id");
          final ControllerPoint _result;
          // Only the first row is used. Any further matches are ignored rather than reported.
          if(_cursor.moveToFirst()) {
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpControllerNumber;
            _tmpControllerNumber = _cursor.getString(_cursorIndexOfControllerNumber);
            final String _tmpPointName;
            _tmpPointName = _cursor.getString(_cursorIndexOfPointName);
            final String _tmpIoPort;
            _tmpIoPort = _cursor.getString(_cursorIndexOfIoPort);
            final String _tmpPointDesc;
            _tmpPointDesc = _cursor.getString(_cursorIndexOfPointDesc);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final String _tmpCableDeviceEnd;
            _tmpCableDeviceEnd = _cursor.getString(_cursorIndexOfCableDeviceEnd);
            final String _tmpCableControllerEnd;
            _tmpCableControllerEnd = _cursor.getString(_cursorIndexOfCableControllerEnd);
            final String _tmpCableType;
            _tmpCableType = _cursor.getString(_cursorIndexOfCableType);
            final String _tmpInterfaceType;
            _tmpInterfaceType = _cursor.getString(_cursorIndexOfInterfaceType);
            final String _tmpFunctionCode;
            _tmpFunctionCode = _cursor.getString(_cursorIndexOfFunctionCode);
            final String _tmpFunctionName;
            _tmpFunctionName = _cursor.getString(_cursorIndexOfFunctionName);
            final String _tmpFunctionUnit;
            _tmpFunctionUnit = _cursor.getString(_cursorIndexOfFunctionUnit);
            final String _tmpSignalType;
            _tmpSignalType = _cursor.getString(_cursorIndexOfSignalType);
            final String _tmpInputMinVal;
            _tmpInputMinVal = _cursor.getString(_cursorIndexOfInputMinVal);
            final String _tmpInputMaxVal;
            _tmpInputMaxVal = _cursor.getString(_cursorIndexOfInputMaxVal);
            final String _tmpOutputMinVal;
            _tmpOutputMinVal = _cursor.getString(_cursorIndexOfOutputMinVal);
            final String _tmpOutputMaxVal;
            _tmpOutputMaxVal = _cursor.getString(_cursorIndexOfOutputMaxVal);
            final String _tmpLowerLimit;
            _tmpLowerLimit = _cursor.getString(_cursorIndexOfLowerLimit);
            final String _tmpUpperLimit;
            _tmpUpperLimit = _cursor.getString(_cursorIndexOfUpperLimit);
            final String _tmpSignalTypeMinVal;
            _tmpSignalTypeMinVal = _cursor.getString(_cursorIndexOfSignalTypeMinVal);
            final String _tmpSignalTypeMaxVal;
            _tmpSignalTypeMaxVal = _cursor.getString(_cursorIndexOfSignalTypeMaxVal);
            final String _tmpMeasurementMinVal;
            _tmpMeasurementMinVal = _cursor.getString(_cursorIndexOfMeasurementMinVal);
            final String _tmpMeasurementMaxVal;
            _tmpMeasurementMaxVal = _cursor.getString(_cursorIndexOfMeasurementMaxVal);
            final String _tmpControllerId;
            _tmpControllerId = _cursor.getString(_cursorIndexOfControllerId);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            final String _tmpDefaultVal;
            _tmpDefaultVal = _cursor.getString(_cursorIndexOfDefaultVal);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final AuditLog _tmpAuditLog;
            // An AuditLog is rebuilt when at least one of its five columns is non-NULL. For
            // example, a row with create_user_id u1 and everything else NULL still yields an
            // AuditLog.
            if (((!_cursor.isNull(_cursorIndexOfCreateUserId)) || (!_cursor.isNull(_cursorIndexOfCreateDate)) || (!_cursor.isNull(_cursorIndexOfModifyUserId)) || (!_cursor.isNull(_cursorIndexOfModifyDate)) || (!_cursor.isNull(_cursorIndexOfRentId)))) {
              final String _tmpCreateUserId;
              _tmpCreateUserId = _cursor.getString(_cursorIndexOfCreateUserId);
              final long _tmpCreateDate;
              _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
              final String _tmpModifyUserId;
              _tmpModifyUserId = _cursor.getString(_cursorIndexOfModifyUserId);
              final long _tmpModifyDate;
              _tmpModifyDate = _cursor.getLong(_cursorIndexOfModifyDate);
              final String _tmpRentId;
              _tmpRentId = _cursor.getString(_cursorIndexOfRentId);
              // Created with the argument order createUserId, createDate, modifyUserId,
              // modifyDate, rentId, which mirrors bind positions 29 to 33.
              _tmpAuditLog = new AuditLog(_tmpCreateUserId,_tmpCreateDate,_tmpModifyUserId,_tmpModifyDate,_tmpRentId);
            } else {
              // When all five columns are NULL the point gets no audit log, which matches how the
              // adapter stores a point that had none.
              _tmpAuditLog = null;
            }
            _result = new ControllerPoint(_tmpProjectId,_tmpControllerNumber,_tmpPointName,_tmpIoPort,_tmpPointDesc,_tmpDeviceName,_tmpCableDeviceEnd,_tmpCableControllerEnd,_tmpCableType,_tmpInterfaceType,_tmpFunctionCode,_tmpFunctionName,_tmpFunctionUnit,_tmpSignalType,_tmpInputMinVal,_tmpInputMaxVal,_tmpOutputMinVal,_tmpOutputMaxVal,_tmpLowerLimit,_tmpUpperLimit,_tmpSignalTypeMinVal,_tmpSignalTypeMaxVal,_tmpMeasurementMinVal,_tmpMeasurementMaxVal,_tmpControllerId,_tmpSerialNumber,_tmpDefaultVal,_tmpGroupId,_tmpAuditLog);
          } else {
            // No matching row yields null rather than an exception, so callers must handle a
            // missing point.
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

  /**
   * Overload taking a condition object. No SQL of its own is defined here; all of its logic lives
   * in the interface's default body.
   */
  @Override
  public Object queryControllerPoint(ControllerPanelQueryCond queryCond,
      Continuation<? super ControllerPoint> continuation) {
    // Passes this instance as the receiver to the interface's default implementation, so whatever
    // that body does runs against this DAO and its database.
    return SystemDao.DefaultImpls.queryControllerPoint(SystemDao_Impl.this, queryCond, continuation);
  }
}

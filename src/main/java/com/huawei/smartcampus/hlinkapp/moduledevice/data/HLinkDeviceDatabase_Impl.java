/*
 * Opens and checks the SQLite database behind HLinkDeviceDatabase through Room and hands out its
 * single DAO. createOpenHelper wires a RoomOpenHelper delegate that creates the one table on first
 * open, drops it during a destructive migration, and checks the live schema against the expected
 * columns. The delegate also forwards create, open and destructive-migration events to the
 * registered callbacks. onOpen keeps the database and starts the invalidation tracker, which
 * watches xai_controller_info. controllerDao builds ControllerDeviceDao_Impl lazily, once per
 * database object.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database holding the controller cache table xai_controller_info, one row per MAC address.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HLinkDeviceDatabase_Impl extends HLinkDeviceDatabase {
  // volatile, so the unlocked read in controllerDao sees a fully built DAO from any thread.
  private volatile ControllerDeviceDao _controllerDeviceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; a stored database with another version goes through
    // Room's migration handling.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // macAddress is NOT NULL and the primary key, so a record with a null macAddress fails
        // with a constraint error and no two rows share an address.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `xai_controller_info` (`macAddress` TEXT NOT NULL, `controller_json` TEXT, `trans_channel` INTEGER NOT NULL, `connect_date` INTEGER, `auth_user_name` TEXT, `auth_password` TEXT, PRIMARY KEY(`macAddress`))");
        // The identity hash stored here must equal the first hash passed to RoomOpenHelper below;
        // Room compares them on open and refuses a database whose schema doesn't match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51f768ab6b00385b944a766e6f58c5a6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `xai_controller_info`");
        // mCallbacks is null when no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape of the table: each column's name, SQL type, NOT NULL flag and primary
        // key position, where 1 marks macAddress as the only key column and 0 marks a column
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsXaiControllerInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsXaiControllerInfo.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXaiControllerInfo.put("controller_json", new TableInfo.Column("controller_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXaiControllerInfo.put("trans_channel", new TableInfo.Column("trans_channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXaiControllerInfo.put("connect_date", new TableInfo.Column("connect_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXaiControllerInfo.put("auth_user_name", new TableInfo.Column("auth_user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXaiControllerInfo.put("auth_password", new TableInfo.Column("auth_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXaiControllerInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXaiControllerInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXaiControllerInfo = new TableInfo("xai_controller_info", _columnsXaiControllerInfo, _foreignKeysXaiControllerInfo, _indicesXaiControllerInfo);
        // TableInfo.read reads the columns, foreign keys and indices that the opened file actually
        // has.
        final TableInfo _existingXaiControllerInfo = TableInfo.read(_db, "xai_controller_info");
        // Any difference fails the check, and Room then refuses to open the database, reporting
        // both shapes in this message.
        if (! _infoXaiControllerInfo.equals(_existingXaiControllerInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "xai_controller_info(com.huawei.smartcampus.hlinkapp.moduledevice.data.ControllerDeviceCache).\n"
                  + " Expected:\n" + _infoXaiControllerInfo + "\n"
                  + " Found:\n" + _existingXaiControllerInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "51f768ab6b00385b944a766e6f58c5a6", "bcb3fdd3c9fb42ff63221ba1afb7c638");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables, so the tracker watches xai_controller_info alone and
    // tells its observers about writes to that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "xai_controller_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `xai_controller_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead log pages into the main file so that VACUUM can shrink
      // it; VACUUM can't run inside a transaction, hence the check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ControllerDeviceDao controllerDao() {
    // The first check skips the lock once the DAO exists; the second, inside synchronized, makes
    // two racing threads build only one DAO.
    if (_controllerDeviceDao != null) {
      return _controllerDeviceDao;
    } else {
      synchronized(this) {
        if(_controllerDeviceDao == null) {
          _controllerDeviceDao = new ControllerDeviceDao_Impl(this);
        }
        return _controllerDeviceDao;
      }
    }
  }
}

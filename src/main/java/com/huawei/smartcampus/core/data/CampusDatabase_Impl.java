/*
 * Backs the abstract CampusDatabase with a Room database over thirteen SQLite tables holding
 * server, account, project, controller, device, certificate, firmware, log and dictionary records.
 * createOpenHelper plugs a RoomOpenHelper delegate into the configured open-helper factory. When
 * the file is opened, that delegate creates every table in a new file and checks each table of an
 * existing file against the expected columns, key order and indices. On every open it then stores
 * the connection and starts invalidation tracking before user callbacks run.
 * createInvalidationTracker names the same thirteen tables so observers can follow writes, and
 * clearAllTables empties them in one transaction. The ten DAO getters each build their
 * implementation lazily once under a shared lock and then hand out that single instance.
 */
package com.huawei.smartcampus.core.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The RoomDatabase members used below (mCallbacks, mDatabase, beginTransaction, getOpenHelper)
 * come from the superclass chain, so the delegate and clearAllTables work against the same
 * connection state the DAOs use.
 */
public final class CampusDatabase_Impl extends CampusDatabase {
  /**
   * Cached DAO, null until serverAddressDao() first runs. It is volatile so the getter's unlocked
   * null check sees a fully built instance published by another thread, which double-checked
   * locking needs.
   */
  private volatile ServerAddressDao _serverAddressDao;

  /**
   * Like each DAO field after it, this is written only once, inside its getter's synchronized
   * block, and never reset, so the same object serves the whole life of this database instance.
   */
  private volatile PersonInfoDao _personInfoDao;

  private volatile ProjectDao _projectDao;

  private volatile ControllerDao _controllerDao;

  private volatile SystemDao _systemDao;

  private volatile DictionaryDao _dictionaryDao;

  private volatile LampDeviceDao _lampDeviceDao;

  private volatile CertificateDao _certificateDao;

  private volatile FirmwareDao _firmwareDao;

  private volatile LogReportDao _logReportDao;

  /**
   * Builds the helper Room uses for every connection. RoomOpenHelper wraps the delegate as the
   * SQLite open callback, and the builder's factory creates the helper from that callback. Nothing
   * is opened here; tables are created or checked only when the helper first hands out a database.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, which RoomOpenHelper compares with the file's stored
    // version to choose between create, migrate and plain open. The two strings after the delegate
    // are the expected identity and legacy hashes. The first must stay equal to the literal
    // written into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs for a new file and after dropAllTables on a destructive reset. Every statement uses
      // IF NOT EXISTS, so tables that already exist are skipped rather than causing an error. The
      // columns, NOT NULL flags and primary keys here must agree with the TableInfo built in
      // onValidateSchema, or the next open of this file fails validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by login_url alone, so two server entries with the same login URL cannot coexist
        // as separate rows. server_port, server_desc and rent_id lack NOT NULL and may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLINK_ServerAddress` (`server_name` TEXT NOT NULL, `login_url` TEXT NOT NULL, `base_url` TEXT NOT NULL, `server_port` INTEGER, `server_desc` TEXT, `rent_id` TEXT, `cert_auth_flag` TEXT NOT NULL, PRIMARY KEY(`login_url`))");
        // The composite key (login_account, login_url) lets one account name appear once per
        // server URL. For example, the same account stored under two URLs gives two distinct rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLink_PersonInfo` (`user_name` TEXT NOT NULL, `login_account` TEXT NOT NULL, `login_url` TEXT NOT NULL, `phone_number` TEXT, `email` TEXT, `logo` TEXT, `role_label` TEXT, `login_status` INTEGER, `campus_name` TEXT, `user_password` TEXT, PRIMARY KEY(`login_account`, `login_url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLink_Project` (`rent_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `project_name` TEXT NOT NULL, `project_description` TEXT, PRIMARY KEY(`rent_id`, `project_id`))");
        // Every column is NOT NULL, and a row is identified only by rent_id, project_id,
        // controller_number and name taken together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLink_System` (`rent_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `controller_number` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `manufacturer_id` TEXT NOT NULL, `model` TEXT NOT NULL, PRIMARY KEY(`rent_id`, `project_id`, `controller_number`, `name`))");
        // Uses the same single-column login_url key as HLINK_ServerAddress, giving at most one row
        // per URL. No foreign key ties the two tables, so a row in one neither requires nor
        // removes a row in the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLink_ServerAddressAsset` (`login_url` TEXT NOT NULL, `access_token` TEXT, `asset_handle` TEXT, PRIMARY KEY(`login_url`))");
        // AUTOINCREMENT makes SQLite assign id on insert and not reuse ids of deleted rows.
        // Nothing unique covers dict_code and item_code, so the same pair may appear in several
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLink_Dictionary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dict_code` TEXT NOT NULL, `item_code` TEXT NOT NULL, `item_name` TEXT NOT NULL, `locale` TEXT)");
        // Non-unique index over (dict_code, item_code) in that order, usable by lookups filtering
        // on dict_code or on both columns. onValidateSchema expects exactly this name, uniqueness
        // and column order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `Dictionary_ItemCode_Idx` ON `HLink_Dictionary` (`dict_code`, `item_code`)");
        // Keyed by (rent_id, project_id, controller_number), like HLink_ControllerConfigStatus
        // below, so each controller holds at most one row in each of the two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLink_ControllerTemplate` (`rent_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `controller_number` TEXT NOT NULL, `controller_type` TEXT NOT NULL, `wiring_diagram_path` TEXT NOT NULL, `wiring_diagram_check_sum` TEXT NOT NULL, `logic_path` TEXT NOT NULL, `logic_check_sum` TEXT NOT NULL, PRIMARY KEY(`rent_id`, `project_id`, `controller_number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLink_ControllerConfigStatus` (`rent_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `controller_number` TEXT NOT NULL, `config_status` TEXT NOT NULL, PRIMARY KEY(`rent_id`, `project_id`, `controller_number`))");
        // rent_id is declared last but is the first primary-key column; validation encodes the key
        // order (rent_id, project_id, controller_number, io_port) as positions 1 to 4. create_date
        // and modify_date are NOT NULL integers, while most other point fields may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLink_Controller_Point` (`project_id` TEXT NOT NULL, `controller_number` TEXT NOT NULL, `point_name` TEXT NOT NULL, `io_port` TEXT NOT NULL, `point_desc` TEXT, `device_name` TEXT, `cable_device_end` TEXT, `cable_controller_end` TEXT, `cable_type` TEXT, `interface_type` TEXT, `function_code` TEXT, `function_name` TEXT, `function_unit` TEXT, `signal_type` TEXT, `input_min_val` TEXT, `input_max_val` TEXT, `output_min_val` TEXT, `output_max_val` TEXT, `lower_limit` TEXT, `upper_limit` TEXT, `signal_type_min_val` TEXT, `signal_type_max_val` TEXT, `measurement_min_val` TEXT, `measurement_max_val` TEXT, `controller_id` TEXT, `serial_number` TEXT, `default_val` TEXT, `group_id` TEXT, `create_user_id` TEXT, `create_date` INTEGER NOT NULL, `modify_user_id` TEXT, `modify_date` INTEGER NOT NULL, `rent_id` TEXT NOT NULL, PRIMARY KEY(`rent_id`, `project_id`, `controller_number`, `io_port`))");
        // Keyed by name alone, so rent_id does not separate rows even though it is NOT NULL.
        // Inserting the same name under two rent_id values targets one key. serialNumber and
        // groupId keep camel-case column names, which the validation map repeats exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLink_LampDevice` (`rent_id` TEXT NOT NULL, `name` TEXT NOT NULL, `product_type` TEXT, `product_model` TEXT, `desc` TEXT, `relative_position` TEXT, `device_type` TEXT, `gis` TEXT, `manufacturer` TEXT, `serialNumber` TEXT, `groupId` TEXT, `active_status` INTEGER, PRIMARY KEY(`name`))");
        // Keyed by cert_name with all four TEXT columns NOT NULL; the firmware and log tables
        // below share this shape, keyed by file_name and log_name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLINK_Certificate` (`cert_type` TEXT NOT NULL, `cert_name` TEXT NOT NULL, `cert_fullpath` TEXT NOT NULL, `cert_intime` TEXT NOT NULL, PRIMARY KEY(`cert_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLINK_Firmware` (`file_name` TEXT NOT NULL, `file_type` TEXT NOT NULL, `file_fullpath` TEXT NOT NULL, `file_intime` TEXT NOT NULL, PRIMARY KEY(`file_name`))");
        // ddc_name is the only nullable column in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HLINK_LogReport` (`log_name` TEXT NOT NULL, `ddc_name` TEXT, `log_fullpath` TEXT NOT NULL, `log_intime` TEXT NOT NULL, PRIMARY KEY(`log_name`))");
        // Room's bookkeeping table; it is absent from the tracker list, from dropAllTables and
        // from clearAllTables, so its stored hash survives both a reset and a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 means a rerun overwrites that one row instead of
        // adding a second one. The stored hash must match the identity hash passed to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f53f77caab21a870a9cb6f9b80f0c423')");
      }

      // Drops every entity table, losing its data, when Room resets the schema instead of
      // migrating it. Each registered callback is then told through onDestructiveMigration, after
      // all drops have run.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `HLINK_ServerAddress`");
        _db.execSQL("DROP TABLE IF EXISTS `HLink_PersonInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `HLink_Project`");
        _db.execSQL("DROP TABLE IF EXISTS `HLink_System`");
        _db.execSQL("DROP TABLE IF EXISTS `HLink_ServerAddressAsset`");
        _db.execSQL("DROP TABLE IF EXISTS `HLink_Dictionary`");
        _db.execSQL("DROP TABLE IF EXISTS `HLink_ControllerTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `HLink_ControllerConfigStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `HLink_Controller_Point`");
        _db.execSQL("DROP TABLE IF EXISTS `HLink_LampDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `HLINK_Certificate`");
        _db.execSQL("DROP TABLE IF EXISTS `HLINK_Firmware`");
        _db.execSQL("DROP TABLE IF EXISTS `HLINK_LogReport`");
        // mCallbacks may be null, hence the guard. The indexed loop calls the callbacks in the
        // order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file, so callbacks can insert seed rows into tables
      // that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each successful open, after any create or migration step. mDatabase is stored and
      // the tracker initialized before user callbacks, so queries or observers started from a
      // callback find a working connection and change tracking.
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

      // Clears full-text-search sync triggers before a migration touches the schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Intentionally empty; no step follows a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks an existing file table by table in a fixed order and returns at the first mismatch,
      // so later tables are not examined. The failure message holds the expected and found
      // TableInfo. A false result makes RoomOpenHelper reject the open instead of letting DAOs run
      // against a different layout.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each capacity passed to a HashMap or HashSet equals the number of entries added, for
        // example 7 columns here; it only sizes the collection.
        final HashMap<String, TableInfo.Column> _columnsHLINKServerAddress = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, declared type, NOT NULL flag, 1-based position in the primary
        // key (0 for a non-key column), default value and origin. login_url below gets position 1
        // because it alone forms the key.
        _columnsHLINKServerAddress.put("server_name", new TableInfo.Column("server_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKServerAddress.put("login_url", new TableInfo.Column("login_url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKServerAddress.put("base_url", new TableInfo.Column("base_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKServerAddress.put("server_port", new TableInfo.Column("server_port", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKServerAddress.put("server_desc", new TableInfo.Column("server_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKServerAddress.put("rent_id", new TableInfo.Column("rent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKServerAddress.put("cert_auth_flag", new TableInfo.Column("cert_auth_flag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLINKServerAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLINKServerAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLINKServerAddress = new TableInfo("HLINK_ServerAddress", _columnsHLINKServerAddress, _foreignKeysHLINKServerAddress, _indicesHLINKServerAddress);
        // Reads the live table's description from the file, so equals compares the expected and
        // actual layouts as whole objects.
        final TableInfo _existingHLINKServerAddress = TableInfo.read(_db, "HLINK_ServerAddress");
        if (! _infoHLINKServerAddress.equals(_existingHLINKServerAddress)) {
          // The message names the table and its entity class, then prints both layouts, which is
          // what surfaces when the open is rejected.
          return new RoomOpenHelper.ValidationResult(false, "HLINK_ServerAddress(com.huawei.smartcampus.core.data.ServerAddress).\n"
                  + " Expected:\n" + _infoHLINKServerAddress + "\n"
                  + " Found:\n" + _existingHLINKServerAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsHLinkPersonInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsHLinkPersonInfo.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // login_account is key position 1 and login_url position 2, following PRIMARY
        // KEY(login_account, login_url); these numbers must track the key order, not the column
        // order.
        _columnsHLinkPersonInfo.put("login_account", new TableInfo.Column("login_account", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkPersonInfo.put("login_url", new TableInfo.Column("login_url", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkPersonInfo.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkPersonInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkPersonInfo.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkPersonInfo.put("role_label", new TableInfo.Column("role_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkPersonInfo.put("login_status", new TableInfo.Column("login_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkPersonInfo.put("campus_name", new TableInfo.Column("campus_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkPersonInfo.put("user_password", new TableInfo.Column("user_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLinkPersonInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLinkPersonInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLinkPersonInfo = new TableInfo("HLink_PersonInfo", _columnsHLinkPersonInfo, _foreignKeysHLinkPersonInfo, _indicesHLinkPersonInfo);
        final TableInfo _existingHLinkPersonInfo = TableInfo.read(_db, "HLink_PersonInfo");
        if (! _infoHLinkPersonInfo.equals(_existingHLinkPersonInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "HLink_PersonInfo(com.huawei.smartcampus.core.data.PersonInfo).\n"
                  + " Expected:\n" + _infoHLinkPersonInfo + "\n"
                  + " Found:\n" + _existingHLinkPersonInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsHLinkProject = new HashMap<String, TableInfo.Column>(4);
        // Positions 1 and 2 encode PRIMARY KEY(rent_id, project_id); project_name is NOT NULL but,
        // at position 0, outside the key.
        _columnsHLinkProject.put("rent_id", new TableInfo.Column("rent_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkProject.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkProject.put("project_name", new TableInfo.Column("project_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkProject.put("project_description", new TableInfo.Column("project_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLinkProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLinkProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLinkProject = new TableInfo("HLink_Project", _columnsHLinkProject, _foreignKeysHLinkProject, _indicesHLinkProject);
        final TableInfo _existingHLinkProject = TableInfo.read(_db, "HLink_Project");
        if (! _infoHLinkProject.equals(_existingHLinkProject)) {
          return new RoomOpenHelper.ValidationResult(false, "HLink_Project(com.huawei.smartcampus.core.data.Project).\n"
                  + " Expected:\n" + _infoHLinkProject + "\n"
                  + " Found:\n" + _existingHLinkProject);
        }
        final HashMap<String, TableInfo.Column> _columnsHLinkSystem = new HashMap<String, TableInfo.Column>(7);
        _columnsHLinkSystem.put("rent_id", new TableInfo.Column("rent_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkSystem.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkSystem.put("controller_number", new TableInfo.Column("controller_number", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkSystem.put("name", new TableInfo.Column("name", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkSystem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkSystem.put("manufacturer_id", new TableInfo.Column("manufacturer_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkSystem.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLinkSystem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLinkSystem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLinkSystem = new TableInfo("HLink_System", _columnsHLinkSystem, _foreignKeysHLinkSystem, _indicesHLinkSystem);
        final TableInfo _existingHLinkSystem = TableInfo.read(_db, "HLink_System");
        if (! _infoHLinkSystem.equals(_existingHLinkSystem)) {
          return new RoomOpenHelper.ValidationResult(false, "HLink_System(com.huawei.smartcampus.core.data.SystemInfo).\n"
                  + " Expected:\n" + _infoHLinkSystem + "\n"
                  + " Found:\n" + _existingHLinkSystem);
        }
        final HashMap<String, TableInfo.Column> _columnsHLinkServerAddressAsset = new HashMap<String, TableInfo.Column>(3);
        _columnsHLinkServerAddressAsset.put("login_url", new TableInfo.Column("login_url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkServerAddressAsset.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkServerAddressAsset.put("asset_handle", new TableInfo.Column("asset_handle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLinkServerAddressAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLinkServerAddressAsset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLinkServerAddressAsset = new TableInfo("HLink_ServerAddressAsset", _columnsHLinkServerAddressAsset, _foreignKeysHLinkServerAddressAsset, _indicesHLinkServerAddressAsset);
        final TableInfo _existingHLinkServerAddressAsset = TableInfo.read(_db, "HLink_ServerAddressAsset");
        if (! _infoHLinkServerAddressAsset.equals(_existingHLinkServerAddressAsset)) {
          return new RoomOpenHelper.ValidationResult(false, "HLink_ServerAddressAsset(com.huawei.smartcampus.core.data.ServerAddressAsset).\n"
                  + " Expected:\n" + _infoHLinkServerAddressAsset + "\n"
                  + " Found:\n" + _existingHLinkServerAddressAsset);
        }
        final HashMap<String, TableInfo.Column> _columnsHLinkDictionary = new HashMap<String, TableInfo.Column>(5);
        // id is NOT NULL and key position 1. The Column description has no AUTOINCREMENT argument,
        // so that keyword is not part of this comparison.
        _columnsHLinkDictionary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkDictionary.put("dict_code", new TableInfo.Column("dict_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkDictionary.put("item_code", new TableInfo.Column("item_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkDictionary.put("item_name", new TableInfo.Column("item_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkDictionary.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLinkDictionary = new HashSet<TableInfo.ForeignKey>(0);
        // The only table here that expects an index. The false argument marks it non-unique, and
        // the list fixes its column order, both matching the CREATE INDEX statement.
        final HashSet<TableInfo.Index> _indicesHLinkDictionary = new HashSet<TableInfo.Index>(1);
        _indicesHLinkDictionary.add(new TableInfo.Index("Dictionary_ItemCode_Idx", false, Arrays.asList("dict_code","item_code")));
        final TableInfo _infoHLinkDictionary = new TableInfo("HLink_Dictionary", _columnsHLinkDictionary, _foreignKeysHLinkDictionary, _indicesHLinkDictionary);
        final TableInfo _existingHLinkDictionary = TableInfo.read(_db, "HLink_Dictionary");
        if (! _infoHLinkDictionary.equals(_existingHLinkDictionary)) {
          return new RoomOpenHelper.ValidationResult(false, "HLink_Dictionary(com.huawei.smartcampus.core.data.Dictionary).\n"
                  + " Expected:\n" + _infoHLinkDictionary + "\n"
                  + " Found:\n" + _existingHLinkDictionary);
        }
        final HashMap<String, TableInfo.Column> _columnsHLinkControllerTemplate = new HashMap<String, TableInfo.Column>(8);
        _columnsHLinkControllerTemplate.put("rent_id", new TableInfo.Column("rent_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerTemplate.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerTemplate.put("controller_number", new TableInfo.Column("controller_number", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerTemplate.put("controller_type", new TableInfo.Column("controller_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerTemplate.put("wiring_diagram_path", new TableInfo.Column("wiring_diagram_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerTemplate.put("wiring_diagram_check_sum", new TableInfo.Column("wiring_diagram_check_sum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerTemplate.put("logic_path", new TableInfo.Column("logic_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerTemplate.put("logic_check_sum", new TableInfo.Column("logic_check_sum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLinkControllerTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLinkControllerTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLinkControllerTemplate = new TableInfo("HLink_ControllerTemplate", _columnsHLinkControllerTemplate, _foreignKeysHLinkControllerTemplate, _indicesHLinkControllerTemplate);
        final TableInfo _existingHLinkControllerTemplate = TableInfo.read(_db, "HLink_ControllerTemplate");
        if (! _infoHLinkControllerTemplate.equals(_existingHLinkControllerTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "HLink_ControllerTemplate(com.huawei.smartcampus.core.data.ControllerTemplate).\n"
                  + " Expected:\n" + _infoHLinkControllerTemplate + "\n"
                  + " Found:\n" + _existingHLinkControllerTemplate);
        }
        final HashMap<String, TableInfo.Column> _columnsHLinkControllerConfigStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsHLinkControllerConfigStatus.put("rent_id", new TableInfo.Column("rent_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerConfigStatus.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerConfigStatus.put("controller_number", new TableInfo.Column("controller_number", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerConfigStatus.put("config_status", new TableInfo.Column("config_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLinkControllerConfigStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLinkControllerConfigStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLinkControllerConfigStatus = new TableInfo("HLink_ControllerConfigStatus", _columnsHLinkControllerConfigStatus, _foreignKeysHLinkControllerConfigStatus, _indicesHLinkControllerConfigStatus);
        final TableInfo _existingHLinkControllerConfigStatus = TableInfo.read(_db, "HLink_ControllerConfigStatus");
        if (! _infoHLinkControllerConfigStatus.equals(_existingHLinkControllerConfigStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "HLink_ControllerConfigStatus(com.huawei.smartcampus.core.data.ControllerConfigStatus).\n"
                  + " Expected:\n" + _infoHLinkControllerConfigStatus + "\n"
                  + " Found:\n" + _existingHLinkControllerConfigStatus);
        }
        // Worked example of key positions: the CREATE statement lists project_id first and rent_id
        // last. Yet rent_id gets position 1, project_id 2, controller_number 3 and io_port 4,
        // mirroring PRIMARY KEY(rent_id, project_id, controller_number, io_port). point_name is
        // NOT NULL but position 0.
        final HashMap<String, TableInfo.Column> _columnsHLinkControllerPoint = new HashMap<String, TableInfo.Column>(33);
        _columnsHLinkControllerPoint.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("controller_number", new TableInfo.Column("controller_number", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("point_name", new TableInfo.Column("point_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("io_port", new TableInfo.Column("io_port", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("point_desc", new TableInfo.Column("point_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("cable_device_end", new TableInfo.Column("cable_device_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("cable_controller_end", new TableInfo.Column("cable_controller_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("cable_type", new TableInfo.Column("cable_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("interface_type", new TableInfo.Column("interface_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("function_code", new TableInfo.Column("function_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("function_name", new TableInfo.Column("function_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("function_unit", new TableInfo.Column("function_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("signal_type", new TableInfo.Column("signal_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("input_min_val", new TableInfo.Column("input_min_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("input_max_val", new TableInfo.Column("input_max_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("output_min_val", new TableInfo.Column("output_min_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("output_max_val", new TableInfo.Column("output_max_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("lower_limit", new TableInfo.Column("lower_limit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("upper_limit", new TableInfo.Column("upper_limit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("signal_type_min_val", new TableInfo.Column("signal_type_min_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("signal_type_max_val", new TableInfo.Column("signal_type_max_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("measurement_min_val", new TableInfo.Column("measurement_min_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("measurement_max_val", new TableInfo.Column("measurement_max_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("controller_id", new TableInfo.Column("controller_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("default_val", new TableInfo.Column("default_val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("create_user_id", new TableInfo.Column("create_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // create_date and modify_date are this table's only INTEGER columns and, as in the CREATE
        // statement, both are NOT NULL.
        _columnsHLinkControllerPoint.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("modify_user_id", new TableInfo.Column("modify_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("modify_date", new TableInfo.Column("modify_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkControllerPoint.put("rent_id", new TableInfo.Column("rent_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLinkControllerPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLinkControllerPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLinkControllerPoint = new TableInfo("HLink_Controller_Point", _columnsHLinkControllerPoint, _foreignKeysHLinkControllerPoint, _indicesHLinkControllerPoint);
        final TableInfo _existingHLinkControllerPoint = TableInfo.read(_db, "HLink_Controller_Point");
        if (! _infoHLinkControllerPoint.equals(_existingHLinkControllerPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "HLink_Controller_Point(com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint).\n"
                  + " Expected:\n" + _infoHLinkControllerPoint + "\n"
                  + " Found:\n" + _existingHLinkControllerPoint);
        }
        final HashMap<String, TableInfo.Column> _columnsHLinkLampDevice = new HashMap<String, TableInfo.Column>(12);
        // rent_id is NOT NULL yet position 0, while name alone is position 1, matching PRIMARY
        // KEY(name).
        _columnsHLinkLampDevice.put("rent_id", new TableInfo.Column("rent_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkLampDevice.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkLampDevice.put("product_type", new TableInfo.Column("product_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkLampDevice.put("product_model", new TableInfo.Column("product_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkLampDevice.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkLampDevice.put("relative_position", new TableInfo.Column("relative_position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkLampDevice.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkLampDevice.put("gis", new TableInfo.Column("gis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkLampDevice.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkLampDevice.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkLampDevice.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLinkLampDevice.put("active_status", new TableInfo.Column("active_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLinkLampDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLinkLampDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLinkLampDevice = new TableInfo("HLink_LampDevice", _columnsHLinkLampDevice, _foreignKeysHLinkLampDevice, _indicesHLinkLampDevice);
        final TableInfo _existingHLinkLampDevice = TableInfo.read(_db, "HLink_LampDevice");
        if (! _infoHLinkLampDevice.equals(_existingHLinkLampDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "HLink_LampDevice(com.huawei.smartcampus.core.data.LampDevice).\n"
                  + " Expected:\n" + _infoHLinkLampDevice + "\n"
                  + " Found:\n" + _existingHLinkLampDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsHLINKCertificate = new HashMap<String, TableInfo.Column>(4);
        _columnsHLINKCertificate.put("cert_type", new TableInfo.Column("cert_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKCertificate.put("cert_name", new TableInfo.Column("cert_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKCertificate.put("cert_fullpath", new TableInfo.Column("cert_fullpath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKCertificate.put("cert_intime", new TableInfo.Column("cert_intime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLINKCertificate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLINKCertificate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLINKCertificate = new TableInfo("HLINK_Certificate", _columnsHLINKCertificate, _foreignKeysHLINKCertificate, _indicesHLINKCertificate);
        final TableInfo _existingHLINKCertificate = TableInfo.read(_db, "HLINK_Certificate");
        if (! _infoHLINKCertificate.equals(_existingHLINKCertificate)) {
          return new RoomOpenHelper.ValidationResult(false, "HLINK_Certificate(com.huawei.smartcampus.core.data.DdcCertificate).\n"
                  + " Expected:\n" + _infoHLINKCertificate + "\n"
                  + " Found:\n" + _existingHLINKCertificate);
        }
        final HashMap<String, TableInfo.Column> _columnsHLINKFirmware = new HashMap<String, TableInfo.Column>(4);
        _columnsHLINKFirmware.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKFirmware.put("file_type", new TableInfo.Column("file_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKFirmware.put("file_fullpath", new TableInfo.Column("file_fullpath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKFirmware.put("file_intime", new TableInfo.Column("file_intime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLINKFirmware = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLINKFirmware = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLINKFirmware = new TableInfo("HLINK_Firmware", _columnsHLINKFirmware, _foreignKeysHLINKFirmware, _indicesHLINKFirmware);
        final TableInfo _existingHLINKFirmware = TableInfo.read(_db, "HLINK_Firmware");
        if (! _infoHLINKFirmware.equals(_existingHLINKFirmware)) {
          return new RoomOpenHelper.ValidationResult(false, "HLINK_Firmware(com.huawei.smartcampus.core.data.DdcFirmware).\n"
                  + " Expected:\n" + _infoHLINKFirmware + "\n"
                  + " Found:\n" + _existingHLINKFirmware);
        }
        final HashMap<String, TableInfo.Column> _columnsHLINKLogReport = new HashMap<String, TableInfo.Column>(4);
        _columnsHLINKLogReport.put("log_name", new TableInfo.Column("log_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // ddc_name is expected nullable, the only column here with false for NOT NULL.
        _columnsHLINKLogReport.put("ddc_name", new TableInfo.Column("ddc_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKLogReport.put("log_fullpath", new TableInfo.Column("log_fullpath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHLINKLogReport.put("log_intime", new TableInfo.Column("log_intime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHLINKLogReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHLINKLogReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHLINKLogReport = new TableInfo("HLINK_LogReport", _columnsHLINKLogReport, _foreignKeysHLINKLogReport, _indicesHLINKLogReport);
        final TableInfo _existingHLINKLogReport = TableInfo.read(_db, "HLINK_LogReport");
        if (! _infoHLINKLogReport.equals(_existingHLINKLogReport)) {
          return new RoomOpenHelper.ValidationResult(false, "HLINK_LogReport(com.huawei.smartcampus.core.data.LogReport).\n"
                  + " Expected:\n" + _infoHLINKLogReport + "\n"
                  + " Found:\n" + _existingHLINKLogReport);
        }
        // Reached only when all thirteen tables matched; success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f53f77caab21a870a9cb6f9b80f0c423", "38b0fe62db083fc27652e31d62431e1d");
    // The helper configuration takes the context, the database name and the RoomOpenHelper
    // callback. A null name from the builder gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied through the builder picks the open-helper implementation. The helper is
    // returned unopened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the thirteen entity tables by exact name so observers are notified when writes touch
   * them. Both maps are empty because the schema creates no views and registers no shadow tables.
   * A table created in createAllTables but missing here would never notify observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HLINK_ServerAddress","HLink_PersonInfo","HLink_Project","HLink_System","HLink_ServerAddressAsset","HLink_Dictionary","HLink_ControllerTemplate","HLink_ControllerConfigStatus","HLink_Controller_Point","HLink_LampDevice","HLINK_Certificate","HLINK_Firmware","HLINK_LogReport");
  }

  /**
   * Deletes every row of each entity table in one transaction but keeps the tables and
   * room_master_table, so the schema and stored hash survive. assertNotMainThread rejects a call
   * from the main thread. If any DELETE throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back, leaving all tables as they were.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which runs the create or validation
    // path before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // No foreign keys are declared in the schema, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `HLINK_ServerAddress`");
      _db.execSQL("DELETE FROM `HLink_PersonInfo`");
      _db.execSQL("DELETE FROM `HLink_Project`");
      _db.execSQL("DELETE FROM `HLink_System`");
      _db.execSQL("DELETE FROM `HLink_ServerAddressAsset`");
      _db.execSQL("DELETE FROM `HLink_Dictionary`");
      _db.execSQL("DELETE FROM `HLink_ControllerTemplate`");
      _db.execSQL("DELETE FROM `HLink_ControllerConfigStatus`");
      _db.execSQL("DELETE FROM `HLink_Controller_Point`");
      _db.execSQL("DELETE FROM `HLink_LampDevice`");
      _db.execSQL("DELETE FROM `HLINK_Certificate`");
      _db.execSQL("DELETE FROM `HLINK_Firmware`");
      _db.execSQL("DELETE FROM `HLINK_LogReport`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even after a failed delete. The transaction must end first because
      // the checkpoint and VACUUM below have to run outside it.
      super.endTransaction();
      // A FULL WAL checkpoint copies logged pages into the main file so the VACUUM below can
      // rebuild it and free the space left by the deletes. The returned cursor is closed at once
      // since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when clearAllTables is called from within runInTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: once the DAO exists, the first read returns it without locking.
   * Otherwise the null check repeats under the lock on this database, so two racing callers build
   * only one ServerAddressDao_Impl and both receive it.
   */
  @Override
  public ServerAddressDao serverAddressDao() {
    if (_serverAddressDao != null) {
      return _serverAddressDao;
    } else {
      synchronized(this) {
        if(_serverAddressDao == null) {
          _serverAddressDao = new ServerAddressDao_Impl(this);
        }
        return _serverAddressDao;
      }
    }
  }

  /**
   * Uses the same lazy pattern. Every getter locks the same object, so the first-time creation of
   * different DAOs is serialized as well.
   */
  @Override
  public PersonInfoDao personInfoDao() {
    if (_personInfoDao != null) {
      return _personInfoDao;
    } else {
      synchronized(this) {
        if(_personInfoDao == null) {
          _personInfoDao = new PersonInfoDao_Impl(this);
        }
        return _personInfoDao;
      }
    }
  }

  /**
   * Once set, _projectDao is returned without locking for the rest of this instance's life.
   */
  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  /**
   * The inner check under the lock is what stops a second ControllerDao_Impl when two threads both
   * saw null on the fast path.
   */
  @Override
  public ControllerDao controllerDao() {
    if (_controllerDao != null) {
      return _controllerDao;
    } else {
      synchronized(this) {
        if(_controllerDao == null) {
          _controllerDao = new ControllerDao_Impl(this);
        }
        return _controllerDao;
      }
    }
  }

  /**
   * The return inside the synchronized block reads the field while still holding the lock. It
   * therefore yields either the instance just created or the one another thread created first.
   */
  @Override
  public SystemDao systemDao() {
    if (_systemDao != null) {
      return _systemDao;
    } else {
      synchronized(this) {
        if(_systemDao == null) {
          _systemDao = new SystemDao_Impl(this);
        }
        return _systemDao;
      }
    }
  }

  /**
   * The volatile write to _dictionaryDao happens inside the lock, and the unlocked fast path then
   * observes that write.
   */
  @Override
  public DictionaryDao dictionaryDao() {
    if (_dictionaryDao != null) {
      return _dictionaryDao;
    } else {
      synchronized(this) {
        if(_dictionaryDao == null) {
          _dictionaryDao = new DictionaryDao_Impl(this);
        }
        return _dictionaryDao;
      }
    }
  }

  /**
   * No DAO exists until its getter is first called; if lampDeviceDao is never called,
   * LampDeviceDao_Impl is never constructed.
   */
  @Override
  public LampDeviceDao lampDeviceDao() {
    if (_lampDeviceDao != null) {
      return _lampDeviceDao;
    } else {
      synchronized(this) {
        if(_lampDeviceDao == null) {
          _lampDeviceDao = new LampDeviceDao_Impl(this);
        }
        return _lampDeviceDao;
      }
    }
  }

  /**
   * Passing this binds the DAO to the owning database. clearAllTables removes rows only, so the
   * cached DAO stays valid after a clear.
   */
  @Override
  public CertificateDao certificateDao() {
    if (_certificateDao != null) {
      return _certificateDao;
    } else {
      synchronized(this) {
        if(_certificateDao == null) {
          _certificateDao = new CertificateDao_Impl(this);
        }
        return _certificateDao;
      }
    }
  }

  /**
   * The field has no setter or reset in this class, so the first FirmwareDao_Impl built is the one
   * every later caller gets.
   */
  @Override
  public FirmwareDao firmwareDao() {
    if (_firmwareDao != null) {
      return _firmwareDao;
    } else {
      synchronized(this) {
        if(_firmwareDao == null) {
          _firmwareDao = new FirmwareDao_Impl(this);
        }
        return _firmwareDao;
      }
    }
  }

  /**
   * Last of the ten getters, built on the same volatile field and synchronized(this) scheme as the
   * others.
   */
  @Override
  public LogReportDao logReportDao() {
    if (_logReportDao != null) {
      return _logReportDao;
    } else {
      synchronized(this) {
        if(_logReportDao == null) {
          _logReportDao = new LogReportDao_Impl(this);
        }
        return _logReportDao;
      }
    }
  }
}

/*
 * Builds and checks the SQLite schema behind CartDb: four order-request tables plus Room's
 * room_master_table. createOpenHelper hands a RoomOpenHelper delegate to the configured
 * SQLiteOpenHelper factory; on a new file the delegate creates the tables, on open it starts the
 * invalidation tracker, and on validation it compares each table's expected layout with the one
 * read from disk. createInvalidationTracker watches the same four table names, so a table added to
 * the schema has to be added to the create, drop, validate, tracker and delete lists alike.
 * clearAllTables empties all four tables in one transaction, then checkpoints and vacuums.
 */
package com.jalletia.one.community.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import cart.CartRecord

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CartDb_Impl : CartDb() {
  /**
   * Returns a new empty list, so no automatic migrations are declared between schema versions.
   */
  override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): MutableList<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * No AutoMigrationSpec classes are required, which stays consistent with the empty migration
   * list above.
   */
  override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecs
  }

  /**
   * The delegate below carries schema version 3 and the identity hash. The string written into
   * room_master_table must equal the first hash passed after the delegate, or opening an existing
   * file fails the identity check.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 3 is the schema version; a file stored at another version goes through
    // RoomOpenHelper's migration path instead of createAllTables.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      // The nested collections are stored as single TEXT columns (opcOrderItems,
      // opcOrderItemAddOns, opcOrderItemAddOnOptions), not as foreign keys, so the schema itself
      // does not link rows across the four tables.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // sessionId is the primary key, so a second order row with the same sessionId conflicts
        // with the stored one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OpcOrderRequestEntity` (`sessionId` TEXT NOT NULL, `orderTimestamp` INTEGER NOT NULL, `name` TEXT NOT NULL, `location` TEXT, `image` TEXT, `retailStoreId` INTEGER NOT NULL, `opcOrderItems` TEXT NOT NULL, `officeCentreId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))")
        // orderTimestamp alone is the primary key, so two item rows with the same timestamp value
        // cannot both be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OpcOrderItemRequestEntity` (`orderTimestamp` INTEGER NOT NULL, `retailStoreId` INTEGER NOT NULL, `retailStoreName` TEXT NOT NULL, `retailStoreLocation` TEXT, `retailStoreImage` TEXT, `image` TEXT, `name` TEXT NOT NULL, `basePrice` REAL, `opcItemId` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `opcOrderItemAddOns` TEXT, PRIMARY KEY(`orderTimestamp`))")
        // AUTOINCREMENT makes SQLite keep the highest id in sqlite_sequence, so ids are not reused
        // after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OpcOrderItemAddOnRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `opcItemAddOnId` INTEGER NOT NULL, `opcOrderItemAddOnOptions` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `OpcOrderItemAddOnOptionRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `price` REAL, `opcItemAddOnOptionId` INTEGER NOT NULL)")
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row, overwriting any earlier one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e87399f4c113fa03f9ecf620567e225d')")
      }

      // Drops only the four entity tables; room_master_table stays, and createAllTables overwrites
      // its row when the tables are rebuilt.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `OpcOrderRequestEntity`")
        db.execSQL("DROP TABLE IF EXISTS `OpcOrderItemRequestEntity`")
        db.execSQL("DROP TABLE IF EXISTS `OpcOrderItemAddOnRequestEntity`")
        db.execSQL("DROP TABLE IF EXISTS `OpcOrderItemAddOnOptionRequestEntity`")
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The invalidation tracker must be set up before the callbacks run, so callbacks can
        // already run queries.
        internalInitInvalidationTracker(db)
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      // Removes any FTS sync triggers before migrations alter tables, although this schema
      // declares no FTS tables.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Nothing is rebuilt after migrations, so a migration must leave each table exactly as
      // onValidateSchema expects.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // For each table, builds the expected TableInfo and compares it with TableInfo.read from the
      // live file. Each Column takes name, SQLite type, notNull, primary-key position (0 means not
      // part of the key) and default value. The first mismatch returns a failure whose message
      // shows both layouts.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
        // Nine columns, matching the CREATE statement for this table.
        val _columnsOpcOrderRequestEntity: MutableMap<String, TableInfo.Column> = HashMap(9)
        // Primary-key position 1 marks sessionId as the only key column.
        _columnsOpcOrderRequestEntity.put("sessionId", TableInfo.Column("sessionId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderRequestEntity.put("orderTimestamp", TableInfo.Column("orderTimestamp",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderRequestEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderRequestEntity.put("location", TableInfo.Column("location", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderRequestEntity.put("image", TableInfo.Column("image", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderRequestEntity.put("retailStoreId", TableInfo.Column("retailStoreId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderRequestEntity.put("opcOrderItems", TableInfo.Column("opcOrderItems", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderRequestEntity.put("officeCentreId", TableInfo.Column("officeCentreId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderRequestEntity.put("userId", TableInfo.Column("userId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOpcOrderRequestEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOpcOrderRequestEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOpcOrderRequestEntity: TableInfo = TableInfo("OpcOrderRequestEntity",
            _columnsOpcOrderRequestEntity, _foreignKeysOpcOrderRequestEntity,
            _indicesOpcOrderRequestEntity)
        // Reads the table's actual columns, foreign keys and indices from the database for
        // comparison.
        val _existingOpcOrderRequestEntity: TableInfo = TableInfo.read(db, "OpcOrderRequestEntity")
        // Returning here means later tables are not checked once one table differs.
        if (!_infoOpcOrderRequestEntity.equals(_existingOpcOrderRequestEntity)) {
          return ValidationResult(false,
              "OpcOrderRequestEntity(com.jalletia.one.community.model.entity.OpcOrderRequestEntity).\n Expected:\n" +
              _infoOpcOrderRequestEntity + "\n Found:\n" + _existingOpcOrderRequestEntity)
        }
        // Eleven columns; orderTimestamp, with key position 1, is the primary key.
        val _columnsOpcOrderItemRequestEntity: MutableMap<String, TableInfo.Column> = HashMap(11)
        _columnsOpcOrderItemRequestEntity.put("orderTimestamp", TableInfo.Column("orderTimestamp",
            "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemRequestEntity.put("retailStoreId", TableInfo.Column("retailStoreId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemRequestEntity.put("retailStoreName", TableInfo.Column("retailStoreName",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemRequestEntity.put("retailStoreLocation",
            TableInfo.Column("retailStoreLocation", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemRequestEntity.put("retailStoreImage", TableInfo.Column("retailStoreImage",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemRequestEntity.put("image", TableInfo.Column("image", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemRequestEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull false matches `basePrice` REAL declared without NOT NULL; changing either side
        // alone fails validation.
        _columnsOpcOrderItemRequestEntity.put("basePrice", TableInfo.Column("basePrice", "REAL",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemRequestEntity.put("opcItemId", TableInfo.Column("opcItemId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemRequestEntity.put("quantity", TableInfo.Column("quantity", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemRequestEntity.put("opcOrderItemAddOns",
            TableInfo.Column("opcOrderItemAddOns", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOpcOrderItemRequestEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOpcOrderItemRequestEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOpcOrderItemRequestEntity: TableInfo = TableInfo("OpcOrderItemRequestEntity",
            _columnsOpcOrderItemRequestEntity, _foreignKeysOpcOrderItemRequestEntity,
            _indicesOpcOrderItemRequestEntity)
        val _existingOpcOrderItemRequestEntity: TableInfo = TableInfo.read(db, "OpcOrderItemRequestEntity")
        if (!_infoOpcOrderItemRequestEntity.equals(_existingOpcOrderItemRequestEntity)) {
          return ValidationResult(false,
              "OpcOrderItemRequestEntity(com.jalletia.one.community.model.entity.OpcOrderItemRequestEntity).\n Expected:\n" +
              _infoOpcOrderItemRequestEntity + "\n Found:\n" + _existingOpcOrderItemRequestEntity)
        }
        // Three columns, with id as the autoincrement primary key.
        val _columnsOpcOrderItemAddOnRequestEntity: MutableMap<String, TableInfo.Column> =
            HashMap(3)
        _columnsOpcOrderItemAddOnRequestEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemAddOnRequestEntity.put("opcItemAddOnId",
            TableInfo.Column("opcItemAddOnId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemAddOnRequestEntity.put("opcOrderItemAddOnOptions",
            TableInfo.Column("opcOrderItemAddOnOptions", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOpcOrderItemAddOnRequestEntity: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesOpcOrderItemAddOnRequestEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOpcOrderItemAddOnRequestEntity: TableInfo = TableInfo(
            "OpcOrderItemAddOnRequestEntity", _columnsOpcOrderItemAddOnRequestEntity,
            _foreignKeysOpcOrderItemAddOnRequestEntity, _indicesOpcOrderItemAddOnRequestEntity)
        val _existingOpcOrderItemAddOnRequestEntity: TableInfo = TableInfo.read(db,
            "OpcOrderItemAddOnRequestEntity")
        if (!_infoOpcOrderItemAddOnRequestEntity.equals(_existingOpcOrderItemAddOnRequestEntity)) {
          return ValidationResult(false,
              "OpcOrderItemAddOnRequestEntity(com.jalletia.one.community.model.entity.OpcOrderItemAddOnRequestEntity).\n Expected:\n" +
              _infoOpcOrderItemAddOnRequestEntity + "\n Found:\n" + _existingOpcOrderItemAddOnRequestEntity)
        }
        // Four columns; price is the only nullable one.
        val _columnsOpcOrderItemAddOnOptionRequestEntity: MutableMap<String, TableInfo.Column> =
            HashMap(4)
        _columnsOpcOrderItemAddOnOptionRequestEntity.put("id", TableInfo.Column("id", "INTEGER",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemAddOnOptionRequestEntity.put("name", TableInfo.Column("name", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemAddOnOptionRequestEntity.put("price", TableInfo.Column("price", "REAL",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOpcOrderItemAddOnOptionRequestEntity.put("opcItemAddOnOptionId",
            TableInfo.Column("opcItemAddOnOptionId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOpcOrderItemAddOnOptionRequestEntity: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesOpcOrderItemAddOnOptionRequestEntity: MutableSet<TableInfo.Index> =
            mutableSetOf()
        val _infoOpcOrderItemAddOnOptionRequestEntity: TableInfo = TableInfo(
            "OpcOrderItemAddOnOptionRequestEntity", _columnsOpcOrderItemAddOnOptionRequestEntity,
            _foreignKeysOpcOrderItemAddOnOptionRequestEntity,
            _indicesOpcOrderItemAddOnOptionRequestEntity)
        val _existingOpcOrderItemAddOnOptionRequestEntity: TableInfo =
            TableInfo.read(db, "OpcOrderItemAddOnOptionRequestEntity")
        if (!_infoOpcOrderItemAddOnOptionRequestEntity.equals(_existingOpcOrderItemAddOnOptionRequestEntity)) {
          return ValidationResult(false,
              "OpcOrderItemAddOnOptionRequestEntity(com.jalletia.one.community.model.entity.OpcOrderItemAddOnOptionRequestEntity).\n Expected:\n" +
              _infoOpcOrderItemAddOnOptionRequestEntity + "\n Found:\n" + _existingOpcOrderItemAddOnOptionRequestEntity)
        }
        // Reached only when all four tables matched.
        return ValidationResult(true, null)
      }
    }, "e87399f4c113fa03f9ecf620567e225d", "759790d8ffe34cef7d6dd1156a42b624")
    // The database name comes from config; a null name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The `!!` throws NullPointerException if the configuration has no helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Registers the four table names with no shadow tables and no views, so writes to any of them
   * notify observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "OpcOrderRequestEntity",
      "OpcOrderItemRequestEntity", "OpcOrderItemAddOnRequestEntity",
      "OpcOrderItemAddOnOptionRequestEntity")

  /**
   * Deletes every row but keeps the tables, so the schema and room_master_table survive.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the database allows main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    val _supportsDeferForeignKeys: Boolean = android.os.Build.VERSION.SDK_INT >=
        android.os.Build.VERSION_CODES.LOLLIPOP
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE")
      }
      super.beginTransaction()
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      }
      _db.execSQL("DELETE FROM `OpcOrderRequestEntity`")
      _db.execSQL("DELETE FROM `OpcOrderItemRequestEntity`")
      _db.execSQL("DELETE FROM `OpcOrderItemAddOnRequestEntity`")
      _db.execSQL("DELETE FROM `OpcOrderItemAddOnOptionRequestEntity`")
      // If any DELETE throws first, this is skipped and endTransaction rolls every delete back.
      super.setTransactionSuccessful()
    } finally {
      // Runs on success or failure, so foreign keys are always switched back on for older API
      // levels.
      super.endTransaction()
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE")
      }
      // A FULL checkpoint copies the write-ahead log into the main file; the cursor is closed at
      // once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Lists CartRecord with an empty converter list, so no type converter classes have to be
   * supplied for it.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(CartRecord::class.java, emptyList())
    return _typeConvertersMap
  }
}

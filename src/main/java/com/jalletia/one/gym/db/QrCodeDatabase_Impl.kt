/*
 * Builds and opens the SQLite database behind QrCodeDatabase, with a single `qrcode` table at
 * schema version 1. createOpenHelper gives a RoomOpenHelper delegate that creates, drops and
 * validates that table, then passes the callback to the configured open-helper factory.
 * createInvalidationTracker and clearAllTables name the same table, so all three places must
 * change together when the schema changes. qrCodeDao builds one shared DAO on first use and caches
 * it in a volatile field under the database's lock.
 */
package com.jalletia.one.gym.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.qrcode.db.ByteUtils2
import app.qrcode.db.QrCodeDao
import app.qrcode.db.QrCodeDeleteByUserStatement
import app.qrcode.db.QrCodeDeleteStatement
import app.qrcode.db.QrCodeInsertStatement
import app.qrcode.db.QrCodeUpdateStatement
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections

class QrCodeDatabase_Impl : QrCodeDatabase() {
  /**
   * Set once under the lock in qrCodeDao; volatile so the unlocked fast-path read sees the
   * finished object.
   */
  @Volatile
  @JvmField
  var _qrCodeDao: ByteUtils2? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) declares schema version 1; an existing file at another version needs a migration
    // or destructive fallback to open.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column names, types and nullability here must match the TableInfo built in
        // onValidateSchema, since validation compares the two.
        db.execSQL("CREATE TABLE IF NOT EXISTS `qrcode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qrCode` TEXT, `validFrom` INTEGER, `validFromDate` TEXT, `validTo` INTEGER, `validToDate` TEXT, `userId` INTEGER, `officeCentreId` INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash so later opens can compare it with the hash passed to
        // RoomOpenHelper and detect a changed schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e77aca60f44f30957b670039a4bc290b')")
      }

      // Only the qrcode table is dropped; room_master_table stays and is overwritten by the INSERT
      // OR REPLACE in createAllTables.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `qrcode`")
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The invalidation tracker is set up before user callbacks run, so callbacks see a ready
        // database.
        internalInitInvalidationTracker(db)
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Clears any FTS sync triggers once a migration has run.
        dropFtsSyncTriggers(db)
      }

      // Expected shape: id is the only non-null column and the primary key (position 1); every
      // other column is nullable with no default, and there are no foreign keys or indices.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsQrCode: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsQrCode.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrCode.put("qrCode", TableInfo.Column("qrCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrCode.put("validFrom", TableInfo.Column("validFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrCode.put("validFromDate", TableInfo.Column("validFromDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrCode.put("validTo", TableInfo.Column("validTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrCode.put("validToDate", TableInfo.Column("validToDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrCode.put("userId", TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrCode.put("officeCentreId", TableInfo.Column("officeCentreId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQrCode: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesQrCode: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoQrCode: TableInfo = TableInfo("qrcode", _columnsQrCode, _foreignKeysQrCode, _indicesQrCode)
        val _existingQrCode: TableInfo = TableInfo.read(db, "qrcode")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // prints both the expected and the found table.
        if (!_infoQrCode.equals(_existingQrCode)) {
          return RoomOpenHelper.ValidationResult(false, "qrcode(com.jalletia.one.gym.model.QrCode).\n Expected:\n" + _infoQrCode + "\n Found:\n" + _existingQrCode)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "e77aca60f44f30957b670039a4bc290b", "b180ffb0b08386b278bd6bdf45966662")
    // Combines the caller's context and file name with the open callback above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // The !! throws if the configuration carries no open-helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Watches only qrcode; there are no shadow tables or views, so both maps stay empty.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "qrcode")
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      ArrayList()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecs
  }

  override fun clearAllTables() {
    // Empties the one table; false means there are no foreign-key checks to suspend.
    performClear(false, "qrcode")
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _daoMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO declares no type converters, so its list is empty.
    _daoMap.put(QrCodeDao::class.java, Collections.emptyList())
    return _daoMap
  }

  override fun qrCodeDao(): QrCodeDao {
    // Fast path once the DAO exists, with no locking.
    if (_qrCodeDao != null) {
      return _qrCodeDao!!
    }
    synchronized(this) {
      // Checked again under the lock, so two threads that both pass the first check still build
      // only one DAO.
      if (_qrCodeDao == null) {
        val _dao = ByteUtils2()
        // The statement objects are built against this database but not kept.
        QrCodeInsertStatement(this)
        QrCodeDeleteStatement(this)
        QrCodeUpdateStatement(this)
        QrCodeDeleteByUserStatement(this)
        _qrCodeDao = _dao
      }
      return _qrCodeDao!!
    }
  }
}

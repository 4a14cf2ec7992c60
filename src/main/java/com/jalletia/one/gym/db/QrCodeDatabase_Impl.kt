package com.jalletia.one.gym.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import app.qrcode.db.ByteUtils2
import app.qrcode.db.QrCodeDao
import app.qrcode.db.QrCodeDeleteByUserStatement
import app.qrcode.db.QrCodeDeleteStatement
import app.qrcode.db.QrCodeInsertStatement
import app.qrcode.db.QrCodeUpdateStatement
import roomutil.SchemaUtil
import roomutil.TableSchema
import sqlite.OpenHelper
import java.util.Collections

class QrCodeDatabase_Impl : QrCodeDatabase() {
  @Volatile
  @JvmField
  var _qrCodeDao: ByteUtils2? = null

  override fun createOpenHelper(config: DatabaseConfiguration): OpenHelper {
    // Version 1 of the schema; the two hashes passed below must match the identity hash written
    // into room_master_table.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: FrameworkSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `qrcode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qrCode` TEXT, `validFrom` INTEGER, `validFromDate` TEXT, `validTo` INTEGER, `validToDate` TEXT, `userId` INTEGER, `officeCentreId` INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 stores the identity hash Room compares on open; if it differs from the hash given
        // to RoomOpenHelper, the schema is treated as changed.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e77aca60f44f30957b670039a4bc290b')")
      }

      // Called on destructive migration: drops the only table, then tells each registered
      // callback.
      override fun dropAllTables(db: FrameworkSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `qrcode`")
        val _callbacks: List<RoomDatabase.Callback>? = this@QrCodeDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: FrameworkSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = this@QrCodeDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: FrameworkSQLiteDatabase) {
        // The database must be stored before the invalidation tracker is set up, and both before
        // user callbacks run, so callbacks see a ready database.
        this@QrCodeDatabase_Impl.mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = this@QrCodeDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: FrameworkSQLiteDatabase) {
      }

      override fun onPostMigrate(db: FrameworkSQLiteDatabase) {
        SchemaUtil.afterMigration(db)
      }

      // Compares the expected qrcode layout with what the file holds; any mismatch in column name,
      // type, nullability or primary key position fails validation.
      override fun onValidateSchema(db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsQrCode: HashMap<String, TableSchema.Column> = HashMap<String, TableSchema.Column>(8)
        // Only id is the primary key (position 1) and not null; every other column is nullable
        // with no default.
        _columnsQrCode.put("id", TableSchema.Column("id", 1, 1, "INTEGER", true, null))
        _columnsQrCode.put("qrCode", TableSchema.Column("qrCode", 0, 1, "TEXT", false, null))
        _columnsQrCode.put("validFrom", TableSchema.Column("validFrom", 0, 1, "INTEGER", false, null))
        _columnsQrCode.put("validFromDate", TableSchema.Column("validFromDate", 0, 1, "TEXT", false, null))
        _columnsQrCode.put("validTo", TableSchema.Column("validTo", 0, 1, "INTEGER", false, null))
        _columnsQrCode.put("validToDate", TableSchema.Column("validToDate", 0, 1, "TEXT", false, null))
        _columnsQrCode.put("userId", TableSchema.Column("userId", 0, 1, "INTEGER", false, null))
        _columnsQrCode.put("officeCentreId", TableSchema.Column("officeCentreId", 0, 1, "INTEGER", false, null))
        val _foreignKeysQrCode: HashSet<TableSchema.ForeignKey> = HashSet<TableSchema.ForeignKey>(0)
        val _indicesQrCode: HashSet<TableSchema.Index> = HashSet<TableSchema.Index>(0)
        val _infoQrCode: TableSchema = TableSchema("qrcode", _columnsQrCode, _foreignKeysQrCode, _indicesQrCode)
        val _existingQrCode: TableSchema = TableSchema.read(db, "qrcode")
        if (!_infoQrCode.equals(_existingQrCode)) {
          // The message lists both expected and found schemas to show which column differs.
          return RoomOpenHelper.ValidationResult(false, "qrcode(com.jalletia.one.gym.model.QrCode).\n Expected:\n" + _infoQrCode + "\n Found:\n" + _existingQrCode)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "e77aca60f44f30957b670039a4bc290b", "b180ffb0b08386b278bd6bdf45966662")
    // Both flags are false here, so the helper gets no extra options from this configuration.
    val _sqliteConfig: OpenHelper.Configuration = OpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: OpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only the qrcode table is tracked for change notifications; there are no shadow or view
    // tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "qrcode")
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      ArrayList()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecs
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _daoMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _daoMap.put(QrCodeDao::class.java, Collections.emptyList())
    return _daoMap
  }

  /**
   * Double-checked lazy creation: the volatile field lets the fast path skip locking, and the
   * second null check under the lock keeps one DAO instance.
   */
  override fun qrCodeDao(): QrCodeDao {
    if (_qrCodeDao != null) {
      return _qrCodeDao!!
    }
    synchronized(this) {
      if (_qrCodeDao == null) {
        // The DAO is published only after the statement objects are built, so a reader never sees
        // it half set up.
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

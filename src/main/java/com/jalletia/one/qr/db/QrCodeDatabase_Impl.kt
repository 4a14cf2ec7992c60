/*
 * Supplies Room's concrete database for the single qrcode table, declared at schema version 2.
 * createOpenHelper builds the SQLite open helper, whose delegate creates, drops and validates that
 * table. createInvalidationTracker watches the table so observers hear of writes. qrCodeDao lazily
 * builds one DAO bound to this database and shares it across callers.
 */
package com.jalletia.one.qr.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections
import data.qrcode.QrCodeDao
import data.qrcode.QrCodeDaoImpl

public class QrCodeDatabase_Impl : QrCodeDatabase() {
  /**
   * Volatile so a DAO stored inside the synchronized block in qrCodeDao is seen by threads that
   * read it on the unsynchronized fast path.
   */
  @Volatile
  @JvmField
  public var qrCodeDaoInstance: QrCodeDaoImpl? = null

  protected override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The first hash after the delegate is the identity hash. It must match the value
    // createAllTables writes into room_master_table, or opening the database fails the identity
    // check.
    val openCallback: RoomOpenHelper = RoomOpenHelper(configuration,
        object : RoomOpenHelper.Delegate(2) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Only id is NOT NULL. AUTOINCREMENT makes SQLite hand out increasing keys and not reuse
        // keys freed by deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `qrcode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qrCode` TEXT, `validFrom` INTEGER, `validTo` INTEGER, `userId` INTEGER, `officeCentreId` INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed-id row holds the identity hash that RoomOpenHelper compares with the one
        // passed to its constructor each time the database is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67732ad366683fbb5dc6a1759e5db2c3')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only the data table is dropped; room_master_table stays in place.
        db.execSQL("DROP TABLE IF EXISTS `qrcode`")
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The invalidation tracker is set up before callbacks run so they can query through this
        // instance.
        this@QrCodeDatabase_Impl.internalInitInvalidationTracker(db)
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes any full-text-search sync triggers before a migration runs; the schema here
        // declares no FTS table.
        dropFtsSyncTriggers(db)
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each column gives its name, type, not-null flag and primary-key position. So id is the
        // only not-null column, at key position 1, and position 0 marks the other columns as
        // outside the key.
        val _columnsQrcode: MutableMap<String, TableInfo.Column> = mutableMapOf(
            "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "qrCode" to TableInfo.Column("qrCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "validFrom" to TableInfo.Column("validFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "validTo" to TableInfo.Column("validTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "userId" to TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "officeCentreId" to
            TableInfo.Column("officeCentreId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _indicesQrcode: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoQrcode: TableInfo = TableInfo("qrcode", _columnsQrcode, mutableSetOf(), _indicesQrcode)
        // Reads the table's actual shape from the opened database, so any difference in column
        // type, nullability or key position fails the equality check below.
        val _existingQrcode: TableInfo = TableInfo.read(db, "qrcode")
        if (!_infoQrcode.equals(_existingQrcode)) {
          // An invalid result makes Room throw with this message. The message names the entity
          // class and prints the expected and found table shapes.
          return RoomOpenHelper.ValidationResult(false,
              """
              |qrcode(com.jalletia.one.qr.model.QrCode).
              | Expected:
              |""".trimMargin() + _infoQrcode + """
              |
              | Found:
              |""".trimMargin() + _existingQrcode)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "67732ad366683fbb5dc6a1759e5db2c3", "564679e125e8e40aef6856ff373ef164")
    // The two false flags turn off the no-backup directory and data-loss-on-recovery options.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
        configuration.context, configuration.name, openCallback, false, false)
    // The `!!` throws if the configuration carries no open-helper factory.
    val _helper: SupportSQLiteOpenHelper = configuration.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no shadow tables or views, so only writes to qrcode
    // trigger invalidation.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "qrcode")
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, MutableList<Class<*>>> =
        HashMap<Class<*>, MutableList<Class<*>>>()
    // The DAO is registered with no required type converters, since every column maps to a plain
    // INTEGER or TEXT value.
    _typeConvertersMap.put(QrCodeDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto-migrations are declared, so moving between schema versions depends on what the
    // database builder supplies.
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  public override fun clearAllTables() {
    // The false argument says there are no foreign keys to handle while clearing. Only qrcode rows
    // are deleted, and the table schema stays.
    performClear(false, "qrcode")
  }

  public override fun qrCodeDao(): QrCodeDao {
    // The field is read once into a local on the fast path. The synchronized block checks it
    // again, so threads racing on first use still end up sharing one QrCodeDaoImpl.
    val instance = this.qrCodeDaoInstance
    if (instance != null) {
      return instance
    }
    return synchronized(this) {
      if (this.qrCodeDaoInstance == null) {
        this.qrCodeDaoInstance = QrCodeDaoImpl(this)
      }
      this.qrCodeDaoInstance!!
    }
  }
}

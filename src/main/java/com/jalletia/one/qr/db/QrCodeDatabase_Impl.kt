package com.jalletia.one.qr.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import java.util.Collections
import qrcode.ComposeHelper
import data.qrcode.QrCodeDao
import u5.b_2
import u5.d_2
import x5.c_2

public class QrCodeDatabase_Impl : QrCodeDatabase() {
  @Volatile
  @JvmField
  public var qrCodeDaoInstance: ComposeHelper? = null

  public override fun f(configuration: DatabaseConfiguration): c_2 {
    val openCallback: RoomOpenHelper = RoomOpenHelper(configuration,
        object : RoomOpenHelper.Delegate(2) {
      override fun a(db: FrameworkSQLiteDatabase) {
        db.d("CREATE TABLE IF NOT EXISTS `qrcode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qrCode` TEXT, `validFrom` INTEGER, `validTo` INTEGER, `userId` INTEGER, `officeCentreId` INTEGER)")
        db.d("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The identity hash written here must equal the one passed to the open helper, or Room
        // treats the schema as changed on the next open.
        db.d("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67732ad366683fbb5dc6a1759e5db2c3')")
      }

      override fun b(db: FrameworkSQLiteDatabase) {
        // Dropping the table discards all stored QR codes; the create hook rebuilds it empty.
        db.d("DROP TABLE IF EXISTS `qrcode`")
        val _callbacks: List<RoomDatabase.Callback>? = this@QrCodeDatabase_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // The default destructive-migration hook of a callback does nothing.
          }
        }
      }

      override fun c(db: FrameworkSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = this@QrCodeDatabase_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            RoomDatabase.Callback.a(db)
          }
        }
      }

      override fun d(db: FrameworkSQLiteDatabase) {
        // The database reference is stored before callbacks run so they can query through this
        // instance.
        this@QrCodeDatabase_Impl.a = db
        this@QrCodeDatabase_Impl.l(db)
        val _callbacks: List<RoomDatabase.Callback>? = this@QrCodeDatabase_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.b(db)
          }
        }
      }

      override fun e(db: FrameworkSQLiteDatabase) {
      }

      override fun f(db: FrameworkSQLiteDatabase) {
        b_2.a(db)
      }

      override fun g(db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Expected schema: only id is primary key and not null; all other columns are nullable,
        // matching the CREATE statement above.
        val _columnsQrcode: MutableMap<String, d_2.a_2> = mutableMapOf(
            "id" to d_2.a_2("id", 1, 1, "INTEGER", true, null),
            "qrCode" to d_2.a_2("qrCode", 0, 1, "TEXT", false, null),
            "validFrom" to d_2.a_2("validFrom", 0, 1, "INTEGER", false, null),
            "validTo" to d_2.a_2("validTo", 0, 1, "INTEGER", false, null),
            "userId" to d_2.a_2("userId", 0, 1, "INTEGER", false, null), "officeCentreId" to
            d_2.a_2("officeCentreId", 0, 1, "INTEGER", false, null))
        val _indicesQrcode: MutableSet<d_2.d_3> = mutableSetOf<d_2.d_3>()
        val _infoQrcode: d_2 = d_2("qrcode", _columnsQrcode, mutableSetOf(), _indicesQrcode)
        val _existingQrcode: d_2 = d_2.a(db, "qrcode")
        // Any difference in columns, types, nullability or indices fails validation and reports
        // both expected and found shapes.
        if (!_infoQrcode.equals(_existingQrcode)) {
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
    val _sqliteConfig: c_2.b_2 = c_2.b_2(configuration.a, configuration.b, openCallback, false, false)
    val _helper: c_2 = configuration.c.a(_sqliteConfig)
    return _helper
  }

  public override fun e(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only the qrcode table is tracked, with no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "qrcode")
  }

  public override fun j(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, MutableList<Class<*>>> =
        HashMap<Class<*>, MutableList<Class<*>>>()
    _typeConvertersMap.put(QrCodeDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun i(): MutableSet<Class<Any>> {
    val _autoMigrationSpecsSet: MutableSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  public override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val autoMigrations: MutableList<Any> = mutableListOf()
    return autoMigrations
  }

  public override fun qrCodeDao(): QrCodeDao {
    // Double-checked locking: the volatile field lets the fast path skip the lock once the DAO
    // exists, and the synchronized recheck ensures only one instance is created.
    val instance = this.qrCodeDaoInstance
    if (instance != null) {
      return instance
    }
    return synchronized(this) {
      if (this.qrCodeDaoInstance == null) {
        this.qrCodeDaoInstance = ComposeHelper(this)
      }
      this.qrCodeDaoInstance!!
    }
  }
}

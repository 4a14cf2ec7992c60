package com.jalletia.one.lanlenex.db.locker

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.jalvolor.LockerRequestDao
import app.jalvolor.LockerRequestDaoImpl
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import javax.`annotation`.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LockerRequestInfoDatabase_Impl : LockerRequestInfoDatabase() {
  private val _requestInfoDao: Lazy<LockerRequestDao> = lazy {
    LockerRequestDaoImpl(this)
  }


    override fun createInvalidationTracker(): InvalidationTracker  {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "locker_request_info_db_entity",
        "LockerRequestInfoRemotePageEntity")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper  {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("CREATE TABLE IF NOT EXISTS `locker_request_info_db_entity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `officeCentreId` INTEGER NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `excludeStatus` TEXT NOT NULL, `jsonData` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `LockerRequestInfoRemotePageEntity` (`id` TEXT NOT NULL, `page` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e012f5b3e4d77e3e261cf0acd5211b1')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("DROP TABLE IF EXISTS `locker_request_info_db_entity`")
        db.execSQL("DROP TABLE IF EXISTS `LockerRequestInfoRemotePageEntity`")
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      public override fun onCreate(db: SupportSQLiteDatabase): Unit {
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      public override fun onOpen(db: SupportSQLiteDatabase): Unit {
        internalInitInvalidationTracker(db)
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult
          {
        val _columnsLockerRequestInfoDbEntity: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsLockerRequestInfoDbEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestInfoDbEntity.put("userId", TableInfo.Column("userId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestInfoDbEntity.put("officeCentreId", TableInfo.Column("officeCentreId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestInfoDbEntity.put("type", TableInfo.Column("type", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestInfoDbEntity.put("status", TableInfo.Column("status", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestInfoDbEntity.put("excludeStatus", TableInfo.Column("excludeStatus",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestInfoDbEntity.put("jsonData", TableInfo.Column("jsonData", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLockerRequestInfoDbEntity: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLockerRequestInfoDbEntity: HashSet<TableInfo.Index> = HashSet(0)
        val _infoLockerRequestInfoDbEntity: TableInfo = TableInfo("locker_request_info_db_entity",
            _columnsLockerRequestInfoDbEntity, _foreignKeysLockerRequestInfoDbEntity,
            _indicesLockerRequestInfoDbEntity)
        val _existingLockerRequestInfoDbEntity: TableInfo =
            read(db, "locker_request_info_db_entity")
        if (!_infoLockerRequestInfoDbEntity.equals(_existingLockerRequestInfoDbEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |locker_request_info_db_entity(com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity).
              | Expected:
              |""".trimMargin() + _infoLockerRequestInfoDbEntity + """
              |
              | Found:
              |""".trimMargin() + _existingLockerRequestInfoDbEntity)
        }
        val _columnsLockerRequestInfoRemotePageEntity: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsLockerRequestInfoRemotePageEntity.put("id", TableInfo.Column("id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestInfoRemotePageEntity.put("page", TableInfo.Column("page", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLockerRequestInfoRemotePageEntity: HashSet<TableInfo.ForeignKey> =
            HashSet(0)
        val _indicesLockerRequestInfoRemotePageEntity: HashSet<TableInfo.Index> = HashSet(0)
        val _infoLockerRequestInfoRemotePageEntity: TableInfo =
            TableInfo("LockerRequestInfoRemotePageEntity", _columnsLockerRequestInfoRemotePageEntity,
            _foreignKeysLockerRequestInfoRemotePageEntity,
            _indicesLockerRequestInfoRemotePageEntity)
        val _existingLockerRequestInfoRemotePageEntity: TableInfo =
            read(db, "LockerRequestInfoRemotePageEntity")
        if (!_infoLockerRequestInfoRemotePageEntity.equals(_existingLockerRequestInfoRemotePageEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |LockerRequestInfoRemotePageEntity(com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity).
              | Expected:
              |""".trimMargin() + _infoLockerRequestInfoRemotePageEntity + """
              |
              | Found:
              |""".trimMargin() + _existingLockerRequestInfoRemotePageEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "4e012f5b3e4d77e3e261cf0acd5211b1", "2a50ee7d46a4385fdbf2c08e53516969")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    return ArrayList()
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(LockerRequestDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun clearAllTables() {
    performClear(false, "locker_request_info_db_entity", "LockerRequestInfoRemotePageEntity")
  }

  public override fun requestInfoDao(): LockerRequestDao = _requestInfoDao.value
}

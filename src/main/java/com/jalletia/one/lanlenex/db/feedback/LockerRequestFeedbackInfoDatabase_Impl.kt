package com.jalletia.one.lanlenex.db.feedback

import androidx.room.RoomDatabase
import androidx.room.e_2
import androidx.room.k_2
import androidx.sqlite.db.framework.b_2
import app.norderio.NordeRioDaoImpl
import app.norderio.NordeRioRepository
import roomutil.DBUtil
import roomutil.TableSchema
import sqlitehelper.OpenHelper

public class LockerRequestFeedbackInfoDatabase_Impl : LockerRequestFeedbackInfoDatabase() {
  /**
   * The DAO is built on first access and reused after that.
   */
  private val _feedbackDao: Lazy<NordeRioDaoImpl> = lazy {
      NordeRioDaoImpl(this)  
  }

  /**
   * Schema version 3; the two hashes passed below must match the identity hash recorded in
   * room_master_table, or opening the database fails.
   */
  public override fun f(config: androidx.room.b_2): OpenHelper {
    val _openCallback: k_2 = k_2(config, object :
        k_2.a_2(3) {
      public override fun a(db: b_2) {
        // Column definitions here must match the expected schema in g, or validation reports a
        // mismatch.
        db.d("CREATE TABLE IF NOT EXISTS `locker_request_feedback_info_db_entity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `officeCentreId` INTEGER NOT NULL, `status` TEXT, `jsonData` TEXT, PRIMARY KEY(`id`))")
        db.d("CREATE TABLE IF NOT EXISTS `LockerRequestFeedbackInfoRemotePageEntity` (`status` TEXT, `id` TEXT NOT NULL, `page` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.d("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the schema identity so later opens can detect a changed schema.
        db.d("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb3e55f6535e85ce341830f8da6f581f')")
      }

      // Destructive path: both tables are dropped, so all stored feedback and page data is lost.
      public override fun b(db: b_2) {
        db.d("DROP TABLE IF EXISTS `locker_request_feedback_info_db_entity`")
        db.d("DROP TABLE IF EXISTS `LockerRequestFeedbackInfoRemotePageEntity`")
        val _callbacks: List<RoomDatabase.b_2>? = this@LockerRequestFeedbackInfoDatabase_Impl.g
        if (_callbacks != null) {
          for (_callback: RoomDatabase.b_2 in _callbacks) {
            // callbacks take no action on destructive migration
          }
        }
      }

      public override fun c(db: b_2) {
        val _callbacks: List<RoomDatabase.b_2>? = this@LockerRequestFeedbackInfoDatabase_Impl.g
        if (_callbacks != null) {
          for (_callback: RoomDatabase.b_2 in _callbacks) {
            RoomDatabase.b_2.a(db)
          }
        }
      }

      // On open, stores the handle and runs the base setup before user callbacks see the database.
      public override fun d(db: b_2) {
        this@LockerRequestFeedbackInfoDatabase_Impl.a = db
        this@LockerRequestFeedbackInfoDatabase_Impl.l(db)
        val _callbacks: List<RoomDatabase.b_2>? = this@LockerRequestFeedbackInfoDatabase_Impl.g
        if (_callbacks != null) {
          for (_callback: RoomDatabase.b_2 in _callbacks) {
            _callback.b(db)
          }
        }
      }

      public override fun e(db: b_2) {
      }

      public override fun f(db: b_2) {
        DBUtil.cleanUpAfterMigration(db)
      }

      // Compares the expected layout of each table with the live one and returns a failure message
      // naming the first mismatch, with Expected and Found.
      public override fun g(db: b_2): k_2.b_2 {
        val _columnsLockerRequestFeedbackInfoDbEntity: HashMap<String, TableSchema.Column> =
            HashMap<String, TableSchema.Column>(5)
        // Here 1 marks id as the sole primary-key column, and true means NOT NULL.
        _columnsLockerRequestFeedbackInfoDbEntity.put("id", TableSchema.Column("id", 1, 1, "INTEGER", true, null))
        _columnsLockerRequestFeedbackInfoDbEntity.put("userId", TableSchema.Column("userId", 0, 1, "INTEGER", true, null))
        _columnsLockerRequestFeedbackInfoDbEntity.put("officeCentreId", TableSchema.Column("officeCentreId", 0, 1, "INTEGER", true, null))
        _columnsLockerRequestFeedbackInfoDbEntity.put("status", TableSchema.Column("status", 0, 1, "TEXT", false, null))
        _columnsLockerRequestFeedbackInfoDbEntity.put("jsonData", TableSchema.Column("jsonData", 0, 1, "TEXT", false, null))
        val _foreignKeysLockerRequestFeedbackInfoDbEntity: HashSet<Nothing> =
            HashSet<Nothing>(0)
        val _indicesLockerRequestFeedbackInfoDbEntity: HashSet<TableSchema.Index> =
            HashSet<TableSchema.Index>(0)
        val _infoLockerRequestFeedbackInfoDbEntity: TableSchema = TableSchema("locker_request_feedback_info_db_entity", _columnsLockerRequestFeedbackInfoDbEntity, _foreignKeysLockerRequestFeedbackInfoDbEntity, _indicesLockerRequestFeedbackInfoDbEntity)
        val _existingLockerRequestFeedbackInfoDbEntity: TableSchema = TableSchema.read(db, "locker_request_feedback_info_db_entity")
        if (!_infoLockerRequestFeedbackInfoDbEntity.equals(_existingLockerRequestFeedbackInfoDbEntity)) {
          return k_2.b_2(false, "locker_request_feedback_info_db_entity(com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity).\n"
                  + " Expected:\n" + _infoLockerRequestFeedbackInfoDbEntity + "\n"
                  + " Found:\n" + _existingLockerRequestFeedbackInfoDbEntity)
        }
        val _columnsLockerRequestFeedbackInfoRemotePageEntity: HashMap<String, TableSchema.Column> =
            HashMap<String, TableSchema.Column>(3)
        _columnsLockerRequestFeedbackInfoRemotePageEntity.put("status", TableSchema.Column("status", 0, 1, "TEXT", false, null))
        // In this table the primary key is the TEXT id; status may be null.
        _columnsLockerRequestFeedbackInfoRemotePageEntity.put("id", TableSchema.Column("id", 1, 1, "TEXT", true, null))
        _columnsLockerRequestFeedbackInfoRemotePageEntity.put("page", TableSchema.Column("page", 0, 1, "INTEGER", true, null))
        val _foreignKeysLockerRequestFeedbackInfoRemotePageEntity: HashSet<Nothing> =
            HashSet<Nothing>(0)
        val _indicesLockerRequestFeedbackInfoRemotePageEntity: HashSet<TableSchema.Index> =
            HashSet<TableSchema.Index>(0)
        val _infoLockerRequestFeedbackInfoRemotePageEntity: TableSchema = TableSchema("LockerRequestFeedbackInfoRemotePageEntity", _columnsLockerRequestFeedbackInfoRemotePageEntity, _foreignKeysLockerRequestFeedbackInfoRemotePageEntity, _indicesLockerRequestFeedbackInfoRemotePageEntity)
        val _existingLockerRequestFeedbackInfoRemotePageEntity: TableSchema =
            TableSchema.read(db, "LockerRequestFeedbackInfoRemotePageEntity")
        if (!_infoLockerRequestFeedbackInfoRemotePageEntity.equals(_existingLockerRequestFeedbackInfoRemotePageEntity)) {
          return k_2.b_2(false, "LockerRequestFeedbackInfoRemotePageEntity(com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity).\n"
                  + " Expected:\n" + _infoLockerRequestFeedbackInfoRemotePageEntity + "\n"
                  + " Found:\n" + _existingLockerRequestFeedbackInfoRemotePageEntity)
        }
        return k_2.b_2(true, null)
      }
    }, "cb3e55f6535e85ce341830f8da6f581f", "e9dc856ee2b5ad4a8b9411d3b61676d4")
    val _sqliteConfig: OpenHelper.Configuration =
        OpenHelper.Configuration(config.a, config.b, _openCallback, false, false)
    val _helper: OpenHelper = config.c.create(_sqliteConfig)
    return _helper
  }

  /**
   * Both tables are tracked for invalidation; there are no views or shadow tables.
   */
  public override fun e(): e_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return e_2(this, _shadowTablesMap, _viewTables,
        "locker_request_feedback_info_db_entity", "LockerRequestFeedbackInfoRemotePageEntity")
  }

  public override fun j(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(NordeRioRepository::class.java, emptyList<Class<*>>())
    return _typeConvertersMap
  }

  public override fun i(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> =
        HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  public override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: ArrayList<Any> = ArrayList<Any>()
    return _autoMigrations
  }

  public override fun getFeedbackDao(): NordeRioRepository = _feedbackDao.value
}

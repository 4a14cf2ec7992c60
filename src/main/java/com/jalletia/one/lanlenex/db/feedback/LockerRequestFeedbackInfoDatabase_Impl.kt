/*
 * Room's implementation of the feedback database, at schema version 3, with two tables.
 * createOpenHelper wraps a delegate in RoomOpenHelper, which creates the tables in a new file,
 * drops FTS sync triggers before migrations, checks the live schema against the expected one and
 * starts invalidation tracking on open. The create, drop, validate, tracker and clear steps each
 * name the same two tables, so they must be kept in step. The DAO is built lazily from this
 * instance and reused afterwards.
 */
package com.jalletia.one.lanlenex.db.feedback

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.norderio.NordeRioDaoImpl
import app.norderio.NordeRioRepository

public class LockerRequestFeedbackInfoDatabase_Impl : LockerRequestFeedbackInfoDatabase() {
  /**
   * Created on the first call to getFeedbackDao and reused after that; Kotlin's default lazy mode
   * synchronises that first creation, so concurrent callers get one instance.
   */
  private val _feedbackDao: Lazy<NordeRioDaoImpl> = lazy {
      NordeRioDaoImpl(this)  
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is given schema version 3. RoomOpenHelper creates the tables in a new file,
    // runs migrations when the stored version is older, and on open checks the stored identity
    // hash against the hashes passed after the delegate.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column definitions here must match the expected schema in onValidateSchema, or validation reports a
        // mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `locker_request_feedback_info_db_entity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `officeCentreId` INTEGER NOT NULL, `status` TEXT, `jsonData` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `LockerRequestFeedbackInfoRemotePageEntity` (`status` TEXT, `id` TEXT NOT NULL, `page` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The stored identity hash must equal the first hash passed to RoomOpenHelper below, or
        // Room rejects the file when it opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb3e55f6535e85ce341830f8da6f581f')")
      }

      // Used by destructive migration before createAllTables runs again; room_master_table is left
      // in place, and its INSERT OR REPLACE rewrites the row.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `locker_request_feedback_info_db_entity`")
        db.execSQL("DROP TABLE IF EXISTS `LockerRequestFeedbackInfoRemotePageEntity`")
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      // On open, runs the base setup before user callbacks see the database.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Hands the open connection to the invalidation tracker, so writes to the two tracked
        // tables can notify observers; without it, observers get no change signals.
        this@LockerRequestFeedbackInfoDatabase_Impl.internalInitInvalidationTracker(db)
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes any Room FTS content-sync triggers before migrations run, so migration SQL does
        // not fire them.
        dropFtsSyncTriggers(db)
      }

      // Returns a failing result at the first table whose live schema differs from the expected
      // TableInfo; the message names the table and entity class and prints both descriptions.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsLockerRequestFeedbackInfoDbEntity: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(5)
        // Here true means NOT NULL, and 1 marks id as the sole primary-key column.
        _columnsLockerRequestFeedbackInfoDbEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestFeedbackInfoDbEntity.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestFeedbackInfoDbEntity.put("officeCentreId", TableInfo.Column("officeCentreId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestFeedbackInfoDbEntity.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestFeedbackInfoDbEntity.put("jsonData", TableInfo.Column("jsonData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty because the table declares no foreign keys or indices; an index
        // added in createAllTables but not here would fail the comparison.
        val _foreignKeysLockerRequestFeedbackInfoDbEntity: HashSet<Nothing> =
            HashSet<Nothing>(0)
        val _indicesLockerRequestFeedbackInfoDbEntity: HashSet<TableInfo.Index> =
            HashSet<TableInfo.Index>(0)
        val _infoLockerRequestFeedbackInfoDbEntity: TableInfo = TableInfo("locker_request_feedback_info_db_entity", _columnsLockerRequestFeedbackInfoDbEntity, _foreignKeysLockerRequestFeedbackInfoDbEntity, _indicesLockerRequestFeedbackInfoDbEntity)
        // Reads the table as it exists in the file. TableInfo equality compares name, columns,
        // foreign keys and indices, so an extra or differently typed column causes a mismatch.
        val _existingLockerRequestFeedbackInfoDbEntity: TableInfo = TableInfo.read(db, "locker_request_feedback_info_db_entity")
        if (!_infoLockerRequestFeedbackInfoDbEntity.equals(_existingLockerRequestFeedbackInfoDbEntity)) {
          return RoomOpenHelper.ValidationResult(false, "locker_request_feedback_info_db_entity(com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity).\n"
                  + " Expected:\n" + _infoLockerRequestFeedbackInfoDbEntity + "\n"
                  + " Found:\n" + _existingLockerRequestFeedbackInfoDbEntity)
        }
        val _columnsLockerRequestFeedbackInfoRemotePageEntity: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsLockerRequestFeedbackInfoRemotePageEntity.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // id is TEXT and NOT NULL, matching the second CREATE TABLE; status stays nullable.
        _columnsLockerRequestFeedbackInfoRemotePageEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockerRequestFeedbackInfoRemotePageEntity.put("page", TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLockerRequestFeedbackInfoRemotePageEntity: HashSet<Nothing> =
            HashSet<Nothing>(0)
        val _indicesLockerRequestFeedbackInfoRemotePageEntity: HashSet<TableInfo.Index> =
            HashSet<TableInfo.Index>(0)
        val _infoLockerRequestFeedbackInfoRemotePageEntity: TableInfo = TableInfo("LockerRequestFeedbackInfoRemotePageEntity", _columnsLockerRequestFeedbackInfoRemotePageEntity, _foreignKeysLockerRequestFeedbackInfoRemotePageEntity, _indicesLockerRequestFeedbackInfoRemotePageEntity)
        val _existingLockerRequestFeedbackInfoRemotePageEntity: TableInfo =
            TableInfo.read(db, "LockerRequestFeedbackInfoRemotePageEntity")
        if (!_infoLockerRequestFeedbackInfoRemotePageEntity.equals(_existingLockerRequestFeedbackInfoRemotePageEntity)) {
          return RoomOpenHelper.ValidationResult(false, "LockerRequestFeedbackInfoRemotePageEntity(com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity).\n"
                  + " Expected:\n" + _infoLockerRequestFeedbackInfoRemotePageEntity + "\n"
                  + " Found:\n" + _existingLockerRequestFeedbackInfoRemotePageEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "cb3e55f6535e85ce341830f8da6f581f", "e9dc856ee2b5ad4a8b9411d3b61676d4")
    // The two false flags keep the file out of the no-backup directory and disallow data loss on
    // recovery; a null config.name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // Throws NullPointerException if the configuration carries no SQLite open-helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Tracks both tables by name; the empty maps mean no FTS shadow tables and no views depend on
   * them.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "locker_request_feedback_info_db_entity", "LockerRequestFeedbackInfoRemotePageEntity")
  }

  /**
   * Maps the DAO class to an empty list, declaring that it needs no type converters.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(NordeRioRepository::class.java, emptyList<Class<*>>())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs here and no auto-migrations below, so moving from earlier schema
   * versions depends on the migrations or fallback set in the DatabaseConfiguration.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun clearAllTables() {
    // Deletes all rows from both tables; false says there are no foreign keys, so Room does not
    // defer foreign-key checks while clearing.
    performClear(false, "locker_request_feedback_info_db_entity", "LockerRequestFeedbackInfoRemotePageEntity")
  }

  public override fun getFeedbackDao(): NordeRioRepository = _feedbackDao.value
}

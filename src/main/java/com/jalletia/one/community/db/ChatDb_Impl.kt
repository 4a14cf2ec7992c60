/*
 * Defines the Room database that stores chat subjects, keyed by chatToken, and chat messages,
 * keyed by timestamp. createOpenHelper wraps a schema-version-2 RoomOpenHelper.Delegate whose
 * hooks create, drop, validate and open the two tables. When the database opens, the delegate
 * starts the invalidation tracker that createInvalidationTracker built over the same table names.
 * The table names, columns and identity hash must agree across createAllTables, onValidateSchema,
 * the tracker and clearAllTables.
 */
package com.jalletia.one.community.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper
import converter.ChatTypeConverters

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class ChatDb_Impl : ChatDb() {
  public override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The first hash passed after the delegate is the same literal that createAllTables writes
    // into room_master_table, and RoomOpenHelper checks the stored value when it opens an existing
    // file, so the two must stay identical.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(configuration, object :
        RoomOpenHelper.Delegate(2) {
      // This runs when the file is created and again after dropAllTables. IF NOT EXISTS keeps it
      // harmless for a table that is already present. In chatsubject only chatToken is required.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `chatsubject` (`chatToken` TEXT NOT NULL, `postId` INTEGER, `subject` TEXT, `imageFileFullPath` TEXT, `corespondent` TEXT, `corespondentId` INTEGER, `lastMessageTimestamp` INTEGER, `lastMessage` TEXT, `isRead` INTEGER, `postCategory` TEXT, `applicantUserId` INTEGER, `price` TEXT, PRIMARY KEY(`chatToken`))")
        // timestamp alone is the primary key, so no two chatmessage rows can share a timestamp,
        // even with different chatToken values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chatmessage` (`timestamp` INTEGER NOT NULL, `payload` TEXT, `downloaded` INTEGER, `chatToken` TEXT NOT NULL, PRIMARY KEY(`timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the row with id 42 rather than adding a second one when
        // this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33122a421bff133e316bb1917b99b707')")
      }

      // This drops only the two entity tables and leaves room_master_table in place, so the next
      // createAllTables replaces its hash row.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `chatsubject`")
        db.execSQL("DROP TABLE IF EXISTS `chatmessage`")
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The invalidation tracker must be initialised before user callbacks run, so that
        // callbacks can already query through this instance.
        this@ChatDb_Impl.internalInitInvalidationTracker(db)
        // Room 2.8's RoomOpenHelper runs the configured callbacks itself.
      }

      // This runs before any migration steps and clears full-text search sync triggers from the
      // file.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // This builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns an invalid result that prints both versions,
      // and chatsubject is checked first. For example, if chatmessage.payload had been created NOT
      // NULL, the column built with false for not-null would differ and the result would name
      // chatmessage.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Column arguments: name, type, not null, primary key position, default value, created-from marker
        val _columnsChatsubject: MutableMap<String, TableInfo.Column> = HashMap(12)
        // A position of 1 makes chatToken the only primary key column, and 0 on every other column
        // keeps it out of the key.
        _columnsChatsubject.put("chatToken", TableInfo.Column("chatToken", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsubject.put("postId", TableInfo.Column("postId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsubject.put("subject", TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsubject.put("imageFileFullPath", TableInfo.Column("imageFileFullPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsubject.put("corespondent", TableInfo.Column("corespondent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsubject.put("corespondentId", TableInfo.Column("corespondentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsubject.put("lastMessageTimestamp", TableInfo.Column("lastMessageTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsubject.put("lastMessage", TableInfo.Column("lastMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsubject.put("isRead", TableInfo.Column("isRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsubject.put("postCategory", TableInfo.Column("postCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsubject.put("applicantUserId", TableInfo.Column("applicantUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatsubject.put("price", TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Because both sets are empty, the found table must also have no foreign keys and no
        // indices.
        val _foreignKeysChatsubject: MutableSet<Nothing> = HashSet(0)
        val _indicesChatsubject: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoChatsubject: TableInfo = TableInfo("chatsubject", _columnsChatsubject,
            _foreignKeysChatsubject, _indicesChatsubject)
        val _existingChatsubject: TableInfo = TableInfo.read(db, "chatsubject")
        if (!_infoChatsubject.equals(_existingChatsubject)) {
          return RoomOpenHelper.ValidationResult(false,
              "chatsubject(com.jalletia.one.community.model.entity.ChatSubjectEntity).\n Expected:\n" +
              _infoChatsubject + "\n Found:\n" + _existingChatsubject)
        }
        val _columnsChatmessage: MutableMap<String, TableInfo.Column> = HashMap(4)
        _columnsChatmessage.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatmessage.put("payload", TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatmessage.put("downloaded", TableInfo.Column("downloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // chatToken is required here but has no foreign key, so the database does not check that a
        // matching chatsubject row exists.
        _columnsChatmessage.put("chatToken", TableInfo.Column("chatToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChatmessage: MutableSet<Nothing> = HashSet(0)
        val _indicesChatmessage: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoChatmessage: TableInfo = TableInfo("chatmessage", _columnsChatmessage,
            _foreignKeysChatmessage, _indicesChatmessage)
        val _existingChatmessage: TableInfo = TableInfo.read(db, "chatmessage")
        if (!_infoChatmessage.equals(_existingChatmessage)) {
          return RoomOpenHelper.ValidationResult(false,
              "chatmessage(com.jalletia.one.community.model.entity.ChatMessageEntity).\n Expected:\n" +
              _infoChatmessage + "\n Found:\n" + _existingChatmessage)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "33122a421bff133e316bb1917b99b707", "ceac5c0b5dcbefebb2bfedeaca8ae042")
    // The two false flags keep the file out of the no-backup directory and disallow data loss
    // during recovery.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name,
        _openCallback, false, false)
    // The !! throws if the configuration has no open helper factory.
    val _helper: SupportSQLiteOpenHelper = configuration.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * There are no shadow tables and no views, so only writes to chatsubject or chatmessage notify
   * observers.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "chatsubject", "chatmessage")
  }

  public override fun clearAllTables() {
    // false fits because neither table declares a foreign key, which matches the empty sets that
    // onValidateSchema checks.
    performClear(false, "chatsubject", "chatmessage")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(ChatTypeConverters::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * The given specs are ignored and the list is empty, so any schema change must come through
   * migrations or a fallback set on the database builder.
   */
  public override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }
}

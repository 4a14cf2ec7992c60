package com.jalletia.one.community.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import converter.ChatTypeConverters

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class ChatDb_Impl : ChatDb() {
  public override fun createOpenHelper(configuration: DatabaseConfiguration): x5.c_2 {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(configuration, object :
        RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: FrameworkSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `chatsubject` (`chatToken` TEXT NOT NULL, `postId` INTEGER, `subject` TEXT, `imageFileFullPath` TEXT, `corespondent` TEXT, `corespondentId` INTEGER, `lastMessageTimestamp` INTEGER, `lastMessage` TEXT, `isRead` INTEGER, `postCategory` TEXT, `applicantUserId` INTEGER, `price` TEXT, PRIMARY KEY(`chatToken`))")
        // The primary key is timestamp alone, so two messages with the same timestamp collide even
        // across different chatToken values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chatmessage` (`timestamp` INTEGER NOT NULL, `payload` TEXT, `downloaded` INTEGER, `chatToken` TEXT NOT NULL, PRIMARY KEY(`timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must match the identity hash passed to RoomOpenHelper below; any schema change
        // needs a new hash in both places or the open is refused.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33122a421bff133e316bb1917b99b707')")
      }

      // Destructive path: both tables are dropped before the callbacks hear of it, so any rows are
      // already gone when onDestructiveMigration runs.
      public override fun dropAllTables(db: FrameworkSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `chatsubject`")
        db.execSQL("DROP TABLE IF EXISTS `chatmessage`")
        val _callbacks: List<RoomDatabase.Callback>? = this@ChatDb_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: FrameworkSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = this@ChatDb_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: FrameworkSQLiteDatabase) {
        // The database must be stored and the invalidation tracker initialised before user
        // callbacks run, so that callbacks can already query through this instance.
        this@ChatDb_Impl.mDatabase = db
        this@ChatDb_Impl.internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = this@ChatDb_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: FrameworkSQLiteDatabase) {
        u5.b_2.a(db)
      }

      public override fun onPostMigrate(db: FrameworkSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Column arguments: name, primary key position, created-from marker, type, not null, default value
        val _columnsChatsubject: MutableMap<String, u5.d_2.a_2> = HashMap(12)
        _columnsChatsubject.put("chatToken", u5.d_2.a_2("chatToken", 1, 1, "TEXT", true, null))
        _columnsChatsubject.put("postId", u5.d_2.a_2("postId", 0, 1, "INTEGER", false, null))
        _columnsChatsubject.put("subject", u5.d_2.a_2("subject", 0, 1, "TEXT", false, null))
        _columnsChatsubject.put("imageFileFullPath", u5.d_2.a_2("imageFileFullPath", 0, 1, "TEXT",
            false, null))
        _columnsChatsubject.put("corespondent", u5.d_2.a_2("corespondent", 0, 1, "TEXT", false,
            null))
        _columnsChatsubject.put("corespondentId", u5.d_2.a_2("corespondentId", 0, 1, "INTEGER",
            false, null))
        _columnsChatsubject.put("lastMessageTimestamp", u5.d_2.a_2("lastMessageTimestamp", 0, 1,
            "INTEGER", false, null))
        _columnsChatsubject.put("lastMessage", u5.d_2.a_2("lastMessage", 0, 1, "TEXT", false,
            null))
        _columnsChatsubject.put("isRead", u5.d_2.a_2("isRead", 0, 1, "INTEGER", false, null))
        _columnsChatsubject.put("postCategory", u5.d_2.a_2("postCategory", 0, 1, "TEXT", false,
            null))
        _columnsChatsubject.put("applicantUserId", u5.d_2.a_2("applicantUserId", 0, 1, "INTEGER",
            false, null))
        _columnsChatsubject.put("price", u5.d_2.a_2("price", 0, 1, "TEXT", false, null))
        val _foreignKeysChatsubject: MutableSet<Nothing> = HashSet(0)
        val _indicesChatsubject: MutableSet<u5.d_2.d_3> = HashSet(0)
        val _infoChatsubject: u5.d_2 = u5.d_2("chatsubject", _columnsChatsubject,
            _foreignKeysChatsubject, _indicesChatsubject)
        val _existingChatsubject: u5.d_2 = u5.d_2.a(db, "chatsubject")
        // Any difference in column name, type, nullability or primary key position fails
        // validation, and the message lists the expected and the found table.
        if (!_infoChatsubject.equals(_existingChatsubject)) {
          return RoomOpenHelper.ValidationResult(false,
              "chatsubject(com.jalletia.one.community.model.entity.ChatSubjectEntity).\n Expected:\n" +
              _infoChatsubject + "\n Found:\n" + _existingChatsubject)
        }
        val _columnsChatmessage: MutableMap<String, u5.d_2.a_2> = HashMap(4)
        // Primary key position 1 and not-null must agree with the CREATE TABLE statement in
        // createAllTables.
        _columnsChatmessage.put("timestamp", u5.d_2.a_2("timestamp", 1, 1, "INTEGER", true, null))
        _columnsChatmessage.put("payload", u5.d_2.a_2("payload", 0, 1, "TEXT", false, null))
        _columnsChatmessage.put("downloaded", u5.d_2.a_2("downloaded", 0, 1, "INTEGER", false,
            null))
        // chatToken here is not part of the key, but it is NOT NULL, matching the table
        // definition.
        _columnsChatmessage.put("chatToken", u5.d_2.a_2("chatToken", 0, 1, "TEXT", true, null))
        val _foreignKeysChatmessage: MutableSet<Nothing> = HashSet(0)
        val _indicesChatmessage: MutableSet<u5.d_2.d_3> = HashSet(0)
        val _infoChatmessage: u5.d_2 = u5.d_2("chatmessage", _columnsChatmessage,
            _foreignKeysChatmessage, _indicesChatmessage)
        val _existingChatmessage: u5.d_2 = u5.d_2.a(db, "chatmessage")
        if (!_infoChatmessage.equals(_existingChatmessage)) {
          return RoomOpenHelper.ValidationResult(false,
              "chatmessage(com.jalletia.one.community.model.entity.ChatMessageEntity).\n Expected:\n" +
              _infoChatmessage + "\n Found:\n" + _existingChatmessage)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "33122a421bff133e316bb1917b99b707", "ceac5c0b5dcbefebb2bfedeaca8ae042")
    val _sqliteConfig: x5.c_2.b_2 = x5.c_2.b_2(configuration.context, configuration.name,
        _openCallback, false, false)
    val _helper: x5.c_2 = configuration.sqliteOpenHelperFactory.a(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // Only these two tables are observed; a new table must be added here, or queries on it will
    // not be invalidated.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "chatsubject", "chatmessage")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // ChatTypeConverters must be supplied or registered for this database, because entity columns
    // rely on it.
    _typeConvertersMap.put(ChatTypeConverters::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<Any>, Any>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }
}

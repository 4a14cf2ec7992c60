package com.jalletia.one.event.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.event.invitation.EventInvitationDetailsDao
import app.event.invitation.EventInvitationDetailsDaoImpl
import java.util.Collections

/**
 * The Room implementation of [EventInvitationDetailsDatabase] (written by hand, as Room's
 * generator would): schema version 1 with the invitation table and the remote page table.
 */
class EventInvitationDetailsDatabase_Impl : EventInvitationDetailsDatabase() {
  @Volatile
  private var _eventInvitationDetailsDao: EventInvitationDetailsDao? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_invitation_details_response_db_entity` (`id` TEXT NOT NULL, `userUuid` TEXT NOT NULL, `officeCentreUuid` TEXT NOT NULL, `searchStatus` TEXT NOT NULL, `jsonData` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `EventInvitationDetailsRemotePageEntity` (`id` TEXT NOT NULL, `page` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38132c6bd2cda2b4352d54b67f07ea67')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `event_invitation_details_response_db_entity`")
        db.execSQL("DROP TABLE IF EXISTS `EventInvitationDetailsRemotePageEntity`")
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(db)
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsResponse = HashMap<String, TableInfo.Column>(5)
        _columnsResponse.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResponse.put("userUuid", TableInfo.Column("userUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResponse.put("officeCentreUuid", TableInfo.Column("officeCentreUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResponse.put("searchStatus", TableInfo.Column("searchStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsResponse.put("jsonData", TableInfo.Column("jsonData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoResponse = TableInfo("event_invitation_details_response_db_entity", _columnsResponse, HashSet(0), HashSet(0))
        val _existingResponse = TableInfo.read(db, "event_invitation_details_response_db_entity")
        if (_infoResponse != _existingResponse) {
          return RoomOpenHelper.ValidationResult(false, "event_invitation_details_response_db_entity(com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity).\n Expected:\n" + _infoResponse + "\n Found:\n" + _existingResponse)
        }
        val _columnsPage = HashMap<String, TableInfo.Column>(2)
        _columnsPage.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("page", TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoPage = TableInfo("EventInvitationDetailsRemotePageEntity", _columnsPage, HashSet(0), HashSet(0))
        val _existingPage = TableInfo.read(db, "EventInvitationDetailsRemotePageEntity")
        if (_infoPage != _existingPage) {
          return RoomOpenHelper.ValidationResult(false, "EventInvitationDetailsRemotePageEntity(com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity).\n Expected:\n" + _infoPage + "\n Found:\n" + _existingPage)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "38132c6bd2cda2b4352d54b67f07ea67", "d457d81d99737cb8d83135d6ce66c52b")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker =
    InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0),
      "event_invitation_details_response_db_entity", "EventInvitationDetailsRemotePageEntity")

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
    ArrayList()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  override fun clearAllTables() {
    performClear(false, "event_invitation_details_response_db_entity", "EventInvitationDetailsRemotePageEntity")
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _daoMap = HashMap<Class<*>, List<Class<*>>>()
    _daoMap.put(EventInvitationDetailsDao::class.java, Collections.emptyList())
    return _daoMap
  }

  override fun getDao(): EventInvitationDetailsDao {
    _eventInvitationDetailsDao?.let { return it }
    synchronized(this) {
      if (_eventInvitationDetailsDao == null) {
        _eventInvitationDetailsDao = EventInvitationDetailsDaoImpl(this)
      }
      return _eventInvitationDetailsDao!!
    }
  }
}

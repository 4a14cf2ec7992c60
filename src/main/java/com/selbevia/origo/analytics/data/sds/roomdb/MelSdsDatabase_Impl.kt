package com.selbevia.origo.analytics.data.sds.roomdb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.sds.dao.SdsDao
import app.sds.dao.SdsDaoImpl

/**
 * The Room implementation of [MelSdsDatabase], written as Room's generator would: one table of event-log
 * entities, schema version 1.
 */
class MelSdsDatabase_Impl : MelSdsDatabase() {

    private val _sdsDao: Lazy<SdsDaoImpl> = lazy { SdsDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `${MelSdsEntity.TABLE}`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                this@MelSdsDatabase_Impl.internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = HashMap<String, TableInfo.Column>(4)
                columns["name"] = TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columns["value"] = TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["timestamp"] = TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["signature"] = TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val expected = TableInfo(MelSdsEntity.TABLE, columns, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
                val existing = TableInfo.read(db, MelSdsEntity.TABLE)
                if (expected != existing) {
                    return RoomOpenHelper.ValidationResult(false, "${MelSdsEntity.TABLE}(MelSdsEntity).\n Expected:\n$expected\n Found:\n$existing")
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, openCallback, false, false)
        return config.sqliteOpenHelperFactory!!.create(sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), MelSdsEntity.TABLE)

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        hashMapOf(SdsDao::class.java to emptyList())

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        ArrayList()

    override fun clearAllTables() {
        performClear(false, MelSdsEntity.TABLE)
    }

    override fun dao(): SdsDao = _sdsDao.value

    private companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `mel_sds` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, " +
            "`timestamp` INTEGER NOT NULL, `signature` TEXT, PRIMARY KEY(`name`))"
        const val IDENTITY_HASH = "5f0d6b7c1e2a4c3b9d8e7f6a5b4c3d2e"
        const val LEGACY_HASH = "0a1b2c3d4e5f60718293a4b5c6d7e8f9"
    }
}

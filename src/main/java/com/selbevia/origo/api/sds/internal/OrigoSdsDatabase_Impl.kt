package com.selbevia.origo.api.sds.internal

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The Room implementation of [OrigoSdsDatabase], written as Room's generator would: one table of
 * [OrigoSdsEntity] records, schema version 1.
 */
class OrigoSdsDatabase_Impl : OrigoSdsDatabase() {

    private val _dao: Lazy<OrigoSdsDaoImpl> = lazy { OrigoSdsDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `$TABLE`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                this@OrigoSdsDatabase_Impl.internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = HashMap<String, TableInfo.Column>(3)
                columns["entityKey"] = TableInfo.Column("entityKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["value"] = TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["label"] = TableInfo.Column("label", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                val expected = TableInfo(TABLE, columns, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
                val existing = TableInfo.read(db, TABLE)
                if (expected != existing) {
                    return RoomOpenHelper.ValidationResult(false, "$TABLE(OrigoSdsEntity).\n Expected:\n$expected\n Found:\n$existing")
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, openCallback, false, false)
        return config.sqliteOpenHelperFactory!!.create(sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), TABLE)

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        hashMapOf(SdsDataSource::class.java to emptyList())

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        ArrayList()

    override fun clearAllTables() {
        performClear(false, TABLE)
    }

    override fun dao(): SdsDataSource = _dao.value

    private companion object {
        const val TABLE = "origo_sds"
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `origo_sds` (`entityKey` INTEGER NOT NULL, `value` TEXT NOT NULL, " +
            "`label` TEXT NOT NULL, PRIMARY KEY(`label`))"
        const val IDENTITY_HASH = "8c2e4a6b0d1f3e5a7c9b2d4f6a8e0c1b"
        const val LEGACY_HASH = "1b3d5f7a9c0e2a4c6e8b0d2f4a6c8e0a"
    }
}

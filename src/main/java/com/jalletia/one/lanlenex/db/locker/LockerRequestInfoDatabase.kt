/*
 * Room database at schema version 3 with two tables, request rows and their page records, reached
 * through requestInfoDao; schema export is on, with no automatic migrations.
 */
package com.jalletia.one.lanlenex.db.locker

import androidx.room.Database
import androidx.room.RoomDatabase
import app.jalvolor.LockerRequestDao

@Database(
    version = 3,
    entities = [LockerRequestInfoDbEntity::class, LockerRequestInfoRemotePageEntity::class],
    autoMigrations = [],
    exportSchema = true
)
abstract class LockerRequestInfoDatabase : RoomDatabase() {

    abstract fun requestInfoDao(): LockerRequestDao
}

package com.selbevia.origo.api.sds.internal

import androidx.room.Database
import androidx.room.RoomDatabase

/** The Room database of the Origo secure data store: one table of [OrigoSdsEntity] records. */
@Database(entities = [OrigoSdsEntity::class], version = 1, exportSchema = false)
abstract class OrigoSdsDatabase : RoomDatabase() {
    abstract fun dao(): SdsDataSource
}

package com.selbevia.origo.analytics.data.sds.roomdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored event of the mobile event log: its name, its (encrypted) payload, when it was stored and the
 * hash that signs it.
 */
@Entity(tableName = MelSdsEntity.TABLE)
data class MelSdsEntity(
    @PrimaryKey @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "value") val value: String,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "signature") val signature: String?,
) {
    companion object {
        const val TABLE = "mel_sds"

        // Opaque counters that the string-hiding code around this entity steps.
        @JvmField
        var flowState: Int = 0

        @JvmField
        var flowIndex: Int = 1

        @JvmField
        var previousSlot: Int = 0

        @JvmField
        var currentSlot: Int = 1
    }
}

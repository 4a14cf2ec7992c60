package com.selbevia.origo.api.sds.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One record of the Origo secure data store: the sequence it was saved under ([entityKey]), its serialized
 * (encrypted) value and the digest of its key ([label]).
 */
@Entity(tableName = "origo_sds")
data class OrigoSdsEntity(
    @JvmField @ColumnInfo(name = "entityKey") val entityKey: Long,
    @JvmField @ColumnInfo(name = "value") val value: String,
    @JvmField @PrimaryKey @ColumnInfo(name = "label") val label: String,
) {
    companion object {
        // Opaque counters that the string-hiding code around this entity steps.
        @JvmField
        var state: Int = 0

        @JvmField
        var nextState: Int = 1
    }
}

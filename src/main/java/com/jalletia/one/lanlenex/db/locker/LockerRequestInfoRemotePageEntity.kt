/*
 * Room row mapping a caller-supplied string key to a page number.
 */
package com.jalletia.one.lanlenex.db.locker

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LockerRequestInfoRemotePageEntity(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val page: Long,
)

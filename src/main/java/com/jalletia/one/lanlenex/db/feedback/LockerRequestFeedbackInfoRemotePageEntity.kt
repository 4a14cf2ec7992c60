/*
 * Room row linking a caller-supplied string key to a page number, with an optional status.
 */
package com.jalletia.one.lanlenex.db.feedback

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalletia.one.lanlenex.model.NordeRioStatus

@Entity
data class LockerRequestFeedbackInfoRemotePageEntity(
    val status: NordeRioStatus?,
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val page: Long,
)

package com.jalletia.one.event.db

import androidx.annotation.Keep

/**
 * The last page fetched from the backend for one search status; [id] is the search status.
 * Rows live in table `EventInvitationDetailsRemotePageEntity`.
 */
@Keep
data class EventInvitationDetailsRemotePageEntity(
    @JvmField val id: String,
    @JvmField val page: Long
)

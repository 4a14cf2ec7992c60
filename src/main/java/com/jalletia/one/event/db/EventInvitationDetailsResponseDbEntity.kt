package com.jalletia.one.event.db

import androidx.annotation.Keep

/**
 * One cached event invitation of a user in an office centre for one search status (UPCOMING,
 * ONGOING, HISTORY): the invitation itself is kept as JSON in [jsonData], null when it could not be
 * converted. Rows live in table `event_invitation_details_response_db_entity`, keyed by [id]
 * ("eventId-uuid").
 */
@Keep
data class EventInvitationDetailsResponseDbEntity(
    val id: String,
    val userUuid: String,
    val officeCentreUuid: String,
    val searchStatus: String,
    val jsonData: String?
)

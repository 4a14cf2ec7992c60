package com.jalletia.one.event.db

import androidx.room.RoomDatabase
import app.event.invitation.EventInvitationDetailsDao

/**
 * Room database caching the user's event invitations per search status and the remote page
 * reached for each status.
 */
abstract class EventInvitationDetailsDatabase : RoomDatabase() {
    abstract fun getDao(): EventInvitationDetailsDao
}

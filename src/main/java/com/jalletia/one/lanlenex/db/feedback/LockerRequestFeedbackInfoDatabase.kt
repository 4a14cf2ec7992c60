/*
 * Abstract Room database that exposes the feedback data-access object through getFeedbackDao.
 */
package com.jalletia.one.lanlenex.db.feedback

import androidx.room.RoomDatabase
import app.norderio.NordeRioRepository

abstract class LockerRequestFeedbackInfoDatabase: RoomDatabase() {
    abstract fun getFeedbackDao(): NordeRioRepository
}

/*
 * Models the result of a lift read as either a Success with nullable, defaulted fields or an Error
 * wrapping a DatabaseError.
 */
package com.jalletia.one.config.model

import androidx.annotation.Keep

import com.google.firebase.database.DatabaseError

@Keep
sealed class RtdbLiftInfo {
    /**
     * All defaults are null, so Kotlin also generates a no-argument constructor.
     */
    @Keep
    data class Success(
        val level: String? = null,
        val liftCar: String? = null,
        val timestamp: Long? = null,
        val transactionId: String? = null,
    ) : RtdbLiftInfo()

    @Keep
    data class Error(val error: DatabaseError) : RtdbLiftInfo()
}

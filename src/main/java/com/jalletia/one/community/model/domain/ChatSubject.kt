/*
 * Holds three nested types for a chat subject: its loaded details, no subject, or a Firebase
 * database error.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.firebase.database.DatabaseError

import kotlinx.parcelize.Parcelize

sealed class ChatSubject {
    /**
     * Every property has a default, so a no-argument constructor exists, which Firebase object
     * mapping needs; chatToken defaults to empty, not null.
     */
    @Parcelize
    @Keep
    data class Content(
        val postId: Long? = null,
        val chatToken: String = "",
        val subject: String? = null,
        val imageFileFullPath: String? = null,
        val corespondent: String? = null,
        val corespondentId: Long? = null,
        val lastMessageTimestamp: Long? = null,
        val lastMessage: String? = null,
        val isRead: Boolean? = null,

        val postCategory: String? = null,
        val applicantUserId: Long? = null,
        val price: String? = null
    ) : Parcelable

    @Keep
    object None

    /**
     * Carries the Firebase DatabaseError as a value.
     */
    @Keep
    data class Error(val error: DatabaseError)
}

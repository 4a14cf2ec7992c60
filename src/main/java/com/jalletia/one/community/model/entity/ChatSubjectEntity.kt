/*
 * Summarises one chat thread: its token, linked post, correspondent, last message and read state.
 * Every field has a default, so an instance can be built without arguments.
 */
package com.jalletia.one.community.model.entity

data class ChatSubjectEntity(
    val chatToken: String = "",
    val postId: Long? = null,
    val subject: String? = null,
    val imageFileFullPath: String? = null,
    val corespondent: String? = null,
    val corespondentId: Long? = null,
    val lastMessageTimestamp: Long? = null,
    val lastMessage: String? = null,
    val isRead: Boolean? = null,
    val postCategory: String? = null,
    val applicantUserId: Long? = null,
    val price: Double? = null
)

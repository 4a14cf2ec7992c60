package com.jalletia.one.community.model.entity

import androidx.annotation.Keep

/**
 * A chat message as sent to and returned by the chat API; stored as JSON in the payload column of
 * ChatMessageEntity (see converter.ChatTypeConverters).
 */
@Keep
data class MessageRequestResponse(
    val chatToken: String? = null,
    val marketplacePostId: Long? = null,
    val fromUserId: Long? = null,
    val toUserId: Long? = null,
    val message: String? = null,
)

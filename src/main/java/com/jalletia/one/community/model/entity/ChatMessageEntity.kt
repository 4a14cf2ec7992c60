/*
 * Stores a MessageRequestResponse payload with its timestamp, downloaded value and chat token.
 */
package com.jalletia.one.community.model.entity

data class ChatMessageEntity(
    val timestamp : Long = 0,
    val payload: MessageRequestResponse? = null,
    val downloaded: Int? = 0,
    val chatToken: String = ""
)

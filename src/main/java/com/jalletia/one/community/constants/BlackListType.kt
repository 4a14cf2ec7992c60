/*
 * Declares three blacklist kinds, compared only by constant identity here.
 */
package com.jalletia.one.community.constants

enum class BlackListType {
    BLOCK_CHAT,

    BLOCK_POST,

    PENDING_MODERATION,
}

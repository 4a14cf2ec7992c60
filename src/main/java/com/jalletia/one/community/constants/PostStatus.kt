/*
 * Declares four post statuses as plain constants with no attached values.
 */
package com.jalletia.one.community.constants

enum class PostStatus {
    ACTIVE,
    PENDING_MODERATION,
    REMOVED,
    SOLD,
}

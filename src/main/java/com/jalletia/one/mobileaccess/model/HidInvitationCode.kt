/*
 * Holds the nullable HID invitation code that getInvitationCode posts.
 */
package com.jalletia.one.mobileaccess.model

import androidx.annotation.Keep

@Keep
data class HidInvitationCode(
    val invitationCode: String?
)

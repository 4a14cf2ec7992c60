/*
 * Holds the office centre id that the account switch targets.
 */
package com.jalletia.one.auth.model

import androidx.annotation.Keep

@Keep
data class SwitchAccountRequest(val officeCentreId: Long)

package com.jalletia.one.profile.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Model representing the tenant verification request via pin
 * */
@Keep
@Parcelize
data class TenantVerificationRequestPin(val pin: String) : Parcelable

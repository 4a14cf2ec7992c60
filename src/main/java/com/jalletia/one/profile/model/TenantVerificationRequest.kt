package com.jalletia.one.profile.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
* Model representing the tenant verification request via token
* */
@Keep
@Parcelize
data class TenantVerificationRequest(val token: String) : Parcelable

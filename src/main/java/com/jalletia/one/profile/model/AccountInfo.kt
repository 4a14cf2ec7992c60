package com.jalletia.one.profile.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.jalletia.one.common.model.Address

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AccountInfo(
    val id: Long? = null,

    val uuid: String? = null,

    val acronym: String? = null,

    val companyName: String? = null,

    val buildingName: String? = null,

    val address: Address? = null,

    val corporateEmail: String? = null,

    val landlordId: Long? = null,

    val landlordCentreCode: String? = null,

    val officeCentreCode: String? = null,

    /** False for an account open to the user that the user has not linked yet (users/tenant-list lists both). */
    val linked: Boolean? = null,
) : Parcelable

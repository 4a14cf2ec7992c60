/*
 * Holds a user's profile as an immutable parcelable record in which every field defaults to null
 * except the three consent flags, which default to false. Computed properties derive a display
 * name and a permission-state wrapper from the stored fields.
 */
package com.jalletia.one.profile.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

import com.jalletia.one.common.model.Address
import com.jalletia.one.common.model.Permission
import com.jalletia.one.common.model.SystemData

import app.collections.PermissionsState

@Keep
@Parcelize
data class UserProfile(
    val userId: Long? = null,
    val username: String? = null,
    val fullName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val mobileNumberCountryCode: SystemData? = null,
    val mobileNumber: String? = null,
    val roleString: String? = null,
    val designation: String? = null,
    val emailAddress: String? = null,
    val company: String? = null,
    val address: Address? = null,
    val tcConsent: Boolean? = false,
    val marketingConsent: Boolean? = false,
    val dataTransferConsent: Boolean? = false,
    val accountType: String? = null,
    val landlordCentreCode: String? = null,
    val tenantPermissions: List<Permission>? = null
) :
    Parcelable {
    /**
     * Falls back to fullName only when firstName is null, so an empty firstName is still returned.
     */
    val preferredName: String?
        get() = if (firstName != null) firstName else fullName
    /**
     * Builds a new PermissionsState on every read, passing tenantPermissions even when it is null.
     */
    val permissionStates: PermissionsState
        get() = PermissionsState(tenantPermissions)
    fun isTenant(): Boolean {
        // Exact, case-sensitive match, so a null accountType yields false.
        return accountType == "TENANT_USER"
    }
}

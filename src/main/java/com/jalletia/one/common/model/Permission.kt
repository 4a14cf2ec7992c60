/*
 * Holds a permission code with an optional name and an on/off flag. It is parcelled as name, then
 * code, then enabled written as 1 or 0, and PermissionCreator, exposed through CREATOR, reads it
 * back in the same order.
 */
package com.jalletia.one.common.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Permission(
    val name: String? = null,
    val code: String,
    val enabled: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    class PermissionCreator : Parcelable.Creator<Permission> {
        /**
         * code is declared non-null, so a null read here makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): Permission = Permission(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Permission?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Permission> = PermissionCreator()
    }
}

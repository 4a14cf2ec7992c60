/*
 * Holds whether a user is blacklisted, with an optional date, raw type names and a display label,
 * and writes these to a Parcel by hand. blackListTypes turns the raw names into BlackListType
 * values on each access, and CREATOR must read fields back in the exact order writeToParcel writes
 * them.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.community.constants.BlackListType

@Keep
data class BlackListState(
    val blacklisted: Boolean,
    val blacklistedDate: String? = null,
    val types: List<String>? = null,
    val typesLabel: String? = null
): Parcelable {

    // Unknown type names are skipped
    val blackListTypes: List<BlackListType>? get() {
        // A null types list gives null rather than an empty list; for example, two names of which
        // only one matches a constant give a one-element list.
        return types?.run {
            val rv = arrayListOf<BlackListType>()
            forEach { t ->
                try {
                    // valueOf needs an exact, case-sensitive constant name and throws otherwise,
                    // and the catch turns that into null so let adds nothing.
                    BlackListType.valueOf(t)
                } catch (e: Exception) {
                    null
                }?.let {
                    rv.add(it)
                }
            }
            return@run rv
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Parcel has no boolean writer here, so true is stored as 1 and false as 0; reading
            // treats any nonzero value as true.
            writeInt(if (blacklisted) 1 else 0)
            writeString(blacklistedDate)
            writeStringList(types)
            writeString(typesLabel)
        }
    }

    companion object CREATOR : Parcelable.Creator<BlackListState> {
        /**
         * Reads an int, a string, a string list and a string, mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): BlackListState {
            return BlackListState(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BlackListState?> {
            return arrayOfNulls(size)
        }
    }
}

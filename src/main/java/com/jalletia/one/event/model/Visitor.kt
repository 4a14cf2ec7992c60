/*
 * Represents a visitor by an optional email address and parcels it as that single string. Equality
 * and hashing are overridden so that visitors whose emails differ only in letter case count as the
 * same, for example in sets or distinct().
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import androidx.annotation.Keep

@Keep
data class Visitor(
    val email: String? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    // Visitors are compared by email, ignoring case
    override fun equals(other: Any?): Boolean {
       return when(other){
           is Visitor -> {
                // Two visitors with a null email are equal, and a null email never equals a
                // non-null one.
                email?.lowercase() == other.email?.lowercase()
            }
            else -> {
                // For any non-Visitor object this falls through to Any's identity check, which
                // gives false.
                super.equals(other)
            }
       }
    }

    /**
     * Hashes the lowercased email so that equal visitors share a hash code, as hashed collections
     * require, and a null email hashes to 0.
     */
    override fun hashCode(): Int {
        return email?.lowercase()?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR = object : Creator<Visitor> {
            override fun createFromParcel(parcel: Parcel): Visitor {
                // readString may return null, which matches a visitor that was written with a null
                // email.
                return Visitor(parcel.readString())
            }

            override fun newArray(size: Int): Array<Visitor?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Describes an uploaded payment proof file by its id, name, full path, extension and module, and
 * lets it travel through an Android Parcel. The writer and CREATOR must use the same order: the id
 * flag and value first, then the four strings.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PaymentProof(
    val id: Long? = null,
    val name: String? = null,
    val fullPath: String? = null,
    val fileExtension: String? = null,
    val module: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nullable id is preceded by a presence flag (0 = null, 1 = present)
        val proofId = id
        if (proofId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The long is written only when the id is present, so a null id leaves just the flag
            // in the parcel.
            parcel.writeLong(proofId)
        }
        parcel.writeString(name)
        parcel.writeString(fullPath)
        parcel.writeString(fileExtension)
        parcel.writeString(module)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentProof> {
        override fun createFromParcel(parcel: Parcel): PaymentProof {
            return PaymentProof(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentProof?> {
            return arrayOfNulls(size)
        }
    }
}

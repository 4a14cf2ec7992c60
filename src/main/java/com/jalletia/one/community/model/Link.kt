/*
 * Carries one link's text, type, label and URL as nullable strings and flattens them to an Android
 * Parcel and back. writeToParcel and LinkCreator must agree on field order, and CREATOR is the
 * entry point Android uses to rebuild instances.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Link(
    val text: String? = null,
    val type: String? = null,
    val typeLabel: String? = null,
    val url: String? = null
) : Parcelable {

    /**
     * Writes four strings in a fixed order that createFromParcel reads back one for one; a null
     * field goes through writeString and comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(type)
        dest.writeString(typeLabel)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class LinkCreator : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(
                text = parcel.readString(),
                type = parcel.readString(),
                typeLabel = parcel.readString(),
                url = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = LinkCreator()
    }
}

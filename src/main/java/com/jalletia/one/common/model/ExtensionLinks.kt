/*
 * Holds a button label and up to three links, filled from JSON by Gson and passed between Android
 * components as a Parcelable. Each link has text, a type string, a type label and two raw URLs.
 * The public link URL getters pick one of the two raw URLs by resolving the type string through
 * LinkType.mapName. The creator and writeToParcel move all sixteen strings by position, so both
 * must follow the constructor's parameter order.
 */
package com.jalletia.one.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so that Gson's reflection still finds these fields. The private URL fields
 * take their JSON keys from SerializedName, so renaming them in Kotlin does not change the JSON
 * format.
 */
@Keep
data class ExtensionLinks(
    val buttonText: String? = null,
    val link1Text: String? = null,
    val link1Type: String? = null,
    val link1TypeLabel: String? = null,
    @SerializedName("link1Url") private val link1Url01: String? = null,
    @SerializedName("link1Url2") private val link1Url02: String? = null,
    val link2Text: String? = null,
    val link2Type: String? = null,
    val link2TypeLabel: String? = null,
    @SerializedName("link2Url") private val link2Url01: String? = null,
    @SerializedName("link2Url2") private val link2Url02: String? = null,
    val link3Text: String? = null,
    val link3Type: String? = null,
    val link3TypeLabel: String? = null,
    @SerializedName("link3Url") private val link3Url01: String? = null,
    @SerializedName("link3Url2") private val link3Url02: String? = null
) : Parcelable {
    /**
     * Null when link1Type is null or is not an exact, case-sensitive match for a LinkType name;
     * for example, "deeplink" gives null.
     */
    val link1TypeEnum: LinkType? get() = LinkType.mapName[link1Type]
    /**
     * Only DEEPLINK selects the value from JSON key link1Url2. Every other type, including an
     * unknown or null one, falls back to link1Url. For example, type "PHONE" returns link1Url01
     * and type "DEEPLINK" returns link1Url02.
     */
    val link1Url: String? get() = link1TypeEnum.let {
        if (it != LinkType.DEEPLINK) link1Url01 else link1Url02
    }
    val link2TypeEnum: LinkType? get() = LinkType.mapName[link2Type]
    val link2Url: String? get() = link2TypeEnum.let {
        if (it != LinkType.DEEPLINK) link2Url01 else link2Url02
    }
    val link3TypeEnum: LinkType? get() = LinkType.mapName[link3Type]
    val link3Url: String? get() = link3TypeEnum.let {
        if (it != LinkType.DEEPLINK) link3Url01 else link3Url02
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtensionLinks> = object : Parcelable.Creator<ExtensionLinks> {
            override fun createFromParcel(parcel: Parcel): ExtensionLinks {
                // Reads the sixteen strings in the same order that writeToParcel writes them. A
                // field added or moved in only one of the two places shifts every later value into
                // the wrong property.
                return ExtensionLinks(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ExtensionLinks?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(buttonText)
        dest.writeString(link1Text)
        dest.writeString(link1Type)
        dest.writeString(link1TypeLabel)
        dest.writeString(link1Url01)
        dest.writeString(link1Url02)
        dest.writeString(link2Text)
        dest.writeString(link2Type)
        dest.writeString(link2TypeLabel)
        dest.writeString(link2Url01)
        dest.writeString(link2Url02)
        dest.writeString(link3Text)
        dest.writeString(link3Type)
        dest.writeString(link3TypeLabel)
        dest.writeString(link3Url01)
        dest.writeString(link3Url02)
    }

    enum class LinkType {
        WEB_LINK_IN_APP,
        WEB_LINK_EXT_BROWSER,
        DEEPLINK,
        EMAIL_ADDRESS,
        PHONE;
        companion object {
            val mapName: Map<String, LinkType> = LinkType.entries.associateBy {
                it.name
            }
        }
    }
}

/*
 * Models up to three links next to a button text; each link has display text, a type string, a
 * label and two candidate URLs that Gson reads from JSON. Computed properties map each type string
 * to a LinkType and choose which stored URL to expose, and @Parcelize generates the Parcel code.
 */
package com.jalletia.one.community.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ExtensionLinks(
    val buttonText: String? = null,
    val link1Text: String? = null,
    val link1Type: String? = null,
    val link1TypeLabel: String? = null,
    @SerializedName("link1Url")
    private val link1Url01: String? = null,
    @SerializedName("link1Url2")
    private val link1Url02: String? = null,
    val link2Text: String? = null,
    val link2Type: String? = null,
    val link2TypeLabel: String? = null,
    @SerializedName("link2Url")
    private val link2Url01: String? = null,
    @SerializedName("link2Url2")
    private val link2Url02: String? = null,
    val link3Text: String? = null,
    val link3Type: String? = null,
    val link3TypeLabel: String? = null,
    @SerializedName("link3Url")
    private val link3Url01: String? = null,
    @SerializedName("link3Url2")
    private val link3Url02: String? = null
) : Parcelable {

    /**
     * A null or unrecognised type string gives null here; for example, "deeplink" in lower case
     * gives null, because the lookup matches constant names exactly.
     */
    val link1TypeEnum
        get() = LinkType.mapName[link1Type]

    // Deep links use the second URL, every other type the first.
    val link1Url: String?
        get() = if (link1TypeEnum != LinkType.DEEPLINK) link1Url01 else link1Url02

    val link2TypeEnum
        get() = LinkType.mapName[link2Type]

    /**
     * A null or unknown type also falls back to link2Url01.
     */
    val link2Url: String?
        get() = if (link2TypeEnum != LinkType.DEEPLINK) link2Url01 else link2Url02

    val link3TypeEnum
        get() = LinkType.mapName[link3Type]

    val link3Url: String?
        get() = if (link3TypeEnum != LinkType.DEEPLINK) link3Url01 else link3Url02

    enum class LinkType {
        WEB_LINK_IN_APP,
        WEB_LINK_EXT_BROWSER,
        DEEPLINK,
        EMAIL_ADDRESS,
        PHONE;

        companion object {
            val mapName = values().associateBy(LinkType::name)
        }
    }
}

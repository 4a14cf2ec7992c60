/*
 * Describes an article with banner image paths, tags, text fields, an optional ExtensionLinks and
 * a share URL, and flattens it into a Parcel field by field. createFromParcel rebuilds it in the
 * same order. Adding or moving a field means changing both methods together, or every later read
 * shifts.
 */
package com.jalletia.one.community.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Article(
    val id: Long? = null,
    val uuid: String? = null,
    val bannerImageFilePaths: List<String>? = null,
    val tags: List<String>? = null,
    val title: String? = null,
    val tagline: String? = null,
    val description: String? = null,
    val articleExtLink: ExtensionLinks? = null,
    val shareUrl: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable Long id is written as a 1 or 0 flag ahead of the value, so a null id
        // survives the round trip instead of turning into a number.
        id?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        dest.writeString(uuid)
        dest.writeStringList(bannerImageFilePaths)
        dest.writeStringList(tags)
        dest.writeString(title)
        dest.writeString(tagline)
        dest.writeString(description)
        // The nested ExtensionLinks writes its own fields inline after a 1 flag. On the read side,
        // parcelableCreator<ExtensionLinks>() must consume exactly those fields so that shareUrl
        // is read from the right place.
        articleExtLink?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        dest.writeString(shareUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Type {
        ARTICLE,
        SUSTAINABILITY
    }

    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(
                id = if (parcel.readInt() != 0) parcel.readLong() else null,
                uuid = parcel.readString(),
                bannerImageFilePaths = parcel.createStringArrayList(),
                tags = parcel.createStringArrayList(),
                title = parcel.readString(),
                tagline = parcel.readString(),
                description = parcel.readString(),
                articleExtLink = if (parcel.readInt() != 0) parcelableCreator<ExtensionLinks>().createFromParcel(parcel) else null,
                shareUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }

        const val TAG_SUSTAINABILITY = "Sustainability"
    }
}

/*
 * Holds a star-rating histogram that Gson fills from JSON keys "1" through "5", mapping each key
 * onto a named nullable count. It is also Parcelable, and each count is written as an int presence
 * flag followed by the value only when one exists. createFromParcel reads the flag and value pairs
 * in the same order, so both methods must stay aligned.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RatingCounts(
    @SerializedName("1") val oneStar: Int? = null,
    @SerializedName("2") val twoStars: Int? = null,
    @SerializedName("3") val threeStars: Int? = null,
    @SerializedName("4") val fourStars: Int? = null,
    @SerializedName("5") val fiveStars: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingCounts> {
            override fun createFromParcel(source: Parcel): RatingCounts {
                return RatingCounts(
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt()
                )
            }

            override fun newArray(size: Int): Array<RatingCounts?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A bare writeInt cannot hold null, and writing 0 for null would make it indistinguishable
        // from a real count of zero, so a separate flag is written first.
        if (oneStar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(oneStar)
        }
        if (twoStars == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(twoStars)
        }
        if (threeStars == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(threeStars)
        }
        if (fourStars == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fourStars)
        }
        if (fiveStars == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fiveStars)
        }
    }
}

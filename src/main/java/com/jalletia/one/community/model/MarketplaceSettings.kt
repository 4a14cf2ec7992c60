/*
 * Holds a marketplace settings record, most of whose fields are optional, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * ParcelCreator.createFromParcel reads them back in that same order, so both methods must change
 * together when a field is added, removed or reordered. The nullable updater user id travels
 * behind an int presence flag.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.common.model.OfficeCentreInfo
import com.jalletia.one.system.model.SystemFile

/**
 * Model data para informações pertencentes as configurações de Marketplace.
 */
@Keep
data class MarketplaceSettings(
        val id: Long,
        val officeCentre: OfficeCentreInfo? = null,
        val blacklistContactMessage: String? = null,
        val communityGuidelineFile: SystemFile? = null,
        val communityGuidelineFileUpdatedDate: String? = null,
        val communityGuidelineFileUpdatedByUserId: Long? = null,
        val communityGuidelineFileUpdatedByUserFullName: String? = null,
        val notifyPartyEmail: String? = null
): Parcelable {
    companion object {
        // Instância vazia, só com id 0.
        private val NA = MarketplaceSettings(0)

        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MarketplaceSettings> {
        override fun createFromParcel(source: Parcel) = MarketplaceSettings(
                id = source.readLong(),
                officeCentre = source.readParcelable(MarketplaceSettings::class.java.classLoader),
                blacklistContactMessage = source.readString(),
                communityGuidelineFile = source.readParcelable(MarketplaceSettings::class.java.classLoader),
                communityGuidelineFileUpdatedDate = source.readString(),
                communityGuidelineFileUpdatedByUserId = when (source.readInt()) {
                    0 -> null
                    else -> source.readLong()
                },
                communityGuidelineFileUpdatedByUserFullName = source.readString(),
                notifyPartyEmail = source.readString()
        )

        override fun newArray(size: Int): Array<MarketplaceSettings?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeParcelable(officeCentre, flags)
        writeString(blacklistContactMessage)
        writeParcelable(communityGuidelineFile, flags)
        writeString(communityGuidelineFileUpdatedDate)
        // For example, a null id writes only 0, while id 42 writes 1 and then 42.
        if (communityGuidelineFileUpdatedByUserId == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(communityGuidelineFileUpdatedByUserId)
        }
        writeString(communityGuidelineFileUpdatedByUserFullName)
        writeString(notifyPartyEmail)
        // The explicit Unit makes the with block's value match writeToParcel's Unit return type.
        Unit
    }
}

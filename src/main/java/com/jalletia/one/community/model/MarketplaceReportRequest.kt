/*
 * Pairs a report reason, which is a SystemData Parcelable, with free-text detail for a marketplace
 * report. The reason is written as a nested Parcelable and then the detail string follows, and the
 * creator reads them back in that order.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.common.model.SystemData

@Keep
data class MarketplaceReportRequest(
    val reportReason: SystemData,
    val reportDetail: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the object's class name before its contents, so readParcelable
        // can find the matching creator.
        dest.writeParcelable(reportReason, flags)
        dest.writeString(reportDetail)
    }

    override fun describeContents(): Int {
        return 0
    }

    class MarketplaceReportRequestCreator : Parcelable.Creator<MarketplaceReportRequest> {
        override fun createFromParcel(parcel: Parcel): MarketplaceReportRequest {
            // The class loader is used to resolve that stored class name into SystemData; a null
            // reason or detail throws NullPointerException because of !!.
            return MarketplaceReportRequest(
                reportReason = parcel.readParcelable<SystemData>(MarketplaceReportRequest::class.java.classLoader)!!,
                reportDetail = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MarketplaceReportRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketplaceReportRequest> = MarketplaceReportRequestCreator()
    }
}

/*
 * Wraps a single cancellation remark so it can be passed in a Parcel, written and read back as one
 * string.
 */
package com.jalletia.one.galderix.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MainCancellationRequest(val cancelRemark: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(cancelRemark)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainCancellationRequest> = MainCancellationRequestParcelCreator()
        @Keep
        private class MainCancellationRequestParcelCreator : Parcelable.Creator<MainCancellationRequest> {
            // The remark is asserted non-null with !!, so a parcel holding a null string here
            // throws instead of producing a request.
            override fun createFromParcel(parcel: Parcel): MainCancellationRequest =
                parcel.run { MainCancellationRequest(readString()!!) }

            override fun newArray(size: Int): Array<MainCancellationRequest?> = arrayOfNulls(size)
        }
    }
}

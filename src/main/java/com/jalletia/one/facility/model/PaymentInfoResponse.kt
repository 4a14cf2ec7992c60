/*
 * Carries a price string and two optional booking payment DTOs, and flattens them into an Android
 * Parcel so the object can be passed between components. The writeToParcel method and
 * CREATOR.createFromParcel must walk the same order: the price, then the pay-now info, then the
 * payment setup. Reordering or adding a field means changing both sides together, or later reads
 * will pick up the wrong values.
 */
package com.jalletia.one.facility.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PaymentInfoResponse(
    val price: String? = null,
    val facilityBookingPayNowInfoDto: FacilityBookingPayNowInfoDto? = null,
    val facilityBookingPaymentSetUpDto: FacilityBookingPaymentSetUpDto? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        // Each nullable DTO is preceded by a presence flag (0 = null, 1 = present)
        val payNowInfo = facilityBookingPayNowInfoDto
        if (payNowInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The DTO writes its fields inline into this same parcel rather than as a nested
            // Parcelable, so the reader must call the DTO's creator directly at this position.
            payNowInfo.writeToParcel(parcel, flags)
        }
        val paymentSetUp = facilityBookingPaymentSetUpDto
        if (paymentSetUp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentSetUp.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentInfoResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentInfoResponse {
            // The argument order matches the write order, and a zero flag yields null without
            // reading any DTO fields.
            return PaymentInfoResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else FacilityBookingPayNowInfoDto.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<FacilityBookingPaymentSetUpDto>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PaymentInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}

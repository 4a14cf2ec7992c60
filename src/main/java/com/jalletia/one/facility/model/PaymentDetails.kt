package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.facility.constants.DiscountUnit

/**
 * The charge of a paid facility booking as the payment-details API computes it: hours booked,
 * hourly rate, subtotal, discount, tax and the total payable, in the centre's currency.
 */
@Keep
data class PaymentDetails(
    val requirePayment: Boolean? = null,
    val noOfBooking: Int = 0,
    val bookedHourPerBooking: Float = 0f,
    val totalBookedHour: Float = 0f,
    val currencySymbol: String? = null,
    val perHourRate: Double? = null,
    val totalCharged: Double? = null,
    val subtotal: Double? = null,
    val discount: Double? = null,
    val discountUnit: String? = null,
    val discountRate: Float? = null,
    val discountRateCap: Float? = null,
    val taxRate: Float = 0f,
    val tax: Double? = null,
    val totalPayable: Double? = null,
) : Parcelable {

    /** Null when discountUnit is null or not a DiscountUnit name. */
    val discountUnitObject: DiscountUnit?
        get() = DiscountUnit.mapName[discountUnit]

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(requirePayment)
        dest.writeInt(noOfBooking)
        dest.writeFloat(bookedHourPerBooking)
        dest.writeFloat(totalBookedHour)
        dest.writeString(currencySymbol)
        dest.writeValue(perHourRate)
        dest.writeValue(totalCharged)
        dest.writeValue(subtotal)
        dest.writeValue(discount)
        dest.writeString(discountUnit)
        dest.writeValue(discountRate)
        dest.writeValue(discountRateCap)
        dest.writeFloat(taxRate)
        dest.writeValue(tax)
        dest.writeValue(totalPayable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetails> = object : Parcelable.Creator<PaymentDetails> {
            override fun createFromParcel(parcel: Parcel): PaymentDetails {
                val loader = PaymentDetails::class.java.classLoader
                return PaymentDetails(
                    requirePayment = parcel.readValue(loader) as Boolean?,
                    noOfBooking = parcel.readInt(),
                    bookedHourPerBooking = parcel.readFloat(),
                    totalBookedHour = parcel.readFloat(),
                    currencySymbol = parcel.readString(),
                    perHourRate = parcel.readValue(loader) as Double?,
                    totalCharged = parcel.readValue(loader) as Double?,
                    subtotal = parcel.readValue(loader) as Double?,
                    discount = parcel.readValue(loader) as Double?,
                    discountUnit = parcel.readString(),
                    discountRate = parcel.readValue(loader) as Float?,
                    discountRateCap = parcel.readValue(loader) as Float?,
                    taxRate = parcel.readFloat(),
                    tax = parcel.readValue(loader) as Double?,
                    totalPayable = parcel.readValue(loader) as Double?,
                )
            }

            override fun newArray(size: Int): Array<PaymentDetails?> = arrayOfNulls(size)
        }
    }
}

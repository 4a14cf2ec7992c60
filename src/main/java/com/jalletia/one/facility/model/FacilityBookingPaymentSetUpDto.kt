/*
 * Holds a facility booking's payment setup as an immutable value that can be passed between
 * Android components as a Parcelable.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FacilityBookingPaymentSetUpDto(
        val id: Long? = null,
        val description: String? = null,
        val title: String? = null,
        val uniqueEntityNumber: String? = null,
        val paymentProofUpload: Boolean? = null,
        val recipientAccount: String? = null,
        val recipientName: String? = null,
        val bankName: String? = null,
        val allowOnlinePayment: Boolean? = null,
        val allowOfflinePayment: Boolean? = null,
        val paymentReference: String? = null
) : Parcelable

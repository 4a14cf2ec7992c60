/*
 * Holds one facility booking's details as Gson parses them and as they pass between Android
 * components through Parcelable. Raw status strings are stored under renamed JSON keys, and
 * computed getters map them to enums on every read. bookingStatus combines approval and activity
 * status to class a booking as active or past.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.model.UpcomingInstance
import com.jalletia.one.facility.constants.ApprovalStatus
import com.jalletia.one.facility.constants.PaymentStatus
import com.jalletia.one.facility.constants.ResidentialBookingStatus
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FacilityBookingDetailsResponse(
   val id: Long = 0,

   val referenceNo: String? = null,

   val facility: FacilityInfo? = null,

   val bookingDate: String? = null,

   val startTime: String? = null,

   val endTime: String? = null,

   val displayStatusLabel: String? = null,

   // shows confirmation status
   @SerializedName("status")
   val approvalStatusString: String? = null,

   @SerializedName("statusLabel")
   val approvalStatusLabel: String? = null,

   @SerializedName("approvedStatus")
   val activityStatusString: String? = null,

   @SerializedName("approvedStatusLabel")
   val activityStatusLabel: String? = null,

   val approvedDate: String? = null,

   val approvedTime: String? = null,

   val rejectedDate: String? = null,

   val rejectedTime: String? = null,

   val rejectedReason: String? = null,

   val cancelledDate: String? = null,

   val cancelledTime: String? = null,

   val cancelledReason: String? = null,

   val cancelable: Boolean? = null,

   val paymentMode: String? = null,

   val paymentProof: PaymentProof? = null,

   @SerializedName("paymentStatus")
   val paymentStatusString: String? = null,

   val paymentStatusLabel: String? = null,

   val paymentPaidDate: String? = null,

   val invoiceNo: String? = null,

   val usageFee: Float? = null,

   val deposit: Float? = null,

   val withSmartControl: Boolean? = false,

   val smartDevices: List<SmartDevice>? = listOf(),

   val upcomingBookingInstance: UpcomingInstance? = null,
): Parcelable {
   /**
    * Recomputed from the raw "approvedStatus" string on each access, so it always follows the
    * current field value.
    */
   val activityStatus: ActivityStatus?
      get() = ActivityStatus.fromName(activityStatusString)

   /**
    * Looks up the raw "status" string in mapName, and is null when that string is not a key there.
    */
   val approvalStatus: ApprovalStatus?
      get() = ApprovalStatus.mapName[approvalStatusString]

   /**
    * Approval status takes priority. PENDING counts as ACTIVE, and CANCELLED or REJECTED count as
    * PAST whatever the activity status. Only after those checks can UPCOMING or ACTIVE activity
    * make it ACTIVE. Any other combination is PAST, for example approval and activity both
    * unmapped.
    */
   val bookingStatus: ResidentialBookingStatus
      get() {
         return if (this.approvalStatus == ApprovalStatus.PENDING) ResidentialBookingStatus.ACTIVE
         else if (this.approvalStatus == ApprovalStatus.CANCELLED) {
            ResidentialBookingStatus.PAST
         }
         else if (
            this.approvalStatus == ApprovalStatus.REJECTED) {
            ResidentialBookingStatus.PAST
         }
         else if (this.activityStatus == ActivityStatus.UPCOMING) {
            ResidentialBookingStatus.ACTIVE
         }
         else if (this.activityStatus == ActivityStatus.ACTIVE) {
            ResidentialBookingStatus.ACTIVE
         }
         else ResidentialBookingStatus.PAST
      }

   /**
    * Resolved from paymentStatusLabel through mapLabel, not from paymentStatusString.
    */
   val paymentStatusEnum: PaymentStatus?
      get() = PaymentStatus.mapLabel[paymentStatusLabel]

   companion object {
      /**
       * Placeholder whose fields all keep their defaults except facility, which gets its own
       * NOT_AVAILABLE value.
       */
      val NOT_AVAILABLE = FacilityBookingDetailsResponse(
         facility = FacilityInfo.NOT_AVAILABLE
      )
   }
}

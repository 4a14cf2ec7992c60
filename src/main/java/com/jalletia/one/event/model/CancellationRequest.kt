package com.jalletia.one.event.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Payload to cancel an event.
 *
 * @property instanceIds Optional list of instance IDs to cancel.
 * @property cancelRemark The cancellation reason/remark.
 */
@Keep
@Parcelize
data class CancellationRequest(
  @SerializedName("ids") val instanceIds: List<Long>? = null,
  val cancelRemark: String,
) : Parcelable

/*
 * Holds a mobile number and its country code, a SystemData value, for an OTP request.
 */
package com.jalletia.one.auth.model

import androidx.annotation.Keep
import com.jalletia.one.common.model.SystemData

@Keep
data class RequestOtpRequest(val mobileNumberCountryCode: SystemData, val mobileNumber: String)

/*
 * A Gson type token that keeps the full List<FlexBookingDetailsResponse> type, which erasure would
 * otherwise lose, for deserialization.
 */
package com.jalletia.one.facility.viewmodel

import com.google.gson.reflect.TypeToken
import com.jalletia.one.facility.model.FlexBookingDetailsResponse

class FlexBookingDetailsListToken : TypeToken<List<FlexBookingDetailsResponse>>()

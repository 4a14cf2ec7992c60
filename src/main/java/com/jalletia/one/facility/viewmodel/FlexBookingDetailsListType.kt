/*
 * Lets Gson deserialize a typed list of flex booking details despite erasure.
 */
package com.jalletia.one.facility.viewmodel

import com.google.gson.reflect.TypeToken
import com.jalletia.one.facility.model.FlexBookingDetailsResponse

class FlexBookingDetailsListType : TypeToken<List<FlexBookingDetailsResponse>>()

/*
 * Captures the generic map type keyed by booking request so Gson can deserialize it.
 */
package com.jalletia.one.facility.viewmodel

import com.google.gson.reflect.TypeToken
import com.jalletia.one.facility.model.AvailableDateResponse
import com.jalletia.one.facility.model.BookingDetailsRequest

class AvailableDateMapType :
    TypeToken<Map<BookingDetailsRequest, List<AvailableDateResponse>>>()

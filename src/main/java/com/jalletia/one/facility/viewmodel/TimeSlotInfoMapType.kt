/*
 * Lets Gson deserialize a map of time slot info keyed by Long.
 */
package com.jalletia.one.facility.viewmodel

import com.google.gson.reflect.TypeToken
import com.jalletia.one.facility.model.FacilityTimeSlotInfo

class TimeSlotInfoMapType : TypeToken<Map<Long, FacilityTimeSlotInfo>>()

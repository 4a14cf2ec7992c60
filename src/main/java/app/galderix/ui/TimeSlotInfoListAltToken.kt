/*
 * Gson TypeToken that keeps List<TimeSlotInfo> element type through erasure.
 */
package app.galderix.ui

import com.google.gson.reflect.TypeToken
import com.jalletia.one.galderix.model.TimeSlotInfo

class TimeSlotInfoListAltToken : TypeToken<List<TimeSlotInfo>>()

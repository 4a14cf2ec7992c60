package com.jalletia.one.event.model

import com.google.gson.Gson
import com.jalletia.one.event.constants.EventStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale

/** Event details read from the API's JSON names, with the cancelled date sent as text or as epoch millis. */
@RunWith(RobolectricTestRunner::class)
class EventDetailsResponseJsonTest {

    @Test
    fun apiNamesMapOntoTheModelAndTheCancelledDateIsReadInBothForms() {
        val json = """{"id":7,"title":"Town hall","eventStatus":"EVENT_CANCELLED","cancelledDate":"05 Jan 2024, 10:30 AM",
            "upcomingEventInstance":{"id":3,"bookedDate":"06 Jan 2024","startTime":"09:00 AM","endTime":"10:00 AM"}}"""
        val details = Gson().fromJson(json, EventDetailsResponse::class.java)

        assertEquals(7L, details.eventId)
        assertEquals("Town hall", details.eventTitle)
        assertEquals(EventStatus.EVENT_CANCELLED, details.eventStatus)
        assertTrue(details.isCanceled)
        assertEquals("05 Jan 2024", details.cancelledDateString)
        assertEquals("10:30 AM", details.cancelledTimeString)
        val start = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).parse("06 Jan 2024 09:00 AM")
        assertEquals(start, details.upcomingEventInstance?.startDateTime)

        val millis = Gson().fromJson("""{"cancelledDate":1704450600000}""", EventDetailsResponse::class.java)
        assertEquals(1704450600000L, millis.cancelledDate)
    }
}

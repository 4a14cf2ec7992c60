package com.jalletia.one.facility.model

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A checked-in booking read from the API's JSON keeps its check-in date, user id and user name, also across a parcel. */
@RunWith(RobolectricTestRunner::class)
class FlexBookingDetailsResponseJsonTest {

    @Test
    fun theCheckInDetailsAreReadAsTextAndSurviveAParcel() {
        val json = """{"id":9,"title":"Board meeting","checkedIn":true,"checkedInDate":"05 Jan 2024",
            "checkedInByUserUuid":"u-17","checkedInByUserFullName":"Demo User","referenceNo":"FB-9"}"""
        val details = Gson().fromJson(json, FlexBookingDetailsResponse::class.java)
        assertEquals(listOf("05 Jan 2024", "u-17", "Demo User"),
            listOf(details.checkedInDate, details.checkedInByUserUuid, details.checkedInByUserFullName))

        val parcel = Parcel.obtain()
        details.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(details, FlexBookingDetailsResponse.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}

package splash

import com.google.gson.reflect.TypeToken
import com.jalletia.one.bookings.model.MyBooking

/**
 * [TypeToken] for Gson deserialization of a list of [MyBooking].
 */
class MyBookingListTypeToken : TypeToken<List<MyBooking>>()

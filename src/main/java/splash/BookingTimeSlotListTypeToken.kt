package splash

import com.google.gson.reflect.TypeToken
import com.jalletia.one.bookings.model.BookingTimeSlot

/**
 * [TypeToken] for Gson deserialization of a list of [BookingTimeSlot].
 */
class BookingTimeSlotListTypeToken : TypeToken<List<BookingTimeSlot>>()

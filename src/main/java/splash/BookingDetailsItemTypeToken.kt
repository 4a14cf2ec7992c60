package splash

import com.google.gson.reflect.TypeToken
import com.jalletia.one.bookings.model.BookingDetails

/**
 * [TypeToken] for Gson deserialization of [BookingDetails].
 */
class BookingDetailsItemTypeToken : TypeToken<BookingDetails>()

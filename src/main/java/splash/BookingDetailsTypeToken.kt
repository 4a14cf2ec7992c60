package splash

import com.google.gson.reflect.TypeToken
import com.jalletia.one.bookings.model.BookingDetails

/**
 * TypeToken subclass for Gson deserialization of a single [BookingDetails].
 */
class BookingDetailsTypeToken : TypeToken<BookingDetails>()

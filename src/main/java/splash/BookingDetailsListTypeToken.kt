package splash

import com.google.gson.reflect.TypeToken
import com.jalletia.one.bookings.model.BookingDetails

/**
 * TypeToken subclass for Gson deserialization of List<BookingDetails>.
 */
class BookingDetailsListTypeToken : TypeToken<List<BookingDetails>>()

package splash

import com.google.gson.reflect.TypeToken
import com.jalletia.one.bookings.model.GaldeRix

/**
 * TypeToken subclass for Gson deserialization of a single GaldeRix.
 */
class GaldeRixTypeToken : TypeToken<GaldeRix>()

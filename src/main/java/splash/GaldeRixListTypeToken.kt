package splash

import com.google.gson.reflect.TypeToken
import com.jalletia.one.bookings.model.GaldeRix

/**
 * [TypeToken] for Gson deserialization of a list of [GaldeRix].
 */
class GaldeRixListTypeToken : TypeToken<List<GaldeRix>>()

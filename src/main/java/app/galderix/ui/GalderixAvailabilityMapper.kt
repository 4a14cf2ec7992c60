package app.galderix.ui

import app.galderix.json.GalderixJsonMapper
import com.jalletia.one.galderix.model.GalderixAvailability

/**
 * Turns one GalderixAvailability into its GalderixJsonMapper JSON form.
 */
class GalderixAvailabilityMapper : Function1<GalderixAvailability, Any?> {
    override fun invoke(galderix: GalderixAvailability): Any? {
        return GalderixJsonMapper.toJson(galderix)
    }
}

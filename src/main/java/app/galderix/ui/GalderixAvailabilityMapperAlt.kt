/*
 * Wraps GalderixJsonMapper.toJson as a function object, so code that takes a Function1 can turn a
 * GalderixAvailability into its JSON form.
 */
package app.galderix.ui

import app.galderix.json.GalderixJsonMapper
import com.jalletia.one.galderix.model.GalderixAvailability

/**
 * Same mapping as GalderixAvailabilityMapper, through GalderixJsonMapper.toJson.
 */
class GalderixAvailabilityMapperAlt : Function1<GalderixAvailability, Any?> {
    override fun invoke(galderix: GalderixAvailability): Any? {
        return GalderixJsonMapper.toJson(galderix)
    }
}

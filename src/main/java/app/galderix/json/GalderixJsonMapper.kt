/*
 * Writes an availability as a compact JSON object by string templating; every space is stripped
 * afterwards, including those in position and name, and available becomes 1 or 0.
 */
package app.galderix.json

import com.jalletia.one.galderix.model.GalderixAvailability

object GalderixJsonMapper {
    @JvmStatic
    fun toJson(availability: GalderixAvailability): String {
        return """
        {
            "id": ${availability.galderix.id},
            "position": "${availability.galderix.position.replace(" ", "")}",
            "name": "${availability.galderix.name}",
            "available": ${if (availability.available) 1 else 0}
        }
    """.trimIndent().replace(" ", "")
    }
}

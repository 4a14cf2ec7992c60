package app.provisioning

import java.io.Serializable

/**
 * One location event of a positioning session: where and when the device was (when known), the fences it was
 * in, the session it belongs to, what happened (event type) and what reported it (source).
 */
data class LocationInfo(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Double? = null,
    val accuracy: Float? = null,
    val fixTime: Long,
    val fences: List<Int>? = null,
    val sessionId: String?,
    val eventType: Int,
    val source: Int,
) : Serializable

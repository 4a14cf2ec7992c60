package com.selbevia.origo.ip

/**
 * Outcomes of the Origo positioning (IP) server calls: success, the state of the pass that the server reports,
 * an invalid device clock, or a failure.
 */
enum class OrigoInternalIPApiErrorCodes {
    ORIGO_INTERNAL_IP_NO_ERROR,
    ORIGO_INTERNAL_IP_PASS_ACTIVE,
    ORIGO_INTERNAL_IP_PASS_REVOKED,
    ORIGO_INTERNAL_IP_PASS_UPDATED,
    ORIGO_INTERNAL_IP_INVALID_DATE_TIME,
    ORIGO_INTERNAL_IP_NETWORK_ERROR,
    ORIGO_INTERNAL_IP_SERVER_ERROR;

    companion object {
        /** The outcome for a status (args[0]): an HTTP status, a pass status code of the server, or -1 for no answer. */
        @JvmStatic
        fun forCode(args: Array<Any>): OrigoInternalIPApiErrorCodes = when (val code = (args[0] as Number).toInt()) {
            607 -> ORIGO_INTERNAL_IP_PASS_ACTIVE
            615, 622 -> ORIGO_INTERNAL_IP_PASS_REVOKED
            620 -> ORIGO_INTERNAL_IP_PASS_UPDATED
            in 200..299 -> ORIGO_INTERNAL_IP_NO_ERROR
            else -> if (code <= 0) ORIGO_INTERNAL_IP_NETWORK_ERROR else ORIGO_INTERNAL_IP_SERVER_ERROR
        }
    }
}

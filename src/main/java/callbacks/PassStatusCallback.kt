package callbacks

import com.selbevia.origo.ip.OrigoInternalIPApiErrorCodes

/** Told what the Origo server says about the user's indoor-positioning pass. */
fun interface PassStatusCallback {
    fun onStatus(status: OrigoInternalIPApiErrorCodes)
}

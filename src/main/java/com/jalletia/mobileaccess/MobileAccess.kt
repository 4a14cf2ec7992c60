package com.jalletia.mobileaccess

/** The mobile access feature as the screens see it. */
object MobileAccess {
    /**
     * Told when the mobile access tile (the mobile pass) of [tileId] was switched, and whether that worked: the
     * activation screen's callback, which reports the activation's result with the seos id.
     */
    interface Listener : MobileAccessActivationFragment.MobileAccessActivationCallback {
        fun onTileStateChanged(tileId: String?, success: Boolean)

        override fun onActivationResult(seosId: String?, success: Boolean) = onTileStateChanged(seosId, success)
    }
}

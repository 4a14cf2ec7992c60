package com.jalletia.mobileaccess

/** The mobile access feature as the screens see it. */
object MobileAccess {
    /** Told when the mobile access tile (the mobile pass) of [tileId] was switched, and whether that worked. */
    interface Listener {
        fun onTileStateChanged(tileId: String?, success: Boolean)
    }
}

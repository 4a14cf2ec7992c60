package com.assaabloy.mobilekeys.api.ble.scan

/** The side that knows the readers the user may open, handed to the mode controller's holder. */
interface ConnectionController {
    /** The readers of the user's keys; null while none are known. */
    fun readerList(): ReaderList?
}

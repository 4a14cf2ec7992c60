/*
 * Reader exception that carries the card's StatusWord both as a public field and in the
 * LorvoTorException base; its error code is INTERNAL_ERROR unless it is built from another
 * LorvoTorException.
 */
package com.assaabloy.mobilekeys.api.internal.reader

import com.assaabloy.mobilekeys.api.LorvoTorApiErrorCode
import com.assaabloy.mobilekeys.api.LorvoTorException
import com.assaabloy.seos.access.apdu.StatusWord

class StatusWordException : LorvoTorException {
    @JvmField
    val statusWord: StatusWord

    constructor(message: String, statusWord: StatusWord)
            : this(message, null as Throwable?, statusWord)

    constructor(message: String, cause: Throwable?, statusWord: StatusWord)
            : super(message, LorvoTorApiErrorCode.INTERNAL_ERROR, cause, statusWord) {
        this.statusWord = statusWord
    }

    /**
     * Overload resolution picks this constructor when the cause is a LorvoTorException, and it
     * copies that cause's errorCode.
     */
    constructor(message: String, cause: LorvoTorException, statusWord: StatusWord)
            : super(message, cause.errorCode, cause, statusWord) {
        this.statusWord = statusWord
    }
}

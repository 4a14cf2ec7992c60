package com.assaabloy.mobilekeys.api.ble.scan.session.transport.timeout

import com.assaabloy.mobilekeys.api.ble.reflect.ConnectionEvent

/** A step of a session with a reader that the reader did not complete in time. */
class SessionTimeout(val step: ConnectionEvent) {
    override fun toString(): String = step.label
}

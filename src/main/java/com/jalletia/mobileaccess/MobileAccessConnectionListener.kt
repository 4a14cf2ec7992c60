package com.jalletia.mobileaccess

import activation.ConnectionLogger
import com.assaabloy.mobilekeys.api.ble.OpeningResult

abstract class MobileAccessConnectionListener {

  /**
   * Tells listeners whether an event came from a Bluetooth LE opening or from host card emulation.
   */
  enum class ConnectionEvtType {
    BLE,
    HCE
  }

  /**
   * The default implementations only log; subclasses override the events they handle.
   */
  open fun onConnectionStateChanged(evtType: ConnectionEvtType) {
    ConnectionLogger.channel.info { "onConnectionStateChanged" }
  }

  /**
   * The result may be null, so overrides must handle a missing OpeningResult.
   */
  open fun onConnectionEvent(evtType: ConnectionEvtType, result: OpeningResult?) {
    ConnectionLogger.channel.info { "onConnectionEvent" }
  }
}

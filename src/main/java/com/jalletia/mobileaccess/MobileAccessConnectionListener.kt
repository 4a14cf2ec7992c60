/*
 * Base class for mobile-access connection callbacks tagged BLE or HCE. Both open methods only log
 * to BusHolder.bus unless a subclass overrides them.
 */
package com.jalletia.mobileaccess

import app.functions.BusHolder
import com.assaabloy.mobilekeys.api.ble.OpeningResult

abstract class MobileAccessConnectionListener {

  enum class ConnectionEvtType {
    BLE,
    HCE
  }

  open fun onConnectionStateChanged(evtType: ConnectionEvtType) {
    BusHolder.bus.info { "onConnectionStateChanged" }
  }

  /**
   * The opening result is nullable, so overrides must handle a missing result.
   */
  open fun onConnectionEvent(evtType: ConnectionEvtType, result: OpeningResult?) {
    BusHolder.bus.info { "onConnectionEvent" }
  }
}

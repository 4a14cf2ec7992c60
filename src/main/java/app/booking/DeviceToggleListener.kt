package app.booking

import app.callback.IndexedConsumer
import com.jalletia.one.facility.model.SmartDevice

/** What a smart-device row calls with its position and device when tapped: switches a smart device on or off. */
typealias DeviceToggleListener = IndexedConsumer<SmartDevice>

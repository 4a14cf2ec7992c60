package app.booking

import app.callback.IndexedConsumer
import com.jalletia.one.facility.model.SmartDevice

/** What a smart-device row calls with its position and device when tapped: opens a smart device's detail screen. */
typealias DeviceOpenListener = IndexedConsumer<SmartDevice>

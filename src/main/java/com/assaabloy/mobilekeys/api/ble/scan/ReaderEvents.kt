package com.assaabloy.mobilekeys.api.ble.scan

import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.internal.events.EventDispatcher

/** The reader-connection events the BLE controllers post to the app's reader connection listeners. */
internal object ReaderEvents {

    fun opened(reader: Reader, type: OpeningType) =
        EventDispatcher.Event { it.onReaderConnectionOpened(reader, type) }

    fun failed(reader: Reader?, type: OpeningType?, status: OpeningStatus) =
        EventDispatcher.Event { it.onReaderConnectionFailed(reader, type, status) }

    fun closed(reader: Reader?, result: OpeningResult) =
        EventDispatcher.Event { it.onReaderConnectionClosed(reader, result) }
}

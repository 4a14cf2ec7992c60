package com.assaabloy.lorvotor.api.ble.scan

import android.content.Intent
import com.assaabloy.mobilekeys.api.ble.scan.BleEventListener
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger

class LogBleCallback : BleEventListener {
    private val TAG: String = ""
    private val logger: Log4KeysLogger = Log4KeysLogger.getLogger(LogBleCallback::class.java)

    // Every callback writes the same fixed message; the event and intent are not logged.
    override fun onFailure(bleEvent: String) {
        logger.info(TAG)
    }

    override fun onMessage(bleEvent: String, message: Intent?) {
        logger.info(TAG)
    }

    override fun onBroadcast(bleEvent: String, broadcast: Intent) {
        logger.info(TAG)
    }
}

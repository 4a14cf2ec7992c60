/*
 * Asks the system to turn Bluetooth on and reports whether the user agreed; the contract has no
 * input, so callers launch it with NoInput.
 */
package com.jalletia.one.viewxt

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import mu.KotlinLogging

private val enableLogger = KotlinLogging.logger {}

class BluetoothEnableContract : ActivityResultContract<BluetoothEnableContract.NoInput, Boolean>() {
    // The contract takes no input of its own
    object NoInput
    var launcher: ActivityResultLauncher<String>? = null

    override fun createIntent(context: Context, input: NoInput): Intent {
        // The platform's enable-Bluetooth request action.
        return Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Boolean {
        enableLogger.debug { "bluetooth enable result: $resultCode" }
        // Only RESULT_OK counts as enabled; a cancel or any other code gives false.
        return resultCode == Activity.RESULT_OK
    }

    override fun getSynchronousResult(
        context: Context,
        input: NoInput
    ): SynchronousResult<Boolean>? {
        // Null means no shortcut: the request activity is always launched.
        return null
    }
}

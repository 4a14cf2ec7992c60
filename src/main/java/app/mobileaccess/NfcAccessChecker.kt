/*
 * Lets NFC access go ahead only for a logged-in session on an unlocked device, logging each check
 * at debug level.
 */
package app.mobileaccess

import android.app.KeyguardManager
import android.content.Context
import android.content.SharedPreferences
import mu.KLogger
import mu.KotlinLogging
import app.logging2.SessionPrefs
import nfc.hce.NfcPredicate

class NfcAccessChecker(private val context: Context, private val sharedPreferences: SharedPreferences) : NfcPredicate {

    private val deviceLockLazy: KLogger = KotlinLogging.logger {}

    override fun attemptNfc(): Boolean {
        val allowNfc = SessionPrefs.isLoggedIn(sharedPreferences)
        deviceLockLazy.debug(NfcLoginLogSupplier(allowNfc))

        // Checking login first means the keyguard is only queried for a logged-in session; a
        // logged-out one returns false whatever the lock state.
        if (!allowNfc) return false

        val keyguardManager: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val deviceLocked = keyguardManager.isDeviceLocked

        deviceLockLazy.debug(ScreenLockLogSupplier(deviceLocked, 0))

        return !deviceLocked
    }
}

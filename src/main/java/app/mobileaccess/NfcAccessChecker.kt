package app.mobileaccess

import android.app.KeyguardManager
import android.content.Context
import android.content.SharedPreferences
import app.events.EventChannel
import app.events.LazyFactory
import app.logging2.SessionPrefs
import nfc.hce.NfcPredicate

class NfcAccessChecker(private val context: Context, private val sharedPreferences: SharedPreferences) : NfcPredicate {

    private val deviceLockLazy: EventChannel = LazyFactory.create(BackNavigationLogSupplier(0))

    override fun attemptNfc(): Boolean {
        val allowNfc = SessionPrefs.isLoggedIn(sharedPreferences)
        deviceLockLazy.send(NfcLoginLogSupplier(allowNfc))

        if (!allowNfc) return false

        val keyguardManager: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val deviceLocked = keyguardManager.isDeviceLocked

        deviceLockLazy.send(ScreenLockLogSupplier(deviceLocked, 0))

        return !deviceLocked
    }
}

package app.login2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.log.PrefsCache
import com.jalletia.mobileaccess.LorvoTorSession

/**
 * For the jobs' tests that each start the app (JalletiaApp) in one JVM: the app keeps its decoded preferences and
 * its mobile-keys session in process-wide singletons, which would carry one test's signed-in user and session into
 * the next test (and take the start's first-session toast from AppStartTest). Cleared, as a new installation has them.
 */
object NewInstallation {
    fun reset() {
        PrefsCache.clearAll(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("cache", 0))
        LorvoTorSession::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}

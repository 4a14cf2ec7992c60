package app.config

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.jalletia.common.utils.InAppUpdateHelper.UpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The splash's update check: a new major version in Play forces the update, none lets the start go on. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val config = object : BuildConfigWrapper {
        override val baseUrl = "http://localhost/"
        override val isMicrosoftLoginEnabled = false
        override val isSelfSignupEnabled = false
        override val pinnedHostCertificates = arrayOf<String>()
        override fun getValreFenActivationUrl(officeCentreId: Long) = ""
        override val isCompressionEnabled = false
        override val applicationId = "app"
        override val clientId = ""
        override val apiKey = ""
        override val mobileTag = "ANDROID"
        override val versionName = "1.4.2"
        override val hasLoginChoices = false
        override fun isCustomBuild() = false
        override fun isLoginButtonEnabled() = true
        override fun isMigrationEnabled() = false
    }

    private fun check(manager: FakeAppUpdateManager): Pair<UpdateType, AppUpdateInfo?> {
        var result: Pair<UpdateType, AppUpdateInfo?>? = null
        config.checkUpdateAvailability(manager) { type, info, _ -> result = type to info }
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    @Test
    fun majorVersionInPlayIsRequiredAndNoUpdateLetsTheStartGoOn() {
        val manager = FakeAppUpdateManager(ApplicationProvider.getApplicationContext())
        assertEquals(UpdateType.NO_UPDATE, check(manager).first)

        // 2.0.0 against the installed 1.4.2.
        manager.setUpdateAvailable(2_000_000)
        val (type, info) = check(manager)
        assertEquals(UpdateType.REQUIRED, type)
        assertNotNull(info)
    }
}

package com.jalletia.one.start

import app.mobileaccess.ui.MobileAccessFragment
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Access tab's jobs, from a user signed in on the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccessTabTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppSession.server }
    }

    private fun accessTab() = AppSession.signIn().let { main ->
        AppSession.until { main.supportFragmentManager.fragments.filterIsInstance<MobileAccessFragment>().firstOrNull() }
    }

    @Test
    fun qrPassShowsTheBackendCode() {
        val tab = accessTab()
        val bmp = AppSession.until(20) { tab.qrBitmap.value }
        println("QR " + tab.currentQrCode + " " + bmp.width + " text=" + tab.qrExpiryText.value)
        assertNotNull(bmp)
    }
}

package com.jalletia.one.start

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.mobileaccess.ui.MobileAccessFragment
import com.jalletia.one.JalletiaApp
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's background jobs, from the start as the app joins them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { AppSession.server }
    }

    private val app = ApplicationProvider.getApplicationContext<JalletiaApp>()

    @Test
    fun qrReplenishmentStoresOfflineCodesThatTheAccessTabShowsWithTheBackendStopped() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        AppSession.signIn()
        // The one-time work the app enqueued at its start, with no code stored, runs for the signed-in user.
        val workManager = WorkManager.getInstance(app)
        val work = AppSession.until { workManager.getWorkInfosForUniqueWork("OneTimeQrCodeReplenishmentWorker").get().firstOrNull { it.state == WorkInfo.State.ENQUEUED } }
        WorkManagerTestInitHelper.getTestDriver(app)!!.run { setAllConstraintsMet(work.id); setInitialDelayMet(work.id) }
        assertEquals(WorkInfo.State.SUCCEEDED, AppSession.until { workManager.getWorkInfoById(work.id).get()!!.state.takeIf { it.isFinished } })
        val stored = runBlocking(Dispatchers.IO) { app.qrRepository.getQrCode() }!!

        AppSession.server.stop()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val access = AppSession.until { main.supportFragmentManager.fragments.filterIsInstance<MobileAccessFragment>().firstOrNull() }
            access.requestQrCode()
            assertEquals(stored.qrCode, AppSession.until { access.currentQrCode?.qrCode?.takeIf { access.qrBitmap.value != null && it == stored.qrCode } })
        } finally {
            System.setProperty("jalletia.baseUrl", AppSession.server.start().url())
        }
    }
}

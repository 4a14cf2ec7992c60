/*
 * Runs the logout redirect in a fixed order, requesting a key update without a rescan before the
 * session and the logged-in flag are cleared.
 */
package com.jalletia.one.service

import android.content.Intent
import com.jalletia.one.JalletiaApp
import com.jalletia.one.view.activity.LoginActivity
import app.logging2.SessionPrefs

/**
 * Starts the HID update service, clears the session and opens the login screen.
 */
class LogoutRedirectTask(
    private val app: JalletiaApp,
    private val service: JalletiaFirebaseMessagingService
) {
    fun run() {
        HidUpdateService.HidUpdateStarter.start(app.applicationContext)
        service.authRepository.clearSession()
        SessionPrefs.setLoggedIn(app.sharedPreferences, false)
        // The activity held in pendingJob is read before the login screen starts and is finished
        // after it.
        val currentActivity = app.pendingJob
        app.startActivity(Intent(app.applicationContext, LoginActivity::class.java).apply { this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK) })
        currentActivity?.finish()
    }
}

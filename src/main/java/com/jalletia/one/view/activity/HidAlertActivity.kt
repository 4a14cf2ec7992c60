package com.jalletia.one.view.activity

import android.os.Bundle
import app.splash.HidAlertBaseActivity

/**
 * Marks that the HID message should be shown and closes right away.
 */
class HidAlertActivity : HidAlertBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeConfig()
        setupObservers()
        val editor = prefs.edit()
        // commit is synchronous, so the flag is already stored when finish runs and the next
        // screen reads the preferences.
        editor.putBoolean("HidAlertActivity#KEY_SHOW_HID_MESSAGE", true)
        editor.commit()
        // Nothing is displayed; the activity only records the flag and closes.
        finish()
    }
}

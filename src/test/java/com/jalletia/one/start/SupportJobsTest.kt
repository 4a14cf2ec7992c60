package com.jalletia.one.start

import about.ui.AboutFragment
import about.ui.FeedbackFragment
import about.ui.GeneralSettingsFragment
import android.Manifest
import android.os.Build
import android.widget.TextView
import androidx.preference.Preference
import app.ui.callbacks.DocumentDialog
import com.jalletia.one.R
import com.jalletia.one.start.AppSession.idle
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.start.AppSession.withText
import com.jalletia.one.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Support tab's rows, from the bottom navigation of the signed-in demo user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { AppSession.server }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    private fun supportTab(): Pair<MainActivity, GeneralSettingsFragment> {
        val main = AppSession.signIn()
        AppSession.tap(main, R.id.navSupport)
        return main to until { main.supportFragmentManager.fragments.filterIsInstance<GeneralSettingsFragment>().singleOrNull() }
    }

    private fun MainActivity.top() = supportFragmentManager.fragments.last()

    /** Taps the Support tab's row of [key], the list swiped to it as a user does (the list lays out the rows it scrolls to). */
    private fun row(support: GeneralSettingsFragment, key: String) {
        val title = support.findPreference<Preference>(key)!!.title.toString()
        val list = support.listView
        AppSession.tap(AppSession.onScreen(AppSession.clickable(AppSession.swipeUntil(list) { withText(list, title) })))
    }

    @Test
    fun webRowsOpenTheirPages() {
        val (main, support) = supportTab()
        for ((key, page) in listOf(support.keyContact to "support", support.keyHelp to "help",
                support.keyTerms to "terms", support.keyPrivacy to "privacy")) {
            row(support, key)
            val document = until { main.top() as? DocumentDialog }
            assertTrue(shadowOf(document.binding.webView).lastLoadedUrl.startsWith("http://localhost:8080/$page?t="))
            main.onBackPressedDispatcher.onBackPressed()
            idle()
        }
    }

    @Test
    fun aboutShowsTheAppAndOsVersions() {
        val (main, support) = supportTab()
        row(support, support.keyAbout)
        val about = until { main.top() as? AboutFragment }.requireView()
        assertEquals("Version 1.0", about.findViewById<TextView>(R.id.textViewVersion).text.toString())
        assertEquals("Android " + Build.VERSION.RELEASE, about.findViewById<TextView>(R.id.textViewOsVersion).text.toString())
    }

    @Test
    fun feedbackWithCategoryAndCroppedPhotoIsSent() {
        val (main, support) = supportTab()
        row(support, support.keyFeedback)
        val form = until { main.top() as? FeedbackFragment }
        val spinner = form.binding!!.spinnerType
        until { spinner.adapter?.takeIf { it.count == 4 } }
        AppSession.tap(spinner)
        AppSession.tap(AppSession.onScreen(until { shadowOf(main.application).latestPopupWindow?.contentView?.let { withText(it, "App") } }))
        val details = form.binding!!.textInputEditDetails
        details.setText("x")
        details.setText("")
        assertEquals(main.getString(R.string.error_blank_details), (details.parent.parent as com.google.android.material.textfield.TextInputLayout).error)
        details.setText("The door app is great")
        // The camera, allowed: a photo, cropped.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        AppSession.tap(AppSession.onScreen(form.binding!!.textViewCamera))
        PhotoDevice.takePhoto(main)
        PhotoDevice.crop(main)
        idle()
        AppSession.tap(main, R.id.buttonTitleBarRight)
        until { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()?.takeIf { it == "Feedback posted" } }
        assertTrue(AppSession.server.outbox().last().matches(Regex(".*\\(APP\\) from Demo User: The door app is great \\[attached: cropped-\\d+\\.jpg]")))
    }
}

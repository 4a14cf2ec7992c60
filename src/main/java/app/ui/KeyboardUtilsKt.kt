/*
 * Provides a file-level logger and an activity extension that hides the soft keyboard.
 */
@file:JvmName("KeyboardUtilsKt")

package app.ui

import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import mu.KLogger
import mu.KotlinLogging

@JvmField
val keyboardLogger: KLogger = KotlinLogging.logger {}

/**
 * Hides the soft keyboard if it is currently visible.
 */
fun AppCompatActivity.hideKeyboard() {
    // Returns quietly when the input method service is unavailable.
    val imm = getSystemService(InputMethodManager::class.java) ?: return
    // The token comes from the focused view; with no view focused, null is passed.
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

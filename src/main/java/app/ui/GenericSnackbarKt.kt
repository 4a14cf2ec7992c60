package app.ui

import com.google.android.material.snackbar.Snackbar
import id.BaseActivity

/**
 * Shows a screen's error in the activity's error snackbar: [message] when there is one, otherwise
 * the text of [messageResId].
 */
fun BaseActivity.showGenericSnackbar(messageResId: Int, message: String? = null): Snackbar =
    showSnackbar(messageResId, message, int = true)

/*
 * Kotlin view helpers: a configurable snackbar on a CoordinatorLayout, plus EditText helpers for
 * click handling, live validation and text-change callbacks. bindValidator is built on
 * addTextListener, so validation runs after each edit.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import mu.KLogger
import mu.KotlinLogging

/**
 * Shared logger; the debug lambdas below are only evaluated when debug logging is on.
 */
val eventBus: KLogger = KotlinLogging.logger {}

fun CoordinatorLayout.showSnackbar(
    messageResId: Int,
    message: String?,
    iconResId: Int,
    actionResId: Int,
    duration: Int,
    dismissAction: () -> Unit,
): Snackbar {
    // A non-null message wins, and messageResId is read only when message is null.
    val displayMessage =
        message ?: resources.getString(messageResId)
    val snackbar = Snackbar.make(this, displayMessage, duration)
    val snackbarView = snackbar.view as Snackbar.SnackbarLayout

    // An icon takes priority over actionResId. The action gets a placeholder string, then its text
    // is cleared and the icon is drawn at its end. If both ids are 0, there is no action.
    if (iconResId != 0) {
        snackbar.setAction(
            app.R.string.blviewtxt_snackbar_action,
            SnackbarClickListener(snackbar, dismissAction)
        )

        // If the Material snackbar_action button is not found, the action keeps its text.
        snackbarView.findViewById<Button>(R.id.snackbar_action)?.apply {
            text = ""
            setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0)
        }
    } else if (actionResId != 0) {
        snackbar.setAction(
            actionResId,
            SnackbarDismissListener(snackbar, dismissAction)
        )
    }

    // rotate the first LinearLayout child by 180 degrees
    for (i in 0 until snackbarView.childCount) {
        val child = snackbarView.getChildAt(i)
        if (child is LinearLayout) {
            child.apply {
                rotation = 180f
            }
            break
        }
    }

    snackbar.show()
    return snackbar
}

fun EditText.bindClickAction(listener: () -> Unit) {
    setOnTouchListener(EditTextTouchListener(this))
    setOnClickListener(
        ClickDispatcher(listener)
    )
}

fun EditText.bindValidator(errorMessage: String?, validator: (String) -> Boolean) {
    // Walks up to the nearest TextInputLayout. It stops at the first parent that is not a View, so
    // a detached EditText shows the error itself.
    var parentView = parent

    var inputLayout: TextInputLayout? = null

    // find the enclosing TextInputLayout, if any
    while (parentView is View) {
        when {
            parentView is TextInputLayout -> {
                inputLayout = parentView
                break
            }
        }

        parentView = parentView.parent
    }

    eventBus.debug { "validate: inputLayout = $inputLayout" }

    if (inputLayout != null) {
        eventBus.debug { "validate: receiver = $inputLayout" }
        // A passing validator clears the error with null; no error shows before the first edit.
        addTextListener { text -> inputLayout.error = if (validator(text)) null else errorMessage }
    } else {
        eventBus.debug { "validate: receiver = $this" }
        addTextListener { text -> error = if (validator(text)) null else errorMessage }
    }
}

fun EditText.addTextListener(listener: (String) -> Unit) {
    addTextChangedListener(
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not needed
            }

            override
            fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Not needed
            }

            override
            fun afterTextChanged(s: Editable) {
                // After every change, the whole text is forwarded as a String.
                listener(s.toString())
            }
        },
    )
}

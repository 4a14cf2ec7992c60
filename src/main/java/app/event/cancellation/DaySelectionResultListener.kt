/*
 * Handles the day selection dialog's result by storing the chosen days on the editor, writing them
 * into the days field and revalidating the form.
 */
package app.event.cancellation

import android.os.Bundle
import app.log.BundleCompat
import app.login2.LoginResultMessage
import app.di3.StringIds

/**
 * Applies the days picked in the day selection dialog to the editor.
 */
class DaySelectionResultListener(private val fragment: EventEditorFragment) :
    (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        val resultMessage = LoginResultMessage(key, 1)
        fragment.actionQueue.debug(resultMessage)

        fragment.daysOfWeek = BundleCompat.getParcelableListCompat(
            result, "DaySelectionFragment#KEY_SELECTION", String::class.java
        )

        fragment.actionQueue.debug { "daySelection: daysOfWeek = ${fragment.daysOfWeek}" }

        // Days are joined with commas, so Mon and Wed show as "Mon, Wed". Only a null list shows
        // the select_days text; an empty list shows nothing.
        fragment.binding!!.editTen.setText(fragment.daysOfWeek?.joinToString(", ") ?: fragment.getString(StringIds.select_days))

        fragment.validateFields()
    }
}

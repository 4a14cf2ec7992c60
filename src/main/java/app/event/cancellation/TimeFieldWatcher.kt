/*
 * Handles a newly chosen start time in the time fields. It writes the start time into its field
 * and works out a default end time one hour later. The end field is overwritten with that default
 * only when the current end is not after the new start, so a valid end time the user already set
 * is kept.
 */
package app.event.cancellation

import app.core.DateUtils
import app.databinding.FormFieldsBinding
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.one.facility.model.InviteSettingInfo
import java.util.Locale

class TimeFieldWatcher(
    private val editText: TextInputEditText,
    private val binding: FormFieldsBinding,
    private val settings: InviteSettingInfo?
) :
    (String) -> Unit {
    override fun invoke(timeText: String) {
        // The raw text is shown first and parsed after, so the field updates even when the text
        // does not parse as "hh:mm a".
        editText.setText(timeText)
        val time = DateUtils.parseDate(
            timeText,
            "hh:mm a"
        )

        // One hour after the chosen start, or the latest allowed time when that lands on the earliest one
        val cal = (time?.let {
            // The new start plus 60 minutes is formatted back to text, so "10:30 AM" becomes
            // "11:30 AM" before the check against minCreationTime.
            DateUtils.formatDate(
                "hh:mm a",
                app.log.DateUtils.addMinutes(
                    it, 60
                ),
                Locale.US
            )
                .let { time ->
                    if (time == settings?.minCreationTime) {
                        // With null settings the comparison is against null, so the one-hour value
                        // is kept.
                        settings.maxCreationTime
                    } else {
                        time
                    }
                }.let { d ->
                    DateUtils.parseDate(
                        d,
                        "hh:mm a"
                    )

                }
        })


        val eventStartTime = DateUtils.parseDate(
            timeText, "hh:mm a"
        )
        // The end field's current text is parsed in the same format, and text that does not parse
        // gives null here.
        val eventEndTime = DateUtils.parseDate(
            binding.editTwo.text.toString(), "hh:mm a"
        )

        // The end field is replaced only when the start parsed and isAfterOrEqualOrAfter holds for
        // start against the current end.
        if (eventStartTime != null &&
            app.log.DateUtils.isAfterOrEqualOrAfter(
                eventStartTime,
                eventEndTime,
                false,
                false
            )
        ) {
            val timeEndText = DateUtils.formatDate(
                "hh:mm a",
                cal,
                Locale.US
            )
            // The overwrite shows the computed end in the same "hh:mm a" pattern with US locale.
            binding.editTwo.setText(timeEndText)
        }

    }
}

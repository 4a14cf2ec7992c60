package app.event.cancellation

import app.databinding.FormFieldsBinding
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.one.facility.model.InviteSettingInfo

/**
 * Action that opens a time picker for an input field.
 *
 * @property controller The fragment that shows the picker.
 * @property input The input field the picker is shown for.
 * @property settingsRepository The binding layer for form fields.
 * @property settingInfo The specific invite setting being configured.
 */
internal class InviteSettingsSaveAction(
    private val controller: EventEditorFragment,
    private val input: TextInputEditText,
    private val settingsRepository: FormFieldsBinding,
    private val settingInfo: InviteSettingInfo,
) : () -> Unit {

    /**
     * Opens a time picker for [input], handing the result to a [TimeFieldWatcher].
     */
    override fun invoke() {
        // The time picker's result is handled by a TimeFieldWatcher bound to the same input,
        // binding and setting.
        controller.showTimePicker(
            input, false, TimeFieldWatcher(
                input,
                settingsRepository,
                settingInfo
            )
        )
    }
}

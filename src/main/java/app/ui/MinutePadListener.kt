/*
 * Stores a typed minute on the picker, zero-padded to two characters, and logs it.
 */
package app.ui

import com.jalletia.one.viewxt.TimePicker

class MinutePadListener(val receiver: TimePicker.IntervalTimePickerLayout) : (String) -> Unit {
    override fun invoke(value: String) {
        // "5" becomes "05", and longer values stay unchanged.
        receiver.selectedMinute = value.padStart(2, '0')
        TimePicker.actionQueue.debug { "minute pad:  selectedMinute = ${receiver.selectedMinute}" }
    }
}

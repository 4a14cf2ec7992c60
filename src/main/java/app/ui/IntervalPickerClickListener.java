/*
 * Click handler that reports each press as the NEGATIVE control button to the button callback of
 * the held interval time picker layout.
 */
package app.ui;

import android.view.View;

import com.jalletia.one.viewxt.TimePicker;

public final class IntervalPickerClickListener implements View.OnClickListener {

    /**
     * <p>Layout that is told the negative button was clicked.</p>
     */
    public final TimePicker.IntervalTimePickerLayout layout;

    public IntervalPickerClickListener(TimePicker.IntervalTimePickerLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimePicker.IntervalTimePickerLayout layout = this.layout;
        TimePicker.IntervalTimePickerLayout.ControlButton controlButton = TimePicker.IntervalTimePickerLayout.ControlButton.NEGATIVE;
        // The callback is fetched on every click, so a callback replaced on the layout after
        // construction is the one called; the second argument is always null.
        layout.getOnButtonClick().invoke(controlButton, null);
    }
}

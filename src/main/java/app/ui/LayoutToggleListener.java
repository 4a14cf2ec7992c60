/*
 * Global layout callback that keeps a time picker's hour and minute panels in step with whichever
 * label is activated. It acts only while the clock input mode view is visible.
 */
package app.ui;

import android.view.ViewTreeObserver;

import app.picker.TimePickerViews;

public final class LayoutToggleListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * <p>Views whose panels are shown or hidden after layout.</p>
     */
    public final TimePickerViews owner;

    public LayoutToggleListener(TimePickerViews owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        TimePickerViews owner = this.owner;
        // 0 is View.VISIBLE; when the clock mode is invisible or gone, both panels are left as
        // they are.
        if (owner.inputModeClock.getVisibility() == 0) {
            if (owner.textViewHour.isActivated()) {
                owner.layoutHours.setVisibility(0);
                owner.layoutMinutes.setVisibility(8);
            } else if (owner.textViewMinute.isActivated()) {
                owner.layoutMinutes.setVisibility(0);
                owner.layoutHours.setVisibility(8);
            }
        }
    }
}

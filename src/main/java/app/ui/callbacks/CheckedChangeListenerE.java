/*
 * Whenever the box it is set on changes state, asks the fragment to recompute its day selection;
 * the box and the new state are not used.
 */
package app.ui.callbacks;

import android.widget.CompoundButton;

public final class CheckedChangeListenerE implements CompoundButton.OnCheckedChangeListener {

    public final DaySelectionState fragment;

    public CheckedChangeListenerE(DaySelectionState endTimePickerListener) {
        fragment = endTimePickerListener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.updateSelection();
    }
}

/*
 * On each click, flips the seventh day check box of the bound layout; because the state always
 * changes, any checked-change listener on that box also fires.
 */
package app.ui.callbacks;

import android.view.View;

import app.databinding.DayCheckboxBinding;

public final class CheckBoxHToggleClickListener implements View.OnClickListener {

    public final DayCheckboxBinding binding;

    public CheckBoxHToggleClickListener(DayCheckboxBinding dayCheckboxBinding) {
        binding = dayCheckboxBinding;
    }

    @Override
    public final void onClick(View view) {
        boolean unchecked = !binding.seventhDayCheckBox.isChecked();
        binding.seventhDayCheckBox.setChecked(unchecked);
    }
}

/*
 * On each click, flips the second day check box of the bound layout; because the state always
 * changes, any checked-change listener on that box fires too.
 */
package app.ui.callbacks;

import android.view.View;

import app.databinding.DayCheckboxBinding;

public final class CheckBoxCToggleClickListener implements View.OnClickListener {

    public final DayCheckboxBinding binding;

    public CheckBoxCToggleClickListener(DayCheckboxBinding dayCheckboxBinding) {
        binding = dayCheckboxBinding;
    }

    @Override
    public final void onClick(View view) {
        boolean unchecked = !binding.secondDayCheckBox.isChecked();
        binding.secondDayCheckBox.setChecked(unchecked);
    }
}

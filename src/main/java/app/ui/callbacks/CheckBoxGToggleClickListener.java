/*
 * On each click, flips the sixth day check box of the bound layout; because the state always
 * changes, any checked-change listener on that box fires too.
 */
package app.ui.callbacks;

import android.view.View;

import app.databinding.DayCheckboxBinding;

public final class CheckBoxGToggleClickListener implements View.OnClickListener {

    public final DayCheckboxBinding binding;

    public CheckBoxGToggleClickListener(DayCheckboxBinding dayCheckboxBinding) {
        binding = dayCheckboxBinding;
    }

    @Override
    public final void onClick(View view) {
        boolean unchecked = !binding.sixthDayCheckBox.isChecked();
        binding.sixthDayCheckBox.setChecked(unchecked);
    }
}

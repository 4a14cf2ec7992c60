/*
 * On each click, flips the first day check box of the bound layout; because the state always
 * changes, any checked-change listener on that box fires too.
 */
package app.ui.callbacks;

import android.view.View;

import app.databinding.DayCheckboxBinding;

public final class CheckBoxBToggleClickListener implements View.OnClickListener {

    public final DayCheckboxBinding binding;

    public CheckBoxBToggleClickListener(DayCheckboxBinding dayCheckboxBinding) {
        binding = dayCheckboxBinding;
    }

    @Override
    public final void onClick(View view) {
        boolean unchecked = !binding.firstDayCheckBox.isChecked();
        binding.firstDayCheckBox.setChecked(unchecked);
    }
}

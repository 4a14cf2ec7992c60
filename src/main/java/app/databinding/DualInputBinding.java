/*
 * Holds two TextInputEditText fields and one TextInputLayout from a NestedScrollView screen, all
 * passed into the constructor. It performs no lookup, so callers must pass views they have already
 * found.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DualInputBinding {

    public final TextInputEditText firstInput;

    public final TextInputEditText secondInput;

    public final TextInputLayout inputLayout;

    public DualInputBinding(
            @NonNull NestedScrollView root,
            @NonNull TextInputEditText firstInput,
            @NonNull TextInputEditText secondInput,
            @NonNull TextInputLayout inputLayout
    ) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.inputLayout = inputLayout;
    }
}

/*
 * Holds a NestedScrollView root with a submit button, one text input and an error TextView, all
 * set once by the constructor. It does no lookup, so callers pass views they have already found.
 */
package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;

public final class ScrollFormBinding {
    @NonNull
    public final NestedScrollView rootView;

    public final Button submitButton;
    public final TextInputEditText inputField;
    public final TextView errorText;

    public ScrollFormBinding(
            @NonNull NestedScrollView view,
            @NonNull Button submitButton,
            @NonNull TextInputEditText inputField,
            @NonNull TextView errorText
    ) {
        this.rootView = view;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.errorText = errorText;
    }
}

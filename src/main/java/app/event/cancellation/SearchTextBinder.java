/*
 * Kotlin one-argument callback that receives a start-date string, shows it in the given text field
 * and forwards it to the editor fragment.
 */
package app.event.cancellation;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Puts the received text into the text field and passes non-null text on to the editor.
 */

public final class SearchTextBinder implements Function1 {
    public final TextInputEditText editText;
    public final EventEditorFragment owner;

    public SearchTextBinder(final TextInputEditText editText, final EventEditorFragment owner) {
        this.editText = editText;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(final Object startDateSearchInput) {
        // The cast throws for a non-String argument; null passes through.
        final String startDateInput = (String) startDateSearchInput;

        this.editText.setText(startDateInput);

        // Null still reaches setText, which clears the field, but never reaches
        // onStartDateChanged.
        if (startDateInput != null) {
            owner.onStartDateChanged(startDateInput);
        }

        return Unit.INSTANCE;
    }
}

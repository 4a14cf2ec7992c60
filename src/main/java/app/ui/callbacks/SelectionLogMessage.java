/*
 * Builds the selection log line only when invoked; for example, true gives "ensureSelection:
 * hasSelection = true".
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

public final class SelectionLogMessage implements Function0 {

    public final boolean hasSelection;

    public SelectionLogMessage(boolean hasSelection) {
        this.hasSelection = hasSelection;
    }

    @Override
    public final Object invoke() {
        String message = "ensureSelection: hasSelection = " + hasSelection;
        return message;
    }
}

package app.service.functions;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily, selected by {@code kind}.
 */
public final class TitleLambda implements Function0 {
    public final String value;
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param value captured value.
     * @param kind  selects the message to build.
     */
    public TitleLambda(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object itCapture = this.value;
        // Kinds other than 0 build the removal message used when clearing installation ids.
        switch (kind) {
            case 0:
                final String title = (String) itCapture;
                return "updateAlertNotification: title = " + title;
            default:
                final String it = (String) itCapture;
                // Null concatenates as "clearOldInstallationIds: removing null".
                return "clearOldInstallationIds: removing " + it;
        }
    }
}

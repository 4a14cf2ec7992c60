package app.service.functions;

import app.ui.callbacks.AnalyticsBaseFragment;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily, selected by {@code kind}.
 */
public final class FragmentUrlLambda implements Function0 {
    public final int kind;
    public final Object value;

    /**
     * Creates the bridge.
     *
     * @param value captured value.
     * @param kind  selects the message to build.
     */
    public FragmentUrlLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object itCapture = this.value;
        // Kind 0 needs an AnalyticsBaseFragment value; any other kind needs a String.
        switch (kind) {
            case 0:
                final AnalyticsBaseFragment currentFragment = (AnalyticsBaseFragment) itCapture;
                return "updateAlertNotification: currentFragment = " + currentFragment;
            default:
                final String intentUrl = (String) itCapture;
                // The URL is wrapped in quotes, e.g. "a" gives: openUrlExternally: Failed to open
                // "a".
                final StringBuilder sb = new StringBuilder("openUrlExternally: Failed to open \"");
                sb.append(intentUrl).append("\".");
                return sb.toString();
        }
    }
}

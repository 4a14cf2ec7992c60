package app.service.functions;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Builds a log message lazily, selected by {@code kind}.
 */
public final class IntentFlowLambda implements Function0 {
    public final int kind;
    public final Object value;

    /**
     * Creates the bridge.
     *
     * @param kind  selects the message to build.
     * @param value captured value.
     */
    public IntentFlowLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object itCapture = this.value;
        // Kind 0 expects an Intent, 1 a SharedFlow and any other a String; a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                final Intent it = (Intent) itCapture;
                return "onStartCommand: intent = " + it;
            }
            case 1: {
                final SharedFlow it = (SharedFlow) itCapture;
                // The flow prints through its toString, so no values are collected.
                return "getPagedEventStream: flow = " + it;
            }
            default:
                final String jsonString = (String) itCapture;
                return "saveUserProfile: jsonString = " + jsonString;
        }
    }
}

package com.assaabloy.lorvotor.api.analytics.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public interface CompletionListener {

    /**
     * Called on completion.
     * @param completion the optional callback, may be null
     */
    void onComplete(@Nullable Function0<Unit> completion);


    /**
     * Invokes a listener without a completion callback.
     */
    public static final class CompletionInvoker {

        private static int counter = 1;
        private static int offset = 0;

        /**
         * Passes null, so the listener runs without a completion callback; the static counter is
         * shared and not synchronised.
         */
        public static void runCompletion(CompletionListener l) {
            // The counter updates do not affect the listener call.
            counter = (offset + 85) % 128;
            l.onComplete(null);
            counter = (offset + 123) % 128;
        }
    }
}

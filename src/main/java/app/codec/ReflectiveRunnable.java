/*
 * Runnable that, when run, forwards its stored monitor and message to
 * ForegroundMonitor.dispatchState.
 */
package app.codec;

public final class ReflectiveRunnable implements Runnable {
    public final ForegroundMonitor dispatcher;
    public final String message;

    public ReflectiveRunnable(final ForegroundMonitor dispatcher, final String message) {

        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public final void run() {

    	// The current time is truncated to an int and passed as the third argument, alongside the
    	// two fixed opposite integers.
    	ForegroundMonitor.dispatchState(125416900,-125416900,(int) System.currentTimeMillis(), new Object[]{dispatcher, message});
    }
}

/*
 * A Runnable that sets the endpoint of the LorvoTorSession passed in at construction to null, so
 * the clear can be handed to any executor.
 */
package app.functions;

import com.jalletia.mobileaccess.LorvoTorSession;

/* compiled from: lambda */
public final /* synthetic */ class ClearSessionRunnable implements Runnable {
    public final /* synthetic */ LorvoTorSession session;

    public /* synthetic */ ClearSessionRunnable(LorvoTorSession lorvoTorSession) {
        this.session = lorvoTorSession;
    }

    @Override
    public final void run() {
        this.session.updateEndpoint(null);
    }
}

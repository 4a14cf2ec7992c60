/*
 * Relays synchronization results from the SDK's listener interface to a NAOSyncListener, posting
 * each result to the application's main looper so the listener is called on the main thread,
 * whichever thread reported the result.
 */
package app.mqtt;

import android.content.ContextWrapper;
import android.os.Handler;

import com.telmeno.naosdk.api.INAOSyncListener;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOSyncListener;

public final class SyncListenerAdapter extends INAOSyncListener
{

    public final Handler handler;
    public final NAOSyncListener listener;

    public SyncListenerAdapter(ContextWrapper context, NAOSyncListener listener)
    {
        this.listener = listener;
        // The application context's looper is used, so the handler does not depend on the lifetime
        // of the context passed in.
        this.handler = new Handler(context.getApplicationContext().getMainLooper());
    }

    @Override
    public void onSyncFailure(final NAOERRORCODE error, final String errMessage)
    {
        this.handler.post(new Runnable()
        {
            public void run() {
                // A null listener is allowed; the posted task then does nothing.
                if (SyncListenerAdapter.this.listener != null)
                    SyncListenerAdapter.this.listener.onSynchronizationFailure(error, errMessage);
            }
        });
    }

    @Override
    public void onSyncSuccess()
    {
        this.handler.post(new Runnable()
        {
            public void run() {
                if (SyncListenerAdapter.this.listener != null)
                    SyncListenerAdapter.this.listener.onSynchronizationSuccess();
            }
        });
    }
}

/*
 * Supplies the main-thread hooks for the thread factory. A thread counts as main when its looper
 * is the main looper. UI work is wrapped in a Runnable and posted to a Handler on that looper, so
 * it runs later rather than inline.
 */
package app.net2;

import android.os.Handler;
import android.os.Looper;

import com.telmeno.naosdk.api.ThreadFunc;

public final class AndroidThreadFactory extends BaseThreadFactory {
    public final Handler handler;
    public static final Looper mainLooper = Looper.getMainLooper();

    @Override
    public final boolean isMainThread() {
        return mainLooper == Looper.myLooper();
    }

    @Override
    public final void postToUIThread(final ThreadFunc func) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                func.run();
            }
        });
    }

    public AndroidThreadFactory() {
        this.handler = new Handler(mainLooper);
    }
}

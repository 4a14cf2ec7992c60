/*
 * Starts each requested function on a new, named daemon thread straight away, so these threads do
 * not keep the process alive on their own.
 */
package app.net2;

import com.telmeno.naosdk.api.IPlatformThreadFactory;
import com.telmeno.naosdk.api.ThreadFunc;

public abstract class BaseThreadFactory extends IPlatformThreadFactory {
    @Override
    public final void createThread(final String threadName, final ThreadFunc func) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                func.run();
            }
        }, threadName);
        t.setDaemon(true);
        t.start();
    }
}

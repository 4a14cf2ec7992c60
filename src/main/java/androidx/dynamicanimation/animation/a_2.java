/*
 * Runs per-frame animation callbacks on the Choreographer. Callbacks are kept in list b. On each
 * frame, doFrame runs every non-null callback that has no entry in map a, or whose stored time is
 * already past. It then prunes null slots when flag e is set, and posts itself again while the
 * list is non-empty. The inner a_3 gives the frame callback a route back to the a_2 that owns it.
 */
package androidx.dynamicanimation.animation;

import android.os.SystemClock;
import android.view.Choreographer;

import collection.CallbackTimeMap;

import java.util.ArrayList;

public final class a_2 {

    public static final ThreadLocal<a_2> f = new ThreadLocal<>();

    public final CallbackTimeMap<b_2, Long> a = new CallbackTimeMap<>();

    public final ArrayList<b_2> b = new ArrayList<>();

    /**
     * Dispatcher bound to this instance and handed to each d_2, so the frame callback can reach
     * this handler's list, map and flag.
     */
    public final a_3 c = new a_3();

    // set when b holds null entries that have to be pruned after a frame
    public boolean e = false;

    /**
     * Created lazily in doFrame on the first repost, then reused for later frames.
     */
    public d_2 d;

    public abstract static class c_2 {

        public final a_3 a;

        public c_2(a_3 host) {
            this.a = host;
        }
    }

    public interface b_2 {
        boolean a(long j);
    }

    public static final class d_2 extends c_2 {

        public final Choreographer b;

        public final Choreographer.FrameCallback c;

        public d_2(a_3 host) {
            super(host);
            this.b = Choreographer.getInstance();
            this.c = new Choreographer.FrameCallback() {
                @Override
                public final void doFrame(long frameTimeNanos) {
                    a_3 dispatcher = d_2.this.a;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    a_2 handler = dispatcher.handler();
                    long currentTime = SystemClock.uptimeMillis();
                    ArrayList<b_2> arrayList = handler.b;
                    // The size is read on each pass, so entries added by a callback are visited in
                    // the same frame.
                    for (int i = 0; i < arrayList.size(); i++) {
                        b_2 frameCallback = arrayList.get(i);
                        if (frameCallback != null) {
                            CallbackTimeMap<b_2, Long> callbackTimeMap = handler.a;
                            Long l = callbackTimeMap.get(frameCallback);
                            if (l != null) {
                                // The check is strictly earlier: with a stored 1000 and a current
                                // 1000 the callback waits, and at 1016 its entry is removed and it
                                // runs.
                                if (l.longValue() < currentTime) {
                                    callbackTimeMap.remove(frameCallback);
                                    frameCallback.a(uptimeMillis);
                                }
                            } else {
                                frameCallback.a(uptimeMillis);
                            }
                        }
                    }
                    if (handler.e) {
                        // Walks backwards so that removing a slot never shifts an index not yet
                        // visited.
                        for (int size = arrayList.size() - 1; size >= 0; size--) {
                            if (arrayList.get(size) == null) {
                                arrayList.remove(size);
                            }
                        }
                        handler.e = false;
                    }
                    if (arrayList.size() > 0) {
                        if (handler.d == null) {
                            handler.d = new d_2(handler.c);
                        }
                        d_2 choreographerProvider = handler.d;
                        choreographerProvider.b.postFrameCallback(choreographerProvider.c);
                    }
                }
            };
        }
    }

    public final class a_3 {
        // the handler that owns this dispatcher
        a_2 handler() {
            return a_2.this;
        }
    }
}

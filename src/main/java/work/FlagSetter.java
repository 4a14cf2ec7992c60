/*
 * Sets the shared AtomicBoolean to true when run; running it again leaves it true.
 */
package work;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetter implements Runnable {
    public final AtomicBoolean flag;
    public FlagSetter(AtomicBoolean flag) {
        this.flag = flag;
    }
    @Override
    public final void run() {
        flag.set(true);
    }
}

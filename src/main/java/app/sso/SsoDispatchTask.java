package app.sso;

import com.selbevia.origo.sso.e.b_2;

public final class SsoDispatchTask implements Runnable {
    public final b_2 owner;

    public SsoDispatchTask(b_2 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // rolling counters of the SDK class are stepped around the call
        int i = b_2.l + 59;
        b_2.k = i % 128;
        int i2 = i % 2;
        // Runs whether or not the counters matched; the throws below come after this call.
        b_2.j(this.owner);
        if (i2 != 0) {
            throw null;
        }
        int i3 = b_2.k + 3;
        b_2.l = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }
}

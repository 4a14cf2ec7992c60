/*
 * A no-argument function whose result depends on the type fixed at construction: 0 returns Unit, 1
 * a lift-info failure message, and anything else a tenant-verification message.
 */
package app.auth.jobs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiftInfoLogMessage implements Function0 {
    public final int type;

    public LiftInfoLogMessage(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type)  {
            case 0 :
                return Unit.INSTANCE;
            case 1:
                return "subscribeToLiftRtdb: Failed to get lift info.";
            default:
                return "verifyTenant: Verifying tenant...";
        }
    }
}

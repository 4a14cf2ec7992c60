/*
 * Returns Unit for type 0 and, for any other type, a fixed text saying a tenant is being linked,
 * so only non-zero types yield a message.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkOfficeLog implements Function0 {
    public final int type;

    public LinkOfficeLog(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return Unit.INSTANCE;
            default:
                return "linkOffice: Linking tenant...";
        }
    }
}

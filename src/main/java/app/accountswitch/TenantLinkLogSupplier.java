/*
 * Lazily formats a debug line with the office centre id; for example, 15 gives "linkTenant:
 * officeCentreId = 15".
 */
package app.accountswitch;

import kotlin.jvm.functions.Function0;

public final class TenantLinkLogSupplier implements Function0 {
    public final long officeCentreId;

    public TenantLinkLogSupplier(long officeCentreId) {
        this.officeCentreId = officeCentreId;
    }

    @Override
    public final Object invoke() {
        return "linkTenant: officeCentreId = " + officeCentreId;
    }
}

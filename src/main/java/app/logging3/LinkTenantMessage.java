/*
 * Kotlin no-argument function that, when invoked, returns "linkTenant: " followed by the stored
 * tenant ID, printing a null ID as "null".
 */
package app.logging3;

import kotlin.jvm.functions.Function0;

public final class LinkTenantMessage implements Function0 {

    public final String tenantId;

    public LinkTenantMessage(String tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public final Object invoke() {
        return "linkTenant: " + tenantId;
    }
}

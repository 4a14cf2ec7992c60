/*
 * Builds a log line from a Resource, chosen by kind. Kind 0, which TenantVerifyHandler logs on
 * error, joins a tenant-verification error header with the resource's message. Any other kind
 * prints the whole resource through its string form.
 */
package app.accountswitch;

import com.jalletia.common.model.Resource;

import kotlin.jvm.functions.Function0;

import strings.MessageFormatter;

public final class ResourceLogSupplier implements Function0 {
    public final int kind;
    public final Resource resource;

    public ResourceLogSupplier(Resource resource, int kind) {
        this.kind = kind;
        this.resource = resource;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MessageFormatter.concat("verifyTenant: Error!\n", resource.getMessage());
            default:
                return "doLogin: resource = " + resource;
        }
    }
}

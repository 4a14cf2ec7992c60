/*
 * Kotlin no-argument function that, when invoked, returns "linkTenant: response = " followed by
 * the Retrofit response's toString() text, built only at call time.
 */
package app.logging3;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class LinkTenantResponseMessage implements Function0 {

    public final Response response;

    public LinkTenantResponseMessage(Response response) {
        this.response = response;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "linkTenant: response = " + response;
    }
}

/*
 * Builds "<name>: successful = <flag>" from the values captured at construction; for example,
 * "login" and true give "login: successful = true".
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class LoginResultLogSupplier implements Function0 {
    public final String name;
    public final boolean successful;

    public LoginResultLogSupplier(String str, boolean z) {
        this.name = str;
        this.successful = z;
    }

    @Override
    public final Object invoke() {
        int margin = ContentActivity.marginPx;
        return this.name + ": successful = " + this.successful;
    }
}

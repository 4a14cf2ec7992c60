/*
 * Builds "<name>: token = <token>" from the two strings captured at construction; a null token
 * prints as "null".
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class NameTokenLogSupplier implements Function0 {
    public final String name;
    public final String token;

    public NameTokenLogSupplier(String str, String str2) {
        this.name = str;
        this.token = str2;
    }

    @Override
    public final Object invoke() {
        int margin = ContentActivity.marginPx;
        return this.name + ": token = " + this.token;
    }
}

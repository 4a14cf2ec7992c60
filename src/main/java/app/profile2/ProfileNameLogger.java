/*
 * Formats the stored validName flag into an UpdateProfileScreen log message when invoked, for
 * example "UpdateProfileScreen: validName = true".
 */
package app.profile2;

import kotlin.jvm.functions.Function0;

public final class ProfileNameLogger implements Function0<Object> {
    public final boolean validName;

    public ProfileNameLogger(boolean z) {
        this.validName = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "UpdateProfileScreen: validName = " + this.validName;
    }
}

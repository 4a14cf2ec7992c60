/*
 * Formats one stored boolean into the validNum message for id 0 or the hasTelephonyFeature message
 * for any other id.
 */
package app.profile2;

import kotlin.jvm.functions.Function0;

public final class ProfileNumberLogger implements Function0<Object> {
    public final int id;
    public final boolean validNum;

    /**
     * Flag first, id second: new ProfileNumberLogger(true, 1) gives "getLocationCountryIso:
     * hasTelephonyFeature = true".
     */
    public ProfileNumberLogger(boolean z, int i) {
        this.id = i;
        this.validNum = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "UpdateProfileScreen: validNum = " + this.validNum;
            default:
                return "getLocationCountryIso: hasTelephonyFeature = " + this.validNum;
        }
    }
}

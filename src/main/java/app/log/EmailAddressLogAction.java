/*
 * Builds a deferred log message by variant: 0 casts the target to a String email address for
 * createNewEmail, and any other value casts it to a UserProfile for saveUserProfile. The profile
 * text comes from UserProfile's toString at invoke time.
 */
package app.log;

import com.jalletia.one.profile.model.UserProfile;

import kotlin.jvm.functions.Function0;

public final class EmailAddressLogAction implements Function0<Object> {
    public final int variant;
    public final Object target;

    public EmailAddressLogAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    public final Object invoke() {
        Object obj;
        switch (this.variant) {
            case 0:
                obj = this.target;
                String emailAddress = (String) obj;
                return "createNewEmail: emailAddress = " + emailAddress;
            default:
                obj = this.target;
                UserProfile profile = (UserProfile) obj;
                return "saveUserProfile: profile = " + profile;
        }
    }
}

/*
 * Produces debug messages from one untyped payload whose expected type depends on kind. Kind 0
 * expects a SplashActivity, kinds 1 and 2 accept any object, and other kinds expect a Firebase
 * DataSnapshot. The payload is cast inside invoke, so a kind paired with the wrong payload fails
 * with ClassCastException only when the message is built.
 */
package app.splash;

import com.google.firebase.database.DataSnapshot;
import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class DebugLogSupplier implements Function0 {
    public final int kind;
    public final Object payload;

    public DebugLogSupplier(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        Object obj;
        StringBuilder sb;
        Object obj2;
        Object obj3;
        switch (this.kind) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.payload;
                sb = new StringBuilder();
                sb.append("showNextScreen: linkedOfficeCentreId = ");
                // The office centre id is read from the activity at invoke time, not when the
                // supplier is created.
                obj3 = splashActivity.getOfficeCentreId();
                sb.append(obj3);
                obj2 = sb.toString();
                return obj2;
            case 1:
                obj = "toEventInvitationDetailsResponseDbEntity: Failed to convert " + this.payload + " to JSON.";
                return obj;
            case 2:
                return "setupMonthlyRecurringOptions: resource = " + this.payload;
            default:
                // Key and value are joined by string concatenation; a null value is printed as
                // "null".
                DataSnapshot dataSnapshot = (DataSnapshot) this.payload;
                return "getDeviceUpdateFlow: onDataChange: " + dataSnapshot.getKey() + " = " + dataSnapshot.getValue();
        }
    }
}

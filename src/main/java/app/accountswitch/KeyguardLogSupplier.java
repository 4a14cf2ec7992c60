/*
 * Lazily builds a log line whose label and expected value type depend on kind. Kind 0 expects a
 * JsonObject, kind 1 a zone info, and any other kind a login prompt result. When the logger calls
 * invoke, a value of the wrong type for its kind throws ClassCastException.
 */
package app.accountswitch;

import com.google.gson.JsonObject;
import com.jalletia.one.galderix.model.GalderixZoneInfo;
import com.jalletia.one.view.utils.SecurityGuardManager;

import kotlin.jvm.functions.Function0;

public final class KeyguardLogSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public KeyguardLogSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "enableKeyguard: " + (JsonObject) value;
            case 1:
                return "setupDaysOfWeekListener: zone = " + (GalderixZoneInfo) value;
            default:
                return "showAppLockPrompt: result = " + (SecurityGuardManager.LoginPromptResult) value;
        }
    }
}

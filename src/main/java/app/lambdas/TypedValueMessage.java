package app.lambdas;

import com.jalletia.one.config.model.RtdbLiftInfo;
import com.jalletia.one.view.utils.SecurityGuardManager;

import kotlin.jvm.functions.Function0;

import android.hardware.biometrics.BiometricPrompt;

/**
 * Kinds 0 to 2 expect an AuthenticationResult, a String and an RtdbLiftInfo in that order. Any
 * other kind expects a SecurityType.
 */
public final class TypedValueMessage implements Function0 {
    public final int kind;
    public final Object value;

    public TypedValueMessage(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "AuthenticationCallback.onAuthenticationSucceeded: result = " + ((BiometricPrompt.AuthenticationResult) this.value);
            case 1:
                return "quickBooking: galderixKey = " + ((String) this.value);
            case 2:
                RtdbLiftInfo rtdbLiftInfo = (RtdbLiftInfo) this.value;
                return "subscribeToLiftRtdb: info = " + rtdbLiftInfo;
            default:
                return "handleVerificationSuccess: type = " + ((SecurityGuardManager.SecurityType) this.value);
        }
    }
}

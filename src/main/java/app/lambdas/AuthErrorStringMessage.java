package app.lambdas;

import kotlin.jvm.functions.Function0;

import app.mobileaccess.ui.MobileAccessFragment;


/**
 * Kind 0 expects the error CharSequence. Any other kind expects a MobileAccessFragment and logs
 * its lastResumeTime in milliseconds.
 */
public final class AuthErrorStringMessage implements Function0 {
    public final int kind;
    public final Object value;

    public AuthErrorStringMessage(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CharSequence charSequence = (CharSequence) this.value;
                return "AuthenticationCallback.onAuthenticationError: errString = " + charSequence;
            default:
                // The timestamp is read when invoked, so it reflects the most recent resume.
                long resumeTimestamp = ((MobileAccessFragment) this.value).lastResumeTime;
                return "subscribeToLiftRtdb: onResumeTimestamp = " + resumeTimestamp + " ms";
        }
    }
}

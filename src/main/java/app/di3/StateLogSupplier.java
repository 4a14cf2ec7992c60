/*
 * Builds one of three log lines on invoke from a stored object whose expected type depends on
 * kind.
 */
package app.di3;

import app.login2.LoginChoicesFragment;
import app.event.cancellation.CancelEventFragment;
import kotlin.jvm.functions.Function0;

public final class StateLogSupplier implements Function0 {
  public final int kind;
  public final Object value;

  public StateLogSupplier(Object value, int kind) {
    this.kind = kind;
    this.value = value;
  }

    @Override
    public final Object invoke() {
        Object it2 = this.value;
        switch(kind) {
            case 0:
                // Kind 0 takes any object and prints it through string concatenation.
                return "startQrCodeReplenishmentWorker: periodic state = " + it2;
            case 1:
                // Kind 1 requires a LoginChoicesFragment and logs its device id under the
                // registrationToken label.
                return "microsoftSignIn: registrationToken = " + ((LoginChoicesFragment) it2).getDeviceId();
            default:
                // All other kinds require a CancelEventFragment; any other type throws
                // ClassCastException here.
                return "onCreate: event = " + ((CancelEventFragment) it2).getEventDetails();
        }
    }
}

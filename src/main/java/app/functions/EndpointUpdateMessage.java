/*
 * Returns a log text chosen by caseIndex: 0 gives the endpoint-update start text, 1 reads
 * ProviderHolder.provider and then gives the configuring text, and any other value gives the
 * biometrics-not-enabled text. Only case 1 touches another class.
 */
package app.functions;

import mu.KLogger;
import app.listener.ProviderHolder;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class EndpointUpdateMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ EndpointUpdateMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>HID isEndpointSetupComplete = true. Starting update endpoint";
        }
        if (i != 1) {
            return "onResume: biometrics / keyguard login not enabled";
        }
        // Reading the field makes sure the class is initialized.
        KLogger eventChannel = ProviderHolder.provider;
        return "configuring MobileAccessManager...";
    }
}

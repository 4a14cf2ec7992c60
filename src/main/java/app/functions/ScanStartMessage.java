package app.functions;

import com.jalletia.one.JalletiaApp;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class ScanStartMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ ScanStartMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        // Case 0 gives the activation message; any other value gives the scanning message.
        if (i == 0) {
            return ">>>>HID TYPE_TENANT Endpoint setup is completed before. 2nd time activation";
        } else {
            // Reading the field makes sure the class is initialized.
            int i2 = JalletiaApp.defaultFlag;
            return "onStart: Start scanning";
        }
    }
}

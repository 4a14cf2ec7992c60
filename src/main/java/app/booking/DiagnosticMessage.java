package app.booking;

import java.util.List;

import app.galderix.ui.GalderixCancellationFragment;

import cache.SrgbColorspace;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

/**
 * Lazy log whose payload type depends on messageType: 0 is a List, 1 is a
 * GalderixCancellationFragment, and anything else is a Response.
 */
public final class DiagnosticMessage implements Function0 {
    public final int messageType;
    public final Object payload;

    public DiagnosticMessage(Object obj, int i) {
        this.messageType = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A payload that does not match its type throws ClassCastException when the message is
        // built.
        switch (this.messageType) {
            case 0:
                return "onSelectionRangeChanged: range = " + ((List) this.payload);
            case 1:
                return SrgbColorspace.appendList("onCreate: instances = ", ((GalderixCancellationFragment) this.payload).instances);
            default:
                return "updateUserProfile: response = " + ((Response) this.payload);
        }
    }
}

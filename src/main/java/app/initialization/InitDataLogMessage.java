/*
 * Supplies a log message that appends the payload to a label chosen by kind. The payload is cast
 * first, inside invoke, so a mismatched payload fails only when the message is built.
 */
package app.initialization;

import androidx.fragment.app.FragmentManager;

import app.galderix.ui.RecurringGalderixBookingFragment;

import com.jalletia.one.config.model.InitializationResponse;
import com.jalletia.one.viewxt.ScanResult2;


import kotlin.jvm.functions.Function0;

/**
 * Payload types by kind: 0 AddOnStates, 1 ScanResult2, 2 RecurringGalderixBookingFragment, and any
 * other kind FragmentManager.j_2.
 */
public final class InitDataLogMessage implements Function0 {
	public final int kind;
	public final Object payload;

	public InitDataLogMessage(Object obj, int i) {
		this.kind = i;
		this.payload = obj;
	}

	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return "readCachedInitializationData: addOns = " + ((InitializationResponse.AddOnStates) this.payload);
			case 1:
				return "registerBarcodeScanner: QR code = " + ((ScanResult2) this.payload);
			case 2:
				// Kind 2 reads the fragment's pending request count at log time, not at
				// construction.
				return "showProgress: progressCount = " + ((RecurringGalderixBookingFragment) this.payload).getPendingRequests();
			default:
				// Any kind outside 0 to 2 casts the payload to FragmentManager.BackStackEntry.
				return "newBooking: entry = " + ((FragmentManager.BackStackEntry) this.payload);
		}
	}
}

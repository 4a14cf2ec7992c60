/*
 * Cleanup callback that, when invoked, detaches the lift-info listener from the Firebase database
 * reference it was built with, so that reference stops delivering events to it.
 */
package app.initialization;

import com.google.firebase.database.DatabaseReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveListenerAction implements Function0 {
	public final DatabaseReference reference;
	public final RtdbValueFlow.LiftInfoListener listener;

	public RemoveListenerAction(DatabaseReference reference, RtdbValueFlow.LiftInfoListener listener) {
		this.reference = reference;
		this.listener = listener;
	}

	public final Object invoke() {
		this.reference.removeEventListener(this.listener);
		return Unit.INSTANCE;
	}
}

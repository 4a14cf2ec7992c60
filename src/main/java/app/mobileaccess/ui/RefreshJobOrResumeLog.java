/*
 * Runs one of three actions chosen by variant, each reading the stored object as a different type:
 * it logs a fragment's qrJob, sets a Compose state to false, or logs a selection list with its
 * size.
 */
package app.mobileaccess.ui;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import app.event.cancellation.EventInstanceListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshJobOrResumeLog implements Function0 {
	public final int variant;
	public final Object qrJob;

	public RefreshJobOrResumeLog(Object qrJob, int variant) {
		this.variant = variant;
		this.qrJob = qrJob;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				{
					StringBuilder sb = new StringBuilder("setupQr: refreshJob = ");
					sb.append(((MobileAccessFragment) this.qrJob).qrJob);
					return sb.toString();
				}
			case 1:
				{
					// Variant 1 writes to the state instead of logging and returns Unit.INSTANCE;
					// the object must be a MutableState of Boolean.
					Boolean value = Boolean.FALSE;
					((MutableState<Boolean>) this.qrJob).setValue(value);
					return Unit.INSTANCE;
				}
			default:
				{
					ArrayList selectedInstances = ((EventInstanceListFragment) this.qrJob).selectedEvents;
					return "onResume: selectedInstances (" + selectedInstances.size() + ") = " + selectedInstances;
				}
		}
	}
}

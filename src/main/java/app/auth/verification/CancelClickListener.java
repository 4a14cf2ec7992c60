/*
 * Click handler that closes the event type selection dialog it was built with, by calling dismiss
 * on it whenever the view is clicked.
 */
package app.auth.verification;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
	public final EventTypeSelectionFragment dialog;

	public CancelClickListener(EventTypeSelectionFragment eventTypeSelectionFragment) {
		this.dialog = eventTypeSelectionFragment;
	}

	public final void onClick(View view) {
		EventTypeSelectionFragment eventTypeSelectionFragment = this.dialog;
		eventTypeSelectionFragment.dismiss();
	}
}

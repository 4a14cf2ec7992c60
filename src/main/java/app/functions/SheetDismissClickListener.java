/*
 * Click handler for any dialog fragment: a click on the view it is set on dismisses the dialog
 * given at construction.
 */
package app.functions;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class SheetDismissClickListener implements View.OnClickListener {
	public final DialogFragment dialog;

	public SheetDismissClickListener(DialogFragment dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		DialogFragment dialogFragment = this.dialog;
		dialogFragment.dismiss();
	}
}

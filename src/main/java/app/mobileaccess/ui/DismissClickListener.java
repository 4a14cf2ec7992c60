/*
 * Closes the given AlertDialogFragment when the view is clicked; the clicked view itself is not
 * read.
 */
package app.mobileaccess.ui;

import android.view.View;

import app.dialog.AlertDialogFragment;

public final class DismissClickListener implements View.OnClickListener {
	public final AlertDialogFragment dialog;

	public DismissClickListener(AlertDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}

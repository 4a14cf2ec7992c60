/*
 * Dialog button listener that ignores every click and both of its arguments.
 */
package app.galderix.ui;

import android.content.DialogInterface;

/** No-op dialog button listener. */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialogInterface, int n) {
  }
}

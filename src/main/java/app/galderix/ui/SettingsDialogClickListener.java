/*
 * Dialog listener that ignores which button was pressed. Every click writes a debug entry through
 * the fragment's logger and then opens GalderixListFragment.
 */
package app.galderix.ui;

import android.content.DialogInterface;

import com.jalletia.one.view.activity.MainActivity;

import app.qr.logging.ErrorMessageLogger;

/**
 * Returns to the galderix list when the dialog button is pressed.
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
   public final GalderixCancellationFragment host;

   public SettingsDialogClickListener(GalderixCancellationFragment hostFragment) {
      this.host = hostFragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      GalderixCancellationFragment host = this.host;
      ErrorMessageLogger messageLogger = new ErrorMessageLogger(3);
      host.getLogger().debug(messageLogger);
      // The debug entry is written even when no activity is available; only the navigation is
      // skipped then.
      MainActivity activity = host.getMainActivity();
      if (activity != null) {
         activity.openScreen(GalderixListFragment.class);
      }

   }
}

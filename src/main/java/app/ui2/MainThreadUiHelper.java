package app.ui2;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.telmeno.naosdk.api.ICallback;
import com.telmeno.naosdk.api.IUIHelper;

import java.util.ArrayList;

import androidx.core.app.NotificationCompat;

/**
 * This class handles user interaction using android UI for different events
 * such as when user input is required, or for displaying notifications
 * made by parties running on dedicated threads.
 */
public final class MainThreadUiHelper extends IUIHelper {
    /**
     * Handler used to run every call below on its looper; the caller must point it at the main
     * thread, since ActivityUiHelper touches views and dialogs.
     */
    public Handler handler;
    /**
     * Every public method only posts to this helper, so calls from worker threads return at once
     * and the UI work runs later, in posting order.
     */
    public ActivityUiHelper activityUi;

    /**
     * progressBar displays progress during an async operation.
     * Implementers should invoke this to notify the user of the progress being
     * made to the operation.
     *
     * @param title The title of the progressBar.
     * @param msg   The progressBar message.
     * @param determinate If progressBar is determinate, progress be updated by invoking updateProgressBar()
     */
    @Override
    public final void showProgressBar(final String title, final String msg,boolean cancellable,ICallback callback,boolean determinate) {
        // The two flags that are not final are still captured here, which is allowed because they
        // are never reassigned.
        handler.post(new Runnable() {
            public void run() {
                activityUi.showProgressBar(title, msg,cancellable,callback,determinate);
            }
        });
    }
    /**
     * Updates the progress of a determinate progress bar. @see showProgressBar()
     * @param progress the progress.
     */
    @Override
    public final void updateProgressBar(final int progress) {
        handler.post(new Runnable() {
            public void run() {
                activityUi.updateProgressBar(progress);
            }
        });
    }


    /**
     * Dismisses the progressBar when the long running async operation is completed either successfully, or with a failure.
     */
    @Override
    public final void hideProgressBar() {
        handler.post(new Runnable() {
            public void run() {
                activityUi.hideProgressBar();
            }
        });
    }

    /**
     * Displays an "infinite" like waiting screen while an operation runs asynchronously
     * @param waitingMsg The message that will be displayed above the waiting spinner
     */
    @Override
    public final void showWaitingScreen(final String waitingMsg) {
        handler.post(new Runnable() {
            public void run() {
                activityUi.showWaitingScreen(waitingMsg);
            }
        });
    }
    /**
     * Displays a toast.
     */
    @Override
    public final void showToast(final String toast) {
        handler.post(new Runnable() {
            public void run() {
                activityUi.showToast(toast);
            }
        });
    }

    /**
     * Displays a waiting screen that is cancelled automatically after waitTimeInMs.
     * @param msg The message that will be displayed above the waiting spinner
     * @param waitTimeInMs The delay in milliseconds after which the waiting dialog is cancelled.
     */
    @Override
    public final void showWaitingScreenWithTimeOut(final String msg,final int waitTimeInMs) {
        handler.post(new Runnable() {
            public void run() {
                activityUi.showWaitingScreenWithTimeOut(msg,waitTimeInMs);
            }
        });
    }


    /**
     * Dismisses waiting screens displayed during an async operation.
     */
    @Override
    public final void dismissWaitingScreen() {
        handler.post(new Runnable() {
            public void run() {
                activityUi.dismissWaitingScreen();
            }
        });
    }


    /**
     * Displays a simple pop-up dialog with a title and message. Does not return user input.
     *
     * @param title The title of the dialog.
     * @param msg   The message of the dialog.
     */
    @Override
    public final void showPopup(final String title, final String msg) {
        handler.post(new Runnable() {
            public void run() {

                activityUi.showPopup(title,msg);
            }
        });
    }
    /**
     * Displays an alert dialog with an OK button and, when a callback is given, a Cancel button.
     *
     * @param title The title of the alert.
     * @param msg   The message of the alert.
     */
    @Override
    public final void showAlertDialog(final String title, final String msg,final ICallback callback) {
        handler.post(new Runnable() {
            public void run() {
                activityUi.showAlertDialog(title,msg,callback);
            }
        });

    }
    /**
     * Displays a list of items to select from.
     *
     * @param list     The list of items to select from
     * @param title    The title of the selection screen to be displayed on the device (can be null)
     */
    @Override
    public final void showSelectionDialog(final String title,final ArrayList<String>list,final ICallback callback) {
        handler.post(new Runnable() {
            public void run() {
                activityUi.showSelectionDialog(title,list,callback);
            }
        });

    }

    /**
     * Posting keeps the notification id unchanged, so a later call with the same id replaces the
     * earlier notification.
     */
    @Override
    public final void showNotification(final String title, final String message,final int notificationId) {
        handler.post(new Runnable() {
            public void run() {
                activityUi.showNotification(title, message,notificationId);
            }
        });
    }

    /**
     * Does the actual UI work and expects to run on the main thread. The progress bar, waiting
     * screens and the dialog field share one slot, so showing one closes the one before it.
     */
    public final class ActivityUiHelper extends IUIHelper {
        public ProgressBar progressBar;
        public AlertDialog dialog;
        public Activity activity;



        @Override
        public final void showProgressBar(final String title, final String msg,boolean cancellable,ICallback callback,boolean determinate) {
            // A dialog built on a finishing activity cannot attach to a window, so the request is
            // dropped quietly.
            if(activity.isFinishing()) {
                return;
            }

            // Closes any dialog still in the shared slot first, so only one progress or waiting
            // dialog is showing at a time.
            hideProgressBar();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setCancelable(cancellable);
            if (cancellable) {
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            // Cancelling the progress dialog reports success with an empty string,
                            // not failure.
                            callback.onSuccess("");
                        }
                    }
                });

            }

            if (determinate) {
                // A determinate bar runs from 0 to 100, so updateProgressBar expects a percentage;
                // for example, 3 of 12 steps is 25.
                progressBar = new ProgressBar(activity,null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setIndeterminate(false);
                progressBar.setProgress(0);
                progressBar.setMax(100);
            }
            else {
                progressBar = new ProgressBar(activity,null,android.R.attr.progressBarStyleLarge);
                progressBar.setIndeterminate(true);
            }
            builder.setView(progressBar);
            dialog = builder.create();
            dialog.show();

        }

        @Override
        public final void updateProgressBar(int progress) {

            // Ignored until showProgressBar has run; an indeterminate bar takes no notice of the
            // value.
            if (dialog != null && progressBar!= null) {
                progressBar.setProgress(progress);
            }
        }

        @Override
        public final void hideProgressBar() {
            // Errors while dismissing, such as a window already detached, are only logged so the
            // show methods that call this keep going.
            try {
                if (!(activity.isFinishing())) {
                    if (dialog != null && dialog.isShowing()) {
                        this.dialog.dismiss();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public final void showWaitingScreen(String msg) {

            if(activity.isFinishing()) {
                return;
            }

            hideProgressBar();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(msg);
            builder.setMessage("Please wait..");
            builder.setCancelable(false);
            progressBar = new ProgressBar(activity,null, android.R.attr.progressBarStyleLarge);
            progressBar.setIndeterminate(true);
            builder.setView(progressBar);
            dialog = builder.create();
            dialog.show();
        }

        @Override
        public final void showToast(String msg) {
            if(activity.isFinishing()) {
                return;
            }
            Toast.makeText(activity, msg,Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void showWaitingScreenWithTimeOut(String msg, final int waitTimeInMs) {
            if(activity.isFinishing()) {
                return;
            }

            hideProgressBar();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(msg);
            builder.setMessage("Please wait..");
            builder.setCancelable(false);
            progressBar = new ProgressBar(activity,null, android.R.attr.progressBarStyleLarge);
            progressBar.setIndeterminate(true);
            builder.setView(progressBar);
            dialog = builder.create();
            dialog.show();

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // This cancel listener calls showToast, so the timeout ends with a toast on
                    // screen.
                    showToast("Operation failed");

                }
            });
            // The runnable keeps the dialog shown here, so a newer dialog in the slot is left
            // alone when the timeout fires.
            final AlertDialog timedDialog = dialog;
            Runnable runnable = new Runnable(){
                public void run() {
                    if (timedDialog.isShowing()) {
                        timedDialog.cancel();
                    }
                }
            };
            // A Handler created with no arguments uses the calling thread's looper, so this method
            // has to run on a looper thread, which the posting class ensures.
            new Handler().postDelayed(runnable, waitTimeInMs);
        }

        @Override
        public final void dismissWaitingScreen() {
            if (dialog != null) {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                    // Clearing the field makes a second dismiss do nothing; hideProgressBar leaves
                    // the field set.
                    this.dialog = null;
                }
            }
        }


        @Override
        public final void showPopup(String title, String msg) {
            if(activity.isFinishing()) {
                return;
            }
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 500 ms before showing the popup.
            v.vibrate(500);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title).setMessage(msg).setPositiveButton(
                    android.R.string.ok, null).setIcon(android.R.drawable.ic_dialog_info).show();
        }

        @Override
        public final void showAlertDialog(final String title, final String message,final ICallback callback) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle(title).setMessage(message).setIcon(android.R.drawable.ic_dialog_info);

            // positive button reports success
            alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                }
            });

            // The Cancel button is added only when a callback exists, so without one the dialog
            // has just OK.
            if (callback != null) {
                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (callback != null) {
                            callback.onFailure("");
                        }
                    }
                });
            }
            alertDialogBuilder.show();

        }

        @Override
        public final void showSelectionDialog(final String title,final ArrayList<String>lst, final ICallback callback) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity ,android.R.layout.select_dialog_singlechoice);
            for (String deviceId : lst) {
                arrayAdapter.add(deviceId);

            }

            // Cancel reports failure; picking an item reports success with the chosen string.
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onFailure("");
                    }

                    dialog.dismiss();

                }

            });

            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The index from the click matches the adapter position, which follows the
                    // order of the given list.
                    String strName = arrayAdapter.getItem(which);
                    if (callback!= null) {
                        callback.onSuccess(strName);
                    }
                    dialog.dismiss();
                }

            });

            builder.show();
        }

        @SuppressWarnings("deprecation")
        @Override
        public final void showNotification(final String title, final String message,int notificationId) {
            Intent intent = new Intent(activity, activity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A unique action makes each PendingIntent different, so the one shared request code 0
            // does not cause notifications to overwrite each other's intent.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 and above.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            String channelId = "notifications";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager channelManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                channelManager.createNotificationChannel(new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.activity, channelId);

            builder.setSmallIcon(android.R.drawable.ic_dialog_info);

            // setContentTitle and setContentText shorten overlong text
            builder.setContentTitle(title);
            builder.setContentIntent(pendingIntent);
            builder.setContentText(message);
            // clear the auto-cancel flag (16) and use all defaults (7)
            builder.setAutoCancel(false);
            builder.setDefaults(7);

            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, builder.build());
        }

    }
}

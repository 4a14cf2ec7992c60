package com.telmeno.naosdk.api;

import java.util.ArrayList;

/** User interface the beacon configuration service shows through. */
public abstract class IUIHelper {
    public abstract void showProgressBar(String title, String message, boolean cancellable, ICallback callback, boolean determinate);

    public abstract void updateProgressBar(int progress);

    public abstract void hideProgressBar();

    public abstract void showWaitingScreen(String message);

    public abstract void showWaitingScreenWithTimeOut(String message, int waitTimeInMs);

    public abstract void dismissWaitingScreen();

    public abstract void showToast(String message);

    public abstract void showPopup(String title, String message);

    public abstract void showAlertDialog(String title, String message, ICallback callback);

    public abstract void showSelectionDialog(String title, ArrayList<String> list, ICallback callback);

    public abstract void showNotification(String title, String message, int notificationId);
}

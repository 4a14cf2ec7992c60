package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.lorvotor.api.ble.OpeningTriggerAction;

/**
 * A rule that decides when to open with a reader seen by the scanner. The scanner creates, starts, stops and
 * destroys its triggers with the scan, hands each reader it sees to {@link #onScanReceived(Reader)}, and opens
 * with the reader when the trigger answers with an opening.
 */
public abstract class OpeningTrigger {
    private BleScanner bleScanner;

    /** Decides what to do about a reader just seen. */
    public abstract OpeningTriggerAction onScanReceived(Reader reader);

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** The first reader has come within this trigger's range. */
    public void onReadersInRange() {
    }

    /** No reader is within this trigger's range any more. */
    public void onNoReadersInRange() {
    }

    /** An opening this trigger started has ended. */
    public void onSessionFinished(String readerAddress, OpeningStatus openingStatus, OpeningType openingType) {
    }

    /** The scanner this trigger opens through; null until the first reader update. */
    public BleScanner getBleScanner() {
        return bleScanner;
    }

    /** Called for each reader update; returns true when an opening with the reader was started. */
    public boolean onReaderUpdated(Reader reader, BleScanner scanner) {
        bleScanner = scanner;
        OpeningTriggerAction action = onScanReceived(reader);
        if (action == null || action.action() != OpeningTriggerAction.OpeningAction.OPEN) {
            return false;
        }
        scanner.openNetwork(reader, action.openingType(), false);
        return true;
    }
}

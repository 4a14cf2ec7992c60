package ble.opening;

/**
 * The state of the app's tap trigger ({@link OpeningTriggerController}) as its lifecycle and range callbacks
 * leave it: created, started, readers in range, and the number of openings finished.
 */
public final class TriggerEvents {
    public static volatile boolean created;
    public static volatile boolean started;
    public static volatile boolean readersInRange;
    public static volatile int sessionsFinished;

    private TriggerEvents() {
    }

    public static void onCreated() {
        created = true;
    }

    public static void onDestroyed() {
        created = false;
        started = false;
        readersInRange = false;
    }

    public static void onStarted() {
        started = true;
    }

    public static void onStopped() {
        started = false;
        readersInRange = false;
    }

    public static void onReadersInRange() {
        readersInRange = true;
    }

    public static void onNoReadersInRange() {
        readersInRange = false;
    }

    public static void onSessionFinished() {
        sessionsFinished++;
    }
}

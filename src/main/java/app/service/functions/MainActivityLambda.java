/*
 * Captures one value and an int kind; invoke casts the value to the type that kind expects and
 * concatenates it into a log line, so no string is built until invoke runs.
 */
package app.service.functions;

import com.google.firebase.messaging.RemoteMessage;
import com.jalletia.one.view.activity.MainActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

/**
 * Builds a log message lazily, selected by {@code kind}.
 */
public final class MainActivityLambda implements Function0 {
    public final Object value;
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param value captured value.
     * @param kind  selects the message to build.
     */
    public MainActivityLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object itCapture = this.value;
        // Kind must match the type passed to the constructor, or the cast throws
        // ClassCastException; any kind outside 0 to 3 falls to the Response branch.
        switch (kind) {
            case 0:
                final RemoteMessage message = (RemoteMessage) itCapture;
                final RemoteMessage.Notification notification = message.getNotification();
                // A message with no notification yields "processMessage:     title = null" rather
                // than throwing.
                return "processMessage:     title = " + (notification != null
                        ? notification.getTitle()
                        : null);
            case 1:
                final MainActivity activity = (MainActivity) itCapture;
                // The count is read when invoke runs, not when the lambda is made.
                return "backStackEntryCount: " + activity.getSupportFragmentManager().getBackStackEntryCount();
            case 2:
                final String scheme = (String) itCapture;
                return "shouldOverrideUrlLoading: scheme = " + scheme;
            case 3:
                final ArrayList list = (ArrayList) itCapture;
                return "getParcelableListExtra2: list = " + list;
            default:
                final Response response = (Response) itCapture;
                return "verifyTenant: response = " + response;
        }
    }
}

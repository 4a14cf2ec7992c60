/*
 * Reports whether a runtime permission is granted by asking the application context, so any
 * Context passed in gives the same answer.
 */
package app.net2;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return context.getApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}

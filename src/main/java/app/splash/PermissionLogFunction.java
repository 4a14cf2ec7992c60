/*
 * Lazily formats a permission-request log line from the captured string and boolean; for
 * ("camera", true) it yields "permissionRequestLauncher: camera = true".
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class PermissionLogFunction implements Function0 {
    public final String result;
    public final boolean presult;

    public PermissionLogFunction(String str, boolean z) {
        this.result = str;
        this.presult = z;
    }

    @Override
    public final Object invoke() {
        int state = MainActivity.DEFAULT_STATE;
        return "permissionRequestLauncher: " + this.result + " = " + this.presult;
    }
}

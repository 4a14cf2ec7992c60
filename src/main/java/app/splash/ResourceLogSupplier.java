/*
 * Formats a Resource captured at construction: kind 0 logs only its error code for a session
 * error, and other kinds log the whole resource.
 */
package app.splash;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ResourceLogSupplier implements Function0 {
    public final int kind;
    public final Resource resource;

    public ResourceLogSupplier(Resource resource, int kind) {
        this.kind = kind;
        this.resource = resource;
    }

    @Override
    public final Object invoke() {
        int tag2;
        Resource resource2 = this.resource;
        switch (this.kind) {
            case 0:
                tag2 = MainActivity.DEFAULT_STATE;
                // The error code is an Integer that may be null, in which case "null" is printed.
                return "handleSessionError: " + resource2.getErrorCode();
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("setupMonthlyRecurringOptions: resource = ");
                // Appending the Resource uses its toString, evaluated only when invoke runs.
                sb.append(resource2);
                return sb.toString();
        }
    }
}

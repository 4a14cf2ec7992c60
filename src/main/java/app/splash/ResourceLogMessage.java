/*
 * Formats a log line from a Resource according to kind. Kinds 0 and 2 report a fetch failure with
 * the resource's message; kind 1 and all others report its status. ResourceStatusHandler logs kind
 * 0 at error level.
 */
package app.splash;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class ResourceLogMessage implements Function0 {
    public final int kind;
    public final Resource resource;

    public ResourceLogMessage(Resource resource2, int i) {
        this.kind = i;
        this.resource = resource2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Resource resource2 = this.resource;
                int state = MainActivity.DEFAULT_STATE;
                // The message is read from the resource only when invoke runs, and
                // MessageFormatter joins it to the fixed prefix.
                return MessageFormatter.format("fetchInitializationData: Failed to fetch initialization data. ", resource2.getMessage());
            case 1:
                return "checkNotificationCount: status = " + this.resource.getStatus();
            case 2:
                Resource resource3 = this.resource;
                return MessageFormatter.format("continueSignUp: Failed to retrieve offices.\n", resource3.getMessage());
            default:
                return "fetchData: status = " + this.resource.getStatus();
        }
    }
}

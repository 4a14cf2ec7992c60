/*
 * Formats one string when invoked, either as a URL line for kind 0 or, for every other kind, as a
 * flow-completed line naming the hub.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

public final class UrlOrHubLogMessage implements Function0 {

    public final int kind;
    public final String data;

    public UrlOrHubLogMessage(String data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "url: " + this.data;
            default: {
                StringBuilder builder = new StringBuilder("getSmartDeviceListInfo: Flow completed. (hub = ");
                // For example, data "h1" gives "getSmartDeviceListInfo: Flow completed. (hub =
                // h1)".
                return builder.append(this.data).append(")").toString();
            }
        }
    }
}

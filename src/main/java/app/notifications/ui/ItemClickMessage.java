/*
 * Builds a click log line only when invoke is called; position 2 gives "Item clicked: (2) "
 * followed by the notification's toString text.
 */
package app.notifications.ui;

import com.jalletia.one.notifications.model.Notification;

import kotlin.jvm.functions.Function0;

public final class ItemClickMessage implements kotlin.jvm.functions.Function0 {
    public final int position;
    public final Notification notification;

    public ItemClickMessage(int position, Notification notification) {
        this.position = position;
        this.notification = notification;
    }

    @Override
    public final Object invoke() {
        return "Item clicked: (" + position + ") " + notification;
    }
}

/*
 * Injects a NotificationDetailsFragment; HiltFragment casts its generated component to this type.
 */
package app.notifications.ui;

public interface FragmentInjector {
    void inject(NotificationDetailsFragment fragment);
}

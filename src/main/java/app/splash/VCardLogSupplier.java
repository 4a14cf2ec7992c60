/*
 * Returns a value chosen by kind from one source object. Kind 0 appends a SplashActivity's
 * decryption-pending flag to a login label. Kind 1 builds a NotificationPagingSource from a
 * NotificationRepositoryImpl. Other kinds format a VCard's addresses.
 */
package app.splash;

import cache.SrgbColorspace;
import com.jalletia.one.view.activity.SplashActivity;

import ezvcard.VCard;

import kotlin.jvm.functions.Function0;
import notifications.NotificationPagingSource;
import notifications2.NotificationRepositoryImpl;

public final class VCardLogSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public VCardLogSupplier(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ("" + "login: loginPromptShown = " + ((SplashActivity) this.source).getDecryptionPending());
            case 1:
                NotificationRepositoryImpl notificationRepositoryImpl = (NotificationRepositoryImpl) this.source;
                // Kind 1 returns an object rather than text, a new paging source on each invoke,
                // built from the repository's API service and auth repository.
                return new NotificationPagingSource(notificationRepositoryImpl.getApiService(), notificationRepositoryImpl.getAuthRepository());
            default:
                // SrgbColorspace.appendList combines the label with the address list read from the
                // VCard at invoke time.
                return SrgbColorspace.appendList("buildVCardData: addresses = ", ((VCard) this.source).getAddresses());
        }
    }
}

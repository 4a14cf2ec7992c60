/*
 * Injects the two services. ServiceHolder.build creates one of these per call, and each method
 * fills one service's fields from AppComponentImpl. The messaging service gets the auth repository
 * and build config, and HidUpdateService gets a mobile access manager plus the localSettings value
 * as dispatchers.
 */
package app.di3;

import com.jalletia.one.service.JalletiaFirebaseMessagingService;
import com.jalletia.one.service.HidUpdateService;

import app.auth2.AuthRepository;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.service.functions.HidUpdateComponent;
import app.service.functions.JalletiaMessagingComponent;

public final class MessagingServiceInjector implements JalletiaMessagingComponent, HidUpdateComponent, ServiceComponent, GeneratedComponent {
    public final AppComponentImpl appComponent;

    public MessagingServiceInjector(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject2(JalletiaFirebaseMessagingService jalletiaFirebaseMessagingService) {
        // The provider's value is cast to AuthRepository, so if the provider yields another type,
        // injection fails here with ClassCastException.
        jalletiaFirebaseMessagingService.authRepository = (AuthRepository) this.appComponent.authRepository.get();
        jalletiaFirebaseMessagingService.buildConfig = this.appComponent.buildConfig.get();
    }

    @Override
    public final void injectHidUpdateService(HidUpdateService hidUpdateService) {
        // This calls initMobileAccess on every injection instead of reading a provider, so that
        // method runs once for each service instance injected.
        hidUpdateService.mobileAccessManager = this.appComponent.initMobileAccess();
        hidUpdateService.dispatchers = this.appComponent.localSettings.get();
    }
}

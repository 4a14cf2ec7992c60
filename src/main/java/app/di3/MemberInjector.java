/*
 * Injects fields for the fragment scope; FragmentHolder.build creates one per call. Each
 * inject-style method copies values from the AppComponentImpl providers (sharedPreferences,
 * appConfigStore, buildConfig, localSettings, sessionStore) into fields of the given fragment. A
 * fragment therefore has nothing injected until its base calls the matching method. View-model
 * factories are not built here; getHiltInternalFactoryFactory passes that request to the parent
 * ActivityInjector.
 */
package app.di3;

import android.content.SharedPreferences;

import about.ui.AboutFragment;

import account.ui.AccountFragment;
import account.ui.AppLockFragment;
import account.ui.ChangePasswordFragment;
import account.ui.UserProfileFragment;

import app.booking.BookingDetailsFragment;
import app.booking.BookingListFragment;
import app.booking.BookingSummaryFragment;
import app.booking.DeviceDetailFragment;

import app.galderix.ui.GalderixBookingDetailsFragment;
import app.galderix.ui.GalderixListFragment;
import app.galderix.ui.OneTimeBookingFragment;
import app.galderix.ui.RecurringGalderixBookingFragment;

import app.login2.LoginChoicesFragment;
import app.login2.LoginFragment;
import app.login2.ReLoginFragment;
import app.login2.ResetPasswordFragment;
import app.login2.VerifyTrustedDeviceFragment;

import app.mobileaccess.ui.MobileAccessFragment;

import app.notifications.ui.NotificationDetailsFragment;

import app.signup.OfficeSelectionFragment;
import app.signup.SignUpAccountInfoFragment;
import app.signup.UserTypeFragment;

import app.auth.verification.CardDetailsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class MemberInjector extends ActivityComponentBase {
    /**
     * Source of every injected value in this class.
     */
    public final AppComponentImpl appComponent;
    /**
     * Parent activity-level injector. It is used only for the view-model factory lookup.
     */
    public final ActivityInjector activityComponent;

    public MemberInjector(AppComponentImpl appComponent, ActivityInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void inject(ReLoginFragment reLoginFragment) {
        reLoginFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
        reLoginFragment.cryptographyManager = this.appComponent.appConfigStore.get();
        reLoginFragment.buildConfigWrapper = this.appComponent.buildConfig.get();
    }

    @Override
    public final void inject(LoginFragment loginFragment) {
        loginFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
        loginFragment.cryptographyManager = this.appComponent.appConfigStore.get();
        loginFragment.buildConfigWrapper = this.appComponent.buildConfig.get();
    }

    @Override
    public final void inject(AppLockFragment appLockFragment) {
        appLockFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
        appLockFragment.cryptographyManager = this.appComponent.appConfigStore.get();
        appLockFragment.buildConfigWrapper = this.appComponent.buildConfig.get();
    }

    @Override
    public final void inject(VerifyTrustedDeviceFragment verifyTrustedDeviceFragment) {
        verifyTrustedDeviceFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
        verifyTrustedDeviceFragment.cryptographyManager = this.appComponent.appConfigStore.get();
        verifyTrustedDeviceFragment.buildConfigWrapper = this.appComponent.buildConfig.get();
    }

    @Override
    public final void injectCardDetailsFragment(CardDetailsFragment cardDetailsFragment) {
        cardDetailsFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(UserTypeFragment userTypeFragment) {
        // tenantSelector receives the value from the buildConfig provider, the same provider other
        // screens read for buildConfigWrapper. prefs receives the sharedPreferences value.
        userTypeFragment.tenantSelector = this.appComponent.buildConfig.get();
        userTypeFragment.prefs = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(SignUpAccountInfoFragment signUpAccountInfoFragment) {
        signUpAccountInfoFragment.buildConfigWrapper = this.appComponent.buildConfig.get();
        signUpAccountInfoFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(OfficeSelectionFragment officeSelectionFragment) {
        // buildConfigWrapper comes from the buildConfig provider, as it does on the other sign-up
        // screens.
        officeSelectionFragment.buildConfigWrapper = this.appComponent.buildConfig.get();
        SharedPreferences sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(ChangePasswordFragment changePasswordFragment) {
        // The password, reset and account screens each need only sharedPreferences.
        changePasswordFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(ResetPasswordFragment resetPasswordFragment) {
        resetPasswordFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(AccountFragment accountFragment) {
        accountFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void onActivityReady(GalderixListFragment galderixListFragment) {
        SharedPreferences sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(OneTimeBookingFragment oneTimeBookingFragment) {
        // Both Galderix booking forms, one-time and recurring, take only sharedPreferences.
        oneTimeBookingFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(UserProfileFragment userProfileFragment) {
        userProfileFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(RecurringGalderixBookingFragment recurringGalderixBookingFragment) {
        recurringGalderixBookingFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(NotificationDetailsFragment notificationDetailsFragment) {
        // The field here is named preferences rather than sharedPreferences, but it is filled from
        // the same provider.
        notificationDetailsFragment.preferences = this.appComponent.sharedPreferences.get();
    }

    // DetailsHiltFragment calls this through DeviceDetailInjector.
    public final void inject(DeviceDetailFragment lightControlFragment) {
        // dispatchers is filled from localSettings, and no preferences are set on this fragment.
        lightControlFragment.dispatchers = this.appComponent.localSettings.get();
    }

    @Override
    public final void inject(MobileAccessFragment mobileAccessFragment) {
        // Takes both the sharedPreferences value and the localSettings value, the latter as
        // dispatchers.
        mobileAccessFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
        mobileAccessFragment.dispatchers = this.appComponent.localSettings.get();
    }

    // Its base, app.booking.BaseHiltBottomSheet, injects through booking.EventNavigationAction.
    public final void inject(BookingDetailsFragment bookingDetailsFragment) {
        bookingDetailsFragment.dispatchers = this.appComponent.localSettings.get();
        bookingDetailsFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(BookingListFragment bookingListFragment) {
        bookingListFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void onResult(BookingSummaryFragment bookingSummaryFragment) {
        // Despite its callback-style name, this method fills BookingSummaryFragment.preferences
        // from sharedPreferences, so it must run before the fragment reads that field.
        bookingSummaryFragment.preferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(AboutFragment aboutFragment) {
        // The two similarly named fields have different sources: buildWrapper comes from
        // sessionStore, and buildConfigWrapper comes from buildConfig.
        aboutFragment.buildWrapper = this.appComponent.sessionStore.get();
        aboutFragment.buildConfigWrapper = this.appComponent.buildConfig.get();
    }

    @Override
    public final void inject(LoginChoicesFragment loginChoicesFragment) {
        // The only fragment here that receives buildConfig, localSettings and sharedPreferences
        // values together.
        loginChoicesFragment.buildConfigWrapper = this.appComponent.buildConfig.get();
        loginChoicesFragment.dispatchers = this.appComponent.localSettings.get();
        loginChoicesFragment.sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final void inject(GalderixBookingDetailsFragment galderixFragment) {
        // Here the localSettings value goes into dispatcherProvider, not into a field named
        // dispatchers.
        galderixFragment.dispatcherProvider = this.appComponent.localSettings.get();
        SharedPreferences sharedPreferences = this.appComponent.sharedPreferences.get();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }
}

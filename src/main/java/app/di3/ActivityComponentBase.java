package app.di3;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;


/**
 * Single activity-scope component type implementing every feature's injector and entry-point
 * interface, so one instance can inject any screen. Adding a screen means adding its interface
 * here and its method in the concrete subclass; a missing method fails the build, not the run. The
 * interfaces are the ones each Hilt fragment base casts its generated component to (by full name,
 * since several share a simple name). The list must include DefaultViewModelFactories.FragmentEntryPoint
 * so fragments can reach view-model providers, and GeneratedComponent so the component manager
 * accepts it.
 */
public abstract class ActivityComponentBase implements
        about.ui.Injector,
        about.ui.FeedbackComponent,
        about.ui.EmailClientHolder,
        account.ui.ActivityInjector,
        account.ui.DecryptCallback,
        account.ui.DialogFragmentInjector,
        account.ui.ScreenInjector,
        app.auth.verification.FragmentInjector,
        app.auth.verification.BookingCreditsInjector,
        app.auth.verification.WeeklyOptionsValidation,
        app.auth.verification.AllDayCheckedListenerInjector,
        app.auth.verification.ClientFactoryInjector,
        app.auth.verification.FacilityValidationInjector,
        app.booking.BaseFragmentInjector,
        app.booking.BookingHiltFragmentInjector,
        app.booking.ComponentInjector,
        app.booking.ConfirmHiltFragmentInjector,
        app.booking.CreateButtonClickListener,
        app.booking.DeviceDetailInjector,
        app.booking.FragmentComponentA,
        app.booking.FragmentComponentB,
        app.booking.FragmentComponentC,
        app.booking.ResultCallback,
        app.booking.SelectionCallback,
        booking.BookingFragmentInjector,
        booking.EventNavigationAction,
        app.event.cancellation.EventCallback,
        app.event.cancellation.EventMarker,
        app.galderix.ui.ActivityInjector,
        app.galderix.ui.AvatarComponent,
        app.galderix.ui.AvatarFragmentComponent,
        app.galderix.ui.FragmentInjector,
        app.galderix.ui.GalderixInjector,
        app.galderix.ui.GalderixMarkerC,
        app.galderix.ui.GalderixSelectionComponent,
        app.galderix.ui.ScreenInjector,
        app.galderix.ui.SelectionComponent,
        app.galderix.ui.SlotSelectionComponent,
        app.login2.AccountInjector,
        app.login2.LoginInjector,
        app.login2.ProfileInjector,
        app.login2.TrustedDeviceInjector,
        app.login2.VerifyInjector,
        app.mobileaccess.ui.HiltEntryPoint,
        app.mobileaccess.ui.QrFragmentInjector,
        app.notifications.ui.AllDayCheckedListener,
        app.notifications.ui.FragmentInjector,
        app.signup.ComponentInjector,
        app.signup.DateRangeValidation,
        app.signup.FragmentMarker,
        app.signup.LoginInjector,
        app.signup.SignUpInjector,
        app.ui.callbacks.DateRangeValidation,
        app.ui.callbacks.EndTimePickerListenerInjector,
        app.ui.callbacks.EventLogger,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}

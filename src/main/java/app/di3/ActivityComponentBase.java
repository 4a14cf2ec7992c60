package app.di3;

import about.AboutComponent;
import about.AboutFragmentComponent;
import about.AboutInjector;

import account.AccountActivityInjector;
import account.AccountFragmentInjector;
import account.AccountScreenInjector;
import account.ui.DialogFragmentInjector;

import app.booking.BaseFragmentInjector;
import booking.BookingComponent;
import booking.BookingComponentInjector;
import booking.BookingDetailsComponent;
import booking.BookingFragmentInjector;
import booking.BookingListComponent;
import booking.BookingRequestAction;
import booking.DeviceComponent;
import booking.EventClickEvent;
import booking.EventNavigationAction;
import booking.LightControlComponent;
import app.booking.ResultCallback;
import app.booking.SelectionCallback;

import callback.CallbackHandler;
import callback.CallbackInjector;
import callback.CallbackNotifier;

import config.ConfigFragmentInjector;

import event.CancellationFragmentComponent;
import event.EventActivityComponent;
import app.event.cancellation.EventCallback;
import event.EventComponent;
import event.EventComponentMarker;
import app.event.cancellation.EventMarker;
import event.ItemClickEvent;
import event.ResultIntentCallback;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.galderix.ui.AvatarComponent;
import galderix.GalderixActivityInjector;
import galderix.GalderixBindings;
import galderix.GalderixEntryPoint;
import galderix.GalderixFragmentInjector;
import app.galderix.ui.GalderixInjector;
import galderix.GalderixMarker;
import galderix.GalderixScreenInjector;
import app.galderix.ui.GalderixSelectionComponent;
import app.galderix.ui.SelectionComponent;

import app.login2.AccountInjector;
import login.LoginEntryPoint;
import app.login2.LoginInjector;
import app.login2.ProfileInjector;
import app.login2.VerifyInjector;

import mobileaccess.MobileAccessEntryPoint;
import app.mobileaccess.ui.QrFragmentInjector;

import notifications.NotificationFragmentInjector;
import notifications.NotificationsComponent;

import signup.SignUpComponent;
import signup.SignUpComponentInjector;
import signup.SignUpFragmentMarker;
import app.signup.SignUpInjector;
import signup.SignUpLoginInjector;

import verification.AuthVerificationComponent;
import verification.DateResetTask;
import verification.VerificationComponentEntryPoint;
import verification.VerificationEntryPoint;
import verification.VerificationFragmentInjector;
import verification.VerificationScreenComponent;


/**
 * Single activity-scope component type implementing every feature's injector and entry-point
 * interface, so one instance can inject any screen. Adding a screen means adding its interface
 * here and its method in the concrete subclass; a missing method fails the build, not the run. The
 * list must include ViewModelFactoryHelper.FragmentEntry so fragments can reach view-model
 * providers, and GeneratedComponent so the component manager accepts it.
 */
public abstract class ActivityComponentBase implements AuthVerificationComponent, VerificationEntryPoint, VerificationFragmentInjector, VerificationScreenComponent, VerificationComponentEntryPoint, DateResetTask, CallbackInjector, CallbackHandler, CallbackNotifier, QrFragmentInjector, MobileAccessEntryPoint, AccountActivityInjector, DialogFragmentInjector, AccountScreenInjector, AccountFragmentInjector, BookingComponent, BookingFragmentInjector, EventNavigationAction, BookingRequestAction, EventClickEvent, SelectionCallback, BookingComponentInjector, BookingDetailsComponent, BookingListComponent, ResultCallback, BaseFragmentInjector, LightControlComponent, DeviceComponent, AvatarComponent, GalderixInjector, GalderixEntryPoint, SelectionComponent, GalderixActivityInjector, GalderixSelectionComponent, GalderixMarker, GalderixFragmentInjector, GalderixBindings, GalderixScreenInjector, LoginInjector, ProfileInjector, VerifyInjector, AccountInjector, LoginEntryPoint, EventComponent, CancellationFragmentComponent, ItemClickEvent, EventComponentMarker, EventActivityComponent, EventCallback, ResultIntentCallback, EventMarker, NotificationFragmentInjector, NotificationsComponent, ConfigFragmentInjector, SignUpLoginInjector, SignUpComponent, SignUpComponentInjector, SignUpFragmentMarker, SignUpInjector, AboutInjector, AboutComponent, AboutFragmentComponent, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}

/*
 * Registers 32 view model classes together with the code that constructs them, for lookup through
 * getHiltViewModelMap. The constructor creates one ViewModelProvider per view model, each tagged
 * with an integer id, and getHiltViewModelMap keys those providers by the view model's fully
 * qualified class name. When a provider's get runs, a switch on its id builds a new view model
 * from dependencies read off the shared AppComponentImpl. The id given to a field, the key that
 * field is put under and the case that builds that class must all agree, or a lookup returns the
 * wrong type. The assisted map is left empty.
 */
package app.di3;

import com.google.common.collect.ImmutableMap;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;
import app.auth2.AuthRepository;
import com.jalletia.one.activities.viewmodel.ActivitiesViewModel;
import com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel;
import com.jalletia.one.auth.viewmodel.AuthViewModel;
import com.jalletia.one.bookings.viewmodel.BookingsViewModel;
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel;
import com.jalletia.one.common.viewmodel.RefreshTokenCounterViewModel;
import com.jalletia.one.community.viewmodel.CommunityViewModel;
import com.jalletia.one.community.viewmodel.opc.CartViewModel;
import com.jalletia.one.community.viewmodel.opc.OpcViewModel;
import com.jalletia.one.config.viewmodel.ConfigViewModel;
import com.jalletia.one.event.viewmodel.EventViewModel;
import com.jalletia.one.facility.viewmodel.BuildingDirectoryViewModel;
import com.jalletia.one.facility.viewmodel.EventsViewModel;
import com.jalletia.one.facility.viewmodel.FacilityViewModel;
import com.jalletia.one.facility.viewmodel.FoodAndDrinksViewModel;
import com.jalletia.one.facility.viewmodel.PlacesViewModel;
import com.jalletia.one.facility.viewmodel.ShuttleBusViewModel;
import com.jalletia.one.facility.viewmodel.SpacesViewModel;
import com.jalletia.one.facility.viewmodel.WellnessRoomsViewModel;
import com.jalletia.one.feedback.viewmodel.FeedbackViewModel;
import com.jalletia.one.gym.viewmodel.GymViewModel;
import com.jalletia.one.galderix.viewmodel.GalderixViewModel;
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel;
import com.jalletia.one.mobileaccess.viewmodel.QRViewModel;
import com.jalletia.one.notifications.viewmodel.NotificationViewModel;
import com.jalletia.one.profile.viewmodel.UserProfileViewModel;
import com.jalletia.one.lanlenex.viewmodel.LanleNexViewModel;
import com.jalletia.one.stripe.viewmodel.StripeViewModel;
import com.jalletia.one.system.viewmodel.SystemViewModel;
import com.jalletia.one.table.viewmodel.TableBookingViewModel;
import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel;
import com.jalletia.one.wellness.presentation.WellnessViewModel;

/**
 * Unchecked and rawtypes warnings are suppressed because the provider fields and the maps are
 * declared without type arguments, and get casts each new view model to T.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ViewModelFactoryMap extends FragmentComponentBase {

  // The provider fields are public and not final; getHiltViewModelMap reads them when it is
  // called, so a map already returned keeps the provider objects it was built with even if a field
  // is later reassigned.
  public ViewModelProvider activitiesViewModelProvider;

  public ViewModelProvider appProtectionViewModelProvider;

  public ViewModelProvider authViewModelProvider;

  public ViewModelProvider bookingsViewModelProvider;

  public ViewModelProvider buildingDirectoryViewModelProvider;

  public ViewModelProvider cartViewModelProvider;

  public ViewModelProvider communityViewModelProvider;

  public ViewModelProvider configViewModelProvider;

  public ViewModelProvider eventViewModelProvider;

  public ViewModelProvider eventsViewModelProvider;

  public ViewModelProvider facilityViewModelProvider;

  public ViewModelProvider feedbackViewModelProvider;

  public ViewModelProvider foodAndDrinksViewModelProvider;

  public ViewModelProvider gymViewModelProvider;

  public ViewModelProvider galderixViewModelProvider;

  public ViewModelProvider inMemoryCacheViewModelProvider;

  public ViewModelProvider mobileAccessViewModelProvider;

  public ViewModelProvider notificationViewModelProvider;

  public ViewModelProvider opcViewModelProvider;

  public ViewModelProvider placesViewModelProvider;

  public ViewModelProvider qrViewModelProvider;

  public ViewModelProvider refreshTokenCounterViewModelProvider;

  public ViewModelProvider shuttleBusViewModelProvider;

  public ViewModelProvider lanleNexViewModelProvider;

  public ViewModelProvider spacesViewModelProvider;

  public ViewModelProvider stripeViewModelProvider;

  public ViewModelProvider systemViewModelProvider;

  public ViewModelProvider tableBookingViewModelProvider;

  public ViewModelProvider trustedDeviceViewModelProvider;

  public ViewModelProvider userProfileViewModelProvider;

  public ViewModelProvider wellnessRoomsViewModelProvider;

  public ViewModelProvider wellnessViewModelProvider;

  // Creates all 32 providers up front against one component; no view model is constructed and no
  // dependency is fetched until a provider's get is called.
  public ViewModelFactoryMap(AppComponentImpl component) {
    // The ids follow the alphabetical order of the map keys, as the cases in ViewModelProvider.get.
    activitiesViewModelProvider = new ViewModelProvider(component, 0);
    appProtectionViewModelProvider = new ViewModelProvider(component, 1);
    authViewModelProvider = new ViewModelProvider(component, 2);
    bookingsViewModelProvider = new ViewModelProvider(component, 3);
    buildingDirectoryViewModelProvider = new ViewModelProvider(component, 4);
    cartViewModelProvider = new ViewModelProvider(component, 5);
    communityViewModelProvider = new ViewModelProvider(component, 6);
    configViewModelProvider = new ViewModelProvider(component, 7);
    eventViewModelProvider = new ViewModelProvider(component, 8);
    eventsViewModelProvider = new ViewModelProvider(component, 9);
    facilityViewModelProvider = new ViewModelProvider(component, 10);
    feedbackViewModelProvider = new ViewModelProvider(component, 11);
    foodAndDrinksViewModelProvider = new ViewModelProvider(component, 12);
    // An example of the id contract: gymViewModelProvider gets 13, is put under the GymViewModel
    // class name, and case 13 constructs a GymViewModel, so changing any one of the three breaks
    // the pairing.
    gymViewModelProvider = new ViewModelProvider(component, 13);
    galderixViewModelProvider = new ViewModelProvider(component, 14);
    inMemoryCacheViewModelProvider = new ViewModelProvider(component, 15);
    mobileAccessViewModelProvider = new ViewModelProvider(component, 16);
    notificationViewModelProvider = new ViewModelProvider(component, 17);
    opcViewModelProvider = new ViewModelProvider(component, 18);
    placesViewModelProvider = new ViewModelProvider(component, 19);
    qrViewModelProvider = new ViewModelProvider(component, 20);
    refreshTokenCounterViewModelProvider = new ViewModelProvider(component, 21);
    shuttleBusViewModelProvider = new ViewModelProvider(component, 22);
    lanleNexViewModelProvider = new ViewModelProvider(component, 23);
    spacesViewModelProvider = new ViewModelProvider(component, 24);
    stripeViewModelProvider = new ViewModelProvider(component, 25);
    systemViewModelProvider = new ViewModelProvider(component, 26);
    tableBookingViewModelProvider = new ViewModelProvider(component, 27);
    trustedDeviceViewModelProvider = new ViewModelProvider(component, 28);
    userProfileViewModelProvider = new ViewModelProvider(component, 29);
    wellnessRoomsViewModelProvider = new ViewModelProvider(component, 30);
    // Id 31 is the highest, and get throws AssertionError for anything outside 0 to 31, so a new
    // view model needs a new field, id, map entry and case.
    wellnessViewModelProvider = new ViewModelProvider(component, 31);
  }

  // Returns a new map on each call that holds the same provider objects. Keys are strings rather
  // than Class literals, so no view model class is referenced when the map is built, and
  // LazyClassKeyMap.of lets callers look a provider up by the view model's class.
  @Override
  public final Map getHiltViewModelMap() {
    // The expected size matches the 32 put calls. Guava's build rejects a repeated key with
    // IllegalArgumentException, so each class name may appear only once, and each key must match
    // the class's fully qualified name exactly or lookups for that class will not find it.
    return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(32)
        .put("com.jalletia.one.activities.viewmodel.ActivitiesViewModel", activitiesViewModelProvider)
        .put("com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel", appProtectionViewModelProvider)
        .put("com.jalletia.one.auth.viewmodel.AuthViewModel", authViewModelProvider)
        .put("com.jalletia.one.bookings.viewmodel.BookingsViewModel", bookingsViewModelProvider)
        .put("com.jalletia.one.facility.viewmodel.BuildingDirectoryViewModel", buildingDirectoryViewModelProvider)
        .put("com.jalletia.one.community.viewmodel.opc.CartViewModel", cartViewModelProvider)
        .put("com.jalletia.one.community.viewmodel.CommunityViewModel", communityViewModelProvider)
        .put("com.jalletia.one.config.viewmodel.ConfigViewModel", configViewModelProvider)
        .put("com.jalletia.one.event.viewmodel.EventViewModel", eventViewModelProvider)
        .put("com.jalletia.one.facility.viewmodel.EventsViewModel", eventsViewModelProvider)
        .put("com.jalletia.one.facility.viewmodel.FacilityViewModel", facilityViewModelProvider)
        .put("com.jalletia.one.feedback.viewmodel.FeedbackViewModel", feedbackViewModelProvider)
        .put("com.jalletia.one.facility.viewmodel.FoodAndDrinksViewModel", foodAndDrinksViewModelProvider)
        .put("com.jalletia.one.gym.viewmodel.GymViewModel", gymViewModelProvider)
        .put("com.jalletia.one.galderix.viewmodel.GalderixViewModel", galderixViewModelProvider)
        .put("com.jalletia.one.common.viewmodel.InMemoryCacheViewModel", inMemoryCacheViewModelProvider)
        .put("com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel", mobileAccessViewModelProvider)
        .put("com.jalletia.one.notifications.viewmodel.NotificationViewModel", notificationViewModelProvider)
        .put("com.jalletia.one.community.viewmodel.opc.OpcViewModel", opcViewModelProvider)
        .put("com.jalletia.one.facility.viewmodel.PlacesViewModel", placesViewModelProvider)
        .put("com.jalletia.one.mobileaccess.viewmodel.QRViewModel", qrViewModelProvider)
        .put("com.jalletia.one.common.viewmodel.RefreshTokenCounterViewModel", refreshTokenCounterViewModelProvider)
        .put("com.jalletia.one.facility.viewmodel.ShuttleBusViewModel", shuttleBusViewModelProvider)
        .put("com.jalletia.one.lanlenex.viewmodel.LanleNexViewModel", lanleNexViewModelProvider)
        .put("com.jalletia.one.facility.viewmodel.SpacesViewModel", spacesViewModelProvider)
        .put("com.jalletia.one.stripe.viewmodel.StripeViewModel", stripeViewModelProvider)
        .put("com.jalletia.one.system.viewmodel.SystemViewModel", systemViewModelProvider)
        .put("com.jalletia.one.table.viewmodel.TableBookingViewModel", tableBookingViewModelProvider)
        .put("com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel", trustedDeviceViewModelProvider)
        .put("com.jalletia.one.profile.viewmodel.UserProfileViewModel", userProfileViewModelProvider)
        .put("com.jalletia.one.facility.viewmodel.WellnessRoomsViewModel", wellnessRoomsViewModelProvider)
        .put("com.jalletia.one.wellness.presentation.WellnessViewModel", wellnessViewModelProvider)
        .build());
  }

  // Returns Guava's empty ImmutableMap, which cannot be modified, so callers find no assisted
  // entries.
  @Override
  public final Map getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  // Adapts one id to a javax.inject Provider. The type parameter is not checked: a caller gets
  // whatever class the id's case builds, cast unchecked to T.
  public static final class ViewModelProvider<T> implements javax.inject.Provider<T> {

    /**
     * This component supplies every dependency that get passes into a view model constructor.
     */
    public final AppComponentImpl component;

    /**
     * Selects the switch case in get; valid values run from 0 to 31.
     */
    public final int providerId;

    public ViewModelProvider(AppComponentImpl component, int providerId) {
      this.component = component;
      this.providerId = providerId;
    }

    /**
     * Builds a new view model on every call with no caching in this method, so two calls on the
     * same provider return two distinct objects. Each dependency is fetched by calling get on the
     * component's provider field at that moment.
     */
    @Override
    public final T get() {
	  AppComponentImpl component = this.component;
      int providerId = this.providerId;
      switch (providerId) {
		  // Every case except 1, 15 and 21 passes component.localSettings first. The
		  // AuthRepository casts require that provider to return that type, or get throws
		  // ClassCastException.
		  case 0: return (T) new ActivitiesViewModel(component.localSettings.get(), component.enrollmentRepository.get(), ((AuthRepository) component.authRepository.get()), component.sharedPreferences.get(), component.deviceInfoSource.get());
          // AppProtectionViewModel is the only one built from the application context, which it
          // obtains from component.contextModule through Hilt's ApplicationContextModule factory
          // rather than from a provider field.
          case 1: return (T) new AppProtectionViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
          case 2: return (T) new AuthViewModel(component.localSettings.get(), ((AuthRepository) component.authRepository.get()));
          case 3: return (T) new BookingsViewModel(component.localSettings.get(), component.ticketRepository.get(), component.sharedPreferences.get(), component.deviceInfoSource.get());
          // This case reads component.profileRepository, the same field case 29 uses, and casts
          // its object to BuildingDirectoryRepository; the object must be of that type or this
          // case throws ClassCastException.
          case 4: return (T) new BuildingDirectoryViewModel(component.localSettings.get(), ((booking.paging.BuildingDirectoryRepository) component.profileRepository.get()), ((AuthRepository) component.authRepository.get()), component.sharedPreferences.get());
          case 5: return (T) new CartViewModel(component.localSettings.get(), component.cartRepository.get());
          // CommunityViewModel here and OpcViewModel in case 18 take the same five dependencies,
          // both reading chatRepository.
          case 6: return (T) new CommunityViewModel(component.localSettings.get(), component.chatRepository.get(), ((AuthRepository) component.authRepository.get()), component.sharedPreferences.get(), component.deviceInfoSource.get());
          case 7: return (T) new ConfigViewModel(component.localSettings.get(), component.chatSettings.get(), ((AuthRepository) component.authRepository.get()), component.sharedPreferences.get(), component.deviceInfoSource.get());
          case 8: return (T) new EventViewModel(component.localSettings.get(), component.eventInvitationRepository.get());
          // facilityCoordinatorRepository feeds four view models, in cases 9, 12, 19 and 30, and
          // each of them also takes localSettings, AuthRepository and deviceInfoSource.
          case 9: return (T) new EventsViewModel(component.localSettings.get(), component.facilityCoordinatorRepository.get(), ((AuthRepository) component.authRepository.get()), component.deviceInfoSource.get());
          case 10: return (T) new FacilityViewModel(component.localSettings.get(), component.facilityRepository.get(), ((AuthRepository) component.authRepository.get()), component.sharedPreferences.get(), component.deviceInfoSource.get());
		  case 11: return (T) new FeedbackViewModel(component.localSettings.get(), component.feedbackRepository.get());
		  case 12: return (T) new FoodAndDrinksViewModel(component.localSettings.get(), component.facilityCoordinatorRepository.get(), ((AuthRepository) component.authRepository.get()), component.deviceInfoSource.get());
          case 13: return (T) new GymViewModel(component.localSettings.get(), component.gymQrCodeRepository.get(), component.sharedPreferences.get(), component.deviceInfoSource.get());
		  case 14: return (T) new GalderixViewModel(component.localSettings.get(), component.galderixRepository.get());
		  case 15: return (T) new InMemoryCacheViewModel(component.deviceInfoSource.get());
          // component.initMobileAccess() is invoked on each get for id 16, and its result becomes
          // the third constructor argument.
          case 16: return (T) new MobileAccessViewModel(component.localSettings.get(), component.accountRepository.get(), component.initMobileAccess());
		  case 17: return (T) new NotificationViewModel(component.localSettings.get(), component.notificationRepository.get());
		  case 18: return (T) new OpcViewModel(component.localSettings.get(), component.chatRepository.get(), ((AuthRepository) component.authRepository.get()), component.sharedPreferences.get(), component.deviceInfoSource.get());
		  case 19: return (T) new PlacesViewModel(component.localSettings.get(), component.facilityCoordinatorRepository.get(), ((AuthRepository) component.authRepository.get()), component.deviceInfoSource.get());
          case 20: return (T) new QRViewModel(component.localSettings.get(), component.qrCodeRepository.get());
          case 21: return (T) new RefreshTokenCounterViewModel(component.refreshTokenCounterRepository.get());
		  case 22: return (T) new ShuttleBusViewModel(component.localSettings.get(), component.facilityNotificationRepository.get(), ((AuthRepository) component.authRepository.get()), component.deviceInfoSource.get());
          case 23: return (T) new LanleNexViewModel(component.localSettings.get(), component.lockerRequestRepository.get(), ((AuthRepository) component.authRepository.get()), component.sharedPreferences.get(), component.deviceInfoSource.get());
          case 24: return (T) new SpacesViewModel(component.localSettings.get(), component.facilityBookingRepository.get(), component.deviceInfoSource.get());
          case 25: return (T) new StripeViewModel(component.localSettings.get(), component.stripeRepository.get());
          case 26: return (T) new SystemViewModel(component.localSettings.get(), component.parcelRepository.get(), ((AuthRepository) component.authRepository.get()), component.sharedPreferences.get(), component.deviceInfoSource.get());
          case 27: return (T) new TableBookingViewModel(component.localSettings.get(), component.vehicleRepository.get(), ((AuthRepository) component.authRepository.get()), component.sharedPreferences.get(), component.deviceInfoSource.get());
          case 28: return (T) new TrustedDeviceViewModel(component.localSettings.get(), component.trustedDeviceRepository.get());
          case 29: return (T) new UserProfileViewModel(component.localSettings.get(), component.profileRepository.get(), component.sharedPreferences.get(), component.deviceInfoSource.get());
          case 30: return (T) new WellnessRoomsViewModel(component.localSettings.get(), component.facilityCoordinatorRepository.get(), ((AuthRepository) component.authRepository.get()), component.deviceInfoSource.get());
		  // WellnessViewModel takes six arguments, the most of any case, including chatSettings,
		  // which it shares with ConfigViewModel in case 7.
		  case 31: return (T) new WellnessViewModel(component.localSettings.get(), component.serviceRepository.get(), ((AuthRepository) component.authRepository.get()), component.chatSettings.get(), component.sharedPreferences.get(), component.deviceInfoSource.get());
          // This is reached only for an id outside 0 to 31, and the AssertionError carries that
          // id.
          default: throw new AssertionError(providerId);
      }
    }
  }
}

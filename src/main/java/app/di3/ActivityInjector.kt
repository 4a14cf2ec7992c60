/*
 * Fills activity fields from the shared AppComponentImpl and builds Hilt's default ViewModel
 * factory. Each callback receives an activity and assigns its fields from the component's
 * providers, starting in every case with preferences and build config. MainActivity setup also
 * sets the MobileAccessManager configuration before reading its shared instance. Fragment-level
 * injection goes to a FragmentHolder built from the same component, the same module and this
 * injector.
 */
package app.di3

import app.functions.MobileKeyEndpointLogMessage
import app.listener.ProviderHolder
import app.splash.ContentActivity
import app.ui.ResumeLogSupplier
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.LazyClassKeyMap
import com.jalletia.mobileaccess.MobileAccessManager
import com.jalletia.one.auth.utils.AccessTokenAuthenticator
import com.jalletia.one.view.activity.HidAlertActivity
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.activity.SplashActivity

class ActivityInjector(
    @JvmField val component: AppComponentImpl,
    @JvmField val module: ActivityComponent
) : AbstractAppComponent() {

    /**
     * Exposes this instance so fragmentComponentBuilder can pass it to each FragmentHolder along
     * with the component and module.
     */
    @JvmField
    val activityInjector: ActivityInjector = this

    /**
     * Builds Hilt's default ViewModel factory. Each class name in the set maps to true through
     * associateWith, and a new ReceiverHolder is created from the same component and module on
     * every call.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(ImmutableSet.of(
            "com.jalletia.one.activities.viewmodel.ActivitiesViewModel",
            "com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel",
            "com.jalletia.one.auth.viewmodel.AuthViewModel",
            "com.jalletia.one.bookings.viewmodel.BookingsViewModel",
            "com.jalletia.one.facility.viewmodel.BuildingDirectoryViewModel",
            "com.jalletia.one.community.viewmodel.opc.CartViewModel",
            "com.jalletia.one.community.viewmodel.CommunityViewModel",
            "com.jalletia.one.config.viewmodel.ConfigViewModel",
            "com.jalletia.one.event.viewmodel.EventViewModel",
            "com.jalletia.one.facility.viewmodel.EventsViewModel",
            "com.jalletia.one.facility.viewmodel.FacilityViewModel",
            "com.jalletia.one.feedback.viewmodel.FeedbackViewModel",
            "com.jalletia.one.facility.viewmodel.FoodAndDrinksViewModel",
            "com.jalletia.one.gym.viewmodel.GymViewModel",
            "com.jalletia.one.galderix.viewmodel.GalderixViewModel",
            "com.jalletia.one.common.viewmodel.InMemoryCacheViewModel",
            "com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel",
            "com.jalletia.one.notifications.viewmodel.NotificationViewModel",
            "com.jalletia.one.community.viewmodel.opc.OpcViewModel",
            "com.jalletia.one.facility.viewmodel.PlacesViewModel",
            "com.jalletia.one.mobileaccess.viewmodel.QRViewModel",
            "com.jalletia.one.common.viewmodel.RefreshTokenCounterViewModel",
            "com.jalletia.one.facility.viewmodel.ShuttleBusViewModel",
            "com.jalletia.one.lanlenex.viewmodel.LanleNexViewModel",
            "com.jalletia.one.facility.viewmodel.SpacesViewModel",
            "com.jalletia.one.stripe.viewmodel.StripeViewModel",
            "com.jalletia.one.system.viewmodel.SystemViewModel",
            "com.jalletia.one.table.viewmodel.TableBookingViewModel",
            "com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel",
            "com.jalletia.one.profile.viewmodel.UserProfileViewModel",
            "com.jalletia.one.facility.viewmodel.WellnessRoomsViewModel",
            "com.jalletia.one.wellness.presentation.WellnessViewModel"
        ).associateWith { true }),
        ReceiverHolder(component, module)
    )

    override fun onHidAlert(activity: HidAlertActivity) {
        activity.prefs = component.sharedPreferences.get()
        activity.buildConfigWrapper = component.buildConfig.get()
    }

    /**
     * Needs more than the other activities: the mobile access manager, the shared
     * MobileAccessManager instance as its log manager, a cryptography manager and a token
     * authenticator.
     */
    override fun onAttach(activity: MainActivity) {
        activity.prefs = component.sharedPreferences.get()
        activity.buildConfigWrapper = component.buildConfig.get()
        activity.mobileAccessManager = component.initMobileAccess()
        val configuration = component.createConfiguration()
        val eventChannel = ProviderHolder.provider
        // Log entries numbered 1 and 2 come before and after the configuration step, so the log
        // shows whether that step was reached and passed.
        eventChannel.debug(MobileKeyEndpointLogMessage(1))
        // Assigned before either read of sharedInstance, so both reads happen with this
        // configuration in place.
        MobileAccessManager.sharedConfiguration = configuration
        MobileAccessManager.sharedInstance
        eventChannel.debug(ResumeLogSupplier(2))
        val manager = MobileAccessManager.sharedInstance
        // Dagger's check throws NullPointerException when sharedInstance is null, so the field is
        // never assigned null.
        dagger.internal.Preconditions.checkNotNullFromProvides(manager)
        activity.mobileAccessLogManager = manager
        // appConfigStore supplies the cryptographyManager field here and in onSplashReady.
        activity.cryptographyManager = component.appConfigStore.get()
        // A new authenticator is made on each attach, wrapping the component's authRepository.
        activity.accessTokenAuthenticator = AccessTokenAuthenticator(component.authRepository)
    }

    override fun onHostAttached(activity: ContentActivity) {
        activity.prefs = component.sharedPreferences.get()
        activity.buildConfigWrapper = component.buildConfig.get()
    }

    override fun onSplashReady(activity: SplashActivity) {
        activity.prefs = component.sharedPreferences.get()
        activity.buildConfigWrapper = component.buildConfig.get()
        activity.cryptographyManager = component.appConfigStore.get()
        // Only the splash screen receives dispatchers, taken from localSettings.
        activity.dispatchers = component.localSettings.get()
    }

    override fun onLoginReady(activity: LoginActivity) {
        activity.prefs = component.sharedPreferences.get()
        activity.buildConfigWrapper = component.buildConfig.get()
    }

    /**
     * Creates a new FragmentHolder on each call, and all of them share this injector through
     * activityInjector.
     */
    override fun fragmentComponentBuilder(): FragmentHolder =
        FragmentHolder(component, module, activityInjector)
}

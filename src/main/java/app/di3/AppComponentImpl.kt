/*
 * Builds and holds the application's dependency graph. Each field is a caching provider whose
 * value is produced on first get() by SwitchingProvider, which switches on a numeric id to build
 * one binding and pulls that binding's own dependencies back through the component's fields. The
 * init block only wires providers; it closes the authentication cycle through a DelegateFactory
 * before anything is resolved. attachApp fills in the application object and, through
 * initMobileAccess and createConfiguration, sets up the shared mobile-access session. Two Retrofit
 * instances share one base URL but use separate OkHttp clients; Room databases and Paging pagers
 * are cached here too.
 */
package app.di3

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.auth.log.AuthRepositoryLogMessage
import app.auth.module.AuthModule
import app.auth.state.AuthSessionRepository
import app.auth2.AuthRepository
import app.authfilter.NoAuthEndpointFilter
import app.chat.ChatApi
import app.community.CartRepository
import app.community.ChatRepository
import app.community.contract.CartRepositoryContract
import app.community.contract.ChatRepositoryContract
import app.community.module.CommunityModule
import app.config.BuildConfigWrapper
import appconfig.AppConfigProvider
import app.core.AndroidKeyStoreCipher
import app.core.CipherManager
import app.counter.Counter
import app.counter.ValueStore
import app.device.BuildWrapper
import app.device.DeviceNameWrapper
import app.device.impl.BuildWrapperImpl
import app.device.impl.DeviceNameWrapperImpl
import app.di.DatabaseNameAction
import app.enrollment.EnrollmentRepository
import app.enrollment.api.EnrollmentApi
import activities.ActivitiesRepository
import app.event.EventDatabaseInitializer
import app.event.EventModule
import app.event.HistoryEventsLoader
import app.event.OngoingEventsLoader
import app.event.UpcomingEventsLoader
import events.EventInvitationRepository
import app.event.paging.EventRepository
import app.event.paging.InvitationRemoteMediator
import app.facility.FacilityBookingRepository
import app.facility.FacilityCoordinatorRepository
import app.facility.FacilityDetailsRepository
import app.facility.FacilityNotificationRepository
import app.facility.FacilityRepository
import app.facility.api.FacilityApi
import app.facility.config.FacilityConfig
import app.facility.config.impl.DefaultFacilityConfig
import app.facility.impl.FacilityBookingRepositoryImpl
import app.facility.impl.FacilityCoordinator
import app.facility.impl.FacilityDetailsRepositoryImpl
import app.facility.impl.FacilityNotifier
import app.facility.impl.FacilityRepositoryImpl
import app.functions.BusHolder
import app.functions.EndpointUpdateMessage
import app.functions.InitConfigLogMessage
import app.functions.MobileAccessConfiguration
import data.Repository as GymQrCodeRepository
import app.gym.api.GymQrCodeApi
import app.gym.impl.GymQrCodeRepositoryImpl
import app.gym.module.GymDatabaseLogMessage
import app.gym.module.GymModule
import app.mobileaccess.invitation.InvitationCodeRepository
import valrefen.api.ValreFenApi
import app.galderix.api.GalderixApi
import app.inbox.InboxApi
import app.init.Bootstrap
import app.initialization.InitializationRepository
import app.locker.data.LockerRequestRepository
import app.locker.paging.NordeRioRemoteMediator
import app.locker.paging.LockerRequestInfoRemoteMediator
import app.locker.paging.LanleNexRepository
import app.locker.source.LockerRequestPagingSourceFactory as AgileAssignedPagingSourceFactory
import app.locker.source.LockerRequestPagingSourceFactory as AgileIgnoredPagingSourceFactory
import app.locker.source.NordeRioDatabaseLogMessage
import app.locker.source.FeedbackPagingSourceFactory as OpenFeedbackPagingSourceFactory
import app.locker.source.LockerRequestPagingSourceFactory as PermanentAssignedPagingSourceFactory
import app.locker.source.LockerRequestPagingSourceFactory as PermanentIgnoredPagingSourceFactory
import app.locker.source.FeedbackPagingSourceFactory as ResolvedFeedbackPagingSourceFactory
import app.locker.source.SmartLockerModule
import app.locker.source.LockerRequestPagingSourceFactory as VisitorAssignedPagingSourceFactory
import app.locker.source.LockerRequestPagingSourceFactory as VisitorIgnoredPagingSourceFactory
import app.log.DispatcherProvider
import app.logging.AuthTokenInterceptor
import app.logging.AuthorizationHeaderChecker
import app.logmessages.CartDbLogMessage
import app.logmessages.ConfigurationDetailsLogMessage
import app.logmessages.ConfigurationLogMessage
import app.logsuppliers.CertificatePinsLogMessage
import app.logsuppliers.ConfigurationSummaryLogMessage
import app.logsuppliers.LockerRequestDatabaseLogMessage
import app.logsuppliers.SessionLogMessage
import app.logsuppliers.VisitorRepositoryLogMessage
import app.mobileaccess.MobileAccessListener
import app.mobileaccess.NfcAccessChecker
import app.network.AppModule
import nfc.hce.NfcPredicate
import app.notification.api.NotificationApi
import app.parcel.ParcelRepository
import app.parcel.api.ParcelApi
import app.payment.api.StripeApiService
import app.payment.repo.StripeRepository
import app.payment.stripe.PaymentRepositoryImpl
import app.auth.impl.ApiAuthRepository
import app.prefs.TrustedDeviceRepository
import app.qr.logging.QrCodeRepositoryImpl
import app.qr.module.QrDatabaseLogMessage
import app.qr.module.QrModule
import app.qrcode.QrCodeSource
import app.registration.RegistrationRepository
import app.registration.impl.RegistrationRepositoryImpl
import app.service.ServiceRepositoryContract
import app.service.api.ServiceApi
import app.qr.logs.ServiceRepository
import config22.ConfigService
import app.state.CounterCallback
import app.state.KeyValueStore
import app.tasks.FetchTask
import data.Repository as TicketRepository
import app.ticket.api.TicketApi
import app.ticket.impl.TicketRepositoryImpl
import app.garviro.TrustedDeviceApi as TrustedDeviceRepositoryContract
import app.trusteddevice.TrustedDeviceApi
import table.TableRepository as VehicleRepository
import tablebookingapi.TableBookingApiService as VehicleApi
import tablebooking.TableBookingRepository
import app.visitor.VisitorRepository
import app.visitor.api.VisitorApi
import app.visitor.impl.VisitorRepositoryImpl
import app.visitor.module.VisitorModule
import app.worker.WorkerFactoryMap
import app.worker.WorkerProvider
import appcontext.ContextHolder
import auth.AuthApi
import auth.RefreshTokenApi
import feedback.FeedbackApi
import feedback.remote.FeedbackRemoteRepository
import app.feedback.FeedbackSource
import app.logging3.ProfileRepositoryImpl
import app.profile3.ProfileRepository
import galderix.GalderixRepository
import notifications.NotificationRepository
import notifications2.NotificationRepositoryImpl
import qr.api.QrCodeApi
import registration.RegistrationApi
import lanlenex.api.SmartLockerApi
import com.jalletia.mobileaccess.MobileAccessConnectionListener
import com.jalletia.mobileaccess.LorvoTorSession
import com.jalletia.mobileaccess.model.ProjectInfo
import com.jalletia.one.JalletiaApp
import com.jalletia.one.auth.utils.AccessTokenAuthenticator
import com.jalletia.one.common.constants.SortOrder
import com.jalletia.one.community.db.CartDb
import com.jalletia.one.community.db.ChatDb
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.db.EventInvitationDetailsDatabase
import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity
import com.jalletia.one.qr.db.QrCodeDatabase
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDatabase
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity
import com.jalletia.one.lanlenex.model.NordeRioStatus
import com.jalletia.one.lanlenex.model.LockerRequestStatus
import com.jalletia.one.lanlenex.model.LockerType
import com.jalletia.one.view.activity.HidAlertActivity
import com.jalletia.one.viewxt.Notifications
import com.jalletia.one.worker.QrCodeReplenishmentWorker
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The bindings the Java side of the graph (MemberInjector, ViewModelFactoryMap,
 * MessagingServiceInjector) reads are @JvmField, so they stay plain fields as in a generated
 * component.
 */
class AppComponentImpl(
    @JvmField val contextModule: ApplicationContextModule,
) : ServiceComponentBase() {
    /**
     * Same object as this. The two builder methods hand it to ServiceHolder and ApplicationHolder,
     * so those holders resolve bindings through this component's cached providers.
     */
    val self: AppComponentImpl = this

    /**
     * Binding 1, a single AppConfigProvider. The network bindings read baseUrl and pins from it.
     * Several bindings call get() on it and ignore the result; that only makes sure the config is
     * created and cached before their own work.
     */
    @JvmField val buildConfig: Provider<BuildConfigWrapper>

    /**
     * Binding 0, the preferences file named com.jalletia.one.marinaone. attachApp,
     * createConfiguration, the interceptors and many repositories all receive this same
     * SharedPreferences instance.
     */
    @JvmField val sharedPreferences: Provider<SharedPreferences>

    /**
     * Binding 7. Both OkHttp clients (bindings 6 and 13) take this one pinner, so the pins are
     * read from the build config once and apply to both clients.
     */
    val certificatePinner: Provider<CertificatePinner>

    /**
     * A DelegateFactory rather than a DoubleCheck, so that binding 8 can wrap this provider before
     * binding 3 exists. The delegate is set in init. Any get() before setDelegate fails because
     * there is nothing to delegate to.
     */
    @JvmField val authRepository: DelegateFactory<AuthRepository>

    /**
     * Binding 8, an AccessTokenAuthenticator built around the authRepository provider rather than
     * its value. That breaks the cycle authRepository → authApi → retrofit →
     * refreshTokenOkHttpClient → authenticator → authRepository.
     */
    val authenticator: Provider<Authenticator>

    /**
     * Binding 9, one Counter instance. Both AuthTokenInterceptor instances and
     * AuthSessionRepository receive this same object.
     */
    @JvmField val refreshTokenCounterRepository: Provider<CounterCallback>

    /**
     * Binding 10, the filter built from fixed path and method pairs. The interceptors of both
     * OkHttp clients receive this same instance as their AuthorizationHeaderChecker.
     */
    val authorizationHeaderChecker: Provider<AuthorizationHeaderChecker>

    /**
     * Binding 6. Only the Retrofit at binding 5 uses this client, and only RefreshTokenApi is
     * created from that Retrofit.
     */
    val refreshTokenOkHttpClient: Provider<OkHttpClient>

    /**
     * Binding 5. It has the same base URL and Gson converter as apiRetrofit, but it runs over
     * refreshTokenOkHttpClient instead of the default client.
     */
    val retrofit: Provider<Retrofit>

    /**
     * Binding 4. RefreshTokenApi is created from retrofit, and AuthSessionRepository is its only
     * consumer.
     */
    val authApi: Provider<RefreshTokenApi>

    /**
     * Binding 13, the client behind apiRetrofit and therefore behind every API interface except
     * RefreshTokenApi. createConfiguration also passes it into the mobile-access configuration.
     */
    val defaultOkHttpClient: Provider<OkHttpClient>

    /**
     * Binding 12. Every Retrofit interface that SwitchingProvider creates, other than the one in
     * binding 4, is created from this instance.
     */
    val apiRetrofit: Provider<Retrofit>

    /**
     * Binding 11, AuthApi over apiRetrofit. It is the second API that AuthSessionRepository
     * receives, alongside authApi.
     */
    val mobileApi: Provider<AuthApi>

    /**
     * Binding 14, a BuildWrapperImpl with no dependencies. Both AuthSessionRepository and the
     * trusted-device repository (binding 77) receive it.
     */
    @JvmField val sessionStore: Provider<BuildWrapper>

    /**
     * Binding 15, a DeviceNameWrapperImpl. Resolving it also stores the application context in the
     * global ContextHolder.context, so that global is set only once this binding has been created.
     */
    val sessionCache: Provider<DeviceNameWrapper>

    /**
     * Binding 17, a Room database with a fixed file name and a destructive-migration fallback.
     */
    val qrCodeDatabase: Provider<QrCodeDatabase>

    val qrCodeApi: Provider<QrCodeApi>

    /**
     * Binding 19. It is shared by the QR, cart, chat, initialization, facility and Galderix
     * repositories and by the QR worker, and attachApp assigns it to app.dispatchers.
     */
    @JvmField val localSettings: Provider<DispatcherProvider>

    /**
     * Binding 16, the QR code repository. The worker factory also reads it, and attachApp stores
     * it as app.qrRepository.
     */
    @JvmField val qrCodeRepository: Provider<QrCodeSource>

    /**
     * Binding 2, wrapped in SingleCheck instead of DoubleCheck. The factory is cached, but its
     * first creation is not locked, so two threads resolving it at once may each build one. The
     * factory holds only the component reference, so either copy behaves the same.
     */
    val qrCodeWorkerFactory: Provider<WorkerProvider<out ListenableWorker>>

    /**
     * Binding 21, ValreFenApi over apiRetrofit. Binding 20 is its only consumer.
     */
    val accountApi: Provider<ValreFenApi>

    /**
     * Binding 20, an InvitationCodeRepository built from accountApi, authRepository and
     * preferences. attachApp stores it as app.appSettings.
     */
    @JvmField val accountRepository: Provider<FetchTask>

    /**
     * Binding 22, an NfcAccessChecker built from the application context and preferences. Its only
     * consumer is the mobile-access configuration.
     */
    val attemptNfcPredicate: Provider<NfcPredicate>

    /**
     * Binding 23, a MobileAccessListener on the application context. attachApp assigns it only
     * after initMobileAccess has installed the session.
     */
    val mobileAccessConnectionListener: Provider<MobileAccessConnectionListener>

    /**
     * Binding 24, an AndroidKeyStoreCipher keyed by the same string as the preferences file name.
     */
    @JvmField val appConfigStore: Provider<CipherManager>

    /**
     * Binding 26. Binding 25 is its only consumer.
     */
    val enrollmentApi: Provider<EnrollmentApi>

    /**
     * Binding 25. The value is an ActivitiesRepository built from enrollmentApi and
     * authRepository.
     */
    @JvmField val enrollmentRepository: Provider<EnrollmentRepository>

    /**
     * Binding 27, a ValueStore with no dependencies, created once per component.
     */
    @JvmField val deviceInfoSource: Provider<KeyValueStore>

    /**
     * Binding 29, TicketApi over apiRetrofit. Binding 28 is its only consumer.
     */
    val ticketApi: Provider<TicketApi>

    /**
     * Binding 28. TicketRepository is an import alias of data.Repository, the same type that
     * GymQrCodeRepository aliases.
     */
    @JvmField val ticketRepository: Provider<TicketRepository>

    /**
     * Binding 32, which always yields null, so binding 31 always falls back to
     * DefaultFacilityConfig(0).
     */
    val facilityConfig: Provider<FacilityConfig>

    /**
     * Binding 31. Creating it also sets the global FacilityConfig.current, so that value is in
     * place only after some consumer has resolved this provider.
     */
    val facilityApi: Provider<FacilityApi>

    /**
     * Binding 30, FacilityBookingRepositoryImpl over facilityApi and authRepository.
     */
    @JvmField val facilityBookingRepository: Provider<FacilityBookingRepository>

    /**
     * Binding 34, the Room database in the file cart.db.
     */
    val cartDatabase: Provider<CartDb>

    /**
     * Binding 33, CartRepository over the cart database, authRepository and the shared
     * dispatchers.
     */
    @JvmField val cartRepository: Provider<CartRepositoryContract>

    /**
     * Binding 36, ChatApi over apiRetrofit.
     */
    val chatApi: Provider<ChatApi>

    /**
     * Binding 37. The file name is fixed when this binding is first resolved and stays the same
     * for the component's lifetime.
     */
    val chatDatabase: Provider<ChatDb>

    /**
     * Binding 39. Binding 38 is its only consumer.
     */
    val inboxApi: Provider<InboxApi>

    /**
     * Binding 38, an InitializationRepository. Besides the chat repository, the gym QR,
     * registration and profile repositories also receive it.
     */
    @JvmField val chatSettings: Provider<ConfigService>

    /**
     * Binding 35, ChatRepository over the chat API, the chat database, authRepository,
     * chatSettings and the dispatchers.
     */
    @JvmField val chatRepository: Provider<ChatRepositoryContract>

    /**
     * Binding 41. The event repository and the remote mediators of all three event pagers share
     * this one EventApiService.
     */
    val eventApi: Provider<EventApiService>

    /**
     * Binding 42. The event repository and all three event pagers work against this single
     * database instance.
     */
    val eventInvitationDetailsDatabase: Provider<EventInvitationDetailsDatabase>

    /**
     * Binding 43: upcoming invitations, ascending by fromDate then fromTime.
     */
    val upcomingEventsPager:
        Provider<Pager<Int, EventInvitationDetailsResponseDbEntity>>

    /**
     * Binding 44: ongoing invitations, with the same ascending sort on fromDate and fromTime.
     */
    val ongoingEventsPager:
        Provider<Pager<Int, EventInvitationDetailsResponseDbEntity>>

    /**
     * Binding 45: invitation history, descending by updatedDate.
     */
    val historyEventsPager:
        Provider<Pager<Int, EventInvitationDetailsResponseDbEntity>>

    /**
     * Binding 40. It also feeds facilityRepository (binding 47), so resolving either one builds
     * the event pagers.
     */
    @JvmField val eventInvitationRepository: Provider<EventRepository>

    /**
     * Binding 46, a FacilityCoordinator over facilityApi and authRepository.
     */
    @JvmField val facilityCoordinatorRepository: Provider<FacilityCoordinatorRepository>

    /**
     * Binding 47. It depends on the event repository as well as facilityApi, authRepository and
     * the dispatchers.
     */
    @JvmField val facilityRepository: Provider<FacilityRepository>

    /**
     * Binding 49. Binding 48 is its only consumer.
     */
    val feedbackApi: Provider<FeedbackApi>

    /**
     * Binding 48, a FeedbackRemoteRepository.
     */
    @JvmField val feedbackRepository: Provider<FeedbackSource>

    /**
     * Binding 51, a second QrCodeDatabase class, written with its full name because the other
     * QrCodeDatabase is imported. It is stored in a separate file, GYM_QR_CODES.
     */
    val gymQrCodeDatabase: Provider<com.jalletia.one.gym.db.QrCodeDatabase>

    /**
     * Binding 52, GymQrCodeApi over apiRetrofit.
     */
    val gymQrCodeApi: Provider<GymQrCodeApi>

    /**
     * Binding 50. GymQrCodeRepository is an import alias of data.Repository, the same type that
     * TicketRepository aliases, so the two fields are told apart only by their names.
     */
    @JvmField val gymQrCodeRepository: Provider<GymQrCodeRepository>

    /**
     * Binding 54. Binding 53 is its only consumer.
     */
    val galderixApi: Provider<GalderixApi>

    /**
     * Binding 53, a GalderixRepository over its API, authRepository and the dispatchers.
     */
    @JvmField val galderixRepository: Provider<GalderixRepository>

    /**
     * Binding 56. Binding 55 is its only consumer.
     */
    val notificationApi: Provider<NotificationApi>

    /**
     * Binding 55, NotificationRepositoryImpl.
     */
    @JvmField val notificationRepository: Provider<NotificationRepository>

    /**
     * Binding 57, a FacilityNotifier that also uses facilityApi, so resolving it sets
     * FacilityConfig.current as well.
     */
    @JvmField val facilityNotificationRepository: Provider<FacilityNotificationRepository>

    /**
     * Binding 59. Binding 58 and the remote mediators of all eight locker and feedback pagers
     * share this one SmartLockerApi.
     */
    val lockerApi: Provider<SmartLockerApi>

    /**
     * Binding 61. All six locker-request pagers share this database instance.
     */
    val lockerRequestInfoDatabase: Provider<LockerRequestInfoDatabase>

    /**
     * Bindings 60, 62 and 63 hold the assigned lists for the AGILE, VISITOR and PERMANENT locker
     * types. Each is a separate cached Pager over the same database.
     */
    val agileAssignedLockerRequests:
        Provider<Pager<Int, LockerRequestInfoDbEntity>>

    val visitorAssignedLockerRequests:
        Provider<Pager<Int, LockerRequestInfoDbEntity>>

    val permanentAssignedLockerRequests:
        Provider<Pager<Int, LockerRequestInfoDbEntity>>

    /**
     * Bindings 64, 65 and 66 hold the ignored lists for the same three types. They differ from the
     * assigned lists only in the order of the two statuses.
     */
    val agileIgnoredLockerRequests:
        Provider<Pager<Int, LockerRequestInfoDbEntity>>

    val visitorIgnoredLockerRequests:
        Provider<Pager<Int, LockerRequestInfoDbEntity>>

    val permanentIgnoredLockerRequests:
        Provider<Pager<Int, LockerRequestInfoDbEntity>>

    /**
     * Binding 68. Both feedback pagers read from this database instance.
     */
    val nordeRioDatabase: Provider<LockerRequestFeedbackInfoDatabase>

    /**
     * Binding 67: feedback with status OPEN, newest first.
     */
    val openLockerFeedbacks: Provider<Pager<Int, LockerRequestFeedbackInfoDbEntity>>

    /**
     * Binding 69: feedback with status RESOLVED, newest first.
     */
    val resolvedLockerFeedbacks: Provider<Pager<Int, LockerRequestFeedbackInfoDbEntity>>

    /**
     * Binding 58. It receives all eight pagers, so resolving it builds both locker databases and
     * every locker pager.
     */
    @JvmField val lockerRequestRepository: Provider<LanleNexRepository>

    /**
     * Binding 70, FacilityDetailsRepositoryImpl over facilityApi and authRepository.
     */
    val facilityDetailsRepository: Provider<FacilityDetailsRepository>

    /**
     * Binding 72. Binding 71 is its only consumer.
     */
    val visitorApi: Provider<VisitorApi>

    /**
     * Binding 71. Creating it also logs the new repository through VisitorModule.logger.
     */
    val visitorRepository: Provider<VisitorRepository>

    /**
     * Binding 74. Binding 73 is its only consumer.
     */
    val parcelApi: Provider<ParcelApi>

    /**
     * Binding 73, built as an ApiAuthRepository over parcelApi and authRepository.
     */
    @JvmField val parcelRepository: Provider<ParcelRepository>

    /**
     * Binding 76. VehicleApi is an import alias of TableBookingApiService.
     */
    val vehicleApi: Provider<VehicleApi>

    /**
     * Binding 75. VehicleRepository is an import alias of TableRepository, and the value is a
     * TableBookingRepository.
     */
    @JvmField val vehicleRepository: Provider<VehicleRepository>

    /**
     * Binding 78, TrustedDeviceApi over apiRetrofit.
     */
    val trustedDeviceApi: Provider<TrustedDeviceApi>

    /**
     * Binding 77. TrustedDeviceRepositoryContract is an import alias of a second TrustedDeviceApi
     * type.
     */
    @JvmField val trustedDeviceRepository: Provider<TrustedDeviceRepositoryContract>

    /**
     * Binding 80. The registration repository (79) and the profile repository (83) share this one
     * instance.
     */
    val registrationApi: Provider<RegistrationApi>

    /**
     * Binding 83, ProfileRepositoryImpl, assigned last in init but depending only on providers
     * assigned earlier.
     */
    @JvmField val profileRepository: Provider<ProfileRepository>

    /**
     * Binding 79, RegistrationRepositoryImpl.
     */
    val registrationRepository: Provider<RegistrationRepository>

    /**
     * Binding 82. Binding 81 is its only consumer.
     */
    val serviceApi: Provider<ServiceApi>

    /**
     * Binding 81, a ServiceRepository over serviceApi and authRepository.
     */
    @JvmField val serviceRepository: Provider<ServiceRepositoryContract>

    /**
     * Binding 85, StripeApiService over apiRetrofit.
     */
    val stripeApi: Provider<StripeApiService>

    /**
     * Binding 84, the payment repository.
     */
    @JvmField val stripeRepository: Provider<StripeRepository>

    /**
     * Nothing is resolved here; each SwitchingProvider reads component fields only inside get().
     * The one step with a required position is setDelegate, which must run before the first
     * authRepository.get(). No get() happens in this block, so that holds.
     */
    init {
        buildConfig = DoubleCheck.provider(SwitchingProvider(this, 1))
        sharedPreferences = DoubleCheck.provider(SwitchingProvider(this, 0))
        certificatePinner = DoubleCheck.provider(SwitchingProvider(this, 7))
        // Stays empty until setDelegate below. Binding 8 wraps this object itself, which lets the
        // authenticator and AuthSessionRepository depend on each other.
        authRepository = DelegateFactory()
        authenticator = DoubleCheck.provider(SwitchingProvider(this, 8))
        refreshTokenCounterRepository = DoubleCheck.provider(SwitchingProvider(this, 9))
        authorizationHeaderChecker = DoubleCheck.provider(SwitchingProvider(this, 10))
        refreshTokenOkHttpClient = DoubleCheck.provider(SwitchingProvider(this, 6))
        retrofit = DoubleCheck.provider(SwitchingProvider(this, 5))
        authApi = DoubleCheck.provider(SwitchingProvider(this, 4))
        defaultOkHttpClient = DoubleCheck.provider(SwitchingProvider(this, 13))
        apiRetrofit = DoubleCheck.provider(SwitchingProvider(this, 12))
        mobileApi = DoubleCheck.provider(SwitchingProvider(this, 11))
        sessionStore = DoubleCheck.provider(SwitchingProvider(this, 14))
        sessionCache = DoubleCheck.provider(SwitchingProvider(this, 15))
        // Completes the cycle. From here the first authRepository.get() builds
        // AuthSessionRepository once through DoubleCheck, and every later get() returns that same
        // instance.
        DelegateFactory.setDelegate(authRepository, DoubleCheck.provider(SwitchingProvider(this, 3)))
        qrCodeDatabase = DoubleCheck.provider(SwitchingProvider(this, 17))
        qrCodeApi = DoubleCheck.provider(SwitchingProvider(this, 18))
        localSettings = DoubleCheck.provider(SwitchingProvider(this, 19))
        qrCodeRepository = DoubleCheck.provider(SwitchingProvider(this, 16))
        // The only binding cached with SingleCheck: cached, but with no lock around first
        // creation.
        qrCodeWorkerFactory = SingleCheck.provider(SwitchingProvider(this, 2))
        accountApi = DoubleCheck.provider(SwitchingProvider(this, 21))
        accountRepository = DoubleCheck.provider(SwitchingProvider(this, 20))
        attemptNfcPredicate = DoubleCheck.provider(SwitchingProvider(this, 22))
        mobileAccessConnectionListener = DoubleCheck.provider(SwitchingProvider(this, 23))
        appConfigStore = DoubleCheck.provider(SwitchingProvider(this, 24))
        enrollmentApi = DoubleCheck.provider(SwitchingProvider(this, 26))
        enrollmentRepository = DoubleCheck.provider(SwitchingProvider(this, 25))
        deviceInfoSource = DoubleCheck.provider(SwitchingProvider(this, 27))
        ticketApi = DoubleCheck.provider(SwitchingProvider(this, 29))
        ticketRepository = DoubleCheck.provider(SwitchingProvider(this, 28))
        facilityConfig = DoubleCheck.provider(SwitchingProvider(this, 32))
        facilityApi = DoubleCheck.provider(SwitchingProvider(this, 31))
        facilityBookingRepository = DoubleCheck.provider(SwitchingProvider(this, 30))
        cartDatabase = DoubleCheck.provider(SwitchingProvider(this, 34))
        cartRepository = DoubleCheck.provider(SwitchingProvider(this, 33))
        chatApi = DoubleCheck.provider(SwitchingProvider(this, 36))
        chatDatabase = DoubleCheck.provider(SwitchingProvider(this, 37))
        inboxApi = DoubleCheck.provider(SwitchingProvider(this, 39))
        chatSettings = DoubleCheck.provider(SwitchingProvider(this, 38))
        chatRepository = DoubleCheck.provider(SwitchingProvider(this, 35))
        eventApi = DoubleCheck.provider(SwitchingProvider(this, 41))
        eventInvitationDetailsDatabase = DoubleCheck.provider(SwitchingProvider(this, 42))
        upcomingEventsPager = DoubleCheck.provider(SwitchingProvider(this, 43))
        ongoingEventsPager = DoubleCheck.provider(SwitchingProvider(this, 44))
        historyEventsPager = DoubleCheck.provider(SwitchingProvider(this, 45))
        eventInvitationRepository = DoubleCheck.provider(SwitchingProvider(this, 40))
        facilityCoordinatorRepository = DoubleCheck.provider(SwitchingProvider(this, 46))
        facilityRepository = DoubleCheck.provider(SwitchingProvider(this, 47))
        feedbackApi = DoubleCheck.provider(SwitchingProvider(this, 49))
        feedbackRepository = DoubleCheck.provider(SwitchingProvider(this, 48))
        gymQrCodeDatabase = DoubleCheck.provider(SwitchingProvider(this, 51))
        gymQrCodeApi = DoubleCheck.provider(SwitchingProvider(this, 52))
        gymQrCodeRepository = DoubleCheck.provider(SwitchingProvider(this, 50))
        galderixApi = DoubleCheck.provider(SwitchingProvider(this, 54))
        galderixRepository = DoubleCheck.provider(SwitchingProvider(this, 53))
        notificationApi = DoubleCheck.provider(SwitchingProvider(this, 56))
        notificationRepository = DoubleCheck.provider(SwitchingProvider(this, 55))
        facilityNotificationRepository = DoubleCheck.provider(SwitchingProvider(this, 57))
        lockerApi = DoubleCheck.provider(SwitchingProvider(this, 59))
        lockerRequestInfoDatabase = DoubleCheck.provider(SwitchingProvider(this, 61))
        agileAssignedLockerRequests = DoubleCheck.provider(SwitchingProvider(this, 60))
        visitorAssignedLockerRequests = DoubleCheck.provider(SwitchingProvider(this, 62))
        permanentAssignedLockerRequests = DoubleCheck.provider(SwitchingProvider(this, 63))
        agileIgnoredLockerRequests = DoubleCheck.provider(SwitchingProvider(this, 64))
        visitorIgnoredLockerRequests = DoubleCheck.provider(SwitchingProvider(this, 65))
        permanentIgnoredLockerRequests = DoubleCheck.provider(SwitchingProvider(this, 66))
        nordeRioDatabase = DoubleCheck.provider(SwitchingProvider(this, 68))
        openLockerFeedbacks = DoubleCheck.provider(SwitchingProvider(this, 67))
        resolvedLockerFeedbacks = DoubleCheck.provider(SwitchingProvider(this, 69))
        lockerRequestRepository = DoubleCheck.provider(SwitchingProvider(this, 58))
        facilityDetailsRepository = DoubleCheck.provider(SwitchingProvider(this, 70))
        visitorApi = DoubleCheck.provider(SwitchingProvider(this, 72))
        visitorRepository = DoubleCheck.provider(SwitchingProvider(this, 71))
        parcelApi = DoubleCheck.provider(SwitchingProvider(this, 74))
        parcelRepository = DoubleCheck.provider(SwitchingProvider(this, 73))
        vehicleApi = DoubleCheck.provider(SwitchingProvider(this, 76))
        vehicleRepository = DoubleCheck.provider(SwitchingProvider(this, 75))
        trustedDeviceApi = DoubleCheck.provider(SwitchingProvider(this, 78))
        trustedDeviceRepository = DoubleCheck.provider(SwitchingProvider(this, 77))
        registrationApi = DoubleCheck.provider(SwitchingProvider(this, 80))
        registrationRepository = DoubleCheck.provider(SwitchingProvider(this, 79))
        serviceApi = DoubleCheck.provider(SwitchingProvider(this, 82))
        serviceRepository = DoubleCheck.provider(SwitchingProvider(this, 81))
        profileRepository = DoubleCheck.provider(SwitchingProvider(this, 83))
        stripeApi = DoubleCheck.provider(SwitchingProvider(this, 85))
        stripeRepository = DoubleCheck.provider(SwitchingProvider(this, 84))
    }

    /**
     * Each call returns a new ServiceHolder around this component; the providers it reaches are
     * the shared cached ones.
     */
    override fun serviceComponentBuilder(): ServiceHolder {
        return ServiceHolder(self)
    }

    /**
     * Returns an empty immutable set on every call, so no Boolean is contributed.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    /**
     * Assigns the application's fields in this order. It resolves much of the graph:
     * accountRepository pulls in authRepository and the HTTP stack, and initMobileAccess builds
     * the default client. A missing activation URL therefore surfaces here as
     * IllegalArgumentException, and the fields after that call stay unset.
     */
    override fun attachApp(app: JalletiaApp) {
        app.sharedPreferences = sharedPreferences.get()
        // The key is a plain string written to match QrCodeReplenishmentWorker's fully qualified
        // name, so it does not follow a rename or move of that class. The value is the SingleCheck
        // provider itself, not a built factory.
        val workerFactories: ImmutableMap<String, Provider<WorkerProvider<out ListenableWorker>>> =
            ImmutableMap.of("com.jalletia.one.worker.QrCodeReplenishmentWorker", qrCodeWorkerFactory)
        app.workerFactory = WorkerFactoryMap(workerFactories)
        app.appSettings = accountRepository.get()
        app.qrRepository = qrCodeRepository.get()
        app.dispatchers = localSettings.get()
        // Builds the configuration and installs the shared session before the connection listener
        // is assigned on the next line.
        app.mobileAccessManager = initMobileAccess()
        app.mobileAccessConnectionListener = mobileAccessConnectionListener.get()
        app.buildConfig = buildConfig.get()
    }

    /**
     * Each call returns a new ApplicationHolder around this component.
     */
    override fun retainedComponentBuilder(): ApplicationHolder {
        return ApplicationHolder(self)
    }

    /**
     * Collects the context, the default OkHttp client, the NFC checker, the build config and
     * preferences. It then builds a low-importance notification and a ProjectInfo and resolves the
     * activation endpoint. It throws IllegalArgumentException when the endpoint or the client is
     * null, and logs the finished configuration three times before returning it.
     */
    fun createConfiguration(): MobileAccessConfiguration {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule)
        // Declared nullable so the explicit check below rejects a null client with its own
        // message.
        val okHttpClient: OkHttpClient? = defaultOkHttpClient.get()
        val nfcPredicate: NfcPredicate = attemptNfcPredicate.get()
        val config: BuildConfigWrapper = buildConfig.get()
        val preferences: SharedPreferences = sharedPreferences.get()
        // The notification's intent targets HidAlertActivity. FLAG_ACTIVITY_NEW_TASK is required
        // when an activity is started from a non-activity context such as the application context.
        val intent: Intent = Intent(
            context,
            HidAlertActivity::class.java,
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The notification uses LOW importance, the app's notification icon and primary colour,
        // and the HID scanning title and text strings.
        val notification: Notification = Notifications.buildNotification(
            context,
            Notifications.Importance.LOW,
            R.drawable.ic_notification_icon,
            R.color.app_primary,
            context.getString(R.string.hid_scanning_notification_title),
            context.getString(R.string.hid_scanning_notification_text),
            intent
        )
        // Fixed project identifiers passed into the session configuration, in the order of
        // ProjectInfo's constructor.
        val projectInfo: ProjectInfo = ProjectInfo(
            "YOUR_PROJECT_KEY",
            "HCSO",
            "Workplace Access Project",
            "2.0.1"
        )
        // A long read from preferences under the given key, or 0 when the key is absent, selects
        // the activation URL through the build config. A null result ends in the exception below.
        val endpoint: String? = config.getValreFenActivationUrl(
            preferences.getLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfT0ZGSUNFX0NFTlRSRV9JRA", 0)
        )
        // The arguments are positional and must keep MobileAccessConfiguration's constructor
        // order. Kotlin evaluates the arguments first, so a null endpoint or client throws before
        // any configuration object exists.
        val configuration: MobileAccessConfiguration = MobileAccessConfiguration(
            if (endpoint == null) {
                throw IllegalArgumentException("activationURL is null")
            } else {
                endpoint
            },
            okHttpClient
                ?: throw IllegalArgumentException("okHttpClient is null"),
            "YOUR_HID_APP_ID",
            context,
            nfcPredicate,
            notification,
            projectInfo,
            true
        )
        // All three messages wrap the same configuration and are sent at debug level through
        // AppModule.logger.
        AppModule.logger.debug(ConfigurationLogMessage(configuration, 1))
        AppModule.logger.debug(ConfigurationDetailsLogMessage(configuration, 1))
        AppModule.logger.debug(ConfigurationSummaryLogMessage(configuration, 1))
        return configuration
    }

    /**
     * Stores the configuration in LorvoTorSession.sharedConfiguration, posts an
     * EndpointUpdateMessage on the bus, logs, and returns the shared session. If
     * createConfiguration throws, nothing global has been changed yet. The configuration is
     * assigned before sharedInstance is read.
     */
    fun initMobileAccess(): LorvoTorSession {
        val configuration: MobileAccessConfiguration = createConfiguration()
        AppModule.logger.debug(InitConfigLogMessage(1))
        LorvoTorSession.sharedConfiguration = configuration
        BusHolder.bus.info(EndpointUpdateMessage(0))
        LorvoTorSession.sharedInstance
        AppModule.logger.debug(SessionLogMessage(1))
        val session: LorvoTorSession = LorvoTorSession.sharedInstance
        // Throws NullPointerException if the shared instance is null, instead of handing null back
        // to attachApp.
        Preconditions.checkNotNullFromProvides(session)
        return session
    }

    // Creates the binding selected by providerId.
    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    class SwitchingProvider<T>(val componentImpl: AppComponentImpl, val providerId: Int) : Provider<T> {
        /**
         * Each id builds exactly one binding. A branch that reads another field may trigger that
         * field's first construction, recursively. The cast to T is unchecked: each id must be
         * paired with a field of matching type, or the mismatch shows up only as a
         * ClassCastException where the value is used. Ids do not follow field order; for example
         * sharedPreferences is 0 and buildConfig is 1.
         */
        override fun get(): T {
            when (providerId) {
                // Resolves buildConfig first, then opens the preferences file in mode 0, which is
                // Context.MODE_PRIVATE. The interceptors and the keystore cipher receive the same
                // file-name string.
                0 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)
                    componentImpl.buildConfig.get()
                    val sharedPreferences: SharedPreferences =
                        context.getSharedPreferences("com.jalletia.one.marinaone", 0)
                    Preconditions.checkNotNullFromProvides(sharedPreferences)
                    return sharedPreferences as T
                }

                1 -> {
                    return AppConfigProvider() as T
                }

                // Returns a factory, not a worker. Each create() call builds a new
                // QrCodeReplenishmentWorker from the cached auth repository, QR repository and
                // dispatchers, so every run of the worker shares those instances.
                2 -> {
                    return object : WorkerProvider<QrCodeReplenishmentWorker> {
                        override fun create(appContext: Context, workerParameters: WorkerParameters): QrCodeReplenishmentWorker {
                            return QrCodeReplenishmentWorker(appContext, workerParameters, componentImpl.authRepository.get(), componentImpl.qrCodeRepository.get(), componentImpl.localSettings.get())
                        }
                    }
                     as T
                }

                // Reads authApi (4), mobileApi (11), preferences, the counter (9), sessionStore
                // (14) and sessionCache (15). Reaching this branch through authRepository depends
                // on the setDelegate call in init.
                3 -> {
                    val authSessionRepository: AuthSessionRepository = AuthSessionRepository(componentImpl.authApi.get(), componentImpl.mobileApi.get(), componentImpl.sharedPreferences.get(), componentImpl.refreshTokenCounterRepository.get(), componentImpl.sessionStore.get(), componentImpl.sessionCache.get())
                    AuthModule.logger.debug(AuthRepositoryLogMessage(authSessionRepository, 2))
                    return authSessionRepository as T
                }

                4 -> {
                    // checkNotNullFromProvides throws NullPointerException rather than letting a
                    // null API escape.
                    return Preconditions.checkNotNullFromProvides(componentImpl.retrofit.get().create(RefreshTokenApi::class.java)) as T
                }

                // The two Retrofits share the base URL and get a fresh Gson converter each; they
                // differ only in the client. Retrofit rejects a base URL whose path does not end
                // in a slash, so buildConfig.baseUrl must keep one.
                5 -> {
                    val okHttpClient: OkHttpClient = componentImpl.refreshTokenOkHttpClient.get()
                    val buildConfig: BuildConfigWrapper = componentImpl.buildConfig.get()
                    val retrofit: Retrofit = Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(Gson()))
                        .baseUrl(buildConfig.baseUrl)
                        .client(okHttpClient)
                        .build()
                    return retrofit as T
                }

                // Identical to binding 13 except for the interceptor's last argument,
                // refresh-token here instead of default. Resolving it also resolves the pinner,
                // the authenticator, the counter and the endpoint filter.
                6 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)
                    componentImpl.buildConfig.get()
                    val sharedPreferences: SharedPreferences = componentImpl.sharedPreferences.get()
                    val certificatePinner: CertificatePinner = componentImpl.certificatePinner.get()
                    val authenticator: Authenticator = componentImpl.authenticator.get()
                    val refreshTokenCounterRepository: CounterCallback = componentImpl.refreshTokenCounterRepository.get()
                    val authorizationHeaderChecker: AuthorizationHeaderChecker = componentImpl.authorizationHeaderChecker.get()
                    val authTokenInterceptor: AuthTokenInterceptor = AuthTokenInterceptor(context, sharedPreferences, authenticator, refreshTokenCounterRepository,
                        authorizationHeaderChecker, "com.jalletia.one.marinaone", "refresh-token")

                    val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                    // OkHttp runs application interceptors in the order they are added, so the
                    // token interceptor sees each request before the logging interceptor does.
                    builder.certificatePinner(certificatePinner)
                    builder.addInterceptor(authTokenInterceptor)
                    builder.authenticator(authenticator)
                    val loggingInterceptor = HttpLoggingInterceptor()
                    // Level NONE: the logging interceptor records nothing.
                    loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                    builder.addInterceptor(loggingInterceptor)
                    // A call timeout of 0 means no overall limit. Connect, read and write each
                    // wait at most 30 seconds, so one call can still run longer than 30 seconds in
                    // total.
                    builder.callTimeout(0L, TimeUnit.SECONDS)
                    builder.connectTimeout(30L, TimeUnit.SECONDS)
                    builder.readTimeout(30L, TimeUnit.SECONDS)
                    builder.writeTimeout(30L, TimeUnit.SECONDS)
                    builder.retryOnConnectionFailure(true)
                    val okHttpClient: OkHttpClient = builder.build()

                    // The interceptor is constructed before the client exists, so the client's
                    // dispatcher can only be assigned to it here, after build().
                    authTokenInterceptor.dispatcher = okHttpClient.dispatcher

                    return okHttpClient as T
                }

                // Pins a single host name with every pin in buildConfig.pinnedHostCertificates,
                // spread as varargs. OkHttp applies pins only to matching host names, so requests
                // to other hosts are not pinned by this pinner.
                7 -> {
                    val buildConfig: BuildConfigWrapper = componentImpl.buildConfig.get()
                    val builder: CertificatePinner.Builder = CertificatePinner.Builder()
                    AppModule.logger.debug(CertificatePinsLogMessage(buildConfig, 1))
                    builder.add("api.workplace.example", *buildConfig.pinnedHostCertificates)
                    return builder.build() as T
                }

                // Wraps the DelegateFactory provider, not its value, so building the authenticator
                // never calls authRepository.get(). That is what allows binding 3 to depend on
                // clients that use this authenticator.
                8 -> {
                    return AccessTokenAuthenticator(componentImpl.authRepository) as T
                }

                9 -> {
                    return Counter() as T
                }

                // Each pair holds one path and one HTTP method string; for example the
                // refresh-token path appears with POST.
                10 -> {
                    return NoAuthEndpointFilter(*arrayOf(
                        "mobile/auth/login" to "POST",
                        "mobile/auth/validate-code" to "POST",
                        "mobile/auth/refresh-token" to "POST",
                        "mobile/auth/logout" to "DELETE",
                        "mobile/auth/forgot-password" to "PUT",
                        "mobile/users/create-user" to "POST",
                        "mobile/resident-otps/request-otp" to "POST",
                        "mobile/resident-otps/validate-otp" to "PUT",
                        "public/system-data/get-list-by-category-code/COUNTRY_CODE_NUMBER" to "GET"))
                     as T
                }

                // AuthApi goes through apiRetrofit and so through the default client, unlike
                // RefreshTokenApi.
                11 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(AuthApi::class.java)) as T
                }

                // Same construction as binding 5, but over defaultOkHttpClient.
                12 -> {
                    val okHttpClient: OkHttpClient = componentImpl.defaultOkHttpClient.get()
                    val buildConfig: BuildConfigWrapper = componentImpl.buildConfig.get()
                    val retrofit: Retrofit = Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(Gson()))
                        .baseUrl(buildConfig.baseUrl)
                        .client(okHttpClient)
                        .build()
                    return retrofit as T
                }

                // The default client, with the same settings as binding 6 and default as the
                // interceptor's last argument. It shares the pinner, authenticator, counter and
                // filter instances with binding 6, but has its own interceptor and dispatcher.
                13 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)
                    componentImpl.buildConfig.get()
                    val sharedPreferences: SharedPreferences = componentImpl.sharedPreferences.get()
                    val certificatePinner: CertificatePinner = componentImpl.certificatePinner.get()
                    val authenticator: Authenticator = componentImpl.authenticator.get()
                    val refreshTokenCounterRepository: CounterCallback = componentImpl.refreshTokenCounterRepository.get()
                    val authorizationHeaderChecker: AuthorizationHeaderChecker = componentImpl.authorizationHeaderChecker.get()
                    val authTokenInterceptor: AuthTokenInterceptor = AuthTokenInterceptor(context, sharedPreferences, authenticator, refreshTokenCounterRepository,
                        authorizationHeaderChecker, "com.jalletia.one.marinaone", "default")
                    val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                    builder.certificatePinner(certificatePinner)
                    builder.addInterceptor(authTokenInterceptor)
                    builder.authenticator(authenticator)
                    val loggingInterceptor = HttpLoggingInterceptor()
                    loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                    builder.addInterceptor(loggingInterceptor)
                    builder.callTimeout(0L, TimeUnit.SECONDS)
                    builder.connectTimeout(30L, TimeUnit.SECONDS)
                    builder.readTimeout(30L, TimeUnit.SECONDS)
                    builder.writeTimeout(30L, TimeUnit.SECONDS)
                    builder.retryOnConnectionFailure(true)
                    val okHttpClient: OkHttpClient = builder.build()
                    // As in binding 6, the dispatcher is assigned only once the client has been
                    // built.
                    authTokenInterceptor.dispatcher = okHttpClient.dispatcher
                    return okHttpClient as T
                }

                14 -> {
                    return BuildWrapperImpl() as T
                }

                15 -> {
                    // Creates the wrapper and, as a side effect, stores the application context in
                    // ContextHolder.context.
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)
                    val deviceNameWrapper = DeviceNameWrapperImpl()
                    ContextHolder.context = context.applicationContext
                    return deviceNameWrapper as T
                }

                16 -> {
                    // Besides its database and API, the QR repository receives the shared
                    // authRepository, preferences and dispatchers.
                    return QrCodeRepositoryImpl(componentImpl.qrCodeDatabase.get(), componentImpl.qrCodeApi.get(),
                        componentImpl.authRepository.get(), componentImpl.sharedPreferences.get(),
                        componentImpl.localSettings.get()) as T
                }

                // With fallbackToDestructiveMigration, a schema version change that has no
                // migration makes Room drop and recreate the tables, so the stored QR codes are
                // lost rather than the open failing.
                17 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)
                    val builder = Room.databaseBuilder(context, QrCodeDatabase::class.java,
                        "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5EQl9RUl9DT0RF")
                    builder.fallbackToDestructiveMigration()
                    val database: QrCodeDatabase = builder.build()
                    QrModule.logger.debug(QrDatabaseLogMessage())
                    return database as T
                }

                18 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(QrCodeApi::class.java)) as T
                }

                19 -> {
                    return dispatchers.DispatcherProvider() as T
                }

                // Resolving this also resolves accountApi and authRepository, and therefore the
                // whole HTTP stack.
                20 -> {
                    return InvitationCodeRepository(componentImpl.accountApi.get(),
                        componentImpl.authRepository.get(), componentImpl.sharedPreferences.get()) as T
                }

                21 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(ValreFenApi::class.java)) as T
                }

                // Uses the application context from the context module, not an activity context.
                22 -> {
                    return NfcAccessChecker(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule), componentImpl.sharedPreferences.get()) as T
                }

                23 -> {
                    return MobileAccessListener(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)) as T
                }

                // Resolves buildConfig first. The cipher is keyed by the same string as the
                // preferences file.
                24 -> {
                    componentImpl.buildConfig.get()
                    return AndroidKeyStoreCipher("com.jalletia.one.marinaone") as T
                }

                // The enrollment binding returns an ActivitiesRepository over enrollmentApi and
                // authRepository.
                25 -> {
                    return ActivitiesRepository(componentImpl.enrollmentApi.get(),
                        componentImpl.authRepository.get()) as T
                }

                26 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(EnrollmentApi::class.java)) as T
                }

                27 -> {
                    return ValueStore() as T
                }

                28 -> {
                    return TicketRepositoryImpl(componentImpl.ticketApi.get(), componentImpl.authRepository.get()) as T
                }

                29 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(TicketApi::class.java)) as T
                }

                30 -> {
                    return FacilityBookingRepositoryImpl(componentImpl.facilityApi.get(), componentImpl.authRepository.get()) as T
                }

                // Resolves apiRetrofit and the config before creating the API, and sets
                // FacilityConfig.current as a side effect. Because binding 32 yields null, the
                // value set is DefaultFacilityConfig(0). Every facility binding (30, 46, 47, 57,
                // 70) reaches this on first use.
                31 -> {
                    val retrofit: Retrofit = componentImpl.apiRetrofit.get()
                    val facilityConfig: FacilityConfig? = componentImpl.facilityConfig.get()
                    val facilityApi: FacilityApi = retrofit.create(FacilityApi::class.java)
                    FacilityConfig.current = facilityConfig ?: DefaultFacilityConfig(0)
                    Preconditions.checkNotNullFromProvides(facilityApi)
                    return facilityApi as T
                }

                32 -> {
                    // Deliberately null. Binding 31 reads it as FacilityConfig? and supplies the
                    // default.
                    return null as T
                }

                33 -> {
                    // The cart repository shares the cached cart database, authRepository and
                    // dispatchers.
                    return CartRepository(componentImpl.cartDatabase.get(), componentImpl.authRepository.get(),
                        componentImpl.localSettings.get()) as T
                }

                // Resolves authRepository before logging and building cart.db. Unlike the chat
                // database this name is fixed, so the same file serves whichever user is signed
                // in.
                34 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)
                    componentImpl.authRepository.get()
                    CommunityModule.logger.debug(CartDbLogMessage(2))
                    val builder = Room.databaseBuilder(context, CartDb::class.java, "cart.db")
                    builder.fallbackToDestructiveMigration()
                    return builder.build() as T
                }

                35 -> {
                    // Resolving this resolves the chat database and, through chatSettings, the
                    // inbox API as well.
                    return ChatRepository(componentImpl.chatApi.get(), componentImpl.chatDatabase.get(),
                        componentImpl.authRepository.get(), componentImpl.chatSettings.get(),
                        componentImpl.localSettings.get()) as T
                }

                36 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(ChatApi::class.java)) as T
                }

                37 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    // The name includes the user id at first resolution, for example user id 42
                    // gives "chat-42.db". The repository serves the stored user id through
                    // getTokenExpiry() (getUserId() reads the building name). Because the binding
                    // is cached, the same database stays in use for the component's lifetime even
                    // if the user id later changes.
                    val databaseName = "chat-" + authRepository.getTokenExpiry() + ".db"
                    CommunityModule.logger.debug(DatabaseNameAction(databaseName, 2))
                    val builder = Room.databaseBuilder(context, ChatDb::class.java, databaseName)
                    builder.fallbackToDestructiveMigration()
                    return builder.build() as T
                }

                38 -> {
                    // chatSettings holds this InitializationRepository, so the chat, gym QR,
                    // registration and profile repositories share one instance of it.
                    return InitializationRepository(componentImpl.inboxApi.get(),
                        componentImpl.authRepository.get(),
                        componentImpl.sharedPreferences.get(), componentImpl.localSettings.get()) as T
                }

                39 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(InboxApi::class.java)) as T
                }

                40 -> {
                    // The repository receives the three cached event pagers, so it and any other
                    // holder of these fields work with the same Pager objects.
                    return EventInvitationRepository(componentImpl.eventApi.get(), componentImpl.authRepository.get(),
                        componentImpl.eventInvitationDetailsDatabase.get(),
                        componentImpl.upcomingEventsPager.get(), componentImpl.ongoingEventsPager.get(),
                        componentImpl.historyEventsPager.get()) as T
                }

                41 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(EventApiService::class.java)) as T
                }

                42 -> {
                    // Destructive-migration fallback again: a schema change without a migration
                    // clears the cached invitations.
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)
                    val builder = Room.databaseBuilder(context, EventInvitationDetailsDatabase::class.java,
                        "EventInvitationDetailsDatabase.db")
                    builder.fallbackToDestructiveMigration()
                    val database: EventInvitationDetailsDatabase = builder.build()
                    EventModule.logger.debug(EventDatabaseInitializer(0))
                    return database as T
                }

                // The Pager gets the shared config, a null initial key, a remote mediator given
                // UPCOMING, ASC and two sort fields, and a local loader over the same database.
                // With a null initial key the first load passes no key to the paging source.
                43 -> {
                    val database: EventInvitationDetailsDatabase = componentImpl.eventInvitationDetailsDatabase.get()
                    val eventApi: EventApiService = componentImpl.eventApi.get()
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    // Events and locker pagers all share this configuration.
                    val pagingConfig = PagingConfig(pageSize = 10, enablePlaceholders = false)
                    val sortFields = listOf("fromDate", "fromTime")
                    val remoteMediator = InvitationRemoteMediator(database, eventApi, authRepository, "UPCOMING", "ASC", sortFields)
                    val pagingSourceFactory = UpcomingEventsLoader(database, authRepository)
                    return Pager(pagingConfig, null, remoteMediator, pagingSourceFactory) as T
                }

                // Same as binding 43 with ONGOING and its own loader. Each pager gets its own
                // mediator instance even though the database is shared.
                44 -> {
                    val database: EventInvitationDetailsDatabase = componentImpl.eventInvitationDetailsDatabase.get()
                    val eventApi: EventApiService = componentImpl.eventApi.get()
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    val pagingConfig = PagingConfig(pageSize = 10, enablePlaceholders = false)
                    val sortFields = listOf("fromDate", "fromTime")
                    val remoteMediator = InvitationRemoteMediator(database, eventApi, authRepository, "ONGOING", "ASC", sortFields)
                    val pagingSourceFactory = OngoingEventsLoader(database, authRepository)
                    return Pager(pagingConfig, null, remoteMediator, pagingSourceFactory) as T
                }

                // History differs in both direction and key: DESC on updatedDate alone, with
                // HistoryEventsLoader as the source.
                45 -> {
                    val database: EventInvitationDetailsDatabase = componentImpl.eventInvitationDetailsDatabase.get()
                    val eventApi: EventApiService = componentImpl.eventApi.get()
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    val pagingConfig = PagingConfig(pageSize = 10, enablePlaceholders = false)
                    val sortFields = listOf("updatedDate")
                    val remoteMediator = InvitationRemoteMediator(database, eventApi, authRepository, "HISTORY", "DESC", sortFields)
                    val pagingSourceFactory = HistoryEventsLoader(database, authRepository)
                    return Pager(pagingConfig, null, remoteMediator, pagingSourceFactory) as T
                }

                46 -> {
                    return FacilityCoordinator(componentImpl.facilityApi.get(),
                        componentImpl.authRepository.get()) as T
                }

                // Resolving this also builds the event repository (40) and, through it, all three
                // event pagers and their database.
                47 -> {
                    return FacilityRepositoryImpl(componentImpl.facilityApi.get(), componentImpl.eventInvitationRepository.get(),
                        componentImpl.authRepository.get(), componentImpl.localSettings.get()) as T
                }

                48 -> {
                    return FeedbackRemoteRepository(componentImpl.feedbackApi.get(),
                        componentImpl.authRepository.get()) as T
                }

                49 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(FeedbackApi::class.java)) as T
                }

                50 -> {
                    // The gym repository reuses the chatSettings and preferences instances that
                    // other repositories hold.
                    return GymQrCodeRepositoryImpl(componentImpl.gymQrCodeDatabase.get(), componentImpl.gymQrCodeApi.get(),
                        componentImpl.authRepository.get(), componentImpl.chatSettings.get(),
                        componentImpl.sharedPreferences.get()) as T
                }

                51 -> {
                    // A separate database class and file from binding 17, with the same
                    // destructive-migration fallback.
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)
                    val builder = Room.databaseBuilder(context, com.jalletia.one.gym.db.QrCodeDatabase::class.java,
                        "GYM_QR_CODES")
                    builder.fallbackToDestructiveMigration()
                    val database: com.jalletia.one.gym.db.QrCodeDatabase = builder.build()
                    GymModule.logger.debug(GymDatabaseLogMessage(0))
                    return database as T
                }

                52 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(GymQrCodeApi::class.java)) as T
                }

                53 -> {
                    // Galderix shares the dispatchers with the QR, cart, chat and facility
                    // repositories.
                    return GalderixRepository(componentImpl.galderixApi.get(),
                        componentImpl.authRepository.get(), componentImpl.localSettings.get()) as T
                }

                54 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(GalderixApi::class.java)) as T
                }

                55 -> {
                    return NotificationRepositoryImpl(componentImpl.notificationApi.get(), componentImpl.authRepository.get()) as T
                }

                56 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(NotificationApi::class.java)) as T
                }

                57 -> {
                    // This binding also resolves facilityApi, so it triggers the
                    // FacilityConfig.current assignment in binding 31.
                    return FacilityNotifier(componentImpl.facilityApi.get(), componentImpl.authRepository.get()) as T
                }

                // Takes eight pagers in a fixed positional order: assigned AGILE, VISITOR and
                // PERMANENT; ignored AGILE, VISITOR and PERMANENT; then open and resolved
                // feedback. Swapping two arguments of the same Pager type still compiles but mixes
                // up the lists.
                58 -> {
                    return LockerRequestRepository(componentImpl.lockerApi.get(), componentImpl.authRepository.get(),
                        componentImpl.agileAssignedLockerRequests.get(), componentImpl.visitorAssignedLockerRequests.get(),
                        componentImpl.permanentAssignedLockerRequests.get(), componentImpl.agileIgnoredLockerRequests.get(),
                        componentImpl.visitorIgnoredLockerRequests.get(), componentImpl.permanentIgnoredLockerRequests.get(),
                        componentImpl.openLockerFeedbacks.get(), componentImpl.resolvedLockerFeedbacks.get()) as T
                }

                59 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(SmartLockerApi::class.java)) as T
                }

                // The locker pagers differ only by type and by status order: the assigned lists
                // put ASSIGNED first and the ignored lists put IGNORE first. This one is AGILE,
                // ASSIGNED then IGNORE, newest first via SortOrder.DESCENDING. The factory alias
                // resolves to LockerRequestPagingSourceFactory, the class that all six locker
                // pagers use.
                60 -> {
                    val database: LockerRequestInfoDatabase = componentImpl.lockerRequestInfoDatabase.get()
                    val lockerApi: SmartLockerApi = componentImpl.lockerApi.get()
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    val type = LockerType.AGILE
                    val firstStatus = LockerRequestStatus.ASSIGNED
                    val secondStatus = LockerRequestStatus.IGNORE
                    val pagingConfig = PagingConfig(pageSize = 10, enablePlaceholders = false)
                    val sortOrder: String = SortOrder.DESCENDING.value
                    val remoteMediator = LockerRequestInfoRemoteMediator(database, lockerApi, authRepository, type, firstStatus, secondStatus, sortOrder)
                    val pagingSourceFactory = AgileAssignedPagingSourceFactory(database, authRepository, type, firstStatus, secondStatus)
                    return Pager(pagingConfig, null, remoteMediator, pagingSourceFactory) as T
                }

                // Destructive-migration fallback: a schema change without a migration clears
                // cached locker requests.
                61 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)
                    val builder = Room.databaseBuilder(context, LockerRequestInfoDatabase::class.java,
                        "LockerRequestInfoDatabase.db")
                    builder.fallbackToDestructiveMigration()
                    val database: LockerRequestInfoDatabase = builder.build()
                    SmartLockerModule.logger.debug(LockerRequestDatabaseLogMessage(1))
                    return database as T
                }

                // VISITOR type with ASSIGNED first; otherwise identical to binding 60.
                62 -> {
                    val database: LockerRequestInfoDatabase = componentImpl.lockerRequestInfoDatabase.get()
                    val lockerApi: SmartLockerApi = componentImpl.lockerApi.get()
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    val type = LockerType.VISITOR
                    val firstStatus = LockerRequestStatus.ASSIGNED
                    val secondStatus = LockerRequestStatus.IGNORE
                    val pagingConfig = PagingConfig(pageSize = 10, enablePlaceholders = false)
                    val sortOrder: String = SortOrder.DESCENDING.value
                    val remoteMediator = LockerRequestInfoRemoteMediator(database, lockerApi, authRepository, type, firstStatus, secondStatus, sortOrder)
                    val pagingSourceFactory = VisitorAssignedPagingSourceFactory(database, authRepository, type, firstStatus, secondStatus)
                    return Pager(pagingConfig, null, remoteMediator, pagingSourceFactory) as T
                }

                // PERMANENT type with ASSIGNED first.
                63 -> {
                    val database: LockerRequestInfoDatabase = componentImpl.lockerRequestInfoDatabase.get()
                    val lockerApi: SmartLockerApi = componentImpl.lockerApi.get()
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    val type = LockerType.PERMANENT
                    val firstStatus = LockerRequestStatus.ASSIGNED
                    val secondStatus = LockerRequestStatus.IGNORE
                    val pagingConfig = PagingConfig(pageSize = 10, enablePlaceholders = false)
                    val sortOrder: String = SortOrder.DESCENDING.value
                    val remoteMediator = LockerRequestInfoRemoteMediator(database, lockerApi, authRepository, type, firstStatus, secondStatus, sortOrder)
                    val pagingSourceFactory = PermanentAssignedPagingSourceFactory(database, authRepository, type, firstStatus, secondStatus)
                    return Pager(pagingConfig, null, remoteMediator, pagingSourceFactory) as T
                }

                // AGILE again, with the statuses swapped: IGNORE first and ASSIGNED second.
                64 -> {
                    val database: LockerRequestInfoDatabase = componentImpl.lockerRequestInfoDatabase.get()
                    val lockerApi: SmartLockerApi = componentImpl.lockerApi.get()
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    val type = LockerType.AGILE
                    val firstStatus = LockerRequestStatus.IGNORE
                    val secondStatus = LockerRequestStatus.ASSIGNED
                    val pagingConfig = PagingConfig(pageSize = 10, enablePlaceholders = false)
                    val sortOrder: String = SortOrder.DESCENDING.value
                    val remoteMediator = LockerRequestInfoRemoteMediator(database, lockerApi, authRepository, type, firstStatus, secondStatus, sortOrder)
                    val pagingSourceFactory = AgileIgnoredPagingSourceFactory(database, authRepository, type, firstStatus, secondStatus)
                    return Pager(pagingConfig, null, remoteMediator, pagingSourceFactory) as T
                }

                // VISITOR with IGNORE first.
                65 -> {
                    val database: LockerRequestInfoDatabase = componentImpl.lockerRequestInfoDatabase.get()
                    val lockerApi: SmartLockerApi = componentImpl.lockerApi.get()
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    val type = LockerType.VISITOR
                    val firstStatus = LockerRequestStatus.IGNORE
                    val secondStatus = LockerRequestStatus.ASSIGNED
                    val pagingConfig = PagingConfig(pageSize = 10, enablePlaceholders = false)
                    val sortOrder: String = SortOrder.DESCENDING.value
                    val remoteMediator = LockerRequestInfoRemoteMediator(database, lockerApi, authRepository, type, firstStatus, secondStatus, sortOrder)
                    val pagingSourceFactory = VisitorIgnoredPagingSourceFactory(database, authRepository, type, firstStatus, secondStatus)
                    return Pager(pagingConfig, null, remoteMediator, pagingSourceFactory) as T
                }

                // PERMANENT with IGNORE first, the last of the six locker pagers.
                66 -> {
                    val database: LockerRequestInfoDatabase = componentImpl.lockerRequestInfoDatabase.get()
                    val lockerApi: SmartLockerApi = componentImpl.lockerApi.get()
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    val type = LockerType.PERMANENT
                    val firstStatus = LockerRequestStatus.IGNORE
                    val secondStatus = LockerRequestStatus.ASSIGNED
                    val pagingConfig = PagingConfig(pageSize = 10, enablePlaceholders = false)
                    val sortOrder: String = SortOrder.DESCENDING.value
                    val remoteMediator = LockerRequestInfoRemoteMediator(database, lockerApi, authRepository, type, firstStatus, secondStatus, sortOrder)
                    val pagingSourceFactory = PermanentIgnoredPagingSourceFactory(database, authRepository, type, firstStatus, secondStatus)
                    return Pager(pagingConfig, null, remoteMediator, pagingSourceFactory) as T
                }

                // The feedback pagers take a single status: OPEN here and RESOLVED in binding 69.
                // Both use the database from binding 68 and FeedbackPagingSourceFactory under
                // different aliases.
                67 -> {
                    val database: LockerRequestFeedbackInfoDatabase = componentImpl.nordeRioDatabase.get()
                    val lockerApi: SmartLockerApi = componentImpl.lockerApi.get()
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    val status = NordeRioStatus.OPEN
                    val pagingConfig = PagingConfig(pageSize = 10, enablePlaceholders = false)
                    val sortOrder: String = SortOrder.DESCENDING.value
                    val remoteMediator = NordeRioRemoteMediator(database, lockerApi, authRepository, status, sortOrder)
                    val pagingSourceFactory = OpenFeedbackPagingSourceFactory(database, authRepository, status)
                    return Pager(pagingConfig, null, remoteMediator, pagingSourceFactory) as T
                }

                // A separate feedback database file with the same destructive-migration fallback.
                68 -> {
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.contextModule)
                    val builder = Room.databaseBuilder(context, LockerRequestFeedbackInfoDatabase::class.java,
                        "LockerRequestFeedbackInfoDatabase.db")
                    builder.fallbackToDestructiveMigration()
                    val database: LockerRequestFeedbackInfoDatabase = builder.build()
                    SmartLockerModule.logger.debug(NordeRioDatabaseLogMessage(0))
                    return database as T
                }

                // Differs from binding 67 only in the status, RESOLVED.
                69 -> {
                    val database: LockerRequestFeedbackInfoDatabase = componentImpl.nordeRioDatabase.get()
                    val lockerApi: SmartLockerApi = componentImpl.lockerApi.get()
                    val authRepository: AuthRepository = componentImpl.authRepository.get()
                    val status = NordeRioStatus.RESOLVED
                    val pagingConfig = PagingConfig(pageSize = 10, enablePlaceholders = false)
                    val sortOrder: String = SortOrder.DESCENDING.value
                    val remoteMediator = NordeRioRemoteMediator(database, lockerApi, authRepository, status, sortOrder)
                    val pagingSourceFactory = ResolvedFeedbackPagingSourceFactory(database, authRepository, status)
                    return Pager(pagingConfig, null, remoteMediator, pagingSourceFactory) as T
                }

                70 -> {
                    return FacilityDetailsRepositoryImpl(componentImpl.facilityApi.get(), componentImpl.authRepository.get()) as T
                }

                71 -> {
                    // The visitor repository is logged through VisitorModule.logger before it is
                    // returned.
                    val visitorRepository = VisitorRepositoryImpl(componentImpl.visitorApi.get(), componentImpl.authRepository.get())
                    VisitorModule.logger.debug(VisitorRepositoryLogMessage(visitorRepository, 1))
                    return visitorRepository as T
                }

                72 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(VisitorApi::class.java)) as T
                }

                73 -> {
                    return ApiAuthRepository(componentImpl.parcelApi.get(), componentImpl.authRepository.get()) as T
                }

                74 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(ParcelApi::class.java)) as T
                }

                75 -> {
                    return TableBookingRepository(componentImpl.vehicleApi.get(), componentImpl.authRepository.get()) as T
                }

                76 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(VehicleApi::class.java)) as T
                }

                // Reads the same sessionStore and sessionCache instances as AuthSessionRepository,
                // so resolving it sets ContextHolder.context if binding 15 has not run yet.
                77 -> {
                    return TrustedDeviceRepository(componentImpl.trustedDeviceApi.get(), componentImpl.authRepository.get(),
                        componentImpl.sessionStore.get(), componentImpl.sessionCache.get(), componentImpl.sharedPreferences.get()) as T
                }

                78 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(TrustedDeviceApi::class.java)) as T
                }

                // Shares registrationApi and chatSettings with binding 83.
                79 -> {
                    return RegistrationRepositoryImpl(componentImpl.registrationApi.get(), componentImpl.authRepository.get(),
                        componentImpl.chatSettings.get(), componentImpl.sharedPreferences.get()) as T
                }

                80 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(RegistrationApi::class.java)) as T
                }

                81 -> {
                    return ServiceRepository(componentImpl.serviceApi.get(), componentImpl.authRepository.get()) as T
                }

                82 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(ServiceApi::class.java)) as T
                }

                // Takes the same four dependencies as binding 79, including the shared
                // registrationApi instance.
                83 -> {
                    return ProfileRepositoryImpl(componentImpl.registrationApi.get(), componentImpl.authRepository.get(),
                        componentImpl.chatSettings.get(), componentImpl.sharedPreferences.get()) as T
                }

                84 -> {
                    // The payment view model's repository (ViewModelFactoryMap case 25).
                    return PaymentRepositoryImpl(componentImpl.stripeApi.get(), componentImpl.authRepository.get()) as T
                }

                85 -> {
                    return Preconditions.checkNotNullFromProvides(componentImpl.apiRetrofit.get().create(StripeApiService::class.java)) as T
                }

                else -> {
                    // An id with no branch throws an AssertionError carrying the id rather than
                    // returning null.
                    throw AssertionError(providerId)
                }
            }
        }
    }
}

/*
 * Drives a Compose dashboard that shows the user's access QR code alongside account, company and
 * lift floor details, and keeps that code fresh. Loading starts in the composable's first
 * LaunchedEffect. That effect loads accounts and then loadAccountInfo, which loads configuration;
 * onConfigLoaded then starts QR events, floor info and the lift subscription. Codes arrive through
 * LiveData observers into showQrCode. showQrCode draws the bitmap through updateQrBitmap, derives
 * qrExpiryDelay and qrRefreshDueAt, and arms a timer flow under qrJob that fetches again when due.
 * onPause cancels qrJob and liftJob and restores the screen brightness, and onResume re-arms both
 * from the time left. currentQrCode and qrJob are guarded by the fragment's own monitor.
 */
package app.mobileaccess.ui

import app.callback.IndexedConsumer
import app.signup.OfficeSelectionFragment
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.R
import id.BaseActivity
import base.MobileKeysObserver
import app.splash.SplashCallbackLambda
import app.auth.verification.ResourceConsumer
import base.QrScanResultHandler
import coil.compose.rememberAsyncImagePainter
import com.google.firebase.messaging.RemoteMessage
import com.jalletia.mobileaccess.DismissButtonConfig
import com.jalletia.mobileaccess.MobileAccess
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.config.model.InitializationResponse
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel
import com.jalletia.one.mobileaccess.viewmodel.QRViewModel
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.model.LinkTenantRequest
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.qr.model.QrCode
import com.jalletia.one.service.HidUpdateService
import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate
import com.jalletia.one.viewxt.registerBarcodeScanner
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.api.OrigoLorvoTorProgressCallback
import com.selbevia.origo.api.OrigoProgressType
import com.selbevia.origo.api.ProgressEventWrapper
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.journeyapps.barcodescanner.ScanOptions
import dagger.hilt.android.AndroidEntryPoint
import app.profile.ProfileHeader
import app.profile.qrSize
import device.DeviceState
import app.dialog.AlertDialogFragment
import app.ui.launchInLifecycle
import app.core.DateFormatter
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import com.jalletia.common.model.Status
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import mu.KotlinLogging
import tenant.TenantScanListener
import app.dravetor.AppTheme
import app.functions.TutorialDialogFragment
import app.functions.TutorialInfo
import app.log.DateUtils
import app.log.DispatcherProvider
import app.log.NetworkMonitor
import tutorial.R as TutorialR

/**
 * Dashboard screen showing the user's mobile access QR pass together with
 * account, company and lift floor details, and keeping the QR code refreshed.
 */
@AndroidEntryPoint
class MobileAccessFragment : HiltFragmentBase(), MobileAccess.Listener, OrigoLorvoTorProgressCallback,
    IndexedConsumer<AccountInfo>, TenantScanListener, OfficeSelectionFragment.OfficeSelectionCallback {

    val logger = KotlinLogging.logger {}
    /**
     * A second logger, used by onIdle to log each status it receives.
     */
    val eventChannel = KotlinLogging.logger {}

    /**
     * These view models are scoped to this fragment, so they are created anew with each fragment
     * instance.
     */
    val authViewModel: AuthViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()
    val mobileAccessViewModel: MobileAccessViewModel by viewModels()
    val qrViewModel: QRViewModel by viewModels()
    val trustedDeviceViewModel: TrustedDeviceViewModel by viewModels()
    /**
     * Scoped to the activity, so its entries outlive this fragment; onViewCreated reads the online
     * code cached there.
     */
    val inMemoryCacheViewModel: InMemoryCacheViewModel by activityViewModels()

    /**
     * The code last accepted for display. showQrCode and updateQrBitmap compare its qrCode string
     * to skip redrawing the same code, so setting it to null lets the next code render even if it
     * is identical.
     */
    @JvmField
    var currentQrCode: QrCode? = null
    /**
     * When the held code was obtained; hasValidCachedQr adds qrRefreshInterval minutes to it. It
     * is set from the in-memory cache in onViewCreated and cleared by requestQrAccess and by
     * startQrEvents when there is no pass.
     */
    var qrCodeTimestamp: Date? = null
    @JvmField
    var lastResumeTime: Long = 0L
    /**
     * Built in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var accountSwitcher: AccountSwitcherDelegate
    var activeDialog: AlertDialogFragment? = null
    var statusJob: CompletableJob? = null
    /**
     * Set once the composable's first LaunchedEffect has run.
     */
    var hasStarted = false
    // Compose state, so the bell shows the count the configuration brings after it first drew.
    var notificationCount by mutableIntStateOf(0)
    /**
     * The window brightness saved by onResume and restored by onPause, so the raised brightness
     * only lasts while this screen is resumed.
     */
    var originalBrightness = 0f

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var dispatchers: DispatcherProvider

    /**
     * Parent job of the running refresh flow; null means no timer is armed. scheduleQrRefresh
     * replaces it, while onPause and requestQrAccess cancel it, each under synchronized(this).
     */
    @JvmField
    var qrJob: CompletableJob? = null
    /**
     * Parent job of the lift status collection, replaced by each subscribeToLiftRtdb call and
     * cancelled by onPause.
     */
    var liftJob: CompletableJob? = null
    /**
     * Set only at the end of onConfigLoaded; until then onResume neither refreshes floor info nor
     * re-arms the QR timer. On the offline path of loadConfiguration it stays false.
     */
    var isConfigLoaded = false
    /**
     * Built in onCreate, registered in onResume and unregistered in onPause, so network callbacks
     * only arrive while the screen is resumed.
     */
    lateinit var networkMonitor: NetworkMonitor
    /**
     * Stops overlapping fetchQrCode calls. The no-pass and offline paths clear it at once; the
     * online path leaves it set after handing the request to its observer, and onPause clears it
     * too.
     */
    var isFetchingQr = false
    var lastRequestId: String? = null
    /**
     * Makes checkQrPassStatus a one-shot: it is set before the pass is checked and nothing in this
     * class resets it.
     */
    var isCheckingQrPass = false

    @JvmField
    var qrExpiryDelay: Long = -1L

    /** When the next QR fetch is due ([SystemClock.elapsedRealtime]), as showQrCode set it; -1 for none. */
    var qrRefreshDueAt = -1L

    @JvmField
    var subscriptionJob: CompletableJob? = null
    /**
     * True from onIdle until its 3 s timer fires; while it holds, onBusy does nothing.
     */
    var shouldRefresh = false

    /**
     * Registered as a property initializer, so the launcher exists from construction; scan results
     * go to QrScanResultHandler.
     */
    val scanLauncher: ActivityResultLauncher<ScanOptions> = registerBarcodeScanner(QrScanResultHandler(this, 1))

    /**
     * Compose state read by ComposeContent; writing any of these recomposes the header.
     */
    val buildingName = mutableStateOf("")
    val companyName = mutableStateOf("")
    val fullName = mutableStateOf("")
    /**
     * Null while the trusted-device state is not yet known; passed to the header as isActivated.
     */
    val isTrustedDevice = mutableStateOf<Boolean?>(null)
    val hasAccessFloor = mutableStateOf(false)
    val solnoRixName = mutableStateOf<String?>(null)
    val isNetworkAvailable = mutableStateOf(false)
    /**
     * Null means no code is on screen; ensureQrShown and the header's qrImage and qrActive all
     * test this.
     */
    @JvmField
    val qrBitmap = mutableStateOf<Bitmap?>(null)
    /**
     * Set when loadConfiguration finds no network; the header gets its negation as qrEnabled.
     */
    val showOfflineNotice = mutableStateOf(false)
    /**
     * Mirrors showQrCode's refreshing flag. While true, the expiry comes from the code's validTo,
     * hasValidCachedQr reports false, and onResume fetches a new code.
     */
    val persistentQr = mutableStateOf(false)
    val qrExpiryText = mutableStateOf("")
    val isQrLoading = mutableStateOf(false)
    /**
     * True from creation until 4 s after configuration loads (or after loadConfiguration finds no
     * network).
     */
    val initializing = mutableStateOf(true)

    /**
     * Runs at most once per fragment instance. The flag is set before hasQrPass is read, so a
     * first call made without a pass also blocks every later call.
     */
    fun checkQrPassStatus() {
        if (isCheckingQrPass) {
            logger.debug { "QR pass check already done" }
        } else {
            isCheckingQrPass = true
            if (!hasQrPass) {
                logger.debug { "No QR pass assigned" }
            } else {
                val status = qrViewModel.checkQrPass()
                // The result is observed against the view's lifecycle; if no view exists, nothing
                // observes it and the check goes unanswered.
                viewLifecycleOwnerLiveData.value?.let { owner ->
                    status.observe(owner, Observer { resource -> ResourceConsumer(this, 1).invoke(resource) })
                }
            }
        }
    }

    /**
     * Dedupes by code string under the fragment's monitor, then encodes the bitmap on the default
     * dispatcher. Example: two calls with the same qrCode string: the second returns at once and
     * the bitmap stays. A null code after a held one clears both currentQrCode and the bitmap.
     */
    suspend fun updateQrBitmap(code: QrCode?) {
        logger.debug { "Updating QR bitmap for $code" }
        logger.debug { "Current QR code: ${currentQrCode?.validTo}" }
        synchronized(this) {
            val currentCode = currentQrCode?.qrCode
            // The skip applies only when a non-empty code is held, so an empty or missing held
            // code is always redrawn.
            if (!currentCode.isNullOrEmpty() && currentQrCode?.qrCode == code?.qrCode) {
                logger.debug { "QR code unchanged, skipping bitmap update" }
                return
            }
            // Set before encoding starts, so a concurrent call with the same code sees it and
            // returns early.
            currentQrCode = code
        }
        logger.debug { "Generating QR bitmap" }
        val encoder = BarcodeEncoder()
        // Pixel size is qrSize in dp times the system density; for example, 200 dp at density 2.75
        // gives 550 px.
        val size = (qrSize.value * Resources.getSystem().displayMetrics.density).roundToInt()
        var bitmap: Bitmap? = null
        val qrCode = code?.qrCode
        if (qrCode != null) {
            // Encoding runs off the main thread; the suspension then resumes on the caller's
            // dispatcher, which is main when called from showQrCode.
            bitmap = withContext(dispatchers.defaultDispatcher()) { QrCodeBitmapLoader(encoder, qrCode, size, this@MobileAccessFragment) }
        }
        qrBitmap.value = bitmap
        logger.debug { "QR bitmap updated: ${qrBitmap.value != null}" }
    }

    /**
     * Calls run in a set order. The unread count and the keys check come first. Then QR events
     * start, floor info is read, and the lift subscription starts. Finally the loading state is
     * cleared, isConfigLoaded is set, and the initializing flag is dropped 4 s later.
     */
    fun onConfigLoaded() {
        logger.debug { "Configuration loaded" }
        notificationCount = configViewModel.repository.getInitialization().unreadCount ?: 0
        checkLorvoTor()
        startQrEvents()
        // Must run before subscribeToLiftRtdb, which returns at once unless hasAccessFloor was set
        // here.
        updateFloorInfo(configViewModel.repository.getInitialization())
        subscribeToLiftRtdb()
        setQrVisible(false)
        isConfigLoaded = true
        if (isInitializing()) {
            lifecycleScope.launch {
                delay(4000L)
                initializing.value = false
            }
        }
    }

    /**
     * A persistent code never counts as cached. Otherwise the code expires qrRefreshInterval
     * minutes after qrCodeTimestamp; for example, obtained at 10:00 with interval 5, it is valid
     * until 10:05. With no timestamp, the expiry is one minute ago, so the result is false.
     */
    fun hasValidCachedQr(): Boolean {
        if (usePersistentQr()) {
            return false
        }
        // A missing interval becomes -1, which puts the expiry one minute before the timestamp.
        val interval = configViewModel.repository.getInitialization().qrRefreshInterval ?: -1
        val expiresAt = qrCodeTimestamp?.let { DateUtils.addMinutes(it, interval) }
            ?: DateUtils.addMinutes(Date(), -1)
        if (currentQrCode != null && expiresAt.after(Date())) {
            logger.debug { "Cached QR code is still valid" }
            return true
        }
        return false
    }

    fun isInitializing(): Boolean = initializing.value

    fun usePersistentQr(): Boolean = persistentQr.value

    val hasQrPass: Boolean
        get() = configViewModel.repository.getInitialization().qrPassAssigned ?: false

    /**
     * Fetches at most one code at a time and only with a pass. Offline, it asks for the stored
     * code through requestQrCode and clears the flag at once. Online, it observes fetchOnlineQr
     * through ResourceCallback and leaves the flag set.
     */
    fun fetchQrCode() {
        if (isFetchingQr) {
            logger.warn { "QR code fetch already in progress" }
            return
        }
        isFetchingQr = true
        if (!hasQrPass) {
            logger.warn { "No QR pass assigned, skipping QR code fetch" }
            isFetchingQr = false
            setQrVisible(false)
            return
        }
        logger.debug { "Fetching QR code" }
        if (!NetworkMonitor.isOnline(requireContext())) {
            requestQrCode()
            isFetchingQr = false
        } else {
            val onlineQr = qrViewModel.fetchOnlineQr()
            viewLifecycleOwnerLiveData.value?.let { owner ->
                onlineQr.observe(owner, Observer(ResourceCallback(this, 0)))
            }
        }
    }

    /**
     * Only sets isQrLoading, the loading state the header shows; the code's own visibility is
     * untouched.
     */
    fun setQrVisible(visible: Boolean) {
        isQrLoading.value = visible
    }

    /**
     * True while the code held is still within its validity: where this holds, the online fetch's handler keeps the
     * code and logs "Not required to display since current QR is still valid" (QrRefreshLog).
     */
    fun isQrValid(): Boolean = currentQrCode?.validTo?.let { it >= Date().time } ?: false

    /** Clears the code on screen when no code can be had. */
    fun showQrUnavailable() {
        // currentQrCode and the refresh timer are left as they are, so a later code is still
        // compared against the last one held.
        qrBitmap.value = null
        qrExpiryText.value = ""
    }

    /** Makes sure a code is on screen: without one, the offline code is requested. */
    fun ensureQrShown() {
        if (qrBitmap.value == null) requestQrCode()
    }

    /**
     * The building name comes from the selected account, then from the repository's getUserId
     * value, then from an empty string. Cached company and full name are shown when both exist;
     * otherwise the profile is loaded and handed to SplashCallbackLambda.
     */
    fun loadAccountInfo() {
        val accountBuilding = accountSwitcher.findSelectedAccount()?.buildingName
        logger.debug { "Account building: $accountBuilding" }
        val defaultBuilding = authViewModel.repository.getUserId()
        logger.debug { "Default building: $defaultBuilding" }
        buildingName.value = accountBuilding ?: defaultBuilding ?: ""
        val company = userProfileViewModel.repository.getUserProfile()?.company
        logger.debug { "Company available: ${company != null}" }
        val userFullName = userProfileViewModel.repository.getUserProfile()?.fullName
        logger.debug { "Full name available: ${userFullName != null}" }
        if (company != null && userFullName != null) {
            companyName.value = company
            fullName.value = userFullName
        } else {
            logger.debug { "Loading user profile" }
            val profile = userProfileViewModel.loadUserProfile()
            viewLifecycleOwnerLiveData.value?.let { owner ->
                profile.observe(owner, Observer(SplashCallbackLambda(this, 1)))
            }
        }
        // Runs on both branches; with false, an online device initializes configuration afresh
        // instead of calling onConfigLoaded directly.
        loadConfiguration(false)
    }

    fun updateFloorInfo(response: InitializationResponse?) {
        // A null response or a missing solnoRix hides the floor row; the floor is editable only
        // while the device is online.
        hasAccessFloor.value = response?.solnoRix != null
        solnoRixName.value = response?.solnoRix?.name
        isNetworkAvailable.value = NetworkMonitor.isOnline(requireContext())
    }

    /**
     * With a pass, this launches QrPassWatcher and asks for the stored code unless the cached one
     * is valid. After 300 ms it arms a 500 ms refresh if no timer exists yet. Without a pass, it
     * clears every piece of QR state.
     */
    fun startQrEvents() {
        if (hasQrPass) {
            logger.debug { "QR pass assigned, loading QR code" }
            lifecycleScope.launch(block = QrPassWatcher(this))
            if (!hasValidCachedQr()) {
                requestQrCode()
            }
            lifecycleScope.launch {
                delay(300L)
                // Locks the fragment itself, not the coroutine, so this check-and-set of qrJob
                // shares the monitor used by scheduleQrRefresh and onPause; the JVM monitor is
                // reentrant, so the nested lock inside scheduleQrRefresh does not block.
                synchronized(this@MobileAccessFragment) {
                    logger.debug { "QR refresh job active: ${qrJob != null}" }
                    if (qrJob == null) {
                        qrExpiryDelay = 500L
                        scheduleQrRefresh(true)
                    }
                }
            }
        } else {
            qrBitmap.value = null
            qrExpiryText.value = ""
            persistentQr.value = false
            showOfflineNotice.value = false
            currentQrCode = null
            qrCodeTimestamp = null
        }
    }

    /**
     * Each call first cancels any running timer. Without a pass, no new timer is armed. Otherwise
     * a new SupervisorJob is stored in qrJob, and the FlowDelayEmitter flow is launched with it.
     * Each emission either fetches a code online, asks for the stored code when the cache is
     * stale, or keeps the cached code.
     */
    fun scheduleQrRefresh(hasExpiry: Boolean) {
        logger.debug { "Scheduling QR refresh, expires: $hasExpiry" }
        synchronized(this) {
            qrJob?.cancel()
            qrJob = null
        }
        if (!hasQrPass) {
            logger.warn { "No QR pass assigned, skipping QR refresh" }
            return
        }
        val job = SupervisorJob()
        // The job is stored before the flow launches, so an onPause arriving in between still
        // cancels it.
        synchronized(this) {
            qrJob = job
        }
        flow { FlowDelayEmitter(hasExpiry, this@MobileAccessFragment)(this) }
            .onStart { logger.debug { "QR refresh started" } }
            .onCompletion { logger.debug { "QR refresh completed" } }
            .onEach {
                logger.debug { "QR refresh due" }
                // A tick waits until the fragment is resumed: one that falls due inside onResume
                // comes before the fragment counts as resumed. onPause also cancels qrJob, so no
                // fetch can start in the background.
                lifecycle.withResumed {
                    if (NetworkMonitor.isOnline(requireContext())) {
                        fetchQrCode()
                    } else if (!hasValidCachedQr()) {
                        requestQrCode()
                    } else {
                        logger.debug { "Offline, keeping cached QR code" }
                    }
                }
            }
            .launchIn(lifecycleScope + job)
        logger.debug { "QR refresh scheduled in ${qrExpiryDelay}ms" }
    }

    /**
     * Without a floor, the method returns before touching liftJob, so an earlier subscription
     * keeps running. Otherwise the previous collection is cancelled and a new one runs on the IO
     * dispatcher. Repeated equal statuses are dropped, and collectLatest cancels the handling of a
     * status as soon as a newer one arrives.
     */
    fun subscribeToLiftRtdb() {
        if (!hasAccessFloor.value) {
            return
        }
        liftJob?.cancel(CancellationException("Restarting subscribeToLiftRtdb()..."))
        liftJob = null
        val job = SupervisorJob()
        liftJob = job
        lifecycleScope.launch(dispatchers.io() + job) {
            val config = configViewModel
            // With no device id, a fixed code is used in its place.
            val officeCentreCode = authViewModel.repository.getDeviceId() ?: "FF"
            val trustedDevice = trustedDeviceViewModel
            // An empty string stands in for a missing username when the installation id is looked
            // up.
            val username = authViewModel.repository.getUsername() ?: ""
            val installationId = trustedDevice.getInstallationId(username)
            config.observeLiftStatus(officeCentreCode, installationId)
                .distinctUntilChanged()
                .collectLatest { LiftInfoCollector(this@MobileAccessFragment).emit(it) }
        }
    }

    /**
     * Renders a new code and arms its refresh timer; a null code only clears the display. The same
     * code string as the held one is skipped. currentQrCode changes only once the launched
     * updateQrBitmap runs.
     */
    fun showQrCode(qrCode: QrCode?, refreshing: Boolean) {
        logger.debug { "Rendering QR code valid to ${qrCode?.validTo}" }
        logger.debug { "Persistent QR: $refreshing" }
        // Only logged; the bottom bar does not change what is rendered.
        val isBottomBarVisible = mainActivity?.let { it.binding.bottomNavigation.visibility == View.VISIBLE }
        logger.debug { "Bottom bar visible: $isBottomBarVisible" }
        val now = Date().time
        if (qrCode != null) {
            val currentCode = currentQrCode?.qrCode
            if (!currentCode.isNullOrEmpty() && currentQrCode?.qrCode == qrCode.qrCode) {
                logger.debug { "QR code unchanged, skipping render" }
                return
            }
            persistentQr.value = refreshing
            // A missing validTo shows the current time as the expiry text.
            val validTo = qrCode.validTo ?: Date().time
            val validDate = Date(validTo)
            val validUntil = getString(
                R.string.valid_until,
                "${DateFormatter.format2("dd MMMM yyyy", validDate, Locale.getDefault())}, ${
                    DateFormatter.format2("hh:mm a", validDate, Locale.getDefault())
                }"
            )
            logger.debug { validUntil }
            val previousExpiryText = qrExpiryText.value
            logger.debug { "Previous expiry text: $previousExpiryText" }
            logger.debug { "Updating QR bitmap" }
            // The bitmap and expiry text change together on the main dispatcher, once encoding has
            // finished.
            lifecycleScope.launch(dispatchers.main()) {
                updateQrBitmap(qrCode)
                qrExpiryText.value = validUntil
            }
            // Example: a non-persistent code with interval 5 gives expiresAt = now + 300000, a
            // delay of 300000 ms and a due time 300000 ms after elapsedRealtime. A persistent code
            // without validTo gives -1 for all three and a timer without expiry.
            val expiresAt = if (refreshing) {
                qrCode.validTo ?: -1L
            } else {
                val interval = configViewModel.repository.getInitialization().qrRefreshInterval ?: -1
                if (interval > 0) {
                    DateUtils.addMinutes(Date(), interval).time
                } else {
                    -1L
                }
            }
            qrExpiryDelay = if (expiresAt > 0L) expiresAt - now else -1L
            // The same due time on the clock that runs on while the app is in the background, so
            // onResume re-arms the timer for the time left of it.
            qrRefreshDueAt = if (expiresAt > 0L) SystemClock.elapsedRealtime() + qrExpiryDelay else -1L
            logger.debug { "QR rendered at $now" }
            logger.debug { "QR expires at $expiresAt" }
            logger.debug { "QR refresh delay: $qrExpiryDelay" }
            scheduleQrRefresh(expiresAt > 0L)
        } else {
            // Only the display is cleared; currentQrCode and any armed timer stay.
            qrBitmap.value = null
            qrExpiryText.value = ""
        }
    }

    /**
     * The list position is not used; the picked account is switched to.
     */
    override fun accept(position: Int, item: AccountInfo) {
        accountSwitcher.switchAccount(item)
    }

    // An office linked on the office selection becomes the current account. The link stored it as the current account
    // already (LinkTenantResultObserver), so the switch starts from the account the tab shows, else it would take the
    // linked office for the one shown and not switch; while the switch is under way the linked office stays current, so
    // a code fetched meanwhile (the tab's refresh on resuming) is the linked office's.
    override fun onOfficeSelected(account: AccountInfo?) {
        userProfileViewModel.repository.setCurrentAccount(accountSwitcher.findSelectedAccount())
        account?.let { accountSwitcher.switchAccount(it) }
        userProfileViewModel.repository.setCurrentAccount(account)
    }

    /**
     * HidUpdateService is scheduled on every call. Only on success are keys checked again and the
     * three-page tenant tutorial shown. The tutorial and the key refresh in the activity both need
     * a MainActivity host.
     */
    override fun onTileStateChanged(tileId: String?, success: Boolean) {
        logger.debug { "Tile state changed, success: $success" }
        logger.debug { "Tile: $tileId" }
        HidUpdateService.schedule(requireContext())
        if (success) {
            checkLorvoTor()
            logger.debug { "Showing tenant tutorial" }
            val tutorialList = arrayListOf(
                TutorialInfo(
                    TutorialR.drawable.tenant_tutorial_01,
                    getString(TutorialR.string.mobile_access_tenant_tutorial_01)
                ),
                TutorialInfo(
                    TutorialR.drawable.tenant_tutorial_02,
                    getString(TutorialR.string.mobile_access_tenant_tutorial_02)
                ),
                TutorialInfo(
                    TutorialR.drawable.tenant_tutorial_03,
                    getString(TutorialR.string.mobile_access_tenant_tutorial_03)
                ),
            )
            mainActivity?.let { activity ->
                val dialog = TutorialDialogFragment(DismissButtonConfig(null, null, null))
                dialog.tutorialInfoList = tutorialList
                // The dialog is tagged with its class's canonical name.
                dialog.show(activity.supportFragmentManager, TutorialDialogFragment::class.java.canonicalName)
            }
            mainActivity?.refreshLorvoTor()
        }
    }

    override fun handleLorvoTorTransactionProgress(event: ProgressEventWrapper?) {
        // Expects a non-null event: the !! operator throws on null.
        val type: OrigoProgressType = event!!.progressType
        logger.debug { "Mobile keys progress: $type" }
    }

    override fun handleLorvoTorTransactionFailed(e: OrigoLorvoTorException?) {
        logger.debug { "Mobile keys transaction failed" }
        // A failure re-reads the access keys, as completion does below.
        checkLorvoTor()
    }

    override fun onTenantIdScanned(tenantId: Long?) {
        if (tenantId != null) {
            // A linked tenant adds an account, so the accounts are loaded again once it is linked.
            val linked = userProfileViewModel.linkTenant(LinkTenantRequest(listOf(tenantId)))
            viewLifecycleOwnerLiveData.value?.let { owner ->
                linked.observe(owner, Observer { if (it.status == Status.SUCCESS) accountSwitcher.refresh() })
            }
        } else {
            // A scan that yields no tenant id only shows an error snackbar.
            mainActivity?.showSnackbar(R.string.unable_to_verify_tenant)
        }
    }

    override fun handleLorvoTorTransactionCompleted() {
        logger.debug { "Mobile keys transaction completed" }
        checkLorvoTor()
    }

    @Composable
    fun ComposeContent() {
        // Read directly from the repository, not from state, so a later profile load does not
        // recompose this value.
        val department = userProfileViewModel.repository.getUserProfile()?.designation
        val density = LocalDensity.current

        // Starts as loading while either flag holds; the effect below then keeps it true only
        // while both hold.
        var isLoading by remember { mutableStateOf(isQrLoading.value || isInitializing()) }
        var isFetching by remember { mutableStateOf(isFetchingQr) }
        val unreadCount = remember { mutableIntStateOf(notificationCount) }

        LaunchedEffect(isQrLoading.value, isInitializing()) {
            isLoading = isQrLoading.value && isInitializing()
        }
        // isFetchingQr is a plain field, so this effect sees a new value only when some state
        // change recomposes the content.
        LaunchedEffect(isFetchingQr) {
            isFetching = isFetchingQr
        }
        LaunchedEffect(notificationCount) {
            unreadCount.intValue = notificationCount
        }

        // The painter is built from the bitmap on every composition; the header gets it only while
        // a bitmap exists.
        val painter = rememberAsyncImagePainter(model = qrBitmap.value)

        ProfileHeader(
            notificationCount = notificationCount,
            companyName = companyName.value,
            fullName = fullName.value,
            userType = getString(R.string.user_type),
            department = department,
            isActivated = isTrustedDevice.value,
            floorVisible = hasAccessFloor.value,
            floorName = solnoRixName.value,
            floorEditable = isNetworkAvailable.value,
            qrImage = if (qrBitmap.value != null) painter else null,
            qrLoading = isFetching,
            qrInfo = qrExpiryText.value,
            qrEnabled = !showOfflineNotice.value,
            isLoading = isLoading,
            qrActive = usePersistentQr() || qrBitmap.value != null,
            onNotificationClick = ShowMainMenuAction(this),
            onAccountClick = ::onAccountClick,
            onMobilePassActivateClick = MobilePassActivationAction(this),
            onChangeFloorClick = OpenFloorFragmentAction(this),
            onRefreshClick = RefreshAction(this),
            onInfoClick = ShowPassAction(this),
            modifier = Modifier.padding(top = with(density) { BaseActivity.marginPx.toDp() }),
        )

        // Runs once per composition. It schedules the HID update, marks the start, loads accounts
        // with loadAccountInfo as their callback, and checks keys. After 700 ms it fetches a code
        // if the device is online and no valid cached code exists.
        LaunchedEffect(Unit) {
            HidUpdateService.schedule(requireContext())
            hasStarted = true
            accountSwitcher.loadAccountInfo { loadAccountInfo() }
            checkLorvoTor()
            delay(700L)
            if (NetworkMonitor.isOnline(requireContext()) && !hasValidCachedQr()) {
                fetchQrCode()
            }
        }
    }

    override fun onAlertNotificationReceived(
        notification: RemoteMessage.Notification?, parentAlertId: String?,
        alertTypeId: String?, receivedEpochInMillis: Long,
    ) {
        // The base handling runs first; then configuration is initialized again and its result
        // goes to ModeResultFunction.
        super.onAlertNotificationReceived(notification, parentAlertId, alertTypeId, receivedEpochInMillis)
        launchInLifecycle {
            val config = configViewModel.initialize(null)
            viewLifecycleOwnerLiveData.value?.let { owner ->
                config.observe(owner, Observer(ModeResultFunction(this@MobileAccessFragment, 0)))
            }
        }
    }

    override fun onConfigureBottomBar() {
        mainActivity?.configureBottomBar()
    }

    override fun onConfigureTitleBar() {
        mainActivity?.configureTitleBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The switcher reports busy, idle and error through this fragment's onBusy, onIdle and
        // onAccountError.
        accountSwitcher = AccountSwitcherDelegate(
            this,
            authViewModel,
            configViewModel,
            userProfileViewModel,
            qrViewModel,
            ::onBusy,
            ::onIdle,
            ::onAccountError,
            AccountChangeListener(this, 0),
        )
        // Only built here; onResume registers the monitor.
        networkMonitor = NetworkMonitor(requireContext(), LoadingStateListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // this view exists; onDestroyView clears it.
        mainActivity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // the composable's effects to the view, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(darkTheme = false) {
                    ComposeContent()
                }
            }
        }
    }

    override fun onDestroyView() {
        mainActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroyView()
    }

    override fun onPause() {
        // Network callbacks stop first, matching the register call at the end of onResume.
        networkMonitor.unregister()
        mainActivity?.let { activity ->
            val attributes = activity.window.attributes
            attributes.screenBrightness = originalBrightness
            activity.window.attributes = attributes
        }
        logger.debug { "Pausing, stopping QR refresh and lift updates" }
        liftJob?.cancel(CancellationException("Fragment paused."))
        liftJob = null

        synchronized(this) {
            qrJob?.cancel()
            qrJob = null
        }

        logger.debug { "QR refresh stopped" }
        // Cleared so a fetch that pause interrupted does not block the next fetchQrCode.
        isFetchingQr = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.let { activity ->
            val attributes = activity.window.attributes
            originalBrightness = attributes.screenBrightness
            // Raise the brightness so the QR code can be scanned
            attributes.screenBrightness = max(0.6f, originalBrightness)
            activity.window.attributes = attributes
        }
        // Reloads the account list on every resume.
        accountSwitcher.refresh()
        lifecycleScope.launch {
            delay(500L)
            userProfileViewModel.loadUserProfile()
            // Only a persistent code is refetched here; other codes wait for their timer.
            if (isConfigLoaded && usePersistentQr()) {
                fetchQrCode()
            }
        }
        lastResumeTime = Date().time
        if (NetworkMonitor.isOnline(requireContext())) {
            val shouldVerify = DeviceState.shouldVerify(requireContext())
            logger.debug { "Device verification required: $shouldVerify" }
            if (shouldVerify) {
                // Device verification runs only while online and only when DeviceState asks for
                // it.
                lifecycleScope.launch(block = DeviceVerification(this))
            }
        }
        // Floor info and the lift subscription are restored only once configuration has loaded,
        // since onPause cancelled the subscription.
        if (isConfigLoaded) {
            updateFloorInfo(configViewModel.repository.getInitialization())
            subscribeToLiftRtdb()
        }
        // The QR expiry timer that onPause cancelled runs again, for the time left until the due
        // time showQrCode set; with that time past, or no code held, it ticks at once.
        if (isConfigLoaded && (currentQrCode == null || qrRefreshDueAt >= 0L)) {
            // Example: due at 1,000,000 ms elapsed and resumed at 999,000 gives 1000 ms; resumed
            // after the due time gives 0. A held code without a due time (-1) is not re-armed.
            qrExpiryDelay = if (currentQrCode == null) 0L else max(0L, qrRefreshDueAt - SystemClock.elapsedRealtime())
            scheduleQrRefresh(true)
        }
        // Registered last, after the timers are re-armed.
        networkMonitor.register()
    }

    /**
     * Schedules the HID update, then, when no code is held yet, shows the online code cached in
     * the activity-scoped cache along with its timestamp.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HidUpdateService.schedule(requireContext())

        // Show the online QR code cached in memory, if any
        if (currentQrCode == null) {
            // An entry that is missing or is not a Pair is ignored.
            val cached = inMemoryCacheViewModel.getEntry("ONLINE_QR") as? Pair<*, *>
            if (cached != null) {
                qrCodeTimestamp = cached.second as Date?
                showQrCode(cached.first as QrCode?, false)
            }
        }
    }

    /**
     * The keys are read again and handed to MobileKeysObserver; without a view, nothing observes
     * them.
     */
    fun checkLorvoTor() {
        logger.debug { "Checking mobile keys" }
        val keys = mobileAccessViewModel.getAccessKeys()
        viewLifecycleOwnerLiveData.value?.let { owner ->
            keys.observe(owner, Observer(MobileKeysObserver(this, 1)))
        }
    }

    /**
     * Starts QR events from whatever initialization is stored before any network check. Offline,
     * it shows the notice and drops the initializing flag after 4 s without setting
     * isConfigLoaded. With useCachedConfig, it goes straight to onConfigLoaded. Otherwise it
     * initializes configuration and hands the result to ModeDispatchFunction.
     */
    fun loadConfiguration(useCachedConfig: Boolean) {
        startQrEvents()
        if (!NetworkMonitor.isOnline(requireContext())) {
            showOfflineNotice.value = true
            if (isInitializing()) {
                lifecycleScope.launch {
                    delay(4000L)
                    updateFloorInfo(configViewModel.repository.getInitialization())
                    initializing.value = false
                }
            }
        } else if (useCachedConfig) {
            onConfigLoaded()
        } else {
            val config = configViewModel.initialize(null)
            viewLifecycleOwnerLiveData.value?.let { owner ->
                config.observe(owner, Observer(ModeDispatchFunction(this, 0)))
            }
        }
    }

    /**
     * Null when the host is not a MainActivity, in which case every mainActivity?. call in this
     * class does nothing.
     */
    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    /**
     * A fresh code from the backend (offline, the stored code), as Refresh, an account switch and a regained network
     * ask: the code held so far and its expiry timer no longer count.
     */
    fun requestQrAccess() {
        // Clearing currentQrCode lets an identical code pass the dedupe checks, and the null
        // timestamp makes hasValidCachedQr false.
        synchronized(this) {
            currentQrCode = null
            qrJob?.cancel()
            qrJob = null
        }
        qrCodeTimestamp = null
        // Still goes through fetchQrCode's guards, so a fetch already in progress or a missing
        // pass ends this request.
        fetchQrCode()
    }

    fun requestQrCode() {
        logger.debug { "Requesting QR code" }
        // The answer goes to QrResourceHandler; fetchQrCode's offline path and the refresh timer
        // both use this path.
        val qrCode = qrViewModel.shouldFetchQRForTenant()
        viewLifecycleOwnerLiveData.value?.let { owner ->
            qrCode.observe(owner, Observer(QrResourceHandler(this, 0)))
        }
    }
    // The account button lists the user's accounts in the account selection dialog.
    fun onAccountClick() {
        // The loaded accounts go to AccountSelectionCallback.
        val accounts = userProfileViewModel.loadAllAccount()
        viewLifecycleOwnerLiveData.value?.let { owner ->
            accounts.observe(owner, Observer { AccountSelectionCallback(this, 0).invoke(it) })
        }
    }

    // An account list or switch failure of the account switcher is shown to the user.
    fun onAccountError(e: Exception?, message: String?) {
        logger.warn(e) { "Account error: $message" }
        // The message is shown alongside the generic unknown-error text.
        mainActivity?.showSnackbar(R.string.error_unknown, message, int = true)
    }

    // Shows the busy state and stops any pending idle timer.
    fun onBusy() {
        // Ignored while an idle timer is pending, so the busy state does not return until that
        // timer has run.
        if (!shouldRefresh) {
            setQrVisible(true)
            subscriptionJob?.let { job -> job.cancel("onBusy: $job canceled.") }
            subscriptionJob = null
            mainActivity?.showProgress()
        }
    }

    // Replaces the running idle timer with a new one.
    fun onIdle(status: Status) {
        eventChannel.debug { status }
        shouldRefresh = true
        subscriptionJob?.cancel("onIdle: Restarting timer...")
        subscriptionJob = null
        // Child of the lifecycle's job, so destroying the fragment cancels the timer. Example: two
        // onIdle calls 1 s apart cancel the first timer, and the fetch runs 3 s after the second.
        val job = SupervisorJob(lifecycleScope.coroutineContext[Job])
        subscriptionJob = job
        lifecycleScope.launch(dispatchers.io() + job) {
            delay(3000)
            // Runs on main because fetchQrCode and loadAccountInfo touch Compose state and observe
            // LiveData.
            withContext(dispatchers.main()) {
                // Cleared before the fetch and account load, so the busy state they may trigger
                // shows again.
                shouldRefresh = false
                fetchQrCode()
                loadAccountInfo()
            }
        }
    }
}

/*
 * Runs the signed-in main screen, where a bottom navigation bar switches between tab fragments and
 * the lifecycle callbacks run session and device checks. onCreate builds the security helpers and
 * shows the start tab. It then passes its own launch intent to onNewIntent, so a pending
 * notification id opens its details, or goes to SplashActivity when signed out. onResume wires the
 * bar, shows one-shot alerts stored in prefs or the in-memory cache, and after a delay may prompt
 * for an app lock; the first onResumeFragments asks for location permission and checks location
 * and Bluetooth. onStart and onStop add and remove a token-status listener, which, like an error
 * code 401, can lead to logoutAndOpenLogin; onStart also posts a mobile access usage event off the
 * main thread.
 */
package com.jalletia.one.view.activity

import accesslog.AccessLogCallback
import app.functions.MobileAccessConfiguration
import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import api.MobileAccessStreamApi
import app.accountswitch.SecuritySetupController
import app.di3.AppConstants
import base.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalletia.common.model.Resource
import com.jalletia.mobileaccess.LorvoTorSession
import com.jalletia.mobileaccess.MobileAccessManager
import app.mobileaccess.MainThreadRunner
import com.jalletia.one.auth.utils.AccessTokenAuthenticator
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.common.viewmodel.RefreshTokenCounterViewModel
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.service.HidUpdateService
import com.jalletia.one.utils.LoginType
import com.jalletia.one.view.utils.SecurityGuardManager
import com.jalletia.one.viewxt.BluetoothEnableContract
import com.jalletia.one.viewxt.ResultLaunchers
import app.core.CipherManager
import app.dialog.AlertDialogFragment
import extensions.LocationChecks
import app.splash.InjectedMainActivityBase
import app.splash.ResultCallback
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mu.KotlinLogging
import app.notifications.ui.NotificationDetailsFragment
import app.logging2.SessionPrefs
import app.log.BaseApi
import security.keystore.SecurePrefs

class MainActivity : InjectedMainActivityBase() {

    @Inject
    lateinit var mobileAccessManager: LorvoTorSession

    @Inject
    lateinit var mobileAccessLogManager: MobileAccessManager

    @Inject
    lateinit var cryptographyManager: CipherManager

    @Inject
    lateinit var accessTokenAuthenticator: AccessTokenAuthenticator

    /**
     * Assigned in onCreate, where the injected cryptographyManager can be read; the delayed
     * coroutine started in onResume reads it, so nothing may use it before onCreate.
     */
    lateinit var securityGuardManager: SecurityGuardManager

    /**
     * Assigned in onCreate; its last callback calls logoutAndOpenLogin and the one before it is
     * empty.
     */
    lateinit var authenticationDelegate: SecuritySetupController

    companion object {
        const val DEFAULT_STATE = 0
        const val REQUEST_CODE = 0
        const val defaultFlag = 0
    }

    /** Hands each value of the observed LiveData to [function]. */
    class FunctionObserver<T>(private val function: (T) -> Any?) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }

    /**
     * Debug messages are passed as lambdas, so their strings are built only when that log level is
     * enabled.
     */
    internal val actionDispatcher = KotlinLogging.logger {}

    /**
     * The by viewModels() delegates create activity-scoped view models on first access, and these
     * survive configuration changes.
     */
    val authViewModel: AuthViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    private val inMemoryCacheViewModel: InMemoryCacheViewModel by viewModels()
    val mobileAccessViewModel: MobileAccessViewModel by viewModels()
    private val refreshTokenCounterViewModel: RefreshTokenCounterViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()

    /**
     * Stays true until the first onResumeFragments, so the permission, location and Bluetooth
     * checks run once per activity instance; a recreated activity starts with true again.
     */
    private var isFirstResume = true

    /**
     * The start tab comes from AppConstants.defaultTab; onCreate uses startMenuId to select its
     * bar item and shows startTab.newFragment on a fresh start.
     */
    private val startTab = AppConstants.defaultTab
    private val startFragmentClass = startTab.fragmentClass
    internal val startMenuId = startTab.menuId

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity starts; the permission-to-grant map is handed to
     * ResultCallback with 0.
     */
    val permissionLauncher2: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            ResultCallback(this, 0).invoke(result)
        }

    // From Android 12 the enable request needs BLUETOOTH_CONNECT first, so the contract carries its own permission launcher
    private val bluetoothLauncher: ActivityResultLauncher<BluetoothEnableContract.NoInput> = run {
        val bluetoothContract = BluetoothEnableContract()
        // The enable result is only logged and never retried.
        val launcher = registerForActivityResult(bluetoothContract) { result ->
            actionDispatcher.debug { "Bluetooth enable result: $result" }
        }
        // On S and later a second launcher asks for BLUETOOTH_CONNECT, and only a grant leads to
        // the enable request, so a denial ends the flow with no message; before S the contract's
        // launcher is null and enableBluetoothIfNeeded launches the enable request itself.
        bluetoothContract.launcher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    launcher.launch(BluetoothEnableContract.NoInput)
                }
            }
        } else {
            null
        }
        launcher
    }

    /**
     * For a fragment where TabFragment.fromFragment returns non-null, TabSwitchCoroutine runs
     * inside lifecycleScope, so the switch happens asynchronously and is cancelled if the activity
     * is destroyed; any other fragment takes the base class path at once.
     */
    override fun addFragment(newFragment: Fragment, addToBackStack: Boolean, allowStateLoss: Boolean) {
        TabFragment.fromFragment(newFragment)?.let {
            lifecycleScope.launch {
                TabSwitchCoroutine(this@MainActivity, newFragment, allowStateLoss, addToBackStack)()
            }
        } ?: super.addFragment(newFragment, addToBackStack, allowStateLoss)
    }

    /**
     * Does nothing when the device has no adapter or Bluetooth is already on. On S and later it
     * only requests BLUETOOTH_CONNECT, and the grant callback in the bluetoothLauncher initializer
     * then asks to enable Bluetooth. The two throws cover states that initializer never produces,
     * since it always builds a BluetoothEnableContract and, on S, always sets its launcher.
     */
    @SuppressLint("MissingPermission")
    private fun enableBluetoothIfNeeded() {
        val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled == false) {
            val bluetoothEnableLauncher = bluetoothLauncher
            ResultLaunchers.logger.let { launchers ->
                launchers.debug { "Requesting Bluetooth enable" }
                val contract = bluetoothEnableLauncher.contract as? BluetoothEnableContract
                ?: throw IllegalStateException("Contract must be a ResultContracts.EnableBluetoothRequest.")
                launchers.debug { "Bluetooth contract: $contract" }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    contract.launcher?.let { permissionLauncher ->
                        launchers.debug { "Requesting Bluetooth permission with $permissionLauncher" }
                        permissionLauncher.launch("android.permission.BLUETOOTH_CONNECT")
                    } ?: throw IllegalStateException("No Bluetooth permission launcher found.")
                } else {
                    bluetoothEnableLauncher.launch(BluetoothEnableContract.NoInput)
                }
            }
        }
    }

    /**
     * Added in onStart and removed in onStop, so it reacts only while the activity is started;
     * REFRESH_TOKEN_INVALID forces a logout, and every other status is only logged.
     */
    private val authStatusListener = object : AccessTokenAuthenticator.StatusListener {
        override fun onStatusChanged(status: AccessTokenAuthenticator.Status) {
            actionDispatcher.debug { "Access token status: $status" }
            when (status) {
                AccessTokenAuthenticator.Status.REFRESH_TOKEN_INVALID -> logoutAndOpenLogin()
                else -> {
                }
            }
        }
    }

    /** Drops the signed-out user's data cached by this screen's view models. */
    private fun clearUserData() {
        // Each of the three view models is handled as a BaseApi and cleared; authViewModel and the
        // other view models keep their state.
        listOf<BaseApi>(configViewModel, mobileAccessViewModel, userProfileViewModel).forEach { it.clear() }
    }

    /**
     * Acts only while prefs say logged in, and the flag is cleared early, so a later call after a
     * finished logout does nothing. The steps are: start HidUpdateService, reload hosts, mark the
     * session logged out, clear view-model data, then open LoginActivity and finish this activity
     * so Back cannot return to it.
     */
    fun logoutAndOpenLogin() {
        actionDispatcher.debug { "Logging out from ${this@MainActivity}" }
        val isLoggedIn : Boolean = SessionPrefs.isLoggedIn(prefs)
        when (isLoggedIn) {
            false -> {
            }
            else -> {
                val context = getApplicationContext()
                HidUpdateService.HidUpdateStarter.start(context)
                authViewModel.loadHosts()
                SessionPrefs.setLoggedIn(prefs, false)
                clearUserData()
                val intent = Intent(applicationContext, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Looks up each TabFragment entry in declaration order, using its fragment class's canonical
     * name as the tag, and returns the first match that is visible, or null when there is none. It
     * finds only fragments whose tag is exactly that name.
     */
    fun findVisibleFragment(): Fragment? {
        val fragmentClassNames = TabFragment.entries
            .map { it.fragmentClass.java.canonicalName }
        for (className in fragmentClassNames) {
            val fragment = supportFragmentManager.findFragmentByTag(className)
            if (fragment != null && fragment.isVisible) {
                actionDispatcher.debug { "Visible fragment: $fragment" }
                return fragment
            }
        }
        return null
    }

    /** The main screen shows the tab bar. */
    override fun configureBottomBar() = reloadData()

    /**
     * Only error code 401 is handled here: a snackbar appears, then logout follows 2 s later so
     * the message can be read. The delay runs in lifecycleScope, so the logout is dropped if the
     * activity is destroyed first. Any other code calls otherError.
     */
    override fun handleResourceError(resource: Resource<*>, otherError: () -> Unit) {
        actionDispatcher.debug { "Resource error: $resource" }
        when (resource.errorCode) {
            401 -> {
                showSnackbar(R.string.error_unauthorized)
                lifecycleScope.launch {
                    delay(2000L)
                    logoutAndOpenLogin()
                }
            }
            else -> otherError()
        }
    }

    /**
     * Maps a bar item id to the newFragment of the matching TabFragment entry and passes it to
     * showFragment with false; an unknown id does nothing. The bar's selection listener, set in
     * onResume, calls this.
     */
    fun navigateToMenuItem(menuId: Int) {
        when (menuId) {
            TabFragment.ACCESS.menuId -> {
                showFragment(TabFragment.ACCESS.newFragment, false)
                return
            }
            TabFragment.BOOKING.menuId -> {
                showFragment(TabFragment.BOOKING.newFragment, false)
                return
            }
            TabFragment.GALDERIX.menuId -> {
                showFragment(TabFragment.GALDERIX.newFragment, false)
                return
            }
            TabFragment.EVENTS.menuId -> {
                showFragment(TabFragment.EVENTS.newFragment, false)
                return
            }
            TabFragment.SUPPORT.menuId -> {
                showFragment(TabFragment.SUPPORT.newFragment, false)
                return
            }
            else -> { }
        }
    }

    /**
     * Setting selectedItemId makes the bar fire its selection listener, which calls
     * navigateToMenuItem, so this switches the screen as well as the highlight; ids outside the
     * five tabs are ignored.
     */
    private fun selectMenuItem(menuId: Int) {
        when (menuId) {
            TabFragment.ACCESS.menuId,
            TabFragment.BOOKING.menuId,
            TabFragment.GALDERIX.menuId,
            TabFragment.EVENTS.menuId,
            TabFragment.SUPPORT.menuId -> {
                binding.bottomNavigation.selectedItemId = menuId
            }
        }
    }

    /**
     * Each provider query has its own try, so an exception counts as that provider being off
     * instead of crashing the startup checks.
     */
    fun checkLocationServices() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsProvider = false
        try {
            gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
        }

        var networkProvider = false
        try {
            networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
        }

        // Both providers must be on. Example: GPS on and network off gives false, and the alert
        // path below runs.
        val isLocationServicesAvailable = gpsProvider && networkProvider

        LocationChecks.logger.debug { "Location services available: $isLocationServicesAvailable" }

        if (!isLocationServicesAvailable) {
            // The alert is shown at most once: the flag is written right after show, so it will
            // not appear again while services stay off, until that pref is cleared.
            if (!prefs.getBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9DQVRJT05fT05fTVNHX1NIT1dO", false)) {
                val alertDialogFragment = AlertDialogFragment.Factory.createWithOptions(
                        title = getString(R.string.title_alert),
                        message = getString(R.string.error_location_services),
                        positiveButton = getString(R.string.okay),
                    )
                alertDialogFragment.show(supportFragmentManager, "MainActivity.showLocationServiceAvailableCheck.1")
                prefs.edit { putBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9DQVRJT05fT05fTVNHX1NIT1dO", true) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The token-refresh counter is reset both on create and on every resume (incrementCounter
        // resets it).
        refreshTokenCounterViewModel.incrementCounter()

        // Built here instead of at declaration because injected fields cannot be read while the
        // activity is being constructed.
        securityGuardManager = SecurityGuardManager(this, cryptographyManager, buildConfigWrapper)

        authenticationDelegate = SecuritySetupController(
            null,
            this,
            prefs,
            securityGuardManager,
            { },
            {
                logoutAndOpenLogin()
            }
        )

        // Runs only when there is no saved state; after recreation the fragment manager restores
        // its fragments and the bar restores its selection.
        if (savedInstanceState == null) {
            binding.bottomNavigation.selectedItemId = startMenuId
            showFragment(startTab.newFragment)
        }

        // Takes out a notification id that onNewIntent cached while the user was signed out,
        // clears the entry, and copies it into the intent. Example: a cached 42L becomes extra 42,
        // and the onNewIntent call below opens its details if the user is signed in. A non-Long
        // entry is dropped.
        val notificationId = inMemoryCacheViewModel.getEntry("global#KEY_NOTIFICATION_ID") as? Long
        inMemoryCacheViewModel.putEntry(null, "global#KEY_NOTIFICATION_ID")
        if (notificationId != null) {
            intent.putExtra("LAUNCH_EXTRA_NOTIFICATION_ID", notificationId)
        }

        // Sends the launch intent through the same path that later re-deliveries take, so cold
        // starts handle notifications the same way.
        onNewIntent(intent)
    }

    /**
     * The extra is read with -1 as its default, so -1 means no notification. When signed in, a
     * NotificationDetailsFragment with the id is added with addToBackStack true. When signed out,
     * the id is stored in the in-memory cache, where onCreate reads it, and SplashActivity is
     * started.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val notificationId = intent.getLongExtra("LAUNCH_EXTRA_NOTIFICATION_ID", -1L).let {
            when (it) {
                -1L -> null
                else -> it
            }
        }.also { actionDispatcher.debug { "Launch notification id: $it" } }
        when (notificationId) {
            null -> {}
            else -> {
                actionDispatcher.debug { "Opening notification" }
                when (SessionPrefs.isLoggedIn(prefs)) {
                    true -> {
                        val fragment: Fragment = NotificationDetailsFragment()
                        fragment.arguments = bundleOf("ARG_NOTIFICATION_ID" to notificationId)
                        addFragment(fragment, true, false)
                    }
                    else -> {
                        inMemoryCacheViewModel.putEntry(notificationId, "global#KEY_NOTIFICATION_ID")
                        startActivity(Intent(getApplicationContext(), SplashActivity::class.java))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        refreshTokenCounterViewModel.incrementCounter()

        // The empty reselect listener makes tapping the current tab do nothing; the selection
        // listener returns true so the tapped item is shown as selected. Setting them on each
        // resume replaces the earlier ones.
        binding.bottomNavigation.setOnItemReselectedListener { }
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            navigateToMenuItem(item.itemId)
            true
        }

        // The flag is removed with commit = true, a synchronous write, so the HID alert shows once
        // even if the process ends right afterwards.
        val showHidAlert = prefs.getBoolean("HidAlertActivity#KEY_SHOW_HID_MESSAGE", false)
        prefs.edit(commit = true) { remove("HidAlertActivity#KEY_SHOW_HID_MESSAGE") }

        if (showHidAlert) {
            AlertDialogFragment
                .Factory
                .createWithOptions(
                    title = getString(R.string.hid_alert_title),
                    message = getString(R.string.hid_alert_message),
                    positiveButton = getString(R.string.hid_alert_button)
                )
                .show(supportFragmentManager, "MainActivity.onResume")
        }

        // imc#nr is a one-shot entry: only the Boolean true shows the registration snackbar and
        // resets it to false; null or any other value does nothing.
        inMemoryCacheViewModel.getEntry("imc#nr").let()
        {
            when (it) {
                true -> {
                    inMemoryCacheViewModel.putEntry(false, "imc#nr")
                    showSnackbar(
                        R.string.you_are_successfully_registered_as_a_tenant
                    )
                }
                else -> {
                }
            }
        }

        // This runs after every resume, 3 s later. Nothing is prompted once an app lock is chosen
        // (a form sign-in stores FORM). If the activity is destroyed during the delay, it is cancelled.
        lifecycleScope.launch {
            delay(3000L)
            val storedLoginType = SessionPrefs.getLoginType(prefs)
            actionDispatcher.debug { "Stored login type: $storedLoginType" }
            // A null login type is handled like FORM. Each listed security type leads to its own
            // prompt, and each prompt gets the username and device name.
            if (storedLoginType == null || storedLoginType == LoginType.FORM) {
                val securityType = securityGuardManager.determineSecurityType()
                actionDispatcher.debug { "Security type: $securityType" }
                when (securityType) {
                    SecurityGuardManager.SecurityType.BIOMETRIC_ENABLED ->
                        authenticationDelegate.promptBiometricLogin(authViewModel.getUsername(), authViewModel.repository.getDeviceName())
                    SecurityGuardManager.SecurityType.BIOMETRIC_NOT_ENROLLED ->
                        authenticationDelegate.promptBiometricEnrollment(authViewModel.getUsername(), authViewModel.repository.getDeviceName())
                    SecurityGuardManager.SecurityType.KEYGUARD_ENABLED ->
                        authenticationDelegate.promptKeyguardLogin(authViewModel.getUsername(), authViewModel.repository.getDeviceName())
                    SecurityGuardManager.SecurityType.DEVICE_NOT_SECURE ->
                        authenticationDelegate.promptKeyguardSettings(authViewModel.getUsername(), authViewModel.repository.getDeviceName())
                }
            }
        }
    }

    /**
     * Runs the checks only on the first call, after the fragments have resumed.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        if (isFirstResume) {
            isFirstResume = false
            val onPermissionRequest = { permissionLauncher2.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) }
            val onLocationCheck = { checkLocationServices() }
            val onBluetoothCheck = { enableBluetoothIfNeeded() }
            actionDispatcher.debug { "First resume, running startup checks" }
            // The three steps run in order on the main thread, but each only starts a request or a
            // dialog. The location check and the Bluetooth prompt therefore do not wait for the
            // permission answer.
            lifecycleScope.launch(Dispatchers.Main) {
                onPermissionRequest()
                onLocationCheck()
                onBluetoothCheck()
            }
        }
    }

    /**
     * Restarts the mobile-key sessions off the main thread (asked for by the Access tab).
     */
    fun refreshLorvoTor() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The count is only logged.
            val count = MainThreadRunner.refreshLorvoTor(mobileAccessManager, applicationContext)
            actionDispatcher.debug { "Mobile keys refresh result: $count" }
        }
    }

    /**
     * Leaves the NFC key path: the key sessions are closed and reader scanning ends, so that the session
     * [startBleScanning] starts next is the BLE one alone.
     */
    fun switchToBleMode() {
        mobileAccessManager.disconnect()
        val origo = mobileAccessManager.lorvoTorFactory
        // The guard means that, before the factory is initialized, only the disconnect takes
        // place.
        if (origo.isInitialized) origo.readerConnection.endScanning()
    }

    /** Starts the BLE key session (reader scanning) off the main thread; a failure such as a missing permission is logged. */
    fun startBleScanning() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Runs on IO; the catch keeps the failure inside this coroutine and only logs it.
                mobileAccessManager.startBleConnection(applicationContext)
            } catch (e: Exception) {
                actionDispatcher.warn(e) { "startBleScanning: BLE session not started" }
            }
        }
    }

    /**
     * The listener is added only when sharedState and its listeners exist. On IO, one usage event
     * may then be posted, and this happens on every start.
     */
    override fun onStart() {
        super.onStart()
        AccessTokenAuthenticator.sharedState?.listeners?.add(authStatusListener)
        lifecycleScope.launch(Dispatchers.IO) {
            actionDispatcher.debug { "Sending mobile access usage" }
            with (mobileAccessLogManager)
            {
                try {
                    actionDispatcher.let { config ->
                        config.debug { "Checking mobile access usage" }
                        // Ends the coroutine quietly when contextRef holds no context.
                        val context = configuration.contextRef.get() ?: return@launch
                        val sessionStore = SecurePrefs
                        val accessTime = sessionStore.getString(context, "SessionStore.ACCESS_TIME")
                        // Posting needs a stored access time, mobile access enabled, and at least
                        // one key; when any is missing, the coroutine only logs and stops.
                        if (accessTime.isNullOrEmpty()) {
                            config.debug { "No access time stored" }
                        } else if (!configuration.enabled) {
                            config.debug { "Mobile access is not activated" }
                        } else {
                            val appsSDK = mobileAccessManager
                            if (appsSDK.origoLorvoTor.listLorvoTor().isEmpty()) {
                                config.debug { "No mobile key activated" }
                            } else {
                                // The payload is built from device info, app info from
                                // projectInfo, and a single event for the first listed key. A null
                                // projectInfo throws at its first !!, and the catch below logs it,
                                // so nothing is sent.
                                val device = JsonObject().apply {
                                    addProperty("model", Build.MODEL)
                                    addProperty("brand", Build.BRAND)
                                    addProperty("OS", Build.VERSION.SDK_INT)
                                }
                                val app = JsonObject().apply {
                                    addProperty("version", configuration.projectInfo!!.version)
                                    addProperty("name", configuration.projectInfo!!.projectName)
                                }
                                val events = JsonArray().apply {
                                    val event = JsonObject().apply {
                                        addProperty(
                                            "cardNo",
                                            appsSDK.origoLorvoTor.listLorvoTor()[0].identifier
                                        )
                                        addProperty("eventType", "MOBILE_ACCESS_USAGE")
                                        // The stored time string is parsed as a Long; a value that
                                        // is not a number throws NumberFormatException, which is
                                        // caught below, so no event is sent.
                                        addProperty(
                                            "timestamp", sessionStore.getString(
                                                context, "SessionStore.ACCESS_TIME"
                                            )?.toLong()
                                        )
                                        addProperty(
                                            "seosId",
                                            appsSDK.origoLorvoTor.endpointInfo?.seosId
                                        )
                                        addProperty(
                                            "accessType", sessionStore.getString(
                                                context, "SessionStore.ACCESS_TYPE"
                                            )
                                        )
                                    }
                                    add(event)
                                }
                                val payload = JsonObject().apply {
                                    addProperty("projectCode", configuration.projectInfo!!.projectCode)
                                    add("device", device)
                                    add("app", app)
                                    add("events", events)
                                }
                                config.debug { "Sending access log: $payload" }
                                // The call is queued with enqueue, and its outcome goes to
                                // AccessLogCallback built with the same context.
                                MobileAccessStreamApi
                                    .getService()
                                    .postEvents(
                                        "https://stream.example/api/v1/events",
                                        configuration.projectInfo!!.apiKey,
                                        payload
                                    )
                                    .enqueue(AccessLogCallback(context))
                            }
                        }
                    }
                } catch (exception: Exception) {
                    actionDispatcher.error(exception) { "Failed to send mobile access usage" }
                }
            }
        }
    }

    override fun onStop() {
        // Removed before super.onStop, matching the add in onStart, so token statuses do not
        // trigger a logout while the activity is stopped.
        AccessTokenAuthenticator.sharedState?.listeners?.remove(authStatusListener)
        super.onStop()
    }

    /**
     * Goes to screenClass. Nothing happens when the last fragment in the manager's list already
     * has that class. A tab class pops the back stack down to one entry and shows a new instance
     * through addFragment. Other classes pop within the back stack, or, with at most one entry,
     * select the home tab or finish the activity.
     */
    override fun openScreen(screenClass: Class<out Fragment>?) {
        AppConstants.defaultTab.let { home ->
            actionDispatcher.debug { "openScreen: home tab $home" }
            actionDispatcher.debug { "openScreen: activity ${this@MainActivity}" }
            supportFragmentManager.let { fragmentManager ->
                actionDispatcher.debug { "openScreen: fragment manager $fragmentManager" }
                val targetClassName = screenClass?.name
                actionDispatcher.debug { "openScreen: target $targetClassName" }
                // This is the last fragment in the manager's list, which is not always the visible
                // one.
                val topVisibleFragment = fragmentManager.fragments.lastOrNull()
                actionDispatcher.debug { "openScreen: top fragment $topVisibleFragment" }
                if (topVisibleFragment != null && topVisibleFragment.javaClass.name == targetClassName) {
                    actionDispatcher.debug { "openScreen: $targetClassName is already shown" }
                    return
                }
                // This loop only logs the back stack, newest entry first.
                for (index in fragmentManager.backStackEntryCount - 1 downTo 0) {
                    val entry = fragmentManager.getBackStackEntryAt(index)
                    actionDispatcher.debug { "openScreen: back stack [$index] ${entry.name}" }
                }
                // Creates a new instance through the no-argument constructor; a class without one
                // throws NoSuchMethodException.
                val targetFragment = screenClass?.getDeclaredConstructor()?.newInstance()
                actionDispatcher.debug { "openScreen: created $targetFragment" }
                if (targetFragment != null && TabFragment.fromFragment(targetFragment) != null) {
                    // Pops until one entry is left, so the new tab sits directly above the bottom
                    // entry.
                    while (fragmentManager.backStackEntryCount > 1) {
                        actionDispatcher.debug { "openScreen: popping back stack" }
                        fragmentManager.popBackStackImmediate()
                    }
                    actionDispatcher.debug { "openScreen: showing tab $targetFragment" }
                    addFragment(targetFragment, false, false)
                } else {
                    if (fragmentManager.backStackEntryCount > 1) {
                        val tag = screenClass?.name
                        actionDispatcher.debug { "openScreen: popping back to $tag" }
                        if (tag != null) {
                            // Flag 0 keeps the entry named by the class and pops only the entries
                            // above it; when no entry has that name, nothing is popped and popped
                            // is false.
                            val popped = fragmentManager.popBackStackImmediate(tag, 0)
                            actionDispatcher.debug { "openScreen: popped $popped" }
                        } else {
                            // A null screenClass pops just the top entry. Example: two levels deep
                            // on a detail screen, Back returns one level.
                            fragmentManager.popBackStackImmediate()
                            actionDispatcher.debug { "openScreen: popped top entry" }
                        }
                    } else {
                        // With at most one back-stack entry, the first Back returns to the home
                        // tab; a Back already on home closes the activity.
                        if (binding.bottomNavigation.selectedItemId != home.menuId) {
                            actionDispatcher.debug { "openScreen: selecting $home" }
                            selectMenuItem(home.menuId)
                        } else {
                            finish()
                        }
                    }
                }
                actionDispatcher.debug { "openScreen: done in ${this@MainActivity}" }
            }
        }
    }
}

/*
 * Keeps one shared session object around the mobile-key client that starts BLE reader scanning or
 * NFC card emulation and turns the client's callbacks into local broadcasts and listener calls.
 * The companion's sharedInstance needs sharedConfiguration set first. Its first read builds the
 * session, and init then initialises the client, configures scanning and NFC, and runs application
 * startup with transactionPending raised. startBleConnection and startHceConnection each register
 * a fresh receiver that sends connection events back to this object, and disconnect drops both
 * receivers. Connection-opened events go out as broadcasts at most once per two-second quiet gap.
 */
package com.jalletia.mobileaccess

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.executor.AppExecutors
import app.functions.BusHolder
import app.functions.ClearSessionRunnable
import app.functions.HandleTransactionLogMessage
import app.functions.HceSessionMessage
import app.functions.LogMessageSupplier
import app.functions.MobileAccessConfiguration
import app.functions.PasswordValidationMessage
import app.functions.ScanningLogMessage
import app.functions.EventSaveAction
import app.mobileaccess.BtScanErrorLogSupplier
import app.mobileaccess.HidLogSupplier
import app.mobileaccess.ScanLogSupplier
import app.mobileaccess.ScanStatusLogSupplier
import app.mobileaccess.ScanWarningLogSupplier
import app.splash.NextScreenLogMessage
import app.splash.RootCheckLog
import app.splash.StringLogFunction
import app.splash.TimerLogSupplier
import app.ui.DialogLogSupplier
import app.ui.InitLogSupplier
import app.ui.MainActionFunction
import app.ui.ReaderLogAction
import app.ui.ScanningLogAction
import app.ui.SmartDeviceLogMessageSupplier
import app.ui.SplashLogSupplier
import app.ui.StatusLogSupplier
import app.ui.ToggleLogSupplier
import app.worker2.InstanceUpdateLogSupplier
import ble.opening.AbstractOpeningTrigger
import ble.opening.BleOpeningTriggers
import ble.opening.OpeningTriggerController
import ble.opening.ScanSettings2
import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType
import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener
import com.assaabloy.mobilekeys.api.hce.HceConnectionCallback
import com.assaabloy.mobilekeys.api.hce.HceConnectionListener
import com.jalletia.mobileaccess.MobileAccessConnectionListener.ConnectionEvtType
import com.jalletia.one.facility.viewmodel.HidSessionLogLambda
import com.jalletia.one.facility.viewmodel.LoginActivityLambda
import com.jalletia.one.facility.viewmodel.MessageSupplier
import com.jalletia.one.facility.viewmodel.ValidatePasswordLambda
import com.jalletia.one.facility.viewmodel.ValidatePasswordUppercaseLambda
import com.selbevia.origo.OrigoLorvoTorImpl
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.api.OrigoLorvoTorProgressCallback
import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.selbevia.origo.api.OrigoApiClient
import com.selbevia.origo.api.ProgressEventWrapper
import com.selbevia.origo.api.ble.OrigoScanMode
import nfc.hce.NfcConfigurator
import security.keystore.SecurePrefs
import java.util.Calendar
import java.util.Date

class LorvoTorSession private constructor(var configuration: MobileAccessConfiguration) :
    OrigoLorvoTorProgressCallback, ReaderConnectionListener, HceConnectionListener {

    /**
     * Every path through init that returns normally assigns this, either on the main path or in
     * setUpStopped, so later reads do not hit an unset lateinit.
     */
    lateinit var lorvoTorFactory: OrigoApiClient
    /**
     * Replaced on each BLE start after the old one is unregistered, so at most one receiver sends
     * reader events here.
     */
    private var readerCallback: ReaderConnectionCallback? = null
     var connectionListener: MobileAccessConnectionListener? = null
    private var hceCallback: HceConnectionCallback? = null
    /**
     * Epoch millis of the last open event, whether or not it was broadcast. It starts at 0, so the
     * first event always passes the gap check.
     */
    private var lastEventTime: Long = 0
    @JvmField
    var transactionPending = false
    val origoVersion: String

     /**
      * The non-null assertion throws when the client holds no instance.
      */
     val origoLorvoTor: OrigoLorvoTorImpl
        get() = lorvoTorFactory.origoLorvoTor!!

    /**
     * The quiet gap is measured from the previous event, not the previous broadcast. Events at
     * 10000, 11500 and 14000 ms broadcast, suppress (1500 ms) and broadcast (2500 ms). A steady
     * stream every 1.5 s stays suppressed after the first event.
     */
    private fun notifyConnectionOpened(type: ConnectionEvtType) {
        BusHolder.bus.info(InitLogSupplier(1))

        if (Date().time - lastEventTime > 2000) {
            connectionListener?.onConnectionStateChanged(type)

            val broadcastIntent = Intent("MobileAccessManager.ACTION_MOBILE_KEY_CONN_OPENED")
            broadcastIntent.putExtra("evtType", if (type == ConnectionEvtType.BLE) "BLE" else "HCE")
            // 100 marks an open event. Update-completed broadcasts use 200 for success and 0 for
            // failure.
            broadcastIntent.putExtra("resultCode", 100)
            SecurePrefs.putString(configuration.contextRef.get()!!, "SessionStore.ACCESS_TIME", Calendar.getInstance().timeInMillis.toString())
            SecurePrefs.putString(configuration.contextRef.get()!!, "SessionStore.ACCESS_TYPE", if (type == ConnectionEvtType.BLE) "BLE" else "HCE")
            sendBroadcast(broadcastIntent)
        }

        lastEventTime = Date().time
    }

    override fun handleLorvoTorTransactionProgress(event: ProgressEventWrapper?) = BusHolder.bus.info(SmartDeviceLogMessageSupplier(event, 1))

    /**
     * Logs the error, then broadcasts update-completed with resultCode 0 and the exception's cause
     * message, or a fixed fallback text when that is null.
     */
    override fun handleLorvoTorTransactionFailed(e: OrigoLorvoTorException?) {
        with (BusHolder.bus) {
            error(e, ToggleLogSupplier(1))
            info(app.functions.MessageSupplier(e, 0))
        }
        val broadcastIntent = Intent("MobileAccessManager.ACTION_MOBILE_KEY_UPDATE_COMPLETED")
        broadcastIntent.putExtra("resultCode", 0)
        broadcastIntent.putExtra("message", e!!.causeMessage ?: "Unknown error!")
        sendBroadcast(broadcastIntent)
    }

    /**
     * The broadcast stays in this process through LocalBroadcastManager. If the context reference
     * has been cleared, the intent is dropped and only a log entry is made.
     */
    private fun sendBroadcast(intent: Intent) {
        val context = configuration.contextRef.get()
        if (context != null) LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    else BusHolder.bus.info(LoginActivityLambda(2))
    }

    /**
     * The steps run in a fixed order: return if already scanning, require an initialised client
     * with endpoint setup complete, check permissions, replace the receiver, then scan. A missing
     * permission throws RuntimeException before any receiver is touched.
     */
    @Suppress("unused")
    @Synchronized
    @Throws(OrigoLorvoTorException::class)
    fun startBleConnection(context: Context) {
        if (lorvoTorFactory.readerConnection.isScanning) run { BusHolder.bus.info(ScanningLogMessage()); return }
        BusHolder.bus.info(MessageSupplier(this, 3))

        if (lorvoTorFactory.isInitialized) {
            val applicationContext = context.applicationContext
            if (lorvoTorFactory.origoLorvoTor!!.isEndpointSetupComplete) {
                BusHolder.bus.info(StringLogFunction(1))
                // From Android 12 (S) the three Bluetooth runtime permissions are required.
                // Earlier versions only need fine location.
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setOf(
                        android.Manifest.permission.BLUETOOTH_CONNECT,
                        android.Manifest.permission.BLUETOOTH_SCAN,
                        android.Manifest.permission.BLUETOOTH_ADVERTISE
                    )
                } else {
                    setOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
                }
                for (permission in permissions){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) throw RuntimeException("Permission not granted: $permission")
                    } else {
                        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) throw RuntimeException("Permission not granted: $permission")
                    }
                }
                readerCallback?.unregisterReceiver()
                readerCallback = ReaderConnectionCallback(applicationContext)
                readerCallback!!.registerReceiver(this)

                // Without a notification, a plain scan runs. With one, a foreground scan is
                // started that shows that notification.
                if (configuration.notification == null) {
                    BusHolder.bus.debug(TimerLogSupplier(1))
                    lorvoTorFactory.readerConnection?.beginScanning()
                } else {
                    BusHolder.bus.debug(HidLogSupplier(1))
                    lorvoTorFactory.readerConnection?.startForegroundScan(configuration.notification)
                }
                BusHolder.bus.debug(ScanLogSupplier(1))
            } else {
                BusHolder.bus.info(ScanStatusLogSupplier(1))
            }
        } else BusHolder.bus.info(ScanningLogAction(3))
    }

    /**
     * Startup's completion is recognised by sharedConfiguration being set and transactionPending
     * being true. It clears the flag and, if endpoint setup is complete, posts
     * ClearSessionRunnable on the main thread after 100 ms, with no broadcast. Every other
     * completion broadcasts resultCode 200.
     */
    override fun handleLorvoTorTransactionCompleted() = with (BusHolder.bus) {
        debug(ScanWarningLogSupplier(1))
        // Inside with, this is the bus, so the session must be named through this@LorvoTorSession.
        debug(DialogLogSupplier(this@LorvoTorSession, 1))
        if (sharedConfiguration != null) {
            if (transactionPending) {
                transactionPending = false
                if (lorvoTorFactory.origoLorvoTor!!.isEndpointSetupComplete) {
                    debug(PasswordValidationMessage(0))
                    AppExecutors.getInstance().mainThreadExecutor.handler.postDelayed(ClearSessionRunnable(this@LorvoTorSession), 100)
                } else debug(RootCheckLog(1))
                return@with
            }
        }
        info(HandleTransactionLogMessage(0))

        val broadcastIntent = Intent("MobileAccessManager.ACTION_MOBILE_KEY_UPDATE_COMPLETED")
        broadcastIntent.putExtra("resultCode", 200)
        sendBroadcast(broadcastIntent)
        // The with block's last expression becomes the return value, so it must end in Unit to
        // match the early return@with.
        Unit
    }

    /**
     * Uses the same scanning, initialisation and endpoint gates as BLE but checks no permissions.
     * It enables HCE on the connection controller before replacing the HCE receiver.
     */
    @Synchronized
    @Throws(OrigoLorvoTorException::class)
    fun startHceConnection(context: Context) {
        // An HCE start is refused while a BLE scan is running.
        if (lorvoTorFactory.readerConnection.isScanning) {
            BusHolder.bus.info(ScanningLogMessage())
            return
        }
        BusHolder.bus.info(EventSaveAction(this, 0))

        if (lorvoTorFactory.isInitialized) {
            val applicationContext = context.applicationContext
            if (lorvoTorFactory.origoLorvoTor!!.isEndpointSetupComplete) {
                BusHolder.bus.info(StringLogFunction(1))
                val readerConnection = lorvoTorFactory.readerConnection
                readerConnection.connectionController.enableHce()
                hceCallback?.unregisterReceiver()
                hceCallback = HceConnectionCallback(applicationContext)
                hceCallback!!.registerReceiver(this)
                BusHolder.bus.debug(ScanLogSupplier(1))
            } else BusHolder.bus.info(ScanStatusLogSupplier(1))
        } else BusHolder.bus.info(ScanningLogAction(3))
    }

    /** Stops delivering reader and NFC connection events to this session until the next start. */
    @Synchronized
    fun disconnect() {
        readerCallback?.unregisterReceiver()
        // Nulling the fields lets the next start skip unregistering through the safe call.
        readerCallback = null
        hceCallback?.unregisterReceiver()
        hceCallback = null
    }

    /**
     * A null callback makes this session the receiver of progress, failure and completion, so that
     * completion goes through the transactionPending check.
     */
    fun updateEndpoint(callback: OrigoLorvoTorProgressCallback?) {
        BusHolder.bus.info(BtScanErrorLogSupplier(1))
        lorvoTorFactory.origoLorvoTor?.endpointUpdate(callback ?: this)
    }

    override fun onHceSessionClosed(sessionId: Int) = BusHolder.bus.info(HceSessionMessage(sessionId, 0))

    override fun onHceSessionInfo(type: ReaderConnectionInfoType?) = BusHolder.bus.info(MainActionFunction(type, 3))

    override fun onHceSessionOpened() {
        BusHolder.bus.info(HidSessionLogLambda(2))
        notifyConnectionOpened(ConnectionEvtType.HCE)
    }

    override fun onReaderConnectionClosed(reader: Reader?, result: OpeningResult?) = with (BusHolder.bus) {
        info(SplashLogSupplier(2))
        info(StatusLogSupplier(result, 2))

        // Only results that carry a status reach the listener. A close never produces a broadcast.
        if (result?.openingStatus != null) {
            connectionListener?.onConnectionEvent(ConnectionEvtType.BLE, result)
        }
        Unit
    }

    override fun onReaderConnectionFailed(reader: Reader?, type: OpeningType?, status: OpeningStatus?) {
        BusHolder.bus.info(LogMessageSupplier(status, 0))
        // Wraps the bare status in an OpeningResult so the listener gets failures in the same form
        // as closes.
        connectionListener?.onConnectionEvent(ConnectionEvtType.BLE, OpeningResult(status, null))
    }

    override fun onReaderConnectionOpened(reader: Reader?, type: OpeningType?) {
        BusHolder.bus.info(ReaderLogAction(3))
        notifyConnectionOpened(ConnectionEvtType.BLE)
    }

    companion object {
        private var instance: LorvoTorSession? = null
        var sharedConfiguration: MobileAccessConfiguration? = null

        /**
         * Throws if no configuration is set. The first read constructs the session and runs init.
         * Later reads only swap in the current configuration, so changes to appId or the NFC
         * predicate after that do not reach the already initialised client.
         */
        val sharedInstance: LorvoTorSession
            get() {
                if (sharedConfiguration == null) throw IllegalArgumentException("Mobile Access Manager requires configuration")
                if (instance == null) {
                    instance = LorvoTorSession(sharedConfiguration!!)
                    BusHolder.bus.info(NextScreenLogMessage(1))
                } else {
                    BusHolder.bus.info(InstanceUpdateLogSupplier(1))
                    instance!!.configuration = sharedConfiguration!!
                }
                return instance!!
            }
    }

    /**
     * If building the trigger controller throws, setUpStopped runs and init ends early. The client
     * setup runs under the session's lock.
     */
    init {
        origoVersion = OrigoApiClient.getInstance().version
        with (BusHolder.bus) {
            info(ValidatePasswordLambda(3))
            val context = configuration.contextRef.get()
            val controller = try {
                OpeningTriggerController(context)
            } catch (e: RuntimeException) {
                return@with setUpStopped(e)
            }
            val action = BleOpeningTriggers(context)
            val openingTriggers: Array<AbstractOpeningTrigger> = arrayOf(controller, action)
            // Once the controller is built, a cleared context fails here and construction fails
            // with it.
            val context2 = context!!.applicationContext
            synchronized (this@LorvoTorSession) {
                info(ValidatePasswordUppercaseLambda(4))
                try {
                    lorvoTorFactory = OrigoApiClient.getInstance()
                    // Spread into the builder's vararg event-type parameter.
                    val eventTypes = arrayOf(2)
                    val scanSettingsBuilder = ScanSettings2.ScanSettingsBuilder(openingTriggers, *eventTypes)

                    scanSettingsBuilder.setScanMode(OrigoScanMode.OPTIMIZE_PERFORMANCE)
                    scanSettingsBuilder.enableBackgroundScanning()
                    val scanSettings = try {
                        scanSettingsBuilder.build()
                    } catch (e: RuntimeException) {
                        return@with setUpStopped(e)
                    }

                    val packageInfo = context2.packageManager.getPackageInfo(context2.packageName, 0)
                    val versionCode = packageInfo.longVersionCode
                    // With appId "door", versionName "3.1" and code 42, this gives "door-3.1
                    // (42)".
                    val versionName = "${configuration.appId}-${packageInfo.versionName} ($versionCode)"

                    val configBuilder = NfcConfigurator.ConfigBuilder()
                    configBuilder.setScreenOffEnabled(false)
                    configBuilder.setPredicate(configuration.attemptNfcPredicate)


                    val apiClientBuilder = ApiConfiguration.Builder()
                    apiClientBuilder.setApplicationId(configuration.appId)
                    apiClientBuilder.setApplicationDescription(versionName)

                    val apiClient = apiClientBuilder.build()

                    // The client instance comes from OrigoApiClient.getInstance(), so it may
                    // already be initialised and is not initialised a second time.
                    if (!lorvoTorFactory.isInitialized) lorvoTorFactory.initialize(context2, apiClient, configuration.appId, configBuilder.build2(), scanSettings.scanConfiguration)

                    // After the toast, the IllegalStateException escapes the constructor.
                    // sharedInstance's assignment then never happens and instance stays null.
                    if (!lorvoTorFactory.isInitialized) Toast.makeText(context2, "Mobile key error", Toast.LENGTH_LONG).show().apply { throw IllegalStateException() }

                    // Raised before startup so that startup's completion callback finds it set.
                    transactionPending = true
                    lorvoTorFactory.origoLorvoTor!!.applicationStartup(this@LorvoTorSession)
                } catch (e: PackageManager.NameNotFoundException) {
                    throw RuntimeException("Could not get package name: $e")
                }
            }
        }
    }

    /**
     * The trigger controller's logger name and the scan configuration's service UUIDs are hidden literals,
     * empty in this tree, so those two SDK calls throw. The set-up then shows the toast of a set-up that did
     * not take, and the session stays with its client not initialised, which its callers check
     * (lorvoTorFactory.isInitialized).
     */
    private fun setUpStopped(e: RuntimeException) {
        // Assigning the client here keeps the lateinit set even when init stopped before reaching
        // its own assignment.
        lorvoTorFactory = OrigoApiClient.getInstance()
        BusHolder.bus.error(e) { "Mobile key error" }
        Toast.makeText(configuration.contextRef.get(), "Mobile key error", Toast.LENGTH_LONG).show()
    }
}

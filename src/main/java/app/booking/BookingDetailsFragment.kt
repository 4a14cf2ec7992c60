/*
 * Shows one booking in a bottom sheet: it reads the booking id and a payment flag from its
 * arguments, loads the booking through a FacilityViewModel scoped to this fragment, and lists the
 * smart devices of the booking's upcoming session. Each view-model call returns LiveData that is
 * observed on the view lifecycle and handed to a handler object built with this fragment. Device
 * loading runs under a SupervisorJob kept in deviceJob; that job is cancelled before each new load
 * and on pause, and onResume starts a fresh load after a short delay. Tapping a device opens its
 * detail screen, and toggling it sends the opposite on/off command.
 */
package app.booking

import androidx.appcompat.content.res.AppCompatResources
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.model.InvitationDetails
import com.jalletia.one.facility.constants.SmartDeviceStatus
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.facility.model.CheckInRequest
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.facility.model.SmartDeviceCommandData
import com.jalletia.one.facility.model.SmartDeviceListInfo
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import app.adapters.SmartDeviceAdapter
import com.jalletia.one.viewxt.ResultLaunchers
import app.callback.IndexedConsumer
import app.databinding.MainFormBinding
import app.details.DetailsResultHandler
import app.ui.callbacks.BackPressedOrPasswordMessage
import app.ui.callbacks.GuestDetailsFragment
import app.initialization.AuthResponseLogMessage
import app.initialization.StatefulLambda
import app.log.DimensionUtils
import app.log.DispatcherProvider
import mu.KotlinLogging
import app.logging.PauseLogMessage
import app.splash.AccountLogMessage
import app.mobileaccess.ui.QrResourceHandler
import app.resources.R
import app.ui.SmartDeviceLogMessageSupplier
import app.ui.TimeLogAction
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class BookingDetailsFragment: BaseHiltBottomSheet() {

    /**
     * Despite its name this is a KotlinLogging logger, and every debug call below passes it a
     * message object or a lambda.
     */
    val eventBus = KotlinLogging.logger {}

    //region A.Class Properties
    var bookingDetails: BookingDetailsResponse? = null
    var qrCode: String? = null
    var checkInState = false
    /**
     * Resolves to the fragment itself, so the view model lives in this fragment's own
     * ViewModelStore; NONE mode means no synchronization, so it must be read from one thread.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Builds what by viewModels() would build: the store comes from the owner, and the factory and
     * extras come from it too, since Fragment implements HasDefaultViewModelProviderFactory; the
     * fallbacks only matter for an owner that does not.
     */
    val viewModelLazy: ViewModelLazy<FacilityViewModel> = ViewModelLazy(
        FacilityViewModel::class,
        { ownerLazy.value.viewModelStore },
        { val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
        },
        { val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        })
    /**
     * Both lateinit fields must be set before use: onCreate writes to sharedPreferences and
     * loadBookingDetails reads dispatchers, and an early read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dispatchers: DispatcherProvider
    lateinit var sharedPreferences: SharedPreferences
    var refreshJob: CompletableJob? = null
    /**
     * Set in onCreateView; the !! reads below assume the view still exists.
     */
    var binding: MainFormBinding? = null
    /**
     * The parent job of the current device-list collection, which loadBookingDetails replaces and
     * cancelDeviceJob clears.
     */
    var deviceJob: CompletableJob? = null
    //endregion

    val pickerLauncher = ResultLaunchers.registerBarcodeScanner(this) { ViewXtResultHandler(this).invoke(it) }
    /**
     * The item cast is unchecked: first holds the event id, converted to Long for the arguments,
     * and the guest details screen also gets this fragment's eventType.
     */
    val guestClickListener = IndexedConsumer<Any?> { position, item ->
        val pair = item as Pair<Number, InvitationDetails>
        eventBus.debug(GuestItemClickLogger(position,pair))
        getMainActivity()?.apply {
            addFragment(GuestDetailsFragment().apply {
                arguments = bundleOf(
                    "ARG_GUEST_DETAILS" to pair.second,
                    "ARG_EVENT_ID" to pair.first.toLong(),
                    "ARG_EVENT_TYPE" to this@BookingDetailsFragment.eventType
                )
            },true,false)
        }
    }
    val deviceClickListener =
        IndexedConsumer<SmartDevice> { position, item ->

            val device = item as SmartDevice

            eventBus.debug(ListItemClickLogger(position, device, 0))

            getMainActivity()?.apply {

                addFragment(
                    DeviceDetailFragment()
                        .apply {
                            arguments =
                                bundleOf(
                                    "ARG_SMART_DEVICE" to device
                                )
                        },
                    true,
                    false
                )
            }
        }
    /**
     * Sends the opposite of the device's current status, for example ON gives isOn true and an OFF
     * command; a missing data object or any status other than ON counts as off and sends ON.
     */
    val deviceToggleListener =
        IndexedConsumer<SmartDevice> { position, item ->

            val device = item as SmartDevice
            eventBus.debug(AccountFragment(position,device))
            // Read before the command is sent, so this throws if the view is gone or the list
            // holds another adapter type.
            val adapter = binding!!.firstRecyclerView.adapter as SmartDeviceAdapter

            val isOn =
                device.getDataObject()
                    ?.deviceStatusObject == SmartDeviceStatus.ON

            val commandData =
                if (isOn) {

                    SmartDeviceCommandData(SmartDeviceStatus.OFF.stringValue)

                } else {

                    SmartDeviceCommandData(SmartDeviceStatus.ON.stringValue)
                }

            viewModel.sendDeviceCommand(device.deviceId, commandData).apply {
                // With no view the command is still sent but its result goes unobserved.
                viewLifecycleOwnerLiveData.value?.let {
                    observe(it) { result -> ResourceStatusHandler(this@BookingDetailsFragment, adapter, position, isOn)(result) }
                }
            }
        }
    val viewModel get() = viewModelLazy.value
    var bookingId = 0L
    var makePayment = false
    var qrSize = 0
    /**
     * Passed on to the guest details screen as ARG_EVENT_TYPE.
     */
    var eventType = EventType.PAST

    //region C.Public Fragment Methods
    override fun onConfigureBottomBar() {
        getMainActivity()?.apply {
            observeConfig()
        }
    }

    override fun onConfigureTitleBar() {
        getMainActivity()?.apply {
            refreshState()
            setSubtitle(getString(R.string.booking_details))
            observeViewModel()
            setTextAsync(null)
            setDrawableAsync(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_topbar_system_chevron_left))
            runWithRetry { AuthResponseLogMessage(this@BookingDetailsFragment, 2).invoke() }
            setProgressVisible(true)
            setTextSync(null)
            checkConnectionThen { StatefulLambda(this@BookingDetailsFragment, 1)() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dimension is in pixels, rounded to an Int before DimensionUtils adjusts it.
        qrSize = DimensionUtils.adjustSize(resources.getDimension(R.dimen.qr_size).roundToInt())
        // Bundle.getLong already yields 0 for a missing key, and the elvis covers null arguments,
        // so bookingId is 0 in both cases.
        bookingId = arguments?.getLong("ARG_BOOKING_ID") ?: 0L
        makePayment = arguments?.getBoolean("ARG_MAKE_PAYMENT") ?: false
        // apply() writes the flag asynchronously.
        sharedPreferences.edit().putBoolean("bdf_mp", makePayment).apply()
        getMainActivity()?.onBackPressedDispatcher?.apply {
            // Bound to the fragment's lifecycle, so the callback is active only while the fragment
            // is started and is removed when it is destroyed.
            addCallback(this@BookingDetailsFragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    eventBus.debug(BackPressedOrPasswordMessage(0))
                    // A sheet opened for payment goes back to the booking list; otherwise
                    // openScreen(null) is called.
                    if (makePayment) {
                        getMainActivity()?.openScreen(BookingListFragment::class.java)
                    } else {
                        getMainActivity()?.openScreen(null)
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainFormBinding
            .inflate(inflater, container, false)
        binding!!.secondRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.transparent_divider)!!)
            })
        }
        // Pull-to-refresh reruns the same load as onResume.
        binding!!.secondRefreshLayout.setOnRefreshListener { loadDevices() }
        // The refresh button reloads the QR code (app.ui.ClickListener variant 1: loadBookingState);
        // ClickHandler kind 0 is the cancellation screen's submit and would fail its cast here.
        binding!!.materialButton.setOnClickListener(app.ui.ClickListener(this, 1))
        // The refresh layout is the root view, not the whole binding.
        return binding!!.refreshLayout
    }

    override fun onPause() {
        eventBus.debug(PauseLogMessage(1))
        // Stops the device collection and the refresh job before the fragment pauses, so no
        // collector keeps writing to the adapter.
        cancelDeviceJob()
        refreshJob?.cancel()
        refreshJob = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // lifecycleScope is cancelled only on destroy, so a pause within the 500 ms delay does not
        // stop this load.
        lifecycleScope.launch {
            delay(500)
            loadDevices()
        }
    }
    //endregion

    //region D.Fragment Utilities
    override fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }

    /**
     * Despite its name, this requests the booking details and passes the result to
     * DetailsResultHandler kind 1.
     */
    fun loadDevices() {
        viewModel.loadBookingDetails(bookingId).apply {
            viewLifecycleOwnerLiveData.value?.let {
                observe(it, DetailsResultHandler(this@BookingDetailsFragment, 1))
            }
        }
        lifecycleScope.launch {
        }
    }

    fun loadBookingState() {
        viewModel.loadBookingState(bookingId).apply {
            viewLifecycleOwnerLiveData.value?.let {
                // The booking state result goes to QrCodeResourceHandler, which receives this
                // fragment.
                observe(it) { state -> QrCodeResourceHandler(this@BookingDetailsFragment)(state) }
            }
        }
    }

    /**
     * Requires bookingDetails to be set; when it is null the method returns right after logging.
     */
    fun loadBookingDetails() {
        val data = bookingDetails
        eventBus.debug(TimeLogAction(data, 4))
        if (data == null) return
        // Cancelling first keeps at most one device collection running.
        cancelDeviceJob()
        val job = SupervisorJob()
        deviceJob = job
        // Adding the job to the context makes the coroutine its child, so cancelling deviceJob
        // stops the collection; the same job is also passed to the view model.
        lifecycleScope.launch(
            dispatchers.mainDispatcher() + job
        ) {
            loadDevicesCoroutine(job, data)
        }
    }

    // Collects the smart device list of this booking and shows it in the controls list.
    private suspend fun loadDevicesCoroutine(job: CompletableJob, data: BookingDetailsResponse) {
        eventBus.debug(PlaceholderLogMessage())
        // The devices are those of the booking's session to come; a booking without one has none.
        val deviceFlow = viewModel.fetchSmartDeviceListCoroutine(data.upcomingBookingInstance?.id ?: 0L, job)
        eventBus.debug(AccountLogMessage(deviceFlow, 3))
        // Only Success emissions replace the adapter, so any other emission leaves the current
        // list in place.
        deviceFlow.collectLatest {
            eventBus.debug(BaseFragment(it, 0))
            if (it is SmartDeviceListInfo.Success) {
                val devices = it.devices
                // A missing instance or a null flag counts as not checked in.
                val checkedIn = data.upcomingBookingInstance?.checkedIn == true
                binding!!.firstRecyclerView.adapter = SmartDeviceAdapter(
                    checkedIn,
                    devices,
                    deviceClickListener,
                    deviceToggleListener
                )
            }
        }
    }

    /**
     * When no job is running this only logs and leaves deviceJob null.
     */
    fun cancelDeviceJob() {
        eventBus.debug(SmartDeviceLogMessageSupplier(this, 2))
        deviceJob?.cancel()
        deviceJob = null
    }

    fun checkIn(resourceSyncRequest: String) {
        // The scanned code is logged as is and then wrapped unchanged in a CheckInRequest.
        eventBus.debug { "checkIn: qrCode = $resourceSyncRequest" }
        viewModel.checkIn(CheckInRequest(resourceSyncRequest)).apply {
            viewLifecycleOwnerLiveData.value?.let {
                observe(it, QrResourceHandler(this@BookingDetailsFragment, 1))
            }
        }
    }
    //endregion

    /** Checks in with the scanned QR code, as a coroutine of the fragment's lifecycle. */
    class CheckInCoroutine(private val self: BookingDetailsFragment, private val qrCode: String) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope is unused; checkIn returns at once and its result arrives through LiveData.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            self.checkIn(qrCode)
        }
    }
}

/*
 * Shows one smart device: its on/off state and, for a dimmer switch, a brightness slider, with a
 * shimmer placeholder that copies the current controls while a new load runs. onCreate reads the
 * device from the fragment arguments, bindDeviceState draws it, and handleDeviceResource replaces
 * it whenever a SUCCESS resource arrives. After the first bind and after each finished load,
 * launchRefreshJob starts a collector under its own job held in loadJob. A LOADING resource or
 * destroying the view cancels that collector. onCreateView sets binding and the placeholder
 * fields, and the bind and resource methods use them, so they need the view to exist.
 */
package app.booking

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.facility.constants.SmartDeviceStatus
import com.jalletia.one.facility.constants.SmartDeviceType
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.facility.model.SmartDeviceData
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import com.selbevia.origo.api.logger.ConnectionErrors
import app.di3.CallbackAction
import app.R
import app.databinding.LightControlBinding
import mu.KotlinLogging
import androidx.appcompat.content.res.AppCompatResources
import app.log.DispatcherProvider
import app.locker.paging.DraveTorMessage
import app.qr.logging.DebugMessageSupplier
import app.qr.logging.MixedMessageLogger
import app.qr.logging.ResultMessageLogger
import app.logging2.dashIfBlank
import app.ui.QrLogMessageSupplier
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceDetailFragment : DetailsHiltFragment() {
    lateinit var dispatchers: DispatcherProvider

    /**
     * Set in onCreateView and never cleared here, so it keeps the last inflated layout; the
     * methods below use it with !!, which throws before onCreateView has run.
     */
    var binding: LightControlBinding? = null
    /**
     * Parent job of the running refresh collector, or null when none runs; each launchRefreshJob
     * replaces it, so at most one collector is tied to it at a time.
     */
    private var loadJob: CompletableJob? = null
    /**
     * Copies of the controls inside contentPlaceholder; they are lateinit, so the LOADING branch
     * throws if it runs before onCreateView.
     */
    private lateinit var textViewTapPlaceholder: TextView
    private lateinit var imageViewSwitchPlaceholder: ImageView
    private lateinit var textViewStatePlaceholder: TextView
    private lateinit var sliderBrightnessPlaceholder: Slider
    private lateinit var groupBrightnessPlaceholder: Group
    private lateinit var textViewUpdatePlaceholder: TextView

    @JvmField
    var isRefreshPending: Boolean = false

    /**
     * Starts as the NOT_AVAILABLE sentinel rather than null, so the title bar and bindDeviceState
     * can read it before any data arrives.
     */
    var device: SmartDevice = SmartDevice.NOT_AVAILABLE

    /**
     * Logger for debug output; each call passes a supplier object rather than a finished string.
     */
    val deferredActions = KotlinLogging.logger {}
    val viewModel: FacilityViewModel by viewModels()

    /**
     * The safe cast yields null when the host is not a MainActivity or the fragment is detached,
     * so callers skip activity work instead of crashing.
     */
    override fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }

    fun handleDeviceResource(resource: Resource<SmartDevice>) {
        when (resource.status) {
            Status.LOADING -> {
                // A new load supersedes the running refresh collector; launchRefreshJob starts a
                // fresh one after SUCCESS, ERROR or CONNECTION_FAILURE.
                loadJob?.cancel()
                loadJob = null

                val currentBinding = binding!!
                currentBinding.contentPlaceholder.visibility = View.VISIBLE
                currentBinding.itemContainer.visibility = View.GONE

                // Copies what the user last saw into the shimmer; for example, if the real switch
                // is activated and reads "on", the placeholder shows the same.
                textViewTapPlaceholder.text = currentBinding.textViewTap.text
                imageViewSwitchPlaceholder.isActivated = currentBinding.imageViewSwitch.isActivated
                textViewStatePlaceholder.text = currentBinding.textViewState.text
                sliderBrightnessPlaceholder.value = currentBinding.sliderBrightness.value
                groupBrightnessPlaceholder.visibility = currentBinding.groupBrightness.visibility
                textViewUpdatePlaceholder.text = currentBinding.textViewUpdate.text
            }
            Status.SUCCESS -> {
                // A SUCCESS with null data falls back to the sentinel, so the bind below needs no
                // null checks.
                device = resource.data ?: SmartDevice.NOT_AVAILABLE

                // Display device state
                bindDeviceState(afterLoad = true)

                launchRefreshJob()
            }
            Status.ERROR -> {
                val currentBinding = binding!!
                // On error the real controls come back still showing the values they had before
                // the load, since device is not changed here.
                currentBinding.itemContainer.setVisibility(View.VISIBLE)
                currentBinding.contentPlaceholder.setVisibility(View.GONE)
                val activity = getMainActivity()
                if (activity != null) {
                    // The activity handles what it knows (401 signs out); any other error is shown
                    // with the server's message.
                    activity.handleResourceError(resource) {
                        activity.showSnackbar(R.string.error_unknown, resource.message)
                    }
                }

                launchRefreshJob()
            }
            Status.CONNECTION_FAILURE -> {
                val currentBinding = binding!!
                currentBinding.itemContainer.setVisibility(View.VISIBLE)
                currentBinding.contentPlaceholder.setVisibility(View.GONE)
                // Inside run, this is the activity, which ConnectionErrors.show receives.
                getMainActivity()?.run { ConnectionErrors.show(this) }

                launchRefreshJob()
            }
        }
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        // Without a MainActivity, no title bar setup happens at all.
        val contentActivity = getMainActivity() ?: return
        contentActivity.refreshState()
        // Uses the device as it is at call time, so the subtitle shows the argument device until a
        // later call.
        contentActivity.setSubtitle(device.name.dashIfBlank())
        contentActivity.observeViewModel()
        contentActivity.setTextAsync(null)
        contentActivity.setDrawableAsync(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_topbar_system_chevron_left))
        contentActivity.runWithRetry { DraveTorMessage(contentActivity, 3)() }
        contentActivity.setProgressVisible(true)
        contentActivity.setDrawableSync(null)
        contentActivity.setTextSync(contentActivity.getString(R.string.refresh))
        contentActivity.checkConnectionThen { CallbackAction(this, 1)() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33, BundleDeviceReader reads the argument; older versions use the untyped
        // getParcelable under the "ARG_SMART_DEVICE" key. With no arguments, both branches give
        // null.
        val smartDevice = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.let { BundleDeviceReader.getSmartDeviceArg(it) as SmartDevice? }
        } else {
            arguments?.getParcelable<SmartDevice>("ARG_SMART_DEVICE")
        }

        deferredActions.debug(DebugMessageSupplier(smartDevice, 5))
        device = smartDevice ?: SmartDevice.NOT_AVAILABLE

        // A missing device shows an error, then leaves the screen after 3000 ms. The activity is
        // looked up again after the delay, because the fragment may be detached by then.
        if (smartDevice == null) {
            getMainActivity()?.showSnackbar(R.string.error_missing_smart_device_data)
            lifecycleScope.launch {
                delay(3000)
                val contentActivity = getMainActivity() ?: return@launch
                contentActivity.openScreen(null)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.smart_controls_light_fragment, container, false)
        binding = LightControlBinding.bind(view)

        binding!!.imageViewSwitch.let { switch ->
            switch.setOnClickListener(ClickHandler(this, 1))
        }
        binding!!.sliderBrightness.addOnSliderTouchListener(SliderTouchListener(this))

        // Copies of the controls shown inside the shimmer while loading
        val contentPlaceholder = binding!!.contentPlaceholder
        // findViewById on contentPlaceholder searches only its subtree, so these ids resolve to
        // the copies and not to the real controls that share them.
        textViewTapPlaceholder = contentPlaceholder.findViewById<TextView>(R.id.textViewTap)
        imageViewSwitchPlaceholder = contentPlaceholder.findViewById<ImageView>(R.id.imageViewSwitch)
        textViewStatePlaceholder = contentPlaceholder.findViewById<TextView>(R.id.textViewState)
        sliderBrightnessPlaceholder = contentPlaceholder.findViewById<Slider>(R.id.sliderBrightness)
        groupBrightnessPlaceholder = contentPlaceholder.findViewById<Group>(R.id.groupBrightness)
        textViewUpdatePlaceholder = contentPlaceholder.findViewById<TextView>(R.id.textViewUpdate)

        return binding!!.root
    }

    override fun onDestroyView() {
        // The collector runs in the fragment's lifecycleScope but under its own job, so it would
        // outlive the view unless it is cancelled here.
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first bind waits 500 ms in the view's scope, so it is dropped if the view is
        // destroyed sooner.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            bindDeviceState(afterLoad = true)
            launchRefreshJob()
        }
    }

    fun launchRefreshJob() {
        loadJob?.cancel()
        loadJob = null
        // Passing this job in the launch context makes it the coroutine's parent in place of
        // lifecycleScope's job. Only cancelling loadJob stops the collector.
        loadJob = SupervisorJob()
        val job = loadJob!!
        lifecycleScope.launch(dispatchers.mainDispatcher() + job) {
            // Live device updates are shown until the job is cancelled; they are skipped while the
            // user drags the brightness slider (isRefreshPending).
            collectFacilityState(job)
        }
    }

    fun bindDeviceState(afterLoad: Boolean) {
        deferredActions.debug(QrLogMessageSupplier(this, 2))

        val currentBinding = binding!!
        // With afterLoad false, the real controls are shown before they are filled; with true,
        // they are shown after (see the end of this method).
        if (!afterLoad) {
            currentBinding.itemContainer.setVisibility(View.VISIBLE)
            currentBinding.contentPlaceholder.setVisibility(View.GONE)
        }
        val deviceData = device.getDataObject() ?: SmartDeviceData.NOT_AVAILABLE
        deferredActions.debug(MixedMessageLogger(deviceData, 6))

        // Only ON counts as on; any other status, including the NOT_AVAILABLE fallback, is drawn
        // as off.
        if (deviceData.deviceStatusObject == SmartDeviceStatus.ON) {
            currentBinding.textViewTap.setText(getString(R.string.tap_to_turn_off))
            currentBinding.imageViewSwitch.isActivated = true
            currentBinding.textViewState.setText(getString(R.string.on))
        } else {
            currentBinding.textViewTap.setText(getString(R.string.tap_to_turn_on))
            currentBinding.imageViewSwitch.isActivated = false
            currentBinding.textViewState.setText(getString(R.string.off))
        }
        if (device.getDeviceTypeObject() == SmartDeviceType.DIMMER_SWITCH) {
            currentBinding.groupBrightness.visibility = View.VISIBLE
            val isSwitchOn = deviceData.deviceStatusObject == SmartDeviceStatus.ON

            val slider = currentBinding.sliderBrightness
            // Step size 0 makes the slider continuous, so the fractional values the animation
            // passes through are accepted; a step of 1 would reject values such as 41.37.
            slider.stepSize = 0f

            deferredActions.debug(ResultMessageLogger(currentBinding, 4))

            // A null level becomes 0; for example, level 42 animates from the current value to
            // 42.0, and the step size then returns to 1.
            val targetValue = (deviceData.level ?: 0).toFloat()
            try {
                // Animates the slider through its "value" property, then restores the step size
                val animator = ObjectAnimator.ofFloat(slider, "value", targetValue).apply {
                    duration = 200
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            slider.stepSize = 1f
                        }
                    })
                }

                animator.start()
            } catch (e: Exception) {
                // If the animator cannot be built or started, the final value is set directly
                // without animation.
                slider.value = targetValue
            }

            // The brightness controls stay visible but are disabled while the device is off.
            currentBinding.textViewBrightness.isEnabled = isSwitchOn
            currentBinding.sliderBrightness.isEnabled = isSwitchOn
            currentBinding.textViewBrightnessLevel.isEnabled = isSwitchOn
        } else {
            currentBinding.groupBrightness.visibility = View.GONE
        }
        // The last-update time is inserted into a formatted string resource; the device value is
        // passed as it is.
        currentBinding.textViewUpdate.text = getString(R.string.updated_date_time, device.dataLastUpdatedDate)

        if (afterLoad) {
            currentBinding.itemContainer.setVisibility(View.VISIBLE)
            currentBinding.contentPlaceholder.setVisibility(View.GONE)
        }
    }

}

/*
 * Shows the zone name, date and time range taken from the fragment arguments, offers the zone's
 * desks in a dropdown and loads a floor-plan page in a web view. onCreate must fill the lateinit
 * fields and mappingUrl before onViewCreated and onResume read them. The dropdown listener writes
 * selectedGalderix, and Done reads it from there. Done and back post under the same result key,
 * and back always posts null.
 */
package app.galderix.ui

import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.R
import app.databinding.GalderixSelectionBinding
import app.log.getParcelableCompat
import app.log.getParcelableListCompat
import app.splash.StringLogMessage
import app.ui.callbacks.BackPressedOrPasswordMessage
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.model.GalderixAvailability
import com.jalletia.one.galderix.model.GalderixZoneInfo
import com.jalletia.one.galderix.model.TimeSlotCriteria
import com.jalletia.one.view.activity.MainActivity
import java.net.URLEncoder

/**
 * Screen for picking one galderix in a zone for the given time-slot criteria; the chosen desk or
 * null is handed back through a fragment result.
 */
class GalderixSelectionFragment : GalderixSelectionFragmentBase() {

    /**
     * KotlinLogging logger, despite its name; it logs the built floor-plan URL and each back press
     * at debug level.
     */
    val resultRelay = KotlinLogging.logger {}

    override fun onConfigureTitleBar() {
        getMainActivity()?.apply {
            refreshState()
            setSubtitle(getString(R.string.select_galderix))
            observeViewModel()
            // The !! makes a missing chevron drawable throw here instead of passing null on.
            setDrawableAsync(AppCompatResources.getDrawable(this, R.drawable.ic_topbar_system_chevron_left)!!)
            setTextAsync(null)
            // Back reports no desk, as the system back does (the callback registered in onCreate).
            runWithRetry { onBackPressedDispatcher.onBackPressed() }
            setProgressVisible(false)
            setDrawableSync(null)
            setTextSync(getString(R.string.done))
            // Done hands the chosen desk back to the booking form and closes the picker.
            checkConnectionThen {
                // Done posts selectedGalderix?.galderix, so pressing it before any choice also
                // sends null. Both key strings must match the ones the result listener uses.
                setFragmentResult(
                    "GalderixSelectionFragment#SELECTION_RESULT",
                    bundleOf("GalderixSelectionFragment#KEY_GALDERIX" to selectedGalderix?.galderix)
                )
                openScreen(null)
            }
        }
    }

    /**
     * Null when the fragment is detached or its host is not a MainActivity, and then every ?. call
     * on it is skipped.
     */
    override fun getMainActivity(): MainActivity? = getActivity() as? MainActivity

    /**
     * These lateinit fields are assigned from arguments in onCreate; reading one that was never
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var hotdesks: List<GalderixAvailability>
    lateinit var galderixZone: GalderixZoneInfo
    lateinit var criteria: TimeSlotCriteria
    private val configViewModel: ConfigViewModel by viewModels()

    var binding: GalderixSelectionBinding? = null

    override fun onConfigureBottomBar() {
        getMainActivity()?.configureBottomBar()
    }

    /**
     * Cleared in onViewCreated, set by the dropdown listener and read when Done is pressed.
     */
    var selectedGalderix: GalderixAvailability? = null

    /**
     * Base address of the floor-plan page, taken from the config initialization data; it is an
     * empty string when that value is null.
     */
    lateinit var mappingUrl: String
    /**
     * Appended to the query as it is, without the URL encoding that the floor-plan path gets.
     */
    lateinit var markers: String

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        // The settings are applied again on every resume before the page loads.
        // MIXED_CONTENT_NEVER_ALLOW blocks http subresources on an https page.
        with(binding!!.webViewFloorPlan) {
            settings.apply {
                javaScriptEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            // No page is loaded when the zone has no floor-plan path.
            galderixZone.floorPlanImageFullPath?.let { floorPlan ->
                val floorPlanUrl = URLEncoder.encode(floorPlan, "UTF-8")
                // With mapping URL M, markers K and encoded path P, the result is
                // "M?markers=K&floorPlan=P"; with an empty M it starts at "?markers=".
                val url = buildString {
                    append(mappingUrl)
                    append("?markers=")
                    append(markers)
                    append("&floorPlan=")
                    append(floorPlanUrl)
                }
                resultRelay.debug(StringLogMessage(url, 1))
                loadUrl(url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back always reports a null galderix under the selection key before leaving, so the
        // listener can tell a cancel from a choice.
        getMainActivity()?.onBackPressedDispatcher?.addCallback(this@GalderixSelectionFragment, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                resultRelay.debug(BackPressedOrPasswordMessage(0))
                setFragmentResult("GalderixSelectionFragment#SELECTION_RESULT", bundleOf("GalderixSelectionFragment#KEY_GALDERIX" to null))
                getMainActivity()?.openScreen(null)
            }
        })
        // Arguments are read in the order zone, criteria, hotdesks, markers. The first missing one
        // shows an error snackbar, leaves the screen and returns, so the later fields and
        // mappingUrl stay unset.
        galderixZone = arguments?.getParcelableCompat("ARG_ZONE", GalderixZoneInfo::class.java) ?: run {
            getMainActivity()?.showSnackbar(R.string.error_unknown)
            getMainActivity()?.openScreen(null)
            return
        }
        criteria = arguments?.getParcelableCompat("ARG_CRITERIA", TimeSlotCriteria::class.java) ?: run {
            getMainActivity()?.showSnackbar(R.string.error_unknown)
            getMainActivity()?.openScreen(null)
            return
        }
        hotdesks = arguments?.getParcelableListCompat("ARG_HOTDESKS", GalderixAvailability::class.java) ?: run {
            getMainActivity()?.showSnackbar(R.string.error_unknown)
            getMainActivity()?.openScreen(null)
            return
        }
        markers = arguments?.getString("ARG_MARKERS") ?: run {
            getMainActivity()?.showSnackbar(R.string.error_unknown)
            getMainActivity()?.openScreen(null)
            return
        }
        // Reached only when all four arguments were present.
        mappingUrl = configViewModel.repository.getInitialization().galderixFloorPlanPositionApi ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With attachToParent false, the fragment manager adds the root to the container itself.
        val binding = GalderixSelectionBinding.inflate(inflater, container, false)
        // Stored in a field so that onViewCreated and onResume can reach the views through
        // binding!!.
        this.binding = binding
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.textViewZone.text = galderixZone.zoneName
        // One-time criteria show only the start date; any other frequency shows the start and end
        // dates joined by range_dash_string.
        binding!!.textViewDate.text = if (criteria.recurrenceFrequency == RecurrenceFrequency.ONE_TIME) {
            criteria.startDate
        } else {
            getString(R.string.range_dash_string, criteria.startDate, criteria.endDate)
        }
        // All-day criteria show the all-day label; otherwise the start and end times are joined
        // the same way.
        binding!!.textViewPeriod.text = if (criteria.allDay) {
            getString(R.string.all_day)
        } else {
            getString(R.string.range_dash_string, criteria.startTime, criteria.endTime)
        }
        // An empty list shows a snackbar and stops, so the dropdown is never configured and
        // selectedGalderix is not reset.
        if (hotdesks.isEmpty()) {
            getMainActivity()?.showSnackbar(R.string.unable_to_fetch_hotdesks)
            return
        }

        selectedGalderix = null
        // This is true only if every desk is unavailable. For example, [unavailable, available]
        // gives false, so the dropdown stays enabled.
        val noneAvailable = hotdesks.all { !it.available }
        getMainActivity()?.setProgressVisible(!noneAvailable)
        if (noneAvailable) {
            binding!!.textViewNoHotdesks.visibility = View.VISIBLE
            binding!!.textInputDropdownGalderix.isEnabled = false
        } else {
            binding!!.textViewNoHotdesks.visibility = View.GONE

            // Every desk goes into the dropdown, unavailable ones included. Clearing the text and
            // value means nothing is preselected, and an item that is not a GalderixAvailability
            // sets the selection to null.
            binding!!.textInputDropdownGalderix.apply {
                textTransformation = GalderixNameMapper()
                setText(null)
                value = null
                onItemSelectedListener = { item, _ ->
                    // Done is offered once a desk is chosen.
                    selectedGalderix = item as? GalderixAvailability
                    getMainActivity()?.setProgressVisible(selectedGalderix != null)
                }
                setListItems(hotdesks)
            }
        }
    }

}

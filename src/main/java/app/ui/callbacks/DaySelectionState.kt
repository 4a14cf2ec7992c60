/*
 * Shows seven weekday checkboxes, pre-checks the days passed in the arguments, and posts a cancel
 * result to the parent fragment manager when the user backs out. onCreate resolves the localized
 * day names, the selection and the title. onCreateView then binds the layout and keys dayViews by
 * those names, so onCreate must run first. onResume checks the selected boxes, and updateSelection
 * passes "any box checked" to the host's progress indicator.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import app.databinding.DayCheckboxBinding
import androidx.appcompat.content.res.AppCompatResources
import mu.KLogger
import mu.KotlinLogging
import app.log.getParcelableListCompat
import app.ui.FragmentLogSupplier
import app.ui.MultiActionThunk
import com.jalletia.one.R
import com.jalletia.one.view.activity.MainActivity

class DaySelectionState : BaseHiltFragmentA() {

    // ---- Result contract ---------------------------------------------------
    companion object {
        /**
         * Request key under which dismissWithCancel posts its result; a parent that wants the
         * result must listen with this same key.
         */
        const val RESULT_REQUEST_KEY = "DaySelectionFragment#SELECTION_RESULT"
        const val RESULT_KEY_CANCELLED = "DaySelectionFragment#KEY_CANCELLED"

        private const val ARG_SELECTION = "ARG_SELECTION"
        private const val ARG_TITLE = "ARG_TITLE"
    }

    val selectionSubject: KLogger = KotlinLogging.logger {}

    /**
     * Localized day names to pre-check; entries must match the getString values exactly, because
     * they are looked up as dayViews keys, and entries that match no key are skipped.
     */
    lateinit var selection: List<String>
    var title: String? = null
    var binding: DayCheckboxBinding? = null

    lateinit var daySunday: String
    lateinit var dayMonday: String
    lateinit var dayTuesday: String
    lateinit var dayWednesday: String
    lateinit var dayThursday: String
    lateinit var dayFriday: String
    lateinit var daySaturday: String

    /**
     * Maps each localized day name to its checkbox in Sunday-to-Saturday order; if two names were
     * equal, the later checkbox would replace the earlier one.
     */
    val dayViews = LinkedHashMap<String, CheckBox>()

    override fun onConfigureBottomBar() {
        getHostActivity()?.observeConfig()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getHostActivity()?.apply {
            // Tied to this fragment's lifecycle, so it only intercepts back presses while the
            // fragment is started, and it answers with a cancel result instead of default back
            // navigation.
            onBackPressedDispatcher.addCallback(
                this@DaySelectionState,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        selectionSubject.debug(BackPressedOrPasswordMessage(0))
                        dismissWithCancel()
                    }
                }
            )
        }
        daySunday = getString(R.string.sunday)
        dayMonday = getString(R.string.monday)
        dayTuesday = getString(R.string.tuesday)
        dayWednesday = getString(R.string.wednesday)
        dayThursday = getString(R.string.thursday)
        dayFriday = getString(R.string.friday)
        daySaturday = getString(R.string.saturday)
        // Missing arguments give an empty list rather than leaving the lateinit unset, so onResume
        // can always iterate it.
        selection = arguments?.getParcelableListCompat(ARG_SELECTION, String::class.java).orEmpty()
        title = arguments?.getString(ARG_TITLE) ?: getString(R.string.title_events)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bind(inflater.inflate(R.layout.day_selection_fragment, container, false))
        .run {
            textViewSunday.setOnClickListener(CheckBoxBToggleClickListener(this))
            textViewMonday.setOnClickListener(CheckBoxCToggleClickListener(this))
            textViewTuesday.setOnClickListener(CheckBoxDToggleClickListener(this))
            textViewWednesday.setOnClickListener(CheckBoxEToggleClickListener(this))
            textViewThursday.setOnClickListener(CheckBoxFToggleClickListener(this))
            textViewFriday.setOnClickListener(CheckBoxGToggleClickListener(this))
            textViewSaturday.setOnClickListener(CheckBoxHToggleClickListener(this))
            secondDayCheckBox.setOnCheckedChangeListener(CheckedChangeListenerA(this@DaySelectionState))
            thirdDayCheckBox.setOnCheckedChangeListener(CheckedChangeListenerB(this@DaySelectionState))
            fourthDayCheckBox.setOnCheckedChangeListener(CheckedChangeListenerC(this@DaySelectionState))
            fifthDayCheckBox.setOnCheckedChangeListener(CheckedChangeListenerD(this@DaySelectionState))
            sixthDayCheckBox.setOnCheckedChangeListener(CheckedChangeListenerE(this@DaySelectionState))
            seventhDayCheckBox.setOnCheckedChangeListener(CheckedChangeListenerF(this@DaySelectionState))
            firstDayCheckBox.setOnCheckedChangeListener(CheckedChangeListenerG(this@DaySelectionState))
            root
        }

    override fun onResume() {
        super.onResume()
        selectionSubject.debug(FragmentLogSupplier(this, 0))
        selection.forEach { day ->
            dayViews[day]?.isChecked = true
            selectionSubject.debug(CheckBoxMapLogMessage(0, day, this))
        }
    }

    private fun bind(view: View): DayCheckboxBinding = DayCheckboxBinding.bind(view).also {
        binding = it
        dayViews[daySunday] = it.firstDayCheckBox
        dayViews[dayMonday] = it.secondDayCheckBox
        dayViews[dayTuesday] = it.thirdDayCheckBox
        dayViews[dayWednesday] = it.fourthDayCheckBox
        dayViews[dayThursday] = it.fifthDayCheckBox
        dayViews[dayFriday] = it.sixthDayCheckBox
        dayViews[daySaturday] = it.seventhDayCheckBox
    }

    override fun onConfigureTitleBar() {
        // Sets up the host title bar with the subtitle, a left chevron icon and a right Done
        // label, and hands thunks bound to this fragment to runWithRetry and checkConnectionThen.
        getHostActivity()?.apply {
            refreshState()
            setSubtitle(this@DaySelectionState.title)
            observeViewModel()
            setDrawableAsync(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_topbar_system_chevron_left))
            setTextAsync(null)
            runWithRetry { MultiActionSupplier(this@DaySelectionState, 0).invoke() }
            setProgressVisible(false)
            setDrawableSync(null)
            setTextSync(getString(R.string.done))
            checkConnectionThen { MultiActionThunk(this@DaySelectionState, 4).invoke() }
        }
    }

    fun updateSelection() {
        // Needs the view to exist, because binding is only set in onCreateView. The result is true
        // if any of the seven boxes is checked: only Friday checked gives true, none gives false.
        val checked = binding!!.run { firstDayCheckBox.isChecked || secondDayCheckBox.isChecked || thirdDayCheckBox.isChecked || fourthDayCheckBox.isChecked || fifthDayCheckBox.isChecked || sixthDayCheckBox.isChecked || seventhDayCheckBox.isChecked }
        selectionSubject.debug(SelectionLogMessage(checked))
        getHostActivity()?.setProgressVisible(checked)
    }

    fun dismissWithCancel() {
        // The bundle carries only the cancelled flag, with no selected days.
        parentFragmentManager.setFragmentResult(
            RESULT_REQUEST_KEY,
            bundleOf(RESULT_KEY_CANCELLED to true)
        )
        getHostActivity()?.apply {
            openScreen(null)
        }
    }

    /**
     * The safe cast returns null when the fragment is detached or hosted by another activity,
     * which turns every host call above into a no-op.
     */
    override fun getHostActivity(): MainActivity? = activity as? MainActivity
}

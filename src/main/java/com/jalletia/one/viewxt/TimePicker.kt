/*
 * Shows a dialog for picking a time of day whose minutes snap to a fixed step of 5, 15 or 30, with
 * an optional 59. TimePicker.show packs the start time, step, title and locale into fragment
 * arguments. IntervalTimePickerDialogFragment reads them back in onCreate and builds an
 * IntervalTimePickerLayout, whose inflate() is called from onCreateDialog. inflate looks up every
 * view, fills the clock-face and keyboard inputs, wires the listeners and seeds both modes from
 * getTime(). selectedHour, selectedMinute and selectedAmPm hold the current choice, which getLabel
 * and getSelectedTime turn into a result.
 */
package com.jalletia.one.viewxt

import app.logging.DeferredUiMessage
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.helper.widget.CircularFlow
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.AccountExistsClickListener
import app.ui.AccountLogSupplier
import app.ui.ActivityCloseAction
import app.ui.ActivityLogSupplier
import app.ui.AmPmClickListener
import app.ui.AmPmOrderComparator
import app.ui.BooleanLogSupplier
import app.ui.ClickListener
import app.ui.ClockPickerDismissListener
import app.ui.DateSelectionCallback
import app.ui.DetailLogMessageSupplier
import app.ui.DialogLogSupplier
import app.ui.HourClickListener
import app.ui.FocusGainedListener
import app.ui.LogMessageSupplier5
import app.ui.MinutePadListener
import app.ui.StatusOrMinuteHandler
import app.ui.IntervalPickerClickListener
import app.ui.KeyboardPickerDismissListener
import app.ui.LayoutToggleListener
import app.ui.LazyJsonLog
import app.ui.LazyResourceLog
import app.ui.ViewHolderLogSupplier
import app.ui.MainActionFunction
import app.ui.MinuteClickListener
import app.ui.MinuteFiftyNineLogSupplier
import app.ui.FocusLostListener
import app.ui.MinuteIntervalArgs
import app.ui.MinuteLogAction
import app.ui.ModeToggleListener
import app.ui.NfcLogSupplier
import app.ui.OkClickListener
import app.ui.PathLogAction
import app.ui.ProgressLogSupplier
import app.ui.R
import app.ui.RemainderLogSupplier
import app.ui.RoundedMinuteLogSupplier
import app.ui.SetupLogSupplier
import app.ui.SetupResultListener
import app.ui.SmartDeviceLogMessageSupplier
import app.ui.SwitchClickListener
import app.ui.TimeLogAction
import app.ui.TimePickerLogSupplier
import app.ui.TimePickerResultHandler
import app.ui.TimeValueLogSupplier
import app.ui.TitleMenuListener
import app.ui.addTextListener
import androidx.core.os.bundleOf
import app.picker.TimePickerViews
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.views.ViewFinder
import app.core.DateFormatter
import app.core.DateUtils
import mu.KLogger
import mu.KotlinLogging
import app.log.BundleCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Entry point plus the fragment, layout and step enum. Nothing here keeps state across dialogs
 * except the shared logger.
 */
object TimePicker {

    /**
     * Logger shared by the object and by IntervalTimePickerLayout, which refers to it unqualified
     * from getTime, updateClock and updateKeyboard.
     */
    val actionQueue: KLogger = KotlinLogging.logger {}

    /**
     * Opens the picker on fragmentManager. Nothing is returned; the result reaches onTimeSelected
     * through the DateSelectionCallback handed to the fragment. A null currentDate starts the
     * picker at the current time.
     */
    @JvmStatic
    fun show(
        currentDate: Date?,
        minuteIntervals: MinuteIntervals,
        showMinute59: Boolean,
        title: String?,
        fragmentManager: FragmentManager,
        onTimeSelected: (date: Date?) -> Unit,
    ) {
        // Taken at call time and passed along only for the AM/PM display names on the clock face;
        // all time parsing and formatting in the layout uses Locale.US.
        val locale = Locale.getDefault()
        // Stored as epoch milliseconds so it fits in a Bundle; onCreate rebuilds the Date from it.
        val initialTimeMillis = currentDate?.time ?: Date().time

        // Given to the fragment through its constructor rather than the arguments bundle, so it
        // lives only on this fragment instance.
        val listener = DateSelectionCallback(onTimeSelected)
        val dialogFragment = IntervalTimePickerDialogFragment(listener)

        dialogFragment.apply {
            // The enum and the Locale are Serializable, so bundleOf stores them as serializable
            // entries; onCreate reads them back under the same keys. A null title is stored as
            // null and later replaced by the default title string.
            arguments = bundleOf(
                "ARG_INITIAL_TIME" to initialTimeMillis,
                "ARG_MINUTE_INTERVALS" to minuteIntervals,
                "ARG_SHOW_MINUTE_59" to showMinute59,
                "ARG_TITLE" to title,
                "ARG_LOCALE" to locale,
            )
        }
        // Fixed tag, so every picker shown this way shares one fragment tag.
        val tag = TimePicker::class.java.name + ".showIntervalTimePicker"
        dialogFragment.show(fragmentManager, tag)
    }

    /**
     * Dialog host for IntervalTimePickerLayout. Because the only constructor parameter has a
     * default, Kotlin also emits a no-argument constructor; an instance made through it has a null
     * onTimeSelected, and onCancel then reports nothing.
     */
    class IntervalTimePickerDialogFragment(
        val onTimeSelected: DateSelectionCallback? = null,
    ) : DialogFragment() {

        /**
         * Set in onCreate and read in onCreateDialog, which the fragment lifecycle runs
         * afterwards, so it is always set by the time the dialog is built.
         */
        lateinit var intervalTimePickerLayout: IntervalTimePickerLayout

        val actionQueue: KLogger = KotlinLogging.logger {}

        /**
         * Runs on back press or, through setCanceledOnTouchOutside, on a tap outside the dialog.
         */
        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            actionQueue.debug(DialogLogSupplier(dialog, 0))
            // Reports cancellation as a null date; -2 is the value of
            // DialogInterface.BUTTON_NEGATIVE.
            onTimeSelected?.invoke(null, -2)
        }

        /**
         * Rebuilds all picker settings from the arguments each time the fragment is created. Each
         * setting falls back to a default when the arguments are absent.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Yields null only when there are no arguments; a bundle without the key gives
            // getLong's 0.
            val initialTimeMillis = arguments?.getLong("ARG_INITIAL_TIME")
            // A null millisecond value falls back to the current time.
            val initialTime = Date(initialTimeMillis.takeIf { it != null } ?: Date().time)
            actionQueue.debug(MainActionFunction(initialTime, 0))
            // API 33 and later take the MinuteIntervalArgs path; older releases cast
            // getSerializable. Either way a missing or unreadable value becomes FIVE_MINUTES.
            val minuteIntervals: MinuteIntervals = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.let { MinuteIntervalArgs.getMinuteIntervals(it) as MinuteIntervals? } ?: MinuteIntervals.FIVE_MINUTES
            } else {
                arguments?.getSerializable("ARG_MINUTE_INTERVALS") as? MinuteIntervals ?: MinuteIntervals.FIVE_MINUTES
            }
            actionQueue.debug(SmartDeviceLogMessageSupplier(minuteIntervals, 0))
            // getBoolean returns false for a missing key, so the elvis only covers absent
            // arguments.
            val showMinute59 = arguments?.getBoolean("ARG_SHOW_MINUTE_59") ?: false
            actionQueue.debug(BooleanLogSupplier(showMinute59, 0))
            // The default title resource is used whenever the stored title is null, so this path
            // always gives the layout a non-null title and inflate shows the title view.
            val title = arguments?.getString("ARG_TITLE") ?: getString(R.string.blviewxt_time_picker_title)
            // Reads the locale stored by show; absent or unreadable values fall back to the device
            // default.
            val locale: Locale = arguments?.let {
                BundleCompat.getSerializableCompat(
                    bundle = it,
                    key = "ARG_LOCALE",
                    clazz = Locale::class.java,
                )
            } ?: Locale.getDefault()

            // Always starts in clock-face mode. TimePickerResultHandler wraps this fragment and is
            // what the OK listener receives as onButtonClick.
            intervalTimePickerLayout = IntervalTimePickerLayout(
                context = requireContext(),
                timeMillis = initialTime.time,
                minuteIntervals = minuteIntervals,
                showMinute59 = showMinute59,
                title = title,
                locale = locale,
                initialInputMode = IntervalTimePickerLayout.InputMode.CLOCK_FACE,
                onButtonClick = TimePickerResultHandler(this),
            )
        }

        /**
         * Only the custom view is supplied; the dialog's own buttons are not set, so OK, Cancel
         * and the mode switch come from the inflated layout.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = MaterialAlertDialogBuilder(requireContext())
            builder.setView(intervalTimePickerLayout.inflate())
            return builder.create().apply {
                // Makes an outside tap cancel the dialog, which routes through onCancel with a
                // null date.
                setCanceledOnTouchOutside(true)
            }
        }
    }

    /**
     * Builds and drives the picker view. inflate() must run before updateClock, updateKeyboard or
     * anything that reads the lateinit lists or views, since those are only set there. The
     * selected* fields are the single source of the chosen time for both input modes.
     */
    class IntervalTimePickerLayout(
        val context: Context,
        val timeMillis: Long,
        val minuteIntervals: MinuteIntervals,
        val showMinute59: Boolean,
        val title: String?,
        val locale: Locale,
        initialInputMode: InputMode,
        val onButtonClick: TimePickerResultHandler,
    ) {
        /**
         * The twelve hour labels on the clock face, 01 to 12 in layout order, set in inflate.
         */
        lateinit var clockInputHourViews: List<TextView>

        /**
         * The clock-face minute labels, 00 to 55 in steps of five, then 59. All thirteen are
         * present whatever minuteIntervals is.
         */
        lateinit var clockInputMinuteViews: List<TextView>

        /**
         * The clock-face AM and PM views, in that order; updateClock matches them by tag, not by
         * their shown text.
         */
        lateinit var clockInputAmPmViews: List<TextView>

        /**
         * Hour strings "01" to "12" for the keyboard-mode hour popup.
         */
        lateinit var keyboardInputHourList: List<String>

        /**
         * Minute strings for the keyboard-mode popup; they follow minuteIntervals, unlike the
         * fixed clock-face list.
         */
        lateinit var keyboardInputMinuteList: List<String>

        /**
         * Keyboard-mode AM/PM views; updateKeyboard matches them by their text.
         */
        lateinit var keyboardInputAmPmViews: List<TextView>

        /**
         * Null until inflate runs; updateClock and updateKeyboard dereference it with !!, so
         * calling them first throws.
         */
        var views: TimePickerViews? = null

        /**
         * All three flags are constant true here, so inflate shows and wires every button.
         */
        val showOk: Boolean = true
        val showCancel: Boolean = true
        val showSwitch: Boolean = true

        /**
         * Two-digit hour "01" to "12" as written by updateClock/updateKeyboard; empty until the
         * first update, so getLabel before inflate gives ": ".
         */
        @JvmField
        var selectedHour: String = ""

        @JvmField
        var selectedMinute: String = ""

        @JvmField
        var selectedAmPm: String = ""

        /**
         * Starts from the constructor's input mode; other code may change it as the user toggles
         * modes.
         */
        var isClockFace: Boolean = initialInputMode == InputMode.CLOCK_FACE

        /**
         * Day part of the start time in a fixed US format; getSelectedTime pairs it with the
         * chosen clock time, so the result keeps the start day rather than the current day.
         */
        val dateText: String = SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date(timeMillis))

        /**
         * Returns the start time with its minutes rounded up to the next multiple of
         * minuteIntervals.interval, on today's date. For example, 10:07 AM with step 5 gives
         * remainder 2 and (5 - 2 + 7) % 60 = 10, so 10:10 AM. With showMinute59 a minute of
         * exactly 59 is kept. The result seeds both input modes in inflate.
         */
        @Suppress("LongMethod")
        fun getTime(): Date {
            // US formatting keeps "hh", "mm" and "a" output fixed, so the strings parse back with
            // the pattern built below.
            val locale = Locale.US
            val amPmFormat = "a"
            val hourFormat = "hh"
            val minuteFormat = "mm"

            // An empty formatting result falls back to "12"; minutes below fall back to "00".
            val hourString = DateUtils.formatMillis(
                timeMillis,
                hourFormat,
                locale,
            ).run { takeIf { it.isNotEmpty() } ?: "12" }
            actionQueue.debug(PathLogAction(hourString, 0))
            val minuteString = DateUtils
                .formatMillis(timeMillis, minuteFormat, locale)
                .run { takeIf { it.isNotEmpty() } ?: "00" }
            actionQueue.debug(TimeValueLogSupplier(minuteString, 0))
            // Unparsable minutes count as 0, which needs no rounding.
            val minuteValue = minuteString.toIntOrNull() ?: 0
            actionQueue.debug(MinuteLogAction(minuteValue))
            actionQueue.debug(DetailLogMessageSupplier(this, 0))
            // The remainder is taken only when 59 is not being kept; with showMinute59 false, 59
            // and step 15 gives remainder 14 and (15 - 14 + 59) % 60 = 0, so "00".
            val finalMinuteString = if (showMinute59 && minuteValue == 59) {
                actionQueue.debug(MinuteFiftyNineLogSupplier())
                minuteString
            } else {
                // Устанавливаем следующий фиксированный интервал для минут
                val remainder = minuteValue % minuteIntervals.interval
                actionQueue.debug(RemainderLogSupplier(remainder, 0))
                // Already on the step: minuteString is returned unchanged. Otherwise the % 60
                // keeps the result in 00 to 59, at the cost of wrapping to the same hour, which
                // the comparison below corrects.
                if (remainder != 0) {
                    actionQueue.debug(AccountLogSupplier(0))
                    String.format(
                        "%02d",
                        (minuteIntervals.interval - remainder + minuteValue) % 60,
                    )
                } else {
                    actionQueue.debug(ProgressLogSupplier(0))
                    minuteString
                }
            }
            actionQueue.debug(RoundedMinuteLogSupplier(finalMinuteString, 0))
            val amPmString = DateUtils.formatMillis(timeMillis, amPmFormat, locale)
            actionQueue.debug(ActivityLogSupplier(amPmString, 0))
            // Today's date anchors both parsed times; the start time's own day is not used.
            val baseDate = Date()
            val baseDateFormat = "dd-MM-yyyy"
            val baseDateString = DateUtils.formatDate(baseDateFormat, baseDate, locale)
            // Unrounded time, parsed only as the reference for detecting a wrap; if parsing fails
            // it becomes the current moment.
            val baseTime = DateUtils.parseDate(
                "$baseDateString $hourString:$minuteString $amPmString",
                "$baseDateFormat hh:mm a",
            ) ?: baseDate
            actionQueue.debug(LazyResourceLog(baseTime, 0))

            // Same hour and AM/PM with the rounded minutes. Example: 10:58 AM with step 5 rounds
            // to "00", giving 10:00 AM, which is earlier than 10:58 AM.
            var initialTime = DateUtils.parseDate(
                "$baseDateString $hourString:$finalMinuteString $amPmString",
                "$baseDateFormat hh:mm $amPmFormat",
            ) ?: baseDate
            actionQueue.debug(TimeLogAction(initialTime, 0))
            // Rounding past the full hour wraps the minutes, so move on to the next hour
            if (initialTime.time < baseTime.time) {
                // Adds one hour of day, so 10:00 AM becomes 11:00 AM; 11:00 PM moves to 12:00 AM
                // of the next day.
                val calendar = Calendar.getInstance()
                calendar.time = initialTime
                calendar.add(Calendar.HOUR_OF_DAY, 1)
                initialTime = calendar.time
            }
            actionQueue.debug(ActivityCloseAction(initialTime, 0))
            return initialTime
        }

        /**
         * The time chosen on the picker, on the day the picker was opened for; null when the
         * chosen hour, minute or AM/PM cannot be read as a time.
         */
        fun getSelectedTime(): Date? =
            DateUtils.parseDate("$dateText ${getLabel()}", "dd MMM yyyy hh:mm a")

        /**
         * Produces "hh:mm a" text such as "07:30 PM" from the three selected fields;
         * getSelectedTime parses exactly this shape.
         */
        fun getLabel(): String {
            return "$selectedHour:$selectedMinute $selectedAmPm"
        }

        /**
         * Shows date on the clock face: writes the hour, minute and AM/PM into the selected fields
         * and the header, highlights the matching labels and turns the hands. A null date gives
         * "12", "00" and "AM".
         */
        fun updateClock(date: Date?) {
            // Throws if inflate has not run yet.
            val point = views!!

            val formatHour = "hh"
            val locale: Locale = java.util.Locale.US

            // The chain only maps a null or empty formatting result to "12"; any non-empty text
            // passes through unchanged.
            val hour = date?.let {
                DateFormatter.format2(formatHour, it, locale)
            }.orEmpty().run {
                takeIf { isNotEmpty() }.orEmpty()
            }.run {
                takeIf { isNotEmpty() } ?: "12"
            }

            selectedHour = hour
            actionQueue.debug(LazyJsonLog(this, 0))
            point.textViewHour.text = hour
            // Compared as numbers, so the header's "09" matches a label written "9" as well as
            // "09"; the hand's rotation is read from the label's tag, or 0 when the tag is not a
            // number.
            clockInputHourViews.forEach {
                if (it.text.toString().toIntOrNull() == hour.toIntOrNull()) {
                    it.isActivated = true
                    point.imageViewHourHand.rotation = it.tag?.toString()?.toFloatOrNull() ?: 0f
                } else {
                    it.isActivated = false
                }
            }

            val formatMinute = "mm"
            val minute = date?.let {
                DateFormatter.format2(formatMinute, it, locale)
            }.orEmpty().run {
                takeIf {
                    this.isNotEmpty()
                }.orEmpty()
            }.run {
                takeIf { it.isNotEmpty() } ?: "00"
            }

            selectedMinute = minute
            actionQueue.debug(ViewHolderLogSupplier(this, 0))
            point.textViewMinute.text = minute
            // Minutes match by exact text, so a minute that is not one of the labels, such as
            // "07", highlights none and leaves the minute hand where it was.
            clockInputMinuteViews.forEach {
                if (it.text == minute) {
                    it.isActivated = true
                    point.imageViewMinuteHand.rotation = it.tag?.toString()?.toFloatOrNull() ?: 0f
                } else {
                    it.isActivated = false
                }
            }

            val formatAmPm = "a"
            // Same null and empty handling as the hour, with "AM" as the fallback; US formatting
            // gives "AM" or "PM", which the AM/PM view tags must equal.
            val amPm = date?.let {
                DateFormatter.format2(formatAmPm, it, locale)
            }.orEmpty().run {
                takeIf { it.isNotEmpty() }.orEmpty()
            }.run {
                takeIf { it.isNotEmpty() } ?: "AM"
            }

            selectedAmPm = amPm
            actionQueue.debug(SetupLogSupplier(this, 0))
            clockInputAmPmViews.forEach {
                it.isActivated = it.tag == amPm
            }

            // The update always ends with the hour field highlighted, so clock input resumes at
            // hour selection.
            point.textViewHour.isActivated = true
            point.textViewMinute.isActivated = false
        }

        /**
         * Keyboard-mode counterpart of updateClock; writes the same selected fields, fills the two
         * edit texts and highlights the AM/PM view whose text is "AM" or "PM". Needs inflate to
         * have run.
         */
        fun updateKeyboard(date: Date) {
            val point = views!!

            val formatHour = "hh"
            val formatMinute = "mm"
            val formatAmPm = "a"
            val locale: Locale = Locale.US

            // Falls back to "12", "00" and "AM" when formatting gives empty text; unlike
            // updateClock, date may not be null here.
            val hour = DateUtils.formatDate(formatHour, date, locale)
                .run { takeIf { it.isNotEmpty() } ?: "12" }
            selectedHour = hour
            actionQueue.debug(LogMessageSupplier5(this, 0))
            point.editTextHourKb.setText(hour)

            val minute = DateUtils.formatDate(formatMinute, date, locale)
                .run { takeIf { it.isNotEmpty() } ?: "00" }
            selectedMinute = minute
            actionQueue.debug(TimePickerLogSupplier(this, 0))
            point.editTextMinuteKb.setText(minute)

            val amPm = DateUtils.formatDate(formatAmPm, date, locale)
                .run { takeIf { it.isNotEmpty() } ?: "AM" }
            selectedAmPm = amPm
            actionQueue.debug(DeferredUiMessage(this, 1))
            // Exact text match; a view whose text differs from the US "AM"/"PM" stays inactive.
            keyboardInputAmPmViews.forEach {
                it.isActivated = it.text == amPm
            }
        }

        /**
         * Builds the picker view and returns its root, which the fragment puts in the dialog.
         * Steps run in a fixed order: find views, build the clock lists, wire clock listeners,
         * seed the clock, build the keyboard lists and popups, seed the keyboard, then title and
         * buttons. Each update call needs the lists built before it.
         */
        @Suppress("LongMethod")
        fun inflate(): View {
            // Inflated without a parent, so the dialog builder attaches it.
            val view = LayoutInflater.from(context).inflate(R.layout.blviewxt_time_picker, null, false)
            // Id of the view looked up last, reported when a required view is missing
            var missingId = R.id.barrierBottom
            // Each lookup returns from run with null as soon as a view is missing, leaving
            // missingId on that view; the elvis after the block then throws naming it. Views found
            // but not kept are still required to exist.
            val point: TimePickerViews = run {
                ViewFinder.find<Barrier>(missingId, view) ?: return@run null
                missingId = R.id.barrierEnd
                ViewFinder.find<Barrier>(missingId, view) ?: return@run null
                missingId = R.id.barrierStart
                ViewFinder.find<Barrier>(missingId, view) ?: return@run null
                missingId = R.id.buttonCancel
                val buttonCancel = ViewFinder.find<MaterialButton>(missingId, view) ?: return@run null
                missingId = R.id.buttonOk
                val buttonOk = ViewFinder.find<MaterialButton>(missingId, view) ?: return@run null
                missingId = R.id.buttonSwitch
                val buttonSwitch = ViewFinder.find<MaterialButton>(missingId, view) ?: return@run null
                missingId = R.id.circularFlowHours
                ViewFinder.find<CircularFlow>(missingId, view) ?: return@run null
                missingId = R.id.circularFlowMinutes
                ViewFinder.find<CircularFlow>(missingId, view) ?: return@run null
                // Throws ClassCastException if the layout's root is not a ConstraintLayout.
                val root = view as ConstraintLayout
                missingId = R.id.editTextHourKb
                val editTextHourKb = ViewFinder.find<EditText>(missingId, view) ?: return@run null
                missingId = R.id.editTextMinuteKb
                val editTextMinuteKb = ViewFinder.find<EditText>(missingId, view) ?: return@run null
                missingId = R.id.flowAmPm
                ViewFinder.find<Flow>(missingId, view) ?: return@run null
                missingId = R.id.flowAmPmKb
                ViewFinder.find<Flow>(missingId, view) ?: return@run null
                missingId = R.id.flowHourMinute
                ViewFinder.find<Flow>(missingId, view) ?: return@run null
                missingId = R.id.flowKeyboardInput
                ViewFinder.find<Flow>(missingId, view) ?: return@run null
                missingId = R.id.imageViewHourHand
                val imageViewHourHand = ViewFinder.find<ImageView>(missingId, view) ?: return@run null
                missingId = R.id.imageViewHours
                ViewFinder.find<ImageView>(missingId, view) ?: return@run null
                missingId = R.id.imageViewMinuteHand
                val imageViewMinuteHand = ViewFinder.find<ImageView>(missingId, view) ?: return@run null
                missingId = R.id.imageViewMinutes
                ViewFinder.find<ImageView>(missingId, view) ?: return@run null
                missingId = R.id.inputModeClock
                val inputModeClock = ViewFinder.find<Group>(missingId, view) ?: return@run null
                missingId = R.id.inputModeKeyboard
                val inputModeKeyboard = ViewFinder.find<Group>(missingId, view) ?: return@run null
                missingId = R.id.layoutHours
                val layoutHours = ViewFinder.find<ConstraintLayout>(missingId, view) ?: return@run null
                missingId = R.id.layoutMinutes
                val layoutMinutes = ViewFinder.find<ConstraintLayout>(missingId, view) ?: return@run null
                missingId = R.id.spaceBottom
                ViewFinder.find<Space>(missingId, view) ?: return@run null
                missingId = R.id.spaceEnd
                ViewFinder.find<Space>(missingId, view) ?: return@run null
                missingId = R.id.spaceStart
                ViewFinder.find<Space>(missingId, view) ?: return@run null
                missingId = R.id.spacer
                ViewFinder.find<Space>(missingId, view) ?: return@run null
                missingId = R.id.spacerKb
                ViewFinder.find<Space>(missingId, view) ?: return@run null
                missingId = R.id.textViewAm
                val textViewAm = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewAmKb
                val textViewAmKb = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewColon
                ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewColonKb
                ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour
                val textViewHour = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour01
                val textViewHour01 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour02
                val textViewHour02 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour03
                val textViewHour03 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour04
                val textViewHour04 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour05
                val textViewHour05 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour06
                val textViewHour06 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour07
                val textViewHour07 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour08
                val textViewHour08 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour09
                val textViewHour09 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour10
                val textViewHour10 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour11
                val textViewHour11 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHour12
                val textViewHour12 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewHourLabelKb
                ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute
                val textViewMinute = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute00
                val textViewMinute00 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute05
                val textViewMinute05 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute10
                val textViewMinute10 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute15
                val textViewMinute15 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute20
                val textViewMinute20 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute25
                val textViewMinute25 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute30
                val textViewMinute30 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute35
                val textViewMinute35 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute40
                val textViewMinute40 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute45
                val textViewMinute45 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute50
                val textViewMinute50 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute55
                val textViewMinute55 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinute59
                val textViewMinute59 = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewMinuteLabelKb
                ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewPm
                val textViewPm = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewPmKb
                val textViewPmKb = ViewFinder.find<TextView>(missingId, view) ?: return@run null
                missingId = R.id.textViewTitle
                val textViewTitle = ViewFinder.find<TextView>(missingId, view) ?: return@run null

                // The root is passed in two argument positions.
                TimePickerViews(
                    root,
                    buttonCancel,
                    buttonOk,
                    buttonSwitch,
                    root,
                    editTextHourKb,
                    editTextMinuteKb,
                    imageViewHourHand,
                    imageViewMinuteHand,
                    inputModeClock,
                    inputModeKeyboard,
                    layoutHours,
                    layoutMinutes,
                    textViewAm,
                    textViewAmKb,
                    textViewHour,
                    textViewHour01,
                    textViewHour02,
                    textViewHour03,
                    textViewHour04,
                    textViewHour05,
                    textViewHour06,
                    textViewHour07,
                    textViewHour08,
                    textViewHour09,
                    textViewHour10,
                    textViewHour11,
                    textViewHour12,
                    textViewMinute,
                    textViewMinute00,
                    textViewMinute05,
                    textViewMinute10,
                    textViewMinute15,
                    textViewMinute20,
                    textViewMinute25,
                    textViewMinute30,
                    textViewMinute35,
                    textViewMinute40,
                    textViewMinute45,
                    textViewMinute50,
                    textViewMinute55,
                    textViewMinute59,
                    textViewPm,
                    textViewPmKb,
                    textViewTitle,
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId),
            )

            // Stored before the updates below, which read it through views!!.
            this.views = point

            // Order follows the layout ids 01 to 12; updateClock does not rely on the order, only
            // on each label's text and tag.
            clockInputHourViews = listOf(
                point.textViewHour01,
                point.textViewHour02,
                point.textViewHour03,
                point.textViewHour04,
                point.textViewHour05,
                point.textViewHour06,
                point.textViewHour07,
                point.textViewHour08,
                point.textViewHour09,
                point.textViewHour10,
                point.textViewHour11,
                point.textViewHour12,
            )
            // Always the full five-minute set plus 59, independent of minuteIntervals and
            // showMinute59.
            clockInputMinuteViews = listOf(
                point.textViewMinute00,
                point.textViewMinute05,
                point.textViewMinute10,
                point.textViewMinute15,
                point.textViewMinute20,
                point.textViewMinute25,
                point.textViewMinute30,
                point.textViewMinute35,
                point.textViewMinute40,
                point.textViewMinute45,
                point.textViewMinute50,
                point.textViewMinute55,
                point.textViewMinute59,
            )

            // Localized AM/PM names keyed by Calendar.AM (0) and Calendar.PM (1)
            val amPmNames = Calendar.getInstance()
                .getDisplayNames(Calendar.AM_PM, Calendar.LONG, locale)
                ?.map { it.value to it.key }
                ?.sortedWith(AmPmOrderComparator())
                ?.associate { (index, name) -> index to name }
            // getDisplayNames can return null; then the AM and PM views keep the text from the
            // layout.
            val amView = point.textViewAm
            amPmNames?.get(0)?.let { amView.text = it }
            val pmView = point.textViewPm
            amPmNames?.get(1)?.let { pmView.text = it }
            // Must be set before updateClock below, which iterates it.
            clockInputAmPmViews = listOf(amView, pmView)

            // Tapping the header hour or minute switches which hand is edited; one listener is
            // shared by all hour labels and one by all minute labels.
            point.textViewHour.setOnClickListener(ClickListener(point, 0))
            point.textViewMinute.setOnClickListener(MinuteClickListener(point, this))

            val hourClickListener = HourClickListener(point, this)
            clockInputHourViews.forEach {
                it.setOnClickListener(hourClickListener)
            }

            // One listener instance serves every minute label, so it must tell them apart by the
            // clicked view.
            val minuteClickListener = SwitchClickListener(0, this, point)
            clockInputMinuteViews.forEach {
                it.setOnClickListener(minuteClickListener)
            }

            val amPmClickListener = AmPmClickListener(this)
            clockInputAmPmViews.forEach {
                it.setOnClickListener(amPmClickListener)
            }

            // Clock
            updateClock(this.getTime())

            // "01" to "12", zero-padded to match the "hh" strings written into selectedHour.
            keyboardInputHourList = (1..12).map { it.toString().padStart(2, '0') }
            // Exhaustive over the enum, so adding an interval fails to compile until a range is
            // added here. Each range covers one full hour: 5 × 0..11 gives 00 to 55, 15 × 0..3
            // gives 00, 15, 30, 45, and 30 × 0..1 gives 00 and 30.
            val minuteRange = when (minuteIntervals) {
                MinuteIntervals.FIVE_MINUTES -> 0..11
                MinuteIntervals.FIFTEEN_MINUTES -> 0..3
                MinuteIntervals.THIRTY_MINUTES -> 0..1
            }
            val minuteList = minuteRange
                .map { (minuteIntervals.interval * it).toString().padStart(2, '0') }
                .toMutableList()
            // Appended last, so 59 appears at the end of the popup.
            if (showMinute59) {
                minuteList.add("59")
            }
            keyboardInputMinuteList = minuteList.toList()
            keyboardInputAmPmViews = listOf(point.textViewAmKb, point.textViewPmKb)

            val hourEditText = point.editTextHourKb
            // TYPE_NULL stops the soft keyboard from opening, so hours change through the popup
            // below and the text listener sees those changes.
            hourEditText.inputType = InputType.TYPE_NULL
            val hourTextListener = StatusOrMinuteHandler(this, 0)
            hourEditText.addTextListener { hourTextListener(it) }

            // The popup is anchored to the edit text and lists the hour strings; the focus
            // listener is handed the popup, and the menu listener is handed the edit text.
            val hourPopup = PopupMenu(hourEditText.context, hourEditText)
            keyboardInputHourList.forEach { hourPopup.menu.add(it) }
            hourPopup.setOnDismissListener(KeyboardPickerDismissListener(this))
            hourPopup.setOnMenuItemClickListener(TitleMenuListener(hourEditText))
            hourEditText.onFocusChangeListener = FocusGainedListener(hourPopup)

            val minuteEditText = point.editTextMinuteKb
            // Same arrangement as the hour field, with the minute list that follows
            // minuteIntervals.
            minuteEditText.inputType = InputType.TYPE_NULL
            minuteEditText.addTextListener(MinutePadListener(this))

            val minutePopup = PopupMenu(minuteEditText.context, minuteEditText)
            keyboardInputMinuteList.forEach { minutePopup.menu.add(it) }
            minutePopup.setOnDismissListener(ClockPickerDismissListener(this))
            minutePopup.setOnMenuItemClickListener(SetupResultListener(minuteEditText))
            minuteEditText.onFocusChangeListener = FocusLostListener(minutePopup)

            // A single listener for both keyboard AM/PM views.
            val keyboardAmPmClickListener = AccountExistsClickListener(this, 0)
            keyboardInputAmPmViews.forEach {
                it.setOnClickListener(keyboardAmPmClickListener)
            }

            // Runs after keyboardInputAmPmViews is set; it also overwrites the selected fields
            // with the same values updateClock wrote.
            updateKeyboard(this.getTime())

            // The fragment always passes a title, so the hidden case arises only when the layout
            // is built with a null title elsewhere.
            if (title != null) {
                point.textViewTitle.visibility = View.VISIBLE
                point.textViewTitle.text = title
            } else {
                point.textViewTitle.visibility = View.GONE
            }

            // Registered on the clock-mode group and given the whole view set, so it runs on every
            // layout pass of the dialog view.
            point.inputModeClock.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutToggleListener(point),
            )

            // OK hands this layout to its listener, through which the selected time and
            // onButtonClick are reachable.
            point.buttonOk.apply {
                if (showOk) {
                    visibility = View.VISIBLE
                    setOnClickListener(OkClickListener(this@IntervalTimePickerLayout, 0))
                } else {
                    visibility = View.GONE
                }
            }

            point.buttonCancel.apply {
                if (showCancel) {
                    visibility = View.VISIBLE
                    setOnClickListener(IntervalPickerClickListener(this@IntervalTimePickerLayout))
                } else {
                    visibility = View.GONE
                }
            }

            point.buttonSwitch.apply {
                if (showSwitch) {
                    visibility = View.VISIBLE
                    setOnClickListener(ModeToggleListener(this@IntervalTimePickerLayout))
                } else {
                    visibility = View.GONE
                }
            }
            // Returns the root stored in views, the same view that was inflated.
            return point.root
        }

        /**
         * Not referenced by the code in this file.
         */
        enum class ControlButton {
            POSITIVE,
            NEGATIVE,
        }

        /**
         * Only the starting mode is taken from this; isClockFace carries it afterwards.
         */
        enum class InputMode {
            CLOCK_FACE,
            KEYBOARD,
        }
    }

    /**
     * interval is the divisor in getTime's rounding and the step of the keyboard minute list.
     * Every value must be non-zero and at most 60 for the % 60 wrap to give a valid minute.
     */
    enum class MinuteIntervals(val interval: Int) {
        FIVE_MINUTES(5),
        FIFTEEN_MINUTES(15),
        THIRTY_MINUTES(30),
    }
}

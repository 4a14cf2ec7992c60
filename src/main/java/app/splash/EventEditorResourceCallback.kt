/*
 * Applies the result of a unit-list load to an event editor form; kind 0 instead writes a splash
 * log entry. The status ordinal picks the path. Ordinal 2 shows progress. Ordinal 0 with units
 * swaps the text field for a filled dropdown and validates the form. Ordinal 0 without units, or
 * any other ordinal, hides the dropdown and shows the text field. In create mode the second switch
 * is checked only when units exist.
 */
package app.splash

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.R
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.UnitInfo
import com.jalletia.one.view.activity.SplashActivity
import com.jalletia.one.view.utils.EventEditorMode
import com.jalletia.one.viewxt.TextInputDropDown
import app.event.cancellation.EventEditorFragment
import app.logging2.Logger2

/**
 * Dispatches by [kind]: kind 0 writes a splash log entry, any other kind handles
 * the unit list resource of an [EventEditorFragment].
 */
class EventEditorResourceCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as Logger2).logWithItems(emptyArray(), SplashEditorLogMessage(target as SplashActivity, 0))
            else -> {
                val resource = p1 as Resource<*>
                val fragment = target as EventEditorFragment
                // ordinal 2 shows the progress, 0 fills the unit list, anything else falls back to the text field
                when (resource.status.ordinal) {
                    2 -> fragment.getMainActivity()?.showProgress()
                    0 -> {
                        @Suppress("UNCHECKED_CAST")
                        val updateUnits = resource.data as List<UnitInfo>? ?: emptyList()
                        val unitCount = updateUnits.size
                        // unitCount is overwritten on each load of ordinal 0, including with 0
                        // when the list is empty.
                        fragment.unitCount = unitCount

                        fragment.getMainActivity()?.hideProgress()
                        // Three units give unitCount 3 and the dropdown layout; zero units give
                        // the text-field layout.
                        if (unitCount > 0) {
                            fragment.binding!!.textField.isGone = true
                            fragment.binding!!.secondSwitch.isVisible = true
                            fragment.binding!!.labelFour.isVisible = true
                            // Only a new event gets the switch checked here; edit mode keeps its
                            // current state.
                            if (fragment.mode == EventEditorMode.CREATE_NEW_EVENT) {
                                fragment.binding!!.secondSwitch.isChecked = true
                            }
                            val dropdown: TextInputDropDown = fragment.binding!!.dropDownField
                            dropdown.isVisible = true
                            dropdown.setListItems(updateUnits)
                            // A newly chosen unit re-checks the form, whose unit is read from the dropdown's value.
                            dropdown.onItemSelectedListener = { _, _ -> fragment.validateFields(false) }

                            // Only a new event preselects the first unit, setting both the value
                            // and the shown text; firstOrNull cannot be null here because
                            // unitCount is above 0.
                            if (fragment.mode == EventEditorMode.CREATE_NEW_EVENT) {
                                val initialValue = updateUnits.firstOrNull()
                                dropdown.value = initialValue
                                dropdown.setText(initialValue?.fullUnitNumber)
                            }
                            // Validation here uses the default argument, unlike the selection
                            // listener, which passes false.
                            fragment.validateFields()
                        } else {
                            fragment.binding!!.dropDownField.isGone = true
                            fragment.binding!!.textField.isVisible = true
                            fragment.binding!!.secondSwitch.isGone = true
                            fragment.binding!!.labelFour.isGone = true

                            if (fragment.mode == EventEditorMode.CREATE_NEW_EVENT) {
                                fragment.binding!!.secondSwitch.isChecked = false
                            }
                        }
                    }
                    else -> {
                        // Any ordinal other than 2 or 0 resets the form to the same layout as an
                        // empty list.
                        fragment.getMainActivity()?.hideProgress()
                        fragment.binding!!.dropDownField.isGone = true
                        fragment.binding!!.textField.isVisible = true
                        fragment.binding!!.secondSwitch.isGone = true
                        fragment.binding!!.labelFour.isGone = true
                        if (fragment.mode == EventEditorMode.CREATE_NEW_EVENT) {
                            fragment.binding!!.secondSwitch.isChecked = false
                        }
                    }
                }
            }
        }
    }
}

/*
 * Turns each Resource of SystemData options into state for the editor's editFour field. While
 * loading, the field is disabled and shows the checking text. On success, the first option is
 * shown and stored in fragment.systemData, and a PopupMenu of all labels is attached whose picks
 * go to MenuItemSelectListener. Errors go to the main activity with fragment.refresh as the retry,
 * and connection failures show n/a. Success and connection failure both re-enable the field and
 * call validateFields(false).
 */
package app.event.cancellation

import androidx.appcompat.widget.PopupMenu
import app.di3.StringIds
import app.ui.bindClickAction
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.common.model.SystemData

class SystemDataObserver(
    private val fragment: EventEditorFragment
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        val logger = fragment.actionQueue
        // The lambda form builds the message only when the logger evaluates it.
        logger.debug { "loadMonthlyOptions: resource = $resource" }

        when (resource.status) {
            Status.LOADING -> {
                val binding = fragment.binding!!
                val editText = binding.editFour
                editText.setText(StringIds.checking)
                editText.isEnabled = false
            }
            Status.SUCCESS -> {
                val data = resource.data as List<SystemData>?
                val list = if (data == null || data.isEmpty()) {
                    listOf(SystemData.NOT_AVAILABLE)
                } else {
                    data
                }

                val binding = fragment.binding!!
                val editText = binding.editFour
                val firstLabel = list.get(0).label
                editText.setText(firstLabel)

                // The loop stops at the first item whose label equals that of list[0], which is
                // list[0] itself, so selected is never null here.
                var selected: SystemData? = null
                for (item in list) {
                    if (item.label == list.get(0).label) {
                        selected = item
                        break
                    }
                }
                fragment.systemData = selected

                // A new PopupMenu, anchored to editFour, is built for every successful result.
                val popupMenu = PopupMenu(fragment.requireContext(), editText)
                for (item in list) {
                    popupMenu.menu.add(item.label)
                }

                popupMenu.setOnDismissListener(FocusOnDismissListener(fragment))
                popupMenu.setOnMenuItemClickListener(MenuItemSelectListener(editText, fragment, list))

                editText.bindClickAction { popupMenu.show() }

                editText.isEnabled = true
                fragment.validateFields(false)
            }
            Status.ERROR -> {
                val mainActivity = fragment.getMainActivity()
                if (mainActivity != null) {
                    // With no main activity available, the ERROR case changes nothing.
                    mainActivity.handleResourceError(resource) { fragment.refresh() }
                }
            }
            Status.CONNECTION_FAILURE -> {
                val binding = fragment.binding!!
                // n_a is shown and the field re-enabled, so validation still runs without any
                // loaded options.
                binding.editFour.setText(StringIds.n_a)
                binding.editFour.isEnabled = true
                fragment.validateFields(false)
            }
            else -> {
                throw kotlin.NoWhenBranchMatchedException()
            }
        }
    }
}

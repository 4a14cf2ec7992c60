package app.event.cancellation

import androidx.appcompat.widget.PopupMenu
import app.di3.StringIds
import app.splash.ResourceLogSupplier
import app.ui.ViewClickAction
import app.ui.bindClickAction
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.common.model.SystemData
import galderix.booking.paging.RetryAction

class SystemDataObserver(
    private val fragment: EventEditorFragment
) : Function1<Resource, Unit> {

    /**
     * Handles system data lookups for the fourth editor field; the log runs for every status.
     */
    override fun invoke(resource: Resource) {
        val logger = fragment.actionQueue
        val supplier = ResourceLogSupplier(resource, 1)
        logger.debug(supplier)

        when (resource.getStatus()) {
            Status.LOADING -> {
                val binding = fragment.binding!!
                val editText = binding.editFour
                editText.setText(StringIds.checking)
                // Disabled while loading so no stale choice can be made.
                editText.setEnabled(false)
            }
            Status.SUCCESS -> {
                val data = resource.getData() as List<SystemData>?
                val list = if (data == null || data.isEmpty()) {
                    listOf(SystemData.NOT_AVAILABLE)
                } else {
                    data
                }

                val binding = fragment.binding!!
                val editText = binding.editFour
                val firstLabel = list.get(0).getLabel()
                editText.setText(firstLabel)

                // Picks the first item whose label equals the first item's label, which is always
                // found because it includes item 0.
                var selected: SystemData? = null
                for (item in list) {
                    if (item.getLabel() == list.get(0).getLabel()) {
                        selected = item
                        break
                    }
                }
                fragment.systemData = selected

                val popupMenu = PopupMenu(fragment.requireContext(), editText)
                // Menu items are added in list order, one per item, duplicates included.
                for (item in list) {
                    popupMenu.getMenu().add(item.getLabel())
                }

                popupMenu.setOnDismissListener(FocusOnDismissListener(fragment))
                // The listener gets the same list, so menu position and list index correspond.
                popupMenu.setOnMenuItemClickListener(MenuItemSelectListener(editText, fragment, list))

                val anchorClickAction = ViewClickAction(popupMenu, 6)
                bindClickAction(editText, anchorClickAction)

                editText.setEnabled(true)
                // Fields are revalidated only after the field is re-enabled with a value.
                EventEditorFragment.validateFields(fragment, false, 255)
            }
            Status.ERROR -> {
                val mainActivity = fragment.getMainActivity()
                if (mainActivity != null) {
                    mainActivity.handleResourceError(resource, RetryAction(fragment, 3))
                }
            }
            Status.CONNECTION_FAILURE -> {
                val binding = fragment.binding!!
                // On connection failure the field stays enabled with a placeholder label and
                // systemData is left unchanged.
                binding.editFour.setText(StringIds.n_a)
                binding.editFour.setEnabled(true)
                EventEditorFragment.validateFields(fragment, false, 255)
            }
            else -> {
                throw kotlin.NoWhenBranchMatchedException()
            }
        }
    }
}

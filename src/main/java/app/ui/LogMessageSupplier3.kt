package app.ui

import com.jalletia.common.model.Resource
import com.jalletia.one.viewxt.TimePicker
import kotlin.jvm.internal.Ref

/**
 * Produces a log message chosen by kind: a picker's minute, a paging load result, a reference's
 * element, mobile keys, hotdesks or a Resource's error message. Any kind outside 0 to 5 instead
 * shows the target PopupMenu and returns Unit.
 */
class LogMessageSupplier3(val target: Any?, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> "afterTextChanged: selectedMinute = ${(target as TimePicker.IntervalTimePickerLayout).selectedMinute}"
            1 -> "load: result = ${target as androidx.paging.PagingSource.LoadResult<*, *>}"
            2 -> "readCachedInitializationData: cachedInitData = ${(target as Ref.ObjectRef<*>).element}"
            3 -> "checkPendingActivation: mobile keys = ${target as List<*>}"
            4 -> "showGalderixSelection: hotdesks = ${target as ArrayList<*>}"
            5 -> "Error: ${(target as Resource<*>).message}"
            else -> {
                (target as androidx.appcompat.widget.PopupMenu).show()
                Unit
            }
        }
    }
}

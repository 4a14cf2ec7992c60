package sync

import androidx.lifecycle.ViewModel
import com.google.gson.JsonElement
import com.jalletia.common.model.Resource

/**
 * Activity-scoped state of the mobile access activation dialog: the last answer of the backend to the
 * activation acknowledgement, kept when the dialog is re-created.
 */
class SyncSession : ViewModel() {
    @Volatile
    var lastResult: Resource<JsonElement>? = null
}
